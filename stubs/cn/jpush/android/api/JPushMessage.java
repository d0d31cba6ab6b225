/* Stand-in for the push SDK in package cn.jpush.android (not rebuilt): no push server; result of an alias/tag/mobile-number operation. */
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private String mobileNumber;
    private int errorCode;
    private int sequence;

    public JPushMessage() {
    }

    /**
     * Nothing here sets tags, check tag or mobile number, so they stay null, unlike the SDK's tag
     * and number results.
     */
    public JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public String getCheckTag() { return checkTag; }
    public String getMobileNumber() { return mobileNumber; }
    public int getErrorCode() { return errorCode; }
    public int getSequence() { return sequence; }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
