/*
 * Robolectric tests for TypedHolder, whose constructors each set up a different role, told apart
 * by argument types. Each test builds its collaborators in memory, drives one role through its
 * public method and checks what reaches those collaborators. Where work is posted to the main
 * looper, the test asserts nothing has arrived, then idles the shadow looper and asserts again.
 * Early results would therefore show that the work ran inline instead of being posted.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;

import com.google.android.exoplayer2.audio.a_2;
import com.google.android.exoplayer2.audio.p_2;
import com.google.android.exoplayer2.util.b0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.auth.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.holder.DiscardingTrackSink;
import app.holder.MediaInput;
import app.holder.SearchResult;
import cardview.RoundedCard;
import compat.FontCallback;
import errors.ApiError;
import errors.StatusError;
import messaging.MessengerCompat;
import messaging.RpcClient;
import messaging.RpcExecutor;
import parsing.ContentParser;
import playcore.ServiceConnector;
import playlist.MasterPlaylist;
import playlist.MediaPlaylist;
import playlist.PlaylistParserFactory;
import provider.CallbackExecutor;
import review.ReviewService;
import source.SampleBuffer;
import tasks.CompletableTask;
import tasks.TaskSource;
import ts.SectionPayloadAdapter;
import ts.TsParser;
import typeface.FontResult;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {

    /**
     * The same sentinel PackHeaderReader returns; findTimestamp reports it when a result carries
     * no timestamp.
     */
    private static final long UNSET = -9223372036854775807L;

    /** An auth service that answers every call with the given bundle, or with none. */
    private static final class AuthBinder extends Binder {
        private final Bundle answer;

        AuthBinder(Bundle answer) {
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the request begins with this interface token, so a passing test shows
            // the holder wrote it.
            data.enforceInterface("com.google.android.auth.IAuthManagerService");
            String account = data.readString();
            // The account string and an options bundle follow the token. Both are echoed into the
            // error text, so the test can check what was sent.
            Bundle options = f_2.a(data, Bundle.CREATOR);
            // Only an answer that already has an Error key is rewritten, to "code account scope".
            if (answer != null && answer.containsKey("Error")) {
                answer.putString("Error", code + " " + account + " " + options.getString("scope"));
            }
            // The exception header comes before the reply bundle, the usual AIDL reply order.
            reply.writeNoException();
            f_2.b(reply, answer);
            // Every code is treated as handled.
            return true;
        }
    }

    /**
     * Builds the holder with an account and an options bundle carrying scope "email", then calls
     * it over the in-process binder.
     */
    private static Object callAuth(Bundle answer) throws Exception {
        Bundle options = new Bundle();
        options.putString("scope", "email");
        return new TypedHolder("user@host", options, 0).callAuthService(new AuthBinder(answer));
    }

    @Test
    public void authCallSucceedsFailsWithErrorTextOrHasNoReply() throws Exception {
        Bundle ok = new Bundle();
        ok.putBoolean("booleanResult", true);
        // A reply with booleanResult true and no Error makes the call return null.
        assertNull(callAuth(ok));

        Bundle error = new Bundle();
        error.putString("Error", "");
        error.putBoolean("booleanResult", false);
        try {
            // An Error reply surfaces as p_2 carrying the text AuthBinder wrote. The leading 2 is
            // the transaction code the holder used.
            callAuth(error);
            fail();
        } catch (p_2 e) {
            assertEquals("2 user@host email", e.getMessage());
        }
        try {
            // A null reply bundle becomes an IOException saying "Service unavailable.".
            callAuth(null);
            fail();
        } catch (IOException e) {
            assertEquals("Service unavailable.", e.getMessage());
        }
    }

    @Test
    public void messengerWrapperFollowsDescriptor() throws Exception {
        Binder messenger = new Binder();
        // Sets the binder's interface descriptor, which the holder reads to choose its wrapper.
        messenger.attachInterface(null, "android.os.IMessenger");
        TypedHolder holder = new TypedHolder(messenger);
        // The framework messenger descriptor fills primary only.
        assertTrue(holder.primary instanceof Messenger);
        assertNull(holder.secondary);

        Binder compat = new Binder();
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        holder = new TypedHolder(compat);
        assertNull(holder.primary);
        // The compat descriptor fills secondary only.
        assertTrue(holder.secondary instanceof MessengerCompat);

        Binder other = new Binder();
        other.attachInterface(null, "other.Service");
        // Any other descriptor is rejected with RemoteException at construction.
        try {
            new TypedHolder(other);
            fail();
        } catch (android.os.RemoteException expected) {
        }
    }

    /** Replies to each request with the bundle the answer gives for it. */
    private static Messenger remote(java.util.function.Function<Bundle, Bundle> answer) {
        // The handler sits on the main looper, so it runs only when the test idles the shadow
        // looper.
        return new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            Message reply = Message.obtain();
            // arg1 is echoed back unchanged with the reply.
            reply.arg1 = msg.arg1;
            reply.setData(answer.apply(msg.getData()));
            try {
                // Replies go to the replyTo messenger set on the request; a RemoteException fails
                // the test.
                msg.replyTo.send(reply);
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
    }

    @Test
    public void rpcResendGoesToTheMessengerTheReplyNamed() throws Exception {
        // second echoes the query, so its answer proves the resent request reached it.
        Messenger second = remote(data -> {
            Bundle b = new Bundle();
            b.putString("answer", "second:" + data.getString("q"));
            return b;
        });
        // first answers only with a google.messenger entry naming second.
        Messenger first = remote(data -> {
            Bundle b = new Bundle();
            b.putParcelable("google.messenger", second);
            return b;
        });
        RpcClient rpc = new RpcClient(first.getBinder());
        Bundle request = new Bundle();
        request.putString("q", "token");
        // The holder, used as a continuation, resends the same request to the messenger named in
        // first's reply. chain then waits on that inner task, so task ends with second's answer.
        CompletableTask<Object> task = rpc.send(request).chain(RpcExecutor.INSTANCE, new TypedHolder(rpc, request, 0));
        // Idling delivers, in turn, first's reply, the resend and second's reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second:token", ((Bundle) task.result()).getString("answer"));

        TaskSource<Bundle> plain = new TaskSource<>();
        plain.setResult(new Bundle());
        // A completed task whose bundle lacks google.messenger is returned as is.
        assertSame(plain.task, new TypedHolder(rpc, request, 0).continueWith(plain.task));
    }

    @Test
    public void playlistParsersKeepOnlyKeyedVariants() throws Exception {
        // The test parser turns each input line into one variant URI.
        ContentParser lines = (uri, input) -> new MasterPlaylist(new BufferedReader(new InputStreamReader(input))
                .lines().map(Uri::parse).collect(Collectors.toList()));
        PlaylistParserFactory factory = new PlaylistParserFactory() {
            @Override
            public ContentParser createParser(MasterPlaylist master, MediaPlaylist media) {
                return lines;
            }

            @Override
            public ContentParser createDefaultParser() {
                return lines;
            }
        };
        // Stream keys [2, 0] should keep only the variants at indexes 0 and 2.
        TypedHolder holder = new TypedHolder(factory, Arrays.asList(2, 0), 0);
        // Both factory methods wrap the inner parser the same way, copying its master playlist
        // with the stream keys.
        for (ContentParser parser : Arrays.asList(holder.createDefaultParser(), holder.createParser(null, null))) {
            MasterPlaylist parsed = (MasterPlaylist) parser.parse(Uri.parse("http://127.0.0.1/m.m3u8"),
                    new ByteArrayInputStream("a.m3u8\nb.m3u8\nc.m3u8".getBytes()));
            // The kept variants come in playlist order, a then c, not in key order.
            assertEquals(Arrays.asList(Uri.parse("a.m3u8"), Uri.parse("c.m3u8")), parsed.variants);
        }
    }

    @Test
    public void completePendingResultsFailsOnlyFlaggedEntries() {
        // The holder starts with two maps: pending results in primary and task sources in
        // secondary, each mapped to a flag.
        TypedHolder holder = new TypedHolder(14);
        BasePendingResult<Object> flagged = new BasePendingResult<>();
        BasePendingResult<Object> unflagged = new BasePendingResult<>();
        TaskSource<Object> flaggedSource = new TaskSource<>();
        TaskSource<Object> unflaggedSource = new TaskSource<>();
        ((Map) holder.primary).put(flagged, true);
        ((Map) holder.primary).put(unflagged, false);
        ((Map) holder.secondary).put(flaggedSource, true);
        ((Map) holder.secondary).put(unflaggedSource, false);
        // Code 8 and the message "interrupted" give the expected error text "8: interrupted".
        Status status = new Status(8, "interrupted", null, null);

        // Only entries mapped to true are failed with the status; the others stay untouched.
        holder.completePendingResults(false, status);
        assertSame(status, flagged.failure);
        assertNull(unflagged.failure);
        // The source fails with an ApiError built from the status and formatted "code: message".
        assertEquals("8: interrupted", flaggedSource.task.getException().getMessage());
        assertTrue(flaggedSource.task.getException() instanceof ApiError);
        assertNull(unflaggedSource.task.getException());

        // The failed source leaves the map at once, the other when it completes.
        flaggedSource.task.addOnCompleteListener(new TypedHolder(flaggedSource, holder, 0));
        unflaggedSource.task.addOnCompleteListener(new TypedHolder(unflaggedSource, holder, 0));
        assertEquals(1, ((Map) holder.secondary).size());
        // Completing the other source fires its listener and empties the map.
        unflaggedSource.setResult(null);
        assertTrue(((Map) holder.secondary).isEmpty());
    }

    /** A pack header with the SCR, then one 4-byte PES packet: 24 bytes. */
    private static byte[] pack(long scr) {
        // Bytes 4 to 9 hold the clock with the markers PackHeaderReader checks; 90000 gives 44 00
        // 16 FC 84 01. The header takes 14 bytes and the packet 10.
        return new byte[] {0, 0, 1, (byte) 0xBA,
                (byte) (0x44 | ((scr >> 30) & 7) << 3 | ((scr >> 28) & 3)), (byte) (scr >> 20),
                (byte) (((scr >> 15) & 0x1F) << 3 | 0x04 | ((scr >> 13) & 3)), (byte) (scr >> 5),
                (byte) ((scr & 0x1F) << 3 | 0x04), 0x01, 0x01, (byte) 0x89, (byte) 0xC3, (byte) 0xF8,
                0, 0, 1, (byte) 0xE0, 0, 4, 9, 9, 9, 9};
    }

    @Test
    public void psSearchGivesEachResultType() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Three leading bytes put the packs at stream offsets 3, 27 and 51.
        out.write(new byte[] {0x12, 0x34, 0x56});
        // Clocks of 90000, 180000 and 270000 at 90 kHz are 1, 2 and 3 s, matching the microsecond
        // timestamps asserted below.
        out.write(pack(90000));
        out.write(pack(180000));
        out.write(pack(270000));
        byte[] stream = out.toByteArray();
        MediaInput input = new MediaInput() {
            @Override
            public long getPosition() {
                // The input claims position 1000, so expected positions are 1000 plus a stream
                // offset.
                return 1000;
            }

            @Override
            public long getLength() {
                return 1000 + stream.length;
            }

            @Override
            public void peekBytes(byte[] target, int offset, int length) {
                // Every peek copies from stream offset 0, so each search sees the stream from its
                // first byte.
                System.arraycopy(stream, 0, target, offset, length);
            }
        };
        TypedHolder holder = new TypedHolder(new b0_2(0));

        // A target before the first clock gives type -1, the first pack's time and the input's
        // position.
        SearchResult before = holder.findTimestamp(input, 500000);
        assertEquals(-1, before.type);
        assertEquals(1000000, before.timestamp);
        assertEquals(1000, before.position);
        // Between packs 2 and 3 gives type 0 with no timestamp, at offset 31, just past pack 2's
        // start code.
        SearchResult between = holder.findTimestamp(input, 2500000);
        assertEquals(0, between.type);
        assertEquals(UNSET, between.timestamp);
        assertEquals(1000 + 3 + 24 + 4, between.position);
        // Well past the last pack gives type -2, with the last time and the input's end.
        SearchResult after = holder.findTimestamp(input, 5000000);
        assertEquals(-2, after.type);
        assertEquals(3000000, after.timestamp);
        assertEquals(1000 + stream.length, after.position);
        // Just past the last clock, unlike 5 s, still gives type 0, at pack 3's offset 55.
        SearchResult close = holder.findTimestamp(input, 3050000);
        assertEquals(0, close.type);
        assertEquals(1000 + 3 + 48 + 4, close.position);
    }

    private static byte[] patEntry(int program, int pid) {
        // Each entry is a 16-bit program number, then three set reserved bits and a 13-bit PID.
        return new byte[] {(byte) (program >> 8), (byte) program, (byte) (0xE0 | pid >> 8), (byte) pid};
    }

    @Test
    public void patRegistersOneReaderPerProgramPid() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Table id 0 and section length 21: the five bytes after the length field plus four 4-byte
        // entries.
        out.write(new byte[] {0x00, (byte) 0xB0, 0x15, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00});
        // Program 0 names the network PID 0x10, which gets no reader.
        out.write(patEntry(0, 0x10));
        out.write(patEntry(1, 0x100));
        out.write(patEntry(2, 0x1FF0));
        // Program 3 repeats PID 0x100, so it adds neither a reader nor a count.
        out.write(patEntry(3, 0x100));
        byte[] section = out.toByteArray();
        a_2 data = new a_2(0, false);
        data.D(section, section.length);
        TsParser parser = new TsParser(0);

        parser.readers.get(0).reader.consume(data);
        // Two distinct program-map PIDs are awaited.
        assertEquals(2, parser.pendingPmtCount);
        assertTrue(parser.readers.get(0x100).reader instanceof com.google.android.exoplayer2.util.f_2);
        assertTrue(parser.readers.get(0x1FF0).reader instanceof com.google.android.exoplayer2.util.f_2);
        assertNull(parser.readers.get(0x10));
        // In mode 0 the reader at PID 0 is dropped once the table is read, leaving only the two
        // program-map readers.
        assertNull(parser.readers.get(0));
        assertEquals(2, parser.readers.size());

        TsParser hls = new TsParser(2);
        data.D(section, section.length);
        hls.readers.get(0).reader.consume(data);
        // Mode 2 keeps the reader at PID 0, so the same table leaves three readers.
        assertEquals(3, hls.readers.size());
    }

    private static final class Sample {
    }

    @Test
    public void describesFieldsAndBounds() {
        TypedHolder holder = new TypedHolder(new Sample());
        // Fields are printed as name=value in call order, and a null value prints as null.
        holder.appendField(3, "width");
        holder.appendField(null, "name");
        // The simple class name leads, and the pairs are separated by commas.
        assertEquals("Sample{width=3, name=null}", holder.toString());
        // This three-int form prints lower and upper separated by a space, not a comma.
        assertEquals("Bounds{lower=1 upper=5}", new TypedHolder(1, 5, 17).toString());
    }

    @Test
    public void resourceStringFoundOrNull() {
        TypedHolder holder = new TypedHolder(RuntimeEnvironment.getApplication());
        // A known name returns its text with the format placeholder left as is.
        assertEquals("%1$s is having trouble with Google Play services. Please try again.",
                holder.getResourceString("common_google_play_services_unknown_issue"));
        // An unknown name gives null rather than throwing.
        assertNull(holder.getResourceString("no_such_string"));
    }

    @Test
    public void fontResultReachesCallbackThroughExecutor() {
        List<Object> seen = new ArrayList<>();
        FontCallback callback = new FontCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                seen.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                seen.add(reason);
            }
        };
        TypedHolder holder = new TypedHolder(callback, new CallbackExecutor(new Handler(Looper.getMainLooper())), 0);
        // Result code 0 sends the typeface to onTypefaceRetrieved.
        holder.onTypefaceLoaded(new FontResult(Typeface.MONOSPACE, 0));
        // A nonzero code goes to onTypefaceRequestFailed with that code.
        holder.onTypefaceLoaded(new FontResult(null, -3));
        // Nothing arrives before the looper runs, because the executor posts.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Callbacks arrive in the order the results were given.
        assertEquals(Arrays.asList(Typeface.MONOSPACE, -3), seen);
    }

    @Test
    public void reviewRequestFailsWithoutConnectorElseGivesTheServiceAnswer() {
        // With a null connector the request fails at once. The StatusError message combines code
        // -1, the ReviewErrorCodes text and its constant name.
        CompletableTask failed = new TypedHolder(new ReviewService("net.ghrami", null)).requestReviewFlow();
        String message = ((StatusError) failed.getException()).getMessage();
        assertTrue(message, message.matches(
                "-1: Review Error\\(-1\\): The Play Store app .*version\\. \\(https://.*#PLAY_STORE_NOT_FOUND\\)"));

        Context context = RuntimeEnvironment.getApplication();
        PendingIntent flow = PendingIntent.getActivity(context, 0, new Intent("review"), PendingIntent.FLAG_IMMUTABLE);
        ReviewService service = new ReviewService("net.ghrami", new ServiceConnector(new Handler(Looper.getMainLooper()))) {
            @Override
            public PendingIntent reviewFlow() {
                return flow;
            }
        };
        // With a connector the request is posted to its handler, so the task stays pending until
        // the looper runs.
        CompletableTask task = new TypedHolder(service).requestReviewFlow();
        assertFalse(task.succeeded());
        shadowOf(Looper.getMainLooper()).idle();
        // The task's result is the very intent the service returned.
        assertSame(flow, task.result());
    }

    @Test
    public void cardPaddingIsInsetPlusContentPadding() {
        RoundedCard card = new RoundedCard(RuntimeEnvironment.getApplication());
        // Content padding: left 8, top 1, right 2, bottom 3.
        card.contentPadding.set(8, 1, 2, 3);
        // The insets become the shadow bounds, and each is added to the content padding on its
        // side.
        new TypedHolder(card).setBoundsWithInsets(4, 5, 6, 7);
        assertEquals(new Rect(4, 5, 6, 7), card.shadowBounds);
        // Left 4+8=12, top 5+1=6, right 6+2=8, bottom 7+3=10.
        assertEquals(Arrays.asList(12, 6, 8, 10), Arrays.asList(card.getPaddingLeft(), card.getPaddingTop(),
                card.getPaddingRight(), card.getPaddingBottom()));
    }

    @Test
    public void trackOutputMatchesTypeOrDiscards() {
        SampleBuffer audio = new SampleBuffer();
        SampleBuffer video = new SampleBuffer();
        // Types and outputs pair by index: type 1 with audio, type 2 with video.
        TypedHolder holder = new TypedHolder(new int[] {1, 2}, new SampleBuffer[] {audio, video}, 0);
        assertSame(video, holder.getTrackOutput(2));
        // A type missing from the array gets a discarding sink rather than null.
        assertTrue(holder.getTrackOutput(3) instanceof DiscardingTrackSink);
    }
}
