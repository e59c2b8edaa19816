/*
 * Something that hands out the binder-backed interface of a service.
 */
package app.client;

import android.os.IInterface;

public interface ServiceClient {
    IInterface getService();
}
