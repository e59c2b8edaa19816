/*
 * Tests TaggedHolder, which takes a different role depending on how it is constructed: RTSP header
 * holder, RTSP period listener, Matroska block parser, Smooth Streaming manifest parser, LRU map
 * holder or fixed index. The RTSP tests build a period through startPeriod, which reports two
 * tracks to the period's internal listener. They then drive loads, seeks and load callbacks over
 * real loopback TCP or UDP sockets, and use waitFor because loads run on other threads. tearDown
 * cancels every track's load and closes the client before closing the sockets gathered in
 * closeables.
 */
package app.holder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import androidx.datastore.preferences.protobuf.l_2;

import app.adapter.TypedHolder;
import app.cache.LruMap;
import app.collect.CompactMap;
import app.collect.PackedList;
import app.collect.RatingSerializer;
import app.common.KindHolder;
import app.load.LoadRunner;
import app.load.SourceInputStream;
import app.mkv.MkvExtractor;
import app.mkv.MkvTrack;
import app.rtsp.ChannelFactory;
import app.rtsp.RtpLoadable;
import app.rtsp.RtspMessageChannel;
import app.rtsp.RtspPeriod;
import app.rtsp.RtspSource;
import app.rtsp.RtspTrack;
import app.rtsp.RtspTrackInfo;
import app.rtsp.SessionTiming;
import app.rtsp.TrackTiming;
import app.segment.RangedLocation;
import app.smooth.StreamManifest;

