/*
 * Turns packed tables into Strings. decodeChars reads a run of charTable from a given offset and
 * passes each char through a reflectively resolved method. It mixes the result with the position,
 * seed and a caller key through a second method, then advances a shared counter through a third.
 * decodeBytes builds each byte from the previous one plus a keyBytesA entry minus 18. The static
 * block must finish first, since decodeChars reads the charTable and seed it sets. Reflective
 * failures are unwrapped to their cause and handed to rethrow.
 */
package uz.myid.android.sdk.flow2;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import app.idflow.reflect.withFaceConfig;
import app.idflow.getEntryMode;
import java.lang.reflect.Method;

public final class ConstantTable implements Function0 {

    /**
     * Set once in the static block; decodeChars indexes it as offset + index, so offset + length
     * must stay within its 2156 chars.
     */
    public static final char[] charTable;
    /**
     * Passed unchanged as the third argument of every mix call in decodeChars, so changing it
     * changes every string that method produces.
     */
    public static final long seed;

    public IdentActivity altarView;

    static {
        try {
            initKeyBytesB();
            initKeyBytesA();
            sequenceB = 0;
            offset = 1;
            // ByteBuffer reads big-endian, so each char takes two bytes of the Latin-1 string,
            // high byte first; fewer than 4312 bytes makes get throw BufferUnderflowException.
            int len = 2156;
            // The character table is packed as UTF-16 pairs inside a Latin-1 string
            char[] cs = new char[len];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, len);
            charTable = cs;
            seed = 1483740279656138037L;
        } catch (Throwable undeclared) {
            // Every Throwable, including a failed charset lookup, goes to rethrow, so class
            // initialization fails rather than leaving charTable or seed unset.
            throw rethrow(undeclared);
        }
    }

    public static final byte[] ivMaterial = null;
    public static final byte[] keyBytesA = null;
    public static int sequenceB;
    public static int offset;

    // Builds a string of the given length from charTable, starting at offset, through reflectively
    // resolved helpers, and stores it in out[0].
    public static void decodeChars(char key, int length, int offset, Object[] out) {
        try {
            // The loops read counter.values but never change it themselves; progress depends on
            // the step method, which is always invoked with counter as both arguments.
            getEntryMode counter = new getEntryMode();
            // Holds the mixed long for each position; chars are built only after this first pass
            // has filled every entry.
            long[] decoded = new long[length];
            counter.values = 0;
            Throwable failure;
            while (true) {
                int index = counter.values;
                if (index >= length) {
                    char[] chars = new char[length];
                    counter.values = 0;
                    // Second pass: narrows each decoded value to a char, stepping the same counter
                    // after resetting it to 0.
                    while (true) {
                        int position = counter.values;
                        if (position >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the mixed long.
                        chars[position] = (char) (int) decoded[position];
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = counter;
                            stepArgs[0] = counter;
                            // The lookup by integer id is tried first; the full descriptor with
                            // name "e" and two Object parameters is used only when it returns
                            // null.
                            Object stepMethod = withFaceConfig.createIntent(-867986992);
                            if (stepMethod == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                float complexValue = TypedValue.complexToFloat(0);
                                stepMethod = withFaceConfig.createIntent((char) ((packedPosition < 0L ? -1
                                        : packedPosition == 0L ? 0 : 1) + 35503),
                                        (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 189,
                                        KeyEvent.normalizeMetaState(0) + 38, 1463649163, false, "e",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            failure = e;
                            // The break leaves only this inner loop; the break after it then
                            // leaves the outer loop so the failure reaches the unwrap below.
                            break;
                        }
                    }
                    break;
                }
                // The parameter offset shadows the static field of the same name, so the caller's
                // value is what indexes charTable here.
                char tableChar = ConstantTable.charTable[offset + index];
                Object[] charArgs;
                Object charMethod;
                try {
                    charArgs = new Object[]{(int) tableChar};
                    charMethod = withFaceConfig.createIntent(-1489919503);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long charValue;
                try {
                    if (charMethod == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000, so this char argument evaluates to
                        // 58284.
                        char methodChar = (char) (-16718932 - Color.rgb(0, 0, 0));
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        charMethod = withFaceConfig.createIntent(methodChar,
                                62 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 32, 1011856298, false, "d",
                                new Class[]{intType});
                    }
                    // A result that is not a Long throws ClassCastException, which is caught and
                    // recorded like any reflective failure.
                    charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Widened so the arguments match the long, long, long, int parameter types used
                // when resolving the mix method.
                long position = index;
                long seedValue = ConstantTable.seed;
                long mixed;
                try {
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = seedValue;
                    mixArgs[1] = position;
                    mixArgs[0] = charValue;
                    Object mixMethod = withFaceConfig.createIntent(-1636950553);
                    if (mixMethod == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char selectorChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21395);
                        int selectorStart = 778 - ImageFormat.getBitsPerPixel(0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int selectorCount = 42 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        byte zero = 0;
                        byte zeroCopy = zero;
                        // With zero at 0, current starts at 98, materialIndex at 4 and lastIndex
                        // at 0, so the method name is one byte long.
                        int current = zeroCopy * 4 + 98;
                        byte[] material = ConstantTable.ivMaterial;
                        int materialIndex = 4 - zero * 4;
                        int lastIndex = zeroCopy * 3;
                        byte[] nameBytes = new byte[lastIndex + 1];
                        int written = 0;
                        char savedChar = 0;
                        int savedStart = 0;
                        int previous = 0;
                        int pending;
                        // With ivMaterial null, the first pass through the loop combines values
                        // before any byte is written: current becomes 0 - 98 = -98, and material
                        // is never indexed because the name is complete after one byte.
                        if (material == null) {
                            savedChar = selectorChar;
                            savedStart = selectorStart;
                            previous = lastIndex;
                            pending = 1;
                        } else {
                            pending = 0;
                        }
                        while (true) {
                            if (pending != 0) {
                                current = previous + -current;
                                materialIndex++;
                                selectorChar = savedChar;
                                selectorStart = savedStart;
                                pending = 0;
                                continue;
                            }
                            // Each pass stores one name byte; once written reaches lastIndex the
                            // name is finished and used for the lookup.
                            nameBytes[written] = (byte) current;
                            int nextWritten = written + 1;
                            if (written == lastIndex) {
                                // The hibyte constructor builds each char from a high byte of 0
                                // and the stored byte, so -98 becomes char 0x9E.
                                String methodName = new String(nameBytes, 0);
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = intType;
                                mixMethod = withFaceConfig.createIntent(selectorChar, selectorStart, selectorCount,
                                        84938684, false, methodName, parameterTypes);
                                break;
                            }
                            savedChar = selectorChar;
                            savedStart = selectorStart;
                            // Reached only when more than one name byte is needed; the next byte
                            // comes from ivMaterial and is combined with the previous one on the
                            // following pass.
                            byte materialByte = material[materialIndex];
                            written = nextWritten;
                            previous = current;
                            current = materialByte;
                            pending = 1;
                        }
                    }
                    mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The mixed value is stored before the step call, so a failure in stepping leaves
                // this entry filled.
                decoded[index] = mixed;
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = counter;
                    stepArgs[0] = counter;
                    Object stepMethod = withFaceConfig.createIntent(-867986992);
                    if (stepMethod == null) {
                        stepMethod = withFaceConfig.createIntent((char) (35502 - ExpandableListView.getPackedPositionType(0L)),
                                TextUtils.indexOf("", "", 0, 0) + 189, TextUtils.getOffsetAfter("", 0) + 38, 1463649163,
                                false, "e", new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    // Goes on to the next position, which the step method's change to
                    // counter.values is expected to supply.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // A reflective call wraps the callee's exception, so its cause is thrown when present;
            // otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from keyBytesA, each byte derived from the previous one, and stores it in out[0].
    public static void decodeBytes(byte length, short offset, short base, Object[] out) {
        // Example: length 1 and offset 0 give index 9 and lastIndex 3, so four bytes are built
        // while index runs 10, 11, 12 for the three keyBytesA reads.
        int index = 9 - (offset * 3);
        int lastIndex = (length * 2) + 1;
        byte[] bytes = new byte[(length * 2) + 2];
        // With base 0 the first byte starts at 99; when keyBytesA is null, offset 0 adds 9 - 18,
        // making it 90.
        int value = (base * 2) + 99;
        int position = -1;
        if (ConstantTable.keyBytesA == null) {
            value += index - 18;
        }

        do {
            ++index;
            ++position;
            // The byte is written before the end check, so the last byte stored never consumes a
            // keyBytesA entry.
            bytes[position] = (byte) value;
            if (position == lastIndex) {
                // The hibyte constructor with 0 maps each stored byte to a char in the range 0 to
                // 255.
                out[0] = new String(bytes, 0);
                return;
            }

            // Each later byte is the previous value plus the table entry minus 18, truncated to 8
            // bits when stored.
            value += ((int) ConstantTable.keyBytesA[index]) - 18;
        } while (true);
    }
}
