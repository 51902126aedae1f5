package com.game.humpbackwhale.recover.master.GpveActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class GpveBaseActivity extends AppCompatActivity {
    /**
     * Shows the layout as the action bar's custom view, in place of the title.
     */
    public ActionBar initCustomActionBar(int layoutId) {
        ActionBar bar = getSupportActionBar();
        // Null when the theme gives no action bar; then nothing is set and null is returned.
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            // The custom view shows only with this flag on.
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(layoutId);
        }
        return bar;
    }
}
