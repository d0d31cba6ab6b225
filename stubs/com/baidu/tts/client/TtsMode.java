/* Stand-in for the speech SDK in package com.baidu.tts.client (not rebuilt): synthesis modes (all go to Android's TextToSpeech here). */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
