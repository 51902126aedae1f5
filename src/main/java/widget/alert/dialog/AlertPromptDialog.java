/*
 * Builds a confirm/cancel prompt on a fixed layout whose widgets are looked up once in the
 * constructor and then set through chained setters that return the dialog. The type passed at
 * construction decides, once, whether the progress spinner or the button row is visible; nothing
 * here changes it later. A tap goes to the registered listener if there is one; otherwise cancel
 * cancels the dialog and confirm dismisses it. The click handlers read the listener fields when
 * tapped, so listeners can be set before or after show.
 */
package widget.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mobiwhale.gpve.R;

/**
 * A prompt with a title, a text, and cancel and confirm buttons. Type {@link #PROGRESS_TYPE}
 * shows a spinner in place of the buttons. The {@code alert_dialog_native} area is hidden until a
 * caller fills and shows it.
 */
public class AlertPromptDialog extends Dialog {
    /**
     * This is the only type value that is checked; any other int shows the button row and hides
     * the spinner.
     */
    public static final int PROGRESS_TYPE = 5;

    /** Hears a button, with the dialog it belongs to. */
    public interface OnAlertClickListener {
        void onClick(AlertPromptDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button confirm;
    /**
     * Null means the default close. The field is read on each tap, so a later setter call takes
     * effect at once.
     */
    private OnAlertClickListener cancelListener;
    private OnAlertClickListener confirmListener;

    public AlertPromptDialog(Context context, int type) {
        super(context);
        // Must come before the findViewById calls, which find nothing until a content view is set.
        setContentView(R.layout.alert_prompt_dialog);
        title = findViewById(R.id.alert_title);
        content = findViewById(R.id.alert_content);
        cancel = findViewById(R.id.alert_cancel);
        confirm = findViewById(R.id.alert_confirm);
        boolean progress = type == PROGRESS_TYPE;
        // Spinner and button row are made exclusive here: with type 5 the buttons are GONE, so the
        // cancel and confirm handlers cannot be reached by a tap.
        findViewById(R.id.alert_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        findViewById(R.id.alert_buttons).setVisibility(progress ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(view -> {
            // A listener replaces the default close, so it must call dismiss or cancel itself if
            // the prompt should go away.
            if (cancelListener != null) cancelListener.onClick(this);
            else cancel();
        });
        // Without a listener, confirm dismisses rather than cancels, so a cancel listener set
        // through Dialog is not told.
        confirm.setOnClickListener(view -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
    }

    public AlertPromptDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public AlertPromptDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public AlertPromptDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public AlertPromptDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    /**
     * GONE takes the button out of the layout, not just out of sight; its tap handler stays
     * attached.
     */
    public AlertPromptDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertPromptDialog setCancelClickListener(OnAlertClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public AlertPromptDialog setConfirmClickListener(OnAlertClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
