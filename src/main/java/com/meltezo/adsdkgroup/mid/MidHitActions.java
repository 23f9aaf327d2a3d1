/*
 * Holds the string values that MidHitService puts under the "ad_action" key, one per kind of
 * reported event, so receivers can tell hits apart.
 */
package com.meltezo.adsdkgroup.mid;

public class MidHitActions {

    public static String loadAct = "app_loading";

    public static String wxLogin = "wx_login";

    public static String appHome = "app_home";

    public static String lockUser = "lock_user";

    public static String lockUserNew = "lock_new";

    public static String show_notfy = "show_notfy";

    public static String areaUs = "area_us";

    public static String gui_dsp = "gui_dsp";

    public static String gui_dspRst = "gui_dspRst";

    public static String tt_gy = "tt_gy";
}
