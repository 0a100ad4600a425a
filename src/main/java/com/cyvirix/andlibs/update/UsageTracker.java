/*
 * Sends fire-and-forget pings: an install ping on the very first run and a visit ping each time
 * the instance is created. init creates the single instance. Its constructor records the first run
 * in SharedPreferences before it starts the pings.
 */
package com.cyvirix.andlibs.update;

import android.content.Context;
import android.content.SharedPreferences;

public final class UsageTracker {
    private static UsageTracker instance = null;
    private final String visitUrl, installUrl;
    private final SharedPreferences prefs;

    private UsageTracker(Context context, String visitUrl, String installUrl) {
        super();

        // The preference file name joins the context's class name with this class's name, so
        // different context classes keep separate first-run flags.
        this.prefs = context.getSharedPreferences(
                context.getClass().getSimpleName() + getClass().getSimpleName(), Context.MODE_PRIVATE);

        this.visitUrl = visitUrl;
        this.installUrl = installUrl;

        boolean isFirst = prefs.getBoolean("ISFIRST", true);
        if (isFirst) {
            SharedPreferences.Editor ed = prefs.edit();
            // The flag is cleared before the ping starts, so a failed install ping is not sent
            // again on a later run.
            ed.putBoolean("ISFIRST", false);
            ed.commit();
            pingInstallUrl();
        }
        pingVisitUrl();
    }

    private void pingVisitUrl() {
        new PingThread(this, visitUrl).start();
    }

    public static void init(Context context, String visitUrl, String installUrl) {
        if (instance == null) {
            instance = new UsageTracker(context, visitUrl, installUrl);
        }
    }

    private void pingInstallUrl() {
        new PingThread(this, installUrl).start();
    }

}
