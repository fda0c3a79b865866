package com.prinonix.manufacture.util;

/**
 * VIP type codes as the backend stores them: "0" permanent, "1" yearly, "2" monthly.
 */
public final class VipTypeUtil {

    private static final String[] NAMES = {"永久会员", "年度会员", "月度会员"};

    /**
     * An unknown code gives an empty name.
     */
    public static String getVipTypeName(String code) {
        for (int i = 0; i < NAMES.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return NAMES[i];
            }
        }
        return "";
    }

    /**
     * An unknown name gives an empty code.
     */
    public static String getVipTypeCode(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return String.valueOf(i);
            }
        }
        return "";
    }
}
