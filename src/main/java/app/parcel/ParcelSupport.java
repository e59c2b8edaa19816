package app.parcel;

/**
 * Parcel writing support; state is read by callers before they write a request.
 */
public final class ParcelSupport {

    public static int state;

    private ParcelSupport() {
    }
}
