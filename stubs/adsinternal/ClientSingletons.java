// Stand-in for the ads SDK's client singletons; only the flag reader.
package adsinternal;

public class ClientSingletons {

    public static final ClientSingletons instance = new ClientSingletons();

    public final FlagReader flagReader = new FlagReader();

    public static class FlagReader {
        /**
         * No flag source: each flag reads its default.
         */
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
