/*
 * Checks three rules under Robolectric: per-key tap throttling in ClickLimiter, that checkSubsGpve
 * changes its answer once a product is recorded as bought, and that two mediation callback ids
 * differ. The state involved is shared: ClickLimiter keeps a static map and BillingClient writes
 * to the app's preferences.
 */
package com.game.humpbackwhale.recover.master;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import app.billing.client.BillingClient;
import app.mediation.constants.MediationConstants;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import common.click.ClickLimiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The rules that the scan screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class GpveRulesTest {
    @Test
    public void clickLimiterRefusesTapsInsideTheIntervalPerKey() {
        ClickLimiter.record("first");
        // The key was just recorded, so 0 ms have passed, 0 < 50, and the tap is refused.
        assertTrue(ClickLimiter.isTooFrequent(TimeUnit.MILLISECONDS, 50, "first"));
        // Keys are independent: a key with no recorded tap is never too frequent.
        assertFalse(ClickLimiter.isTooFrequent(TimeUnit.MILLISECONDS, 50, "second"));
        SystemClock.sleep(50);
        // Now exactly 50 ms have passed and 50 < 50 is false, so a tap at the interval itself is
        // allowed.
        assertFalse(ClickLimiter.isTooFrequent(TimeUnit.MILLISECONDS, 50, "first"));
    }

    @Test
    public void photoRecoveryNeedsEitherProduct() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing bought, checkSubsGpve answers true.
        assertTrue(GpveControllerModel.checkSubsGpve(context, null));
        BillingClient.markBoughtForTest(context, "recycle_image_video");
        // Once "recycle_image_video" is recorded in the billing preferences, the same call answers
        // false.
        assertFalse(GpveControllerModel.checkSubsGpve(context, null));
    }

    /** A controller tells a rewarded video's failed show from its reported show by the id. */
    @Test
    public void rewardedVideoCallbackIdsTellShowFailedFromShowReported() {
        assertNotEquals(MediationConstants.CALLBACK_RV_SHOW_FAILED,
                MediationConstants.CALLBACK_RV_AD_SHOW_REPORTED);
    }
}
