package com.prinonix.manufacture.content;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Hands the application to the utility library, so its toast, clipboard and colour helpers can
 * reach a Context.
 */
public class PairUtils {

    public static void init(Application application) {
        Utils.init(application);
    }
}
