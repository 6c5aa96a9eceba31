/*
 * Application entry point. It installs MultiDex before anything else and keeps itself in a static
 * instance so code without a Context can reach it. onCreate then runs LitePal, the QMUI swipe-back
 * manager, HttpInit and the Umeng pre-init in that order. It also builds the public Pictures
 * folder path that ImageUtils saves into.
 */
package com.zenreto.camera;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.util.HttpInit;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.util.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getInstance(){
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //方法数越界的问题
        MultiDex.install(this);
    }

    //标准图片存放路径
    public String getImagePath(){
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.mkdirs(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initializers below, and any later caller of getInstance, see a non-null
        // value; before onCreate runs it is null.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInit.init(this);
        UMConfigure.preInit(this, AdConfig.umengId, getString(R.string.channel));
    }
}
