// Stand-in for the 37wan platform SDK (sign-in and billing); the SDK is not rebuilt here.
// It signs in guests only and never takes a payment.
package com.sanqi.android.sdk.ui;

import android.app.Activity;
import android.util.Log;

import com.sanqi.android.sdk.apinterface.InitCallBack;
import com.sanqi.android.sdk.apinterface.LoginCallBack;
import com.sanqi.android.sdk.apinterface.RechargeCallBack;
import com.sanqi.android.sdk.apinterface.UserAccount;

import java.util.UUID;

public class PayManager
{
	private static final PayManager instance = new PayManager();
	private boolean started;
	private int lastUid;

	public static PayManager getInstance()
	{
		return instance;
	}

	public void init(Activity activity, String appKey, InitCallBack callBack, boolean debug, int orientation)
	{
		started = true;
		callBack.initSuccess("", "");
	}

	public void login(Activity activity, LoginCallBack callBack)
	{
		if (!started)
		{
			callBack.loginFaile("SDK not started");
			return;
		}
		lastUid++;
		int now = (int) (System.currentTimeMillis() / 1000);
		callBack.loginSuccess(new UserAccount("guest" + lastUid, now, lastUid, UUID.randomUUID().toString()));
	}

	public void recharge(Activity activity, String serverId, String userId, String outorderid, String pext, RechargeCallBack callBack)
	{
		Log.i("recharge:::", serverId + "," + userId + "," + outorderid + "," + pext);
		callBack.rechargeFaile("unpaid");
	}

	public void exitSDK()
	{
		started = false;
	}
}
