/*
 * Wraps a Retrofit call so that its JSON result reaches an OnRequestListener as a parsed object or
 * as a list. Both methods first read the "wifi_net" preference. When it is set and the current
 * network type is not "wifi", they show a toast and return without enqueueing, so the listener is
 * never called. Otherwise the call is enqueued with a RequestCallBack. Its data callback parses
 * the JSON with GsonHelper, and its error callback passes the message and code to onFailure.
 */
package io.zalsaza.listener.netapi.tools;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.netapi.BaseRespone;
import io.zalsaza.listener.netapi.RequestCallBack;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServiceHelper {

    /**
     * 封装了异常处理
     * @param call
     * @param entityClass
     * @param listener
     * @param <T>
     */
    public static <T> void defineCall(Call<BaseRespone> call, final Class<T> entityClass, final OnRequestListener<T> listener) {
        boolean isWifiNet = SharedHandler.getShared().getBooleanValue("wifi_net", false);
        //如果是仅wifi下联网并且当前网络非wifi
        if (isWifiNet){
            String currentNetType = Utils.getCurrentNetType(ListenerApp.getApplication());
            if (!"wifi".equals(currentNetType)){
                ToastUtil.showToast(ListenerApp.getApplication(),"仅wifi下联网！");
                return;
            }
        }
        call.enqueue(new RequestCallBack() {

            @Override
            protected void onDataObtain(String jsonData) {
                try {
                    // If parsing throws, the fallback below builds an instance of the class
                    // through reflection with its no-argument constructor, so a bad body still
                    // reaches onResponse. If that construction fails too, only stack traces are
                    // printed and the listener receives nothing.
                    T t = GsonHelper.convertEntity(jsonData, entityClass);
                    listener.onResponse(t);
                } catch (Exception e) {
                    try {
                        Class<?> c = Class.forName(entityClass.getName());
                        listener.onResponse((T) c.newInstance());
                    } catch (ClassNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (InstantiationException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }

                    e.printStackTrace();
                }

            }

            @Override
            protected void onError(String errMsg, int errCode) {
                listener.onFailure(errMsg, errCode);
            }
        });
    }

    public static <T> void defineCalls(Call<BaseRespone> call, final Class<T> entityClass, final OnRequestListener<List<T>> listener) {

        boolean isWifiNet = SharedHandler.getShared().getBooleanValue("wifi_net", false);
        //如果是仅wifi下联网并且当前网络非wifi
        if (isWifiNet ){
            String currentNetType = Utils.getCurrentNetType(ListenerApp.getApplication());
            if (!"wifi".equals(currentNetType)){
                ToastUtil.showToast(ListenerApp.getApplication(),"仅wifi下联网！");
                return;
            }
        }


        call.enqueue(new RequestCallBack() {

            @Override
            protected void onDataObtain(String jsonData) {
                try {
                    // A parse failure is reported as an empty list rather than through onFailure,
                    // so callers simply see zero items.
                    List<T> ts = GsonHelper.convertEntities(jsonData, entityClass);
                    listener.onResponse(ts);
                } catch (Exception e) {
                    listener.onResponse(new ArrayList<T>());
                    e.printStackTrace();
                }

            }

            @Override
            protected void onError(String errMsg, int errCode) {
                listener.onFailure(errMsg, errCode);
            }
        });
    }

}
