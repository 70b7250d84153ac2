/*
 * A CountDownTimer with a one-second tick keeps the client it was built for, and static helpers
 * rebuild strings at run time. decodeChars takes a slice of charTable and turns each char into a
 * long through a helper found by reflection. It mixes that long with the position, charKey and the
 * caller's key through a second helper, then calls a third helper that moves a shared LoopState
 * forward. Each helper is taken from MethodCache and resolved only when the cache has no entry.
 * buildString makes a string as a running sum over fallbackBytes. The static block has to fill
 * charTable before decodeChars reads it.
 */
package uz.myid.android.sdk.crypto;

import android.os.CountDownTimer;
import java.nio.ByteBuffer;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import protect.runtime.support.LoopState;
import protect.runtime.support.reflect.MethodCache;
import java.lang.reflect.Method;

public final class DecodeCountdown extends CountDownTimer {

    /**
     * Delta table for buildString; initSeed fills it.
     */
    public static final byte[] fallbackBytes = null;
    public static final int initialState;
    /**
     * Step values for the method-name loop in decodeChars; initKey fills it, and while it is null
     * the loop takes its other starting branch.
     */
    public static final byte[] keyBytes;
    public static int cursor;
    public static int cursorB;
    public static int secondCursor;
    public static int secondCursorB;
    /**
     * 2156 encoded chars; decodeChars reads length of them starting at offset.
     */
    public static final char[] charTable;
    public static final long seedValue;
    /**
     * Client passed to the constructor.
     */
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
            // ISO-8859-1 gives one byte per char, and asCharBuffer reads bytes in big-endian
            // pairs, so filling 2156 chars needs 4312 source bytes.
            char[] cs = new char[2156];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2156);
            charTable = cs;
            seedValue = 5581647381923135867L;
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public static int byteSeed;

    public static int counter;

    /**
     * Passed as the third long argument to the mixing helper for every char.
     */
    public static final long charKey;

    /**
     * Decodes {@code length} characters of {@link #charTable} starting at {@code offset}
     * through reflectively resolved helpers and stores the resulting string in {@code result[0]}.
     */
    public static void decodeChars(char key, int length, int offset, Object[] result) {
        try {
            // The code here never increments state.index; each pass moves forward only through the
            // step helper that gets state as both of its arguments.
            LoopState state = new LoopState();
            long[] decoded = new long[length];
            int written = 0;
            state.index = 0;
            seedValue = (initialState + 63) % 128;
            Throwable failure;
            while (true) {
                int index = state.index;
                // There are two phases. The first fills decoded with one long per char, and once
                // the index reaches length the second phase resets the index and narrows each long
                // into chars.
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // The narrowing cast keeps the low 16 bits, so 0x10041 becomes 0x41.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = state;
                            stepArgs[0] = state;
                            // The cached lookup comes first; resolve, with its longer argument
                            // list, runs only when the cache has no entry for this id.
                            Object stepMethod = MethodCache.lookup(-867986992);
                            if (stepMethod == null) {
                                stepMethod = MethodCache.resolve((char) (TextUtils.getTrimmedLength("") + 35502),
                                        189 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        38 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 1463649163, false,
                                        "e", new Class[]{Object.class, Object.class});
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                initialState = (seedValue + 45) % 128;
                char encoded = charTable[offset + index];
                Object[] charArgs;
                Object charMethod;
                try {
                    charArgs = new Object[]{(int) encoded};
                    charMethod = MethodCache.lookup(-1489919503);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mapped;
                try {
                    if (charMethod == null) {
                        char methodKey = (char) (58284 - KeyEvent.getDeadChar(0, 0));
                        int methodIndex = KeyEvent.getDeadChar(0, 0) + 61;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // The nested comparison gives the sign of complexToFloat(0), which is 0.0,
                        // so the third argument is 32.
                        charMethod = MethodCache.resolve(methodKey, methodIndex,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32, 1011856298, false,
                                "d", new Class[]{intType});
                    }
                    mapped = (Long) ((Method) charMethod).invoke(null, charArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long position = index;
                long charKeyValue = charKey;
                long value;
                try {
                    // The order is mapped, position, charKey, key. It has to match paramTypes
                    // below: three longs and then an int.
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = charKeyValue;
                    mixArgs[1] = position;
                    mixArgs[0] = mapped;
                    Object mixMethod = MethodCache.lookup(-1636950553);
                    if (mixMethod == null) {
                        char nameKey = (char) (21395 - TextUtils.indexOf("", '0'));
                        int nameIndex = 779 - Color.blue(0);
                        int nameFlags = (ViewConfiguration.getFadingEdgeLength() >> 16) + 42;
                        byte zero = (byte) 0;
                        byte zeroByte = (byte) zero;
                        // With zero at 0, current starts at 98, nameLength at 1 and keyIndex at 4.
                        int current = 98 - zeroByte * 3;
                        int nameLength = 1 - (byte) zeroByte * 2;
                        int keyIndex = 4 - zero * 2;
                        byte[] keys = keyBytes;
                        byte[] nameBytes = new byte[nameLength];
                        char savedKey = 0;
                        int savedIndex = 0;
                        int step = 0;
                        int bytePosition = 0;
                        int emitting;
                        // If keyBytes is null, the loop first takes the else branch: current
                        // becomes nameLength plus step, 1 + 98 = 99, and that is written. If
                        // keyBytes is set, 98 is written at once. In both cases one byte fills
                        // nameLength 1, so keys is never indexed.
                        if (keys == null) {
                            savedKey = nameKey;
                            savedIndex = nameIndex;
                            step = current;
                            current = nameLength;
                            emitting = 0;
                        } else {
                            bytePosition = 0;
                            emitting = 1;
                        }
                        // Builds the helper's method name byte by byte from keyBytes
                        while (true) {
                            if (emitting != 0) {
                                written = bytePosition + 1;
                                nameBytes[bytePosition] = (byte) current;
                                if (written == nameLength) {
                                    // The hibyte constructor builds each char as (0 << 8) | (byte
                                    // & 0xff), so every byte maps to a char from 0 to 255.
                                    String name = new String(nameBytes, 0);
                                    Class[] paramTypes = new Class[4];
                                    Class<Long> longType = long.class;
                                    paramTypes[0] = longType;
                                    paramTypes[1] = longType;
                                    paramTypes[2] = longType;
                                    paramTypes[3] = intType;
                                    mixMethod = MethodCache.resolve(nameKey, nameIndex, nameFlags, 84938684, false,
                                            name, paramTypes);
                                    break;
                                }
                                // savedKey and savedIndex keep nameKey and nameIndex through the
                                // step, and the else branch puts them back before the next byte is
                                // written.
                                savedKey = nameKey;
                                savedIndex = nameIndex;
                                step = keys[keyIndex];
                                emitting = 0;
                            } else {
                                bytePosition = written;
                                keyIndex++;
                                current += step;
                                nameKey = savedKey;
                                nameIndex = savedIndex;
                                emitting = 1;
                            }
                        }
                    }
                    value = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // The mixed long is stored at this char's position and is narrowed only in the
                // second phase.
                decoded[index] = value;
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object stepMethod = MethodCache.lookup(-867986992);
                    if (stepMethod == null) {
                        stepMethod = MethodCache.resolve((char) (TextUtils.getCapsMode("", 0, 0) + 35502),
                                TextUtils.getOffsetBefore("", 0) + 189, 37 - android.os.Process.getGidForName(""),
                                1463649163, false, "e", new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    // written is reset so the name loop on a later cache miss starts from position
                    // 0.
                    written = 0;
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflection wraps the helper's exception; rethrow the original one
            Throwable cause = failure.getCause();
            // A failure raised outside Method.invoke, for example by a cache lookup, may have no
            // cause, and then the failure itself is thrown.
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public DecodeCountdown(IDFlowClient2 client, long millisInFuture) {
        // With a 1000 ms interval, onTick fires about once a second until millisInFuture has
        // elapsed, and then onFinish runs.
        super(millisInFuture, 1000L);
        this.owner = client;
    }

    /**
     * Builds a string of {@code count * 2 + 2} bytes from {@link #fallbackBytes} and stores it in {@code result[0]}.
     */
    public static void buildString(byte seed, short start, int count, Object[] result) {
        // Each byte is the previous one plus a table delta minus 18; for example, 99 followed by a
        // delta of 20 gives 101.
        int current = seed * 2 + 99;
        // There are always two more bytes than twice count, so count 3 gives 8 bytes, and at least
        // 2 even when count is 0.
        int length = count * 2 + 2;
        // Deltas are read from fallbackBytes starting at start + 4. A large start or count can run
        // past the end of the 11-entry table and throw ArrayIndexOutOfBoundsException.
        int index = start + 4;
        byte[] bytes = new byte[length];
        byte[] table = fallbackBytes;
        int position;
        if (table == null) {
            current = index++ + current - 18;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The cast to byte keeps the low 8 bits, so a sum of 300 is stored as 44.
            bytes[position] = (byte) current;
            if (++position == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            current = current + delta - 18;
        }
    }

    public static void initSeed() {
        // Delta table that buildString reads at indexes from start + 4 upward.
        fallbackBytes = new byte[]{90, -115, 38, 28, -34, 30, 19, 27, 4, 33, -9};
        byteSeed = 79;
    }

    public static void initKey() {
        // Four step values for decodeChars's name loop. Setting them changes which branch that
        // loop starts in.
        keyBytes = new byte[]{113, 33, -105, -35};
    }
}
