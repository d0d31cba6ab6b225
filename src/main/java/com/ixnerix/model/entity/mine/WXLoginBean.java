/*
 * Groups a login result into four parts: a user record, a groups record, an o2o record and an
 * integer success code, which is 1 in the sample. The three records use nested types declared in
 * TokenInfo. The class only stores references through its getters and setters and copies or
 * validates nothing. The nested objects are therefore shared with whoever set them, and they are
 * null until set.
 */
package com.ixnerix.model.entity.mine;

import com.ixnerix.model.entity.TokenInfo;

public class WXLoginBean {


    /**
     * user : {"id":"2","contribution":0,"nickname":"","mobile":"","avatar":"","access_token":"<ACCESS_TOKEN>","level_id":"4","level_str":"顶级","p_id":"","jpush_id":"<JPUSH_ID>","invite_code":"","member_validity":"","zfb_card":null,"zfb_name":null,"zfb_sfz":null,"order_total_1":0,"order_total_2":0,"order_total_3":0,"order_total_4":0,"money":"0.00","profit":"0.00","cashprofit":"0.00","fans":0,"isOpenshope":false,"buyer_sharing_index":"1.00","business_status":"","verified_status":0,"parent_mobile":null}
     * groups : {"group_rid":"<GROUP_RID>","room_id":"2","appkey":"<APP_KEY>","group_role":"admin_owner","forward_flag":"1","nopost_flag":"2","message_notice":"2"}
     * o2o : {"buyer_id":"2","buyer_token":"<BUYER_TOKEN>","group_id":"<GROUP_ID>","groupkey":"<GROUP_KEY>"}
     * success : 1
     */

    private TokenInfo.UserBean user;
    private TokenInfo.GroupsBean groups;
    private TokenInfo.O2oBean o2o;
    /**
     * An unset code reads 0, which differs from the sample's 1.
     */
    private int success;

    public TokenInfo.O2oBean getO2o() {
        return o2o;
    }

    public void setO2o(TokenInfo.O2oBean o2o) {
        this.o2o = o2o;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public TokenInfo.UserBean getUser() {
        return user;
    }

    public void setUser(TokenInfo.UserBean user) {
        this.user = user;
    }

    public TokenInfo.GroupsBean getGroups() {
        return groups;
    }

    public void setGroups(TokenInfo.GroupsBean groups) {
        this.groups = groups;
    }


}
