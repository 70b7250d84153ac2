/*
 * Turns encoded text into strings and uses those strings as class, method and field names for
 * reflective calls. decrypt and decryptTable each make two passes over one shared state object.
 * For each character they invoke methods fetched through MethodLoader, cached by an integer id and
 * loaded on a miss, store one long per character, and then narrow those longs to chars. values
 * uses both decoders to build two expected objects, walks an array read from an object reached
 * through the Context, parses each element's bytes and compares two values taken from the parse
 * with those objects. It returns a four-slot array whose slot 0 holds an xorshift-mixed int and
 * whose slot 3 holds mode, with its low bit flipped only when an element matched; the decoders and
 * computeValue pass failures out unchecked through sneakyThrow, while values absorbs them.
 */
package uz.myid.android.sdk.reflect;

import app.capture.BitMixer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.idflow.DecryptState;
import app.idflow.TableState;
import app.idflow.reflect.MethodLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import uz.myid.android.sdk.strings.DetectorResults;

/**
 * Holds only static state and static methods, so callers use it without creating an instance.
 */
public final class ReflectHelper extends Throwable {
    /**
     * Read by decodeString after each byte except the last. It is set once from the static
     * initializer through initDecodeKey, but it stays public and can be reassigned, which would
     * change what decodeString produces for outputs longer than one byte.
     */
    public static byte[] decodeKey = null;
    /**
     * XORed with a second fixed constant in decrypt to form the mask applied to each per-character
     * value. Because it is assigned in the static block rather than at its declaration, it is not
     * a compile-time constant.
     */
    public static final long KEY_MASK;
    /**
     * Source characters for decryptTable, read as TABLE[offset + i]. Every caller's offset and
     * length must keep that index inside the array, or the read throws and the error leaves
     * through sneakyThrow.
     */
    public static final char[] TABLE;
    /**
     * Passed unchanged as the third argument to the mixing method for every character decryptTable
     * handles, together with the position and the caller's key.
     */
    public static final long TABLE_KEY;

    static {
        // Runs first, so decodeKey is assigned before any later static code could reach
        // decodeString. The final fields below are set after it, so a decode routine started from
        // inside this block before their assignment would see them as zero.
        initDecodeKey();
        KEY_MASK = -8056015712797689949L;
        TABLE = new char[]{};
        TABLE_KEY = 7451185421031416281L;
    }

    // Builds a string byte by byte, stepping through the decode key.
    public static String decodeString(byte b, byte b2, int size) {
        // The output length is 1 - 4*size, so size must be zero or negative for the array to have
        // a positive length. Every call in this class passes zero, which gives a length of 1.
        int length = 1 - (size * 4);
        // keyIndex is incremented before each key read, so the first read, if there is one, is
        // key[b + 5]. With b = -1, as in every call here, that would be key[4].
        int keyIndex = b + 4;
        int value = b2 + 98;
        byte[] bPoint = new byte[length];
        byte[] key = decodeKey;
        int k = 0;
        // With no key, the start value becomes keyIndex + length, that is b + 5 - 4*size. The loop
        // still reads key after the first byte, so in this case only a one-byte result completes.
        if (key == null) {
            value = keyIndex + length;
        }
        // Each pass stores the running value as a byte and then adds the next key byte to it. The
        // sum is an int, and the byte cast keeps only its low eight bits.
        while (true) {
            bPoint[k] = (byte) value;
            int v = k + 1;
            keyIndex = keyIndex + 1;
            // The length test comes before the key read, so the last byte is written without
            // consuming another key entry.
            if (v == length) {
                // The two-argument String constructor with hibyte zero maps each byte to the char
                // of the same unsigned value, 0 to 255, without any charset decoding.
                return new String(bPoint, 0);
            }
            value += key[keyIndex];
            k = v;
        }
    }

