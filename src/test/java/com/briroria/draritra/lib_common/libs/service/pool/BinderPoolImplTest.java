package com.briroria.draritra.lib_common.libs.service.pool;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.briroria.draritra.lib_common.libs.service.IBinderPoolCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** L11 the binder service pool (nothing in the app uses it yet): a service registered under a code, asked for over the pool's binder. */
@RunWith(RobolectricTestRunner.class)
public class BinderPoolImplTest {

    private static IBinderPoolCallback serving(IBinder binder) {
        return new IBinderPoolCallback.BinderPoolCallbackStub() {
            @Override
            public IBinder getBinder() {
                return binder;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
    }

    @Test
    public void aClientGetsTheServiceRegisteredUnderItsCode() throws Exception {
        BinderPoolImpl pool = new BinderPoolImpl();
        Binder location = new Binder();
        pool.registerCallback(7, serving(location));
        pool.registerCallback(7, serving(new Binder())); // the first one stays

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.briroria.draritra.lib_common.libs.service.IBinderPool");
        data.writeInt(7);
        pool.asBinder().transact(1, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertSame(location, reply.readStrongBinder());

        pool.unregisterCallback(7);
        assertNull(pool.queryBinder(7));
    }

    @Test
    public void aCallbackRegisteredOverThePoolsBinderServesItsBinder() throws Exception {
        BinderPoolImpl pool = new BinderPoolImpl();
        Binder location = new Binder();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.briroria.draritra.lib_common.libs.service.IBinderPool");
        data.writeInt(7);
        data.writeStrongBinder(serving(location).asBinder());
        pool.asBinder().transact(2, data, Parcel.obtain(), 0);

        Parcel query = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        query.writeInterfaceToken("com.briroria.draritra.lib_common.libs.service.IBinderPool");
        query.writeInt(7);
        pool.asBinder().transact(1, query, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertSame(location, reply.readStrongBinder());
    }
}
