// Stand-in for the Cocos2d-x engine's Lua side: it keeps, in order, what Lua received and which
// handles were released, and writes none of it to the log, since a reply can hold a login token.
// As in the engine, Lua may be driven from the GL thread alone.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	/** "handle: value" for a function handle, "name: value" for a global function. */
	public static final List<String> received = new ArrayList<String>();
	public static final List<Integer> released = new ArrayList<Integer>();

	/**
	 * Returns nothing in this stub, unlike the engine's native method, which returns an int.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		checkGLThread();
		received.add(luaFunctionId + ": " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		checkGLThread();
		released.add(luaFunctionId);
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		checkGLThread();
		received.add(luaFunctionName + ": " + value);
	}

	private static void checkGLThread() {
		if (!Cocos2dxGLSurfaceView.onGLThread) {
			throw new IllegalStateException("Lua called off the GL thread");
		}
	}
}
