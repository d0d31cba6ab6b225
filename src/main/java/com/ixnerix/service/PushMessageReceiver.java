/*
 * Receives JPush callbacks; most of them only log or defer to the superclass, and two of them act.
 * When a custom message carries extra JSON whose msg_type is mp3, its msg text is spoken by the
 * Baidu speech synthesizer in online mode. Opening a notification whose extras hold a url starts
 * WebviewActivity on that address, and otherwise the library's default handling runs. The
 * synthesizer is the shared singleton and is set up again each time a message is spoken.
 */
package com.ixnerix.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.google.gson.Gson;
import com.ixnerix.model.entity.JpushExtraBean;
import com.ixnerix.view.activity.WebviewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushInterface";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "[onMessage] " + customMessage);

        // Runs before the extra check, so every custom message reaches it, whatever its type.
        processCustomMessage(context, customMessage);
        // "mp3" messages are read aloud
        if (customMessage.extra!=null){
            // Gson maps the extra JSON onto JpushExtraBean; extra text that is not valid JSON
            // makes fromJson throw, and a null result is skipped by the check below.
            JpushExtraBean jpush=new Gson().fromJson(customMessage.extra, JpushExtraBean.class);
            if (jpush!=null&&"mp3".equals(jpush.getMsg_type()))
            initTTs(context,jpush.getMsg());
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        JSONObject jsonObject= null;
        try {
            // String concatenation turns null extras into the text null, which JSONObject rejects,
            // so that case ends in the catch and falls back to the superclass.
            String content="" + notificationMessage.notificationExtras;
            jsonObject = new JSONObject(content);
            // getString throws JSONException when the url key is missing, which also leads to the
            // catch and the default behaviour.
            String  url=jsonObject.getString("url");
            if (url!=null){
                Intent intent = new Intent();
                // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
                // reuses a WebviewActivity already in the task by closing the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, WebviewActivity.class);
                // The title extra is a fixed label, and the page address comes only from the url
                // extra.
                intent.putExtra("title", "详情");
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                super.onNotifyMessageOpened(context, notificationMessage);
            }
        } catch (JSONException e) {
            super.onNotifyMessageOpened(context, notificationMessage);
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.i(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.i(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.i(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.i(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.i(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }

    private void initTTs(Context context, String msg) {
        // Takes the shared synthesizer and configures it again for each message: context, listener
        // and credentials are set first, then initTts runs, and only after that does speak run.
        SpeechSynthesizer mSpeechSynthesizer=SpeechSynthesizer.getInstance();

        mSpeechSynthesizer.setContext(context);

        // Every callback here is empty, so synthesis progress, playback events and errors have no
        // effect in this class.
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {

            }

            @Override
            public void onError(String s, SpeechError speechError) {

            }
        });

        mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        mSpeechSynthesizer.setApiKey("YOUR_API_KEY",
                "YOUR_SECRET_KEY");
        // Online mode synthesizes speech through the network service, not through local resources.
        mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        mSpeechSynthesizer.speak(msg);
    }
}
