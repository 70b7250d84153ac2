/*
 * Looks up one declared field reflectively when the class initializes and stores it in members[0]
 * for MemberAliasS. Both names are read back from one-element arrays after calls to
 * getCameraSelector$values.g, whose arguments come from its table H0, the constant 25 and its
 * field I0. Counter fields on that class are written before and after the lookup.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.e.d.getCameraSelector$values;

public abstract class GetCameraFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            // I0 is read once, before either branch, and the field-name arguments are then derived
            // from it.
            int i = getCameraSelector$values.I0;
            byte[] table = getCameraSelector$values.H0;
            int i1 = getCameraSelector$values.G0 + 83;
            getCameraSelector$values.F0 = i1 % 128;
            // Decodes the class and field names, then resolves the field
            if (i1 % 2 != 0) {
                byte b = (byte) (table[3] + 1);
                byte b1 = table[6];
                Object[] className = new Object[1];
                getCameraSelector$values.g(b1, b, (byte) 25, className);
                Class<?> cls = Class.forName((String) className[0]);
                // Subtracting 5 and then narrowing keeps only the low 8 bits; for example, an I0
                // of 260 gives 255, which becomes byte -1.
                i -= 5;
                byte b2 = (byte) i;
                byte b3 = table[4];
                Object[] fieldName = new Object[1];
                // 0x30 sets bits 4 and 5 in the first argument, so it differs from b2 unless those
                // bits were already set.
                getCameraSelector$values.g((byte) (b2 | 0x30), b2, b3, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            } else {
                byte b = (byte) (table[3] + 1);
                byte b1 = table[6];
                Object[] className = new Object[1];
                getCameraSelector$values.g(b1, b, (byte) 25, className);
                Class<?> cls = Class.forName((String) className[0]);
                i -= 5;
                byte b2 = (byte) i;
                byte b3 = table[4];
                Object[] fieldName = new Object[1];
                getCameraSelector$values.g((byte) (b2 | 0x30), b2, b3, fieldName);
                members[0] = cls.getDeclaredField((String) fieldName[0]);
            }
            // The final counter is computed from G0, not from the branch value i1.
            getCameraSelector$values.F0 = (getCameraSelector$values.G0 + 3) % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