import com.google.android.exoplayer2.ParserException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import source.SampleBuffer;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderMediaTest {

    /**
     * This is Long.MIN_VALUE + 1, the value the assertions expect for an unset time or position.
     */
    private static final long UNSET = -9223372036854775807L;
    /**
     * Sockets opened during a test. They are closed in tearDown, after the period has been shut
     * down.
     */
    private final List<AutoCloseable> closeables = new ArrayList<>();
    private RtspPeriod period;

    @After
    public void tearDown() throws Exception {
        if (period != null) {
            for (Object track : period.tracks) {
                ((RtspTrack) track).cancelLoad();
            }
            period.client.close();
        }
        for (AutoCloseable closeable : closeables) {
            closeable.close();
        }
    }

    @Test
    public void headersFromConstructorAndLines() {
        // The constructor supplies CSeq 3, a user agent padded with spaces, and session "s1".
        TaggedHolder holder = new TaggedHolder(3, " agent ", "s1");
        // The line without a colon is skipped. A value is split at its first colon only. Header
        // names match without regard to case and are stored in canonical form, so "CSEQ:4" adds 4
        // to CSeq.
        holder.addHeaders(Arrays.asList("content-type: a:b", "no colon", "CSEQ:4"));
        CompactMap map = (CompactMap) ((KindHolder) holder.target).map;
        // The constructor's headers come first, in insertion order, followed by Content-Type from
        // the lines.
        assertEquals(Arrays.asList("User-Agent", "CSeq", "Session", "Content-Type"),
                new ArrayList<>(map.keySet()));
        // Surrounding spaces are trimmed from the value.
        assertEquals(Arrays.asList("agent"), map.get("User-Agent"));
        assertEquals(Arrays.asList("3", "4"), map.get("CSeq"));
        assertEquals(Arrays.asList("a:b"), map.get("Content-Type"));
    }

    @Test
    public void transportNames() {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // A capability with no transport type gives the single name "other".
        shadowOf(caps).addCapability(12);
        assertEquals(Arrays.asList("other"), TaggedHolder.transportNames(caps));
        // The result lists "wifi" before "vpn", even though transport 4 was added before transport
        // 1.
        shadowOf(caps).addTransportType(4);
        shadowOf(caps).addTransportType(1);
        assertEquals(Arrays.asList("wifi", "vpn"), TaggedHolder.transportNames(caps));
        // A null capabilities object gives "none".
        assertEquals(Arrays.asList("none"), TaggedHolder.transportNames(null));
    }

    @Test
    public void tracksReceivedStartLoadsAndSchedulePosts() throws Exception {
        TaggedHolder holder =
                startPeriod("rtsp://127.0.0.1:1/s", new SessionTiming(0, UNSET), false);
        assertEquals(2, period.tracks.size());
        // Waits until both tracks' loads have opened their channels.
        waitFor(() -> loadable(0).channel != null && loadable(1).channel != null);
        // Asking the holder for track 1 returns that track's own sample queue.
        assertSame(track(1).sampleQueue, holder.track(1, 2));
        RtspSource source = (RtspSource) period.listener.target;
        // A timing whose end is UNSET gives a live timeline that cannot be seeked and has an unset
        // duration.
        assertFalse(source.seekable);
        assertTrue(source.timeline.live);
        assertEquals(UNSET, source.timeline.durationUs);

        // Setting the duration and scheduling both posts has no effect until the main looper runs
        // them. The asserts on either side of idle() show this.
        source.durationUs = 5;
        holder.scheduleRefresh();
        holder.scheduleUpdate();
        assertFalse(period.prepared);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, source.timeline.durationUs);
        assertTrue(period.prepared);
    }

    @Test
    public void playResponseAnswersSeeksAndIssuesTheNewerOne() throws Exception {
        ServerSocket server = server();
        TaggedHolder holder = startPeriod("rtsp://127.0.0.1:" + server.getLocalPort() + "/s",
                new SessionTiming(1000, 4000), false);
        assertEquals(3_000_000, ((RtspSource) period.listener.target).durationUs);
        // Opens a fresh message channel to the test server, so the PLAY requests can be read from
        // the accepted socket.
        period.client.messageChannel = new RtspMessageChannel(new TypedHolder(period.client));
        period.client.messageChannel.open(period.client.openSocket(period.client.uri));
        Socket peer = server.accept();
        closeables.add(peer);
        BufferedReader requests = new BufferedReader(
                new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
        period.selectedLoaders.add(track(0).loadInfo);

        // The second seek arrives while the first is still pending, so it has to wait for the
        // first answer.
        period.seekToUs(2_000_000);
        period.seekToUs(3_000_000);
        // The answer for 2 s sets both extractors' first timestamp and sequence number. It leaves
        // the loadable's seek position unset and keeps 3 s as the pending seek.
        holder.onTracksChanged(2_000_000, timings(90_000, 7));
        assertEquals(90_000, loadable(0).extractor.firstTimestamp);
        assertEquals(7, loadable(0).extractor.firstSequenceNumber);
        assertEquals(UNSET, loadable(0).seekPositionUs);
        assertEquals(3_000_000, period.pendingSeekPositionUs);

        // The answer for 3 s matches the pending seek. Loadable 1 seeks there with RTP timestamp
        // 180000, and no seek is left pending.
        holder.onTracksChanged(3_000_000, timings(180_000, 9));
        assertEquals(3_000_000, loadable(1).seekPositionUs);
        assertEquals(180_000, loadable(1).seekRtpTimestamp);
        assertFalse(period.isSeekPending());
        assertEquals(UNSET, period.requestedSeekPositionUs);

        List<String> lines = new ArrayList<>();
        // Each PLAY request is five lines: request line, User-Agent, CSeq, Range in seconds with
        // three decimals, and a blank line. The two requests give ten lines.
        for (int i = 0; i < 10; i++) {
            lines.add(requests.readLine());
        }
        String uri = "PLAY " + period.client.uri + " RTSP/1.0";
        assertEquals(Arrays.asList(uri, "User-Agent: ua", "CSeq: 1", "Range: npt=2.000-", "",
                uri, "User-Agent: ua", "CSeq: 2", "Range: npt=3.000-", ""), lines);
    }

    @Test
    public void loadErrors() {
        // A period with no channel factory. Only its error callbacks are exercised.
        period = new RtspPeriod(new RtspSource(), Uri.parse("rtsp://h/s"), "ua", null);
        TaggedHolder holder = period.internalListener;
        RtspPeriod target = period;
        RtpLoadable loadable = new RtpLoadable(
                new RtspTrackInfo(Uri.parse("rtsp://h/s/t0"), 90_000), 0, new ChannelFactory(false),
                holder);
        IOException early = new IOException("early");
        // Before the period is prepared, any error stops the load and becomes the preparation
        // error.
        assertSame(LoadRunner.DONT_RETRY, holder.onLoadError(loadable, early, 1));
        assertSame(early, target.preparationError);

        target.prepared = true;
        IOException bind = new IOException(new BindException());
        // Once prepared, an IOException caused by a BindException is retried for error counts 1 to
        // 3 and given up at count 4.
        for (int i = 1; i <= 3; i++) {
            assertSame(LoadRunner.RETRY, holder.onLoadError(loadable, bind, i));
        }
        assertSame(LoadRunner.DONT_RETRY, holder.onLoadError(loadable, bind, 4));
        IOException other = new IOException("other");
        // Any other IOException is not retried. It becomes an l_2 playback exception whose message
        // is the track URI and whose cause is the original error.
        assertSame(LoadRunner.DONT_RETRY, holder.onLoadError(loadable, other, 1));
        assertTrue(target.playbackException instanceof l_2);
        assertEquals("rtsp://h/s/t0", target.playbackException.getMessage());
        assertSame(other, target.playbackException.getCause());

        // setError replaces the preparation error with one carrying the given message.
        holder.setError("session", null);
        assertEquals("session", target.preparationError.getMessage());
    }

    @Test
    public void loadCompletedWithoutDataRetriesOverTcp() throws Exception {
        ServerSocket server = server();
        TaggedHolder holder = startPeriod("rtsp://127.0.0.1:" + server.getLocalPort() + "/s",
                new SessionTiming(0, 1000), false);
        RtspTrack old0 = track(0);
        RtspTrack old1 = track(1);
        period.selectedLoaders.add(old1.loadInfo);

        // A load that ends with no data switches the period to TCP. Both old tracks are cancelled
        // and replaced, the server gets a connection, and the selected list now holds the new
        // track 1's entry.
        holder.onLoadCompleted(old0.loadInfo.loadable, 0, 0);
        Socket peer = server.accept();
        closeables.add(peer);
        assertTrue(period.usingTcp);
        assertTrue(old0.canceled && old1.canceled);
        assertNotSame(old0, track(0));
        assertEquals(Arrays.asList(track(1).loadInfo), period.selectedLoaders);
        waitFor(() -> loadable(1).channel != null);
        assertEquals(2, loadable(1).channel.interleavedId);

        // Interleaved RTP packets on channel 2 reach track 1's output: payload 5 6, then 244
        // ticks later at clock rate 1000.
        byte[] frame = {'$', 2, 0, 14, (byte) 0x80, 96, 0, 1, 0, 0, 0, 10, 0, 0, 0, 0, 5, 6};
        OutputStream out = peer.getOutputStream();
        out.write(frame);
        frame[11] = (byte) 0xFE;
        out.write(frame);
        // Padding that claims more than the packet holds: skipped.
        out.write(new byte[] {'$', 2, 0, 13, (byte) 0xA0, 96, 0, 2, 0, 0, 0, 10, 0, 0, 0, 0, 9});
        // One CSRC, a one-word extension, payload 7, then 2 bytes of padding.
        out.write(new byte[] {'$', 2, 0, 27, (byte) 0xB1, 96, 0, 3, 0, 0, 0, 10, 0, 0, 0, 0,
                1, 1, 1, 1, 0, 0, 0, 1, 8, 8, 8, 8, 7, 0, 2});
        out.flush();
        SampleBuffer output = track(1).sampleQueue;
        waitFor(() -> output.samples.size() == 3);
        // The first RTP timestamp seen is 10. The second sample lies 244_000 us later, with flag 1
        // and size 2.
        assertEquals(10, loadable(1).extractor.firstTimestamp);
        assertArrayEquals(new long[] {244_000, 1, 2}, output.samples.get(1));
        // The output is the payloads in order, 5 6 twice and then 7, with headers, extension and
        // padding removed.
        assertArrayEquals(new byte[] {5, 6, 5, 6, 7}, output.data.toByteArray());
    }

    @Test
    public void loadsReportOnTheLooperThatStartedThem() throws Exception {
        ServerSocket server = server();
        // An interleaved channel factory, which the final assert shows offers no TCP fallback.
        startPeriod("rtsp://127.0.0.1:" + server.getLocalPort() + "/s", new SessionTiming(0, 1000),
                true);
        waitFor(() -> loadable(0).channel != null && loadable(1).channel != null);
        // Both loads end together without data.
        loadable(0).channel.close();
        loadable(1).channel.close();
        // The completions are reported on the main looper, which has not run yet, so the TCP
        // switch cannot have happened after this pause.
        Thread.sleep(200);
        assertFalse(period.usingTcp);
        // Idling the main looper on each poll delivers the completions. The switch then fails with
        // the playback exception checked below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return period.usingTcp;
        });
        assertEquals("No fallback data channel factory for TCP retry",
                period.playbackException.getMessage());
    }

    @Test
    public void udpDataSentToThisMachinesAddressArrives() throws Exception {
        startPeriod("rtsp://127.0.0.1:1/s", new SessionTiming(0, 1000), false);
        waitFor(() -> loadable(0).channel != null);
        // Loopback only when this machine has no other IPv4 address.
        InetAddress address = InetAddress.getLoopbackAddress();
        // The last up, non-loopback IPv4 address found is used. Loopback stays when there is none.
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress local : Collections.list(face.getInetAddresses())) {
                if (face.isUp() && local instanceof Inet4Address && !local.isLoopbackAddress()) {
                    address = local;
                }
            }
        }
        byte[] packet = {(byte) 0x80, 96, 0, 1, 0, 0, 0, 10, 0, 0, 0, 0, 7};
        // Sends the packet to the local port of track 0's UDP channel. A single sample holding
        // payload 7 is expected.
        try (DatagramSocket sender = new DatagramSocket()) {
            sender.send(new DatagramPacket(packet, packet.length, address,
                    loadable(0).channel.socket.getLocalPort()));
        }
        waitFor(() -> track(0).sampleQueue.samples.size() == 1);
        assertArrayEquals(new byte[] {7}, track(0).sampleQueue.data.toByteArray());
    }

    @Test
    public void loadCompletedWithDataCancelsOnlyItsTrack() {
        TaggedHolder holder =
                startPeriod("rtsp://127.0.0.1:1/s", new SessionTiming(0, 1000), false);
        // Both extractors report data, so only the track whose load ended is cancelled, and UDP
        // stays in use.
        loadable(0).extractor.largestTimeUs = 5;
        loadable(1).extractor.largestTimeUs = 5;
        holder.onLoadCompleted(loadable(1), 0, 0);
        assertTrue(track(1).canceled);
        assertFalse(track(0).canceled || period.usingTcp);

        // The TCP reconnect is refused; a seek then fails into the session's error.
        loadable(0).extractor.largestTimeUs = 0;
        // Track 0 now reports no data, so its completion starts the TCP switch.
        holder.onLoadCompleted(loadable(0), 0, 0);
        period.seekToUs(1_000_000);
        assertEquals("PLAY request failed", period.preparationError.getMessage());
    }

    @Test
    public void matroskaBlocksGiveSampleSizesAndTimes() throws Exception {
        // The holder parses blocks into this extractor. Track 1 has a default duration of
        // 20_000_000 ns (20 ms), and the cluster starts at 1 s.
        TaggedHolder holder = new TaggedHolder(new MkvExtractor(), 0);
        MkvExtractor extractor = (MkvExtractor) holder.target;
        MkvTrack track = new MkvTrack();
        track.type = 1;
        track.defaultDuration = 20_000_000;
        SampleBuffer output = new SampleBuffer();
        track.output = output;
        extractor.tracks.put(1, track);
        extractor.clusterTimecodeUs = 1_000_000;

        // Unlaced keyframe at +10 ms.
        block(holder, new byte[] {(byte) 0x81, 0, 10, (byte) 0x80}, 5);
        // Xiph: FF 01 = 256, then 3, last is the rest.
        block(holder, new byte[] {(byte) 0x81, 0, 0, 2, 2, (byte) 0xFF, 1, 3}, 263);
        // EBML: 5, then a difference of +2, last is the rest.
        block(holder, new byte[] {(byte) 0x81, (byte) 0xFF, (byte) 0xFE, 6, 2, (byte) 0x85,
                (byte) 0xC1}, 16);
        // Fixed size: 7 bytes over 2 samples.
        block(holder, new byte[] {(byte) 0x81, 0, 0, 4, 1}, 7);

        // Each row is time in us, flags, and size. The unlaced block gives one 5-byte keyframe at
        // +10 ms. The laced blocks give sizes 256/3/4, 5/7/4 and 3/3, each sample 20 ms after the
        // one before. The EBML block's time is 2 ms before the cluster.
        long[][] expected = {{1_010_000, 1, 5}, {1_000_000, 0, 256}, {1_020_000, 0, 3},
                {1_040_000, 0, 4}, {998_000, 0, 5}, {1_018_000, 0, 7}, {1_038_000, 0, 4},
                {1_000_000, 0, 3}, {1_020_000, 0, 3}};
        assertEquals(expected.length, output.samples.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], output.samples.get(i));
        }
        // Fixed lacing splits the 7 bytes into two samples of 3 bytes. The total is therefore one
        // byte short of the summed data sizes.
        assertEquals(5 + 263 + 16 + 7 - 1, output.data.size());

        try {
            // This element ID with value 2 is refused with the read-version message.
            holder.readIntegerElement(17143, 2);
            fail();
        } catch (ParserException expectedError) {
            assertEquals("EBMLReadVersion 2 not supported", expectedError.getMessage());
        }
        extractor.currentTrack = track;
        // With a current track set, value 9 is stored as colorSpace 6, so the value is mapped
        // rather than copied.
        holder.readIntegerElement(21947, 9);
        assertEquals(6, track.colorSpace);
        extractor.currentTrack = null;
        try {
            // With no current track, this element fails, and the message names TrackEntry.
            holder.readIntegerElement(131, 1);
            fail();
        } catch (ParserException expectedError) {
            assertTrue(expectedError.getMessage().contains("TrackEntry"));
        }
    }

    @Test
    public void smoothManifestParsesAndBrokenOneThrows() throws Exception {
        // Kind 27 gives the holder the manifest-parser role used here.
        TaggedHolder holder = new TaggedHolder(27);
        String xml = "<?xml version=\"1.0\"?><SmoothStreamingMedia MajorVersion=\"2\" "
                + "MinorVersion=\"0\" Duration=\"600000000\" IsLive=\"TRUE\">"
                + "<StreamIndex Type=\"video\" Name=\"v\"><QualityLevel/></StreamIndex>"
                + "<StreamIndex Type=\"audio\" Name=\"a\"/></SmoothStreamingMedia>";
        StreamManifest manifest = (StreamManifest) holder.parseXml(Uri.parse("http://h/m"), stream(xml));
        assertEquals(2, manifest.majorVersion);
        // The XML has no TimeScale attribute, so 10_000_000 is the value used by default.
        assertEquals(10_000_000, manifest.timeScale);
        assertEquals(600_000_000, manifest.duration);
        assertTrue(manifest.isLive);
        assertEquals(2, manifest.streams.size());
        // The "video" stream is reported as type 2.
        assertEquals(2, manifest.streams.get(0).type);
        assertEquals("a", manifest.streams.get(1).name);
        try {
            // Malformed XML surfaces as a ParserException that wraps the underlying parser's
            // error.
            holder.parseXml(Uri.parse("http://h/m"), stream("<SmoothStreamingMedia <"));
            fail();
        } catch (ParserException expected) {
            assertTrue(expected.getCause() != null);
        }
    }

    @Test
    public void otherKindsAndFixedCallbacks() {
        // Kind 10 holds an LruMap that keeps five entries. The sixth put evicts key 0, the oldest.
        LruMap map = (LruMap) new TaggedHolder(10).target;
        for (int i = 0; i < 6; i++) {
            map.put(i, i);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<>(map.keySet()));

        RangedLocation location = new RangedLocation();
        // Wrapping a RangedLocation gives fixed answers. It returns itself as the period, is
        // seekable, returns unset time, seeks to the second argument and gives length 1.
        TaggedHolder index = new TaggedHolder(location, 0);
        assertSame(location, index.getMediaPeriod(5));
        assertTrue(index.isSeekable());
        assertEquals(UNSET, index.getTimeUs(1, 2));
        assertEquals(9, index.clampSeek(4, 9));
        assertEquals(1, index.measureLength(4, 9));
    }

    /**
     * Stores the period for tearDown, then reports tracks t0 and t1 to its internal listener with
     * rates 90000 and 1000.
     */
    private TaggedHolder startPeriod(String uri, SessionTiming timing, boolean interleaved) {
        period = new RtspPeriod(new RtspSource(), Uri.parse(uri), "ua",
                new ChannelFactory(interleaved));
        period.internalListener.onTracksReceived(timing, new PackedList(
                new RtspTrackInfo(Uri.parse(uri + "/t0"), 90_000),
                new RtspTrackInfo(Uri.parse(uri + "/t1"), 1000)));
        return period.internalListener;
    }

    /**
     * Builds one timing per track, using the same timestamp and sequence number for both, keyed by
     * each loadable's track URI.
     */
    private RatingSerializer timings(long timestamp, int sequenceNumber) {
        return new RatingSerializer(
                new TrackTiming(loadable(0).track.uri, timestamp, sequenceNumber),
                new TrackTiming(loadable(1).track.uri, timestamp, sequenceNumber));
    }

    private RtspTrack track(int index) {
        return (RtspTrack) period.tracks.get(index);
    }

    private RtpLoadable loadable(int index) {
        return track(index).loadInfo.loadable;
    }

    /**
     * Binds a free port on loopback with a backlog of 1. accept waits at most five seconds, so a
     * missing connection fails the test instead of hanging it.
     */
    private ServerSocket server() throws IOException {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        closeables.add(server);
        return server;
    }

    /**
     * Pads the header with dataSize zero bytes and passes the whole array to parseBlock as element
     * 163.
     */
    private static void block(TaggedHolder holder, byte[] header, int dataSize) throws Exception {
        byte[] block = Arrays.copyOf(header, header.length + dataSize);
        holder.parseBlock(163, block.length, new ExtractorSource(block));
    }

    private static SourceInputStream stream(String text) {
        return new SourceInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Polls up to 500 times at 10 ms intervals, about five seconds in all. It then asserts the
     * condition once more, so a timeout fails as an assertion error.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
