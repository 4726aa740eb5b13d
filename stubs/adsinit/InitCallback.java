// Stand-in for the ads SDK's OnInitializationCompleteListener.
package adsinit;

public interface InitCallback {
    void onInitialized(InitStatus status);
}
