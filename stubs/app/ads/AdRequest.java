// Stand-in for the ads SDK's AdRequest; the app sets nothing on it.
package app.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
