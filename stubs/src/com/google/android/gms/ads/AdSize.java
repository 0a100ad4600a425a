package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner size (not the SDK itself): only the members the app calls.
 */
public final class AdSize {
    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
