/*
 * Holds one double value with a getter and setter; when unset it reads 0.0.
 */
package com.ixnerix.model.entity.mine;

/**
 * @类说明:买家分享池
 */

public class SharingIndexBean {
    private double buyer_sharingIndex;

    public double getBuyer_sharingIndex() {
        return buyer_sharingIndex;
    }

    public void setBuyer_sharingIndex(double buyer_sharingIndex) {
        this.buyer_sharingIndex = buyer_sharingIndex;
    }

}
