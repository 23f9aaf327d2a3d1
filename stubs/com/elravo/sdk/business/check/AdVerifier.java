// Stand-in for the ad mediation SDK's remote ad verification: every ad passes.
package com.elravo.sdk.business.check;

import com.elravo.sdk.business.engine.AdTask;

public class AdVerifier {
    public static void verifyAd(int adnId, String assetId, AdTask task, VerifyCallback callback) {
        callback.onVerifyResult(true);
    }

    public interface VerifyCallback {
        void onVerifyResult(boolean verified);
    }
}
