/*
 * Turns a view click into an ActivityHelper action chosen by the caseIndex set at construction.
 * Index 0 forwards the helper and the clicked view to ActivityHelper.invokeDispatch, and every
 * other index calls refreshState. One class can thus serve several buttons, with one instance per
 * index.
 */
package uz.myid.android.sdk.idflow;

import app.net.CodeTable;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int caseIndex;
    public final ActivityHelper owner;

    public ClickHandler(ActivityHelper activityHelper, int i) {
        this.caseIndex = i;
        this.owner = activityHelper;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        ActivityHelper activityHelper = this.owner;
        switch (i) {
            case 0:
                char[] cArr = activityHelper.charTable;
                // The clicked view travels with the helper in the argument array, so the
                // dispatched call receives it.
                Object[] objArr = {activityHelper, view};
                int next = CodeTable.next();
                int next2 = CodeTable.next();
                // The code values are drawn in statement order, with next and next2 first, and
                // then placed in a different argument order.
                ActivityHelper.invokeDispatch(CodeTable.next(), next2, -1923080371, CodeTable.next(), 1923080378, next, objArr);
                return;
            default:
                activityHelper.slotB = (activityHelper.slotA + 89) % 128;
                // Indexes other than 0 ignore the view. The counter steps around this call keep
                // slotA and slotB within 0..127.
                activityHelper.refreshState();
                activityHelper.slotB = (activityHelper.slotA + 21) % 128;
                return;
        }
    }
}
