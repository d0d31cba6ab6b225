/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; video options (kept, unused). */
package com.qq.e.ads.cfg;

/**
 * The builder's other settings are stored, but no getter here reads them back, unlike the SDK's
 * VideoOption, which exposes each of them.
 */
public class VideoOption {
    private final Builder builder;

    private VideoOption(Builder builder) {
        this.builder = builder;
    }

    public int getAutoPlayPolicy() {
        return builder.autoPlayPolicy;
    }

    public boolean getAutoPlayMuted() {
        return builder.autoPlayMuted;
    }

    public static class Builder {
        int autoPlayPolicy;
        boolean autoPlayMuted = true;
        boolean detailPageMuted;
        boolean needCoverImage = true;
        boolean needProgressBar = true;
        boolean enableDetailPage = true;
        boolean enableUserControl;

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            needCoverImage = need;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            needProgressBar = need;
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            enableDetailPage = enable;
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            enableUserControl = enable;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
