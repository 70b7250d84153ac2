package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.d.h.a.values$IDFlowClient;

public abstract class ClientConstantLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked, so any throwable passes through without a throws clause, and
        // the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }

    static {
        try {
            // Updates the helper class's shared counter fields as a side effect of initialization,
            // once here and again after the lookup.
            values$IDFlowClient.g = (values$IDFlowClient.h + 11) % 128;
            byte[] table = values$IDFlowClient.i;
            byte b = table[38];
            byte b1 = table[16];
            byte b2 = table[9];
            Object[] className = new Object[1];
            values$IDFlowClient.d(b, b2, b1, className);
            Class<?> cls = Class.forName((String) className[0]);
            byte b3 = table[9];
            byte b4 = table[38];
            Object[] fieldName = new Object[1];
            values$IDFlowClient.d(b3, b4, (byte) (b3 | 0x27), fieldName);
            // getDeclaredField finds private fields too, but only on cls itself and not on its
            // superclasses; a missing name escapes the static initializer as an
            // ExceptionInInitializerError.
            members[0] = cls.getDeclaredField((String) fieldName[0]);
            values$IDFlowClient.g = (values$IDFlowClient.h + 71) % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
