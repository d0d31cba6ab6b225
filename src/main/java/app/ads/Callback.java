package app.ads;

/** Answer of an asynchronous ad request (a JSONObject, or null on failure). */
public interface Callback {
    void onResult(Object result);
}
