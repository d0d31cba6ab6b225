/*
 * Holds a user profile snapshot: identity and level, parent link, balances, payout account
 * details, unread message count, order counts by status, verification flags and chat-related
 * fields. Every field is a private value with one getter and one setter and no logic. The class
 * therefore keeps no invariant between fields; for example, level_id is never checked against
 * level_str, and is_verified is never checked against verified_status. Field names mirror the keys
 * of the sample record in the class comment. Money values are strings, and until set, integer
 * fields read 0 and strings read null.
 */
package com.ixnerix.model.entity.mine;

/**
 * @类说明:
 */

public class MineBean {


    /**
     * id : 374
     * contribution : 0
     * nickname :
     * mobile :
     * avatar :
     * level_id : 1
     * level_str : 普通买手
     * p_id : 2
     * profit : 0.00
     * cashprofit : 0.00
     * fans : 1
     * money : 0.00
     * rebate_commission : 0.00
     * rebate_xfzb : 0.00
     * special_money : 0.00
     * invite_code :
     * member_validity : null
     * zfb_card : null
     * zfb_name :
     * zfb_sfz :
     * news_unread_count : 1   消息未读数
     * parent_mobile :
     * order_total_1 : 0   1 待支付 2 已取消 3 进行中 4 已完成
     * order_total_2 : 327
     * order_total_3 : 0
     * order_total_4 : 7
     * buyer_sharing_index : 0.00
     * business_status : 0   商家状态(具体说明，请参考：商户状态字段说明)
     * verified_status : 0      商户认证状态
     * is_verified_pay : 0  实名认证状态（1已实名 2 未实名）如果未认证，认证后才能进行提现
     * is_verified : 0     （0未提交，1已提交）实名资料是否提交，如果提交后台会审核
     * wx_number : string   微信号
     * is_bind_wx : int   1已绑定微信 0 未绑定
     * puser_wx_number: string    免费版用户微信号或者VIP用户微信号
     * poster_url: string  宣传海报  小程序myshare页用户显示
     */

    private int id;//	用户id
    private int contribution;//	Int 	贡献值
    private String nickname;//	String 	用户昵称(已脱敏处理)
    private String mobile;//	String 	手机号(已脱敏处理)
    private String avatar;//	String 	头像地址
    /**
     * level_id and level_str give the same level as a number and as a label, e.g. 1 and the buyer
     * label in the sample. They are set separately, so updating one does not update the other.
     */
    private int level_id;//	Int 	等级ID
    private String level_str;//	String 	等级名称
    /**
     * The parent is recorded twice, by id here and by phone number in parent_mobile, and nothing
     * keeps the two in step; an unset p_id reads 0.
     */
    private int p_id;//	父级id
    private String profit;//	String 	成就
    private String cashprofit;//	String 	累计升级奖励
    private int fans;//	Int 	粉丝（下级）数
    /**
     * All balances from here on are decimal strings such as "0.00". Parse them with new BigDecimal
     * before any sum or comparison, since string order puts "10.00" before "9.00".
     */
    private String money;//	String 	代销余额
    private String rebate_commission;//	String 	返佣池余额
    private String rebate_xfzb;//	String 	代销消费池
    private String special_money;//
    //	String 	兑换券
    private String invite_code;//	String 	邀请码(被别人邀请注册时填写此邀请码)
    /**
     * This field is typed Object and is null in the sample, so callers test for null and check the
     * runtime type before formatting it.
     */
    private Object member_validity;//	会员有效期（空为买手级别无有效期）
    /**
     * zfb_card, zfb_name and zfb_sfz are set independently, so a caller needing a complete payout
     * account must check each one for null or empty. In the sample, zfb_card is null while the
     * other two are empty strings.
     */
    private String zfb_card;//	支付宝账号
    private String zfb_name;//	String 	支付宝账号名称
    private String zfb_sfz;//
    //	String 	支付宝_身份证号
    private int news_unread_count;//	Int 	消息未读数
    /**
     * This field is not in the sample record, so it stays null unless set. It is separate from
     * special_money, even though both are described as coupons.
     */
    private String user_cash_coupon_money;//	String 	兑换券余额
    private String parent_mobile;//	String 	父级手机号
    /**
     * The four order counters split orders by status, so their sum is the total, e.g. 0 + 327 + 0
     * + 7 = 334 in the sample.
     */
    private int order_total_1;//	Int 	待支付
    private int order_total_2;//	Int 	已取消
    private int order_total_3;//	Int 	进行中
    private int order_total_4;//	Int 	已完成
    private String buyer_sharing_index;//	String 	买家分享比例
    /**
     * This is held as a String while verified_status is an int, so compare it with equals, e.g.
     * "0".equals(status), not with ==.
     */
    private String business_status;//	String 	商家状态(具体说明，请参考：商户状态字段说明)
    /**
     * The three verification fields use different encodings: this one runs from 0 to 3,
     * is_verified_pay uses 1 or 2, and is_verified uses 0 or 1.
     */
    private int verified_status; //0 未认证     //1 认证成功     //2 驳回     //3 审核中
    /**
     * An unset value reads 0, which is neither 1 nor 2, so a check for == 1 treats it as not
     * verified, while a check for == 2 does not.
     */
    private int is_verified_pay;//	（1已实名 2 未实名）如果未认证，认证后才能进行提现
    private int is_verified;//（0未提交，1已提交）实名资料是否提交，如果提交后台会审核
    private String wx_number;//	string 微信号
    /**
     * The sample gives the type and meaning rather than a value; an unset int reads 0, which is
     * the same as not bound.
     */
    private int is_bind_wx;//	int   1已绑定微信 0 未绑定
    private String puser_wx_number;//	string    免费版用户微信号或者VIP用户微信号
    private String poster_url;//	string  宣传海报  小程序myshare页用户显示

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getCashprofit() {
        return cashprofit;
    }

