/*
 * A Runnable that performs one of two actions on an IdentActivity, chosen by selector. 0 passes
 * the activity to IdentActivity.runScheduled; any other value starts the activity's presenter and
 * updates the activity's static guard counters before and after.
 */
package uz.myid.android.sdk.flow2;

public final class ActionRunner implements Runnable {
    public final int selector;
    public final IdentActivity activity;

    public ActionRunner(IdentActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                IdentActivity.runScheduled(activity);
                return;
            default:
                IdentActivity.guardState = (IdentActivity.guardCheck + 107) % 128;
                activity.getPresenter().start();
                IdentActivity.guardState = (IdentActivity.guardCheck + 11) % 128;
                return;
        }
    }
}
