// Stand-in for the ad mediation SDK's click type, a kind of click action.
package com.elravo.sdk.constant;

public class ClickType extends ClickAction {
}
