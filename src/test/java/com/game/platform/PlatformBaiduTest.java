/*
 * Checks PlatformBaidu's Lua-facing calls against the SDK and Lua stubs. Replies come from the
 * bridge's received list, and SDK calls come from the stubs' Log lines. The stubs keep static
 * state, so reset clears the Lua lists and returns billing to unpaid before each test. Each test
 * then starts its own activity.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.evdalin.guaji_pok_ggpkq.baidu.AppActivity;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformBaiduTest {
	/**
	 * This is the same list object as the stub's static field, so clearing it in reset also clears
	 * the bridge's record.
	 */
	private final List<String> lua = Cocos2dxLuaJavaBridge.received;

	@Before
	public void reset() {
		lua.clear();
		Cocos2dxLuaJavaBridge.released.clear();
		// Billing answers unpaid by default; a test that needs a paid order sets this itself.
		BDGameSDK.paid = false;
	}

	private static ActivityController<AppActivity> start() {
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void loginBeforeInitAfterInitAndAfterDestroy() throws Exception {
		// Forces the platform's init flag to 0 by reflection, because an earlier test in the same
		// JVM may have left it set; login must then reply failsdkinit to handle 1.
		Field initOk = PlatformBaidu.class.getDeclaredField("isInitBDGameSDKOK");
		initOk.setAccessible(true);
		initOk.setInt(null, 0);
		PlatformBaidu.login(1);
		assertEquals("1: failsdkinit|InitBDGameSDK is not OK", lua.get(0));

		ActivityController<AppActivity> controller = start();
		PlatformBaidu.login(2);
		// A successful login replies with the SDK's uid and token, separated by bars.
		assertEquals("2: success|" + BDGameSDK.getLoginUid() + "|" + BDGameSDK.getLoginAccessToken(), lua.get(1));
		assertTrue(logs("BDGameSDK").contains("showFloatView"));
		// Handles are released for the failed login as well as the successful one.
		assertEquals(Arrays.asList(1, 2), Cocos2dxLuaJavaBridge.released);

		// Destroy reaches the stub's destroy, which clears its initialised flag. The stub login
		// then answers -21, and Lua gets fail with the SDK's text.
		controller.pause().stop().destroy();
		PlatformBaidu.login(3);
		assertEquals("3: fail|SDK not initialised", lua.get(2));
	}

	@Test
	public void logoutSignsOutOnlyASignedInAccount() {
		start();
		PlatformBaidu.login(1);
		// The second logout finds no signed-in account, so only one logout line may appear in the
		// log.
		PlatformBaidu.logout(2);
		PlatformBaidu.logout(3);
		assertFalse(BDGameSDK.isLogined());
		assertEquals(1, logs("BDGameSDK").stream().filter(m -> m.startsWith("logout")).count());
	}

	@Test
	public void payUnpaidAndPaid() {
		start();
		// Price 30000000 times 100 is 3000000000, more than an int can hold, so this checks that
		// cents are computed as a long. The role argument comes back as ext, the ratio as 10, and
		// the reply is fail because billing is unpaid.
		PlatformBaidu.pay(1, "o-1", 30000000, "role-9", "gems", "");
		assertEquals("1: fail|unpaid order o-1 product=gems cents=3000000000 ratio=10 ext=role-9", lua.get(0));
		BDGameSDK.paid = true;
		PlatformBaidu.pay(2, "o-2", 6, "role-9", "gems", "");
		assertTrue(lua.get(1).startsWith("2: success|paid order o-2"));
	}

	@Test
	public void exitRepliesFinishesAndDestroysTheSdk() {
		AppActivity activity = start().get();
		// Turns any System.exit into a SecurityException, so the test JVM keeps running. The empty
		// checkPermission lets every other check pass, including removing this manager in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			PlatformBaidu.exitGame(1);
		} finally {
			System.setSecurityManager(null);
		}
		// Lua gets exactly one reply, the activity is finishing, and the SDK was told to close its
		// float view and destroy.
		assertEquals(Arrays.asList("1: success|"), lua);
		assertTrue(activity.isFinishing());
		assertTrue(logs("BDGameSDK").containsAll(Arrays.asList("closeFloatView", "destroy")));
	}

	@Test
	public void accountSwitchPromptCallsLuaSwitchAccount() {
		start();
		// Only result code 0 prompts: -20 on an account change and 1 on an invalid session show no
		// dialog.
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(first);
		// A second prompt builds a new dialog instead of reusing the first.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, dialog);
		assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage());
		// The dialog can't be cancelled, so the back key doesn't dismiss it; only its button
		// closes it.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper; idling runs it, so Lua's global
		// switchAccount is called once with an empty value.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("switchAccount: "), lua);
	}

	@Test
	public void lifecycleReachesAdPageAndAnalytics() {
		start().pause().stop().destroy();
		// The analytics stub has no onStop or onDestroy, so its log ends at onPause while the ad
		// page's log goes on to onDestroy.
		assertEquals(Arrays.asList("created for AppActivity", "onResume", "onPause", "onStop", "onDestroy"), logs("ActivityAdPage"));
		assertEquals(Arrays.asList("created for AppActivity", "onResume", "onPause"), logs("ActivityAnalytics"));
	}

	@Test
	public void clipTextOfTheCurrentActivity() {
		AppActivity activity = start().get();
		PlatformBaidu.setCurrentActivity(activity);
		// An empty clipboard reads as an empty string, not null.
		assertEquals("", AppUtils.getClipText());
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("code", "ABC-123"));
		assertEquals("ABC-123", AppUtils.getClipText());
	}
}
