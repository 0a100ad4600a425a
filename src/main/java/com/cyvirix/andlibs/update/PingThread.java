/*
 * Thread that requests one URL and reads the whole response into a scratch buffer, discarding it.
 * Connect and read are each limited to 3 seconds, and any failure is only printed.
 */
package com.cyvirix.andlibs.update;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class PingThread extends Thread {
    final UsageTracker owner;
    private final String url;

    public PingThread(UsageTracker usageTracker, String url) {
        super();
        this.owner = usageTracker;
        this.url = url;
    }

    public void run() {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.connect();
            InputStream is = connection.getInputStream();
            byte[] byteArray = new byte[1024];
            while (is.read(byteArray) != -1) {

            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
