/*
 * Looks up one declared field reflectively during static initialization and publishes it as
 * members[0], which MemberAliasO reads. The class and field names are read back from one-element
 * arrays passed to values$IDFlowConfig.c, and counter fields on that class are updated before and
 * after.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.d.h.a.values$IDFlowConfig;

public abstract class ConfigFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            values$IDFlowConfig.e = (values$IDFlowConfig.d_3 + 7) % 128;
            byte[] table = values$IDFlowConfig.f;
            byte b = table[39];
            // The same table byte is passed for all three arguments of each call: table[39] for
            // the class name and table[15] for the field name.
            byte b1 = b;
            Object[] className = new Object[1];
            values$IDFlowConfig.c(b, b1, b1, className);
            Class<?> cls = Class.forName((String) className[0]);
            byte b2 = table[15];
            byte b3 = b2;
            Object[] fieldName = new Object[1];
            values$IDFlowConfig.c(b2, b3, b3, fieldName);
            members[0] = cls.getDeclaredField((String) fieldName[0]);
            values$IDFlowConfig.d_3 = (values$IDFlowConfig.e + 119) % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
