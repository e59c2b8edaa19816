/*
 * The message is the status code, a colon and a space, then the status message or nothing.
 */
package errors;

import com.google.android.gms.common.api.Status;

/**
 * An API call that failed with the status.
 */
public class ApiError extends Exception {

    public ApiError(Status status) {
        // e.g. code 8 with a null message gives "8: ".
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
    }
}
