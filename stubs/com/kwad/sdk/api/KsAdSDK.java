// Stand-in for the Kuaishou ad SDK: the SDK entry. No ad network is contacted.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
