package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (not the SDK itself); onAdClosed() is called when an ad
 * closes.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
