// Stand-in for the ad mediation SDK's reward query callback.
package com.elravo.api;

import java.util.Map;

public interface IRewardsQueryCallback {
    void onResult(int code, int type, Map<String, Object> data);
}
