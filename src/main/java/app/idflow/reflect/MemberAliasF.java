/*
 * Copies ConfigBuilderInit.members[0] once at initialization, so later changes there aren't seen.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasF {
    public static final Member[] members = new Member[1];

    static {
        members[0] = ConfigBuilderInit.members[0];
    }
}
