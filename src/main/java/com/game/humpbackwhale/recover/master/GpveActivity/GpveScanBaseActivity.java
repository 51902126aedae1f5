/*
 * Runs the scanning screen that shows photo and video results in two pager tabs, takes scan
 * progress and completion callbacks from those tabs, and recovers the items the user has checked.
 * Subclasses are expected to call initViews first, because it binds every view field, and then
 * setupViewPager, initBilling, loadInterstitialAds and setupActionBarButtons, which fill the
 * fields later handlers read. Recovery collects checked nodes from both tab adapters and runs
 * photo and video copies as separate background tasks that share one loading dialog. State shared
 * beyond this class is the static instance, the stop flag in GpveControllerModel, and
 * ScanManager's checked count and recovered-path set.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import widget.alert.dialog.AlertPromptDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.billing.client.model.PurchaseData;
import app.gpve.recover.master.core.dialog.CustomDialog;
import app.gpve.recover.master.core.util.EventLogger;
import app.gpve.recover.master.core.util.RecoverHelper;
import app.gpve.recover.master.core.util.ScanManager;
import app.gpve.recover.master.core.util.TaskHelper;
import app.gpve.recover.master.core.util.ads.AdPlacement;
import app.gpve.recover.master.core.util.billing.BillingHelper;
import app.gpve.recover.master.core.util.billing.BillingListener;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.humpbackwhale.recover.master.GpveAdaper.GpveMyPagerAdapter;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanBaseFragment;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanPhotoFragment;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanVideoFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveScanSectionAdapter;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobiwhale.gpve.R;
import com.umeng.analytics.MobclickAgent;

import common.click.ClickLimiter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jdeferred.DeferredRunnable;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Abstract base screen; each subclass supplies getScanType, which is handed to the photo tab when
 * the pager is built.
 */
public abstract class GpveScanBaseActivity extends GpveBaseActivity implements GpveScanBaseFragment.ScanCallback {
    /**
     * Newest created screen, read through getInstance and getCurrentInstance by ad callbacks and
     * other classes; null after that screen is destroyed.
     */
    public static GpveScanBaseActivity instance;

    @BindView(R.id.view_pager_gpve)
    public ViewPager viewpagerGpve;

    @BindView(R.id.scanning_gpve)
    public TextView scanning_gpve;

    @BindView(R.id.scanning_detailed_gpve)
    public TextView scanning_detailed_gpve;

    @BindView(R.id.tv_ignore_gpve)
    public TextView tv_ignore_gpve;

    @BindView(R.id.scanning_setting_gpve)
    public TextView scanning_setting_gpve;

    @BindView(R.id.scan_stop_gpve)
    public ImageView scan_stop_gpve;

    @BindView(R.id.scan_progress_bar_gpve)
    public NumberProgressBar progressBar_gpve;

    @BindView(R.id.recove_gpve)
    public RelativeLayout reRecoveGpve;

    @BindView(R.id.scan_bottom_layout)
    public RelativeLayout scan_bottom_layout;

    @BindView(R.id.scan_progress_bar)
    public MaterialProgressBar materialProgressBar;

    /**
     * Suffix appended to analytics event names; set by the purchase dialogs, so until one of them
     * runs it is null and Java string concatenation appends "null".
     */
    public String scanTag;

    /**
     * Created by setupViewPager; recovery, reload, pause and purchase refresh all dereference
     * these, so they must not run before it.
     */
    public GpveScanPhotoFragment photoFragment;
    public GpveScanVideoFragment videoFragment;

    public ActionBar actionBar;
    /**
     * Both interstitials are filled by loadInterstitialAds; when shown, their close callbacks
     * continue to the screen the ad was placed in front of.
     */
    public InterstitialAd settingAd;
    public InterstitialAd restoreAd;
    /**
     * Built once on the first completion and reused afterwards; only its count text and native ad
     * are refreshed on later completions.
     */
    public CustomDialog scanDialog;
    /**
     * Set by initBilling and released in onDestroy; the purchase dialogs use it on confirm, so
     * initBilling must have run before either dialog is confirmed.
     */
    public BillingHelper billingHelper;

