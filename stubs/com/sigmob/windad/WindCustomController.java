// Stand-in for the Sigmob ad SDK: the app's answers for device ids.
package com.sigmob.windad;

public abstract class WindCustomController {
    public abstract String getDevImei();

    public abstract boolean isCanUseAndroidId();

    public abstract String getAndroidId();

    public abstract String getDevOaid();
}
