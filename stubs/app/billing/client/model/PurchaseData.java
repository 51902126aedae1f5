package app.billing.client.model;

/**
 * Stand-in for the billing client's purchase record: the product that was bought.
 */
public class PurchaseData {
    private final String productId;

    public PurchaseData(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
