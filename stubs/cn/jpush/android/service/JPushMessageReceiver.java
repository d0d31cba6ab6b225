/*
 * Stand-in for the push SDK in package cn.jpush.android (not rebuilt): no push server; a BroadcastReceiver that hands a broadcast of action RECEIVE_MESSAGE to the callback named by its extra
 * "type" (message, notification_arrived, notification_opened, notification_dismiss, register, connected, command,
 * alias, tag, check_tag, mobile_number, multi_action, notification_settings), reading the other extras by field name.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("type");
        if (type == null) return;
        switch (type) {
            case "message": {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra("messageId");
                m.title = intent.getStringExtra("title");
                m.message = intent.getStringExtra("message");
                m.contentType = intent.getStringExtra("contentType");
                m.extra = intent.getStringExtra("extra");
                onMessage(context, m);
                break;
            }
            case "notification_arrived":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, notification(intent));
                break;
            case "notification_dismiss":
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case "register":
                onRegister(context, intent.getStringExtra("registrationId"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "command": {
                CmdMessage c = new CmdMessage();
                c.cmd = intent.getIntExtra("cmd", 0);
                c.errorCode = intent.getIntExtra("errorCode", 0);
                c.msg = intent.getStringExtra("msg");
                c.extra = intent.getExtras();
                onCommandResult(context, c);
                break;
            }
            case "alias":
                onAliasOperatorResult(context, result(intent));
                break;
            case "tag":
                onTagOperatorResult(context, result(intent));
                break;
            case "check_tag":
                onCheckTagOperatorResult(context, result(intent));
                break;
            case "mobile_number":
                onMobileNumberOperatorResult(context, result(intent));
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            case "notification_settings":
                onNotificationSettingsCheck(context, intent.getBooleanExtra("isOn", false), intent.getIntExtra("source", 0));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.msgId = intent.getStringExtra("msgId");
        n.notificationId = intent.getIntExtra("notificationId", 0);
        n.notificationTitle = intent.getStringExtra("notificationTitle");
        n.notificationContent = intent.getStringExtra("notificationContent");
        n.notificationExtras = intent.getStringExtra("notificationExtras");
        return n;
    }

    /**
     * Only sequence, error code and alias are read. Tag, check-tag and mobile-number results
     * therefore reach their callbacks without tags or numbers, unlike the push SDK, whose results
     * carry them.
     */
    private static JPushMessage result(Intent intent) {
        return new JPushMessage(intent.getIntExtra("sequence", 0), intent.getIntExtra("errorCode", 0), intent.getStringExtra("alias"));
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** Default: opens the app's launcher screen. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
