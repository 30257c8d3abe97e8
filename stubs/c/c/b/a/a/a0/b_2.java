package c.c.b.a.a.a0;

import c.c.b.a.a.m;

/**
 * Stand-in for the ad service's interstitial load callback (obfuscated name):
 * a(error) when the load failed, b(ad) with the loaded ad.
 */
public abstract class b_2 {
    public abstract void a(m error);

    public abstract void b(Object ad);
}
