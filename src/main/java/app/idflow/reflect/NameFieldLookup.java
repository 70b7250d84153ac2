/*
 * Builds a class name from the bytes of b_2.a_2.c without any helper call, then resolves one field
 * on that class into members[0] for MemberAliasN.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

public abstract class NameFieldLookup {
    public static final Member[] members = new Member[1];

    static {
        try {
            byte[] table = uz.myid.android.sdk.b.a.c.e.b_2.a_2.c;
            byte b = table[15];
            byte b1 = b;
            int i = 3 - b1 * 2;
            int i1 = b1 * 3;
            int i2 = b * 2 + 117;
            // With b = table[15], the name has 39 - 3*b bytes and i3 = 38 - 3*b is the last index,
            // so 39 - 3*b must be at least 1.
            byte[] nameBytes = new byte[39 - i1];
            int i3 = 38 - i1;
            int i4 = -1;
            // Builds the class name byte by byte from the table, then resolves its "createIntent" field
            while (true) {
                i4++;
                nameBytes[i4] = (byte) i2;
                i++;
                if (i4 == i3) {
                    // new String(bytes, 0) maps each byte to a char from 0 to 255 with a high byte
                    // of 0.
                    members[0] = Class.forName(new String(nameBytes, 0)).getDeclaredField("createIntent");
                    break;
                }
                // Each byte after the first is the previous value plus table[i] - 3, and the first
                // read is table[4 - 2*b]; the int sum is narrowed to a byte when stored.
                i2 = i2 + table[i] - 3;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
