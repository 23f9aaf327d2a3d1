// Stand-in for the ad mediation SDK's web overlay service.
package com.elravo.api;

public interface ISdkWebOverlayService {
}
