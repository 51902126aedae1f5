/*
 * A folder row whose children are added after construction, by reload, through the mutable list
 * that getChildNode returns.
 */
package com.game.humpbackwhale.recover.master.GpveModel.GpveNode;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder row; its children are the folder's listed files.
 */
public class GpveRootNode extends BaseExpandNode {
    private final String folderGpve;
    /**
     * Starts empty; the folder row shows its size as the file count.
     */
    private final List<BaseNode> children = new ArrayList<>();

    public GpveRootNode(String folderGpve) {
        this.folderGpve = folderGpve;
    }

    public String getFolderGpve() {
        return folderGpve;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
