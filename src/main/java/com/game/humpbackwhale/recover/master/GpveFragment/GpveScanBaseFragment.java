/*
 * Collects files of one type from the scan's listener calls, then rebuilds the folder list in
 * reload. Files under the stored minimum size are only counted; the rest go under one row per
 * folder, sorted by path. Item taps toggle a check and change the count shared by all tabs, and
 * the tab reports to the scan screen through ScanCallback. The scan thread polls isPaused, so the
 * screen can hold the walk.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gpve.recover.master.core.util.ScanManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanSettingActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveScanSectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A tab that keeps the found files of one type, lists those at or above the minimum size grouped
 * by folder, and counts the rest as ignored. Tapping a file checks or unchecks it.
 */
public abstract class GpveScanBaseFragment extends Fragment implements ScanManager.ScanListener {
    /** What the scan screen hears from its tabs. */
    public interface ScanCallback {
        void onScanComplete(int total, int ignore);

        void onScanProgress(int total, int ignore);

        void onScanCountsChanged(int totalCount, int ignoreCount);

        void onRecoverEnabledChanged(boolean enabled);
    }

    protected ScanCallback scanCallback;
    private final GpveScanSectionAdapter adapter = new GpveScanSectionAdapter();
    /**
     * Every found file of this type, small ones included, so reload can filter again after the
     * minimum size changes.
     */
    private final List<GpveItemNode> items = new ArrayList<>();
    private int ignoredCount;
    /**
     * Volatile because the scan thread reads it through isPaused while the main thread sets it.
     */
    private volatile boolean paused;

    public GpveScanBaseFragment() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BaseNode node = adapter.getItem(position);
            if (node instanceof GpveItemNode) {
                GpveItemNode item = (GpveItemNode) node;
                item.setCheckedGpve(!item.isCheckedGpve());
                // The count is static and shared by both tabs, so the recover button reflects
                // checks in either tab.
                ScanManager.checkedCount += item.isCheckedGpve() ? 1 : -1;
                // The click position counts data rows only; adding the header count gives the
                // row's position in the list.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                // scanCallback must be set before the first tap.
                scanCallback.onRecoverEnabledChanged(ScanManager.checkedCount > 0);
            }
        });
    }

    /** The type of file this tab keeps: 0 photo, 1 video. */
    protected abstract int getFileType();

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public GpveScanSectionAdapter getAdapter() {
        return adapter;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public int getIgnoredCount() {
        return ignoredCount;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroy() {
        // Stops the scan from calling a destroyed tab.
        ScanManager.getInstance().removeScanListener(this);
        super.onDestroy();
    }

    @Override
    public void onFileFound(File file, int fileType) {
        if (fileType != getFileType()) return;
        String path = file.getPath();
        long size = file.length();
        items.add(new GpveItemNode(path, size, fileType, ScanManager.getInstance().getRecoveredPaths().contains(path)));
        // Counted at find time so progress can report ignored files before any list is built;
        // requireContext needs the tab to be attached.
        if (size < GpveScanSettingActivity.getMinSize(requireContext())) ignoredCount++;
    }

    @Override
    public void onScanFinished() {
        reload();
    }

    /**
     * Lists the kept files at or above the minimum size under their folders, counts the rest as
     * ignored and reports the new counts.
     */
    public void reload() {
        long minSize = GpveScanSettingActivity.getMinSize(requireContext());
        // A TreeMap orders the folder rows by path, so /sdcard/DCIM comes before /sdcard/Pictures.
        Map<String, GpveRootNode> folders = new TreeMap<>();
        // Reset because onFileFound already counted these files, and each reload would otherwise
        // count them again. With a minimum of 100 KB, which is 102400 bytes, a 50000-byte photo is
        // counted and a 200000-byte one is listed.
        ignoredCount = 0;
        for (GpveItemNode item : items) {
            if (item.getSizeGpve() < minSize) {
                ignoredCount++;
                continue;
            }
            String folder = new File(item.pathGpve).getParent();
            if (!folders.containsKey(folder)) folders.put(folder, new GpveRootNode(folder));
            folders.get(folder).getChildNode().add(item);
        }
        adapter.setList(new ArrayList<BaseNode>(folders.values()));
        ScanManager manager = ScanManager.getInstance();
        // The totals come from ScanManager and cover both tabs, not only this one.
        scanCallback.onScanCountsChanged(manager.getFoundCount(), manager.getIgnoredCount());
    }
}
