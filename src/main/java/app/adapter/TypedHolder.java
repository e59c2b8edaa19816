/*
 * Packs many unrelated adapters into one class: each constructor sets an integer kind and fills
 * two untyped slots, and each method casts those slots to the types it expects. Roles include
 * section reading for TsParser, a timestamp search over pack headers, a binder call to an auth
 * service, an RPC resend continuation, playlist parser wrapping, resource string lookup, font and
 * review callbacks, card padding, track output lookup and completing pending results. Only
 * toString reads kind; other methods rely on the holder having been built by the constructor that
 * stored their types. onComplete on one holder removes its task source from the map that another
 * holder's completePendingResults walks.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.exoplayer2.audio.p_2;
import com.google.android.exoplayer2.util.b0_2;
import com.google.android.exoplayer2.util.d0_2;
import com.google.android.exoplayer2.util.f_2;
import com.google.android.exoplayer2.util.v_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.auth.p0_2;
import com.google.android.gms.internal.auth.s;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.material.datepicker.g_2;

import parsing.ContentParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import source.SampleBuffer;

import net.ghrami.R;

import app.auth.AuthClient;

import app.holder.DiscardingTrackSink;
import app.holder.MediaInput;
import app.holder.MediaOutput;
import app.holder.SearchResult;
import app.holder.TimestampSearcher;
import app.holder.TrackSink;

import availability.AvailabilityChecker;

import bits.ByteUtil;

import cardview.RoundedCard;

import checks.Checks;

import compat.FontCallback;

import dispatch.MultiRunnable;

import errors.ApiError;
import errors.StatusError;

import filtering.FilteringParser;

import location.GpsApi;

import messaging.MessengerCompat;
import messaging.RpcClient;
import messaging.RpcContinuation;
import messaging.RpcExecutor;

import playcore.ConnectedTask;
import playcore.PlayLogger;
import playcore.ReviewRequest;
import playcore.ServiceConnector;

import playlist.MasterPlaylist;
import playlist.MediaPlaylist;
import playlist.PlaylistParserFactory;

import provider.CallbackExecutor;

import renderer.RendererList;

import review.ReviewService;

import reviewcodes.ReviewErrorCodes;

import services.ServiceComponent;

import tasks.CompletableTask;
import tasks.CompletionListener;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import tasks.TaskSource;

import text.Strings;

import ts.PackHeaderReader;
import ts.SectionPayloadAdapter;
import ts.SectionReader;
import ts.TrackIdSource;
import ts.TsParser;

import typeface.FontResult;

/**
 * Implements several interfaces at once, but an instance only works for the methods whose slot
 * types its constructor stored.
 */
