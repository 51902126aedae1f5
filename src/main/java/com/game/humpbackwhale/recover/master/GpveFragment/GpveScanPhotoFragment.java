/*
 * Drives the scan as well as listing photos: creating this tab starts a new scan, and it turns
 * each find and the end of the walk into progress and completion reports for the scan screen.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.os.Bundle;

import app.gpve.recover.master.core.util.ScanManager;

import java.io.File;

/**
 * The photos tab. It starts the scan and reports its progress and completion to the scan screen.
 */
public class GpveScanPhotoFragment extends GpveScanBaseFragment {
    private String scanType;

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    protected int getFileType() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setScanType must be called before this, since the type goes into the start event.
        ScanManager.getInstance().startScan(requireContext(), scanType);
    }

    @Override
    public void onFileFound(File file, int fileType) {
        // Runs for videos too, since the base skips only the storing, so progress covers both
        // types.
        super.onFileFound(file, fileType);
        ScanManager manager = ScanManager.getInstance();
        scanCallback.onScanProgress(manager.getFoundCount(), manager.getIgnoredCount());
    }

    @Override
    public void onScanFinished() {
        super.onScanFinished();
        ScanManager manager = ScanManager.getInstance();
        scanCallback.onScanComplete(manager.getFoundCount(), manager.getIgnoredCount());
    }
}
