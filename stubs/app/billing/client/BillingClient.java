package app.billing.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.billing.client.model.PurchaseData;

/**
 * Stand-in for the store's billing client. There is no store here: every purchase answers unpaid,
 * unless a test's own call to {@link #markBoughtForTest} has recorded the product as bought in the
 * app's preferences.
 */
public class BillingClient {
    /** The answer to every purchase: the store cannot take payment. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** Hears how a purchase ended. */
    public interface PurchaseListener {
        void onPurchased(PurchaseData purchase);

        void onPurchaseFailed(int responseCode, boolean cancelByUser);
    }

    private static SharedPreferences bought(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    /** For tests only: records the product as bought. */
    public static void markBoughtForTest(Context context, String productId) {
        bought(context).edit().putBoolean(productId, true).apply();
    }

    public static boolean isBought(Context context, String productId) {
        return bought(context).getBoolean(productId, false);
    }

    public static void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        if (isBought(activity, productId)) {
            listener.onPurchased(new PurchaseData(productId));
        } else {
            listener.onPurchaseFailed(BILLING_UNAVAILABLE, false);
        }
    }
}
