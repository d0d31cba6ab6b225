/*
 * String-keyed bitmap map in access order that keeps a running size, counted in pixels, and evicts
 * the least recently used entries once a count or total-size limit is passed. put skips bitmaps
 * above a per-item limit.
 */
package app.ads;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends LinkedHashMap<String, Bitmap> {
    private int maxEntries;
    private int maxItemSize;
    private int currentSize;
    private int maxSize;

    private static final long serialVersionUID = 1L;

    public BitmapLruCache(int maxEntries, int maxItemSize, int size) {
        // The true flag orders entries by access, so get moves an entry to the end and iteration
        // starts at the least recently used.
        super(8, 0.75f, true);
        this.maxEntries = maxEntries;
        this.maxItemSize = maxItemSize;
        this.maxSize = size;
    }

    private int sizeOf(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        } else {
            // Size is a pixel count, not bytes: a 100x50 bitmap counts as 5000.
            return bitmap.getWidth() * bitmap.getHeight() * 1;
        }
    }
    
    // Drops least recently used entries until the total size fits the limit.
    private void trimToSize(){
        if(currentSize > maxSize) {
            Iterator<Map.Entry<String, Bitmap>> iterator = this.entrySet().iterator();
            while(iterator.hasNext()) {
                Bitmap bitmap = iterator.next().getValue();
                iterator.remove();
                // Removing through the iterator bypasses the overridden remove, so the size is
                // reduced here.
                currentSize -= sizeOf(bitmap);
                if(currentSize <= this.maxSize) {
                    break;
                }
            }
        }
    }
    
    @Override
    public Bitmap put(String key, Bitmap value) {
        int thisSize = sizeOf(value);
        Bitmap ret = null;
        
        // A bitmap above maxItemSize is not stored, and null is returned just as for a new key.
        if (thisSize <= maxItemSize) {
            this.currentSize += thisSize;
            ret = super.put(key, value);
            if (ret != null) {
                int retSize = sizeOf(ret);
                currentSize -= retSize;
            }
        }
    
        return ret;
    }

    @Override
    public void clear() {
        super.clear();
        this.currentSize = 0;
    }

    @Override
    public Bitmap remove(Object value) {
        Bitmap bitmap = super.remove(value);
        if (bitmap != null) {
            int bSize = sizeOf(bitmap);
            this.currentSize -= bSize;
        }

        return bitmap;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // LinkedHashMap calls this after each insertion; it evicts through this class's remove to
        // keep currentSize right, and it returns false so the map removes nothing itself.
        if (currentSize > maxSize || size() > maxEntries) {
            String key = eldest.getKey();
            remove(key);
        }
        trimToSize();
        return false;
    }

}
