/*
 * Checks BinderPoolImpl, a registry that maps integer codes to service binders, both through
 * direct calls and through raw Parcel transactions on the pool's binder. query() builds a request
 * the way a generated interface proxy does: the interface token, then the code, sent as
 * transaction 1. It then reads the reply's exception header before the binder. The second test
 * registers through transaction 2 with the callback's binder in the parcel. A second registration
 * under a code already taken leaves the first one in place.
 */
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

    /**
     * Wraps a binder in a callback whose getBinder returns it. asBinder returns the stub itself,
     * so it can travel inside a Parcel.
     */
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

    /** Asks the pool for the service under the code over its binder, as a client does. */
    private static IBinder query(BinderPoolImpl pool, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token must equal the pool's interface descriptor, because the receiving stub checks
        // it before reading the arguments.
        data.writeInterfaceToken("com.briroria.draritra.lib_common.libs.service.IBinderPool");
        data.writeInt(code);
        // Transaction 1 is the query and transaction 2 the registration, as the two tests use
        // them.
        pool.asBinder().transact(1, data, reply, 0);
        // Rewinds to the start, since after the write the reply's position is at its end.
        reply.setDataPosition(0);
        // A generated-interface reply begins with an exception header; readException consumes it
        // and throws if the pool raised one.
        reply.readException();
        return reply.readStrongBinder();
    }

    @Test
    public void aClientGetsTheServiceRegisteredUnderItsCode() throws Exception {
        BinderPoolImpl pool = new BinderPoolImpl();
        Binder location = new Binder();
        pool.registerCallback(7, serving(location));
        // The duplicate under code 7 is ignored, so the query below must still return location.
        pool.registerCallback(7, serving(new Binder())); // the first one stays

        assertSame(location, query(pool, 7));

        pool.unregisterCallback(7);
        // Once unregistered, the direct query returns null.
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
        // Registers over the binder the way a remote client would. The reply parcel is not read.
        pool.asBinder().transact(2, data, Parcel.obtain(), 0);

        assertSame(location, query(pool, 7));
    }
}
