/*
 * Keeps a product's name, price and original price as the strings received; the getters return
 * them unchanged, so any numeric use must parse them.
 */
package com.prinonix.manufacture.loginAndVip.model;

/**
 * One VIP product; prices are whole yuan.
 */
public class VipGoodsModel {
    private String productName;
    private String productPrice;
    private String productOriginalPrice;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }
}
