// Stand-in for the ad mediation SDK's detector view info.
package com.elravo.sdk.business.detect;

public class DetectorViewInfo {
}
