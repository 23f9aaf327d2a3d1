// Stand-in for the ad mediation SDK's click action.
package com.elravo.sdk.constant;

public class ClickAction {
    public int getValue() { return 0; }
    public int getChannel() { return 0; }
}
