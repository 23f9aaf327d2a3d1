/*
 * Runs the user, gold and invite loaders against a loopback AppServer and checks both results and
 * the error handling the app shows. The Rx io and main schedulers are swapped for trampoline so
 * each call completes on the test thread. The test registers on EventBus to record String events.
 * Each test starts with an empty access key and registers a device user when it needs one.
 * Failures are driven through a ResponseObserver whose onSuccess throws, and the last toast and
 * the events show the outcome.
 */
package com.dalmeza.cloud.bus.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalmeza.cloud.bus.config.UserData;
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver;
import com.dalmeza.cloud.bus.net.remote.loader.LoaderGold;
import com.dalmeza.cloud.bus.net.remote.loader.LoaderInvite;
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser;
import com.dalmeza.cloud.bus.net.remote.model.VmAccessKey;
import com.dalmeza.cloud.bus.net.remote.model.VmIncome;
import com.dalmeza.cloud.bus.net.remote.model.VmIncomeItem;
import com.meltezo.adsdkgroup.Loopback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoaderServerTest {
	private static AppServer server;
	/**
	 * Collects String events posted on the default EventBus while the test is registered.
	 */
	public final List<String> events = new ArrayList<>();

	@BeforeClass
	public static void serve() throws IOException {
		server = Loopback.server();
	}

	@Before
	public void setUp() {
		// Trampoline runs subscribed work immediately on the calling thread, so results, toasts
		// and events are in place when the call returns.
		RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
		RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
		EventBus.getDefault().register(this);
		// Cleared so a key from an earlier test does not carry over.
		UserData.INSTANCE.setAccessKey("");
	}

	@After
	public void tearDown() {
		// Unregistering and resetting give later tests the real schedulers and no leftover
		// subscriber.
		EventBus.getDefault().unregister(this);
		RxJavaPlugins.reset();
		RxAndroidPlugins.reset();
	}

	@Subscribe
	public void onEvent(String event) {
		events.add(event);
	}

	private static LoaderUser user() {
		return LoaderUser.Companion.getInstance();
	}

	/** Registers a device user, stores its key as the app does and returns its invite code. */
	private static String register() {
		// The user id is read after setAccess stores the new key, so it belongs to this user.
		UserData.INSTANCE.setAccess(user().register().blockingFirst().getAccessKey());
		return UserData.INSTANCE.getUserId();
	}

	private static <T> void fails(Observable<T> call) {
		// The observer's own error handling produces the toast and events that the tests assert.
		call.subscribe(new ResponseObserver<T>(null) {
			@Override
			public void onSuccess(T vm) {
				// A success means a call expected to fail did not, so the test fails.
				throw new AssertionError(vm);
			}
		});
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void registeredUserBindsWeChatAndSeesFriendsOnInvitePage() {
		String code = register();
		VmAccessKey wx = user().bindWx("wx-auth-1").blockingFirst();
		assertEquals(UserData.INSTANCE.getAccessKey(), wx.getAccessKey());
		// A friend who joined with this user's code contributes 5000, which the income page shows
		// as 0.50.
		server.contribute(server.addUser("好友", code), 5000);

		VmIncome income = LoaderGold.Companion.getInstance().income().blockingFirst();
		assertEquals(1, income.getCountFriend());
		assertEquals("好友", income.getFriendList().get(0).getPrenticeName());
		assertEquals("0.50", income.getCountDay().getFakerPrenticeCount());
	}

	@Test
	public void inviteCodeBindsOnceAndUnknownCodeShowsServerMessage() {
		String master = server.addUser("师父", null);
		register();
		// The invite code is the part of the master's key after the first underscore; binding it
		// returns an amount of 3000.
		assertEquals(3000, LoaderInvite.Companion.getInstance().invite(master.substring(master.indexOf('_') + 1)).blockingFirst().getAmount());

		// An unknown code fails, and the server's own message appears as the toast.
		fails(LoaderInvite.Companion.getInstance().invite("999999"));
		assertEquals("邀请码不存在", toast());
	}

	@Test
	public void incomeRecordsComeAPageAtATime() {
		String code = register();
		String friend = server.addUser("好友", code);
		server.contribute(friend, 3000);
		server.contribute(friend, 5000);

		// Page 1, with one item per page, holds one record for 3000 + 5000 = 8000, shown as 0.80;
		// page 2 is empty, so there is only one record.
		List<VmIncomeItem> first = LoaderGold.Companion.getInstance().incomeIndex(1, 1).blockingFirst();
		assertEquals("0.80", first.get(0).getFakerTotal());
		assertTrue(LoaderGold.Companion.getInstance().incomeIndex(2, 1).blockingFirst().isEmpty());
	}

	@Test
	public void unknownAccessKeyPostsOtherDeviceLogin() {
		// The key is empty, so the server does not know the caller; the app reacts by posting
		// OTHER_DEVICE_LOGIN.
		fails(LoaderGold.Companion.getInstance().income());
		assertEquals(List.of("OTHER_DEVICE_LOGIN"), events);
	}

	@Test
	public void refusedConnectionShowsNoNetworkToast() throws IOException {
		String host = System.getProperty("app.host");
		// Port 0 takes a free port, and closing the socket at the end of the try leaves an address
		// that refuses connections.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("app.host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		try {
			fails(user().register());
		} finally {
			// Restored in finally so later tests reach the loopback server again.
			System.setProperty("app.host", host);
		}
		assertEquals("当前网络不可用，请检查网络连接", toast());
		// A refused connection posts http_time_out, as the network-unavailable toast above shows.
		assertEquals(List.of("http_time_out"), events);
	}
}
