/*
 * Holds one captured frame (a bitmap with its depth, timestamp, width, height and two maps) and
 * carries static routines that turn byte tables and a char table into strings. The two byte tables
 * are filled by initCipherA and initCipherB and read by decodeLabel and decodeString, so those
 * init methods must run before decoding. fillChars maps each charTable entry through methods that
 * MethodResolver looks up by numeric id. It also steps its LoopIndex through another resolved
 * method. callIndex and callIndexNext are static counters that fillChars updates on each pass and
 * uses to pick a branch.
 */
package uz.myid.android.sdk.internal.capture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import guard.runtime.support.LoopIndex;
import guard.runtime.support.reflect.MethodResolver;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances are plain holders: every instance field is final and set only in the constructor.
 */
public final class FrameData {

    /**
     * Byte table read forward by decodeLabel; it stays null until initCipherA runs.
     */
    public static byte[] cipherA;
    /**
     * Byte table read by decodeString, which fillChars also calls while resolving its mixing
     * method; it stays null until initCipherB runs.
     */
    public static byte[] cipherB;
    /**
     * Both counters are only ever written as a non-negative sum taken modulo 128, so they stay
     * within 0 to 127.
     */
    public static int callIndexNext;
    public static int callIndex;
    /**
     * Source characters for fillChars, read at offset minus or offset plus the current position
     * depending on the branch taken for that element.
     */
    public static final char[] charTable;
    /**
     * Passed unchanged as the third argument to the mixing method for every character.
     */
    public static final long seedKey;

    public final HashMap cacheMap;
    public final HashMap detectorsSecondary;
    public final Bitmap bitmap;
    public final int depth;
    public final long timestamp;
    public final int width;
    public final int height;

    /**
     * Stores every argument by reference, so the two maps and the bitmap are shared with the
     * caller and later changes to them show through this frame.
     */
    public FrameData(HashMap cacheMap, Bitmap bitmap, int depth, long timestamp, int width, int height, HashMap detectorsSecondary) {
        this.cacheMap = cacheMap;
        this.detectorsSecondary = detectorsSecondary;
        this.bitmap = bitmap;
        this.depth = depth;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
    }

