/*
 * Robolectric tests that build the main activity, send JSON requests through the static doFunction
 * as Lua would, and check the JSON replies. Replies are read back from the log written when
 * Dispatcher passes a reply to the bridge. The log keeps every reply made during a test, so ask
 * returns only the replies added by its own request. start runs before every test, so initSDK has
 * already been called when a test begins.
 */
package org.cocos2dx.yijianmietian_37;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.welvavan.Platform37wanTest;

/** Starts the game's main activity and plays the Lua side; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class YiJianMieTianTest
{
	private static final String LOGIN = "{\"func_name\":\"login\"}";

	private ActivityController<YiJianMieTian> controller;

	@Before
	public void start()
	{
		// setup() takes the activity through create, start and resume, so the platform exists and
		// is initialised.
		controller = Robolectric.buildActivity(YiJianMieTian.class).setup();
	}

	/** Sends a request as Lua does and returns the replies it gave. */
	private static List<String> ask(String request)
	{
		// Replies from earlier requests in the same test are counted here, so that subList can
		// skip them.
		int before = Platform37wanTest.replies().size();
		YiJianMieTian.doFunction(request);
		// Runs any work the request posted to the main looper, so its reply is logged before the
		// log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> replies = Platform37wanTest.replies();
		return replies.subList(before, replies.size());
	}

	private static JSONObject reply(String request) throws JSONException
	{
		List<String> replies = ask(request);
		// The request must give exactly one reply: no reply, or two replies, fails the test.
		assertEquals(1, replies.size());
		return new JSONObject(replies.get(0));
	}

	@Test
	public void startInitsTheSdk()
	{
		// The single setup in start must have initialised the platform exactly once.
		assertEquals(1, Platform37wanTest.logged("initSuccess:::").size());
		assertSame(controller.get(), YiJianMieTian.getMainActivity());
	}

	@Test
	public void loginRepliesWithTheUserAndANewSession() throws JSONException
	{
		JSONObject first = reply(LOGIN);
		JSONObject second = reply(LOGIN);
		assertEquals("login", first.getString("funcType"));
		assertEquals(0, first.getInt("resultCode"));
		assertTrue(first.has("name") && first.has("time") && first.has("uid"));
		// Each login must bring a new session id; PayManager makes a random UUID for every login.
		assertNotEquals(first.getString("sessionid"), second.getString("sessionid"));
	}

	@Test
	public void payIsAnsweredUnpaid() throws JSONException
	{
		JSONObject pay = reply("{\"func_name\":\"pay\",\"serverId\":\"1\",\"userId\":\"u\",\"outorderid\":\"A\",\"pext\":\"x\"}");
		assertEquals("pay", pay.getString("funcType"));
		// resultCode 1 is the failure code, and pay always gets it here because recharge always
		// calls rechargeFaile.
		assertEquals(1, pay.getInt("resultCode"));
	}

	@Test
	public void loginFailsOnceTheActivityIsDestroyed() throws JSONException
	{
		// Destroying the activity also destroys the platform, and a login after that must fail.
		controller.destroy();
		assertEquals(1, reply(LOGIN).getInt("resultCode"));
	}

	@Test
	public void requestsMissingAFieldGetNoReply()
	{
		assertTrue(ask("{}").isEmpty());
		// This request lacks only pext, so every pay field is needed; the empty object above, with
		// no func_name, gets no reply either.
		assertTrue(ask("{\"func_name\":\"pay\",\"serverId\":\"1\",\"userId\":\"u\",\"outorderid\":\"A\"}").isEmpty());
	}
}
