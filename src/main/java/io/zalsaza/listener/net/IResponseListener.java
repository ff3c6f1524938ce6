/*
 * Callback base for HTTP results: subclasses implement typed onData, may override onData(String),
 * and onError toasts the message while isShow returns true.
 */
package io.zalsaza.listener.net;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class IResponseListener<T extends BaseResponse> {

    public Type getType() {
        Type type = null;
        try {
            Type mySuperClass = getClass().getGenericSuperclass();
            // An anonymous subclass such as new IResponseListener<Foo>(){} yields Foo here; for a
            // raw subclass the cast fails and null is returned.
            type = ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
        } catch (Exception e) {

        }
        return type;
    }

    public abstract void onData(T t);

    public void onData(String str) {

    }

    public void onError(int errcode, String errmsg) {
        if (isShow()) {
            ToastUtil.showAppToast(ListenerApp.getApplication(), errmsg);
        }
    }


    public boolean isShow() {
        return true;
    }
}
