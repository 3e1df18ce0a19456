/*
 * Bridges Lua game code to BDGameSDK: Lua calls login, logout, pay or exitGame with a Lua function
 * handle, the work is posted to the Android UI thread, and the result goes back to Lua as a
 * "status|detail" string through recallLua on the GL thread. The methods share the current
 * activity, the init flag set later by the asynchronous init callback, and a single pending handle
 * in _luaFunc. Every reply path stores its own call's handle in _luaFunc just before calling
 * recallLua. initPlatform must run first: it stores the activity, starts SDK init, registers the
 * account-change and session-invalid listeners, and builds the ad page and analytics objects that
 * the lifecycle forwarders use.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformBaidu {
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Built in initPlatform and dereferenced by onResume, onPause, onStop and onDestroy, so those
	 * must not run before initPlatform has created them.
	 */
	private static ActivityAdPage mActivityAdPage;
	private static ActivityAnalytics mActivityAnalytics;
	/**
	 * Set by initPlatform and setCurrentActivity; every toast, dialog, UI-thread post and
	 * float-view call goes through it, so it must be non-null before login, logout, pay or
	 * exitGame.
	 */
	private static Activity _gameActivity = null;
	// 标识百度平台判定AppID与AppKey是否正确，已经初始化是否正常
	private static int isInitBDGameSDKOK = 0;
	/**
	 * One slot shared by all operations; a later call overwrites a handle still waiting for its
	 * reply.
	 */
	private static int _luaFunc = 0;

	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}

	/**
	 * Each handle is released after this one call, so every handle serves a single reply, queued
	 * with the handle of now on the GL thread, which alone runs Lua.
	 */
	public static void recallLua(final String data) {
		final int luaFunc = _luaFunc;
		// data 可能包含登录令牌，不写入日志
		Log.e(TAG, "recallLua calling...luaFunc=" + luaFunc);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			}
		});
	}
	
	/**
	 * Calls a Lua global function by name rather than by handle, so nothing is released and it can
	 * be called repeatedly; bridge exceptions are logged and swallowed inside the queued task.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName,final  String value){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName="
							+ luaFunctionName + ";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName,value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
		

	public static Activity getGameActivity() {
		return _gameActivity;
	}

	/**
	 * Init is asynchronous: the result arrives in the callback below, so isInitBDGameSDKOK is
	 * still 0 when this method returns.
	 */
	private static void initBDGameSDK() {
		Log.e(TAG, "initBDGameSDK...");
		// 竖屏
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(PlatformConfig.appid);
		mBDGameSDKSetting.setAppKey(PlatformConfig.appKey);
		mBDGameSDKSetting
				.setDomain(BDGameSDKSetting.Domain.RELEASE);

		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		BDGameSDK.init(_gameActivity, mBDGameSDKSetting,
				new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						// Result 0 marks the SDK ready; any other code shows a long toast and
						// finishes the activity, leaving the flag at 0.
						switch (resultCode) {
						case 0:
							Log.e(TAG, "initBDGameSDK...SUCCESS");
							isInitBDGameSDKOK = 1;
							break;
						default:
							Toast.makeText(_gameActivity, "启动失败", Toast.LENGTH_LONG)
									.show();
							_gameActivity.finish();
							break;
						}
					}
				});
	}

	private static void setSuspendWindowChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				Log.e(TAG, "setSuspendWindowChangeAccountListener onResponse..."
						+ resultCode);
				// Every result except -20 prompts the player to log in again.
				if (resultCode != -20) {
					changeAccountTip();
				}
			}
		});
	}

	private static void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				Log.e(TAG, "setSessionInvalidListener..." + resultCode
						+ resultDesc);
				// Only result 0 triggers the re-login prompt; other codes are just logged.
				if (resultCode == 0) {
					changeAccountTip();
				}
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so the player can leave it only through the button, which
	 * calls Lua's global switchAccount with an empty string.
	 */
	public static void changeAccountTip() {
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				javaCallLuaFunc("switchAccount", "");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}

	/**
	 * The activity is stored first because init, the listeners and the ad and analytics objects
	 * all use it. An exception is logged and swallowed, and any field meant to be assigned after
	 * the failing step stays unset.
	 */
	public static void initPlatform(Activity gameActivity) {
		_gameActivity = gameActivity;
		try {
			initBDGameSDK();
			setSuspendWindowChangeAccountListener();
			setSessionInvalidListener();

			mActivityAnalytics = new ActivityAnalytics(_gameActivity);
			mActivityAdPage = new ActivityAdPage(_gameActivity,
					new ActivityAdPage.Listener() {

						@Override
						public void onClose() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Only swaps the activity used for later UI work; it does not re-run SDK init or rebuild the
	 * ad and analytics objects.
	 */
	public static void setCurrentActivity(Activity gameActivity) {
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}

	public static void login(final int luaFunc) {
		Log.e(TAG, "login calling...");
		setLuaFunc(luaFunc);
		// This check runs on the caller's thread before anything is posted; the refusal still goes
		// through recallLua, so the handle is consumed either way.
		if (isInitBDGameSDKOK != 1) {
			Log.e(TAG, "InitBDGameSDK is not OK");
			recallLua("failsdkinit|" + "InitBDGameSDK is not OK");

			return;
		}

		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					BDGameSDK.login(new IResponse<Void>() {
						
						@Override
						public void onResponse(int resultCode, String resultDesc,
								Void extraData) {
							Log.d("login", "this resultCode is " + resultCode);
							// Restores this call's handle, since another operation may have
							// replaced _luaFunc while the login UI was open.
							setLuaFunc(luaFunc);
							switch (resultCode) {
							case 0:
								// 获取当前登录用户的id和AccessToken
								BDGameSDK.showFloatView(_gameActivity);
								String uid = BDGameSDK.getLoginUid();
								String token = BDGameSDK.getLoginAccessToken();

								// For example, uid 123 and token abc give "success|123|abc";
								// failures give "fail|" plus the SDK description.
								recallLua("success|" + uid + "|" + token);
								break;
							default:
								recallLua("fail|" + resultDesc);
								break;
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});
	}

	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "logout logout calling...");
					// Logs out only if a session exists, but replies "success|" in both cases.
					if (BDGameSDK.isLogined()) {
						BDGameSDK.logout();
					}
					setLuaFunc(luaFunc);
					recallLua("success|");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});
	}

	/**
	 * Because of the 100L literal, money*100 is computed as a long, so a large amount such as
	 * 30,000,000 gives 3,000,000,000 cents without int overflow. orderId is sent as the cooperator
	 * serial and roleId as the order's extra info.
	 */
	public static void pay(final int luaFunc, final String orderId,final  int money,final  String roleId,final  String productName,final  String payurl)	 {
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");

					PayOrderInfo payOrderInfo = new PayOrderInfo();
					payOrderInfo.setCooperatorOrderSerial(orderId);
					payOrderInfo.setProductName(productName);
					// Converts whole units to cents: 6 becomes 600.
					payOrderInfo.setTotalPriceCent(money*100L);
					payOrderInfo.setRatio(10);
					payOrderInfo.setExtInfo(roleId);
					
					BDGameSDK.pay(payOrderInfo, null,
							new IResponse<PayOrderInfo>() {
								@Override
								public void onResponse(int resultCode,
										String resultDesc,
										PayOrderInfo extraData) {
									// 支付过程回调函数
									setLuaFunc(luaFunc);
									// Code 0 replies success, and -30, -31 and -32 reply fail with
									// the SDK description. Any other code sends no reply to Lua.
									switch (resultCode) {
									case 0:
										// 支付成功
										recallLua("success|" + resultDesc);

										break;
									case -31:
										// 支付失败
										recallLua("fail|" + resultDesc);

										break;
									case -30:
										recallLua("fail|" + resultDesc);

										break;
									case -32:
										recallLua("fail|" + resultDesc);

										break;
									default:
										break;
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}

		});

	}

	/**
	 * Order: onDestroy releases the float view, ad page and SDK, the reply is queued for the GL
	 * thread, then the activity finishes and System.exit(0) ends the process.
	 */
	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exitGame calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					onDestroy();
					setLuaFunc(luaFunc);
					recallLua("success|");
					_gameActivity.finish();
					System.exit(0);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}

			}
		});
	}

	/**
	 * The forwarders below pass host-activity lifecycle events to the ad page and analytics
	 * objects built in initPlatform; onStop reaches only the ad page.
	 */
	public static void onResume() {
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
	}

	public static void onStop() {
		mActivityAdPage.onStop();
	}

	public static void onPause() {
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
	}

	/**
	 * exitGame also runs this; it closes the float view that a successful login shows.
	 */
	public static void onDestroy() {
		BDGameSDK.closeFloatView(_gameActivity);
		mActivityAdPage.onDestroy();
		BDGameSDK.destroy();
	}

}
