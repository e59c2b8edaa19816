/*
 * Normalizes RTSP header names to their standard spelling by scanning a fixed list of 32 names.
 */
package app.rtsp;

/**
 * The standard RTSP header names (RFC 2326 and RFC 7826).
 */
public final class HeaderNames {

    private static final String[] NAMES = {
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
            "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via",
            "WWW-Authenticate"};

    private HeaderNames() {}

    /** The standard spelling of a header name matched ignoring case, else the name as given. */
    public static String toStandardName(String name) {
        // A linear, case-insensitive scan: "cseq" returns "CSeq", while "X-Custom" is not listed
        // and comes back unchanged. A null name matches nothing and comes back as null.
        for (String standard : NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
