/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; result of NativeUnifiedAD.loadData (always onNoAD). */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
