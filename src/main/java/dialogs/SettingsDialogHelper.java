/*
 * Shows a one-button dialog whose button leads to the settings screen, with the click handled by
 * ClickDispatcher.
 */
package dialogs;

import android.content.Context;

import com.appx.core.R;

import app.ui.ClickDispatcher;

/**
 * The dialog that leads to the settings screen (ClickDispatcher 14).
 */
public class SettingsDialogHelper {
    public final Context context;

    public SettingsDialogHelper(Context context) {
        this.context = context;
    }

    public void show() {
        // ActionDialog hands over the shown dialog, so ClickDispatcher gets both that dialog d and
        // this helper, whose context it can use.
        ActionDialog.show(context, context.getString(R.string.settings_dialog_text), context.getString(R.string.settings),
                d -> new ClickDispatcher(d, this));
    }
}
