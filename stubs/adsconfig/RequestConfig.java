// Stand-in for the ads SDK's RequestConfiguration.
package adsconfig;

import java.util.List;

/**
 * Fields are set straight by the constructor, unlike the SDK's class, which uses a Builder and
 * getters.
 */
public class RequestConfig {

    // -1 = unspecified
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    public RequestConfig(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
            List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
