// Stand-in for the 37wan platform SDK (sign-in and billing); the SDK is not rebuilt here.
package com.sanqi.android.sdk.apinterface;

public interface LoginCallBack
{
	void loginSuccess(UserAccount ua);

	void loginFaile(String error);

	void backKey(String error);
}
