/*
 * Nests an int type and a json_data object, ShareGood, which in turn holds one GoodBean and one
 * UserBean. Those two are static classes nested in ShareGood, distinct from any other class with
 * the same simple name. All values are stored as set.
 */
package com.ixnerix.model.entity.home;

public class ShareGoodBean {
    /**
     * An int with no meaning assigned here; 0 until set.
     */
    private int type;
    private ShareGood json_data;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ShareGood getJson_data() { return json_data; }
    public void setJson_data(ShareGood json_data) { this.json_data = json_data; }
    public static class ShareGood {
        /**
         * Inside ShareGood, GoodBean names the nested ShareGood.GoodBean, which shadows the
         * package's own GoodBean class.
         */
        private GoodBean goods;
        private UserBean user;
        public GoodBean getGoods() { return goods; }
        public void setGoods(GoodBean goods) { this.goods = goods; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
        public static class GoodBean {
            private int id;
            private String name, shop_price, cost_price, thumbnail_image;
            /**
             * A double beside the string prices, so commission is numeric while shop_price and
             * cost_price stay text.
             */
            private double commission;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getShop_price() { return shop_price; }
            public void setShop_price(String shop_price) { this.shop_price = shop_price; }
            public String getCost_price() { return cost_price; }
            public void setCost_price(String cost_price) { this.cost_price = cost_price; }
            public String getThumbnail_image() { return thumbnail_image; }
            public void setThumbnail_image(String thumbnail_image) { this.thumbnail_image = thumbnail_image; }
            public double getCommission() { return commission; }
            public void setCommission(double commission) { this.commission = commission; }
        }
        /**
         * Carries an int id with username and avatar strings.
         */
        public static class UserBean {
            private int id;
            private String username, avatar;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getUsername() { return username; }
            public void setUsername(String username) { this.username = username; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
        }
    }
}
