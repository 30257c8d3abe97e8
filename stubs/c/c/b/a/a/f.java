package c.c.b.a.a;

/**
 * Stand-in for the ad service's ad size (obfuscated name): a width and height in dp.
 */
public class f {
    public final int width;
    public final int height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
