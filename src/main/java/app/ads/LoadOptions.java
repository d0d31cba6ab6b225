package app.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Settings of one load; T is the concrete type, K the loaded value. Giving the activity or
 * context (the last step of ImageLoadBuilder.apply) starts the load.
 */
public abstract class LoadOptions<T, K> {
    protected ImageTransformation transformation;
    protected Object tag;
    protected LoadSettings options;
    protected int mode;
    protected String proxyHost;
    protected int proxyPort;
    protected Context context;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTransformation(ImageTransformation transformation) {
        this.transformation = transformation;
        return self();
    }

    public T setTag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T setOptions(LoadSettings options) {
        this.options = options;
        return self();
    }

    public T setMode(int mode) {
        this.mode = mode;
        return self();
    }

    public T setProxy(String host, int port) {
        this.proxyHost = host;
        this.proxyPort = port;
        return self();
    }

    public T setActivity(Activity activity) {
        return setContext(activity);
    }

    public T setContext(Context context) {
        this.context = context;
        start(context);
        return self();
    }

    protected abstract void start(Context context);
}
