package app.ads;

import android.content.Context;

/** Shows the ad of a slot picked when the floating red packet is opened. */
public class RedPacketManager {
    private static final RedPacketManager INSTANCE = new RedPacketManager();

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    public void fetchRedPacket(Context context, AdRequestInfo info, int adType, int position) {
        if (info == null) return;
        AdManager2.getInstance().showAd(context, info.adDescription, null, adType, null, null);
    }
}
