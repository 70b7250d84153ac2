/*
 * Copies CreateIntentFieldLookup.members[0], which forces that class's reflective lookup to run
 * first.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class MemberAliasJ {
    public static final Member[] members = new Member[1];

    static {
        members[0] = CreateIntentFieldLookup.members[0];
    }
}
