package c.c.b.a.a;

/**
 * Stand-in for the ad service's ad error (obfuscated name); the stand-ins never fail to show.
 */
public class a_2 {
}
