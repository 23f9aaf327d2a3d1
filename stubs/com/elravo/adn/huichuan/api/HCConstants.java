// Stand-in for the HuiChuan ad module's constants.
package com.elravo.adn.huichuan.api;

public class HCConstants {
    public static final boolean DEBUG = false;
}
