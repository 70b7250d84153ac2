/*
 * Copies VideoConfigInit.members[0] at initialization, after IDFlowVideoConfig.valueOf() has run
 * there.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasX {
    public static final Member[] members = new Member[1];

    static {
        members[0] = VideoConfigInit.members[0];
    }
}