    public void setCashprofit(String cashprofit) {
        this.cashprofit = cashprofit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRebate_commission() {
        return rebate_commission;
    }

    public void setRebate_commission(String rebate_commission) {
        this.rebate_commission = rebate_commission;
    }

    public String getRebate_xfzb() {
        return rebate_xfzb;
    }

    public void setRebate_xfzb(String rebate_xfzb) {
        this.rebate_xfzb = rebate_xfzb;
    }

    public String getSpecial_money() {
        return special_money;
    }

    public void setSpecial_money(String special_money) {
        this.special_money = special_money;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public Object getMember_validity() {
        return member_validity;
    }

    public void setMember_validity(Object member_validity) {
        this.member_validity = member_validity;
    }

    public String getZfb_card() {
        return zfb_card;
    }

    public void setZfb_card(String zfb_card) {
        this.zfb_card = zfb_card;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getZfb_sfz() {
        return zfb_sfz;
    }

    public void setZfb_sfz(String zfb_sfz) {
        this.zfb_sfz = zfb_sfz;
    }

    public String getLevel_str() {
        return level_str;
    }

    public void setLevel_str(String level_str) {
        this.level_str = level_str;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getNews_unread_count() {
        return news_unread_count;
    }

    public void setNews_unread_count(int news_unread_count) {
        this.news_unread_count = news_unread_count;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public void setParent_mobile(String parent_mobile) {
        this.parent_mobile = parent_mobile;
    }

    public int getOrder_total_1() {
        return order_total_1;
    }

    public void setOrder_total_1(int order_total_1) {
        this.order_total_1 = order_total_1;
    }

    public int getOrder_total_2() {
        return order_total_2;
    }

    public void setOrder_total_2(int order_total_2) {
        this.order_total_2 = order_total_2;
    }

    public int getOrder_total_3() {
        return order_total_3;
    }

    public void setOrder_total_3(int order_total_3) {
        this.order_total_3 = order_total_3;
    }

    public int getOrder_total_4() {
        return order_total_4;
    }

    public void setOrder_total_4(int order_total_4) {
        this.order_total_4 = order_total_4;
    }

    public int getIs_bind_wx() {
        return is_bind_wx;
    }

    public void setIs_bind_wx(int is_bind_wx) {
        this.is_bind_wx = is_bind_wx;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    public int getIs_verified_pay() {
        return is_verified_pay;
    }

    public void setIs_verified_pay(int is_verified_pay) {
        this.is_verified_pay = is_verified_pay;
    }

    public String getBuyer_sharing_index() {
        return buyer_sharing_index;
    }

    public void setBuyer_sharing_index(String buyer_sharing_index) {
        this.buyer_sharing_index = buyer_sharing_index;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public int getVerified_status() {
        return verified_status;
    }

    public void setVerified_status(int verified_status) {
        this.verified_status = verified_status;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getPuser_wx_number() {
        return puser_wx_number;
    }

    public void setPuser_wx_number(String puser_wx_number) {
        this.puser_wx_number = puser_wx_number;
    }

    public String getUser_cash_coupon_money() {
        return user_cash_coupon_money;
    }

    public void setUser_cash_coupon_money(String user_cash_coupon_money) {
        this.user_cash_coupon_money = user_cash_coupon_money;
    }
}
