/*
 * Copies ActiveLivenessInit.members[0] at initialization, which forces that class to initialize
 * first.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasC {
    public static final Member[] members = new Member[1];

    static {
        members[0] = ActiveLivenessInit.members[0];
    }
}
