/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; data of a loaded ad (never produced here). */
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();
}
