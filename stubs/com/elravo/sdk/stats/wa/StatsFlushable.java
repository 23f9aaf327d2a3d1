// Stand-in for the ad mediation SDK's flushable stats task.
package com.elravo.sdk.stats.wa;

public interface StatsFlushable {
    void flush();
}
