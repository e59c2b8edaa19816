/*
 * Holds one binder and writes each message into a fresh Parcel by hand, so the layout must match
 * what the remote side reads.
 */
package messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A messenger over a binder that speaks IMessengerCompat instead of IMessenger.
 */
public class MessengerCompat {

    private final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }

    /** Sends the message one-way as the first call, after the interface token and a presence int. */
    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            data.writeInt(1);
            message.writeToParcel(data, 0);
            // One-way, so no reply parcel is passed and the call does not wait for the remote
            // side.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled even when transact throws RemoteException.
            data.recycle();
        }
    }
}
