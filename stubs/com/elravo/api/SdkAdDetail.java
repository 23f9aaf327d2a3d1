// Stand-in for the ad mediation SDK's network ad detail.
package com.elravo.api;

public class SdkAdDetail {
}
