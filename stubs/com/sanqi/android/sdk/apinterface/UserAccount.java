// Stand-in for the 37wan platform SDK (sign-in and billing); the SDK is not rebuilt here.
package com.sanqi.android.sdk.apinterface;

public class UserAccount
{
	private final String userName;
	private final int unixTime;
	private final int userUid;
	private final String session;

	public UserAccount(String userName, int unixTime, int userUid, String session)
	{
		this.userName = userName;
		this.unixTime = unixTime;
		this.userUid = userUid;
		this.session = session;
	}

	public String getUserName()
	{
		return userName;
	}

	public int getUnixTime()
	{
		return unixTime;
	}

	public int getUserUid()
	{
		return userUid;
	}

	public String getSession()
	{
		return session;
	}
}
