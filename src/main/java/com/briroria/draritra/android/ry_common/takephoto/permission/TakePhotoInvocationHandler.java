/*
 * Builds a TakePhoto proxy that shows every call to the InvokeListener as an InvokeParam before
 * forwarding it. bind must run before the proxy is used, because it sets the delegate that calls
 * go to.
 */
package com.briroria.draritra.android.ry_common.takephoto.permission;

import com.briroria.draritra.android.ry_common.takephoto.app.TakePhoto;
import com.briroria.draritra.android.ry_common.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a TakePhoto in a proxy that asks the InvokeListener before each call and holds the call
 * back while permissions are awaited or denied.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private TakePhoto delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        // The proxy implements only the TakePhoto interface, so it can be cast to TakePhoto but
        // not to the delegate's class.
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(),
                new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
        if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) {
            // The call is dropped here; replaying it later is left to whoever kept the
            // InvokeParam.
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the delegate's own exception.
            throw e.getCause();
        }
    }
}
