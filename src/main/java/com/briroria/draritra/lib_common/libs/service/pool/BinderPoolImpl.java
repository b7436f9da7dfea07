/*
 * Keeps pool callbacks in a concurrent map keyed by code and answers binder queries by asking the
 * registered callback for its binder.
 */
package com.briroria.draritra.lib_common.libs.service.pool;

import android.os.IBinder;
import android.os.RemoteException;

import com.briroria.draritra.lib_common.libs.service.IBinderPool;
import com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback;

import java.util.concurrent.ConcurrentHashMap;

public class BinderPoolImpl extends IBinderPool.BinderPoolStub {
    private ConcurrentHashMap<Integer, IBinderPoolCallback> callbacks = new ConcurrentHashMap<>();

    @Override
    public void registerCallback(int code, IBinderPoolCallback callback) throws RemoteException {
        // The first registration for a code wins; a later one with the same code is ignored until
        // that code is unregistered. ConcurrentHashMap rejects null values, so a null callback
        // makes put throw NullPointerException.
        if (!callbacks.containsKey(code)){
            callbacks.put(code, callback);
        }
    }

    @Override
    public void unregisterCallback(int code) throws RemoteException {
        if (callbacks.containsKey(code)){
            callbacks.remove(code);
        }
    }

    @Override
    public IBinder queryBinder(int code) throws RemoteException {
        // An unknown code gives null; otherwise the callback is asked, which is a cross-process
        // call when the callback is a proxy.
        IBinderPoolCallback callback = callbacks.get(code);
        if (callback != null){
            return callback.getBinder();
        }
        return null;
    }
}
