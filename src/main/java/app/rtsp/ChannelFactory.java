/*
 * Chooses how each track's packets arrive. An interleaved factory names a channel inside the RTSP
 * connection, while the other binds a UDP socket. createFallback turns a UDP factory into an
 * interleaved one so the session can be retried.
 */
package app.rtsp;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Opens the data channel of a track: UDP on every local address, or interleaved in the RTSP
 * connection.
 */
public class ChannelFactory {

    /** Without data for this long, a UDP channel ends. */
    private static final int UDP_TIMEOUT_MS = 8000;

    private final boolean interleaved;

    public ChannelFactory(boolean interleaved) {
        this.interleaved = interleaved;
    }

    public DataChannel open(int trackId) throws IOException {
        if (interleaved) {
            // Each track takes an even channel number, so track 3 uses channel 6.
            return new DataChannel(2 * trackId);
        }
        try {
            // Port 0 lets the system pick a free port. The timeout makes a silent socket end the
            // read loop instead of blocking forever.
            DatagramSocket socket = new DatagramSocket(0);
            socket.setSoTimeout(UDP_TIMEOUT_MS);
            return new DataChannel(socket);
        } catch (SocketException e) {
            // A BindException stays the cause, which the load error handling looks for.
            throw new IOException(e);
        }
    }

    /** The interleaved factory to retry a UDP session over TCP, or null when already interleaved. */
    public ChannelFactory createFallback() {
        return interleaved ? null : new ChannelFactory(true);
    }
}
