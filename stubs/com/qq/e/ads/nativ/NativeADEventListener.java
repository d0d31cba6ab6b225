/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; events of a bound native ad (never fired: no ad is ever bound). */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
