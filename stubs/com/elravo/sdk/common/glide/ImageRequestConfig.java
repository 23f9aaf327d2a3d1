// Stand-in for the ad mediation SDK's image request config.
package com.elravo.sdk.common.glide;

public class ImageRequestConfig {
}
