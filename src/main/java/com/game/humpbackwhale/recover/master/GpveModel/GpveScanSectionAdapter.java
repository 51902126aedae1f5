/*
 * Shows folder rows and file rows in one RecyclerView. getItemType picks a provider for each
 * flattened row; the folder provider draws the path and count, and the file provider draws the
 * name, the check state and the recovered mark.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.mobiwhale.gpve.R;

import java.io.File;
import java.util.List;

/**
 * Lists found files under a row for each folder.
 */
public class GpveScanSectionAdapter extends BaseNodeAdapter {
    private static final int TYPE_FOLDER = 0;
    private static final int TYPE_ITEM = 1;

    public GpveScanSectionAdapter() {
        // Folder rows take the full width when the layout has more than one span.
        addFullSpanNodeProvider(new FolderProvider());
        addNodeProvider(new ItemProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // These values must match each provider's getItemViewType, or rows find no provider.
        return data.get(position) instanceof GpveRootNode ? TYPE_FOLDER : TYPE_ITEM;
    }

    /** The folder's path and how many files it lists. */
    private static class FolderProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_FOLDER;
        }

        @Override
        public int getLayoutId() {
            return R.layout.gpve_item_folder;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            GpveRootNode folder = (GpveRootNode) node;
            // A folder /sdcard/DCIM with three listed files shows "/sdcard/DCIM (3)".
            holder.setText(R.id.folder_gpve, folder.getFolderGpve() + " (" + folder.getChildNode().size() + ")");
        }
    }

    /** The file's name, checked or not, and a mark once recovered. */
    private static class ItemProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_ITEM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.gpve_item_file;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            GpveItemNode item = (GpveItemNode) node;
            // The file's name is drawn on a CheckBox, so one view shows both the name and the
            // check state.
            CheckBox name = holder.getView(R.id.name_gpve);
            name.setText(new File(item.pathGpve).getName());
            name.setChecked(item.isCheckedGpve());
            // The mark is hidden while the item's recovery flag is false.
            holder.setGone(R.id.recovered_gpve, !item.isRecovery());
        }
    }
}
