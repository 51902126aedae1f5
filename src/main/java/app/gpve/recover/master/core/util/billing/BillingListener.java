package app.gpve.recover.master.core.util.billing;

import androidx.annotation.NonNull;

import app.billing.client.model.PurchaseData;

/**
 * Hears the results of purchases; each method does nothing unless overridden.
 */
public class BillingListener {
    /**
     * Only PURCHASE is sent as the tag; responseCode comes from the billing client unchanged.
     */
    public void onPurchaseFailed(@NonNull BillingHelper.Tag tag, int responseCode, boolean cancelByUser) {
    }

    /** Called after each purchase of the item has ended, bought or not. */
    public void onItemResult(@NonNull String itemId, boolean cancelByUser) {
    }

    /**
     * Called when the product was bought; {@code onPick} is true when the user has just bought it.
     *
     * @return true when the listener has handled the purchase
     */
    public boolean onPurchased(@NonNull PurchaseData purchase, boolean onPick) {
        // BillingHelper does not read this return value.
        return true;
    }
}
