/*
 * Immutable pair of an ad network type string and its ad unit id.
 */
package com.cyvirix.andlibs.ads;

public class AdInfo {
    final String adType;
    final String adId;

    public AdInfo(String type, String id) {
        adType = type;
        adId = id;
    }
}
