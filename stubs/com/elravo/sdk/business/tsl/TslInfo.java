// Stand-in for the ad mediation SDK's TSL info.
package com.elravo.sdk.business.tsl;

public class TslInfo {
}
