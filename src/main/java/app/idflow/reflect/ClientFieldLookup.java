/*
 * Resolves one declared field reflectively during static initialization and stores it in
 * members[0] for MemberAliasT. Both names are read back from one-element arrays after calls to
 * e1$valueOf$IDFlowClient.j, with arguments taken from its table G0 and its field H0. Counter
 * fields on that class are written before and after the lookup.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.d.h.e1$valueOf$IDFlowClient;

public abstract class ClientFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            byte[] table = e1$valueOf$IDFlowClient.G0;
            int i = e1$valueOf$IDFlowClient.H0;
            int i1 = e1$valueOf$IDFlowClient.E0 + 57;
            e1$valueOf$IDFlowClient.F0 = i1 % 128;
            // The parity of E0 + 57 picks the branch, but both branches run the same steps, so the
            // resolved field doesn't depend on it.
            int i2 = i1 % 2;
            // 0xbe clears bits 0 and 6 of H0, and the byte cast keeps only the low 8 bits.
            byte b = (byte) (i & 0xbe);
            // Decodes the class and field names, then resolves the field
            if (i2 == 0) {
                byte b1 = table[42];
                Object[] className = new Object[1];
                // The third argument ORs 0x24 into table[42], setting bits 2 and 5.
                e1$valueOf$IDFlowClient.j(b, b1, (byte) (b1 | 0x24), className);
                Class<?> cls = Class.forName((String) className[0]);
                // The subtraction is done in int and narrowed back to byte, so a table value of
                // -128 wraps to 127.
                byte b2 = (byte) (table[73] - 1);
                byte b3 = table[44];
                Object[] fieldName = new Object[1];
                e1$valueOf$IDFlowClient.j(b2, b3, b2, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            } else {
                byte b1 = table[42];
                Object[] className = new Object[1];
                e1$valueOf$IDFlowClient.j(b, b1, (byte) (b1 | 0x24), className);
                Class<?> cls = Class.forName((String) className[0]);
                byte b2 = (byte) (table[73] - 1);
                byte b3 = table[44];
                Object[] fieldName = new Object[1];
                e1$valueOf$IDFlowClient.j(b2, b3, b2, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            }
            // Updates the shared counter fields again once the field is found.
            int i3 = e1$valueOf$IDFlowClient.E0 + 51;
            e1$valueOf$IDFlowClient.F0 = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 98 / 0;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
