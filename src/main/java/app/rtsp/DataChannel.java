/*
 * Gives a loader one read call whatever the transport. The UDP form reads the socket directly. The
 * interleaved form takes, from an unbounded queue, packets the message channel put in through
 * deliver. close ends either form, by closing the socket or by queueing an empty end marker.
 */
package app.rtsp;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Where a track's RTP packets arrive: a UDP socket, or the RTSP connection's interleaved
 * channel interleavedId, whose packets the message channel delivers.
 */
public class DataChannel {

    public final int interleavedId;
    public final DatagramSocket socket;
    private final LinkedBlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();

    public DataChannel(DatagramSocket socket) {
        this.socket = socket;
        this.interleavedId = -1;
    }

    public DataChannel(int interleavedId) {
        this.socket = null;
        this.interleavedId = interleavedId;
    }

    /** Reads one packet into buffer and gives its length, or -1 when no more will come. */
    public int read(byte[] buffer) throws IOException {
        if (socket != null) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                return -1;
            }
            return packet.getLength();
        }
        byte[] packet;
        try {
            packet = packets.take();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
        // The empty packet is the end marker close() queues.
        if (packet.length == 0) {
            return -1;
        }
        // A packet longer than the buffer is cut to the buffer's length, as a UDP receive would
        // cut it.
        int length = Math.min(packet.length, buffer.length);
        System.arraycopy(packet, 0, buffer, 0, length);
        return length;
    }

    /**
     * Packets are read in the order delivered; an empty one is taken as the end, just like the
     * marker close() queues.
     */
    public void deliver(byte[] packet) {
        packets.add(packet);
    }

    public void close() {
        if (socket != null) {
            socket.close();
        } else {
            packets.add(new byte[0]);
        }
    }
}
