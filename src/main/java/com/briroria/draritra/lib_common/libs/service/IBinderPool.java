/*
 * Defines a hand-written Binder interface for a pool: callers register a callback per int code,
 * remove it by code, and ask for the IBinder a code maps to. BinderPoolStub is the receiving side;
 * it attaches itself under a fixed descriptor and turns transactions 1 (query), 2 (register) and 3
 * (unregister) into calls to the abstract methods, writing a no-exception marker and any result
 * into the reply. The descriptor string and transaction numbers must match whatever writes the
 * parcels on the calling side, or enforceInterface rejects the call or a different method runs.
 */
package com.briroria.draritra.lib_common.libs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 定义远程的Binder池，用于Service向Binder ta进行Binder的提供
 * binder的池的前端接口包装，用于内部的aidl交互
 */
public interface IBinderPool extends IInterface {

    void registerCallback(int code, IBinderPoolCallback callback) throws RemoteException;

    void unregisterCallback(int code) throws RemoteException;

    IBinder queryBinder(int code) throws RemoteException;

    abstract class BinderPoolStub extends Binder implements IBinderPool {

        public BinderPoolStub(){
            // attachInterface lets queryLocalInterface with this descriptor return this object, so
            // a caller in the same process can skip parceling.
            this.attachInterface(this,"com.briroria.draritra.lib_common.libs.service.IBinderPool");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the same string the stub was attached under.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.briroria.draritra.lib_common.libs.service.IBinderPool");
                    return true;
                }
                case 1:{
                    data.enforceInterface("com.briroria.draritra.lib_common.libs.service.IBinderPool");
                    // Reads the single int argument, the code to look up, and writes the found
                    // binder, possibly null, after the no-exception marker.
                    int _arg0=data.readInt();
                    IBinder _result=this.queryBinder(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.briroria.draritra.lib_common.libs.service.IBinderPool");
                    // Arguments are read in the order the caller wrote them: the int code first,
                    // then the callback binder.
                    int _arg0 = data.readInt();
                    // The callback binder goes through asInterface; a null binder becomes a null
                    // callback that is passed on to registerCallback as is.
                    IBinderPoolCallback _arg1 = IBinderPoolCallback.BinderPoolCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0,_arg1);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.briroria.draritra.lib_common.libs.service.IBinderPool");
                    int _arg0 = data.readInt();
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the handled ones go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
