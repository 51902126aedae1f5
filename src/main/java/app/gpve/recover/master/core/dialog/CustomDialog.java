/*
 * Builds a dialog around one inflated layout. The Builder collects the layout id, cancel flag,
 * window size and click listeners, and build() inflates the layout, creates the dialog, sizes its
 * window and wires each listener to its view by id. The dialog keeps the inflated root so callers
 * can look up its views later.
 */
package app.gpve.recover.master.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog that shows one layout, built with {@link Builder}.
 */
public class CustomDialog extends Dialog {
    private final View contentView;

    private CustomDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /** Sets the layout, its size in pixels and the clicks of its views. */
    public static class Builder {
        private final Context context;
        /**
         * Keyed by view id, so a second listener for the same id replaces the first, and the
         * LinkedHashMap keeps registration order.
         */
        private final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
        private boolean cancelable = true;
        private int layoutId;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOnViewClick(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public CustomDialog build() {
            // The layout is inflated with no parent, so setContentLayout must be called before
            // build; the window size comes from the setLayout call that follows.
            CustomDialog dialog = new CustomDialog(context, LayoutInflater.from(context).inflate(layoutId, null));
            dialog.setCancelable(cancelable);
            dialog.getWindow().setLayout(width, height);
            for (Map.Entry<Integer, View.OnClickListener> click : clicks.entrySet()) {
                // Each registered id must exist in the layout, or findViewById gives null here.
                dialog.contentView.findViewById(click.getKey()).setOnClickListener(click.getValue());
            }
            return dialog;
        }
    }
}
