/*
 * Helpers that read Robolectric's captured log, used by both test classes to see what reached the
 * bridge. The tests here call the platform's callback classes directly and compare the exact JSON
 * each one sends.
 */
package org.welvavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sanqi.android.sdk.apinterface.UserAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Platform37wanTest
{
	/** The messages logged under a tag, in order. */
	public static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/** The replies that Dispatcher handed on to the Lua side, in order. */
	public static List<String> replies()
	{
		List<String> replies = new ArrayList<>();
		for (String message : logged("Cocos2dxLuaJavaBridge:::"))
		{
			// Removes the function name and the space the bridge logs before the value, so
			// "luaToJava {...}" becomes "{...}". This assumes every bridge call uses luaToJava, as
			// Dispatcher's calls do.
			replies.add(message.substring("luaToJava ".length()));
		}
		return replies;
	}

	@Test
	public void loginFailureAndBackKeyReplyWithTheirResultCodes()
	{
		// LoginCallBackImp is an inner class, so it is created through a Platform37wan instance.
		Platform37wan.LoginCallBackImp login = new Platform37wan().new LoginCallBackImp();
		login.loginFaile("error");
		login.backKey("back");
		// The replies are compared as whole strings, so the key order in the JSON is checked too:
		// a login failure gives resultCode 1, and the back key gives 2.
		assertEquals(Arrays.asList("{\"funcType\":\"login\",\"resultCode\":1}",
				"{\"funcType\":\"login\",\"resultCode\":2}"), replies());
	}

	@Test
	public void rechargeRepliesCarryTheUserOnlyWhenPaid()
	{
		Platform37wan.RechargeCallBackImp recharge = new Platform37wan().new RechargeCallBackImp();
		recharge.rechargeSuccess(new UserAccount("guest7", 1700000000, 7, "session7"));
		recharge.rechargeFaile("unpaid");
		recharge.backKey("back");
		// Only the success reply carries name, time and uid, and the session is left out even
		// then.
		assertEquals(Arrays.asList(
				"{\"funcType\":\"pay\",\"resultCode\":0,\"name\":\"guest7\",\"time\":1700000000,\"uid\":7}",
				"{\"funcType\":\"pay\",\"resultCode\":1}",
				"{\"funcType\":\"pay\",\"resultCode\":2}"), replies());
	}

	@Test
	public void twoPaysBeforeTheMainLooperRunsSendBothOrders()
	{
		Platform37wan platform = new Platform37wan();
		platform.doFunction("{\"func_name\":\"pay\",\"serverId\":\"1\",\"userId\":\"u\",\"outorderid\":\"A\",\"pext\":\"x\"}");
		platform.doFunction("{\"func_name\":\"pay\",\"serverId\":\"1\",\"userId\":\"u\",\"outorderid\":\"B\",\"pext\":\"x\"}");
		shadowOf(Looper.getMainLooper()).idle();
		// Both orders reach recharge in the order they were sent, so the second pay does not
		// replace the first while both wait on the looper.
		assertEquals(Arrays.asList("1,u,A,x", "1,u,B,x"), logged("recharge:::"));
	}
}
