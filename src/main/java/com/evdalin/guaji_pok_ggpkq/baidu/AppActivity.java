/*
 * Passes each step of the activity's life to the static PlatformBaidu layer, always after the
 * framework's own handling; onStart and onRestart are not forwarded, and the activity keeps no
 * state itself.
 */
package com.evdalin.guaji_pok_ggpkq.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.game.platform.PlatformBaidu;

/**
 * The game's activity: it starts the Lua bridge and hands it the lifecycle.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppActivityTest expects that an empty PlatformConfig.appKey makes this start show a
		// toast and finish the activity.
		PlatformBaidu.initPlatform(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformBaidu.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformBaidu.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformBaidu.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformBaidu.onDestroy();
	}
}
