/*
 * Receives the pay result intent from the WeChat OpenSDK and passes it to handleIntent. onResp
 * shows a toast for success, user cancel or any other error, then finishes. On success, the static
 * fields set by the paying page choose a follow-up screen. Tags 1 and 0 open WebviewActivity on
 * result pages built from the base URL plus the user's token and verification flags, tag 2 opens
 * ShiMingActivity, and any other tag opens nothing. The statics are never reset here, so stale
 * values remain until the next payer overwrites them.
 */
package com.ixnerix.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

/**
 * WeChat pay result entry (WeChat OpenSDK calls <package>.wxapi.WXPayEntryActivity). The payer sets
 * orderId, tag and uplevel before sending the PayReq; a paid result opens the same pages as
 * WebviewActivity after an Alipay payment.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static String orderId = "";
    public static String tag = "";
    public static String uplevel = "";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when the intent is not one the SDK can handle. onResp would
        // then never run to finish the activity, so it closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity is reused for a later
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                HToast.showToast("支付成功");
                openResultPage();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                HToast.showToast("取消付款");
            } else {
                HToast.showToast("支付失败");
            }
        }
        // Finishes for every response type, including non-pay ones, so this screen never stays
        // open.
        finish();
    }

    private void openResultPage() {
        // With token t1, verified 1 and pay-verified 0, this gives
        // "&terminal=android&token=t1&isAuth=1&isPayAuth=0", which is appended after the
        // page-specific parameters.
        String query = "&terminal=android&token=" + UserData.getInstance().getTokenId()
                + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()
                + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
        Intent intent = new Intent();
        if ("1".equals(tag)) {
            intent.setClass(this, WebviewActivity.class);
            intent.putExtra("title", "权益升级");
            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + query);
        } else if ("0".equals(tag)) {
            intent.setClass(this, WebviewActivity.class);
            intent.putExtra("title", "订单详情");
            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + query);
        } else if ("2".equals(tag)) {
            intent.setClass(this, ShiMingActivity.class);
        } else {
            // An unknown tag returns before startActivity, since the intent would have no target
            // class.
            return;
        }
        startActivity(intent);
    }
}
