/*
 * Reads the recovery folder's file names once, in onCreate, and shows them in a plain list, or a
 * single message when there are none.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.gpve.recover.master.core.util.RecoverHelper;

import com.mobiwhale.gpve.R;

/**
 * Lists the files in the recovery folder by name, or says there are none.
 */
public class GpveRecPhotoActivity extends GpveBaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GpveRecPhotoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list() gives null when the folder does not exist yet or cannot be read, and gives bare
        // names in no set order; null and empty both lead to the message.
        String[] names = RecoverHelper.getRecoverDir().list();
        if (names == null || names.length == 0) {
            TextView empty = new TextView(this);
            empty.setText(R.string.no_recovered_gpve);
            setContentView(empty);
        } else {
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            setContentView(list);
        }
    }
}
