/*
 * Runs an RTSP session's requests for one URI. Requests go through messageChannel and carry an
 * increasing CSeq, the user agent and the session id; failures are passed to eventListener.
 * seekToUs does nothing until a message channel is set, and close closes the channel when there is
 * one.
 */
package app.rtsp;

import android.net.Uri;

import app.collect.CompactMap;
import app.common.KindHolder;
import app.holder.TaggedHolder;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The RTSP session of a period, over a message channel to the server at uri.
 */
public class RtspClient {

    public final TaggedHolder eventListener;
    public final Uri uri;
    private final String userAgent;
    public volatile RtspMessageChannel messageChannel;
    public volatile String sessionId;
    public boolean authRequested;
    public String authInfo;
    private int cSeq;

    public RtspClient(TaggedHolder eventListener, Uri uri, String userAgent) {
        this.eventListener = eventListener;
        this.uri = uri;
        this.userAgent = userAgent;
    }

    /** Connects to the URI's host and port, 554 when it names none. */
    public Socket openSocket(Uri uri) throws IOException {
        // Uri.getPort gives -1 when the URI names no port, which falls back to 554.
        return new Socket(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554);
    }

    public void close() throws IOException {
        if (messageChannel != null) {
            messageChannel.close();
        }
    }

    /** Sends PLAY from the position; a failure becomes the session's error. */
    public void seekToUs(long positionUs) {
        if (messageChannel == null) {
            return;
        }
        // CSeq counts up from 1, one number per request sent.
        TaggedHolder headers = new TaggedHolder(++cSeq, userAgent, sessionId);
        // Locale.US keeps the decimal point, so 1,500,000 us becomes "npt=1.500-", an open range
        // starting at that point.
        headers.addHeader("Range", String.format(Locale.US, "npt=%.3f-", positionUs / 1e6));
        List<String> lines = new ArrayList<>();
        lines.add("PLAY " + uri + " RTSP/1.0");
        // Headers come out in insertion order, with one line per value when a header holds several
        // values.
        for (Map.Entry<Object, Object> entry
                : ((CompactMap) ((KindHolder) headers.target).map).entrySet()) {
            for (Object value : (Collection<?>) entry.getValue()) {
                lines.add(entry.getKey() + ": " + value);
            }
        }
        try {
            messageChannel.send(lines);
        } catch (IOException e) {
            eventListener.setError("PLAY request failed", e);
        }
    }
}
