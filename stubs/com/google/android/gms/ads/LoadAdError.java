package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's load error; the stand-ins never fail a load.
 */
public class LoadAdError {
}
