/*
 * Backend reply for the VIP products: code is the reply status and obj lists the products, both
 * read only through getters.
 */
package com.prinonix.manufacture.loginAndVip.model;

import java.util.List;

/**
 * The VIP products on sale.
 */
public class VipConfigModel {
    private int code;
    private List<VipGoodsModel> obj;

    public int getCode() {
        return code;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }
}
