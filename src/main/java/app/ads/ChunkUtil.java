/*
 * Reads one int and throws an IOException naming both hex values when it is not the expected chunk
 * type.
 */
package app.ads;

import java.io.IOException;

public class ChunkUtil {
    public static void expectChunk(ByteStreamReader reader, int type) throws IOException {
        int t = reader.readInt();
        if (t != type) throw new IOException("Expected chunk " + Integer.toHexString(type) + ", got " + Integer.toHexString(t));
    }
}
