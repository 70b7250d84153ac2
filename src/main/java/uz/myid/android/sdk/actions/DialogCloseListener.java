/*
 * Handles a dialog button click by dismissing the dialog and then finishing the activity held in
 * target. The mode chosen at construction decides which class target is cast to: 0 means
 * IDFlowHost, 1 means IDFlowClient, and any other value means ActivityHelper. Every branch calls
 * dismiss before finish. Each branch also advances that class's static index pair, with every step
 * being a sum taken modulo 128.
 */
package uz.myid.android.sdk.actions;

import android.app.Activity;
import android.content.DialogInterface;

import uz.myid.android.sdk.flow.IDFlowClient;
import uz.myid.android.sdk.idflow.ActivityHelper;

public final class DialogCloseListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick. It must match the runtime class of target, or the cast there
     * throws ClassCastException.
     */
    public final int mode;

    /**
     * Holds the activity to finish. It is typed as j.h_2 and cast in onClick to the class that
     * mode selects.
     */
    public final j.h_2 target;

    public DialogCloseListener(j.h_2 target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                {
                    Activity activity = (IDFlowHost) this.target;
                    // Worked example: savedIndex 120 gives (120 + 25) % 128 = 17. The later write
                    // then sets savedIndex to (17 + 115) % 128 = 4.
                    IDFlowHost.index = (IDFlowHost.savedIndex + 25) % 128;
                    dialogInterface.dismiss();
                    activity.finish();
                    IDFlowHost.savedIndex = (IDFlowHost.index + 115) % 128;
                    return;
                }
            case 1:
                {
                    Activity activity = (IDFlowClient) this.target;
                    int i1 = IDFlowClient.savedIndex + 81;
                    IDFlowClient.lastIndex = i1 % 128;
                    if (i1 % 2 == 0) {
                        dialogInterface.dismiss();
                        activity.finish();
                        throw null;
                    }
                    dialogInterface.dismiss();
                    activity.finish();
                    return;
                }
            default:
                {
                    Activity activity = (ActivityHelper) this.target;
                    // Example: savedIndex 31 gives 128, which is even, so the plain branch runs.
                    // lastIndex is then overwritten with (31 + 51) % 128 = 82.
                    int i1 = ActivityHelper.savedIndex + 97;
                    ActivityHelper.lastIndex = i1 % 128;
                    if (i1 % 2 != 0) {
                        dialogInterface.dismiss();
                        activity.finish();
                        int i2 = 65 / 0;
                    } else {
                        dialogInterface.dismiss();
                        activity.finish();
                    }
                    ActivityHelper.lastIndex = (ActivityHelper.savedIndex + 51) % 128;
                    return;
                }
        }
    }
}
