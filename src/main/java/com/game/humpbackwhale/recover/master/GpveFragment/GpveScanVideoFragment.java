/*
 * Video tab: keeps the files the scan reports as type 1.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

/**
 * The videos tab.
 */
public class GpveScanVideoFragment extends GpveScanBaseFragment {
    @Override
    protected int getFileType() {
        return 1;
    }
}
