/*
 * Holds the app ID and key that initBDGameSDK passes to the SDK.
 */
package com.game.platform;

public class PlatformConfig {
	public static int appid = 6421640;
	public static String appKey = "YOUR_APP_KEY";
}
