// Stand-in for the ad mediation SDK's template render service.
package com.elravo.api;

import org.json.JSONObject;

public interface IDynamicRenderService {
    JSONObject findMatchTemplate(JSONObject templateConfig, int createType);

    INativeAdImageLayout createAdImageLayout(SdkRenderRequestInfo info);
}
