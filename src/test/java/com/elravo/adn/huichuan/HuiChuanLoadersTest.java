/*
 * Loads feed and reward video ads through the HuiChuan loaders after the SDK is set up, and
 * records every callback into one event list shared by the listeners. Each load answers on the
 * main looper, so the test idles it before reading results. The reward test then plays the part of
 * the host activity by hand: it builds a bare activity and drives HCRewardVideoActivityImp through
 * attach, create and resume.
 */
package com.elravo.adn.huichuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.elravo.adn.huichuan.api.FeedAdLoader;
import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.api.RewardVideoAdLoader;
import com.elravo.adn.huichuan.view.feed.FeedAd;
import com.elravo.adn.huichuan.view.feed.FeedAdListener;
import com.elravo.adn.huichuan.view.rewardvideo.HCRewardVideoActivityImp;
import com.elravo.adn.huichuan.view.rewardvideo.RewardAdInteractionListener;
import com.elravo.adn.huichuan.view.rewardvideo.RewardVideoAd2;
import com.elravo.adn.huichuan.view.rewardvideo.RewardVideoListener;
import com.elravo.api.GlobalConfig;
import com.elravo.api.NoahSdk;
import com.elravo.api.NoahSdkConfig;
import com.elravo.api.RequestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HuiChuanLoadersTest {
    private final List<String> events = new ArrayList<>();
    /**
     * One slot, with id hc1, is used for every load; the feed title expected below carries this
     * id.
     */
    private final HCAdSlot slot = new HCAdSlot.Builder().setSlotId("hc1").setRequestInfo(new RequestInfo()).build();

    /**
     * Runs before each test, so every load sees an initialized SDK.
     */
    @Before
    public void startSdk() {
        NoahSdk.init(RuntimeEnvironment.getApplication(), new NoahSdkConfig.Builder().setAppKey("key").build(), new GlobalConfig.Builder().build());
    }

    @Test
    public void feedLoadGivesAnAdWithTheSlotsTitle() {
        new FeedAdLoader().loadAd(RuntimeEnvironment.getApplication(), true, null, slot, new RequestInfo(), null, new FeedAdListener() {
            @Override public void onFeedAdLoaded(List<FeedAd> ads) { for (FeedAd ad : ads) events.add(ad.getTitle()); }
            @Override public void onError(int code, String message) { events.add(message); }
            @Override public void setSlotConfigFlag(boolean flag) {}
        });
        shadowOf(Looper.getMainLooper()).idle();

        // A single entry also proves onError was not called, since errors add their message to the
        // same list.
        assertEquals(Arrays.asList("Ad hc1"), events);
    }

    @Test
    public void rewardVideoShownThroughTheProxyActivityRewardsThenCloses() {
        List<RewardVideoAd2> loaded = new ArrayList<>();
        new RewardVideoAdLoader().loadAd(slot, new RequestInfo(), new RewardVideoListener() {
            @Override public void onRewardVideoAdLoaded(List<RewardVideoAd2> ads) { loaded.addAll(ads); }
            @Override public void onError(int code, String message) { events.add(message); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // show is called before any activity exists; the implementation below is attached and
        // created only afterwards.
        loaded.get(0).show(new RewardAdInteractionListener() {
            @Override public View getOverlayView() { return null; }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onRewardArrived() { events.add("reward"); }
            @Override public void onAdClose() { events.add("close"); }
        });

        // get() without setup() leaves the activity uncreated, so the lifecycle calls below come
        // only from the implementation driven by hand.
        Activity proxy = Robolectric.buildActivity(Activity.class).get();
        HCRewardVideoActivityImp imp = new HCRewardVideoActivityImp();
        imp.attachActivity(proxy, proxy.getResources());
        imp.onCreate(null);
        imp.onResume();
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters: the reward must come after the show and before the close.
        assertEquals(Arrays.asList("show", "reward", "close"), events);
        // Closing the ad finishes the activity the implementation was attached to.
        assertTrue(proxy.isFinishing());
    }
}
