// Stand-in for the ad mediation SDK's negative feedback info.
package com.elravo.api;

public class NegativeFeedBackInfo {
}
