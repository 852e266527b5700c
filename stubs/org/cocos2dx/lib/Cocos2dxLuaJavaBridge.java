// Stand-in for the cocos2d-x engine's Java-to-Lua bridge; the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge
{
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value)
	{
		// In this stub the call only logs and returns 0; the engine's bridge calls the named Lua
		// global function with the value.
		Log.i("Cocos2dxLuaJavaBridge:::", luaFunctionName + " " + value);
		return 0;
	}
}
