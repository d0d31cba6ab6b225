/*
 * Reads an Android binary XML stream as pull events. parse checks the file's first chunk type,
 * skips its size word and loads the string pool. next walks the following chunks and stores a
 * start tag's attributes as a flat array of five ints each, which the getters index and resolve
 * through the string pool. next answers END_DOCUMENT before parse and after the stream ends.
 */
package app.ads;

import java.io.IOException;
import java.io.InputStream;

/** Pull parser of an Android binary XML file (such as a packed AndroidManifest.xml). */
public class BinaryXmlParser {
    public static final int END_DOCUMENT = 1, START_TAG = 2, END_TAG = 3, TEXT = 4;
    private ByteStreamReader reader;
    private StringPool strings;
    private int[] attributes = new int[0];
    private boolean ended;

    public void parse(InputStream in) throws IOException {
        reader = new ByteStreamReader(in);
        ChunkUtil.expectChunk(reader, 0x00080003);
        // The file chunk's total size, not needed.
        reader.readInt();
        strings = StringPool.read(reader);
        ended = false;
    }

    /** Next event: START_TAG, END_TAG, TEXT or END_DOCUMENT. */
    public int next() throws IOException {
        if (ended || reader == null) return END_DOCUMENT;
        while (true) {
            int type;
            try {
                type = reader.readInt();
            } catch (IOException e) {
                ended = true;
                return END_DOCUMENT;
            }
            // The size includes the two ints just read, hence size / 4 - 2 ints are skipped for
            // other chunks.
            int size = reader.readInt();
            if (type == 0x00100102) {
                reader.skipInts(5);
                // After five skipped ints, the low 16 bits of this word hold the attribute count.
                int count = reader.readInt() & 0xFFFF;
                reader.readInt();
                attributes = reader.readIntArray(count * 5);
                return START_TAG;
            }
            // Chunks other than start tags are skipped whole; the loop continues past any type
            // that is not an end tag or text.
            reader.skipInts(size / 4 - 2);
            if (type == 0x00100103) return END_TAG;
            if (type == 0x00100104) return TEXT;
        }
    }

    public int getAttributeCount() {
        return attributes.length / 5;
    }

    public String getAttributeName(int i) {
        return strings.getString(attributes[i * 5 + 1]);
    }

    public String getAttributeValue(int i) {
        int raw = attributes[i * 5 + 2];
        // A raw index of -1 means the attribute has no string value; its typed value is then read
        // with getAttributeType and getAttributeData.
        return raw == -1 ? "" : strings.getString(raw);
    }

    public int getAttributeType(int i) {
        // The top byte of the typed-value word is the data type.
        return attributes[i * 5 + 3] >>> 24;
    }

    public int getAttributeData(int i) {
        return attributes[i * 5 + 4];
    }
}
