/*
 * Holds one int constant per view id, each copied from the R.id field of the same name, so screens
 * can refer to views through this class. There is no state or logic beyond these constants, and
 * nothing here checks that a given layout contains a given id. Each initializer names its R.id
 * field directly, so renaming or removing an id in the layouts breaks the matching line here at
 * compile time rather than at run time.
 */
package com.prinonix.manufacture;

/**
 * View ids the screens look up by name; each is the id of that name in the layouts.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int agree = R.id.agree;
    public static final int agreeLayout = R.id.agreeLayout;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btn_audios = R.id.btn_audios;
    public static final int btn_picture = R.id.btn_picture;
    public static final int btn_pictures = R.id.btn_pictures;
    public static final int btn_videos = R.id.btn_videos;
    public static final int cancelAccount = R.id.cancelAccount;
    public static final int changePassword = R.id.changePassword;
    public static final int continueVip = R.id.continueVip;
    /**
     * etPassword and etPassword1 are two separate ids, as are passwordOp and password1Op below, so
     * code must pick the suffixed one explicitly.
     */
    public static final int etAccount = R.id.etAccount;
    public static final int etPassword = R.id.etPassword;
    public static final int etPassword1 = R.id.etPassword1;
    public static final int ivAvatar = R.id.ivAvatar;
    public static final int iv_personal_vip = R.id.iv_personal_vip;
    public static final int limitDayLayout = R.id.limitDayLayout;
    public static final int logout = R.id.logout;
    public static final int makeAvatarButton = R.id.makeAvatarButton;
    /**
     * name1 to name3, originalPrice1 to originalPrice3, price1 to price3 and vipLayout1 to
     * vipLayout3 form four numbered sets of three ids each.
     */
    public static final int name1 = R.id.name1;
    public static final int name2 = R.id.name2;
    public static final int name3 = R.id.name3;
    public static final int nick = R.id.nick;
    public static final int openVip = R.id.openVip;
    public static final int originalPrice1 = R.id.originalPrice1;
    public static final int originalPrice2 = R.id.originalPrice2;
    public static final int originalPrice3 = R.id.originalPrice3;
    public static final int pager = R.id.pager;
    public static final int password1Op = R.id.password1Op;
    public static final int passwordOp = R.id.passwordOp;
    public static final int payAli = R.id.payAli;
    public static final int payWechat = R.id.payWechat;
    public static final int price1 = R.id.price1;
    public static final int price2 = R.id.price2;
    public static final int price3 = R.id.price3;
    public static final int privacyText = R.id.privacyText;
    /**
     * recycler_mine and recycler_view are distinct ids, and the underscores stay because the R.id
     * fields carry them.
     */
    public static final int recycler_mine = R.id.recycler_mine;
    public static final int recycler_view = R.id.recycler_view;
    public static final int submitButton = R.id.submitButton;
    public static final int tabSegment = R.id.tabSegment;
    /**
     * topBar and topbar differ only in letter case and are two different ids, so swapping one for
     * the other finds a different view or none.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tvAppVersion = R.id.tvAppVersion;
    public static final int tvCustomerService = R.id.tvCustomerService;
    public static final int tvDownload = R.id.tvDownload;
    public static final int tvMake = R.id.tvMake;
    public static final int tvServiceDes = R.id.tvServiceDes;
    public static final int tvSubmit = R.id.tvSubmit;
    public static final int tv_personal = R.id.tv_personal;
    public static final int userAgreementText = R.id.userAgreementText;
    public static final int username = R.id.username;
    public static final int vipAgreement = R.id.vipAgreement;
    public static final int vipAvailableDays = R.id.vipAvailableDays;
    public static final int vipLayout1 = R.id.vipLayout1;
    public static final int vipLayout2 = R.id.vipLayout2;
    public static final int vipLayout3 = R.id.vipLayout3;
    public static final int vipState = R.id.vipState;
    public static final int vipType = R.id.vipType;
    public static final int webView = R.id.webView;
    public static final int wechatButton = R.id.wechatButton;
}