public final class TypedHolder
        implements AuthServiceCall,
        TaskContinuation,
        PlaylistParserFactory,
        CompletionListener,
        TimestampSearcher,
        SectionReader {

    /**
     * Set once by each constructor; toString branches on 17 and 18, and no other method reads it.
     */
    public final int kind;
    /**
     * primary and secondary are untyped slots; a method called on a holder built for another role
     * hits a failing cast or a null slot.
     */
    public Object primary;
    public Object secondary;

    /**
     * The boolean is ignored; it only separates this signature from the (primary, secondary, kind)
     * one, which takes the slots in the other order.
     */
    public TypedHolder(int kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * kind 1 pairs the crypto info with a fresh pattern of zero encrypted and zero skipped blocks.
     */
    public TypedHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 1;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Both slots stay null, so only methods that touch neither slot are usable.
     */
    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public TypedHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * kind 19 stores the package that owns a known string resource, so getResourceString later
     * searches that package rather than the caller's.
     */
    public TypedHolder(Context context) {
        this.kind = 19;
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        this.secondary = resources;
        this.primary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * kind 7 fills exactly one slot: primary for a plain Messenger, secondary for the compat
     * wrapper; any other descriptor, including null, is logged and rejected with RemoteException.
     */
    public TypedHolder(IBinder binder) throws RemoteException {
        this.kind = 7;
        String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
        } else {
            if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                String descriptorText = String.valueOf(descriptor);
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(descriptorText));
                throw new RemoteException();
            }
            this.secondary = new MessengerCompat(binder);
            this.primary = null;
        }

    }

    /**
     * kind 18: secondary is the object being described, and primary collects the entries
     * appendField adds and toString joins.
     */
    public TypedHolder(Object primary) {
        this.kind = 18;
        this.secondary = primary;
        this.primary = new ArrayList();
    }

    /**
     * kind 11 keeps the id and GpsApi; the ServiceComponent argument is not stored.
     */
    public TypedHolder(String legacyId, GpsApi gpsApi, ServiceComponent gms) {

        this.kind = 11;
        this.primary = legacyId;
        this.secondary = gpsApi;
    }


    /**
     * kind 27 keeps a handler bound to the main looper alongside the review service.
     */
    public TypedHolder(ReviewService reviewService) {
        this.kind = 27;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = reviewService;
    }

    /**
     * kind 24: findTimestamp uses primary to adjust each timestamp and secondary as its scratch
     * buffer, which onSearchFinished resets.
     */
    public TypedHolder(b0_2 adjuster) {
        this.kind = 24;
        this.primary = adjuster;
        this.secondary = new com.google.android.exoplayer2.audio.a_2(1, false);
    }

    /**
     * Kind 14 gets two synchronized weak-keyed maps for completePendingResults, 16 two rects, 20 a
     * sparse array with the checker; every other kind gets an unset AtomicBoolean and a null
     * secondary.
     */
    public TypedHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 14:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;

            case 16:
                this.primary = new Rect();
                this.secondary = new Rect();
                break;
            case 20:
                this.primary = new SparseIntArray();
                this.secondary = AvailabilityChecker.INSTANCE;
                break;
            default:
                this.primary = new AtomicBoolean(false);
                break;
        }

    }

    /**
     * kind 21 leaves primary null; setBoundsWithInsets only reads the card in secondary.
     */
    public TypedHolder(RoundedCard card) {
        this.kind = 21;
        this.secondary = card;
    }

    public TypedHolder(RendererList rendererCapabilitiesList) {
        this.kind = 12;
        this.secondary = rendererCapabilitiesList;
        this.primary = d0_2.l(null);

    }


    /**
     * kind 25 reuses one 4-byte array, wrapped for bit reads, for every program entry consume
     * reads.
     */
    public TypedHolder(TsParser parser) {
        this.kind = 25;
        this.secondary = parser;
        this.primary = new v_2(new byte[4], 4);
    }


    /**
     * Kind 17 prints the slots as lower and upper bounds, kind 18 as a field list; any other kind
     * falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return "Bounds{lower=" + primary + " upper=" + secondary + "}";
            case 18:
                StringBuilder sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList<String> list = (ArrayList<String>) primary;
                int size = list.size();
                // The separator goes only between entries: secondary of class Foo with entries a=1
                // and b=2 gives Foo{a=1, b=2}, and an empty list gives Foo{}.
                for (int i = 0; i < size; i++) {
                    sb.append(list.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            default:
                return super.toString();

        }
    }

    /**
     * Reads a program table and registers a section reader for each program's pid on the parser
     * stored in secondary.
     */
    @Override
    public void consume(com.google.android.exoplayer2.audio.a_2 data) {
        TsParser parser = (TsParser) secondary;
        SparseArray readers = parser.readers;
        v_2 bitArray = (v_2) primary;
        // table id 0 with the section syntax flag set
        if (data.v() == 0 && (data.v() & 0x80) != 0) {
            data.G(6);
            // Integer division drops a partial entry: a value of 14 gives 3 iterations.
            int programCount = data.d() / 4;
            for (int index = 0; index < programCount; index++) {
                data.f(bitArray.b, 0, 4);
                bitArray.o(0);
                int programNumber = bitArray.i(16);
                bitArray.r(3);
                // Program number 0 gets no reader; its 13 bits are passed over so the next entry
                // stays aligned.
                if (programNumber == 0) {
                    bitArray.r(13);
                } else {
                    int pid = bitArray.i(13);
                    // A pid that already has a reader is left alone, so repeated entries neither
                    // replace it nor raise pendingPmtCount twice.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionPayloadAdapter(new f_2(parser, pid)));
                        parser.pendingPmtCount++;
                    }
                }
            }
            // Outside mode 2 the reader under key 0 is dropped after one table; in mode 2 it stays
            // registered.
            if (parser.mode != 2) {
                readers.remove(0);
            }
        }
    }

    // Scans the peeked pack headers for the one whose timestamp is closest to the target.
    @Override
    public SearchResult findTimestamp(MediaInput input, long targetTimestamp) {
        long position = input.getPosition();
        // Peeks at most 20000 bytes: position 95000 with length 100000 gives 5000.
        int length = (int) Math.min(20000L, input.getLength() - position);
        com.google.android.exoplayer2.audio.a_2 buffer = (com.google.android.exoplayer2.audio.a_2) secondary;
        buffer.C(length);
        input.peekBytes(buffer.v, 0, length);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This value is the no-timestamp marker, used both for lastTimestamp and for what readScr
        // returns when it finds none.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.d() >= 4) {
            // Any value other than 442 leads to G(1) and another try, so the scan walks forward
            // until a match.
            if (ByteUtil.peekInt(buffer.v, buffer.t) != 442) {
                buffer.G(1);
                continue;
            }
            buffer.G(4);
            long scr = PackHeaderReader.readScr(buffer);
            // Without a usable timestamp the pack is still walked past below but never counted as
            // the last one.
            if (scr != -9223372036854775807L) {
                long timestamp = ((b0_2) primary).b(scr);
                // Past the target with no earlier pack, the result is -1 with this timestamp;
                // otherwise it is 0 at the previous pack's start. Target 1000000 after packs at
                // 500000 then 1200000 points back at the 500000 pack.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SearchResult(-1, timestamp, position);
                    }
                    return new SearchResult(0, -9223372036854775807L, position + lastPackStart);
                }
                // A timestamp under the target by less than 100000 is close enough: target 1000000
                // and timestamp 950000 return position plus the current buffer.t.
                if (timestamp + 100000L > targetTimestamp) {
                    long packPosition = position + buffer.t;
                    return new SearchResult(0, -9223372036854775807L, packPosition);
                }
                lastPackStart = buffer.t;
                lastTimestamp = timestamp;
            }
            // Each failed length check calls F with the saved limit instead of reading on; the
            // label lets the header-length case leave the block directly.
            int limit = buffer.u;
            skipPack: {
                if (buffer.d() < 10) {
                    buffer.F(limit);
                } else {
                    buffer.G(9);
                    // The mask keeps the low 3 bits, so stuffingLength is 0 to 7.
                    int stuffingLength = buffer.v() & 7;
                    if (buffer.d() < stuffingLength) {
                        buffer.F(limit);
                    } else {
                        buffer.G(stuffingLength);
                        if (buffer.d() >= 4) {
                            // The value 443 marks an optional header whose length must also fit in
                            // what is left.
                            if (ByteUtil.peekInt(buffer.v, buffer.t) == 443) {
                                buffer.G(4);
                                int headerLength = buffer.A();
                                if (buffer.d() < headerLength) {
                                    buffer.F(limit);
                                    break skipPack;
                                }
                                buffer.G(headerLength);
                            }
                            while (buffer.d() >= 4) {
                                int startCode = ByteUtil.peekInt(buffer.v, buffer.t);
                                // Stops at the next 442 or 441, or at any value whose upper 24
                                // bits are not 1.
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                buffer.G(4);
                                if (buffer.d() < 2) {
                                    buffer.F(limit);
                                    break;
                                }
                                int packetLength = buffer.A();
                                // Clamped to buffer.u, so an oversized packetLength cannot move
                                // past the peeked data.
                                buffer.F(Math.min(buffer.u, buffer.t + packetLength));
                            }
                        } else {
                            buffer.F(limit);
                        }
                    }
                }
            }
            // Remembered after every pack so a final -2 result can point just past the last one.
            lastPackEnd = buffer.t;
        }
        // If no pack passed the target, the result is -2 with the last timestamp seen, or
        // NOT_FOUND when none had one.
        return lastTimestamp != -9223372036854775807L ? new SearchResult(-2, lastTimestamp, position + lastPackEnd) : SearchResult.NOT_FOUND;
    }

    /**
     * Nothing to set up; all state comes from the constructor.
     */
    @Override
    public void init(b0_2 adjuster, MediaOutput output, TrackIdSource idSource) {

    }

    /**
     * Builds the entry from name, "=" and String.valueOf, so a null value shows as null; only
     * meaningful on a kind 18 holder.
     */
    public void appendField(Object value, String name) {
        String entry = Strings.concat(name, "=", String.valueOf(value));
        ((ArrayList) primary).add(entry);
    }

    @Override
    public Object callAuthService(IBinder iBinder) throws RemoteException, p_2, IOException {
        p0_2 binding;

        if (iBinder == null) {
            binding = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
            if (localInterface instanceof p0_2) {
                binding = (p0_2) localInterface;
            } else {
                binding = new s(iBinder, "com.google.android.auth.IAuthManagerService", 0);
            }
        }
        String str = (String) primary;
        Bundle bundle = (Bundle) secondary;
        com.google.android.gms.internal.auth.a_2 service = (s) binding;
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(service.o);
        request.writeString(str);
        com.google.android.gms.internal.auth.f_2.b(request, bundle);
        Parcel reply = service.Q0(request, 2);
        // The reply is recycled only after its bundle has been read out.
        Bundle result = com.google.android.gms.internal.auth.f_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        // A missing bundle is an IOException; a bundle whose booleanResult is false becomes p_2
        // carrying its Error string, which may be null.
        if (result == null) {
            AuthClient.logger.warn("Service call returned null.");
            throw new IOException("Service unavailable.");
        }
        String error = result.getString("Error");
        if (result.getBoolean("booleanResult")) {
            return null;
        }
        throw new p_2(error);
    }

    @Override
    public Object continueWith(TaskHandle task) {
        RpcClient rpc = (RpcClient) primary;
        Bundle bundle = (Bundle) secondary;
        if (!task.succeeded()) {
            return task;
        }
        Bundle response = (Bundle) task.result();
        return (response == null || !response.containsKey("google.messenger")) ? task : rpc.send(bundle).chain(RpcExecutor.INSTANCE, RpcContinuation.INSTANCE);
    }

    @Override
    public void onSearchFinished() {
        ((com.google.android.exoplayer2.audio.a_2) secondary).D(d0_2.f, d0_2.f.length);
    }

    @Override
    public ContentParser createParser(MasterPlaylist master, MediaPlaylist media) {
        return new FilteringParser(((PlaylistParserFactory) primary).createParser(master, media), (List) secondary, 28);
    }

    public String getResourceString(String str) {
        // getIdentifier returns 0 for a name it cannot find, which becomes null here rather than a
        // lookup failure.
        int identifier = ((Resources) secondary).getIdentifier(str, "string", (String) primary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) secondary).getString(identifier);
    }

    public void onTypefaceLoaded(FontResult result) {
        CallbackExecutor executor = (CallbackExecutor) secondary;
        FontCallback callback = (FontCallback) primary;
        int resultCode = result.resultCode;
        // Result code 0 sends the typeface to the callback; any other code is sent to it as a
        // failure, both through the stored executor.
        if (resultCode == 0) {
            executor.execute(new MultiRunnable(10, callback, result.typeface, false));
        } else {
            executor.execute(new g_2(resultCode, 2, callback));
        }
    }

    public CompletableTask requestReviewFlow() {
        ReviewService service = (ReviewService) primary;
        PlayLogger logger = ReviewService.LOG;
        logger.info("requestInAppReview (%s)", service.packageName);
        ServiceConnector connector = service.connector;
        // Without a connector no request is attempted; the task returned has already failed.
        if (connector == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap<Integer, String> map = ReviewErrorCodes.MESSAGES;
            // The detail is empty when no message is mapped to -1, giving text such as Review
            // Error(-1): followed by nothing.
            String detail = map.containsKey(errorCode) ? map.get(errorCode) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ReviewErrorCodes.NAMES.get(errorCode) + ")" : "";

            Status status = new Status(-1, String.format(locale, "Review Error(%d): %s", errorCode, detail), null, null);
            return l4_2.j(new StatusError(status));
        }
        // With a connector the task is returned at once and completed later by the request posted
        // to the connector's handler.
        TaskSource source = new TaskSource();
        ReviewRequest request = new ReviewRequest(service, source, source);
        ConnectedTask connectedTask = new ConnectedTask(connector, source, source, request);
        connector.getHandler().post(connectedTask);
        return source.task;
    }

    @Override
    public ContentParser createDefaultParser() {
        return new FilteringParser(((PlaylistParserFactory) primary).createDefaultParser(), (List) secondary, 28);
    }

    /**
     * Content padding is added per side: left 4 with contentPadding.left 8 sets a raw left padding
     * of 12.
     */
    public void setBoundsWithInsets(int left, int top, int right, int bottom) {
        RoundedCard card = (RoundedCard) secondary;
        card.shadowBounds.set(left, top, right, bottom);
        Rect rect = card.contentPadding;
        RoundedCard.setRawPadding(card, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }


    public TrackSink getTrackOutput(int type) {
        // primary and secondary are parallel arrays; the first buffer whose position matches the
        // type is returned.
        for (int index = 0; index < ((int[]) primary).length; index++) {
            if (type == ((int[]) primary)[index]) {
                return ((SampleBuffer[]) secondary)[index];
            }
        }

        // An unmatched type is logged and answered with a new DiscardingTrackSink instead of null.
        StringBuilder sb = new StringBuilder(36);
        sb.append("Unmatched track of type: ");
        sb.append(type);
        Log.e("BaseMediaChunkOutput", sb.toString());
        return new DiscardingTrackSink();
    }

    public void completePendingResults(boolean all, Status status) {
        Map<BasePendingResult<?>, Boolean> pendingResults;
        Map<TaskSource<?>, Boolean> pendingSources;
        // Each map is copied under its own lock so completion runs without holding it, and entries
        // may be removed from the live maps, as onComplete does, while the loops below run.
        synchronized (((Map) primary)) {
            pendingResults = new HashMap<>((Map<? extends BasePendingResult<?>, Boolean>) primary);
        }
        synchronized (((Map) secondary)) {
            pendingSources = new HashMap<>((Map<? extends TaskSource<?>, Boolean>) secondary);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResults.entrySet()) {
            // When all is true every entry is completed; otherwise only entries whose flag is true.
            if (all || entry.getValue().booleanValue()) {
                entry.getKey().K(status);

            }
        }
        for (Map.Entry<TaskSource<?>, Boolean> entry2 : pendingSources.entrySet()) {
            if (all || entry2.getValue().booleanValue()) {
                // Task sources fail with an ApiError built from the same status the pending
                // results receive.
                entry2.getKey().fail(new ApiError(status));

            }
        }
    }

    @Override
    public void onComplete(TaskHandle task) {
        ((Map) ((TypedHolder) secondary).secondary).remove((TaskSource) primary);
    }
}
