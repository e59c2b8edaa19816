/*
 * Adds nothing to ApiError; the message is built the same way.
 */
package errors;

import com.google.android.gms.common.api.Status;

/**
 * A failed status reported by a store service.
 */
public class StatusError extends ApiError {

    public StatusError(Status status) {
        super(status);
    }
}
