/*
 * Supplies a model from the host screen through invoke(), and holds static helpers that rebuild
 * strings from byte tables, decipher character strings and compute a four-slot flag result.
 * decodeText and decodeBytesText turn the keyD and keyA tables into bytes by running sums, and the
 * static initializer fills both tables first. The string cipher runs 16 rounds per character pair
 * and resolves its per-round call and its advance call reflectively through MemberCache, loading
 * each only when the cache has no entry. probeEnvironment feeds deciphered names into
 * Class.forName, getMethod and getField, then merges what it reads with the flags through bitwise
 * steps. The slotCounter fields are shared static state that most methods rewrite modulo 128.
 */
package uz.myid.android.sdk.flow.model;

import guard.IntSource;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.d0_2;

import runtime.core.cipher.lookup.MemberCache;
import runtime.core.cipher.CipherState;

import arith.MathOps;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Function that returns the model provided by the host screen.
 */
public final class ViewModelSupplier implements Function0 {
    /**
     * Step table read by decodeBytesText; each stored byte changes the running value by step minus
     * 7.
     */
    public static byte[] keyA = null;
    /**
     * Step table read by decodeText; each stored byte is subtracted from the running value.
     */
    public static byte[] keyD = null;
    /**
     * Shared counters kept in 0..127 by the modulo-128 updates; their values are read only to
     * compute further counter values and the parity branches in the two invoke methods.
     */
    public static int slotCounterB;
    public static int slotCounterC;
    public static int slotCounterY;
    public static int slotCounterZ;
    /**
     * Key characters for the string cipher: keyMask and keyHigh are XORed with a long constant and
     * cut to their low 16 bits, while keyXor and keyLow are passed unchanged as the fourth
     * argument of each round call.
     */
    public static final char keyHigh;
    public static final char keyLow;
    public static final char keyMask;
    public static final char keyXor;
    /**
     * Screen queried by invoke(); it has to be set before invoke() runs, or getModel() is called
     * on null.
     */
    public FlowScreen host;

    static {
        // The tables are filled before the counters and keys so that any decoding done later sees
        // non-null arrays.
        initKeyD();
        slotCounterB = 0;
        slotCounterC = 1;
        initKeyA();
        slotCounterY = 0;
        slotCounterZ = 1;
        keyHigh = '\u9580';
        keyLow = '\u332a';
        keyMask = '\uf64d';
        keyXor = '\uaba6';
    }

