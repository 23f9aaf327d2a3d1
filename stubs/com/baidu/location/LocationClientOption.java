// Stands in for Baidu location's LocationClientOption; the stand-in client reads none of the options.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Battery_Saving }

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean isNeed) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setWifiCacheTimeOut(int timeOut) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
