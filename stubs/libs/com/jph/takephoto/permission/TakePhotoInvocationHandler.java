package com.jph.takephoto.permission;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for TakePhoto 4.x's TakePhotoInvocationHandler, written for this app: bind() returns a
 * TakePhoto proxy. Every call on it first asks the InvokeListener for the permission state, tells
 * the delegate (unless NOT_NEED) and then makes the call on the delegate.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private final InvokeListener mListener;
    private TakePhoto mDelegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        mListener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(TakePhoto delegate) {
        mDelegate = delegate;
        return Proxy.newProxyInstance(TakePhoto.class.getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() != Object.class) {
            PermissionManager.TPermissionType type = mListener.invoke(new InvokeParam(proxy, method, args));
            if (!PermissionManager.TPermissionType.NOT_NEED.equals(type)) {
                mDelegate.permissionNotify(type);
            }
        }
        try {
            return method.invoke(mDelegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
