/*
 * Holds one lazily created SdkFlagFactory; getInstance synchronizes on the class so concurrent
 * first calls share one instance.
 */
package sdk.flags;

import javax.annotation.concurrent.GuardedBy;

public final class SdkFlagFactory {

    @GuardedBy("SdkFlagFactory.class")
    public static SdkFlagFactory INSTANCE;

    public static synchronized SdkFlagFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SdkFlagFactory();
        }
        return INSTANCE;
    }
}
