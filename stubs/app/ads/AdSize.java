// Stand-in for the ads SDK's AdSize.
package app.ads;

public class AdSize {

    public static final AdSize BANNER_SIZE = new AdSize(320, 50);

    // in dp
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
