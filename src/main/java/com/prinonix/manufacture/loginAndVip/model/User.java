package com.prinonix.manufacture.loginAndVip.model;

/**
 * A logged-in user as the backend returns it. loginType is "1" for an account, "2" for WeChat;
 * isVip is 1 for a VIP. password is the encrypted one, kept only on this side.
 */
public class User {
    private String username;
    private String nickName;
    private String password;
    private String loginType;
    private int isVip;
    private String vipType;
    private String vipDay;
    private String orderNo;
    private boolean openVipFaild;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Set when the payment went through but the backend never recorded the VIP.
     */
    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }
}
