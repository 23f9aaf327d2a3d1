// Stand-in for the ad mediation SDK's native image layout.
package com.elravo.api;

public interface INativeAdImageLayout {
    void destroy();
}
