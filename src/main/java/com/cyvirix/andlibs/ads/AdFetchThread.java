/*
 * Background thread that downloads the ad list for one package into AdManager and then marks the
 * list as loaded.
 */
package com.cyvirix.andlibs.ads;

final class AdFetchThread extends Thread {
    final String packageName;

    AdFetchThread(String packageName) {
        super();
        this.packageName = packageName;
    }

    public void run() {
        AdManager.adList = AdManager.fetchAds(packageName);
        // Written after adList so that a thread that sees this volatile flag as true also sees the
        // finished list.
        AdManager.adsLoaded = true;
    };
}
