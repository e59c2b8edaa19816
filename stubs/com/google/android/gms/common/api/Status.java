// Stand-in for the services library's call status: a code and its message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {

    public final int statusCode;
    public final String statusMessage;

    /**
     * Unlike the library's Status, this stub drops the resolution and connection result.
     */
    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
