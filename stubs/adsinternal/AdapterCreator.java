// Stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters.
package adsinternal;

public class AdapterCreator {
}