    /**
     * Builds a string from the keyD table.
     */
    public static String decodeText(short con, short d1, short d2) {
        // The arguments set the start: reading begins at table index d1 * 4 + 4, the first byte is
        // 107 - d2 * 2, and con fixes the size as 1 - con * 4. So con = -1 yields 5 bytes, the
        // last at position 4, after 4 steps read from the table; with con = 0 the array has one
        // byte and the loop returns before reading the table.
        int index = d1 * 4 + 4;
        int length = con * 4;
        int value = 107 - d2 * 2;
        byte[] out = new byte[1 - length];
        int last = 0 - length;
        byte[] table = keyD;
        int pos = -1;
        // A null table seeds the first byte from index plus con * 4 instead of d2, and moves the
        // start index on by one.
        if (table == null) {
            value = index++ + -last;
        }
        // pos runs from 0 to last; each pass stores the running value as one byte and only then
        // checks whether to stop, so last + 1 bytes are written.
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The hibyte constructor makes each char the unsigned byte value with a zero high
                // byte.
                return new String(out, 0);
            }
            // Each following byte is the previous value minus the next table step; the byte cast
            // keeps only the low 8 bits.
            byte step = table[index];
            index++;
            value += -step;
        }
    }

    /**
     * Deciphers the characters of str pair by pair in 16 rounds and stores the first len
     * characters of the result in out[0].
     */
    public static void invoke(String str, int len, Object[] out) {
        // Wrapped reflective exceptions are unwrapped in the failure path, and every throwable
        // ends in sneakyThrow, so checked failures surface without a throws clause.
        try {
            slotCounterC = (slotCounterB + 91) % 128;
            // Input is consumed two chars at a time; an odd-length string makes the read of the
            // second char run past the array and fail.
            char[] input = str.toCharArray();
            CipherState state = new CipherState();
            char[] output = new char[input.length];
            // state.index tracks the pair position; nothing in this method advances it apart from
            // the reflective call made after each pair.
            state.index = 0;
            char[] block = new char[2];
            label:
            while (true) {
                int pos = state.index;
                if (pos >= input.length) {
                    break;
                }
                slotCounterB = (slotCounterC + 23) % 128;
                block[0] = input[pos];
                pos++;
                block[1] = input[pos];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every
                // round feeds a different value.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        slotCounterB = (slotCounterC + 69) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By operator precedence this is (left + sum) XOR ((left << 4) + key),
                        // where the key is the low 16 bits of keyMask XOR the constant: 0xf64d ^
                        // 0x0262 = 0xf42f.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyMask ^ 0xa858893faa0c0262L);
                        int shifted = left >>> 5;
                        char addend = keyXor;
                        Object[] args;
                        Object method;
                        try {
                            args = new Object[4];
                            args[3] = (int) addend;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // Both half-rounds use the same cache key; once loaded, the method is
                            // reused without building the load arguments.
                            method = MemberCache.cached(-78718646);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char newRight;
                        try {
                            if (method == null) {
                                // For the key-code and repeat-timeout values the platform returns,
                                // the shifts give 0 and indexOf on an empty string gives -1, so
                                // key, offset and length are 18806, 2273 and 35.
                                char key = (char) (18806 - (KeyEvent.getMaxKeyCode() >> 16));
                                int offset = 2272 - TextUtils.indexOf("", '0');
                                int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 35;
                                method = MemberCache.load(key, offset, length, 1613810449, false,
                                        decodeText((byte) 0, (byte) 0, (byte) 0),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // The returned Character becomes the new right half; any other return
                            // type fails the cast and goes to the failure path.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        block[1] = newRight;
                        char current = block[0];
                        // Mirrors the first half-round with roles swapped, using the new right
                        // half and keyHigh, whose low 16 bits after the XOR are 0x9580 ^ 0x0262 =
                        // 0x97e2.
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (keyHigh ^ 0xa858893faa0c0262L);
                        int shiftedRight = newRight >>> 5;
                        char addendRight = keyLow;
                        char newLeft;
                        try {
                            Object[] argsRight = new Object[4];
                            argsRight[3] = (int) addendRight;
                            argsRight[2] = shiftedRight;
                            argsRight[1] = mixedRight;
                            argsRight[0] = (int) current;
                            Object methodRight = MemberCache.cached(-78718646);
                            if (methodRight == null) {
                                // getCapsMode with no requested modes, indexOf of an empty needle
                                // and the trimmed length of an empty string all give 0, so this
                                // builds the same 18806, 2273, 35 triple as the first half-round.
                                char key = (char) (TextUtils.getCapsMode("", 0, 0) + 18806);
                                int offset = 2273 - TextUtils.indexOf("", "");
                                int length = TextUtils.getTrimmedLength("") + 35;
                                methodRight = MemberCache.load(key, offset, length, 1613810449, false,
                                        decodeText((byte) 0, (byte) 0, (byte) 0),
                                        new Class[]{intType, intType, intType, intType});
                            }
                            newLeft = (Character) ((Method) methodRight).invoke(null, argsRight);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        block[0] = newLeft;
                        // round counts up to 16 before the pair is written out.
                        sum -= 40503;
                        round++;
                        slotCounterB = (slotCounterC + 119) % 128;
                        continue;
                    }
                    int at = state.index;
                    // Both halves land at the positions they were read from, so the output keeps
                    // the input's length.
                    output[at] = block[0];
                    output[at + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Loaded with two Object parameters and given state twice; the outer loop
                        // rereads state.index after it returns, so this call is what lets the loop
                        // reach the end of the input.
                        Object method = MemberCache.cached(1729161028);
                        if (method == null) {
                            // The shifted edge slop and the packed-position type of 0 both
                            // evaluate to 0, so key and offset come out as 33232 and 32.
                            method = MemberCache.load((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 33232),
                                    ExpandableListView.getPackedPositionType(0L) + 32,
                                    29 - (android.os.Process.myTid() >> 22), -59837153, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue label;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reflection wraps errors raised inside the called method; the cause is thrown
                // when present so callers see the original exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first len chars are kept; a len larger than the output makes the String
            // constructor throw.
            String result = new String(output, 0, len);
            int next = slotCounterC + 101;
            slotCounterB = next % 128;
            if (next % 2 != 0) {
                int unused = 15 / 0;
                out[0] = result;
                return;
            }
            out[0] = result;
        } catch (Throwable throwable) {
            // Rethrows the caught throwable without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a string from the keyA table and stores it in com[0].
     */
    public static void decodeBytesText(byte con, short offset, byte d1, Object[] com) {
        // Same running-sum scheme as decodeText but adding step - 7: first byte 99 + d1 * 2, start
        // index con * 11 + 4, size 12 - offset * 10. With (1, 1, 1) the first byte is 101, the
        // size is 2, and the second byte is 101 + keyA[15] - 7; with (0, 0, 0) twelve bytes are
        // built from the steps at indexes 4 to 14.
        int value = d1 * 2 + 99;
        int length = offset * 10;
        int index = con * 11 + 4;
        byte[] out = new byte[12 - length];
        int last = 11 - length;
        byte[] table = keyA;
        int pos;
        // A null table seeds the first byte from the start index plus last minus 7 and moves the
        // index past it.
        if (table == null) {
            int start = index;
            pos = 0;
            index++;
            value = start + last - 7;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // The string is handed back through com[0] rather than returned.
                com[0] = new String(out, 0);
                return;
            }
            pos++;
            byte step = table[index];
            index++;
            value = value + step - 7;
        }
    }

    /**
     * Derives flag values from the context, platform checks and the seed; returns four slots.
     */
    public static Object[] probeEnvironment(Context context, int flags, int mask, int seed) {
        // Runs four stages: a context-based adjustment of the flags, a platform check that sets
        // result, a merge of the two, then the slot array with a seed mixed from seed and the
        // clock. Any throwable ends in sneakyThrow.
        try {
            int adjusted;
            if (context != null) {
                Object info;
                try {
                    // zero is 0, so the bitwise terms collapse and the length passed to invoke is
                    // 23 for every flags value: 8786 + 381 gives 9167, and the subtracted product
                    // adds (~0x17) * 381 = -9144.
                    int zero = TextUtils.indexOf("", "", 0);
                    int base = zero * -380 + 8786;
                    int flagsOr = flags ^ 0x17 | flags & 0x17;
                    int notZero = ~zero;
                    int termA = -(-((flagsOr & notZero | flagsOr ^ notZero) * -381));
                    int notZeroAgain = ~zero;
                    int termB = ~(notZeroAgain | 0xffffffe8);
                    int notFlags = ~flags;
                    int termC = ~(notFlags & 0x17 | notFlags ^ 0x17);
                    int sumA = (base & termA) + (base | termA) - ~((~(zero | 0x17) | (termB & termC | termB ^ termC)) * 381) - 1;
                    int termD = -(-(~(notZeroAgain ^ 0x17 | notZeroAgain & 0x17) * 381));
                    Object[] out = new Object[1];
                    invoke("",
                            (sumA ^ termD) + ((termD & sumA) << 1), out);
                    Class<?> type = Class.forName((String) out[0]);
                    // one is 1, and the value from IntSource cancels out: the two terms built from
                    // it differ by 16 whatever it holds, so the length is 756 * 16 - 12078 = 18.
                    int one = -TextUtils.lastIndexOf("", '0', 0);
                    int opaque = IntSource.next();
                    int partA = one * -755 - 12835;
                    int partB = -(-(~(~one | 0xffffffee) * 1512));
                    int partSum = (partA ^ partB) + ((partA & partB) << 1);
                    int notOne = ~one;
                    int partC = ~(notOne & ~0x11 | notOne ^ 0xffffffee);
                    int oneOr = one & 0x11 | one ^ 0x11;
                    int partD = ~(oneOr ^ opaque | oneOr & opaque);
                    int partE = (partC ^ partD | partC & partD) * -756;
                    int notOpaque = ~opaque;
                    Object[] out1 = new Object[1];
                    invoke("",
                            (oneOr & notOpaque | oneOr ^ notOpaque) * 756 + ((partSum & partE) + (partE | partSum)), out1);
                    // Calls the named no-argument method on the context and keeps its return value
                    // as info for the field read below.
                    info = type.getMethod((String) out1[0], null).invoke(context, null);
                } catch (Throwable e) {
                    // Reflection failures are unwrapped to their cause before being rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // lastIndexOf on an empty string returns -1, so the deciphered class name has
                // length 34, and the field name below works out to length 5.
                int nameLength = 33 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] out = new Object[1];
                invoke("",
                        nameLength, out);
                Class<?> type = Class.forName((String) out[0]);
                int fieldLength = 5 - ~-(-TextUtils.lastIndexOf("", '0', 0));
                Object[] out1 = new Object[1];
                invoke("", fieldLength, out1);
                // Takes bit 1 of the named int field of info; bitSign is -1 when it is set and 0
                // otherwise.
                int bit = type.getField((String) out1[0]).getInt(info) & 2;
                int bitSign = (bit | -bit) >> 31;
                int kept = ~bitSign & flags;
                int toggled = bitSign & (flags ^ 1);
                slotCounterY = (slotCounterZ + 13) % 128;
                // Acts as kept OR toggled, so adjusted is flags with bit 0 flipped when that bit
                // is set and flags itself when not; for flags 4 with the bit set, adjusted is 5.
                adjusted = toggled & kept | kept ^ toggled;
            } else {
                // Without a context the flags pass through unchanged, so the later merge takes
                // result.
                adjusted = flags;
            }
            Set entries;
            try {
                // Loads a static no-argument method returning a Set once and then reuses the
                // cached entry; only membership tests on the set follow.
                Object method = MemberCache.cached(-161566601);
                if (method == null) {
                    char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = 1912 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    int length = 25 - View.MeasureSpec.getMode(0);
                    Object[] out = new Object[1];
                    decodeBytesText((byte) 0, (short) 0, (byte) 0, out);
                    method = MemberCache.load(key, offset, length, 1830855212, false, (String) out[0], new Class[0]);
                }
                entries = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The value of this static field is looked up in the set; the second field is
            // consulted only when the first value is absent.
            Object firstField = MemberCache.cached(-646088356);
            if (firstField == null) {
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset = View.combineMeasuredStates(0, 0) + 1912;
                int length = 24 - ExpandableListView.getPackedPositionChild(0L);
                Object[] out = new Object[1];
                decodeBytesText((byte) 0, (short) 0, (byte) 0, out);
                firstField = MemberCache.load(key, offset, length, 1107520263, false, (String) out[0], null);
            }
            int result;
            done: {
                checkVersion: {
                    // If neither value is in the set, the SDK 30 test is skipped; if either is
                    // present and the device runs SDK 30, result is flags unchanged.
                    if (!entries.contains(((Field) firstField).get(null))) {
                        Object secondField = MemberCache.cached(-1478507184);
                        if (secondField == null) {
                            char key = (char) TextUtils.indexOf("", "", 0);
                            int offset = View.MeasureSpec.getSize(0) + 1912;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int length = 26 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            Object[] out = new Object[1];
                            decodeBytesText((byte) 1, (short) 1, (byte) 1, out);
                            secondField = MemberCache.load(key, offset, length, 1017239307, false, (String) out[0], null);
                        }
                        if (!entries.contains(((Field) secondField).get(null))) {
                            break checkVersion;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        slotCounterY = ((slotCounterZ = (slotCounterY + 27) % 128) + 9) % 128;
                        result = flags;
                        break done;
                    }
                }
                int outcome;
                resolved: {
                    failed: {
                        errored: {
                            Exception error;
                            newer: {
                                String expected;
                                String propertyName;
                                try {
                                    // Up to SDK 33 the outcome comes from comparing a deciphered
                                    // expected string with what a reflective call returns for a
                                    // deciphered name; above 33 it comes from the long-valued path
                                    // instead.
                                    if (Build.VERSION.SDK_INT > 33) {
                                        break newer;
                                    }
                                    // mode is 0 and the terms cancel for both parities of flags,
                                    // so the expected string has length 1; the name below works
                                    // out to 521 * ((flags | 0xd) - (flags & ~0xd)) - 6760 = 521 *
                                    // 13 - 6760 = 13.
                                    int mode = View.MeasureSpec.getMode(0);
                                    int modeTerm = mode * 758 - 756;
                                    int notFlags = ~flags;
                                    int flagTerm = (mode ^ notFlags | mode & notFlags) * -757;
                                    int modeOr = 0xfffffffe | mode;
                                    int firstSum = (modeTerm & flagTerm) + (modeTerm | flagTerm) - ~-(-(~(modeOr & flags | modeOr ^ flags) * 1514)) - 1;
                                    int notMode = ~mode;
                                    int maskA = ~(notMode & ~1 | notMode ^ 0xfffffffe);
                                    int maskB = ~(0xfffffffe | notFlags);
                                    int maskC = maskB & maskA | maskA ^ maskB;
                                    int modeOne = mode & 1 | mode ^ 1;
                                    int maskD = ~(modeOne & flags | modeOne ^ flags);
                                    int secondTerm = (maskD & maskC | maskC ^ maskD) * 757;
                                    Object[] out = new Object[1];
                                    invoke("", (firstSum & secondTerm) + (secondTerm | firstSum), out);
                                    expected = (String) out[0];
                                    int velocity = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                    int velocityTerm = velocity * 522;
                                    int maskE = ~(notFlags ^ 0xd | notFlags & 0xd);
                                    int partialSum = (maskE & velocity | velocity ^ maskE) * -1042 + ((velocityTerm & ~0x1a67) + (velocityTerm | 0xffffe598));
                                    int flagsTerm = -(-((flags ^ 0xd | flags & 0xd) * 521));
                                    int notVelocity = ~velocity;
                                    int maskF = ~(notVelocity & ~0xd | notVelocity ^ 0xfffffff2);
                                    int maskG = ~(~velocity | flags);
                                    int maskH = maskF & maskG | maskF ^ maskG;
                                    int velocityOr = velocity & notFlags | notFlags ^ velocity;
                                    int maskI = ~(velocityOr & 0xd | velocityOr ^ 0xd);
                                    Object[] out1 = new Object[1];
                                    invoke("",
                                            (partialSum & flagsTerm) + (partialSum | flagsTerm) - ~-(-((maskI & maskH | maskH ^ maskI) * 521)) - 1, out1);
                                    propertyName = (String) out1[0];
                                } catch (Exception e) {
                                    error = e;
                                    break errored;
                                }
                                Object actual;
                                try {
                                    Object[] args = {propertyName};
                                    Object method = MemberCache.cached(-1158376439);
                                    if (method == null) {
                                        long cpuTime = android.os.Process.getElapsedCpuTime();
                                        char key = (char) (7773
                                                - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                                        int offset = 2361 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        int length = View.combineMeasuredStates(0, 0) + 42;
                                        Object[] out = new Object[1];
                                        decodeBytesText((byte) 1, (short) 1, (byte) 1, out);
                                        method = MemberCache.load(key, offset, length, 562726482, false, (String) out[0],
                                                new Class[]{String.class});
                                    }
                                    // The cached method takes one String; its return value is
                                    // compared with expected through equals, so a null return
                                    // counts as a mismatch.
                                    actual = ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Exception inner) {
                                        error = inner;
                                        break errored;
                                    }
                                }
                                try {
                                    // A match sets outcome to 1; a mismatch leaves through failed,
                                    // where outcome becomes 0.
                                    if (!expected.equals(actual)) {
                                        break failed;
                                    }
                                } catch (Exception e) {
                                    error = e;
                                    break errored;
                                }
                                int counter = slotCounterZ;
                                slotCounterY = ((counter & 0x29) + (counter | 0x29)) % 128;
                                outcome = 1;
                                break resolved;
                            }
                            int counter = slotCounterZ;
                            slotCounterY = ((counter ^ 0x31) + ((counter & 0x31) << 1)) % 128;
                            String propertyName;
                            try {
                                // Color.blue(0) is 0, so the name length is 28.
                                int negBlue = -Color.blue(0);
                                Object[] out = new Object[1];
                                invoke("",
                                        (negBlue ^ 0x1c) + ((negBlue & 0x1c) << 1), out);
                                propertyName = (String) out[0];
                            } catch (Exception e) {
                                error = e;
                                break errored;
                            }
                            int high;
                            int low;
                            try {
                                Object[] args = {propertyName};
                                Object method = MemberCache.cached(-1353204054);
                                if (method == null) {
                                    char key = (char) (39377 - Color.argb(0, 0, 0, 0));
                                    int offset = AndroidCharacter.getMirror('0') + 566;
                                    int length = 37 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    Object[] out = new Object[1];
                                    decodeBytesText((byte) 1, (short) 1, (byte) 1, out);
                                    method = MemberCache.load(key, offset, length, 875146481, false, (String) out[0],
                                            new Class[]{String.class});
                                }
                                // The call must return a Long; combined mixes it with a constant
                                // and flags in 64-bit arithmetic so the two halves below can be
                                // split from it.
                                long longValue = (Long) ((Method) method).invoke(null, args);
                                long constant = 683271871;
                                long factor = -397;
                                long allOnes = -1;
                                long notConstant = constant ^ allOnes;
                                long wideFlags = flags;
                                long notFlags = wideFlags ^ allOnes;
                                long mixed = (notConstant | longValue) ^ allOnes;
                                long combined = 397 * (allOnes ^ (longValue ^ allOnes | constant) | (mixed | wideFlags)) + (factor * mixed + (((notConstant | notFlags) ^ allOnes
                                        | mixed | (notFlags | longValue) ^ allOnes) * factor + (-396 * longValue + 398 * constant))) + 1396330545;
                                int invertedFlags = ~flags;
                                // Precedence makes this the upper 32 bits of combined ANDed with
                                // the whole sum of the two flag-derived products and the constant.
                                high = (int) (combined >> 32) & (~(invertedFlags | 0xccd529cb) | 0x11008000 | ~(0xffaad6bd | flags)) * 497
                                        + ((~(0xddd5a9cb | flags) | ~(invertedFlags | 0xffaad6bd)) * 497 + 1512792468);
                                // The cast keeps the lower 32 bits of combined.
                                low = (int) combined;
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Exception inner) {
                                    error = inner;
                                    break errored;
                                }
                            }
                            int nextInt;
                            try {
                                // A fresh Random draw is mixed into the lower half, so on this
                                // path the outcome is not fixed by the inputs.
                                nextInt = new Random().nextInt();
                            } catch (Exception e) {
                                error = e;
                                break errored;
                            }
                            int notRandom = ~nextInt;
                            int randomMask = ~(notRandom | 0x3fe0b195);
                            int lowMix = low & (randomMask | 0x800b062a) * 84 + ((~(nextInt | 0xc01f4e6a) | 0x6a74f8c0 | randomMask) * -84
                                    + ((~(0x958b073f | notRandom) | 0x2a60b080 | ~(0xc01f4e6a | notRandom) | ~(0x7ff4f9d5 | nextInt))
                                    * -84 - 1905160647));
                            // outcome is high OR lowMix; only whether it is zero matters below.
                            outcome = high & lowMix | high ^ lowMix;
                            // The values drawn here are discarded.
                            IntSource.next();
                            IntSource.next();
                            break resolved;
                        }
                    }
                    // Reached on a mismatch and after any exception caught in the checks above, so
                    // errors count as a zero outcome.
                    outcome = 0;
                }
                // outcomeSign is -1 for a nonzero outcome and 0 for zero; maskSign is -1 when bit
                // 0x20 of mask is set.
                int negOutcome = -outcome;
                int outcomeSign = (outcome & negOutcome | outcome ^ negOutcome) >> 31;
                int maskBit = mask & 0x20;
                int maskSign = (maskBit | -maskBit) >> 31;
                // With bit 0x20 of mask set, result equals flags; otherwise a nonzero outcome
                // gives flags ^ 0xa and a zero outcome gives flags. For flags 1, mask 0 and
                // outcome 1, result is 11.
                int chosen = (outcomeSign & (flags & ~0xa | ~flags & 0xa) | ~outcomeSign & flags) & ~maskSign;
                int flagPart = maskSign & flags;
                result = chosen & flagPart | chosen ^ flagPart;
                int counter = slotCounterZ;
                slotCounterY = (((counter | 0x1b) << 1) - (counter ^ 0x1b)) % 128;
            }
            // diff is flags XOR adjusted; when the context stage changed the flags, merged takes
            // adjusted, otherwise it takes result.
            int diff = ~(flags & adjusted) & (flags | adjusted);
            int negDiff = -diff;
            int diffSign = (diff & negDiff | diff ^ negDiff) >> 31;
            int fromResult = result & ~diffSign;
            int fromAdjusted = adjusted & diffSign;
            int merged = fromResult & fromAdjusted | fromResult ^ fromAdjusted;
            // Slot 0 receives the mixed seed, slot 1 stays null, slot 2 holds the incoming flags
            // and slot 3 the merged value.
            Object[] slots = new Object[4];
            slots[0] = new int[1];
            int[] flagsBox = (int[]) (slots[2] = new int[1]);
            int[] mergedBox = (int[]) (slots[3] = new int[1]);
            // delta is nonzero only when merged differs from flags; that case passes 16 to
            // MathOps.mix as its last argument, otherwise 0.
            int delta = flags ^ merged;
            int negDelta = -delta;
            flagsBox[0] = flags;
            mergedBox[0] = merged;
            slots[1] = null;
            // The clock value makes salt vary between calls.
            int now = (int) SystemClock.elapsedRealtime();
            int timeMask = ~(0xca1f7af4 | now) | 0x3180800b;
            int salt = -(-MathOps.mix(now | 0x398f883b, 496, (timeMask | ~(~now | 0x3def8d3b)) * -496 + (timeMask * 992 - 2041162330),
                    (delta & negDelta | delta ^ negDelta) >> 31 & 0x10));
            // Equals seed + salt, since 2 * (a | b) - (a ^ b) = a + b.
            int seeded = ((seed | salt) << 1) - (seed ^ salt);
            // Three xorshift steps (left 13, unsigned right 17, left 5), each XOR written in
            // bitwise form; for seeded 1 they give 8193, then 8193, then 8193 ^ 262176 = 270369.
            int shifted = seeded << 13 ^ seeded;
            int upper = shifted >>> 17;
            int mixed = ~shifted & upper | ~upper & shifted;
            int mixedShift = mixed << 5;
            ((int[]) slots[0])[0] = (mixed | mixedShift) & ~(mixed & mixedShift);
            return slots;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Fills the step table used by decodeBytesText; run from the static initializer.
     */
    public static void initKeyA() {
        keyA = new byte[]{};
    }

    /**
     * Fills the step table used by decodeText; run first in the static initializer.
     */
    public static void initKeyD() {
        keyD = new byte[]{};
    }

    /**
     * Returns the host's model; the branch is chosen by the parity of slotCounterZ + 93, and only
     * the even branch returns it.
     */
    @Override
    public final Object invoke() {
        int next = slotCounterZ + 93;
        int counter = next % 128;
        slotCounterY = counter;
        if (next % 2 == 0) {
            counter += 49;
            slotCounterZ = counter % 128;
            d0_2 model = host.getModel();
            int after = (slotCounterY = (slotCounterZ + 37) % 128) + 117;
            slotCounterZ = after % 128;
            if (after % 2 == 0) {
                int unused = 6 / 0;
            }
            return model;
        }
        counter += 49;
        slotCounterZ = counter % 128;
        host.getModel();
        slotCounterY = (slotCounterZ + 37) % 128;
        throw null;
    }

    /**
     * Casting to the type variable lets any throwable, checked or not, escape without a throws
     * clause; the RuntimeException return type only lets callers write throw sneakyThrow(t), since
     * the method always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
