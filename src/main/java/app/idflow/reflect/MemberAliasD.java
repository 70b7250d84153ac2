/*
 * Copies DaFieldLookup.members[0], initializing that class first, and updates the counter fields
 * on values$e1 before and after the copy; both branches copy the same value.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.a.values$e1;

public abstract class MemberAliasD {
    public static final Member[] members = new Member[1];

    static {
        int i = values$e1.F0 + 125;
        values$e1.E0 = i % 128;
        if (i % 2 != 0) {
            members[0] = DaFieldLookup.members[0];
        } else {
            members[0] = DaFieldLookup.members[0];
        }
        int i1 = values$e1.E0 + 95;
        values$e1.F0 = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }
}
