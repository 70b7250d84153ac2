/*
 * Resolves one declared field by reflection during static initialization and stores it in
 * members[0], which MemberAliasH copies. The class name and the field name are each read back from
 * a one-element array after a call to i_2.p. A shared counter on i_2 is updated first.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.actions.i_2;

public abstract class DeviceFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            byte[] table = i_2.J0;
            int i = i_2.H0 + 117;
            // Only the parity of H0 + 117 picks a branch, and the branches are identical, so the
            // result is the same either way.
            i_2.I0 = i % 128;
            // Decodes the class and field names, then resolves the field
            if (i % 2 == 0) {
                byte b = table[35];
                // Negation is done in int and narrowed, so a table value of -128 becomes 128 and
                // then wraps back to -128 after the cast.
                byte b1 = (byte) -table[10];
                byte b2 = table[52];
                Object[] className = new Object[1];
                i_2.p(b, b1, b2, className);
                Class<?> cls = Class.forName((String) className[0]);
                byte b3 = table[28];
                byte b4 = table[35];
                Object[] fieldName = new Object[1];
                // 0x45 sets bits 0, 2 and 6 of table[28] for the second argument.
                i_2.p(b3, (byte) (b3 | 0x45), b4, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            } else {
                byte b = table[35];
                byte b1 = (byte) -table[10];
                byte b2 = table[52];
                Object[] className = new Object[1];
                i_2.p(b, b1, b2, className);
                Class<?> cls = Class.forName((String) className[0]);
                byte b3 = table[28];
                byte b4 = table[35];
                Object[] fieldName = new Object[1];
                i_2.p(b3, (byte) (b3 | 0x45), b4, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
