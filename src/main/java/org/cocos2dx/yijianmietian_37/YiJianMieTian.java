/*
 * Main activity that creates the platform object in onCreate, sends each JSON request from Lua to
 * it through the static doFunction, and destroys it in onDestroy. Both static fields belong to the
 * most recent onCreate.
 */
package org.cocos2dx.yijianmietian_37;

import android.app.Activity;
import android.os.Bundle;

import org.welvavan.Platform37wan;
import org.welvavan.PlatformInterface;

public class YiJianMieTian extends Activity
{
	private static YiJianMieTian mainActivity;
	private static PlatformInterface platform;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = this;
		platform = new Platform37wan();
		platform.initSDK();
	}

	@Override
	protected void onDestroy()
	{
		platform.destroy();
		super.onDestroy();
	}

	public static YiJianMieTian getMainActivity()
	{
		return mainActivity;
	}

	/** Called from Lua with a JSON request. */
	public static void doFunction(String value)
	{
		// platform stays null until onCreate has run, so a call made before that throws a
		// NullPointerException.
		platform.doFunction(value);
	}
}
