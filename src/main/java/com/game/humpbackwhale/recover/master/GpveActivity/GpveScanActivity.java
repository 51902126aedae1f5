package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;

import com.mobiwhale.gpve.R;

/**
 * The launcher: the scan screen for photos and videos.
 */
public class GpveScanActivity extends GpveScanBaseActivity {
    /** This screen scans for photos and videos alike. */
    public static final String SCAN_TYPE_ALL = "all";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, before the set-up calls below.
        setContentView(R.layout.gpve_activity_scan);
        initViews();
        setupActionBarButtons();
        setupViewPager();
        initBilling();
        loadInterstitialAds();
    }

    @Override
    public String getScanType() {
        // The same value for photos and videos alike.
        return SCAN_TYPE_ALL;
    }
}
