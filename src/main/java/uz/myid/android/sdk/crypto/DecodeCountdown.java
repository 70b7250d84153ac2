package uz.myid.android.sdk.crypto;

import android.os.CountDownTimer;
import java.nio.ByteBuffer;

public final class DecodeCountdown extends CountDownTimer {

    public static final byte[] fallbackBytes = null;
    public static final int initialState;
    public static final byte[] keyBytes;
    public static int cursor;
    public static int cursorB;
    public static int secondCursor;
    public static int secondCursorB;
    public static final char[] charTable;
    public static final long seedValue;
    public final IDFlowClient2 owner;

    // Sets up the lookup tables and dispatcher state in a fixed order.
    static {
        try {
            initialState = 0;
            keyBytes = null;
            initFirstStage();
            cursor = 0;
            cursorB = 1;
            initSecondStage();
            secondCursor = 0;
            secondCursorB = 1;
            char[] cs = new char[2156];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2156);
            charTable = cs;
            seedValue = 5581647381923135867L;
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

}
