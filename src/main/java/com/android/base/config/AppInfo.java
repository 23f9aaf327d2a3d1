/*
 * Holds process-wide device and network facts in public static fields that other code reads
 * directly. setNetwork fills the network fields from a Network helper, and setTelephony fills
 * androidId and imei. getSimOperator reads imsi, so it sees only the defaults until something
 * assigns that field. getMacAddress, isPad and the market checks compute their results on demand.
 */
package com.android.base.config;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.base.application.BaseApp;
import com.android.base.helper.Network;
import com.android.base.utils.Str;
import com.dalmeza.cloud.sys.proxy.PrivacyProxyCall;

import java.net.NetworkInterface;

public class AppInfo {
    public static final String CMCC = "cmcc";
    public static final String CUCC = "cucc";
    public static final String CTCC = "ctcc";
    public static final String BEFORE_UPDATE_MARKET = "beforeUpdateMarket";
    public static String ip;
    public static int lac;
    public static int nid;
    public static int sid;
    public static int bid;
    public static String mcc;
    public static String mnc;
    public static boolean isWifi;
    public static String versionName = "1.0.0";
    public static int versionCode = 1;
    public static boolean isGsm;
    public static boolean isCdma;
    private static final String IP_ADDR = "IP_ADDR";
    private static String market = "";
    public static String appName;
    public static String market_pure = "";
    public static String imei = "";
    public static String imsi = "";
    public static String androidId = "";
    public static boolean networkUnavailable = true;
    public static String networkType = "";
    public static String networkOperatorName = "";
    public static String mac = "";
    public static int cellId = 0;

    /**
     * Overwrites all three network fields on each call, so it must be called again after
     * connectivity changes to keep them current.
     */
    public static void setNetwork(Context context) {
        Network network = Network.with(context);
        networkUnavailable = network.isUnavailable();
        networkType = network.getNetworkClass();
        isWifi = network.isWifi();
    }

    /**
     * Tries eth1, then wlan0, and returns a fixed placeholder if neither exists. Each byte becomes
     * two uppercase hex digits plus a colon, then the last colon is dropped, so bytes 0A 1B give
     * "0A:1B". Any exception, including a null hardware address, yields an empty string.
     */
    public static String getMacAddress() {
        String macAddress = "";
        try {
            StringBuffer buf = new StringBuffer();
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                buf.append(String.format("%02X:", b));
            }
            // Skips the delete when the address has no bytes.
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * androidId is read first because it is the fallback for imei. Above API 28 imei is always
     * androidId. At 28 or below the device id is read only when canDev is true, and an empty
     * result falls back to androidId.
     */
    public static void setTelephony(Context ctx, boolean canDev) {
        try {
            androidId = PrivacyProxyCall.Proxy.getString(BaseApp.instance().getContentResolver(), "android_id");
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (Build.VERSION.SDK_INT > 28) {
                    imei = androidId;
                } else {
                    if (canDev) {
                        imei = PrivacyProxyCall.Proxy.getDeviceId(tm);
                    }
                }
                if (Str.empty(imei)) {
                    imei = androidId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only null is replaced, so a value set before the failure is kept.
            if (imei == null) imei = "";
        }

    }

    /**
     * Compares the first five digits of imsi (country code plus network code). For example,
     * "46002..." maps to CMCC, while null or an unmatched prefix gives an empty string.
     */
    public static String getSimOperator() {
        String provider = "";
        if (imsi == null) {
            return provider;
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            provider = CMCC;
        } else if (imsi.startsWith("46001")) {
            provider = CUCC;  //中国联通
        } else if (imsi.startsWith("46003")) {
            provider = CTCC;  //中国电信
        }
        return provider;
    }

    public static boolean isPad() {
        Configuration cfg = BaseApp.instance().getResources().getConfiguration();
        // Keeps only the screen-size bits, so large and xlarge layouts count as a tablet.
        return (cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * This is an exact, case-sensitive match, and with market at its empty default it returns
     * false.
     */
    public static boolean isOppoMarket() {
        return Str.equals("F2qdxoppo", market);
    }

    public static boolean isXiaoMiMarket() {
        return Str.equals("qdxxiaomi", market);
    }
}
