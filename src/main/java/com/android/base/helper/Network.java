/*
 * Answers questions about network connectivity from a snapshot of the active NetworkInfo taken
 * when with() is called. Most instance methods read that stored snapshot, so a Network object does
 * not follow later changes, and a new one must be created to see them. getNetworkClass instead
 * queries the system again through BaseApp. isFast and getNetworkClass each keep their own mapping
 * from mobile subtype to speed class. The private constructor means instances come only from
 * with().
 */
package com.android.base.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.base.application.BaseApp;

public class Network {
	/******************************************************************************************************************
	 * 常量定义
	 ********************************************************************/
	public static final String UNKNOWN = "";
	public static final String _2G = "2g";
	public static final String _3G = "3g";
	public static final String _4G = "4g";
	public static final String WIFI = "wifi";

	/******************************************************************************************************************
	 * 网络辅助
	 ********************************************************************/

	public static Network with(Context context) {
		Network network = new Network();
		// The name "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		// getActiveNetworkInfo() may return null when no network is active, and the is* checks and
		// typeToString all handle that.
		network.info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
		return network;
	}

	private NetworkInfo info;

	public NetworkInfo info() {
		return info;
	}

	public boolean isUnavailable() {
		// A null snapshot counts as unavailable.
		return null == info || !info.isAvailable();
	}

	public boolean isConnecting() {
		// True only in the connecting phase, meaning connected-or-connecting but not yet
		// connected.
		return null != info && info.isConnectedOrConnecting() && !info.isConnected();
	}

	public boolean isConnected() {
		return null != info && info.isConnected();
	}

	public boolean isMobile() {
		// isConnected() runs first, so info is known to be non-null before getType() is called.
		return isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public boolean isWifi() {
		return isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public boolean isBluetooth() {
		return isConnected() && info.getType() == 7;// ConnectivityManager.TYPE_BLUETOOTH
	}

	/**
	 * 判断是否是快速网络
	 */
	@SuppressWarnings("deprecation")
	public boolean isFast() {
		// Wi-Fi always counts as fast, and for mobile the subtype decides. Any subtype not listed,
		// and every other connection type, falls through to false.
		if (isWifi()) {
			return true;
		} else if (isMobile()) {
			switch (info.getSubtype()) {
			// 未知
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return false;
			// 2G
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return false;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return false;
			// 3G
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return true;
			// 2G
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return false;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return false;
			// 4G
			case 13:// TelephonyManager.NETWORK_TYPE_LTE
				return true;
			// eHRPD (Enhanced High Rate Packet Data (EHRPD))
			case 14:// TelephonyManager.NETWORK_TYPE_EHRPD
				return true;
			// HSPA+ (Evolved High Speed Packet Access (HSPA+))
			case 15:// TelephonyManager.NETWORK_TYPE_HSPAP
				return true;
			}
		}

		return false;
	}

	/**
	 * 返回网络类型字符串
	 */
	public String typeToString() {
		// Returns UNKNOWN when there is no snapshot or the network is not available.
		if (isUnavailable()) {
			return UNKNOWN;
		}

		String type = info.getTypeName();
		String subtype = info.getSubtypeName();
		if (null == subtype || subtype.length() == 0) {// 某些网络无子类型，如蓝牙
			return type;
		} else {
			// Joins the type and subtype names; for example, MOBILE and LTE give MOBILE-LTE.
			return type + "-" + subtype;
		}
	}

	/**
	 * 2G/3G/4G/Wifi网络情况
	 */
	public String getNetworkClass() {
		// Reads the current active network from the application context rather than the stored
		// info, so the result can differ from the other methods on the same instance.
		ConnectivityManager nmgr = (ConnectivityManager) BaseApp.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (nmgr == null) {
			return UNKNOWN;
		} else {
			NetworkInfo active = nmgr.getActiveNetworkInfo();
			if (active == null) {
				return UNKNOWN;
			} else {
				try {
					if (active.getType() == ConnectivityManager.TYPE_WIFI) {
						return Network.WIFI;
					} else {
						// getExtraInfo() can return null. The lowercased value is only checked for
						// emptiness, and an empty one gives UNKNOWN even when the subtype is
						// known.
						String subType = active.getExtraInfo().toLowerCase();// 小写
						int subNetId = active.getSubtype();
						if (TextUtils.isEmpty(subType)) {
							return UNKNOWN;
						} else if (subNetId == TelephonyManager.NETWORK_TYPE_LTE) {// 13
							return Network._4G;
						} else {
							switch (subNetId) {
							// /////联通
							// 1
							case TelephonyManager.NETWORK_TYPE_GPRS:
								return Network._2G;
							// 2
							case TelephonyManager.NETWORK_TYPE_EDGE:
								return Network._2G;
							// 3
							case TelephonyManager.NETWORK_TYPE_UMTS:
								return Network._3G;
							// /////电信
							// 4
							case TelephonyManager.NETWORK_TYPE_CDMA:
								return Network._2G;
							// 5
							case TelephonyManager.NETWORK_TYPE_EVDO_0:
								return Network._3G;
							// 6
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
								return Network._3G;
							// /////公用
							// 7
							case TelephonyManager.NETWORK_TYPE_1xRTT:
								return Network._2G;
							// /////移动
							// 8
							case TelephonyManager.NETWORK_TYPE_HSDPA:// 联通
								return Network._3G;
							// 9
							case TelephonyManager.NETWORK_TYPE_HSUPA:// 联通
								return Network._3G;
							// 10
							case TelephonyManager.NETWORK_TYPE_HSPA:// 联通
								return Network._3G;
							// 11
							case TelephonyManager.NETWORK_TYPE_IDEN:
								return Network._2G;
							// /////电信
							// 12
							case TelephonyManager.NETWORK_TYPE_EVDO_B:// 电信
								return Network._3G;
							// 14
							case TelephonyManager.NETWORK_TYPE_EHRPD:// 电信
								return Network._3G;
							// /////
							// 15
							case TelephonyManager.NETWORK_TYPE_HSPAP:
								return Network._3G;
							default:// 0-unknow
								return UNKNOWN;
							}
						}
					}
				} catch (Exception e) {// 对应无网络信息的异常
					return UNKNOWN;
				}
			}
		}
	}

	private Network() {
	}
}
