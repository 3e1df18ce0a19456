/*
 * Returns the clipboard's text as a String, read through the activity that PlatformBaidu holds, so
 * initPlatform or setCurrentActivity must run first.
 */
package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils {
	
	public static String getClipText(){
		ClipboardManager clipboard =(ClipboardManager) PlatformBaidu.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// 剪贴板为空时 getText() 返回 null
		CharSequence text = clipboard.getText();
		return text == null ? "" : text.toString();
	}
}
