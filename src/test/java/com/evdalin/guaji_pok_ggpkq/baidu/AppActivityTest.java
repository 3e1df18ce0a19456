/*
 * Starts the activity twice: once with the configured key, where it stays open, and once with an
 * empty key, where it shows the start-failure toast and finishes.
 */
package com.evdalin.guaji_pok_ggpkq.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.platform.PlatformConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * PlatformConfig.appKey is static and outlives this test, so its value is saved here and put
	 * back after each test, and later tests still see the real key.
	 */
	private final String appKey = PlatformConfig.appKey;

	@After
	public void restoreAppKey() {
		PlatformConfig.appKey = appKey;
	}

	@Test
	public void startInitialisesTheSdkOrFinishesWithoutAppKey() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertFalse(activity.isFinishing());

		PlatformConfig.appKey = "";
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
