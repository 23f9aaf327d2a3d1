// Stand-in for the ad mediation SDK's render service registry: no render service.
package com.elravo.sdk.service;

import com.elravo.api.IDynamicRenderService;

public class RenderServiceManager {
    public static IDynamicRenderService getDynamicRenderService() { return null; }
}
