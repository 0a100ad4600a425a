/*
 * Loads a per-package list of ad entries from a remote XML feed on a background thread and builds
 * platform ad objects from them. loadAds starts AdFetchThread, which stores the result of fetchAds
 * in adList and then sets adsLoaded. waitForAds polls that flag, and only after it returns can
 * getAds and findAd rely on the list. createAd maps an entry's type to a banner or an
 * interstitial. createAdView wraps banners in an inflated container and starts loading them.
 */
package com.cyvirix.andlibs.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvirix.support.LayoutIds;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdManager {
    /**
     * Volatile, and written after adList, so a reader that sees true here also sees the stored
     * list.
     */
    static volatile boolean adsLoaded = false;

    /**
     * Holds AdInfo entries. It is null until the first fetch completes and empty if that fetch
     * failed.
     */
    static ArrayList adList;

    /**
     * Only "admob" entries, in any letter case, get a banner added and loaded. For any other type
     * the inflated container comes back without an ad inside.
     */
    public static LinearLayout createAdView(Context context, AdInfo info) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adview = (LinearLayout) layoutInflater.inflate(LayoutIds.ad_view, null);
        if (info.adType.equalsIgnoreCase("admob")) {
            AdView adView = (AdView) createAd(context, info);
            adview.addView(adView);
            // A new, empty request is built for every view.
            adView.loadAd(new AdRequest.Builder().build());
        }

        return adview;
    }

    private static Object createAdmobBanner(Context context, String adUnitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        return adView;
    }

    public static ArrayList getAds() {
        return adList;
    }

    /**
     * Starts a fetch only while no list has been stored. Two calls made before the first fetch
     * ends each start a thread, and the last one to finish sets adList.
     */
    public static void loadAds(String packageName) {
        if (!adsLoaded) {
            new AdFetchThread(packageName).start();
        }
    }

    /**
     * Returns the first entry whose type equals adType exactly, or null if none matches. This
     * match is case-sensitive, unlike createAd. The list must already be loaded.
     */
    public static AdInfo findAd(String adType) {
        AdInfo result = null;
        for (Iterator iterator = adList.iterator(); iterator.hasNext();) {
            AdInfo ad = (AdInfo) iterator.next();
            if (ad.adType.equals(adType)) {
                result = ad;
                break;
            }
        }
        return result;
    }

    /**
     * Matching is case-insensitive. "admob" gives a banner AdView, "admob_interstitial" gives an
     * InterstitialAd, and any other type gives null. Callers cast the result.
     */
    public static Object createAd(Context context, AdInfo info) {
        Object ad = null;
        if (info.adType.equalsIgnoreCase("admob")) {
            ad = createAdmobBanner(context, info.adId);
        } else if (info.adType.equalsIgnoreCase("admob_interstitial")) {
            ad = createInterstitial(context, info.adId);
        }
        return ad;
    }

    private static Object createInterstitial(Context context, String adUnitId) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adUnitId);
        return ad;
    }

    /**
     * Blocks the calling thread and checks the flag every 10 ms until the fetch thread has stored
     * a list. An interrupt is printed and the wait continues.
     */
    public static void waitForAds() {
        while (!adsLoaded) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Streams the feed through a pull parser and keeps only <ad> elements whose package_name
     * attribute equals packageName, reading ad_type and ad_ID from each. Any error is printed and
     * the entries gathered so far are returned, so the result is never null. For example, two
     * matching <ad> tags followed by malformed markup give a two-entry list.
     */
    static ArrayList fetchAds(String packageName) {
        ArrayList adList = new ArrayList();
        try {
            URLConnection connection = new URL("http://www.apps.example/apps/common/ads.php").openConnection();
            XmlPullParserFactory f = XmlPullParserFactory.newInstance();
            XmlPullParser parser = f.newPullParser();
            InputStream in = connection.getInputStream();
            parser.setInput(in, "utf-8");
            int eventType = parser.getEventType();
            String tag = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (tag.equals("ad") && parser.getAttributeValue(null, "package_name").equals(packageName)) {
                            AdInfo adinfo = new AdInfo(parser.getAttributeValue(null, "ad_type"), parser
                                    .getAttributeValue(null, "ad_ID"));
                            adList.add(adinfo);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adList;
    }
}
