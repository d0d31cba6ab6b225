/* Replacement for youth Banner 1.x (subset). */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
