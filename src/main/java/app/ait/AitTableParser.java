/*
 * Turns a byte buffer into a G_2 result in one of two ways, chosen by tableType. With tableType 0
 * it walks a section of entries, each with its own descriptor loop, and keeps an AitEntry for each
 * entry that supplied both a base URL (tag 2, protocol id 3) and a URL extension (tag 21). Any
 * other tableType passes the whole buffer to parseDescriptor and wraps that single result. A null
 * return means nothing usable was found.
 */
package app.ait;

import G1.F_2;
import G1.G_2;

import H5.z2_2;

import J1.r_2;
import J1.s_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class AitTableParser extends z2_2 {
    public final int tableType;

    public AitTableParser(int tableType) {
        this.tableType = tableType;
    }

    /**
     * Reads two texts and then two numbers from the reader, in that order, and keeps the slice of
     * reader.a from index reader.b up to, but not including, reader.c as the trailing bytes. The
     * getClass() calls throw NullPointerException if either text is null.
     */
    public static w2.a_2 parseDescriptor(s_2 reader) {
        String firstText = reader.u();
        firstText.getClass();
        String secondText = reader.u();
        secondText.getClass();
        long firstValue = reader.t();
        long secondValue = reader.t();
        return new w2.a_2(firstText, secondText, firstValue, secondValue, Arrays.copyOfRange(reader.a, reader.b, reader.c));
    }

    @Override
    public final G_2 b(u2.a_2 input, ByteBuffer byteBuffer) {
        switch (this.tableType) {
            case 0:
                // Only table id 0x74 (application information table) is handled.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                ArrayList entries = new ArrayList();
                byte[] array = byteBuffer.array();
                int limit = byteBuffer.limit();
                r_2 bits = new r_2(limit, array);
                bits.t(12);
                // Java evaluates bits.i(12) before bits.f(), so the length is added to the
                // position just after the length field. entriesEnd then stops 4 short of that end,
                // so the last 4 are never parsed as an entry.
                int sectionEnd = bits.i(12) + bits.f();
                int entriesEnd = sectionEnd - 4;
                bits.t(44);
                bits.u(bits.i(12));
                bits.t(16);
                while (bits.f() < entriesEnd) {
                    bits.t(48);
                    int controlCode = bits.i(8);
                    bits.t(4);
                    int descriptorsLength = bits.i(12);
                    int descriptorsEnd = bits.f() + descriptorsLength;
                    String baseUrl = null;
                    String urlExtension = null;
                    while (bits.f() < descriptorsEnd) {
                        int tag = bits.i(8);
                        int length = bits.i(8);
                        int descriptorEnd = bits.f() + length;
                        if (tag == 2) {
                            int protocolId = bits.i(16);
                            bits.t(8);
                            if (protocolId == 3) {
                                while (bits.f() < descriptorEnd) {
                                    int urlLength = bits.i(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] urlBytes = new byte[urlLength];
                                    bits.l(urlLength, urlBytes);
                                    // Each URL in a protocol-3 descriptor replaces baseUrl, so
                                    // when several are listed only the last one is kept.
                                    baseUrl = new String(urlBytes, charset);
                                    int extensionCount = bits.i(8);
                                    for (int index = 0; index < extensionCount; index++) {
                                        bits.u(bits.i(8));
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            Charset charset2 = StandardCharsets.US_ASCII;
                            byte[] extensionBytes = new byte[length];
                            bits.l(length, extensionBytes);
                            urlExtension = new String(extensionBytes, charset2);
                        }
                        // q is called with descriptorEnd * 8 after every descriptor, whatever its
                        // tag, so the next tag is read from the end given by the length byte. The
                        // call after the inner loop does the same for the whole entry.
                        bits.q(descriptorEnd * 8);
                    }
                    bits.q(descriptorsEnd * 8);
                    // An entry missing either part is dropped. For example, baseUrl "a/" with
                    // urlExtension "b.html" gives the url "a/b.html".
                    if (baseUrl != null && urlExtension != null) {
                        entries.add(new AitEntry(controlCode, baseUrl.concat(urlExtension)));
                    }
                }
                if (entries.isEmpty()) {
                    return null;
                }
                return new G_2(entries);
            default:
                Object sharedValue = s_2.d;
                return new G_2(new F_2[]{parseDescriptor(new s_2(byteBuffer.limit(), byteBuffer.array()))});
        }
    }
}
