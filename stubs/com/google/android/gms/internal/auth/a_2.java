// Stand-in for the services library's binder proxy base: the remote binder n and its descriptor o.
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {

    public final IBinder n;
    public final String o;

    public a_2(IBinder binder, String descriptor) {
        this.n = binder;
        this.o = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return n;
    }

    /** A request parcel that already holds the interface token. */
    public Parcel P0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(o);
        return data;
    }

    /** Sends the request with the given code, recycles it, and returns the checked reply. */
    public Parcel Q0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            n.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public Parcel g(Parcel data, int code) throws RemoteException {
        return Q0(data, code);
    }
}
