/*
 * Process-wide holder for the result of one update check. init creates the single instance, whose
 * constructor starts UpdateCheckThread. The getters return their defaults until getStatus reports
 * INITIALIZED.
 */
package com.cyvirix.andlibs.update;

public class UpdateChecker {
    private static UpdateChecker instance = null;
    int versionCode = 0;
    boolean forceUpdate = false;
    String marketUrl;
    String title;
    String message;
    final String url;
    volatile UpdateStatus status = UpdateStatus.NONE;

    private UpdateChecker(String updateUrl) {
        super();
        this.url = updateUrl;
        new UpdateCheckThread(this).start();
    }

    /**
     * Null until init has been called.
     */
    public static UpdateChecker getInstance() {
        return instance;
    }

    /**
     * Later calls are ignored, even when they pass a different url.
     */
    public static void init(String url) {
        if (instance == null) {
            instance = new UpdateChecker(url);
        }
    }

    public UpdateStatus getStatus() {
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
