// Stand-in for the ad mediation SDK's extended touch area service.
package com.elravo.sdk.service;

import com.elravo.api.ISdkExTouchAreaService;

public class ExTouchAreaService implements ISdkExTouchAreaService {
    public ExTouchAreaService(ServiceParam param) {}

    @Override
    public void updateService() {}
}
