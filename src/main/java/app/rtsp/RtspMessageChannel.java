/*
 * open keeps the socket in a volatile field that send and close share, then starts a daemon reader
 * thread; send before open fails with "Not connected". The reader takes input one byte at a time,
 * treats a '$' at a line start as a binary packet and everything else as text lines, and stops at
 * end of stream or the first IOException.
 */
package app.rtsp;

import app.adapter.TypedHolder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads and writes RTSP messages on a connection. Interleaved packets ($, channel, length,
 * data) go to the period's track whose data channel has that id, and a response's Session
 * header becomes the client's session id.
 */
public class RtspMessageChannel {

    /** Describes the client (its kind-18 slot secondary holds it). */
    private final TypedHolder listener;
    private volatile Socket socket;

    public RtspMessageChannel(TypedHolder listener) {
        this.listener = listener;
    }

    public void open(Socket socket) throws IOException {
        this.socket = socket;
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread(() -> read(in), "RtspMessageChannel");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(DataInputStream in) {
        RtspClient client = (RtspClient) listener.secondary;
        StringBuilder line = new StringBuilder();
        try {
            int b;
            while ((b = in.read()) != -1) {
                // Only at the start of a line is '$' a packet marker; e.g. bytes 24 01 00 04 and
                // then four data bytes give channel 1 and a 4-byte packet. A stream that ends
                // mid-packet makes readFully throw EOFException.
                if (b == '$' && line.length() == 0) {
                    int channelId = in.readUnsignedByte();
                    byte[] packet = new byte[in.readUnsignedShort()];
                    in.readFully(packet);
                    RtspPeriod period = (RtspPeriod) client.eventListener.target;
                    // Loops over a copy of tracks and never stops at the first match, so every
                    // track with that id gets the packet and one with no match is dropped.
                    for (Object item : period.tracks.toArray()) {
                        DataChannel channel = ((RtspTrack) item).loadInfo.loadable.channel;
                        if (channel != null && channel.interleavedId == channelId) {
                            channel.deliver(packet);
                        }
                    }
                } else if (b == '\n') {
                    // trim drops the '\r' before the '\n'; e.g. "Session: abc;timeout=60" gives
                    // the session id "abc", and all other headers are discarded.
                    String text = line.toString().trim();
                    line.setLength(0);
                    if (text.regionMatches(true, 0, "Session:", 0, 8)) {
                        client.sessionId = text.substring(8).split(";")[0].trim();
                    }
                } else {
                    // (char) b maps each byte to one char, so header bytes above 127 are not UTF-8
                    // decoded.
                    line.append((char) b);
                }
            }
        } catch (IOException e) {
            // A close() on this side also makes the read throw; the isClosed check keeps that from
            // being reported as an error.
            if (!socket.isClosed()) {
                client.eventListener.setError("RTSP connection failed", e);
            }
        }
    }

    public void send(List<String> lines) throws IOException {
        if (socket == null) {
            throw new IOException("Not connected");
        }
        OutputStream out = socket.getOutputStream();
        // e.g. ["A", "B"] goes out as "A\r\nB\r\n\r\n"; the empty line ends the message.
        out.write((String.join("\r\n", lines) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
