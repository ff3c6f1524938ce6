/*
 * Runs one HTTP request per instance on an AsyncTask and reports the outcome to an
 * IResponseListener. An execute method stores the listener, builds the HttpInfo (which sets
 * isPost), then starts the task; the background step calls OkHttpUtil synchronously as POST or GET
 * according to isPost. On the main thread the response passes a chain of checks: a missing or
 * failed response, a body whose "success" flag is not true, a failed parse and a parsed object
 * with success false each become onError with code -1. setJosnReturn must be called before
 * executing to receive the raw body string instead of a parsed object.
 */
package io.zalsaza.listener.net;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.NetApiContact;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HttpManager<T extends BaseResponse> {


    IResponseListener mListener;
    boolean isPost=true;
    boolean isJsonReturn= false;
    Context mContext;
    /**
     * Created once in the constructor; an AsyncTask can execute only once, so a second execute
     * call on the same instance throws IllegalStateException.
     */
    MyAsyncTask myAsyncTask;

    public HttpManager(Context context) {
        mContext=context;
        myAsyncTask = new MyAsyncTask();
        initDialog();
    }


    /********* get方法 *******/
    public void executeGet(String url, String json, IResponseListener listener) {
        mListener = listener;
        // The argument is built before execute runs, so isPost is already false when the
        // background thread reads it.
        myAsyncTask.execute(getGetHttpInfo(url, json));
    }


    /********* post方法 *******/
    public void executePost(String url, String json, IResponseListener listener) {
        System.out.println("=====>request post data = " + json + "  path = " + NetApiContact.HOST + url);
        mListener = listener;
        // The String-body builder leaves isPost untouched, so this path relies on its default of
        // true.
        myAsyncTask.execute(getPostHttpInfo(url, json));
    }

    public void executePost(String url, Map<String,String> json, IResponseListener listener) {
        System.out.println("=====>request post data = " + json + "  path = " + NetApiContact.HOST + url);
        mListener = listener;
        myAsyncTask.execute(getPostHttpInfo(url, json));
    }

    public void setJosnReturn(boolean JosnReturn) {
        isJsonReturn = JosnReturn;
    }

    class MyAsyncTask extends AsyncTask<HttpInfo, Integer, HttpInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HttpInfo doInBackground(HttpInfo... infos) {
            // Runs off the main thread and blocks there until the response arrives; only the first
            // HttpInfo is used.
            return isPost ? OkHttpUtil.getDefault(mContext).doPostSync(infos[0])
                    : OkHttpUtil.getDefault(mContext).doGetSync(infos[0]);
        }

        @Override
        protected void onPostExecute(HttpInfo info) {
            super.onPostExecute(info);
            T resp;
            try {
                if (info == null) {
                    mListener.onError(-1, "未知异常");
                    return;
                }
                if (!info.isSuccessful()) {
                    mListener.onError(-1, info.getRetDetail());
                    return;
                }
                System.out.println("=====>response = " + info.getRetDetail());
                // In raw mode the body is handed over unparsed, skipping all success checks.
                if (isJsonReturn) {
                    mListener.onData(info.getRetDetail());
                    return;
                }
                JSONObject json = new JSONObject(info.getRetDetail());
                // optBoolean yields false when the key is missing or not a boolean, so only an
                // explicit true continues; an empty "msg" falls back to the generic error text.
                if (!json.optBoolean("success")) {
                    mListener.onError(-1, TextUtils.isEmpty(json.optString("msg")) ? "未知异常" : json.optString("msg"));
                    return;
                }
                // A listener without a type gets the body parsed as plain BaseResponse.
                if (mListener.getType() == null)
                    resp = (T) info.getRetDetail(BaseResponse.class);
                else
                    resp = (T) info.getRetDetail(mListener.getType());
                if (resp == null) {
                    mListener.onError(-1, "解包错误");
                    return;
                }
                // The parsed object is checked again, and its own msg is passed to onError.
                if (!resp.success) {
                    mListener.onError(-1, resp.msg);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions such as a body that is not valid JSON end as the generic error.
                mListener.onError(-1, "未知异常");
                return;
            }
            // Reached only when every check above has passed, so resp is set here.
            mListener.onData(resp);
        }
    }


    static HttpInfo getPostHttpInfo(String path,String json){
        String mBaseUrl = NetApiContact.HOST;
        return HttpInfo.Builder().setUrl(mBaseUrl + path).addParamJson(json.toString())
                .build();
    }

    /**
     * 获取post请求的httpInfo
     */
    public HttpInfo getPostHttpInfo(String path, Map<String,String> map) {
        isPost = true;
        String mBaseUrl = NetApiContact.HOST;
        HttpInfo.Builder builder = HttpInfo.Builder().setUrl(mBaseUrl + path);
        // A null or empty map yields a request with the URL alone and no parameters.
        if(map!=null && map.size()>0){
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String,String> entry:set){
                final String key = entry.getKey();
                final String value = entry.getValue();
                builder.addParam(key,value);
            }
        }
        return builder.build();
    }

    /**
     * 将string字符串放到url上面
     */
    public HttpInfo getGetHttpInfo(String path, String json) {
        isPost = false;
        String mBaseUrl = NetApiContact.HOST;
        String url = mBaseUrl + path;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                StringBuffer sb = new StringBuffer();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Unlike the BaseRequest version, only the value is percent-encoded; the key
                    // is appended as given.
                    String temp = key + "=" + Uri.encode(jsonObject.getString(key)) + "&";
                    sb.append(temp);
                }
                if (sb.length() > 1) {
                    String temp = sb.deleteCharAt(sb.length() - 1).toString();
                    url = url + "?" + temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("=====>request get path = " + url);
        return HttpInfo.Builder().setUrl(url).build();
    }

    private void initDialog(){

    }

}
