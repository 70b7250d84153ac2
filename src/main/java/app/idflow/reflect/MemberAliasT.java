/*
 * Copies ClientFieldLookup.members[0], which first initializes that class and runs its lookup.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasT {
    public static final Member[] members = new Member[1];

    static {
        members[0] = ClientFieldLookup.members[0];
    }
}
