/* Replacement for wlf FileDownloader (subset): a failure with a type string. */
package org.wlf.filedownloader.base;

public class FailReason extends Exception {
    public static final String TYPE_UNKNOWN = FailReason.class.getName() + "_TYPE_UNKNOWN";
    private final String mType;

    public FailReason(String type, String message, Throwable cause) {
        super(message, cause);
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
