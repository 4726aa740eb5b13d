// Stand-in for the ads SDK's InitializationStatus.
package adsinit;

public interface InitStatus {
}
