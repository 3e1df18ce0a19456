/*
 * Drives the platform layer as the Lua scripts would, in one pass: sign-in, an unpaid purchase, a
 * global Lua call, a clipboard read, an account-switch prompt, sign-out and a pause and resume. It
 * then prints what the stub Lua side recorded. It asserts nothing; the Log stream and the printed
 * lists are its output.
 */
package com.evdalin.guaji_pok_ggpkq.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.game.platform.AppUtils;
import com.game.platform.PlatformBaidu;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: the Lua scripts' calls on the started activity, with the Log lines and what
 * Lua received. exitGame is left out: it ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {
	@Test
	public void run() {
		// Sends Log lines to standard output, so they appear in order with the printed results.
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();

		PlatformBaidu.login(1);
		// Stub billing answers unpaid while BDGameSDK.paid is false, so handle 2 gets a failure
		// reply.
		PlatformBaidu.pay(2, "order-42", 6, "role-7", "60 gems", "");
		PlatformBaidu.javaCallLuaFunc("onGameEvent", "hello from Java");

		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("invite", "INVITE-CODE-123"));
		// The clipboard read goes through the current activity, so that activity is set before
		// getClipText.
		PlatformBaidu.setCurrentActivity(activity);
		System.out.println("clipboard: " + AppUtils.getClipText());

		// Result code 0 is the case that raises the re-login dialog; PlatformBaiduTest shows that
		// other codes raise none.
		BDGameSDK.changeAccountListener.onResponse(0, "account changed", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's work is posted to the main looper; idling runs it, and that sends
		// switchAccount to Lua.
		shadowOf(Looper.getMainLooper()).idle();

		PlatformBaidu.logout(3);
		// The ad page and analytics stubs log each pause and resume they receive.
		controller.pause().resume();

		System.out.println("Lua received:");
		for (String reply : Cocos2dxLuaJavaBridge.received) {
			System.out.println("  " + reply);
		}
		System.out.println("released handles: " + Cocos2dxLuaJavaBridge.released);
	}
}
