/*
 * Resolves a declared field of uz.myid.android.sdk.e.e.createIntent into members[0] at class
 * initialization, and MemberAliasJ later copies it; the class is referenced directly rather than
 * by a computed name.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.strings.createIntent;

public abstract class CreateIntentFieldLookup {
    public static final Member[] members = new Member[1];

    static {
        try {
            // Both branches read the target class's field before resolving it
            if ((createIntent.h + 95) % 2 == 0) {
                // Reading the static field e1 forces the target class to initialize before
                // getDeclaredField runs; the value itself is unused.
                int initValue = uz.myid.android.sdk.e.e.createIntent.e1;
                members[0] = uz.myid.android.sdk.e.e.createIntent.class.getDeclaredField("");
            } else {
                int initValue = uz.myid.android.sdk.e.e.createIntent.e1;
                members[0] = uz.myid.android.sdk.e.e.createIntent.class.getDeclaredField("");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T { throw (T) th; }

}
