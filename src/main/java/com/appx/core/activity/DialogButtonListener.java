package com.appx.core.activity;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog (kind 7: "Cancel").
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
