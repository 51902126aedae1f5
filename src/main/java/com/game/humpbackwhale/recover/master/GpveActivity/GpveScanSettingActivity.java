package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobiwhale.gpve.R;

/**
 * Lets the user pick the minimum size of the files to list. A choice is stored and the screen
 * returns result 200, so the scan screen reloads its tabs.
 */
public class GpveScanSettingActivity extends GpveBaseActivity {
    /**
     * Callers compare the result code with this constant.
     */
    public static final int RESULT_CHANGED = 200;
    private static final String KEY_MIN_SIZE = "min_size_gpve";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gpve_settings", Context.MODE_PRIVATE);
    }

    /** Files under this many bytes are not listed; none by default. */
    public static long getMinSize(Context context) {
        // Stored in bytes; 0 lists every file.
        return prefs(context).getLong(KEY_MIN_SIZE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This array and the labels must be the same length and order, since one position indexes
        // both.
        int[] sizesKb = getResources().getIntArray(R.array.min_size_kb_gpve);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.min_size_labels_gpve)));
        for (int i = 0; i < sizesKb.length; i++) {
            // KB to bytes as long: 500 gives 512000. A stored size not in the array leaves nothing
            // checked.
            if (sizesKb[i] * 1024L == getMinSize(this)) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // apply writes in the background but updates the in-memory value at once, so the scan
            // screen reads the new size.
            prefs(this).edit().putLong(KEY_MIN_SIZE, sizesKb[position] * 1024L).apply();
            // Set only on a pick; leaving with back gives RESULT_CANCELED.
            setResult(RESULT_CHANGED);
            finish();
        });
        setContentView(list);
    }
}
