/*
 * Carries a request's extras and writes them as one bundle when the request goes into a parcel;
 * flags are not used.
 */
package app.client;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A request sent to a service; its extras go into the parcel.
 */
public class RequestParcel {

    private final Bundle extras;

    public RequestParcel(Bundle extras) {
        this.extras = extras;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
    }
}
