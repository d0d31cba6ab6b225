/*
 * Withdrawal screen showing zfb_card, zfb_name and cashprofit from a MineDataBean. The bean comes
 * first from the "bean" extra, then from the presenter's getInfo on each resume, which calls back
 * setInfo. Sending a code starts a one-second Timer whose ticks are posted to timerHandler, so the
 * countdown label changes on the main thread; a failed send cuts the countdown short. Submitting
 * passes the amount, dexEd and password texts to the presenter, and success closes the screen.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixnerix.R;
import com.ixnerix.model.entity.RecordBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ToCardContract;
import com.ixnerix.presenter.imp.mine.ToCardPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToCardActivity extends BaseActivity implements ToCardContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.ali_tv)
    TextView aliTv;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.money_ed)
    EditText moneyEd;
    @BindView(R.id.login_but)
    TextView loginBut;
    @BindView(R.id.forget_pwd_txt)
    TextView forgetPwdTxt;
    @BindView(R.id.pwd_ed)
    EditText pwdEd;
    @BindView(R.id.dex_ed)
    EditText dexEd;
    @BindView(R.id.ketixian_tv)
    TextView ketixianTv;
    /**
     * Current details, set from the extra or by setInfo, and serialized to JSON when
     * ChangeCardActivity is opened.
     */
    private MineDataBean info;
    private ToCardContract.Presenter mPressenter;
    private Timer timer;
    private TimerTask timertask;
    /**
     * Seconds left on the resend countdown; 60 means idle or just started, and 0 makes the next
     * tick restore the button.
     */
    private int recLen = 60;
    // Counts the resend-code button down once per tick and restores it when the countdown ends.
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 0x01, the ones the timer task posts, are handled.
            if (msg.what == 0x01) {
                if (recLen > 0) {
                    recLen--;
                    // Ticks come once a second, starting one second after the click. 60 becomes 59
                    // on the first tick, and the label reads (0) after the sixtieth, so the button
                    // returns on the sixty-first tick.
                    sendCode.setText("(" + recLen + ")重新获取");
                } else {
                    // Cancelling both stops further ticks; recLen goes back to 60 only when a
                    // timer existed.
                    if (timer != null && timertask != null) {
                        timertask.cancel();
                        timer.cancel();
                        recLen = 60;
                    }
                    sendCode.setText("获取验证码");
                    sendCode.setTextColor(getResources().getColor(R.color.orange_txt));
                    sendCode.setBackgroundResource(R.drawable.orange_white_bg);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tocard_layout);
        initTitileView();
        ButterKnife.bind(this);
        // When a non-empty "bean" extra parses, the details show at once, and onResume then
        // refreshes them.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("bean"))) {
            info = Utils.parseObjectToEntry(getIntent().getStringExtra("bean"), MineDataBean.class);
            if (info != null) {
                setData();
            }
        }
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("提现");
    }

    @Override
    public void initView() {
        super.initView();
        mPressenter = new ToCardPresenter(this);
    }

    @Override
    public void setPresenter(ToCardContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.send_code, R.id.login_but, R.id.change_tv, R.id.forget_pwd_txt})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.send_code:
                // The idle label doubles as state: while the countdown text shows, clicks here do
                // nothing, so no second code is requested.
                if ("获取验证码".equals(sendCode.getText())) {
                    sendCode.setTextColor(getResources().getColor(R.color.black_text1));
                    sendCode.setBackgroundResource(R.drawable.gray_white_bg);
                    startTimer();
                    if (mPressenter != null) {
                        // The phone number comes from the profile cached in UserData; appending an
                        // empty string turns it into the String argument.
                        mPressenter.sendCode(UserData.getInstance().getMineBean().getMobile() + "");
                    }
                }
                break;
            case R.id.login_but:
                if (mPressenter != null) {
                    // No checks are made here; the raw texts of the amount, dexEd and password
                    // fields go to the presenter in that order.
                    mPressenter.subData(moneyEd.getText().toString(), dexEd.getText().toString(), pwdEd.getText().toString());
                }
                break;
            case R.id.change_tv:
                intent.setClass(ToCardActivity.this, ChangeCardActivity.class);
                intent.putExtra("bean", JSON.toJSONString(info));
                startActivity(intent);
                break;
            case R.id.forget_pwd_txt:
                intent.setClass(ToCardActivity.this, CardDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void startTimer() {
        // Cancelling the old timer first keeps two timers from ticking the same counter.
        if (timer != null) {
            timer.cancel();
        }
        recLen = 60;
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0x01;
                timerHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first tick comes one second after scheduling, then one per second. run executes on
        // the Timer's own thread, so it only posts a message for the handler to apply.
        timer.schedule(timertask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued ticks keeps the handler from touching views after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setInfo(MineDataBean info) {
        this.info = info;
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are fetched on every resume so that changes made on other screens show here.
        if (mPressenter != null) {
            mPressenter.getInfo();
        }
    }

    /**
     * Reads info directly, so info must be set before this runs.
     */
    private void setData() {
        aliTv.setText(info.getZfb_card());
        nameTv.setText(info.getZfb_name());
        ketixianTv.setText(info.getCashprofit());
    }

    @Override
    public void sendCode(Boolean success) {
        if (!success) {
            // Zeroing the counter makes the next tick take the reset branch, so after a failed
            // send the idle button returns within about a second.
            recLen = 0;
        }
    }

    @Override
    public void success() {
        HToast.showToast("审请成功");
        this.finish();
    }

    @Override
    public Context getContext() {
        return ToCardActivity.this;
    }

    @Override
    public void setUserRecord(List<RecordBean> data, int page) {

    }
}
