// Stand-in for the ad mediation SDK's stats data listener.
package com.elravo.sdk.business.dai;

import com.elravo.sdk.common.model.StatsRecord;

import java.util.List;

public interface DaiStatsListener {
    void onStatsData(List<StatsRecord> records);
}
