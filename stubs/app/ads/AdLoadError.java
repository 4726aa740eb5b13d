// Stand-in for the ads SDK's LoadAdError; the stand-in's loads do not fail, so none is made.
package app.ads;

public class AdLoadError {
}