    // Decodes a string by walking cipherB backwards from the start value.
    public static String decodeString(byte offset, short start, short length) {
        // All three inputs are scaled by three: offset sets the table start, start sets the first
        // byte, and length sets the last index, so the result has 3*length+1 bytes.
        int index = 3 - offset * 3;
        int value = start * 3 + 98;
        int last = length * 3;
        byte[] bytes = new byte[last + 1];
        byte[] table = cipherB;
        int position;
        // With no table, the first byte is instead index minus the start value.
        if (table == null) {
            value = index + -value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) with hibyte 0 maps each byte b to the char b & 0xff, so the
                // output holds only chars 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            // Each byte after the first is the previous one minus the next table entry, so every
            // byte consumes one further entry of cipherB.
            value += -table[index];
        }
    }

    // Builds a string from charTable; each character is passed through reflectively resolved
    // helpers, and the shared counter is advanced by a resolved helper as well.
    public static void fillChars(char key, int length, int offset, Object[] result) {
        try {
            // The position lives in a LoopIndex object rather than a local so the resolved advance
            // method can change it; this code never increments it itself, so both loops end only
            // through that method.
            LoopIndex counter = new LoopIndex();
            // The first pass computes one long per position; the second pass narrows each to a
            // char.
            long[] codes = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                int position = counter.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int charPosition = counter.index;
                        if (charPosition >= length) {
                            String text = new String(chars);
                            // On finishing, callIndexNext is refreshed from callIndex before the
                            // built string is stored in result[0].
                            int ending = callIndex + 61;
                            callIndexNext = ending % 128;
                            if (ending % 2 != 0) {
                                int unused = 28 / 0;
                                result[0] = text;
                                return;
                            }
                            result[0] = text;
                            return;
                        }
                        callIndexNext = (callIndex + 47) % 128;
                        // The cast keeps only the low 16 bits of each computed code.
                        chars[charPosition] = (char) (int) codes[charPosition];
                        try {
                            // Each helper is fetched from MethodResolver's cache by id and
                            // resolved only on a miss; the resolve arguments are constants shifted
                            // by the sign of platform values.
                            Object advance = MethodResolver.cachedMethod(-867986992);
                            if (advance == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                advance = MethodResolver.resolveMethod((char) ((elapsedRealtimeNanos < 0L ? -1
                                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 35501),
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 189,
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 38, 1463649163, false, "e",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, new Object[]{counter, counter});
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                int next = callIndexNext + 33;
                callIndex = next % 128;
                // The parity of the updated sum picks the direction through charTable: an even sum
                // reads offset - position, an odd one reads offset + position.
                if (next % 2 == 0) {
                    char source = charTable[offset - position];
                    long code;
                    try {
                        Object toCode = MethodResolver.cachedMethod(-1489919503);
                        if (toCode == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            toCode = MethodResolver.resolveMethod((char) (58285
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    (android.os.Process.myPid() >> 22) + 61, Color.red(0) + 32, 1011856298, false, "d",
                                    new Class[]{int.class});
                        }
                        // The source char is widened to int and turned into a base Long. That base
                        // is then mixed with the position, seedKey and key to give the code for
                        // this position.
                        Long base = (Long) ((Method) toCode).invoke(null, new Object[]{(int) source});
                        Object mix = MethodResolver.cachedMethod(-1636950553);
                        if (mix == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char mixKey = (char) (21396
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                            int mixOffset = View.combineMeasuredStates(0, 0) + 779;
                            int mixLength = 42 - View.MeasureSpec.getMode(0);
                            mix = MethodResolver.resolveMethod(mixKey, mixOffset, mixLength, 84938684, false,
                                    decodeString((byte) 0, (short) 0, (short) 0),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        code = (Long) ((Method) mix).invoke(null, new Object[]{base, (long) position, seedKey, (int) key});
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    codes[position] = code;
                    try {
                        Object advance = MethodResolver.cachedMethod(-867986992);
                        if (advance == null) {
                            char advanceKey = (char) (ImageFormat.getBitsPerPixel(0) + 35503);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            advance = MethodResolver.resolveMethod(advanceKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 190,
                                    38 - (ViewConfiguration.getTouchSlop() >> 8), 1463649163, false, "e",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, new Object[]{counter, counter});
                        // On success, control returns to the top of the outer loop for the next
                        // position; a failure falls through to the break below.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    char source = charTable[offset + position];
                    long code;
                    try {
                        Object toCode = MethodResolver.cachedMethod(-1489919503);
                        if (toCode == null) {
                            toCode = MethodResolver.resolveMethod((char) (58284
                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                    60 - android.os.Process.getGidForName(""),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32, 1011856298, false, "d",
                                    new Class[]{int.class});
                        }
                        Long base = (Long) ((Method) toCode).invoke(null, new Object[]{(int) source});
                        Object mix = MethodResolver.cachedMethod(-1636950553);
                        if (mix == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char mixKey = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                    + 21396);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int mixOffset = 780 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            int mixLength = 41 - TextUtils.lastIndexOf("", '0', 0, 0);
                            mix = MethodResolver.resolveMethod(mixKey, mixOffset, mixLength, 84938684, false,
                                    decodeString((byte) 0, (short) 0, (short) 0),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        code = (Long) ((Method) mix).invoke(null, new Object[]{base, (long) position, seedKey, (int) key});
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    codes[position] = code;
                    try {
                        Object advance = MethodResolver.cachedMethod(-867986992);
                        if (advance == null) {
                            char advanceKey = (char) (KeyEvent.keyCodeFromString("") + 35502);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            advance = MethodResolver.resolveMethod(advanceKey,
                                    190 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    38 - ExpandableListView.getPackedPositionGroup(0L), 1463649163, false, "e",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, new Object[]{counter, counter});
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is rethrown when present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is passed to sneakyThrow, and whatever that returns
            // is thrown.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by walking cipherA forwards from the start value.
    public static void decodeLabel(short start, short offset, int length, Object[] result) {
        // Start, offset and length give the first byte, the first table index and the size. The
        // result has 2*length+2 bytes; for example, length 3 gives 8 bytes with the last at index
        // 7.
        int value = start * 2 + 99;
        int index = offset + 4;
        int doubled = length * 2;
        byte[] bytes = new byte[doubled + 2];
        int last = doubled + 1;
        byte[] table = cipherA;
        decode: {
            int step;
            int position;
            if (table == null) {
                step = last;
                position = 0;
            } else {
                position = 0;
                // The first byte is the start value itself, written before any table entry is
                // used.
                bytes[position] = (byte) value;
                if (position == last) {
                    break decode;
                }
                step = table[index];
                position++;
            }
            while (true) {
                // Each later byte is the previous one minus the entry read last and a further 18,
                // and the index moves one place per byte.
                value = value + -step - 18;
                index++;
                bytes[position] = (byte) value;
                if (position == last) {
                    break;
                }
                step = table[index];
                position++;
            }
        }
        // As in decodeString, hibyte 0 keeps every char within 0 to 255; the String goes back
        // through result[0] since the method returns void.
        result[0] = new String(bytes, 0);
    }

    /**
     * Must run before decodeLabel reads cipherA; each call replaces the array with a new one
     * holding the same eleven bytes.
     */
    public static void initCipherA() {
        cipherA = new byte[]{0x0b, (byte) 0x90, 0x01, (byte) 0x86, 0x22, (byte) 0xe2, (byte) 0xed, (byte) 0xe5,
                (byte) 0xfc, (byte) 0xdf, 0x09};
    }

    /**
     * Must run before decodeString or fillChars need cipherB; like initCipherA, each call
     * allocates a fresh four-byte array.
     */
    public static void initCipherB() {
        cipherB = new byte[]{0x24, 0x46, (byte) 0xc4, (byte) 0x9c};
    }

}
