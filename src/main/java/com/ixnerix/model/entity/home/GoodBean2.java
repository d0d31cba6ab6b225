/*
 * Plain holder for one goods entry: an int id, six strings and a double commission, each with a
 * getter and setter and no derived values.
 */
package com.ixnerix.model.entity.home;

public class GoodBean2 {
    private int id;
    /**
     * Prices and freight are kept as strings, so shop_price and market_price are never compared or
     * summed here; any arithmetic needs parsing by the caller.
     */
    private String name, business_name, shop_price, market_price, freight, thumbnail_image;
    /**
     * A double, so fractional amounts are binary approximations, e.g. 0.1 is not stored exactly.
     */
    private double commission;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBusiness_name() { return business_name; }
    public void setBusiness_name(String business_name) { this.business_name = business_name; }
    public String getShop_price() { return shop_price; }
    public void setShop_price(String shop_price) { this.shop_price = shop_price; }
    public String getMarket_price() { return market_price; }
    public void setMarket_price(String market_price) { this.market_price = market_price; }
    public String getFreight() { return freight; }
    public void setFreight(String freight) { this.freight = freight; }
    public String getThumbnail_image() { return thumbnail_image; }
    public void setThumbnail_image(String thumbnail_image) { this.thumbnail_image = thumbnail_image; }
    public double getCommission() { return commission; }
    public void setCommission(double commission) { this.commission = commission; }
}
