// Stand-in for the Baidu game SDK (sign-in, billing, float view); it is not rebuilt. Sign-in makes
// a new account at each login; billing answers unpaid unless a test sets paid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static final Random random = new Random();
	private static boolean initialised;
	private static String uid;
	private static String accessToken;
	public static boolean paid;
	/** Kept so that the example and tests can fire them, as the player's taps do. */
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.i(TAG, "init appID=" + setting.appID + " " + setting.domain + " " + setting.orientation);
		initialised = setting.appID != 0 && setting.appKey != null && !setting.appKey.isEmpty();
		if (initialised) {
			response.onResponse(0, "init ok", null);
		} else {
			response.onResponse(-10, "app ID or key missing", null);
		}
	}

	public static void login(IResponse<Void> response) {
		Log.i(TAG, "login");
		if (!initialised) {
			response.onResponse(-21, "SDK not initialised", null);
			return;
		}
		uid = Integer.toString(100000 + random.nextInt(900000));
		accessToken = UUID.randomUUID().toString();
		response.onResponse(0, "login ok", null);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static boolean isLogined() {
		return uid != null;
	}

	public static void logout() {
		Log.i(TAG, "logout " + uid);
		uid = null;
		accessToken = null;
	}

	/**
	 * Ignores notifyUrl and answers at once from the paid flag, unlike the Baidu SDK, which shows
	 * its own payment page first.
	 */
	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order);
		if (paid) {
			response.onResponse(0, "paid " + order, order);
		} else {
			response.onResponse(-31, "unpaid " + order, order);
		}
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		Log.i(TAG, "setSuspendWindowChangeAccountListener");
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		Log.i(TAG, "setSessionInvalidListener");
		sessionInvalidListener = listener;
	}

	/**
	 * Shows nothing in this stub, unlike the Baidu SDK, which puts its float view over the
	 * activity.
	 */
	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "closeFloatView");
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
		initialised = false;
	}
}
