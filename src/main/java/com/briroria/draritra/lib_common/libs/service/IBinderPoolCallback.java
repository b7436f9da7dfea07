/*
 * Defines a one-method Binder interface that returns an IBinder, with a stub for the implementing
 * side and a private proxy for callers in another process. asInterface returns the local object
 * when the binder lives in this process and otherwise wraps it in a proxy; the proxy writes the
 * descriptor, sends transaction 1, and reads back the exception marker and binder that the stub
 * writes. A static default implementation is used as a fallback only when transact reports the
 * call as unhandled.
 */
package com.briroria.draritra.lib_common.libs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * binder的池的前端接口包装，用于内部的aidl交互
 */
public interface IBinderPoolCallback extends IInterface {

    IBinder getBinder() throws RemoteException;

    abstract class BinderPoolCallbackStub extends Binder implements IBinderPoolCallback {

        public BinderPoolCallbackStub() {
            this.attachInterface(this, "com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback");
                    IBinder _result = this.getBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Example: a binder attached in this process yields that same object, so getBinder is a
         * direct call; a binder from another process has no local interface and is wrapped in a
         * new proxy on each call.
         */
        public static IBinderPoolCallback asInterface(IBinder binder) {
            if (binder==null) {
                return null;
            }

            IInterface iin = binder.queryLocalInterface("com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback");
            if (((iin!=null) && (iin instanceof IBinderPoolCallback))) {
                return ((IBinderPoolCallback)iin);
            }

            return new BinderPoolCallbackStub.BinderPoolCallbackProxy(binder);
        }

        public static IBinderPoolCallback getDefaultImpl() {
            // Returns null until something assigns defaultImpl.
            return BinderPoolCallbackStub.BinderPoolCallbackProxy.defaultImpl;
        }

        private static class BinderPoolCallbackProxy implements IBinderPoolCallback {

            private IBinder remote;

            BinderPoolCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder getBinder() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback");
                    // transact returns false when the remote side did not handle code 1.
                    boolean _status = (this.remote.transact(1, _data, _reply, 0));
                    // With no default implementation set, control falls through to readException,
                    // which rethrows an exception the stub reported.
                    if (((!_status) && (BinderPoolCallbackStub.getDefaultImpl()!=null))) {
                        return BinderPoolCallbackStub.getDefaultImpl().getBinder();
                    }

                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    // Both parcels come from a pool and are recycled in finally, also when the
                    // fallback return or an exception leaves early.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Shared by all proxies and null by default.
             */
            public static IBinderPoolCallback defaultImpl;
        }
    }
}
