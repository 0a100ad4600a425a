package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request builder (not the SDK itself).
 */
public class d_2 {
    public b_2 a() {
        return new b_2();
    }
}
