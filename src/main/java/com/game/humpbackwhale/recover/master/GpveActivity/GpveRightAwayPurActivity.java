/*
 * Registers a billing listener keyed by this screen, starts a purchase of one of two product ids
 * from its buttons, and closes when a purchase is reported.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.billing.client.model.PurchaseData;
import app.gpve.recover.master.core.util.billing.BillingHelper;
import app.gpve.recover.master.core.util.billing.BillingListener;

import com.mobiwhale.gpve.R;

/**
 * Offers the two products; the screen closes once one is bought.
 */
public class GpveRightAwayPurActivity extends GpveBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpve_activity_purchase);
        BillingHelper billing = BillingHelper.getInstance();
        billing.setBillingListener(this, new BillingListener() {
            @Override
            public boolean onPurchased(@NonNull PurchaseData purchase, boolean onPick) {
                // BillingHelper reports each purchase to every registered screen, so a purchase
                // started elsewhere also closes this one.
                finish();
                return super.onPurchased(purchase, onPick);
            }
        });
        findViewById(R.id.buy_photos_gpve).setOnClickListener(view -> billing.purchase(this, "recycle_image"));
        findViewById(R.id.buy_all_gpve).setOnClickListener(view -> billing.purchase(this, "recycle_image_video"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the screen goes away, so the helper stops calling it.
        BillingHelper.getInstance().release(this);
        super.onDestroy();
    }
}
