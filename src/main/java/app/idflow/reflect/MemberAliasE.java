/*
 * Copies ClientConstantLookup.members[0] and initializes that class first, so a failure there
 * surfaces here.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasE {
    public static final Member[] members = new Member[1];

    static {
        members[0] = ClientConstantLookup.members[0];
    }
}
