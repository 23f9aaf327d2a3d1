/*
 * Loads Tanx splash and reward video ads through their adn classes and records what their adapters
 * report. task() initializes the SDK and creates the activity, and must run before load() or show,
 * since the splash container is built on that activity. load() keeps the adapters the load
 * callback returns, fails the test on a load failure, and sets a listener on the first adapter
 * that writes each callback into the shared event list.
 */
package com.elravo.adn.tanx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elravo.api.AdError;
import com.elravo.api.GlobalConfig;
import com.elravo.api.IAdInteractionListener;
import com.elravo.api.NoahSdk;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.RequestInfo;
import com.elravo.sdk.business.adn.BaseAdn;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.business.engine.AdTask;
import com.elravo.sdk.business.fetchad.AdLoadCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TanxAdnTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Set by task(); used as the context for the splash container.
     */
    private Activity activity;

    @Test
    public void splashShownInAContainerReportsShowThenClose() throws Exception {
        TanxSplashAdn adn = new TanxSplashAdn(adnInfo("s1"), task());
        load(adn);
        FrameLayout container = new FrameLayout(activity);
        adn.show(container);
        // Three seconds of posted work lets the splash run until its close is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The splash puts a view group into the container whose first child shows the placement id
        // given to adnInfo.
        assertEquals("Ad s1", ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("shown", "event 11", "event 10"), events);
    }

    @Test
    public void rewardVideoShownReportsRewardThenClose() throws Exception {
        TanxRewardedVideoAdn adn = new TanxRewardedVideoAdn(adnInfo("r1"), task());
        load(adn);
        adn.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Here the adapter's numbered events come before shown and closed, while the splash
        // reports shown first.
        assertEquals(Arrays.asList("event 1", "event 4", "event 3", "shown", "closed"), events);
    }

    private AdTask task() {
        NoahSdk.init(RuntimeEnvironment.getApplication(), new NoahSdkConfig.Builder().setAppKey("key").build(), new GlobalConfig.Builder().build());
        activity = Robolectric.setupActivity(Activity.class);
        return new AdTask(AdContext.getInstance(), "slot", activity, new RequestInfo());
    }

    private static AdnInfo adnInfo(String pid) throws Exception {
        // Only the placement id varies between tests; it is what the loaded ad's title carries.
        return new AdnInfo(new JSONObject("{\"adn_id\":18,\"placement_id\":\"" + pid + "\",\"load_timeout\":5000}"));
    }

    private void load(BaseAdn<?> adn) {
        List<AdAdapter> loaded = new ArrayList<>();
        adn.loadAd(new AdLoadCallback() {
            @Override
            public void onAdAdaptersLoaded(AdTask t, List<AdAdapter> adapters) {
                loaded.addAll(adapters);
            }

            @Override
            public void onAdLoadFailed(AdTask t, BaseAdn failed, AdError error) {
                fail("load failed: " + error);
            }
        });
        // The load callback is answered on the main looper, so the list is filled only after
        // idling; an empty list then throws at get(0).
        shadowOf(Looper.getMainLooper()).idle();
        loaded.get(0).setInteractionListener(new IAdInteractionListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onDownloadStatusChanged(int status) {}
            @Override public void onAdEvent(int event, Object data) { events.add("event " + event); }
        });
    }
}
