package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, the type that d_2.a() builds (not the SDK itself).
 */
public class b_2 {
}
