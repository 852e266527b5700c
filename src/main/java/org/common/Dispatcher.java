/*
 * Logs each reply and passes it to the Lua global function luaToJava.
 */
package org.common;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Dispatcher
{
	public static void luaToJava(String value)
	{
		Log.i("luaToJava:::", value);
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("luaToJava", value);
	}
}
