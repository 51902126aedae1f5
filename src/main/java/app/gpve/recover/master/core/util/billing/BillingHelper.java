package app.gpve.recover.master.core.util.billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.billing.client.BillingClient;
import app.billing.client.model.PurchaseData;

/**
 * Buys products through the store's billing client and tells every registered screen how the
 * purchase ended, so a purchase made on one screen also updates the others.
 */
public class BillingHelper {
    /** The step of billing that a failure comes from. */
    public enum Tag {
        PURCHASE
    }

    private static BillingHelper instance;
    /**
     * One listener per screen; setting again replaces it. A screen stays here until release, so
     * call release in onDestroy.
     */
    private final Map<Activity, BillingListener> listeners = new LinkedHashMap<>();

    public static synchronized BillingHelper getInstance() {
        if (instance == null) instance = new BillingHelper();
        return instance;
    }

    public void setBillingListener(Activity activity, BillingListener listener) {
        listeners.put(activity, listener);
    }

    public void release(Activity activity) {
        listeners.remove(activity);
    }

    public boolean isPurchased(Context context, String productId) {
        // Asked each time; nothing is cached here.
        return BillingClient.isBought(context, productId);
    }

    public void purchase(Activity activity, String productId) {
        BillingClient.launchPurchase(activity, productId, new BillingClient.PurchaseListener() {
            @Override
            public void onPurchased(PurchaseData purchase) {
                // Every registered screen hears the result, not only the one that launched the
                // purchase.
                for (BillingListener listener : currentListeners()) {
                    listener.onPurchased(purchase, true);
                    // onItemResult follows onPurchased, with cancelByUser false.
                    listener.onItemResult(productId, false);
                }
            }

            @Override
            public void onPurchaseFailed(int responseCode, boolean cancelByUser) {
                for (BillingListener listener : currentListeners()) {
                    listener.onPurchaseFailed(Tag.PURCHASE, responseCode, cancelByUser);
                    // onItemResult follows onPurchaseFailed, with the user's cancel passed on.
                    listener.onItemResult(productId, cancelByUser);
                }
            }
        });
    }

    /** A copy, since a listener may finish its screen and release itself. */
    private List<BillingListener> currentListeners() {
        // Iterating the map itself would throw ConcurrentModificationException on such a removal.
        return new ArrayList<>(listeners.values());
    }
}
