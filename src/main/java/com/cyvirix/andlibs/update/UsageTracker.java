package com.cyvirix.andlibs.update;

import android.content.Context;
import android.content.SharedPreferences;

public final class UsageTracker {
    private static UsageTracker instance = null;
    private final String firstUrl, secondUrl;
    private final SharedPreferences prefs;

    private UsageTracker(Context context, String firstUrl, String secondUrl) {
        super();

        this.prefs = context.getSharedPreferences(
                context.getClass().getSimpleName() + getClass().getSimpleName(), Context.MODE_PRIVATE);

        this.firstUrl = firstUrl;
        this.secondUrl = secondUrl;

        boolean isFirst = prefs.getBoolean("ISFIRST", true);
        if (isFirst) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("ISFIRST", false);
            ed.commit();
            pingSecondUrl();
        }
        pingFirstUrl();
    }

    private void pingFirstUrl() {
        new PingThread(this, firstUrl).start();
    }

    public static void init(Context context, String kernInfoUrl, String countUrl) {
        if (instance == null) {
            instance = new UsageTracker(context, kernInfoUrl, countUrl);
        }
    }

    private void pingSecondUrl() {
        new PingThread(this, secondUrl).start();
    }

}
