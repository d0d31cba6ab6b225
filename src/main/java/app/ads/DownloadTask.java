package app.ads;

/** Download of an ad picture or app. */
public class DownloadTask {
    public final String url;
    public final AdRecord record;
    public final int kind;
    public final int position;

    public DownloadTask(String url, AdRecord record, int kind, int position) {
        this.url = url;
        this.record = record;
        this.kind = kind;
        this.position = position;
    }
}
