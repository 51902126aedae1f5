package com.game.humpbackwhale.recover.master.GpveModel;

import android.content.Context;

import app.gpve.recover.master.core.util.billing.BillingHelper;

import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;

/**
 * The app-wide stop flag and the purchase gate of photo recovery.
 */
public class GpveControllerModel {
    /**
     * Volatile: set on the main thread, read by the scan thread.
     */
    private static volatile boolean stopGpve;

    /** True once the user has left the scan; a new scan clears it. */
    public static boolean isIsStopGpve() {
        return stopGpve;
    }

    public static void setStopGpve(boolean stop) {
        stopGpve = stop;
    }

    /**
     * True while the item needs a purchase first: neither product has been bought.
     */
    public static boolean checkSubsGpve(Context context, GpveItemNode item) {
        BillingHelper billing = BillingHelper.getInstance();
        // Either product unlocks recovery; the ids match those bought on the purchase screen.
        return !billing.isPurchased(context, "recycle_image")
                && !billing.isPurchased(context, "recycle_image_video");
    }
}
