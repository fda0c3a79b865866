// Stand-in for utilcode's SizeUtils under an obfuscated name (not served under this name): dp to
// px, handing on to the served SizeUtils.
package com.blankj.utilcode.util;

public final class o {

    private o() {
    }

    public static int a(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int a(int dp) {
        return SizeUtils.dp2px(dp);
    }
}
