package com.vv.show;

import com.talvetra.AdViewData;

/** Result listener of the ad code: code 1000 loaded, 2000 shown, 3000 clicked, 402/5000 closed, 4000-4005 failed. */
public interface AdResultListener {
    void completeHandle(int code, int type, AdViewData data, String msg);
}
