// Stand-in for the 37wan platform SDK (sign-in and billing); the SDK is not rebuilt here.
package com.sanqi.android.sdk.apinterface;

public interface InitCallBack
{
	void initSuccess(String apkUrl, String apkver);

	void initFaile(String error);
}
