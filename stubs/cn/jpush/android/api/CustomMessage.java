/* Stand-in for the push SDK in package cn.jpush.android (not rebuilt): no push server; a custom (in-app) message. */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
