/*
 * Connects game requests to the PayManager SDK for login and payment. Requests arrive as JSON
 * strings in doFunction, which reads func_name and calls login or pay. Both of those post their
 * SDK call to the main looper, so the SDK runs on the UI thread with the main activity. Results
 * come back through the two callback inner classes. Each callback sends a JSON message through
 * Dispatcher.luaToJava with funcType "login" or "pay" and resultCode 0 for success, 1 for failure
 * and 2 for the back key.
 */
package org.welvavan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sanqi.android.sdk.apinterface.InitCallBack;
import com.sanqi.android.sdk.apinterface.LoginCallBack;
import com.sanqi.android.sdk.apinterface.RechargeCallBack;
import com.sanqi.android.sdk.apinterface.UserAccount;
import com.sanqi.android.sdk.ui.PayManager;

import org.cocos2dx.yijianmietian_37.YiJianMieTian;
import org.common.Dispatcher;
import org.json.JSONException;
import org.json.JSONObject;

public class Platform37wan implements PlatformInterface
{
	/**
	 * These fields hold the values of the most recent pay request; pay overwrites them before it
	 * posts the recharge call.
	 */
	private String serverId = "";
	private String userId = "";
	private String outorderid = "";
	private String pext = "";

	protected Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) 
        {
        	
        }
    };
    
	@Override
	public void doFunction(String value) 
	{
		Log.i("doFunction:::",value);
		// A parse failure or a missing func_name throws here and is only printed, so no result is
		// sent back. A func_name other than "login" or "pay" is ignored silently.
		try {
			JSONObject requestJson = new JSONObject (value);
			String funcName = requestJson.getString("func_name");
			if (funcName.equals("login")) 
			{
				login();		
			}else if (funcName.equals("pay")) 
			{
				pay(requestJson);
			}
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initSDK() 
	{		
		System.out.println("start");
		// The init result is only logged; neither callback reports to the dispatcher, so the
		// script side gets no init event.
		PayManager.getInstance().init(YiJianMieTian.getMainActivity(), "YOUR_APP_KEY", new InitCallBack()
		{

            @Override
            public void initSuccess(String apkUrl, String apkver) {
                Log.i("initSuccess:::",apkUrl + apkver);
            }

            @Override
            public void initFaile(String error) {
            	Log.i("initSDK  initFaile:::",error);
            }
        }, false, 2);
		System.out.println("end");
	}

	@Override
	public void destroy() 
	{
		PayManager.getInstance().exitSDK();
	}
	
	/**
     * 用户登录
     */
    public void login(){
        // Posting to the main looper lets doFunction be called from any thread while the SDK login
        // still runs on the UI thread with the main activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            	PayManager.getInstance().login(YiJianMieTian.getMainActivity(), new LoginCallBackImp());
            }
        });
    }
    
    class LoginCallBackImp implements LoginCallBack
    {
    	
        @Override
        public void loginSuccess(UserAccount ua) {
            String userName = ua.getUserName();
            int unixTime = ua.getUnixTime();
            int userUid = ua.getUserUid();
            String session = ua.getSession();
            // For user "a" with uid 7 and time 1500 this logs name=a,time=1500,uid=7; the session
            // is sent in the JSON but not logged.
            String str = "name=" + userName + ",time=" + unixTime + ",uid="
                    + userUid;
            Log.i("loginSuccess:::",str);
            
            JSONObject json = new JSONObject();
            try 
            {
				// Success carries resultCode 0 plus the account fields and the session id.
				json.put("funcType", "login");
				json.put("resultCode", 0);
				json.put("name", userName);
				json.put("time", unixTime);
				json.put("uid", userUid);
				json.put("sessionid", session);
				
				String jsonStr = json.toString();
				Dispatcher.luaToJava(jsonStr);
			} 
            catch (JSONException e) 
            {
				e.printStackTrace();
			}
        }

        @Override
        public void loginFaile(String error) {
            // Failure sends only funcType and resultCode 1; the error text is printed but not
            // forwarded.
            System.out.println("loginFaile:::" + error);
            
            JSONObject json = new JSONObject();
            try 
            {
				json.put("funcType", "login");
				json.put("resultCode", 1);
				
				String jsonStr = json.toString();
				Dispatcher.luaToJava(jsonStr);
			} 
            catch (JSONException e) 
            {
				e.printStackTrace();
			}
        }

        /**
         * Pressing back during login is reported as resultCode 2 with no account data.
         */
        @Override
        public void backKey(String error) {
            System.out.println("backKey:::" + error);
            
            JSONObject json = new JSONObject();
            try 
            {
				json.put("funcType", "login");
				json.put("resultCode", 2);
				
				String jsonStr = json.toString();
				Dispatcher.luaToJava(jsonStr);
			} 
            catch (JSONException e) 
            {
				e.printStackTrace();
			}
        }
    }
    
    class RechargeCallBackImp implements RechargeCallBack
    {
        /**
         * Unlike login success, no session is sent here, only name, time and uid.
         */
        @Override
        public void rechargeSuccess(UserAccount ua) {
             String userName = ua.getUserName();
             int unixTime = ua.getUnixTime();
             int userUid = ua.getUserUid();
             JSONObject json = new JSONObject();
             try 
             {
 				json.put("funcType", "pay");
 				json.put("resultCode", 0);
 				json.put("name", userName);
 				json.put("time", unixTime);
 				json.put("uid", userUid);
 				
 				String jsonStr = json.toString();
 				Dispatcher.luaToJava(jsonStr);
 			} 
             catch (JSONException e) 
             {
 				e.printStackTrace();
 			}
        }

        /**
         * Failure is resultCode 1 and the back key below is resultCode 2, matching the login
         * codes; neither forwards the error text.
         */
        @Override
        public void rechargeFaile(String error) {
            JSONObject json = new JSONObject();
            try 
            {
 				json.put("funcType", "pay");
 				json.put("resultCode", 1);
 				
 				String jsonStr = json.toString();
 				Dispatcher.luaToJava(jsonStr);
 			} 
            catch (JSONException e) 
            {
 				e.printStackTrace();
 			}
        }

        @Override
        public void backKey(String error) 
        {
            JSONObject json = new JSONObject();
            try 
            {
 				json.put("funcType", "pay");
 				json.put("resultCode", 2);
 				
 				String jsonStr = json.toString();
 				Dispatcher.luaToJava(jsonStr);
 			} 
            catch (JSONException e) 
            {
 				e.printStackTrace();
 			}
        }
    }
    
    /**
     * 支付
     */
    private synchronized void pay(JSONObject requestJson)
    {
    	 try 
         {
 			 // getString throws if a key is missing, which leaves the earlier fields already
 			 // overwritten and posts no recharge; the exception is only printed.
 			 serverId = requestJson.getString("serverId");
 			 userId = requestJson.getString("userId");
 			 outorderid = requestJson.getString("outorderid");
 			 pext = requestJson.getString("pext");
 			 
 			// pay() is synchronized and the posted runnable sends the values read here, so a second pay() cannot change them.
 			final String sentServerId = serverId, sentUserId = userId, sentOutorderid = outorderid, sentPext = pext;
 			// The recharge result arrives in a new RechargeCallBackImp, which reports back through
 			// Dispatcher with funcType "pay".
 			new Handler(Looper.getMainLooper()).post(new Runnable() {
                 @Override
                 public void run() {

                 	PayManager.getInstance().recharge(YiJianMieTian.getMainActivity(), 
                 			sentServerId, sentUserId, sentOutorderid, sentPext,new RechargeCallBackImp());
                 }
         	});
 			 
         } 
         catch (Exception e) 
         {
	         e.printStackTrace();
         }
    }
}
