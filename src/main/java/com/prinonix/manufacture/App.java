/*
 * Keeps a static handle to the running Application and sets up the app-wide libraries once per
 * process. attachBaseContext installs MultiDex before onCreate runs. onCreate stores the instance
 * first, so getContext returns null only before that point. It then initializes the swipe-back
 * manager, the utility library, the LitePal database and the Umeng pre-init.
 */
package com.prinonix.manufacture;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import f.d.a.j_2;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getContext() {
        return instance;
    }

    /**
     * Returns a folder under the public Pictures directory named after the app_name string, and
     * creates it if it is absent. The printed boolean is the result of that create-or-exists
     * check.
     */
    public String getSavePath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        path += "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createOrExistsDir(path));
        return path;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        j_2.i(true);
        QMUISwipeBackActivityManager.init(this);
        Utils.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getString(R.string.channel));
    }

}
