package c.c.b.a.a;

/**
 * Stand-in for the ad service's load error (obfuscated name); the stand-ins never fail a load.
 */
public class m {
}
