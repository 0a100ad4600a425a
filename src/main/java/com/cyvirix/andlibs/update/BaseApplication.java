/*
 * Application base class with helpers to kill the current process and to build a store details URL
 * or Uri for this app's own package name.
 */
package com.cyvirix.andlibs.update;

import android.app.Application;
import android.net.Uri;

public class BaseApplication extends Application {
    public void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getMarketUrl() {
        return "market://details?id=" + getPackageName();
    }

    public Uri getMarketUri() {
        return Uri.parse(getMarketUrl());
    }
}
