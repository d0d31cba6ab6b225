package com.talvetra;

/** Handle on a loaded ad, handed to AdResultListener.completeHandle. */
public interface AdViewData {
    /** Shows the loaded ad and starts its impression report. */
    void showImpr();

    /** Closes the ad and releases its views. */
    void onDestory();
}
