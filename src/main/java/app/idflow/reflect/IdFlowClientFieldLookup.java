/*
 * Resolves the declared field named IDFlowClient on a class whose name is read back from a
 * one-element array passed to createIntent$handleActivityResult.c, and stores it in members[0] for
 * MemberAliasQ; a failure leaves this class unusable.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.d.e.createIntent$handleActivityResult;

public abstract class IdFlowClientFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            byte[] table = createIntent$handleActivityResult.g;
            int i = createIntent$handleActivityResult.e + 5;
            // d_3 receives (e + 5) modulo 128, and the parity of the same sum picks the branch;
            // both branches do the same work.
            createIntent$handleActivityResult.d_3 = i % 128;
            // Decodes the class name and resolves its "IDFlowClient" field
            if (i % 2 != 0) {
                byte b = table[16];
                byte b1 = table[9];
                Object[] className = new Object[1];
                // 0x27 sets bits 0, 1, 2 and 5 of table[9] for the third argument.
                createIntent$handleActivityResult.c(b1, b, (byte) (b1 | 0x27), className);
                // getDeclaredField searches only this class's own fields, not inherited ones.
                members[0] = Class.forName((String) className[0]).getDeclaredField("IDFlowClient");
            } else {
                byte b = table[16];
                byte b1 = table[9];
                Object[] className = new Object[1];
                createIntent$handleActivityResult.c(b1, b, (byte) (b1 | 0x27), className);
                members[0] = Class.forName((String) className[0]).getDeclaredField("IDFlowClient");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
