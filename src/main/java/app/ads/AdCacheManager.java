/*
 * Keeps process-wide key/value caches of strings, string arrays and ints behind a lazily created
 * singleton. putArray stores an array and an int under one key, and takeArray and takeInt each
 * hand their value out once and remove it, while text stays until removed or cleared. Maps are
 * created on first write and nulled by clear, so reads treat a missing map like a missing key.
 * Null keys are ignored on write and give null or -1 on read.
 */
package app.ads;

import java.util.HashMap;

public class AdCacheManager {

    private static volatile  AdCacheManager instance;

     private AdCacheManager() {
     }

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static AdCacheManager getInstance() {
         if(instance==null){
             synchronized (AdCacheManager.class){
                 if(instance==null)
                     instance = new AdCacheManager();
             }
         }
        return instance;
    }

    private  HashMap<String, String[]> pendingArrays;
    private  HashMap<String, String[]> recentArrays;
    private  HashMap<String, String[]> savedArrays;
    private  HashMap<String, String[]> arrayCache;
    private  HashMap<String, Integer> intCache;
    private  HashMap<String, String> textCache;

    /**
     * Empties and nulls each map; the next put recreates it.
     */
    public  void clear() {

         if(pendingArrays!=null){
             pendingArrays.clear();
             pendingArrays = null;
         }
        if(recentArrays!=null){
            recentArrays.clear();
            recentArrays = null;
        }

        if(savedArrays!=null){
            savedArrays.clear();
            savedArrays = null;
        }

        if(arrayCache!=null){
            arrayCache.clear();
            arrayCache = null;
        }
        if(intCache!=null){
            intCache.clear();
            intCache = null;
        }


        if(textCache!=null){
            textCache.clear();
            textCache = null;
        }
    }
    public  void removeText(String key) {
         if(key==null) return;
         if(textCache==null)return;
        textCache.remove(key);
    }
    /**
     * The map is created before the null-key check, so a null key still leaves an empty map
     * behind.
     */
    public  void putText(String key, String v) {
        if (textCache == null) {
            textCache = new HashMap<>();
        }
         if(key==null)return;
        textCache.put(key, v);
    }
    /**
     * A later put with the same key overwrites both the array and the int.
     */
    public  void putArray(String key, String[] v, int o) {

        if (arrayCache == null) {
            arrayCache = new HashMap<>();
        }

        if (intCache == null) {
            intCache = new HashMap<>();
        }

        if(key==null) return;
        arrayCache.put(key, v);

        intCache.put(key, o);
    }

    /** Method to take the an Array from cache. */
    public  String[] takeArray(String key) {
        if(key==null) return null;
        if(arrayCache==null)return null;
        String[] matrix = arrayCache.get(key);

        if (matrix == null) {
            return null;
        }

        // A copy is returned and the entry removed, so a second takeArray with the same key
        // returns null.
        matrix = matrix.clone();

        arrayCache.remove(key);

        return matrix;
    }

    /** Method to get the String from cache. */
    public  String getText(String key) {
        if(key==null)return null;
        if (textCache == null) {
            return null;
        }

        return textCache.get(key);
    }

    /**
     * -1 means missing, so a stored -1 looks like no entry. The entry is removed: for "a" stored
     * with 7, the first call returns 7 and the next -1.
     */
    public  int takeInt(String key) {

        if(key==null)return -1;
        if (intCache == null) {
            return -1;
        }

        Integer value = intCache.get(key);
        if (value == null) {
            return -1;
        }
        int comment = value.intValue();

        intCache.remove(key);

        return comment;
    }
}
