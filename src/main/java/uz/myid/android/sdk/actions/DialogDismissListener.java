/*
 * Handles a dialog button click by dismissing the dialog only; unlike DialogCloseListener, no
 * branch finishes an activity. The mode fixed at construction picks which class's static index
 * pair is advanced: 0 means IDFlowHost, 1 means IDFlowClient, and any other value means
 * ActivityHelper. Each step is a sum taken modulo 128.
 */
package uz.myid.android.sdk.actions;

import android.content.DialogInterface;

import uz.myid.android.sdk.flow.IDFlowClient;
import uz.myid.android.sdk.idflow.ActivityHelper;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                {
                    // Example: savedIndex 1 gives 74, which is even, so the dialog is dismissed
                    // and savedIndex becomes (74 + 21) % 128 = 95.
                    int i1 = IDFlowHost.savedIndex + 73;
                    IDFlowHost.index = i1 % 128;
                    if (i1 % 2 != 0) {
                        dialogInterface.dismiss();
                        throw null;
                    }
                    dialogInterface.dismiss();
                    IDFlowHost.savedIndex = (IDFlowHost.index + 21) % 128;
                    return;
                }
            case 1:
                {
                    // lastIndex is written twice from the same savedIndex, and only the second
                    // value remains. For example, savedIndex 20 leaves (20 + 117) % 128 = 9.
                    IDFlowClient.lastIndex = (IDFlowClient.savedIndex + 77) % 128;
                    dialogInterface.dismiss();
                    int i2 = IDFlowClient.savedIndex + 117;
                    IDFlowClient.lastIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        throw null;
                    }
                    return;
                }
            default:
                {
                    // Source and target are swapped compared with the other modes: savedIndex is
                    // derived from lastIndex. For example, lastIndex 60 gives 135 % 128 = 7.
                    int i3 = ActivityHelper.lastIndex + 75;
                    ActivityHelper.savedIndex = i3 % 128;
                    if (i3 % 2 == 0) {
                        dialogInterface.dismiss();
                        throw null;
                    }
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
