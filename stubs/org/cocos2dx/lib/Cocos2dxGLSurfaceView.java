// Stand-in for the Cocos2d-x engine's GL view: there is no GL thread here, so a queued event runs
// at once, and Lua may be called only while it runs.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();
	static boolean onGLThread;

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable event) {
		onGLThread = true;
		event.run();
		onGLThread = false;
	}
}
