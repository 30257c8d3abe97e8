package c.c.b.a.a;

/**
 * Stand-in for the ad service's full-screen content callback (obfuscated name):
 * a() when the ad is dismissed, b(error) when it failed to show.
 */
public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }
}
