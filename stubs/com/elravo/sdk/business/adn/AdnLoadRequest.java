// Stand-in for the ad mediation SDK's load request types handed to an adapter's fetchAd.
package com.elravo.sdk.business.adn;

import android.content.Context;

import com.elravo.api.AdError;

import java.util.List;

public class AdnLoadRequest {
    public static class AdLoadParams<T> {
        public Context context;
        public int count;
        public boolean useRerankCache;
        public boolean onlyRequestCache;
        public AdLoadListener<T> listener;
    }

    public interface AdLoadListener<T> {
        void onRequestAd();
        void onAdLoaded(List<T> ads);
        void onAdLoadError(AdError error);
    }
}