    // Decodes the given text with reflectively resolved helpers; the result is stored in out[0].
    public static void decrypt(String s, int key, Object[] out) {
        // Makes two passes over the same DecryptState: the first fills decoded with one
        // transformed long per input character, and the second narrows those longs to chars.
        // Neither pass increments state.values, even though both use it as their index. The state
        // object handed to the invoked methods is the loop's only source of progress.
        try {
            char[] chars = s.toCharArray();
            // The state carries the caller's key into each reflective call. Both state arguments
            // passed below are this same object, so the called methods share one instance.
            DecryptState state = new DecryptState();
            state.key = key;
            int length = chars.length;
            // Holds one slot per input character. The second pass reads the slots back in the same
            // index order.
            long[] decoded = new long[length];
            state.values = 0;
            // Holds the failure that ended a loop. Every path that reaches the code after the
            // outer loop has assigned it first, which satisfies Java's definite-assignment rule.
            Throwable e;
            while (true) {
                int current = state.values;
                if (current >= chars.length) {
                    char[] result = new char[length];
                    // Resetting the index lets the second pass start again from zero.
                    state.values = 0;
                    while (true) {
                        int position = state.values;
                        if (position >= chars.length) {
                            // The output slot is written only here, after both passes finish. If
                            // anything fails, out[0] keeps whatever the caller stored in it.
                            out[0] = new String(result);
                            return;
                        }
                        // Casting to int and then to char keeps the low 16 bits of the long. For
                        // example, 0x10041 becomes 0x0041.
                        result[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A cached Method for this id is used when there is one. Otherwise
                            // MethodLoader.load is called with a parameter-type array that matches
                            // args, here two Object slots.
                            Object method = MethodLoader.getCached(211319638);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                // keyChar is 1 minus the sign of the timeout: 0 for a positive
                                // timeout, 1 for zero and 2 for a negative value.
                                char keyChar = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // offset is 2151 plus the sign of the uptime, so it is 2152
                                // whenever the uptime is positive.
                                int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2151;
                                int size = View.MeasureSpec.getMode(0) + 30;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                // The name argument comes from decodeString with size zero, so it
                                // is exactly one character long.
                                method = MethodLoader.load(keyChar, offset, size, -1746507507, false,
                                        decodeString(minusOne, (byte) (minusOne & 0x16), zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure in the second pass leaves the inner loop here. The break
                            // that follows the inner loop then sends it to the unwrap step after
                            // the outer loop.
                            e = thrown;
                            break;
                        }
                    }
                    break;
                }
                // current is below chars.length at this point because the length test above exits
                // first.
                char c = chars[current];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // The character is passed as a boxed int so it matches the int.class parameter
                    // type given to load.
                    args[0] = (int) c;
                    Object method = MethodLoader.getCached(2124556742);
                    if (method == null) {
                        char keyChar = (char) ExpandableListView.getPackedPositionType(0L);
                        int offset = Color.argb(0, 0, 0, 0) + 2529;
                        int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 25;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = MethodLoader.load(keyChar, offset, size, -438551651, false, decodeString(minusOne, (byte) (minusOne & 0xf), zero),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The invoked method must return a Long. A null result fails on unboxing
                    // inside this try and is handled like any other failure.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                // The returned value is XORed with KEY_MASK combined with a fixed constant. XOR is
                // its own inverse, so applying the same mask again restores the method's return
                // value.
                decoded[current] = longValue ^ (KEY_MASK ^ 0x46c70b183605c2c5L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Uses the same step id as the second pass and is called once per character.
                    // It receives the state that supplies the loop index.
                    Object method = MethodLoader.getCached(211319638);
                    if (method == null) {
                        // keyChar is (thread priority + 20) >> 6. For the usual priorities from
                        // -20 to 19 the sum is 0 to 39, which gives 0.
                        char keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int offset = 2152 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int size = TextUtils.getTrimmedLength("") + 30;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = MethodLoader.load(keyChar, offset, size, -1746507507, false, decodeString(minusOne, (byte) (minusOne & 0x16), zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // continue skips the break below, so that break is reached only after a
                    // failure in the step call.
                    continue;
                } catch (Throwable thrown) {
                    e = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is rethrown to surface the target's own exception. A throwable with no
            // cause is rethrown as it is.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave a method that has no throws clause. Callers see the
            // original exception type unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes length characters of TABLE starting at offset; the result is stored in out[0].
    public static void decryptTable(char key, int length, int offset, Object[] out) {
        // Has the same two-pass shape as decrypt but uses a TableState, and each character is read
        // from TABLE and goes through two calls. First comes a per-character mapping; then the
        // mapped value is mixed with its position, TABLE_KEY and the caller's key. No mask is
        // applied to the mixed result.
        try {
            TableState state = new TableState();
            // length sets both the array sizes and the loop bound. A negative length throws
            // NegativeArraySizeException before any reflective call is made.
            long[] decoded = new long[length];
            state.values = 0;
            Throwable e;
            while (true) {
                int current = state.values;
                if (current >= length) {
                    char[] result = new char[length];
                    state.values = 0;
                    while (true) {
                        int position = state.values;
                        if (position >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        // Narrows each stored long to its low 16 bits, as in decrypt.
                        result[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // This step id is shared with the load site at the end of the first
                            // pass. Both sites pass the same parameter types.
                            Object method = MethodLoader.getCached(-867986992);
                            if (method == null) {
                                char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 35503);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                // The offset is 189 plus the sign of complexToFloat(0); a zero
                                // complex value converts to 0.0, which gives 189. The size is 38 -
                                // Color.argb(0,0,0,0), which is 38 because fully transparent black
                                // packs to zero.
                                method = MethodLoader.load(keyChar,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 189,
                                        38 - Color.argb(0, 0, 0, 0), 1463649163, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The position is offset plus the loop index, so the characters read are
                // TABLE[offset] through TABLE[offset + length - 1].
                char encodedChar = TABLE[offset + current];
                Object[] args;
                Object method;
                try {
                    // The argument array and the cache lookup get their own try, so a failure here
                    // also ends the loop through the shared error path.
                    args = new Object[]{(int) encodedChar};
                    method = MethodLoader.getCached(-1489919503);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mapped;
                try {
                    if (method == null) {
                        char keyChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 58284);
                        int loadOffset = KeyEvent.keyCodeFromString("") + 61;
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The size argument is 33 minus the sign of the maximum volume, so it is
                        // 32 when that volume is positive.
                        method = MethodLoader.load(keyChar, loadOffset,
                                33 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 1011856298, false, "",
                                new Class[]{intType});
                    }
                    // The mapped value stays boxed as a Long. Reflection unboxes it for the first
                    // long parameter of the mixing method.
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                // The loop index is widened to long because the mixing method declares long for
                // its first three parameters.
                long position = current;
                long tableKey = TABLE_KEY;
                long longValue;
                try {
                    Object[] mixArgs = new Object[4];
                    // The char key is passed as an int to match the fourth parameter type.
                    mixArgs[3] = (int) key;
                    mixArgs[2] = tableKey;
                    mixArgs[1] = position;
                    mixArgs[0] = mapped;
                    Object mixMethod = MethodLoader.getCached(-1636950553);
                    if (mixMethod == null) {
                        // Color.green(0) is 0, so keyChar is 21396.
                        char keyChar = (char) (21396 - Color.green(0));
                        // offset and size both use the window touch slop shifted right by eight.
                        // offset rises by the same amount that size falls, so their sum is always
                        // 821.
                        int loadOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 779;
                        int size = 42 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        // b2 is minusOne + 1, which is 0. With size zero, the name is a single
                        // character.
                        String name = decodeString(minusOne, (byte) (minusOne + 1), zero);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = intType;
                        mixMethod = MethodLoader.load(keyChar, loadOffset, size, 84938684, false, name, types);
                    }
                    longValue = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                // Unlike decrypt, the mixed value is stored without any mask.
                decoded[current] = longValue;
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object stepMethod = MethodLoader.getCached(-867986992);
                    if (stepMethod == null) {
                        // Same step id as the earlier site. Its size argument, -16777178 -
                        // Color.rgb(0,0,0), is also 38 because opaque black is 0xFF000000, which
                        // is -16777216.
                        stepMethod = MethodLoader.load((char) ((ViewConfiguration.getTouchSlop() >> 8) + 35502),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 189,
                                -16777178 - Color.rgb(0, 0, 0), 1463649163, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    continue;
                } catch (Throwable thrown) {
                    e = thrown;
                }
                break;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Replaces decodeKey with a new array on each call. The static initializer calls it once,
     * before any decoding runs.
     */
    public static void initDecodeKey() {
        decodeKey = new byte[]{};
    }

    /**
     * Returns four slots: slot 0 holds an int[1] with a mixed int, slot 1 is null, slot 2 holds an
     * int[1] with mode, and slot 3 holds an int[1] with mode ^ 1 after a match or mode otherwise.
     * A null context or any throwable during the lookup produces the default form.
     */
    public static Object[] values(Context context, int mode, int seed) {
        // Without a context nothing is looked up, and control drops to the default result at the
        // end.
        if (context != null) {
            try {
                // 6910 - ~-x reduces to 6911 - x, since ~-x equals x - 1 for any int.
                int nameKey = 6910 - ~-TextUtils.getOffsetBefore("", 0);
                Object[] out = new Object[1];
                decrypt("",
                        nameKey, out);
                String firstText = (String) out[0];
                // Declared before the try so they stay in scope after it. The try either assigns
                // them or throws to the outer catch, so every later read sees assigned values.
                int notMode;
                int notModeAgain;
                Object expectedFirst;
                try {
                    // The decoded text is the single constructor argument for the class whose name
                    // is decoded below.
                    Object[] ctorArgs = {firstText};
                    int noise = -View.getDefaultSize(0, 0);
                    // The mixed bitwise forms from here on reduce to additions. (a ^ b) + ((a & b)
                    // << 1), ((a | b) << 1) - (a ^ b) and (a & b) + (a | b) each equal a + b, and
                    // x - ~y - 1 equals x + y, all with ordinary int wraparound. The results are
                    // ints built from runtime values and mode.
                    int scaled = noise * -919 - 34922;
                    int notNoise = ~noise;
                    int noiseMask = notNoise ^ 0xffffffd9 | notNoise & ~0x26;
                    int maskNorMode = ~(noiseMask ^ mode | noiseMask & mode);
                    // The complement of mode is computed here and reused in several later blocks.
                    notMode = ~mode;
                    int modeMask = 0xffffffd9 ^ notMode | ~0x26 & notMode;
                    int modeMaskNorNoise = ~(modeMask ^ noise | modeMask & noise);
                    int firstProduct = -(-((maskNorMode ^ modeMaskNorNoise | modeMaskNorNoise & maskNorMode) * 920));
                    int firstSum = (scaled ^ firstProduct) + ((firstProduct & scaled) << 1);
                    int notNoiseMask = ~noiseMask;
                    int noiseNorMode = ~(notNoise ^ notMode | notNoise & notMode);
                    int secondProduct = -(-((notNoiseMask & noiseNorMode | notNoiseMask ^ noiseNorMode) * 920));
                    int notNoiseAgain = ~noise;
                    int noiseMaskAgain = notNoiseAgain & ~0x26 | notNoiseAgain ^ 0xffffffd9;
                    notModeAgain = ~mode;
                    int maskNorNotMode = ~(noiseMaskAgain & notModeAgain | noiseMaskAgain ^ notModeAgain);
                    int noiseBit = notNoise & 0x26 | notNoise ^ 0x26;
                    int bitNorMode = ~(noiseBit & mode | noiseBit ^ mode);
                    int combined = maskNorNotMode & bitNorMode | maskNorNotMode ^ bitNorMode;
                    int plainMask = ~0x26 & noise | 0xffffffd9 ^ noise;
                    int plainNorMode = ~(plainMask & mode | plainMask ^ mode);
                    // length is the character count passed to decryptTable. It depends on mode, so
                    // a different mode reads a different span of TABLE.
                    int length = (firstSum & secondProduct) + (secondProduct | firstSum) - ~-(-((combined & plainNorMode | combined ^ plainNorMode) * 920)) - 1;
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    int scaledLast = lastIndexOf * -167;
                    int lastSum = (scaledLast ^ 0xffffff59) + ((scaledLast & ~0xa6) << 1);
                    int notLast = ~lastIndexOf;
                    int lastNorOne = ~(notLast ^ 0xfffffffe | notLast & ~1);
                    int oneNorNotMode = ~(0xfffffffe ^ notModeAgain | ~1 & notModeAgain);
                    int thirdProduct = -(-((lastNorOne ^ oneNorNotMode | oneNorNotMode & lastNorOne) * 168));
                    int partialSum = (lastSum & thirdProduct) + (thirdProduct | lastSum);
                    int lastMask = notLast ^ 0xfffffffe | notLast & ~1;
                    int fourthProduct = -(-(~(lastMask & mode | lastMask ^ mode) * 168));
                    int lastNorNotMode = ~(notLast ^ notMode | notLast & notMode);
                    int lastNorBit = ~(notLast ^ 1 | notLast & 1);
                    int lastMaskAgain = 0xfffffffe ^ lastIndexOf | ~1 & lastIndexOf;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The key is 3680 whenever elapsed realtime is positive and 3681 when it is
                    // zero.
                    char tableKey = (char) (3681 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    Object[] className = new Object[1];
                    // The offset is another mode-dependent sum built with the same identities. The
                    // resulting name goes to Class.forName and is instantiated through its String
                    // constructor.
                    decryptTable(tableKey, length, (lastNorNotMode & lastNorBit | lastNorNotMode ^ lastNorBit | ~(lastMaskAgain & mode | lastMaskAgain ^ mode)) * 168 + ((partialSum ^ fourthProduct) + ((fourthProduct & partialSum) << 1)),
                            className);
                    // getDeclaredConstructor also finds non-public constructors, but newInstance
                    // still checks access, so an inaccessible one throws and ends the lookup.
                    expectedFirst = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable e) {
                    // This is the same one-level unwrap as in decrypt, so the constructor's own
                    // exception, not the reflective wrapper, reaches the outer catch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int degreeSign = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                int degreeScaled = degreeSign * 483 + 7502;
                int notDegree = ~degreeSign;
                int degreeNorMask = ~(notDegree ^ 0xffffffe0 | notDegree & ~0x1f);
                int notDegreeAgain = ~degreeSign;
                int degreeNorNotMode = ~(notDegreeAgain & notMode | notDegreeAgain ^ notMode);
                int degreeProduct = -(-((degreeNorNotMode & degreeNorMask | degreeNorMask ^ degreeNorNotMode) * -241));
                int degreeSum = (degreeScaled ^ degreeProduct) + ((degreeScaled & degreeProduct) << 1);
                int degreeMaskProduct = -(-((degreeSign ^ 0x1f | degreeSign & 0x1f) * -482));
                int degreeTotal = (degreeSum & degreeMaskProduct) + (degreeMaskProduct | degreeSum);
                int degreeNor = ~(degreeSign | 0xffffffe0);
                int notDegreeNor = ~(notDegree ^ notModeAgain | notDegree & notModeAgain | 0x1f);
                int degreeRest = (degreeNor & notDegreeNor | degreeNor ^ notDegreeNor) * 241;
                // 36 - ~-m equals 37 - m, where m is the low byte of the meta-state mask,
                // sign-extended by the byte cast.
                int secondOffset = 36 - ~-(byte) KeyEvent.getModifierMetaStateMask();
                float complexToFloat = TypedValue.complexToFloat(0);
                int floatSign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                int floatScaled = floatSign * -947;
                int floatSum = (floatScaled ^ 0x1a68b2c) + ((floatScaled & 0x1a68b2c) << 1);
                int notFloat = ~floatSign;
                int floatModeNor = ~(0xffff8e03 | mode);
                int floatProduct = (notFloat ^ floatModeNor | floatModeNor & notFloat) * -948;
                int floatMask = notFloat ^ 0xffff8e03 | notFloat & ~0x71fc;
                int floatPartial = (floatSum & floatProduct) + (floatProduct | floatSum) - ~-(-(~(floatMask & notMode | floatMask ^ notMode) * -948)) - 1;
                int floatRest = (floatSign ^ 0xffff8e03 | floatSign & ~0x71fc) * 948;
                Object[] secondName = new Object[1];
                // The key, length and offset for the second text come from three separate
                // computations. In the length, ((a | b) << 1) - (a ^ b) is degreeTotal +
                // degreeRest.
                decryptTable((char) ((floatPartial & floatRest) + (floatPartial | floatRest)), ((degreeTotal | degreeRest) << 1) - (degreeRest ^ degreeTotal), secondOffset, secondName);
                String secondText = (String) secondName[0];
                Object expectedSecond;
                try {
                    Object[] ctorArgs = {secondText};
                    // 37 - ~-(-c) is 38 + c. With c = Color.blue(0), which is 0, 38 characters are
                    // read.
                    int blueLength = 37 - ~-(-Color.blue(0));
                    int blueOffset = -TextUtils.lastIndexOf("", '0', 0, 0) - 1;
                    int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] className = new Object[1];
                    // (s & 0xe60) + (s | 0xe60) is s + 0xe60, that is 3680 plus the shifted edge
                    // slop.
                    decryptTable((char) ((edgeSlop & 0xe60) + (edgeSlop | 0xe60)), blueLength, blueOffset, className);
                    expectedSecond = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object provider;
                try {
                    int emptyIndex = -TextUtils.indexOf("", "", 0, 0);
                    int token = DetectorResults.nextValue();
                    int indexScaled = emptyIndex * 934;
                    int notIndex = ~emptyIndex;
                    int notToken = ~token;
                    int indexNorToken = ~(notIndex ^ notToken | notIndex & notToken);
                    int indexSum = ((indexScaled | 0xfd73c604) << 1) - (indexScaled ^ 0xfd73c604)
                            - ~-(-((0xffff4cd8 ^ indexNorToken | indexNorToken & ~0xb327) * -933)) - 1;
                    int tokenNor = ~(~token | 0xffff4cd8);
                    int indexNor = ~(0xffff4cd8 ^ emptyIndex | ~0xb327 & emptyIndex);
                    int indexProduct = (tokenNor ^ indexNor | tokenNor & indexNor) * 933;
                    Object[] className = new Object[1];
                    decrypt("",
                            ((indexSum | indexProduct) << 1) - (indexProduct ^ indexSum) - ~(~(emptyIndex & 0xb327 | emptyIndex ^ 0xb327) * 933) - 1, className);
                    // The class and the method name are both decoded. getMethod with null
                    // parameter types looks up a public method that takes no arguments.
                    Class<?> type = Class.forName((String) className[0]);
                    int lastIndex = -TextUtils.lastIndexOf("", '0');
                    Object[] methodName = new Object[1];
                    decrypt("",
                            (lastIndex ^ 0x4d04) + ((lastIndex & 0x4d04) << 1), methodName);
                    // The method is invoked on the context, so the decoded class must be one the
                    // context is an instance of, or invoke throws IllegalArgumentException.
                    provider = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object providerArg;
                try {
                    int fadeLength = ViewConfiguration.getFadingEdgeLength() >> 16;
                    int fadeScaled = fadeLength * 71;
                    int fadeSum = (fadeScaled ^ 0xffcfb67d) + ((fadeScaled & ~0x304982) << 1);
                    int notFade = ~fadeLength;
                    int fadeNor = ~(notFade | 0xb327);
                    int modeNor = ~(mode ^ 0xb327 | mode & 0xb327);
                    int fadeProduct = -(-((fadeNor ^ modeNor | fadeNor & modeNor) * -140));
                    int fadeMask = fadeLength | 0xb327;
                    int notFadeNor = ~(notFade & 0xb327 | notFade ^ 0xb327);
                    int maskNorFade = ~(0xffff4cd8 ^ fadeLength | ~0xb327 & fadeLength);
                    int fadeCombined = notFadeNor ^ maskNorFade | notFadeNor & maskNorFade;
                    int fadeNorMode = ~(fadeLength & mode | fadeLength ^ mode);
                    Object[] className = new Object[1];
                    decrypt("",
                            ~(fadeMask ^ mode | fadeMask & mode) * 70 + ((fadeSum & fadeProduct) + (fadeSum | fadeProduct))
                            - ~-(-((fadeNorMode & fadeCombined | fadeCombined ^ fadeNorMode) * 70)) - 1, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                    Object[] methodName = new Object[1];
                    decrypt("",
                            (bitsPerPixel & 0xa8c) + (bitsPerPixel | 0xa8c), methodName);
                    // A second no-argument call on the context. Its result is passed as the String
                    // argument of the lookup below, so at runtime it must be a String or null.
                    providerArg = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object info;
                try {
                    Object[] lookupArgs = new Object[2];
                    // Boxed as an Integer to match the int parameter, and passed through as it
                    // stands.
                    lookupArgs[1] = 64;
                    lookupArgs[0] = providerArg;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // Negating the sign gives -1 for positive friction, so the key argument below
                    // is 0x3bb8 - 1.
                    int frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decrypt("",
                            (frictionSign & 0x3bb8) + (frictionSign | 0x3bb8), className);
                    Class<?> type = Class.forName((String) className[0]);
                    int lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0);
                    int lastScaled = lastIndex * -1335 - 28304812;
                    int lastNorMode = ~(lastIndex ^ mode | lastIndex & mode);
                    int lastProduct = (0xffff5a3b ^ lastNorMode | ~0xa5c4 & lastNorMode) * -668;
                    int lastSum = (lastScaled ^ lastProduct) + ((lastScaled & lastProduct) << 1) - ~((~(0xffff5a3b ^ mode | ~0xa5c4 & mode) | lastIndex) * 1336) - 1;
                    int lastOrMode = lastIndex | mode;
                    int lastRest = -(-((lastOrMode & ~0xa5c4 | lastOrMode ^ 0xffff5a3b) * 668));
                    Object[] methodName = new Object[1];
                    decrypt("",
                            ((lastSum | lastRest) << 1) - (lastSum ^ lastRest), methodName);
                    // The two-parameter method is invoked on provider with providerArg and the
                    // boxed int. Its result, info, is the object whose field is read below.
                    info = type.getMethod((String) methodName[0], String.class, int.class).invoke(provider, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // The sign of the converted value is added to 30, so a result of 0.0 gives a
                // length of 30.
                int fieldLength = (degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1) + 30;
                int measuredSize = View.MeasureSpec.getSize(0);
                int sizeScaled = measuredSize * -495 - 34155;
                int notSize = ~measuredSize;
                int sizeProduct = (~(notSize ^ 0xffffffba | notSize & ~0x45) | ~(~measuredSize | mode)) * 992;
                int sizeSum = ((sizeScaled | sizeProduct) << 1) - (sizeScaled ^ sizeProduct);
                int sizeNor = ~(notSize | 0xffffffba);
                int sizeNorMode = ~(notSize & mode | notSize ^ mode);
                int sizeOrMode = measuredSize & notModeAgain | notModeAgain ^ measuredSize;
                int sizeRest = -(-((~(sizeOrMode & 0x45 | sizeOrMode ^ 0x45) | (sizeNor & sizeNorMode | sizeNor ^ sizeNorMode)) * -496));
                int fieldOffset = (mode ^ 0x45 | mode & 0x45) * 496 + ((sizeSum & sizeRest) + (sizeRest | sizeSum));
                byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                int fieldToken = DetectorResults.nextValue();
                int metaScaled = metaMask * -209;
                int metaSum = ((metaScaled | 0xff44b547) << 1) - (metaScaled ^ 0xff44b547);
                int notMeta = ~metaMask;
                int metaProduct = -(-(~(notMeta ^ 0xffff1a96 | notMeta & ~0xe569) * 210));
                int metaTotal = (metaSum ^ metaProduct) + ((metaSum & metaProduct) << 1);
                int metaTokenProduct = -(-((~(notMeta ^ fieldToken | notMeta & fieldToken) | ~(0xffff1a96 | ~fieldToken)) * 210));
                int notFieldToken = ~fieldToken;
                int metaOrToken = notMeta ^ notFieldToken | notFieldToken & notMeta;
                int metaNor = ~(metaOrToken ^ 0xe569 | metaOrToken & 0xe569);
                int metaMaskOr = 0xffff1a96 ^ metaMask | metaMask & ~0xe569;
                int metaMaskNor = ~(metaMaskOr & fieldToken | metaMaskOr ^ fieldToken);
                Object[] holderName = new Object[1];
                // The char key combines the meta mask with the value fetched from DetectorResults
                // just above. The decoded string names the class whose public field is read next.
                decryptTable((char) ((metaNor & metaMaskNor | metaNor ^ metaMaskNor) * 210 + ((metaTotal & metaTokenProduct) + (metaTotal | metaTokenProduct))), fieldLength, fieldOffset, holderName);
                // holderType only supplies the Field. getField finds public fields, including
                // inherited ones, and get(info) needs info to be an instance of that class.
                Class<?> holderType = Class.forName((String) holderName[0]);
                int tapTimeout = ViewConfiguration.getDoubleTapTimeout() >> 16;
                int tapToken = DetectorResults.nextValue();
                int tapScaled = tapTimeout * -501 + 20993711;
                int tapTokenNor = ~(0xffff5cf6 ^ tapToken | ~0xa309 & tapToken);
                int tapNor = ~(tapTimeout ^ 0xa309 | tapTimeout & 0xa309);
                int tapProduct = (tapTokenNor ^ tapNor | tapNor & tapTokenNor) * -502;
                int tapSum = (tapScaled ^ tapProduct) + ((tapScaled & tapProduct) << 1);
                int tapMask = 0xffff5cf6 | ~tapToken;
                int tapMaskProduct = ~(tapMask & tapTimeout | tapMask ^ tapTimeout) * -502;
                int tapTotal = (tapSum ^ tapMaskProduct) + ((tapMaskProduct & tapSum) << 1);
                int notTap = ~tapTimeout;
                int notTapNor = ~(notTap & tapToken | notTap ^ tapToken);
                int tapRest = -(-((~0xa309 & notTapNor | 0xffff5cf6 ^ notTapNor) * 502));
                Object[] fieldName = new Object[1];
                decrypt("", (tapTotal & tapRest) + (tapRest | tapTotal), fieldName);
                // The field value is cast to Object[]. A null value makes entries.length throw,
                // and the outer catch turns that into the default result.
                Object[] entries = (Object[]) holderType.getField((String) fieldName[0]).get(info);
                // count is fixed before the loop, so the array is walked once, in index order.
                int count = entries.length;
                int index = 0;
                // Each entry is parsed and compared with the two expected values.
                while (index < count) {
                    // The first matching entry returns at once, so later entries are never parsed.
                    Object entry = entries[index];
                    int green = Color.green(0);
                    int greenNorMode = ~(green ^ mode | green & mode);
                    int notGreen = ~green;
                    int gid = -(-android.os.Process.getGidForName(""));
                    char entryKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    Object[] entryName = new Object[1];
                    // The offset argument (gid ^ 0x64) + ((gid & 0x64) << 1) is gid + 100. With
                    // green = Color.green(0), which is 0, the term green * 673 - 6715 is -6715, so
                    // the rest of the length depends only on mode.
                    decryptTable(entryKey, (~(0xfffffffa ^ green | green & ~5) | ~(0xfffffffa ^ notMode | ~5 & notMode)) * 672 + ((~(notGreen & notModeAgain
                            | notGreen ^ notModeAgain) | ~(mode ^ 5 | mode & 5)) * -672 + ((greenNorMode & 5 | greenNorMode ^ 5) * 672 + (green * 673 - 6715))),
                            (gid ^ 0x64) + ((gid & 0x64) << 1), entryName);
                    String entryText = (String) entryName[0];
                    Object factory;
                    try {
                        // The decoded entryText is the only argument to the factory method. invoke
                        // receives null as the receiver, so that method must be static.
                        Object[] factoryArgs = {entryText};
                        int repeatDelay = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] className = new Object[1];
                        decrypt("",
                                (repeatDelay ^ 0x2e57) + ((repeatDelay & 0x2e57) << 1), className);
                        Class<?> type = Class.forName((String) className[0]);
                        int gidValue = -android.os.Process.getGidForName("");
                        Object[] methodName = new Object[1];
                        decrypt("",
                                (gidValue ^ 0xc22e) + ((gidValue & 0xc22e) << 1), methodName);
                        factory = type.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        // 27 - ~d equals 28 + d, where d is the dead-char result. dataOffset below
                        // is the shifted edge slop plus 104.
                        int dataLength = 27 - ~KeyEvent.getDeadChar(0, 0);
                        int edgeSlop = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                        int dataOffset = (edgeSlop ^ 0x68) + ((edgeSlop & 0x68) << 1);
                        byte metaByte = (byte) KeyEvent.getModifierMetaStateMask();
                        int byteScaled = metaByte * 483 - -10156740;
                        int byteNor = ~(~metaByte | 0xffff5c0d);
                        int notByte = ~metaByte;
                        int byteOrMode = notByte ^ notMode | notByte & notMode;
                        int notByteOrMode = ~byteOrMode;
                        int byteProduct = -(-((byteNor ^ notByteOrMode | byteNor & notByteOrMode) * -241));
                        int byteSum = (byteScaled ^ byteProduct) + ((byteProduct & byteScaled) << 1);
                        int byteMaskProduct = -(-((metaByte ^ 0xa3f2 | metaByte & 0xa3f2) * -482));
                        int byteTotal = (byteSum ^ byteMaskProduct) + ((byteSum & byteMaskProduct) << 1);
                        int byteMaskNor = ~(0xffff5c0d ^ metaByte | metaByte & ~0xa3f2);
                        int byteModeNor = ~(byteOrMode & 0xa3f2 | byteOrMode ^ 0xa3f2);
                        int byteRest = (byteModeNor & byteMaskNor | byteMaskNor ^ byteModeNor) * 241;
                        Object[] className = new Object[1];
                        decryptTable((char) ((byteTotal & byteRest) + (byteTotal | byteRest)), dataLength, dataOffset, className);
                        Class<?> type = Class.forName((String) className[0]);
                        int emptyIndex = -(-TextUtils.indexOf("", ""));
                        Object[] methodName = new Object[1];
                        decrypt("",
                                (emptyIndex ^ 0x7415) + ((emptyIndex & 0x7415) << 1), methodName);
                        // A no-argument method on the entry returns its bytes. The cast requires
                        // that result to be a byte[].
                        encoded = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The bytes are wrapped in a stream because the parse method below takes an
                    // InputStream.
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    try {
                        Object[] parseArgs = {stream};
                        int repeatDelay = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        int token = DetectorResults.nextValue();
                        int delayScaled = repeatDelay * 758;
                        int notToken = ~token;
                        int delaySum = (notToken & repeatDelay | repeatDelay ^ notToken) * -757 + (((delayScaled | 0xff772714) << 1) - (delayScaled ^ 0xff772714));
                        int delayProduct = ~(0xffffd1a8 ^ repeatDelay | ~0x2e57 & repeatDelay | token) * 1514;
                        int delayNor = ~(~repeatDelay | 0xffffd1a8);
                        int notTokenAgain = ~token;
                        int tokenNor = ~(0xffffd1a8 ^ notTokenAgain | ~0x2e57 & notTokenAgain);
                        int delayMask = repeatDelay & 0x2e57 | repeatDelay ^ 0x2e57;
                        Object[] className = new Object[1];
                        decrypt("",
                                ((delaySum | delayProduct) << 1) - (delaySum ^ delayProduct)
                                - ~-(-((~(delayMask & token | delayMask ^ token) | (delayNor & tokenNor | delayNor ^ tokenNor)) * 757)) - 1, className);
                        Class<?> type = Class.forName((String) className[0]);
                        int emptyIndex = -(-TextUtils.indexOf("", "", 0));
                        // 131 - ~-s equals 132 - s, where s is the shifted edge slop. The length
                        // (e & 0x13) + (e | 0x13) passed below is e + 19.
                        int nameOffset = 131 - ~-(ViewConfiguration.getEdgeSlop() >> 16);
                        char methodKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] methodName = new Object[1];
                        decryptTable(methodKey, (emptyIndex & 0x13) + (emptyIndex | 0x13), nameOffset, methodName);
                        // The method is invoked on factory, so the parse method is an instance
                        // method of the factory's class.
                        parsed = type.getMethod((String) methodName[0], InputStream.class).invoke(factory, parseArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object firstValue;
                    try {
                        int nameLength = 34 - ~-(-TextUtils.indexOf("", '0'));
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int uptimeSign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                        int token = DetectorResults.nextValue();
                        int uptimeScaled = uptimeSign * 495;
                        int uptimeSum = (uptimeScaled ^ 0xfffedf22) + ((uptimeScaled & ~0x120dd) << 1);
                        int uptimeProduct = -(-((uptimeSign ^ 0xffffff69 | uptimeSign & ~0x96) * -988));
                        int uptimePartial = (uptimeSum & uptimeProduct) + (uptimeProduct | uptimeSum);
                        int notUptime = ~uptimeSign;
                        int uptimeMask = notUptime & 0x96 | notUptime ^ 0x96;
                        int notToken = ~token;
                        int maskProduct = (uptimeMask & notToken | uptimeMask ^ notToken) * 494;
                        int uptimeTotal = (uptimePartial & maskProduct) + (maskProduct | uptimePartial);
                        int notUptimeAgain = ~uptimeSign;
                        int notTokenAgain = ~token;
                        int uptimeRest = (~(uptimeSign & 0x96 | uptimeSign ^ 0x96)
                                | (~(notTokenAgain & 0x96 | notTokenAgain ^ 0x96) | ~(notUptimeAgain & ~0x96 | notUptimeAgain ^ 0xffffff69))) * 494;
                        int rgb = Color.rgb(0, 0, 0);
                        Object[] className = new Object[1];
                        // ((rgb | k) << 1) - (rgb ^ k) is rgb + k. Color.rgb(0,0,0) is 0xFF000000,
                        // so the char key is the low 16 bits of 0x100ed8b - 0x1000000, which is
                        // 0xed8b.
                        decryptTable((char) (((rgb | 0x100ed8b) << 1) - (rgb ^ 0x100ed8b)), nameLength, (uptimeTotal ^ uptimeRest) + ((uptimeRest & uptimeTotal) << 1),
                                className);
                        Class<?> type = Class.forName((String) className[0]);
                        int afterOffset = -(-TextUtils.getOffsetAfter("", 0));
                        Object[] methodName = new Object[1];
                        // The key is afterOffset + 0xbe8b, by the same sum identity.
                        decrypt("",
                                (afterOffset ^ 0xbe8b) + ((afterOffset & 0xbe8b) << 1), methodName);
                        firstValue = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // An entry is accepted if its first value equals expectedFirst, or, failing
                    // that, if its second value equals expectedSecond. The second value is
                    // computed only when the first test fails, and equals is always called on the
                    // expected objects.
                    if (!expectedFirst.equals(firstValue)) {
                        Object secondValue;
                        try {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int nanosSign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                            int nanosScaled = nanosSign * 399 + 13167;
                            int notNanos = ~nanosSign;
                            int nanosNor = ~(notNanos & 0x21 | notNanos ^ 0x21);
                            int nanosMaskNor = ~(0xffffffde | nanosSign);
                            int nanosCombined = nanosNor & nanosMaskNor | nanosNor ^ nanosMaskNor;
                            int modeNor = ~(0xffffffde ^ mode | ~0x21 & mode);
                            int nanosProduct = (nanosCombined & modeNor | nanosCombined ^ modeNor) * 398;
                            int notModeNor = ~(0xffffffde ^ notModeAgain | ~0x21 & notModeAgain);
                            int notNanosNor = ~(~nanosSign | 0x21);
                            int nanosMixed = notModeNor & notNanosNor | notModeNor ^ notNanosNor;
                            int nanosNorMask = ~(nanosSign | 0xffffffde);
                            int nameLength = (nanosSign ^ 0x21 | nanosSign & 0x21) * -1194 + ((nanosScaled & nanosProduct) + (nanosScaled | nanosProduct))
                                    - ~((nanosNorMask & nanosMixed | nanosMixed ^ nanosNorMask) * 398) - 1;
                            int doubleTap = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            int doubleTapScaled = doubleTap * 273;
                            int doubleTapSum = (doubleTapScaled ^ 0xffff6027) + ((doubleTapScaled & ~0x9fd8) << 1);
                            int notDoubleTap = ~doubleTap;
                            int doubleTapMask = notDoubleTap & ~0x97 | notDoubleTap ^ 0xffffff68;
                            int doubleTapProduct = -(-((~(doubleTapMask & notMode | doubleTapMask ^ notMode) | ~(doubleTap ^ 0x97 | doubleTap & 0x97 | mode)) * -272));
                            int notDoubleTapAgain = ~doubleTap;
                            int doubleTapNor = ~(notDoubleTapAgain ^ 0x97 | notDoubleTapAgain & 0x97);
                            int doubleTapNorMode = ~(notDoubleTapAgain & mode | notDoubleTapAgain ^ mode);
                            int doubleTapTotal = (doubleTapNorMode & doubleTapNor | doubleTapNor ^ doubleTapNorMode) * -272 + (((doubleTapSum | doubleTapProduct) << 1) - (doubleTapProduct ^ doubleTapSum));
                            int doubleTapModeNor = ~(doubleTap & mode | doubleTap ^ mode);
                            int doubleTapRest = (doubleTapModeNor & 0x97 | doubleTapModeNor ^ 0x97) * 272;
                            // The key is 60811 plus the jump-tap timeout shifted right by sixteen.
                            char classKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 60811);
                            Object[] className = new Object[1];
                            decryptTable(classKey, nameLength, (doubleTapTotal & doubleTapRest) + (doubleTapRest | doubleTapTotal), className);
                            Class<?> type = Class.forName((String) className[0]);
                            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                            int groupScaled = packedPositionGroup * -337 - -16536081;
                            int notGroup = ~packedPositionGroup;
                            int groupNorMode = ~(notGroup ^ notMode | notGroup & notMode);
                            int groupNor = ~(0xffff4174 | packedPositionGroup);
                            int groupProduct = (groupNorMode ^ groupNor | groupNorMode & groupNor | ~(packedPositionGroup ^ mode | packedPositionGroup & mode))
                                    * -338;
                            int groupSum = (groupScaled ^ groupProduct) + ((groupScaled & groupProduct) << 1);
                            int groupMaskProduct = ~(notGroup ^ 0xbe8b | notGroup & 0xbe8b) * 338;
                            int groupTotal = ((groupSum | groupMaskProduct) << 1) - (groupMaskProduct ^ groupSum);
                            int groupNotModeNor = ~(notGroup & notModeAgain | notGroup ^ notModeAgain);
                            int groupMask = packedPositionGroup | 0xbe8b;
                            int groupMaskNor = ~(groupMask & mode | groupMask ^ mode);
                            int groupRest = -(-((groupMaskNor & groupNotModeNor | groupNotModeNor ^ groupMaskNor) * 338));
                            Object[] methodName = new Object[1];
                            decrypt("",
                                    ((groupTotal | groupRest) << 1) - (groupTotal ^ groupRest), methodName);
                            secondValue = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!expectedSecond.equals(secondValue)) {
                            // (index & 1) + (index | 1) equals index + 1, which moves to the next
                            // entry.
                            index = (index & 1) + (index | 1);
                            continue;
                        }
                    }
                    // ~(mode & 1) & (mode | 1) equals mode ^ 1, so mode 6 gives 7 and mode 7 gives
                    // 6. This flipped value goes into slot 3 only on a match; the default path
                    // stores mode there unchanged.
                    int flippedMode = ~(mode & 1) & (mode | 1);
                    Object[] result = new Object[4];
                    result[0] = new int[1];
                    int[] modeHolder = (int[]) (result[2] = new int[1]);
                    int[] flippedHolder = (int[]) (result[3] = new int[1]);
                    modeHolder[0] = mode;
                    flippedHolder[0] = flippedMode;
                    result[1] = null;
                    // maxMemory returns a long, and the int cast keeps its low 32 bits before the
                    // complement.
                    int notMemory = ~(int) Runtime.getRuntime().maxMemory();
                    // The result of BitMixer.mix, mode, seed and another DetectorResults value all
                    // feed the hash input. Unlike the default path, this hash therefore does not
                    // depend on mode and seed alone.
                    int mixed = BitMixer.mix(notMemory | 0x5efffefe, -828, (~(0x5efffefe | notMemory) | 0x10700e48) * -828 - 572851282,
                            -1140637892);
                    int mixScaled = mixed * 246 - 3904;
                    int notMixed = ~mixed;
                    int mixNorMode = ~(notMixed ^ notMode | notMixed & notMode);
                    int notMixedAgain = ~mixed;
                    int mixNorBit = ~(notMixedAgain & 0x10 | notMixedAgain ^ 0x10);
                    int mixProduct = -(-((mixNorBit & mixNorMode | mixNorMode ^ mixNorBit) * -245));
                    int mixSum = (mixScaled & mixProduct) + (mixProduct | mixScaled);
                    int mixModeNor = ~(notMixed ^ mode | notMixed & mode);
                    int mixModeProduct = -(-(mixModeNor * -245));
                    int mixPartial = (mixSum ^ mixModeProduct) + ((mixModeProduct & mixSum) << 1);
                    int mixRest = (mixModeNor & 0x10 | mixModeNor ^ 0x10) * 245;
                    int mixTotal = ((mixPartial | mixRest) << 1) - (mixRest ^ mixPartial);
                    int token = DetectorResults.nextValue();
                    int totalScaled = mixTotal * 319;
                    int seedScaled = seed * -317;
                    int notSeed = ~seed;
                    int notTotal = ~mixTotal;
                    int totalNorToken = ~(notTotal & token | notTotal ^ token);
                    int seedSum = (totalNorToken & notSeed | notSeed ^ totalNorToken) * -318 + ((totalScaled ^ seedScaled) + ((totalScaled & seedScaled) << 1));
                    int seedNorToken = ~(notSeed ^ token | notSeed & token);
                    int notTokenValue = ~token;
                    int tokenNor = ~(notTokenValue | mixTotal | seed);
                    int seedProduct = -(-((seedNorToken & tokenNor | seedNorToken ^ tokenNor) * 318));
                    int seedPartial = (seedSum & seedProduct) + (seedSum | seedProduct);
                    int seedMask = notSeed & notTokenValue | notSeed ^ notTokenValue;
                    int seedMaskNor = ~(seedMask & mixTotal | seedMask ^ mixTotal);
                    int totalOrSeed = mixTotal | seed;
                    int tokenNorTotal = ~(token & totalOrSeed | totalOrSeed ^ token);
                    int seedRest = -(-((tokenNorTotal & seedMaskNor | seedMaskNor ^ tokenNorTotal) * 318));
                    int hash = (seedPartial ^ seedRest) + ((seedRest & seedPartial) << 1);
                    // Three xorshift steps: h ^= h << 13, h ^= h >>> 17, h ^= h << 5. Because >>>
                    // fills with zeros, negative values mix like unsigned ones. For h = 1 the
                    // first step gives 8193, the second leaves it as 8193 since 8193 >>> 17 is 0,
                    // and the third gives 8193 ^ 262176 = 270369.
                    int shiftedLeft = hash << 13 ^ hash;
                    int shiftedRight = shiftedLeft >>> 17;
                    // (a | b) & ~(a & b) is a ^ b, written without the XOR operator.
                    int mixedHash = (shiftedLeft | shiftedRight) & ~(shiftedLeft & shiftedRight);
                    int shiftedAgain = mixedHash << 5;
                    ((int[]) result[0])[0] = (mixedHash | shiftedAgain) & ~(mixedHash & shiftedAgain);
                    return result;
                }
            } catch (Throwable e) {
                // Any failure falls back to the default result below.
            }
        }
        // The default result, reached for a null context, when no entry matches, or after any
        // failure during the lookup. Slots 2 and 3 both hold mode.
        Object[] result = new Object[4];
        int[] hashHolder = (int[]) (result[0] = new int[1]);
        int[] modeHolder = (int[]) (result[2] = new int[1]);
        int[] modeHolderAgain = (int[]) (result[3] = new int[1]);
        modeHolder[0] = mode;
        modeHolderAgain[0] = mode;
        result[1] = null;
        // offset depends only on mode, so this result is a pure function of mode and seed.
        int offset = -(-((mode | 0xf7b0f7cf) * 668
                + ((0x3390f28e | ~(0xc420e547 | mode)) * 1336 + ((~(mode | 0x3390f28e) | 0xc420e547) * -668 + 416579606))));
        // (seed & offset) + (seed | offset) equals seed + offset, wrapping on overflow.
        int hash = (seed & offset) + (seed | offset);
        int shifted = hash << 13;
        // This runs the same xorshift sequence as the match path, using AND, OR and NOT forms of
        // XOR for the first two steps. For example, a sum of 1 again ends as 270369.
        int mixed = (shifted | hash) & ~(hash & shifted);
        int shiftedRight = mixed >>> 17;
        int mixedAgain = ~mixed & shiftedRight | ~shiftedRight & mixed;
        hashHolder[0] = mixedAgain ^ mixedAgain << 5;
        return result;
    }

    /**
     * Forwards obj to a loaded static method that takes one Object and returns an Integer. A
     * cached Method is used when present, otherwise it is loaded as in the decoders.
     */
    public static int computeValue(Object obj) {
        try {
            try {
                Object[] args = {obj};
                Object method = MethodLoader.getCached(1659558598);
                if (method == null) {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // The sign is taken against -1: -1 below -1, 0 at exactly -1 and 1 otherwise.
                    // For any non-negative thread time the key is therefore 23859.
                    char keyChar = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 23858);
                    // offset is 927 minus the shifted scroll delay, and size is 38 minus the
                    // shifted jump-tap timeout.
                    int offset = 927 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int size = 38 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    // b2 is -minusOne, which is 1. With size zero the name argument is one
                    // character long.
                    method = MethodLoader.load(keyChar, offset, size, -107689827, false, decodeString(minusOne, (byte) -minusOne, zero),
                            new Class[]{Object.class});
                }
                // The Integer is unboxed on return. A null result throws NullPointerException
                // here, and the catches rethrow it unchecked.
                return (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, and the unchecked cast is erased, so
        // the original throwable is thrown unchanged. The RuntimeException return type lets
        // callers write throw sneakyThrow(e), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
