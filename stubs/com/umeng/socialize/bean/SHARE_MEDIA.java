/* Stand-in for the social share/sign-in SDK in package com.umeng.socialize (not rebuilt): every share or authorisation ends in onError; the platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}
