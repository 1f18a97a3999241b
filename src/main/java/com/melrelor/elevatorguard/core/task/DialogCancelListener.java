/*
 * Forwards a dialog cancel, such as a back key press, to the owning task's cancel method.
 */
package com.melrelor.elevatorguard.core.task;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final CancelableTask owner;

    DialogCancelListener(CancelableTask owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        owner.cancel();
    }
}
