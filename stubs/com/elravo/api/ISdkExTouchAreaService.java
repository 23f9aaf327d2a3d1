// Stand-in for the ad mediation SDK's extended touch area service.
package com.elravo.api;

public interface ISdkExTouchAreaService {
    void updateService();
}