    /**
     * Alpha doubles as the enabled flag: onRecoveClickGpve ignores taps unless alpha is exactly
     * 1f, so any other alpha value here also disables recovery.
     */
    public void setRecoverEnabled(boolean recoverEnabled) {
        reRecoveGpve.setAlpha(recoverEnabled ? 1f : 0.1f);
    }

    /**
     * scan complete.
     */
    @Override
    public void onScanComplete(final int total, final int ignore) {
        //if user has cancelled the scan, do not show the scan complete operation
        if (GpveControllerModel.isIsStopGpve()) {
            // Once the exit dialog has set the stop flag, a late completion callback changes no
            // views and opens no dialog on a screen that is finishing.
            return;
        }

        // Callbacks may arrive off the main thread, so every view change is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scan_stop_gpve.setVisibility(View.INVISIBLE);
                scanning_gpve.setText(R.string.scan_complete_gpve);
                // Only completion sets 10000; onScanProgress caps at 9000, so the bar jumps to
                // this value when the scan ends.
                progressBar_gpve.setProgress(10000);
                tv_ignore_gpve.setText(""+ignore);
                scanning_detailed_gpve.setText(""+total);

                // The OK button clears the dialog and logs the event; cancel is disabled, so that
                // button is the only way out.
                if (scanDialog == null) {
                    scanDialog = new CustomDialog.Builder(GpveScanBaseActivity.this).setCancelable(false)
                            .setContentLayout(R.layout.gpve_scan_dialog)
                            .setWidth(540)
                            .setHeight(350)
                            .setOnViewClick(R.id.ok_gpve, view -> {
                                if (scanDialog != null) scanDialog.dismiss();
                                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_Scanned_ok");
                            })
                            .build();
                }
                TextView tvResTotal=scanDialog.getContentView().findViewById(R.id.scan_num_gpve);
                tvResTotal.setText(""+total);
                TemplateView templateView = scanDialog.getContentView().findViewById(R.id.native_scan_end);
                // A new native ad is requested on every completion; if it fails, one retry is made
                // with a null listener, so a second failure is not retried.
                GpveAdsManager.getInstance(getInstance()).loadNativeAd(getInstance(), templateView, AdPlacement.NATIVE_SCAN_END_GPVE, new GpveAdsManager.NativeAdListener() {
                    @Override
                    public void onFailed(AdPlacement adControlType) {
                        GpveAdsManager.getInstance(getInstance()).loadNativeAd(getInstance(), templateView,
                                 AdPlacement.NATIVE_SCAN_END_GPVE, null);
                    }
                });
                scanDialog.show();
                // The bottom bar and the indeterminate progress bar are hidden for good once the
                // scan completes.
                scan_bottom_layout.setVisibility(View.GONE);
                materialProgressBar.setVisibility(View.GONE);

                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_Scanned");
            }
        });
    }

    /**
     * you can show scan process to user
     */
    @Override
    public void onScanProgress(final int total, final int ignore) {
        // Same UI-thread rule as completion; this callback only updates counters and the bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanning_detailed_gpve.setText("" + total);
                tv_ignore_gpve.setText("" + ignore);
                // Progress is the raw item count clamped to 9000, for example total 12000 shows
                // 9000 and total 450 shows 450.
                if (total > 9000) {
                    progressBar_gpve.setProgress(9000);
                } else {
                    progressBar_gpve.setProgress(total);
                }

            }
        });
    }

    /**
     * Unlike the two callbacks above it touches views directly, so it must be called on the main
     * thread.
     */
    @Override
    public void onScanCountsChanged(int totalCount, int ignoreCount) {
        tv_ignore_gpve.setText("" + ignoreCount);
        scanning_detailed_gpve.setText("" + totalCount);
    }

    /**
     * Opens settings unless a scan is running, and at most once per second, keyed on
     * "SettingActivity".
     */
    public void openSettings() {
        if (ScanManager.getInstance().isScanning()) {
            ToastUtils.showShort(R.string.wait_for_scan_complete_gpve);
            return;
        }
        if (ClickLimiter.isTooFrequent(TimeUnit.MILLISECONDS, 1000L, "SettingActivity")) {
            ToastUtils.showShort("Please wait");
            return;
        }
        // The click time is recorded only after both checks pass, so a rejected tap does not
        // restart the one-second window.
        ClickLimiter.record("SettingActivity");
        // When the settings ad is ready it is shown instead, and its close callback in
        // loadInterstitialAds opens settings with the same request code 100.
        if (GpveAdsManager.getInstance(this).isAdReady(settingAd)) {
            settingAd.show();
        } else {
            startActivityForResult(new Intent(this, GpveScanSettingActivity.class), 100);
        }
        EventLogger.logEvent(this, "PV_setting");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RESULT_CHANGED from the settings screen reloads both tabs; the request code is not
        // checked.
        if (resultCode == GpveScanSettingActivity.RESULT_CHANGED) {
            photoFragment.reload();
            videoFragment.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving happens only through the confirm button of the exit
        // dialog.
        this.showExitDialog();
    }

    @OnClick({R.id.bar_eye_gpve, R.id.setting_gpve, R.id.scanning_setting_gpve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_gpve:
            case R.id.scanning_setting_gpve:
                openSettings();
                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_Topright_set");
                break;
            // Through this binding the eye button opens the recovered-photos screen and closes
            // this one; setupActionBarButtons may set a later listener on the action bar's copy,
            // and the last listener set on a view replaces earlier ones.
            case R.id.bar_eye_gpve:
            GpveRecPhotoActivity.start(this);
            finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance points to the newest created activity and is cleared when that
        // activity is destroyed.
        instance = this;
    }
    /**
     * Every menu item, including the home arrow, opens the exit dialog and reports the event as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        this.showExitDialog();

        return true;
    }

    @Override
    public void onDestroy() {
        // Billing is set up only by initBilling, so a screen that never called it has nothing to
        // release.
        if (billingHelper != null)
            billingHelper.release(this);
        // The identity check keeps an older screen destroyed after a newer one was created from
        // clearing the newer reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Builds and shows a yes/no dialog with a native ad slot inserted after it is shown;
     * confirming sets the global stop flag and finishes the screen.
     */
    private void showExitDialog() {
        AlertPromptDialog dialog = new AlertPromptDialog(this,6).setTitleText(
                getResources().getString(R.string.Sign_out_gpve))
                .setContentText(getResources().getString(R.string.dialog_content_text_gpve))
                .setCancelText(getResources().getString(R.string.dialog_no_gpve))
                .setConfirmText(getResources().getString(R.string.dialog_yes_gpve))
                .showCancelButton(true);
        if (dialog != null) dialog.show();

        // The native ad view is inflated without a parent and appended to the dialog's native
        // container, which is then made visible.
        final View nativeView = LayoutInflater.from(this).inflate(R.layout.gpve_native_view, null);
        LinearLayout llNative=dialog.findViewById(R.id.alert_dialog_native);
        llNative.addView(nativeView);
        GpveAdsManager.getInstance(this).loadNativeAd(this, nativeView.findViewById(R.id.native_view), AdPlacement.NATIVE_SCAN_EXIT_GPVE, new GpveAdsManager.NativeAdListener() {
                    @Override
                    public void onFailed(AdPlacement controlType) {
                        GpveAdsManager.getInstance(getInstance())
                                .loadNativeAd(getInstance(), nativeView.findViewById(R.id.native_view), AdPlacement.NATIVE_SCAN_EXIT_GPVE,
                                        null);
                    }
                });
        llNative.setVisibility(View.VISIBLE);
        dialog.setCancelClickListener(dlg -> dlg.cancel());
        // The stop flag is set before finishing so onScanComplete drops any completion that
        // arrives afterwards.
        dialog.setConfirmClickListener(dlg -> {
            GpveControllerModel.setStopGpve(true);
            dlg.dismiss();
            finish();
        });
        EventLogger.logEvent(this, "PV_back" + scanTag);
    }

    /**
     * Pausing is toggled on the photo tab only; the label and play/pause icon follow that tab's
     * new state.
     */
    @OnClick(R.id.scan_stop_gpve)
    public void onPauseClickGpve(View view) {
        photoFragment.setPaused(!photoFragment.isPaused());
        if (photoFragment.isPaused()) {
            scanning_gpve.setText(R.string.scan_paused_gpve);
            scan_stop_gpve.setImageResource(R.drawable.gpve_play);

        } else {
            scanning_gpve.setText(R.string.scanning_gpve);
            scan_stop_gpve.setImageResource(R.drawable.gpve_pause);
        }
    }

    /**
     * Recovers every checked item from both tabs; a photo item that needs a subscription aborts
     * the whole action and opens the purchase screen.
     */
    @OnClick(R.id.recove_gpve)
    public void onRecoveClickGpve(View view) {
        // Exact comparison with 1f, matching the two values setRecoverEnabled writes.
        if (reRecoveGpve.getAlpha() != 1f) {
            return;
        }
        EventLogger.logEvent(this,"PV_recover");
        List<GpveItemNode> checkedPhotoItems = new ArrayList<>();
        List<GpveItemNode> checkedVideoItems= new ArrayList<>();
        List<String> checkedPhotoPaths= new ArrayList<>();
        List<String> checkedVideoPaths= new ArrayList<>();
        GpveScanSectionAdapter photoAdapter = photoFragment.getAdapter();
        GpveScanSectionAdapter videoAdapter = videoFragment.getAdapter();
        List<BaseNode> listPhotos = photoAdapter.getData();
        List<BaseNode> listVideos = videoAdapter.getData();
        // Only the photo list's result gates recovery; the video list is still collected, and any
        // node with file type 0 in it lands in the photo path list.
        boolean canRecover=collectCheckedItems(checkedPhotoItems, checkedPhotoPaths,checkedVideoPaths,listPhotos);
        collectCheckedItems(checkedVideoItems, checkedPhotoPaths,checkedVideoPaths,listVideos);
        // On abort, nodes already collected keep the parent and index set on them, but no task
        // starts.
        if (!canRecover){
            return;
        }
        // One loading dialog is shared by the photo and video tasks; it is dismissed when the
        // last running task ends.
        final Dialog loadingDialog= new AlertPromptDialog(this,AlertPromptDialog.PROGRESS_TYPE)
                .setTitleText("Loading");
        // Array holder so the anonymous callbacks can decrement it; with both lists non-empty it
        // starts at 2, the first finishing task makes it 1 and leaves the dialog up, the second
        // makes it 0 and dismisses it.
        final int[] runningTasks = {(checkedPhotoPaths.isEmpty() ? 0 : 1)
                + (checkedVideoPaths.isEmpty() ? 0 : 1)};
        // 恢复的是图片
        if (!checkedPhotoPaths.isEmpty()){
            loadingDialog.show();
            // RecoverHelper runs off the main thread; the fail and done callbacks update the UI
            // and the shared counters.
            TaskHelper.create().background(new DeferredRunnable<String>() {
                @Override
                public void run() {
                    RecoverHelper.recoverPhotos(GpveScanBaseActivity.this, checkedPhotoPaths);
                }
            }).onError(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable e) {
                    MobclickAgent.reportError(GpveScanBaseActivity.this, e);
                    if (loadingDialog!= null && --runningTasks[0] == 0){
                        loadingDialog.dismiss();
                    }
                }
            }).onComplete(new DoneCallback<Void>() {
                @Override
                public void onDone(Void aVoid) {
                    if (loadingDialog!= null && --runningTasks[0] == 0){
                        loadingDialog.dismiss();
                    }
                    // Items are marked recovered and their rows refreshed once the background task
                    // has succeeded; a failed task leaves them as they were.
                    for(int i=0;i<checkedPhotoItems.size();++i){
                        GpveItemNode item=checkedPhotoItems.get(i);
                        item.setRecovery(true);
                        item.setCheckedGpve(false);
                        // Adapter positions include header rows, so the header count is added to
                        // the data index; positions at or beyond the item count are not notified.
                        int position=photoAdapter.getItemPosition(item)+photoAdapter.getHeaderLayoutCount();
                        if (position<photoAdapter.getItemCount()){
                            photoAdapter.notifyItemChanged(position);
                        }
                        // Recovered paths are recorded in ScanManager so other code can see which
                        // files were already restored.
                        ScanManager.getInstance().getRecoveredPaths().add(item.getPathGpve());
                    }
                    // The shared checked counter is reduced by the number of paths each task
                    // recovered, for example 3 photos and 2 videos subtract 5.
                    ScanManager.checkedCount -= checkedPhotoPaths.size();
                }
            });
        }
        // 恢复的是视频
        if (!checkedVideoPaths.isEmpty()){
            // Show is skipped if the photo branch already opened the shared dialog.
            if (!loadingDialog.isShowing()){
                loadingDialog.show();
            }
            TaskHelper.create().background(new DeferredRunnable<String>() {
                @Override
                public void run() {
                    RecoverHelper.recoverVideos(GpveScanBaseActivity.this,checkedVideoPaths);
                }
            }).onError(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable e) {
                    MobclickAgent.reportError(GpveScanBaseActivity.this, e);
                    if (loadingDialog!= null && --runningTasks[0] == 0){
                        loadingDialog.dismiss();
                    }
                }
            }).onComplete(new DoneCallback<Void>() {
                @Override
                public void onDone(Void aVoid) {
                    if (loadingDialog!= null && --runningTasks[0] == 0){
                        loadingDialog.dismiss();
                    }
                    for(int i=0;i<checkedVideoItems.size();++i){
                        GpveItemNode item=checkedVideoItems.get(i);
                        item.setRecovery(true);
                        item.setCheckedGpve(false);
                        ScanManager.getInstance().getRecoveredPaths().add(item.getPathGpve());
                        int position=videoAdapter.getItemPosition(item)+videoAdapter.getHeaderLayoutCount();
                        if (position<videoAdapter.getItemCount()){
                            videoAdapter.notifyItemChanged(position);
                        }
                    }
                    // Same subtraction as the photo task, applied only when the video task
                    // succeeds.
                    ScanManager.checkedCount -= checkedVideoPaths.size();
                }
            });
        }
        // The button is disabled right away, before either task finishes, so a second tap cannot
        // start duplicate tasks.
        setRecoverEnabled(false);
    }

    /**
     * 遍历列表，获取选中的项
     *
     * @param checkedItems 选中的项
     * @param checkedPhotoPaths 选中的图片路径
     * @param videoPaths   选中的视频路径
     * @param nodes        源列表
     * @return 需要订阅时返回 false
     */
    private boolean collectCheckedItems(List<GpveItemNode> checkedItems, List<String> checkedPhotoPaths,List<String>videoPaths, List<BaseNode> nodes) {
        // Walks only GpveRootNode sections and treats each child as a GpveItemNode; other
        // top-level node types are skipped.
        for (int i = 0; i < nodes.size(); i++) {
            BaseNode node = nodes.get(i);
            if (node instanceof GpveRootNode) {
                GpveRootNode rootEntity = (GpveRootNode) node;
                List<BaseNode> children = rootEntity.getChildNode();
                if (children!= null){
                    for(int j=0;j<children.size();j++){
                        GpveItemNode itemNode=(GpveItemNode)children.get(j);
                        if (itemNode.isCheckedGpve()){
                            // File type 0 goes to the photo path list and must pass the
                            // subscription check; any other type goes to the video path list
                            // without a check.
                            if (itemNode.getFileTypeGpve()==0){
                                // The first checked photo that requires a subscription returns
                                // false immediately, so later nodes are not visited and the lists
                                // stay partly filled.
                                if (GpveControllerModel.checkSubsGpve(this,itemNode)){
                                    openRightAwayPurchase();
                                    return false;
                                }
                                checkedPhotoPaths.add(itemNode.pathGpve);
                                checkedItems.add(itemNode);
                                // Parent and index within the section are stored on the node so it
                                // can be located later, for example when its row is refreshed.
                                itemNode.setParentNode(rootEntity);
                                itemNode.setIndex(j);
                            }else{
                                videoPaths.add(itemNode.pathGpve);
                                checkedItems.add(itemNode);
                                itemNode.setParentNode(rootEntity);
                                itemNode.setIndex(j);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the immediate-purchase screen; the recovery that triggered it is not resumed
     * afterwards.
     */
    private void openRightAwayPurchase() {
        startActivity(new Intent(this, GpveRightAwayPurActivity.class));
        EventLogger.logEvent(GpveScanBaseActivity.this,"PV_recover_sub");
    }

    public abstract String getScanType();

    /**
     * Registers billing callbacks on the shared BillingHelper; must run before either purchase
     * dialog is confirmed.
     */
    public void initBilling() {
            billingHelper = BillingHelper.getInstance();
        billingHelper.setBillingListener(this, new BillingListener() {
            @Override
            public void onPurchaseFailed(@NonNull BillingHelper.Tag tag, int responseCode, boolean cancelByUser) {
                super.onPurchaseFailed(tag, responseCode, cancelByUser);
                // Failure events carry the response code and tag as parameters and the current
                // scanTag in the event name.
                Map<String, String> map = new HashMap<>();
                map.put("responseCode", "" + responseCode);
                map.put("tag", "" + tag);
                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_video_pur_failure" + GpveScanBaseActivity.this.scanTag, map);
            }

            @Override
            public void onItemResult(@NonNull String itemId, boolean cancelByUser) {
                super.onItemResult(itemId, cancelByUser);
            }

            @Override
            public boolean onPurchased(@NonNull PurchaseData purchase, boolean onPick) {
                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_video_pur_success" + GpveScanBaseActivity.this.scanTag);
                // After a purchase both tab adapters are fully redrawn so items that were locked
                // show as available; the result of the superclass handler is passed through.
                GpveScanBaseActivity.this.photoFragment.getAdapter().notifyDataSetChanged();
                GpveScanBaseActivity.this.videoFragment.getAdapter().notifyDataSetChanged();
                return super.onPurchased(purchase, onPick);
            }
        });


    }

    /**
     * The photo tab is page 0 and the video tab page 1; only the photo tab receives the scan type.
     */
    public void setupViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();
        photoFragment = new GpveScanPhotoFragment();
        photoFragment.setScanCallback(this);
        photoFragment.setScanType(getScanType());
        videoFragment = new GpveScanVideoFragment();
        videoFragment.setScanCallback(this);
        // Both tabs also listen to ScanManager directly; their ScanCallback is this screen, which
        // receives their progress and completion.
        ScanManager.getInstance().addScanListener(videoFragment);
        ScanManager.getInstance().addScanListener(photoFragment);


        list.add(photoFragment);
        list.add(videoFragment);


        FragmentManager fragmentManager = getSupportFragmentManager();
        GpveMyPagerAdapter adapter = new GpveMyPagerAdapter(fragmentManager, 0);
        adapter.setFragments(list);
        viewpagerGpve.setAdapter(adapter);
        viewpagerGpve.setCurrentItem(0);
    }

    /**
     * Every bound view field is null until ButterKnife.bind here, so this must run before any
     * method that touches views.
     */
    public void initViews() {
        actionBar=initCustomActionBar(R.layout.gpve_actionbar_layout);
        ButterKnife.bind(this);
        // setFlags replaces all paint flags with underline, so anti-aliasing is switched back on
        // on the next line.
        scanning_setting_gpve.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        scanning_setting_gpve.getPaint().setAntiAlias(true);
        scanning_setting_gpve.setTextColor(getResources().getColor(R.color.colorSetting));
    }



    /**
     * Stores the tag for later event names, then offers the photo purchase; confirming buys the
     * "recycle_image" product.
     */
    public void showPicPurchaseDialog(String tag) {
        scanTag = tag;
        new AlertPromptDialog(this,4)
                .setTitleText(getResources().getString(
                        R.string.message_gpve))
                .setContentText(getResources().getString(
                        R.string.showPurPicDialog_gpve))
                .setCancelText(getResources().getString(
                        R.string.PurPic_dialog_no_gpve))
                .setConfirmText(getResources().getString(
                        R.string.purchase_gpve_gpve))
                .showCancelButton(true)
                .setCancelClickListener(
                        dialog -> {
                            dialog.cancel();
                            EventLogger.logEvent(GpveScanBaseActivity.this,
                                    "PV_pur_cancelreturn" + tag);
                        })
                .setConfirmClickListener(
                        dialog -> {
                            dialog.dismiss();
                            billingHelper.purchase(GpveScanBaseActivity.this,
                                    "recycle_image");
                            EventLogger.logEvent(GpveScanBaseActivity.this,
                                    "PV_pur_buy" + tag);
                        })
                .show();
    }

    /**
     * Each close callback continues to the screen the ad interrupted: the recovered-photos screen,
     * or settings with request code 100 so onActivityResult handles it like a direct open.
     */
    public void loadInterstitialAds() {
        restoreAd = GpveAdsManager.getInstance(this).loadInterstitialAd(this, AdPlacement.INTERSTITIAL_RESTORE_GPVE, new GpveAdsManager.InterstitialListener() {
                    @Override
                    public void onClosed(InterstitialAd interstitialAd) {
                        GpveRecPhotoActivity.start(GpveScanBaseActivity.this);
                    }
                });
        settingAd = GpveAdsManager.getInstance(this).loadInterstitialAd(this, AdPlacement.INTERSTITIAL_SETTING_GPVE, new GpveAdsManager.InterstitialListener() {
            @Override
            public void onClosed(InterstitialAd interstitialAd) {
                Intent intent = new Intent(
                        GpveScanBaseActivity.this, GpveScanSettingActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Skipped when no custom action bar was installed; the eye button shows the restore ad when
     * ready, otherwise opens the recovered-photos screen without finishing this one.
     */
    public void setupActionBarButtons() {
        if (actionBar != null) {
            actionBar.getCustomView().findViewById(R.id.bar_eye_gpve).setOnClickListener(view -> {
                if (GpveAdsManager.getInstance(this).isAdReady(restoreAd)) {
                    restoreAd.show();
                } else {
                    GpveRecPhotoActivity.start(this);
                }
            });
            actionBar.getCustomView().findViewById(R.id.setting_gpve).setOnClickListener(view -> {
                openSettings();
                EventLogger.logEvent(GpveScanBaseActivity.this, "PV_Topright_set");
            });
        }
    }

    /**
     * Both accessors return the same static field and may return null.
     */
    public static GpveScanBaseActivity getInstance() {
        return instance;
    }
    public static GpveScanBaseActivity getCurrentInstance() {
        return instance;
    }

    /**
     * Like showPicPurchaseDialog, but confirming buys the "recycle_image_video" product.
     */
    public void showVideoPurchaseDialog(String scanTag) {
        this.scanTag = scanTag;
        new AlertPromptDialog(this, 4)
                .setTitleText(getResources().getString(R.string.message_gpve))
                .setContentText(getResources().getString(R.string.showPurVideoDialog_gpve))
                .setCancelText(getResources().getString(R.string.PurPic_dialog_no_gpve))
                .setConfirmText(getResources().getString(
                                R.string.purchase_gpve_gpve))
                .showCancelButton(true)
                .setCancelClickListener(dialog -> {
                    dialog.cancel();
                    EventLogger.logEvent(GpveScanBaseActivity.this,
                            "PV_pur_cancelreturn" + scanTag);
                }).setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    billingHelper.purchase(GpveScanBaseActivity.this, "recycle_image_video");
                    EventLogger.logEvent(GpveScanBaseActivity.this, "PV_pur_buy" + scanTag);
                }).show();
    }

    /**
     * Tabs report whether anything is checked; this maps that onto the recover button's alpha
     * flag.
     */
    @Override
    public void onRecoverEnabledChanged(boolean enabled) {
        setRecoverEnabled(enabled);
    }
}
