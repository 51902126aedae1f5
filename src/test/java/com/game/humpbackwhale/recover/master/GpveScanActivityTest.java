/*
 * Drives GpveScanActivity end to end under Robolectric. Real files are written to external
 * storage, the activity is taken through its lifecycle, and the main looper is pumped while the
 * walk runs, so assertions see the updates it posts. Helpers wait on conditions with a bound, tap
 * list rows, read toasts and count Logcat lines. The ad, billing and analytics classes used here
 * only log or give fixed answers, so tests check log counts and purchases recorded in preferences.
 * tearDown asks any walk to stop and waits for it before destroying the activity, so no walk runs
 * into the next test.
 */
package com.game.humpbackwhale.recover.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.client.BillingClient;
import app.gpve.recover.master.core.util.RecoverHelper;
import app.gpve.recover.master.core.util.ScanManager;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveRecPhotoActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveRightAwayPurActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanSettingActivity;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanBaseFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.mobiwhale.gpve.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the app does, each driven from the launcher, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class GpveScanActivityTest {
    /**
     * Set by launch and used by tearDown, so every test must call launch before it ends.
     */
    private ActivityController<GpveScanActivity> controller;

    /**
     * Creates missing parent folders and writes a zero-filled file of the given size. Size
     * matters: the settings test shows that a minimum-size option hides small files.
     */
    static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /**
     * Tries up to 2000 rounds of 10 ms looper time plus 2 ms real sleep, so at most 20 s of looper
     * time and at least 4 s of real time before failing with "timed out".
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep lets work off the main thread move on; idling the looper only moves
            // the main thread's clock.
            Thread.sleep(2);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the launcher, with the walk held from its start when paused; the tabs start it. */
    GpveScanActivity launch(boolean paused) throws InterruptedException {
        controller = Robolectric.buildActivity(GpveScanActivity.class).create();
        GpveScanActivity activity = controller.get();
        // Clicked after create but before start, so the walk is held from its first step.
        if (paused) activity.scan_stop_gpve.performClick();
        controller.start().postCreate(null).resume().visible();
        // Waits for the photo tab to be attached, because tests read its adapter right after
        // launch.
        idleUntil(() -> activity.photoFragment.isAdded());
        return activity;
    }

    static void finishScan() throws InterruptedException {
        idleUntil(() -> !ScanManager.getInstance().isScanning());
        // The extra 50 ms lets updates posted as the walk ends, such as the result dialog and
        // counters, run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the row, as a user checks or unchecks a file. */
    static void tap(GpveScanBaseFragment tab, int position) {
        ((RecyclerView) tab.getView()).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets updates posted by the click, such as the checked count and the recover button's
        // alpha, settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static View content(Activity activity) {
        // The first child of the content frame is the root view that the activity set as its
        // content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String toast() {
        // Idles first so a toast posted to the main looper has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    static long logged(String tag, String text) {
        // Matches on a substring, so "load X" also counts any longer message that contains it.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    static int drawableOf(View image) {
        // Returns the resource id the drawable was made from, which tells the play icon from the
        // pause icon.
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Sets the stop flag so a running or held walk ends; finishScan then waits for it.
        GpveControllerModel.setStopGpve(true);
        finishScan();
        controller.pause().stop().destroy();
    }

    @Test
    public void scanListsPhotosAndVideosAndShowsTheTotal() throws Exception {
        file("DCIM/Camera/a.jpg", 20000);
        file("DCIM/Camera/b.png", 20000);
        file("Pictures/c.jpg", 20000);
        file("Movies/v.mp4", 30000);
        file("Movies/tiny.mp4", 5);
        // Only the text file is left out, so five media files are found. tiny.mp4 counts because
        // the default setting hides no small file, giving a total of 5 and ignored 0.
        file("Documents/notes.txt", 100);
        GpveScanActivity activity = launch(false);
        finishScan();

        assertEquals(activity.getString(R.string.scan_complete_gpve), text(activity.scanning_gpve));
        assertEquals(10000, activity.progressBar_gpve.getProgress());
        assertEquals("5", text(activity.scanning_detailed_gpve));
        assertEquals("0", text(activity.tv_ignore_gpve));
        // After completion the stop icon is hidden but keeps its space (INVISIBLE), while the
        // bottom bar and spinner are removed (GONE).
        assertEquals(View.INVISIBLE, activity.scan_stop_gpve.getVisibility());
        assertEquals(View.GONE, activity.scan_bottom_layout.getVisibility());
        assertEquals(View.GONE, activity.materialProgressBar.getVisibility());
        // A result dialog opens and shows the same total as the header.
        assertTrue(activity.scanDialog.isShowing());
        assertEquals("5", text(activity.scanDialog.getContentView().findViewById(R.id.scan_num_gpve)));
        // two folder rows with three photos; one folder row with two videos
        assertEquals(5, activity.photoFragment.getAdapter().getData().size());
        assertEquals(3, activity.videoFragment.getAdapter().getData().size());
    }

    @Test
    public void stopIconPausesAndResumesTheWalk() throws Exception {
        file("DCIM/a.jpg", 20000);
        GpveScanActivity activity = launch(true);
        // The real sleep gives the walk time in which it would have found a.jpg; a found count of
        // 0 afterwards shows the pause holds.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.scan_paused_gpve), text(activity.scanning_gpve));
        assertEquals(R.drawable.gpve_play, drawableOf(activity.scan_stop_gpve));
        // A held walk still counts as scanning.
        assertTrue(ScanManager.getInstance().isScanning());
        assertEquals(0, ScanManager.getInstance().getFoundCount());

        // The second click resumes; the text and icon switch at once, before the walk finds
        // anything.
        activity.scan_stop_gpve.performClick();
        assertEquals(activity.getString(R.string.scanning_gpve), text(activity.scanning_gpve));
        assertEquals(R.drawable.gpve_pause, drawableOf(activity.scan_stop_gpve));
        finishScan();
        assertEquals(activity.getString(R.string.scan_complete_gpve), text(activity.scanning_gpve));
        assertEquals("1", text(activity.scanning_detailed_gpve));
    }

    @Test
    public void recoverCopiesCheckedVideosAndPhotosOnlyWhenBought() throws Exception {
        file("DCIM/a.jpg", 20000);
        file("Movies/v.mp4", 30000);
        file("Movies/w.mp4", 30000);
        GpveScanActivity activity = launch(false);
        finishScan();
        // Recovered copies go to this folder; it must not exist until a recovery actually copies
        // something.
        File recovered = RecoverHelper.getRecoverDir();

        // Position 1 is the first file row under the folder header in each tab.
        tap(activity.photoFragment, 1);
        tap(activity.videoFragment, 1);
        // With items checked, the recover button is fully opaque.
        assertEquals(1f, activity.reRecoveGpve.getAlpha(), 0f);
        // A checked photo with nothing bought sends the user to the purchase screen, and nothing
        // is copied, not even the checked video.
        activity.reRecoveGpve.performClick();
        assertEquals(GpveRightAwayPurActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(recovered.exists());

        // Tapping the photo again unchecks it; video row 2 checks w.mp4, so two videos are checked
        // and no photo.
        tap(activity.photoFragment, 1);
        tap(activity.videoFragment, 2);
        assertEquals(2, ScanManager.checkedCount);
        activity.reRecoveGpve.performClick();
        // The loading dialog is open during the copy; wait until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleUntil(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Both videos are copied with nothing bought, so videos need no purchase.
        assertEquals(2, recovered.list().length);
        GpveItemNode video = (GpveItemNode) activity.videoFragment.getAdapter().getItem(1);
        assertTrue(video.isRecovery());
        assertTrue(ScanManager.getInstance().getRecoveredPaths().contains(video.pathGpve));
        View row = ((RecyclerView) activity.videoFragment.getView()).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.recovered_gpve).getVisibility());
        // Recovered rows are unchecked, so the count returns to 0 and the button dims to 0.1.
        assertEquals(0, ScanManager.checkedCount);
        assertEquals(0.1f, activity.reRecoveGpve.getAlpha(), 0.001f);

        // Once "recycle_image" is recorded as bought, a checked photo is recovered directly.
        BillingClient.markBoughtForTest(activity, "recycle_image");
        tap(activity.photoFragment, 1);
        activity.reRecoveGpve.performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(recovered, "a.jpg").exists());
        // the videos recovered before are no longer checked, so only the photo is taken off
        assertEquals(0, ScanManager.checkedCount);
    }

    @Test
    public void failedRecoveryClosesTheLoadingDialogAndReportsTheError() throws Exception {
        File video = file("Movies/v.mp4", 30000);
        GpveScanActivity activity = launch(false);
        finishScan();
        // Deleting the source after the scan makes the copy fail. The loading dialog must still
        // close, and exactly one error must be reported to analytics.
        video.delete();

        tap(activity.videoFragment, 1);
        activity.reRecoveGpve.performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, logged("MobclickAgent", "reportError"));
    }

    @Test
    public void purchaseDialogsAndScreenBuyThroughTheStore() throws Exception {
        GpveScanActivity activity = launch(false);
        finishScan();

        // Confirm starts a purchase that fails, because nothing is recorded as bought; the failure
        // event name ends with the suffix passed in.
        activity.showPicPurchaseDialog("_pic");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals(1, logged("MobclickAgent", "PV_video_pur_failure_pic"));
        activity.showVideoPurchaseDialog("_video");
        // Cancel logs the cancel-return event, again ending with the suffix passed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_cancel).performClick();
        assertEquals(1, logged("MobclickAgent", "PV_pur_cancelreturn_video"));

        // A one-element array so the anonymous observer can change the count.
        int[] redraws = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        };
        // Both tab adapters share one observer. A success refreshes each tab once, hence 2 below;
        // a failure refreshes neither.
        activity.photoFragment.getAdapter().registerAdapterDataObserver(observer);
        activity.videoFragment.getAdapter().registerAdapterDataObserver(observer);
        // setup() runs the purchase screen from create to visible, apart from the scan screen.
        ActivityController<GpveRightAwayPurActivity> purchase = Robolectric.buildActivity(GpveRightAwayPurActivity.class).setup();
        purchase.get().findViewById(R.id.buy_photos_gpve).performClick();
        assertEquals(1, logged("MobclickAgent", "PV_video_pur_failure_video"));
        assertEquals(0, redraws[0]);

        BillingClient.markBoughtForTest(activity, "recycle_image");
        purchase.get().findViewById(R.id.buy_photos_gpve).performClick();
        assertEquals(1, logged("MobclickAgent", "PV_video_pur_success_video"));
        assertEquals(2, redraws[0]);
        // A successful purchase closes the purchase screen.
        assertTrue(purchase.get().isFinishing());
        purchase.pause().stop().destroy();
    }

    @Test
    public void settingsHideSmallFilesAndCountThemIgnored() throws Exception {
        file("DCIM/a.jpg", 20000);
        // edge.jpg is 10240 bytes and small.jpg is 100. Size option 1 keeps edge.jpg but hides
        // small.jpg, so its cut-off lies between the two.
        file("DCIM/edge.jpg", 10240);
        file("DCIM/small.jpg", 100);
        GpveScanActivity activity = launch(true);
        // Settings are refused with a toast while the walk runs, even when it is held.
        activity.scanning_setting_gpve.performClick();
        assertEquals(activity.getString(R.string.wait_for_scan_complete_gpve), toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.scan_stop_gpve.performClick();
        finishScan();
        View settings = activity.actionBar.getCustomView().findViewById(R.id.setting_gpve);
        settings.performClick();
        // Request code 100 is the one the scan screen expects for the settings result.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, open.requestCode);
        // A second tap while the first request is still open is refused with a toast and starts
        // nothing.
        settings.performClick();
        assertEquals("Please wait", toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        chooseMinSize(activity, open.intent, 1);
        // With option 1, small.jpg is hidden: the photo tab drops to 3 rows and the ignored count
        // reads 1.
        assertEquals(3, activity.photoFragment.getAdapter().getData().size());
        assertEquals("1", text(activity.tv_ignore_gpve));
        assertEquals("3", text(activity.scanning_detailed_gpve));
        // Option 0 hides nothing: the photo tab has 4 rows (a folder header and three photos), and
        // none are ignored.
        chooseMinSize(activity, open.intent, 0);
        assertEquals(4, activity.photoFragment.getAdapter().getData().size());
        assertEquals("0", text(activity.tv_ignore_gpve));
    }

    /** Picks a size on the settings screen and hands its result back to the scan screen. */
    static void chooseMinSize(GpveScanActivity activity, Intent intent, int position) {
        // Built with the intent the scan screen sent, so the settings screen sees the same
        // request.
        ActivityController<GpveScanSettingActivity> settings = Robolectric.buildActivity(GpveScanSettingActivity.class, intent).setup();
        ((ListView) content(settings.get())).performItemClick(null, position, 0);
        // Picking a size must finish the settings screen with a result code.
        assertTrue(settings.get().isFinishing());
        // The result is handed back by hand with the original intent, which ties it to request
        // code 100.
        shadowOf(activity).receiveResult(intent, shadowOf(settings.get()).getResultCode(), null);
        settings.pause().stop().destroy();
    }

    @Test
    public void exitDialogNoStaysAndYesStopsTheScanWithoutResult() throws Exception {
        file("DCIM/a.jpg", 20000);
        GpveScanActivity activity = launch(true);

        // Back opens an exit prompt whose native ad area is visible and holds one child, even
        // though no ad fills it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ViewGroup nativeArea = exit.findViewById(R.id.alert_dialog_native);
        assertEquals(View.VISIBLE, nativeArea.getVisibility());
        assertEquals(1, nativeArea.getChildCount());
        // Cancel closes the prompt and keeps the scan screen open.
        exit.findViewById(R.id.alert_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // The home item opens the same prompt, and the call reports the item as handled.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        // Confirm sets the stop flag and finishes the screen. Because the walk was held from the
        // start, it finds nothing and no result dialog is created.
        assertTrue(GpveControllerModel.isIsStopGpve());
        assertTrue(activity.isFinishing());
        finishScan();
        assertNull(activity.scanDialog);
        assertEquals(0, ScanManager.getInstance().getFoundCount());
    }

    @Test
    public void eyeListsTheRecoveredFiles() throws Exception {
        GpveScanActivity activity = launch(false);
        finishScan();

        // The eye icon in the action bar opens the recovered-files list and keeps the scan screen
        // open.
        activity.actionBar.getCustomView().findViewById(R.id.bar_eye_gpve).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GpveRecPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        Activity none = Robolectric.buildActivity(GpveRecPhotoActivity.class, open).setup().get();
        // With an empty recovery folder, the screen's root is a text view showing the empty
        // message.
        assertEquals(activity.getString(R.string.no_recovered_gpve), text(content(none)));

        // The path is built from the recovery folder's name under the storage root, and the new
        // file should show by its file name.
        file(RecoverHelper.getRecoverDir().getName() + "/v.mp4", 10);
        // A fresh screen is built after the file is written, so it lists the folder as it is now.
        Activity some = Robolectric.buildActivity(GpveRecPhotoActivity.class, open).setup().get();
        assertEquals("v.mp4", ((ListView) content(some)).getAdapter().getItem(0));
    }

    @Test
    public void adsFailWithNoFillAndEventsReachAnalytics() throws Exception {
        GpveScanActivity activity = launch(false);
        finishScan();
        // Back opens the exit prompt, which asks for its own native ad.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        for (String placement : new String[] {"NATIVE_SCAN_END_GPVE", "NATIVE_SCAN_EXIT_GPVE"}) {
            // Each native placement is requested twice and fails twice with code 3, the no-fill
            // answer AdLoader posts for every load.
            assertEquals(2, logged("GpveAdsManager", "load " + placement));
            assertEquals(2, logged("GpveAdsManager", "failed " + placement + " code 3"));
        }
        // Exactly one interstitial failure is logged, for the settings placement.
        assertEquals(1, logged("GpveAdsManager", "failed INTERSTITIAL_SETTING_GPVE code 3"));
        // Events are matched by their logged text, which includes the map's toString for the
        // scan-start event.
        assertEquals(1, logged("MobclickAgent", "onEvent PV_scan_start {type=all}"));
        assertEquals(1, logged("MobclickAgent", "onEvent PV_Scanned"));
        assertEquals(1, logged("MobclickAgent", "onEvent PV_back"));
    }
}
