package com.game.humpbackwhale.recover.master.GpveModel.GpveNode;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A found file: its path, size, type (0 photo, 1 video), and whether it is checked or recovered.
 */
public class GpveItemNode extends BaseNode {
    /**
     * Public; the adapter and reload read it directly.
     */
    public String pathGpve;
    private final long sizeGpve;
    private final int fileTypeGpve;
    private boolean checkedGpve;
    /**
     * Set at creation from the paths sent for recovery in this run.
     */
    private boolean recovery;
    private GpveRootNode parentNode;
    private int index;

    public GpveItemNode(String pathGpve, long sizeGpve, int fileTypeGpve, boolean recovery) {
        this.pathGpve = pathGpve;
        this.sizeGpve = sizeGpve;
        this.fileTypeGpve = fileTypeGpve;
        this.recovery = recovery;
    }

    public String getPathGpve() {
        return pathGpve;
    }

    /**
     * Bytes at scan time; compared with the minimum size.
     */
    public long getSizeGpve() {
        return sizeGpve;
    }

    public int getFileTypeGpve() {
        return fileTypeGpve;
    }

    /**
     * Toggled by a tap; ScanManager.checkedCount follows each change.
     */
    public boolean isCheckedGpve() {
        return checkedGpve;
    }

    public void setCheckedGpve(boolean checkedGpve) {
        this.checkedGpve = checkedGpve;
    }

    public boolean isRecovery() {
        return recovery;
    }

    public void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }

    /** The folder row and the position in it where the item was last collected. */
    public void setParentNode(GpveRootNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // No children, so the node adapter shows a file as a leaf row.
        return null;
    }
}
