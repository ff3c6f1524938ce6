/*
 * Static helpers that build okhttplib HttpInfo requests against NetApiContact.HOST and supply the
 * login credentials that requests carry. POST requests send the given string as a JSON body, while
 * GET requests turn the top-level keys of a JSON object into an encoded query string. The
 * credential helpers read memberId and tokenId from UserManager, as a JSONObject or as a Map, and
 * leave the result empty when no user is logged in. No state is kept between calls.
 */
package io.zalsaza.listener.net;

import android.net.Uri;
import android.text.TextUtils;

import com.okhttplib.HttpInfo;

import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.NetApiContact;
import io.zalsaza.listener.netapi.bean.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest {

    /**
     * 获取post请求的httpInfo
     *
     * @return httpInfo
     */
    static HttpInfo getPostHttpInfo(String path, String json) {
        String mBaseUrl = NetApiContact.HOST;
        // The path is appended to the host as is, so it needs its own leading slash if the host
        // lacks a trailing one; a null json throws NullPointerException here.
        return HttpInfo.Builder().setUrl(mBaseUrl + path).addParamJson(json.toString())
                .build();
    }


    /**
     * 获取登录信息
     * @return JSONObject  memberId  tokenId
     */
    static JSONObject getLoginJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // When no user is logged in, an empty object is returned; any exception is printed and
            // swallowed, so the result may hold none or only part of the two keys.
            if (UserManager.getInstance().isLogin()) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
                jsonObject.put("memberId", userInfo.getMemberId());
                jsonObject.put("tokenId", userInfo.getTokenId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 获取登录信息
     * @return Map<String,String>()  memberId  tokenId
     */
   static Map<String,String> getLoginMap(){
        Map<String,String> map=new HashMap<>(2);
        try {
            // Same rules as getLoginJson: empty map when logged out, partial or empty map on an
            // exception.
            if (UserManager.getInstance().isLogin()) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
                map.put("memberId", userInfo.getMemberId());
                map.put("tokenId", userInfo.getTokenId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 将string字符串放到url上面
     */
    static HttpInfo getGetHttpInfo(String path, String json) {
        String mBaseUrl = NetApiContact.HOST;
        String url = mBaseUrl + path;
        // A null or empty json returns the bare host plus path.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                StringBuffer sb = new StringBuffer();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Both key and value are percent-encoded and getString turns numbers into
                    // text, so {"a":"x y","b":1} gives "a=x%20y&b=1&".
                    String temp = Uri.encode(key) + "=" + Uri.encode(jsonObject.getString(key)) + "&";
                    sb.append(temp);
                }
                // Each entry adds at least "=&", so any key makes the buffer longer than one
                // character; the trailing '&' is cut before the query is attached.
                if (sb.length() > 1) {
                    String temp = sb.deleteCharAt(sb.length() - 1).toString();
                    url = url + "?" + temp;
                }
            } catch (Exception e) {
                // Malformed JSON is printed and the URL is returned without a query, because url
                // is only reassigned after the loop finishes.
                e.printStackTrace();
            }
        }
        return HttpInfo.Builder().setUrl(url).build();
    }
}
