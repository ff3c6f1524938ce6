/*
 * Base Retrofit callback that reduces each call to one of two outcomes: onDataObtain with the data
 * field re-serialized as JSON text, or onError with a message and a code. Subclasses implement
 * only those two methods, and a missing body, a failed result and a transport failure all end in
 * onError.
 */
package io.zalsaza.listener.netapi;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.netapi.tools.GsonHelper;
import io.zalsaza.listener.util.ToastUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RequestCallBack implements Callback<BaseRespone> {

    protected abstract void onDataObtain(String data);

    protected abstract void onError(String error, int errorCode);

    /**
     * Codes passed to onError; a missing body passes the HTTP status code instead, such as 404.
     */
    final int ERROR_CODE_RESPONEDATA_NULL = 1001;
    final int ERROR_CODE_REQUEST_FAILURE = 1002;
    final int ERROR_CODE_HTTP_ERROR = 1003;


    @Override
    public void onResponse(Call<BaseRespone> call, Response<BaseRespone> response) {
        BaseRespone baseRespone = response.body();
        if (baseRespone != null) {
            boolean isSuccess = baseRespone.isSuccess();
            if (isSuccess) {
                String json = GsonHelper.object2JsonStr(baseRespone.getData());
                // Empty JSON text goes to onError, while "[]" is non-empty and so still reaches
                // onDataObtain as an empty list.
                if (json != null && !json.isEmpty() || json.equals("[]")) {
                    onDataObtain(json);
                } else {
                    onError("返回数据为空", ERROR_CODE_RESPONEDATA_NULL);
                }
            } else {
                // On failure the data is read as a JSON object with an int errCode; if that
                // reading throws, the trace is printed and the server msg is reported with 1002.
                try {
                    String json = GsonHelper.object2JsonStr(baseRespone.getData());
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("errCode");
                    // server code for an expired login
                    if (40003 == code) {
                        // Returns right after its own onError so the generic failure report below
                        // is not sent a second time.
                        ToastUtil.showAppToast(ListenerApp.getApplication(),"登陆信息过期，请重新登录");
                        onError("登录信息已过期", ERROR_CODE_RESPONEDATA_NULL);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onError(baseRespone.getMsg(), ERROR_CODE_REQUEST_FAILURE);
            }
        } else {
            onError(response.message(), response.code());
        }
    }

    @Override
    public void onFailure(Call<BaseRespone> call, Throwable t) {
        // Transport failures, such as no connection or a body that could not be converted, report
        // the throwable's message with 1003.
        onError(t.getMessage(), ERROR_CODE_HTTP_ERROR);
    }

}
