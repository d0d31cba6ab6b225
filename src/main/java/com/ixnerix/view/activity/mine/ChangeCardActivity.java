/*
 * Lets the user bind or change a payout account by entering a name, account, ID number and an SMS
 * code for the mobile number carried in the "bean" extra. Input goes to a ChangeCardContract
 * presenter, which reports back through sendSuccess, setToken, changeSuccess and verifiedPay. When
 * the cached user has is_verified == 1 the form is submitted at once; otherwise a token is
 * requested, RPVerify.start runs the check, and the form is submitted only on AUDIT_PASS. A Timer
 * posts a tick every second to timerHandler, which runs a 120-second resend countdown on the
 * send-code label.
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

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ChangeCardContract;
import com.ixnerix.presenter.imp.mine.ChangeCardPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeCardActivity extends BaseActivity implements ChangeCardContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.ali_ed)
    EditText aliEd;
    @BindView(R.id.idcard_ed)
    EditText idcardEd;
    @BindView(R.id.phone_ed)
    TextView phoneEd;
    @BindView(R.id.ali_title)
    TextView aliTitle;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.login_but)
    TextView loginBut;
    /**
     * Created in initView and replaceable through setPresenter; every call site in the click
     * handlers and the verification callback checks it for null first.
     */
    private ChangeCardContract.Presenter mPressenter;
    /**
     * Parsed from the "bean" string extra in onCreate; only its mobile number is used, to fill
     * phoneEd.
     */
    private MineDataBean mineDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_card_layout);
        // Without a non-empty "bean" extra there is no mobile number to show, so the screen shows
        // an error toast and closes before views are bound or the presenter is created.
        if(getIntent()==null||TextUtils.isEmpty(getIntent().getStringExtra("bean"))){
            HToast.showToast("出错了");
            finish();
            return;
        }
        // This runs before ButterKnife.bind, so it can touch only title_content_tv and none of the
        // fields bound below.
        initTitileView();
        ButterKnife.bind(this);
        // This must run before initView, which reads getMobile() from the parsed bean.
        mineDataBean = Utils.parseObjectToEntry(getIntent().getStringExtra("bean"),MineDataBean.class);
        setStatusbar(true,false);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested each time the screen comes to the foreground; setData, the matching
        // callback, leaves the view unchanged.
        mPressenter.getData();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped and queued ticks are dropped so the handler never updates sendCode
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        // The binding title is chosen only when the "type" extra equals 1; a missing intent, a
        // missing extra (default 0) or any other value keeps the change title.
        if(getIntent()==null){
            title_content_tv.setText("修改");
        }else if(getIntent().getIntExtra("type",0)==1){
            title_content_tv.setText("绑定");
        }else {
            title_content_tv.setText("修改");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // onResume calls getData on this presenter, so it depends on initView having run in
        // onCreate.
        mPressenter = new ChangeCardPresenter(this);

            // The number comes from the intent bean, not the cached user; phoneEd is a TextView,
            // so the number the code is sent to cannot be edited.
            phoneEd.setText(mineDataBean.getMobile());

            // A stored name from the cached user is filled in and locked (disabled and not
            // focusable), so only that value can be submitted; the ID number below follows the
            // same rule.
            if(!Utils.isEmpty(UserData.getInstance().getMineBean().getZfb_name())) {
                nameEd.setText(UserData.getInstance().getMineBean().getZfb_name());
                nameEd.setEnabled(false);
                nameEd.setFocusable(false);
                nameEd.setFocusableInTouchMode(false);
            }
            if(!Utils.isEmpty(UserData.getInstance().getMineBean().getZfb_sfz())){
                idcardEd.setText(UserData.getInstance().getMineBean().getZfb_sfz());
                idcardEd.setEnabled(false);
                idcardEd.setFocusable(false);
                idcardEd.setFocusableInTouchMode(false);
            }
        }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.send_code,R.id.login_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.send_code:
                // The label text doubles as the countdown state: only the idle prompt starts a new
                // countdown and requests a code, so taps during the countdown, when the label
                // reads "(n)重新获取", do nothing.
                if ("获取验证码".equals(sendCode.getText())) {
                    // The grey style marks the label as busy until timerHandler restores the
                    // orange style at zero.
                    sendCode.setTextColor(getResources().getColor(R.color.black_text1));
                    sendCode.setBackgroundResource(R.drawable.gray_white_bg);
                    startTimer();
                    if (mPressenter != null) {
                        mPressenter.sendCode(phoneEd.getText().toString());
                    }
                }
                break;
            case R.id.login_but:
                // Checks run in the order name, account, ID number, code; the first empty field
                // shows a toast and returns, so nothing reaches the presenter.
                if(TextUtils.isEmpty(nameEd.getText().toString())){
                    HToast.showToast("姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(aliEd.getText().toString())){
                    HToast.showToast("支付宝帐号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(idcardEd.getText().toString())){
                    HToast.showToast("身份证号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(codeEd.getText().toString())){
                    HToast.showToast("验证码不能为空");
                    return;
                }

                if(mPressenter!=null){
                    // A verified user (is_verified == 1) submits with an empty biz id; any other
                    // value starts real-name verification by requesting a token with the name and
                    // ID number, which arrives in setToken.
                    if(UserData.getInstance().getMineBean().getIs_verified()==1){
                        mPressenter.submitData(nameEd.getText().toString(),aliEd.getText().toString(),idcardEd.getText().toString(),phoneEd.getText().toString(),codeEd.getText().toString(),"");
                    }else {
                        mPressenter.getToken(nameEd.getText().toString(),idcardEd.getText().toString());
                    }
                }

                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setData(MineBean bean) {

    }

    @Override
    public void setPresenter(ChangeCardContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    public void sendSuccess() {
        HToast.showToast("发送成功");
    }

    @Override
    public void changeSuccess() {
        HToast.showToast("操作成功");
        startActivity(new Intent(this,CardActivity.class));
        finish();
    }

    @Override
    public void setToken(GetTokenBean bean) {
        // The "" + concatenation converts the token to a String for RPVerify.start, whatever type
        // getToken returns.
        RPVerify.start(ChangeCardActivity.this, ""+bean.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                // Each of the three handled results first calls checkFail with the biz id; only
                // AUDIT_PASS then submits, passing that biz id as the last argument, while
                // AUDIT_FAIL and AUDIT_NOT open ShiMingResultActivity with the callback message,
                // and any other result does nothing.
                if (auditResult == RPResult.AUDIT_PASS) {
                    if (mPressenter != null) {
                        mPressenter.checkFail(bean.getBizid());
                        // Field values are read when verification finishes, not when the button
                        // was tapped.
                        mPressenter.submitData(nameEd.getText().toString(),aliEd.getText().toString(),idcardEd.getText().toString(),phoneEd.getText().toString(),codeEd.getText().toString(),bean.getBizid());
                    }
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    if (mPressenter != null) {
                        mPressenter.checkFail(bean.getBizid());
                    }
                    Intent intent = new Intent();
                    intent.setClass(ChangeCardActivity.this, ShiMingResultActivity.class);
                    intent.putExtra("msg", msg);
                    startActivity(intent);

                } else if (auditResult == RPResult.AUDIT_NOT) {
                    if (mPressenter != null) {
                        mPressenter.checkFail(bean.getBizid());
                    }
                    Intent intent = new Intent();
                    intent.setClass(ChangeCardActivity.this, ShiMingResultActivity.class);
                    intent.putExtra("msg", msg);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void verifiedPay(String id) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("bangding", 1);
        intent.putExtra("title", "确认支付");
        intent.putExtra("url", HttpKey.BASE_LOAD_URL+"order/pay?terminal=android&token=" + UserData.getInstance().getTokenId() + "&id="+id+"&tag=2" + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay());
        startActivity(intent);
    }

    /**
     * 定时器，1秒刷新
     */
    private Timer timer;
    private TimerTask timertask;
    /**
     * Seconds left in the countdown: 60 * 2 = 120, set again by startTimer and when the countdown
     * reaches zero.
     */
    private int recLen = 60 * 2;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so ticks
     * posted from the Timer thread are handled where views may be changed.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each tick decrements before display, so the first label, one second after the
                // tap, reads "(119)重新获取" and the 120th reads "(0)重新获取"; the next tick finds 0,
                // cancels the timer, resets recLen and restores the idle prompt and orange style,
                // which makes the send branch in onViewClicked active again.
                if (recLen > 0) {
                    recLen--;
                    sendCode.setText("(" + recLen + ")重新获取");
                } else {
                    if (timer != null && timertask != null) {
                        timertask.cancel();
                        timer.cancel();
                        recLen = 60 * 2;
                    }
                    sendCode.setText("获取验证码");
                    sendCode.setTextColor(getResources().getColor(R.color.orange_txt));
                    sendCode.setBackgroundResource(R.drawable.orange_white_bg);
                }
            }
            super.handleMessage(msg);
        }
    };

    private void startTimer() {
        // Cancelling an earlier timer keeps two timers from ticking together, which would make the
        // count fall twice per second.
        if (timer != null) {
            timer.cancel();
        }
        recLen = 60 * 2;
        timertask = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first tick comes after 1000 ms and then one every 1000 ms; run() only posts a
        // message with what == 1 because it runs on the Timer thread.
        timer.schedule(timertask, 1000, 1000);
    }
}
