/*
 * Posts a request to one of three fixed endpoints chosen by keyName and routes the reply into
 * IAPJni setters. httpSubmit first checks the network and, when it is down, reports through
 * networkError and showNetworkError and sends nothing. Otherwise it builds the URL, sends jsonStr
 * as a UTF-8 body, and passes a 200 response body to parseResult. Other statuses and I/O errors
 * report networkError1 instead. parseResult dispatches on keyName and, for some keys, on actType.
 * httpClient.execute blocks the calling thread until a response or an error arrives.
 */
package org.cocos2dx.cpp;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpSend {

	private final static String url = "http://app.example:9448/act/award.php";
	private final static String dh_url = "http://app.example:9448/yzwdAct/Exchange/code.php";
	private final static String ts_url = "http://app.example:9448/complain/index.php";

	public void httpSubmit(String actType, String keyName, String jsonStr) {
		if (IAPUtil.isNetworkAvailable() == false) {
			IAPJni.networkError();
			IAPJni.showNetworkError();
			return;
		}
		String httpurl;
		Log.e(keyName, jsonStr);
		// feedback uses its own endpoint, and getCode appends jsonStr as a ready-made query (for
		// example code=...) to the exchange-code endpoint. Every other key goes to the award
		// endpoint with act set to keyName.
		if(keyName.equals("feedback")){
			httpurl = ts_url + "?act=" + keyName;
		} else if(keyName.equals("getCode")){
			httpurl = dh_url + "?" + jsonStr;
		} else {
			httpurl = url + "?act=" + keyName;
		}
		
		Log.e("httpSubmit-url",httpurl);
		Log.e("httpSubmit-param",jsonStr);
		
		HttpPost httpRequest = new HttpPost(httpurl);
		httpRequest.addHeader("charset", "UTF-8");
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// getCode sends a POST with no body, since its data already travels in the URL.
			if(!keyName.equals("getCode")){
				httpRequest.setEntity(new StringEntity(jsonStr, "UTF-8"));
			}
			HttpResponse httpResponse = httpClient.execute( httpRequest );
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出应答字符串
				String strResult = EntityUtils.toString(httpResponse.getEntity());
			    Log.e("httpSubmit-result", strResult);
				parseResult(actType,keyName,strResult);
			} else {
				IAPJni.networkError1();
			}
		} catch (UnsupportedEncodingException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		} catch (IOException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		} finally {
			// A new client is created on every call, and shutting its connection manager down in
			// finally releases the connection on success, error status or exception alike.
			httpClient.getConnectionManager().shutdown();
		}

	}
	public void parseResult(String actType,String keyName,String result) {
		Log.e("keyName:",keyName);	
		// feedback replies are plain text compared with "ok". The JSON parse below still runs, and
		// a non-JSON reply such as "ok" makes the JSONObject constructor throw, which the catch
		// only prints.
		if(keyName.equals("feedback")){
			if(result.equals("ok")){
				IAPJni.setFeedbackStatus(1);
			} else {
				IAPJni.setFeedbackStatus(0);
			}
			
		}
		try {
			JSONObject json = new JSONObject(result);
			if (keyName.equals("status")) {
				// If ActivityEnabled is missing or not a boolean, getBoolean throws, the catch
				// takes over and no callback fires.
				boolean eabled = json.getBoolean("ActivityEnabled");
				Log.e("actType:",actType);	
				// For ZhuanPan, eggs and shouji, only an enabled state triggers a callback and a
				// disabled one is silent. jieri reports both states as 1 or 0, and DuiHuan does
				// nothing.
				if (actType.equals("ZhuanPan")) {
					Log.e("eabled:",eabled==true?"true":"false");	
					if(eabled == true)
						IAPJni.getZPAct().getZPEnabled();
				} else if(actType.equals("DuiHuan")) {
					
				} else if(actType.equals("eggs")) {
					if(eabled == true)
						IAPJni.getZPAct().getZDEnabled();
				} else if(actType.equals("shouji")) {
					if(eabled == true)
						IAPJni.getZPAct().getSJEnabled();
				} else if(actType.equals("jieri")) {
					IAPJni.setEabledPropRank(eabled==true?1:0);
				}
			} else if (keyName.equals("click")) {
				Log.e("click:",keyName);		
				int userEabled = json.getInt("UserEnabled");
				// Probabilities are forwarded only when UserEnabled is -1. They are joined with
				// commas and the trailing comma is cut, so [10,20,70] becomes "10,20,70". An empty
				// array makes substring(0,-1) throw, which lands in the catch.
				if(userEabled == -1){
					JSONArray probability = json.getJSONArray("Probability");
					String probabilityStr = "";
					for (int i = 0; i < probability.length(); i++) {
						int cnt = probability.optInt(i);
						probabilityStr += cnt + ",";
					}
					probabilityStr = probabilityStr.substring(0,probabilityStr.length()-1);
					Log.e("actType:",actType);
					Log.e("httpSubmit-parseResult:",probabilityStr);
					if(actType.equals("ZhuanPan"))
						IAPJni.setZPActiveProbability(probabilityStr);
					else if(actType.equals("eggs"))
						IAPJni.setZDActiveProbability(probabilityStr);
					else if(actType.equals("shouji"))
						IAPJni.setSJActiveProbability(probabilityStr);
					else if(actType.equals("jieri"))
						IAPJni.setDJActiveProbability(probabilityStr);
				}
			} else if (keyName.equals("getAward")) {
				boolean saveStatus = json.getBoolean("SaveSuccessful");
				IAPJni.setZPActiveGetAwardStatus(saveStatus==true?1:0);
			} else if (keyName.equals("exchange")) {
				boolean status = json.getBoolean("Successful");
				IAPJni.setZPActiveExChange(status==true?1:0);
				if(status == true ){
					// A successful exchange also posts message 20001 to the IAP handler, in
					// addition to the status flag.
					Message orderMsg = IAPJni.getIAPHandler().obtainMessage(20001);
					IAPJni.getIAPHandler().sendMessage(orderMsg);
				}
			} else if (keyName.equals("getCode")) {
				// status arrives as a string and is parsed, so a non-numeric value throws and is
				// caught below. Status 1 passes the returned code on; any other value passes 0 and
				// posts message 11002 with the invalid-code text as a long toast.
				int status = Integer.valueOf(json.getString("status"));
				Log.e("httpSubmit-getCode1:",String.valueOf(status));
				if(status == 1){
					int code = json.getInt("code");
					IAPJni.setDuihuanPackageStatus(code);
				} else {
					IAPJni.setDuihuanPackageStatus(0);
					Message orderMsg = IAPJni.getIAPHandler().obtainMessage(11002);
					orderMsg.obj = "兑换码无效，请重新输入！";
					orderMsg.arg1 = Toast.LENGTH_LONG;
					IAPJni.getIAPHandler().sendMessage(orderMsg);
				}
			} else if (keyName.equals("getjieri")) {
				// The getjieri result is only logged.
				Boolean stauts = json.getBoolean("SaveSuccessful");
				Log.e("saveSuccessful:",stauts==true?"true":"false");		
			} else if (keyName.equals("jieriOrder")) {
				int rank = json.getInt("OrderBy");
				Log.e("OrderBy",String.valueOf(rank));		
				IAPJni.setDJRank(rank);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	
	
	
}
