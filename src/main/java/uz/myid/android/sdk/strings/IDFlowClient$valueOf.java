/*
 * Builds a shared static character table and holds per-instance values: two maps, a bitmap and
 * several numbers. The static initializer runs two setup calls, resets two index/step counter
 * pairs, then fills the table, passing any Throwable to rethrow$ and throwing its result.
 */
package uz.myid.android.sdk.strings;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class IDFlowClient$valueOf {
    public static final byte[] primaryBytes = null;
    public static final byte[] secondaryBytes = null;
    public static int outerIndex;
    public static int outerStep;
    public static int innerIndex;
    public static int innerStep;
    public static final char[] charTable;
    public static final long tableSeed;
    public final HashMap primaryMap;
    public final HashMap secondaryMap;
    public final Bitmap bitmap;
    public final int primaryInt;
    public final long longValue;
    public final int secondaryInt;
    public final int tertiaryInt;

    static {
        try {
            initCipherB();
            // These run after initCipherB, so whatever that call leaves in outerIndex or outerStep
            // is replaced with 0 and 1.
            outerIndex = 0;
            outerStep = 1;
            initCipherA();
            innerIndex = 0;
            innerStep = 1;
            // Character table is read from the embedded ISO-8859-1 bytes.
            char[] table = new char[2156];
            // asCharBuffer takes two bytes per char in big-endian order, so 2156 chars need 4312
            // bytes; with fewer bytes, get throws BufferUnderflowException, which reaches the
            // catch.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2156);
            charTable = table;
            tableSeed = 8896399149401153966L;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
