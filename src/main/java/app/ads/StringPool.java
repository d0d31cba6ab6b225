/*
 * Reads a string pool chunk from a binary stream and finds strings by index or content. read
 * checks the chunk type, loads the offset table and the string data as packed ints, and skips
 * style data. Each string is a 16-bit length followed by that many 16-bit characters, which
 * getShort unpacks.
 */
package app.ads;

import java.io.IOException;

public class StringPool
{
  private int[] offsets;
  private int[] strings;
  

  /**
   * offset is in bytes: offset/4 picks the int and offset%4/2 picks the half, with the low 16 bits
   * for 0. Example: offset 6 reads int 1 and returns its high half.
   */
  private static final int getShort(int[] strings, int offset)
  {
    int i = strings[(offset / 4)];
    int v = offset % 4 / 2;
    if (v == 0) {
      return i & 0xFFFF;
    }
    return i >>> 16;
  }
  

  public static StringPool read(ByteStreamReader reader)
    throws IOException
  {
    ChunkUtil.expectChunk(reader, 1835009);
    
    int chunkSize = reader.readInt();
    
    int stringCount = reader.readInt();
    int styleOffsetCount = reader.readInt();
    
    // flags
    reader.readInt();
    int stringsOffset = reader.readInt();
    int stylesOffset = reader.readInt();
    
    StringPool pool = new StringPool();
    

    pool.offsets = reader.readIntArray(stringCount);
    
    if (styleOffsetCount != 0) {
      reader.readIntArray(styleOffsetCount);
    }
    // String data ends where style data begins, or at the chunk end when there is none, and must
    // be a whole number of ints.
    int size = (stylesOffset == 0 ? chunkSize : stylesOffset) - stringsOffset;
    if (size % 4 != 0) {
      throw new IOException("String data size is not multiple of 4 (" + size + ").");
    }
    pool.strings = reader.readIntArray(size / 4);
    
    if (stylesOffset != 0) {
      size = chunkSize - stylesOffset;
      if (size % 4 != 0) {
        throw new IOException("Style data size is not multiple of 4 (" + size + ").");
      }
      reader.readIntArray(size / 4);
    }
    
    return pool;
  }
  
  /**
   * Linear scan that compares lengths first, then characters; returns the first matching index, or
   * -1 for null or no match.
   */
  public int indexOf(String string) {
    if (string == null) return -1;
    for (int i = 0; i != offsets.length; i++)
    {
      int offset = offsets[i];
      int length = getShort(strings, offset);
      
      if (length == string.length())
      {
        int j = 0;
        for (; j != length; j++)
        {
          offset += 2;
          if (string.charAt(j) != getShort(strings, offset))
            break;
        }
        if (j == length) {
          return i;
        }
      }
    }
    return -1;
  }
  
  public String getString(int index) {
    if ((index < 0) || (offsets == null) || (index >= offsets.length)) {
      return null;
    }
  
    int offset = offsets[index];
    int length = getShort(strings, offset);
    StringBuilder result = new StringBuilder(length);
    while (length != 0) {
      offset += 2;
      result.append((char)getShort(strings, offset));
      length--;
    }
    return result.toString();
  }
}
