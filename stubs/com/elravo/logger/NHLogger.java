// Stand-in for the ad mediation SDK's exception reporter: logs locally, sends nothing.
package com.elravo.logger;

import android.util.Log;

public class NHLogger {
    public static void sendException(Throwable t) { Log.w("NHLogger", t); }
}
