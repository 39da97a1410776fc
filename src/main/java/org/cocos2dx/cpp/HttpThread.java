/*
 * Holds request parameters given through setters and, when run, builds the request for
 * HttpSend.httpSubmit obtained from IAPJni.getHttp(). The setters have to be called before run,
 * which reads the fields once. For getCode, only the URL-encoded code is sent, as a query string.
 * For every other key, run sends a JSON object with device identifiers, version code, activity
 * type, userType 2 and channel id, plus fields that only getAward, exchange, getjieri and feedback
 * add. Any exception, including encoding or JSON errors, is printed, and nothing is sent after it.
 */
package org.cocos2dx.cpp;

import java.net.URLEncoder;

import org.json.JSONObject;

public class HttpThread implements Runnable {

	private String _key;// status, click, getAward, exchange, getjieri, feedback, getCode....
	private String _actType;// ZhuanPan,DuiHuan,eggs,shouji....
	private int _awardId;
	private String _phoneNum;
	private String _userName;
	private String _address;
	private int _propCnt;
	private String _content;
	private String _awardCode;
	
	
	public void setKey(String key) {
		_key = key;
	}
	
	public void setAwardId(int id) {
		_awardId = id;
	}
	
	public void setPhoneNum(String phoneNum) {
		_phoneNum = phoneNum;
	}
	
	public void setUserName(String userName) {
		_userName = userName;
	}
	
	public void setAddress(String address) {
		_address = address;
	}
	public void setAwardCode(String code) {
		_awardCode = code;
	}
	
	public void setActType(String actType) {
		_actType = actType;
	}
	
	public void setContent(String content) {
		_content = content;
	}
	
	public void setPropCnt(int cnt) {
		_propCnt = cnt;
	}

	public void run() {
		try {
			JSONObject json = new JSONObject();
			// URLEncoder form-encodes spaces and reserved characters so the code can sit in a
			// query string, and a null code makes encode throw, which is caught below.
			if ("getCode".equals(_key)) {
				json.put("code", _awardCode);
				IAPJni.getHttp().httpSubmit(_actType, _key, "code=" + URLEncoder.encode(_awardCode, "UTF-8"));
			} else {
				json.put("IMEI", IAPUtil.getIMEI());
				json.put("IMSI", IAPUtil.getIMSI());
				json.put("MAC", IAPUtil.getLocalMacAddress());
				json.put("versionCode", IAPUtil.getVersionCode());
				json.put("ActivityType", _actType);
				json.put("userType", 2);
				json.put("channelid",IAPJni.getZzxCid());
				// Extra fields are added only for matching keys, so status and click carry only
				// the common fields.
				if ("getAward".equals(_key)) {
					json.put("AwardID", _awardId);
				}
				if ("exchange".equals(_key)) {
					json.put("AwardID", _awardId);
					json.put("PhoneNum", _phoneNum);
					json.put("UserName", _userName);
					json.put("Address", _address);
				}
				if("getjieri".equals(_key)){
					json.put("allAcount", _propCnt);
				}
				
				// feedback sends the IMEI again under lowercase imei, next to the common IMEI
				// field.
				if("feedback".equals(_key)){
					json.put("phone", _phoneNum);
					json.put("name", _userName);
					json.put("content", _content);
					json.put("imei", IAPUtil.getIMEI());
				}
				IAPJni.getHttp().httpSubmit(_actType, _key, json.toString());
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
