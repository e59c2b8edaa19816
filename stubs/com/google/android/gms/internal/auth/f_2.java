// Stand-in for the auth library's parcel helpers: a parcelable written after a presence int.
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 {

    private f_2() {
    }

    /** Reads what b wrote: null when the presence int is 0. */
    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void b(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
