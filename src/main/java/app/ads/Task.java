package app.ads;

/** Work run when an ad's countdown ends or its skip button is pressed. */
public interface Task {
    void execute();

    void onAdEvent(int event, int value);

    void destroy();
}
