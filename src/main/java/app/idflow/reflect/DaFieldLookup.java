/*
 * Resolves one declared field reflectively at class initialization, taking both names from
 * one-element arrays passed to StringUtils.decode, and stores it in members[0] for MemberAliasD.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import codec.StringUtils;

public abstract class DaFieldLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            byte[] table = StringUtils.table;
            byte b = table[29];
            // Both calls use table[29] and table[29] - 1 in different argument positions; the byte
            // arithmetic wraps, so -128 - 1 becomes 127.
            byte b1 = (byte) (b - 1);
            Object[] className = new Object[1];
            StringUtils.decode(b1, b1, b, className);
            Class<?> cls = Class.forName((String) className[0]);
            byte b2 = table[29];
            byte b3 = b2;
            Object[] fieldName = new Object[1];
            StringUtils.decode(b2, b3, (byte) (b3 - 1), fieldName);
            members[0] = cls.getDeclaredField((String) fieldName[0]);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
