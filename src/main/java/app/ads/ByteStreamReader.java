/*
 * Reads little-endian 32-bit ints byte by byte. A stream that ends mid-int throws EOFException,
 * which BinaryXmlParser.next takes as the end of the document.
 */
package app.ads;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads little-endian ints of an Android binary XML file. */
public class ByteStreamReader {
    private final InputStream in;

    public ByteStreamReader(InputStream in) {
        this.in = in;
    }

    public int readInt() throws IOException {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            // Byte i fills bits 8*i upward; the bytes 03 00 08 00 give 0x00080003.
            v |= b << (8 * i);
        }
        return v;
    }

    public int[] readIntArray(int count) throws IOException {
        int[] a = new int[count];
        for (int i = 0; i < count; i++) a[i] = readInt();
        return a;
    }

    public void skipInts(int count) throws IOException {
        for (int i = 0; i < count; i++) readInt();
    }
}
