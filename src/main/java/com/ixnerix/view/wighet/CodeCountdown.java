package com.ixnerix.view.wighet;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ixnerix.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The 60 s resend countdown of a send-code label, run as RegActivity runs its own: the label turns gray, a Timer ticks
 * each second into the main thread ("(59)重新获取", ...), and at 0 the label offers "获取验证码" again in orange.
 * Shared by ForgetPwdActivity, WxRegActivity and ChangePhoneActivity.
 */
public class CodeCountdown {
    private final TextView sendCode;
    private Timer timer;
    private TimerTask timertask;
    private int recLen = 60;

    public CodeCountdown(TextView sendCode) {
        this.sendCode = sendCode;
    }

    /** True while the label offers a new code rather than counting down. */
    public boolean isIdle() {
        return "获取验证码".equals(sendCode.getText().toString());
    }

    public void start() {
        sendCode.setTextColor(sendCode.getResources().getColor(R.color.black_text1));
        sendCode.setBackgroundResource(R.drawable.gray_white_bg);
        cancel();
        recLen = 60;
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        timer.schedule(timertask, 1000, 1000);
    }

    /** The code was not sent: the label offers a new one at the next tick. */
    public void end() {
        recLen = 0;
    }

    /** The screen is gone. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (recLen > 0) {
                    recLen--;
                    sendCode.setText("(" + recLen + ")" + "重新获取");
                } else {
                    if (timer != null && timertask != null) {
                        timertask.cancel();
                        timer.cancel();
                        recLen = 60;
                    }
                    sendCode.setText("获取验证码");
                    sendCode.setTextColor(sendCode.getResources().getColor(R.color.orange_txt));
                    sendCode.setBackgroundResource(R.drawable.orange_white_bg);
                }
            }
            super.handleMessage(msg);
        }
    };
}
