/*
 * Declares one call that sends a request through a service binder and returns an object result.
 */
package app.adapter;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.exoplayer2.audio.p_2;

import java.io.IOException;

public interface AuthServiceCall {
    Object callAuthService(IBinder iBinder) throws RemoteException, p_2, IOException;
}
