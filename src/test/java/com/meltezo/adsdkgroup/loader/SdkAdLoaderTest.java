/*
 * Loads banner ads for a position from the loopback app server, whose ad map each test fills
 * first. setUp starts or reuses that server, initializes the ad SDK with a user product and
 * creates a live activity. load() collects either the ad or the failure message into one list and
 * waits until it has an entry, so each test reads a single outcome.
 */
package com.meltezo.adsdkgroup.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonParser;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.Loopback;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.TemplateEventListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkAdLoaderTest {
    /**
     * Holds both loaded ads and failure strings; the tests cast or compare the entry they expect.
     */
    private final List<Object> results = new ArrayList<>();
    private Activity activity;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started on the first call and reused by later ones.
        server = Loopback.server();
        Application app = RuntimeEnvironment.getApplication();
        AdSDK.instance().init(app, app, "key", 1432, "app", false, true);
        AdSDK.instance().upDateUserProperty(new UserProperty.Builder().setProduct("app").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void load(int posId) throws Exception {
        SdkAdLoader.loadBannerAd(activity, new BaseAdRequestConfig.Builder().setRequestPosId(posId).build(), new AdCallBack<CAdData<?>>() {
            @Override
            public void onAdLoad(CAdData<?> data) {
                results.add(data);
            }

            @Override
            public void onAdFail(String err) {
                results.add(err);
            }
        });
        Loopback.await(() -> !results.isEmpty());
    }

    @Test
    public void bannerFallsThroughToTheNextAdIdAndRendersTheGdtAd() throws Exception {
        // Position 7001 lists two ad ids; id 1 has a type and position that yield no ad, so the
        // loader must move on to id 2, whose GDT native type and position 5001 produce the result
        // checked below.
        server.ads.put("7001", JsonParser.parseString("{\"adIdList\":[1,2],\"adInfo\":{"
                + "\"1\":{\"id\":1,\"type\":999901,\"posId\":\"x\"},\"2\":{\"id\":2,\"type\":101101,\"posId\":\"5001\"}}}").getAsJsonObject());
        load(7001);
        CAdDataGdtNative ad = (CAdDataGdtNative) results.get(0);
        assertEquals("Ad 5001", ad.getTitle());
        assertEquals(101101, ad.getAdType());
        assertTrue(ad.getImageUrl().startsWith("data:image/png;base64,"));
        List<String> events = new ArrayList<>();
        ad.setTemplateEventListener(new TemplateEventListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdFail(String message) { }
            public void onRenderFail() { }
            public void onADClosed() { }
            public void onAdLoad() { }
        });
        NativeAdContainer root = new NativeAdContainer(activity);
        ad.registerClickView(activity, root, Collections.singletonList(root), Collections.singletonList(root));
        // Registering the views reports the show through the listener, possibly later on the main
        // looper, so the click waits for it to keep the show-then-click order.
        Loopback.await(() -> !events.isEmpty());
        root.performClick();
        assertEquals(List.of("show", "click"), events);
    }

    @Test
    public void positionWithoutAdFailsWithReason() throws Exception {
        // An id list whose only id has no entry in adInfo leaves nothing to load, and the failure
        // message names the position.
        server.ads.put("7002", JsonParser.parseString("{\"adIdList\":[0],\"adInfo\":{}}").getAsJsonObject());
        load(7002);
        assertEquals(List.of("no ad for position 7002"), results);
    }
}
