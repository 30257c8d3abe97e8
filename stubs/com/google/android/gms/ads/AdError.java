package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad error; the stand-ins never fail to show.
 */
public class AdError {
}
