/*
 * Handles a dialog button tap based on an action code fixed at construction. Code 0 cancels the
 * dialog that was clicked, any other code leaves it open, and the which argument is ignored.
 */
package com.ixveria.estghfar;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogClickListener(int action) {
        this.action = action;
    }

    private final void reportCancel(DialogInterface dialog, int which) {
    }

    private final void reportIgnore(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: dialog.cancel(); break;
            default: break;
        }
    }
}
