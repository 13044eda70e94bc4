package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.function.Function;

/**
 * Shows a message with one button, whose listener is made for the dialog itself.
 */
public final class ActionDialog {
    private ActionDialog() {
    }

    public static AlertDialog show(Context context, CharSequence text, CharSequence button, Function<AlertDialog, View.OnClickListener> listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setPositiveButton(button, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener.apply(dialog));
        return dialog;
    }
}
