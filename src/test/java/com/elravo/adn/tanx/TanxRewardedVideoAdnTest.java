package com.elravo.adn.tanx;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.elravo.api.AdError;
import com.elravo.api.GlobalConfig;
import com.elravo.api.NoahSdk;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.RequestInfo;
import com.elravo.sdk.business.adn.BaseAdn;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.business.fetchad.AdLoadCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TanxRewardedVideoAdnTest {
    @Test
    public void loadAdPassesTheSdkLoadErrorToTheLoadCallback() throws Exception {
        NoahSdk.init(RuntimeEnvironment.getApplication(), new NoahSdkConfig.Builder().setAppKey("key").build(), new GlobalConfig.Builder().build());
        AdTask task = new AdTask(AdContext.getInstance(), "reward", null, new RequestInfo());
        AdnInfo adnInfo = new AdnInfo(new JSONObject("{\"adn_id\":18,\"placement_id\":\"p1\",\"load_timeout\":5000}"));
        TanxRewardedVideoAdn adn = new TanxRewardedVideoAdn(adnInfo, task);
        AtomicReference<BaseAdn> failed = new AtomicReference<>();

        adn.loadAd(new AdLoadCallback() {
            @Override
            public void onAdAdaptersLoaded(AdTask t, List<AdAdapter> adapters) {
                fail("the stand-in Tanx SDK serves no ads");
            }

            @Override
            public void onAdLoadFailed(AdTask t, BaseAdn failedAdn, AdError error) {
                assertSame(task, t);
                failed.set(failedAdn);
            }
        });

        // Delivered by the adapter's error path, not by the load timeout (the main looper has not run).
        assertSame(adn, failed.get());
    }
}
