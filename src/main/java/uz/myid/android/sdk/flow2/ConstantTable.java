package uz.myid.android.sdk.flow2;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

public final class ConstantTable implements Function0 {

    public static final char[] charTable;
    public static final long seed;

    public IdentActivity altarView;

    static {
        try {
            initKeyBytesB();
            initKeyBytesA();
            sequenceB = 0;
            offset = 1;
            int len = 2156;
            // The character table is packed as UTF-16 pairs inside a Latin-1 string
            char[] cs = new char[len];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, len);
            charTable = cs;
            seed = 1483740279656138037L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final byte[] ivMaterial = null;
    public static final byte[] keyBytesA = null;
    public static int sequenceB;
    public static int offset;
}
