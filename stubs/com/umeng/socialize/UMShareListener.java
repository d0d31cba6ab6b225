/* Stand-in for the social share/sign-in SDK in package com.umeng.socialize (not rebuilt): every share or authorisation ends in onError; share callbacks (onStart, then onError). */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
