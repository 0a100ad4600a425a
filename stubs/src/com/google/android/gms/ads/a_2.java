package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener (not the SDK itself); c() is called when an ad closes.
 */
public class a_2 {
    public void c() {
    }
}
