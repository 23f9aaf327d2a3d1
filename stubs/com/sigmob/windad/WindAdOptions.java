// Stand-in for the Sigmob ad SDK: the SDK start options.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey) {
    }

    public WindAdOptions setCustomController(WindCustomController controller) {
        return this;
    }
}
