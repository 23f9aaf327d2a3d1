/*
 * Initializes the QySdk ad SDK with the given app id and name, with debug mode following the app's
 * debug logging flag. When AdSDK provides an AdAuthCustomerController, a QyCustomMade hook is
 * installed. The SDK queries this hook for location and device identifiers, and each answer is
 * read from the controller at call time. Without a controller no hook is installed. Any exception
 * during setup is caught and only its message is logged.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.model.AdAuthCustomerController;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QyLocation;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.vivo.mobilead.model.VLocation;

public class AiQiSdkInit {


    public static void initAqiyi(Application application,String appSid,String appName) {
        try {
            AdAuthCustomerController adAuthCustomerController = AdSDK.instance().getAdAuthCustomerController();
            QySdkConfig.Builder builder = QySdkConfig.newAdConfig().appId(appSid).appName(appName);
            builder.debug(Log.enableDebug);
            if (adAuthCustomerController != null) {
                builder.qyCustomMade(new QyCustomMade() {
                    @Override
                    public QyLocation getQyLocation() {
                        // Builds a QyLocation from the controller's latitude and longitude, or
                        // returns null when the controller has no location.
                        VLocation vlocation = adAuthCustomerController.getLocation();
                        if (vlocation != null) {
                            QyLocation qyLocation = new QyLocation(vlocation.getLat(), vlocation.getLng());
                            return qyLocation;
                        }
                        return null;
                    }

                    @Override
                    public String getOaid() {
                        return adAuthCustomerController.getDevOaid();
                    }

                    @Override
                    public boolean isCanUsePhoneIMEI() {
                        // All four isCanUse flags report false, while the getters below still
                        // forward the controller's IMEI, MAC address and Android ID.
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneMacAddress() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneWifiSSID() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return adAuthCustomerController.getImei();
                    }

                    @Override
                    public String getDevMac() {
                        return adAuthCustomerController.getMacAddress();
                    }

                    @Override
                    public String getDevAndroidId() {
                        return adAuthCustomerController.getAndroidId();
                    }

                    @Override
                    public String getWifiSSID() {
                        // The Wi-Fi SSID is always reported as an empty string.
                        return "";
                    }

                    @Override
                    public String getUserType() {
                        // The user type comes from QyCustomMade's own implementation.
                        return super.getUserType();
                    }

                });
            }
            QySdk.init(application, builder.build());
            Log.d("adSdk aqy sdkinit success " + appSid + ":" + appName + " qiyiversion:1.8.802");
        } catch (Exception e) {
            Log.d("adSdk aqy init error ", e.getMessage());
        }
    }
}
