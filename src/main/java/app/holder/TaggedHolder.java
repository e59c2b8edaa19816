/*
 * Wraps one object of many possible kinds in a single holder, which answers whichever callback
 * interface that object needs. The integer kind picks what each constructor stores in target, and
 * every method casts target to the type it expects. The code covers several areas: building and
 * parsing RTSP request headers, driving an RTSP period (track setup, timing sync, load errors,
 * fallback to TCP), and parsing Matroska block and integer elements into an extractor. It also
 * forwards menu and toolbar callbacks, shows and hides the soft keyboard, wraps ContentInfo,
 * handles window insets and swipe-dismiss, and makes a one-way binder call for an auth client.
 */
package app.holder;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.access.CommandArgs;
import app.access.ViewCommand;
import app.adapter.TypedHolder;
import app.api.RemoteInvocation;
import app.auth.AuthClient;
import app.auth.AuthServiceProxy;
import app.cache.LruMap;
import app.client.RequestParcel;
import app.client.ServiceClient;
import app.collect.CompactMap;
import app.collect.EntryChecks;
import app.collect.PackedList;
import app.collect.RatingSerializer;
import app.color.ColorMapping;
import app.common.KindHolder;
import app.compat.ContentCompat;
import app.ime.KeyboardTask;
import app.index.SegmentIndex;
import app.input.InputContentImpl;
import app.load.LoadCallback;
import app.load.LoadErrorAction;
import app.load.LoadRunner;
import app.load.LoadTask;
import app.load.ResponseParser;
import app.load.SourceInputStream;
import app.menu.BasePresenter;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.PresenterCallback;
import app.menu.SubMenuModel;
import app.misc.ContentRecord;
import app.mkv.MkvExtractor;
import app.mkv.MkvTrack;
import app.mkv.VarintReader;
import app.rtsp.ChannelFactory;
import app.rtsp.HeaderNames;
import app.rtsp.RtpExtractor;
import app.rtsp.RtpLoadInfo;
import app.rtsp.RtpLoadable;
import app.rtsp.RtspClient;
import app.rtsp.RtspMessageChannel;
import app.rtsp.RtspPeriod;
import app.rtsp.RtspPeriodTask;
import app.rtsp.RtspSource;
import app.rtsp.RtspTrack;
import app.rtsp.RtspTrackInfo;
import app.rtsp.SessionTiming;
import app.rtsp.TrackTiming;
import app.segment.RangedLocation;
import app.sheet.EdgeToEdgeCallback;
import app.sheet.SheetDialog;
import app.smooth.ManifestElementParser;
import app.source.SourceListener;
import app.task.SuccessListener;
import app.task.TaskSource;
import app.task.TaskState;
import app.view.ContentBuilder;
import app.view.ContentExtras;
import app.view.ContentPayload;
import app.view.ContentWrapper;
import app.view.InsetsControllerImpl;
import app.view.InsetsListener;
import app.view.WindowInsetsWrapper;
import app.widget.ActionItemClickListener;
import app.widget.MenuItemClickListener;
import app.widget.ToolbarMenuClickAdapter;
import app.widget.WidgetListener;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A caller must build the holder with the constructor whose target type matches the methods it
 * will call; calling a method written for another kind fails with a ClassCastException at the cast
 * of target.
 */
public class TaggedHolder implements PresenterCallback, MenuCallback, WidgetListener, SegmentIndex,
        SuccessListener, TrackSink, LoadCallback, SourceListener, InsetsListener,
        ContentBuilder, ContentWrapper, ViewCommand, ResponseParser, RemoteInvocation {
    /**
     * Every constructor assigns it exactly once, though its runtime type varies by constructor: a
     * map, a builder, a View, a period, an extractor, a factory and so on.
     */
    public final Object target;
    /**
     * Read only by toString and onApplyWindowInsets to choose a branch; the other methods ignore
     * it and rely on the type of target.
     */
    public int kind;

    /**
     * Only kinds 10, 11, 14 and 27 get a dedicated target here; any other value, such as 0, gets a
     * fresh TaskState.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                // Passes 5, 1.0F and false to LruMap as given.
                target = new LruMap(5, 1.0F, false);
                return;
            case 11:
                target = new SparseArray<>();
                return;
            case 14:
                target = new KindHolder(13);
                return;
            case 27:
                try {
                    // A failure to create the XML factory is not recoverable here, so it is
                    // rethrown unchecked; parseXml later draws a new parser from this one shared
                    // factory on each call.
                    target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            default:
                target = new TaskState();
                return;
        }
    }

    /** Builds the base request headers. */
    public TaggedHolder(int cSeq, String userAgent, String sessionId) {
        // Delegating to kind 14 makes target a KindHolder(13), which addHeader casts and whose map
        // collects the headers.
        this(14);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cSeq));
        // Headers are added in the order User-Agent, CSeq, Session, and a null session id leaves
        // the Session header out entirely.
        if (sessionId != null) {
            addHeader("Session", sessionId);
        }
    }

    /**
     * Keeps only the UUID as target under kind 26.
     */
    public TaggedHolder(UUID uuid, int manufacturerId, byte[] manufacturerData) {
        kind = 26;
        target = uuid;
    }

    /**
     * Stores any object under a caller-chosen kind; the caller must match the kind to the methods
     * it later calls.
     */
    public TaggedHolder(Object target, int kind) {this.kind = kind;this.target = target;}

    /**
     * The branch depends on the platform API level: on Android 11 (R) and later the view goes into
     * an InsetsControllerImpl.
     */
    public TaggedHolder(View view) {
        this.kind = 22;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerImpl controller = new InsetsControllerImpl(view, 21);
            controller.view = view;
            this.target = controller;
        } else {
            // Below API 30 the view is wrapped in a nested holder of kind 21, whose View target is
            // what focusEditorOrRoot and hideKeyboard cast and use.
            this.target = new TaggedHolder(view, 21);
        }
    }

    /**
     * Wraps an existing platform controller instead of a view, so the InsetsControllerImpl gets a
     * null view.
     */
    public TaggedHolder(WindowInsetsController delegate) {
        this.kind = 22;
        InsetsControllerImpl controller = new InsetsControllerImpl(null, 21);
        controller.controller = delegate;
        this.target = controller;
    }

    /**
     * A null argument throws NullPointerException here, so the getters of kind 20 never see a null
     * target.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 20;
        target = Objects.requireNonNull(contentInfo);
    }

    /**
     * Kind 19 holds a ContentInfo builder; setExtras, setFlags, setUri and build all cast target
     * to ContentInfo.Builder.
     */
    public TaggedHolder(ClipData clip, int source) {
        this.kind = 19;
        target = ContentCompat.createBuilder(clip, source);
    }

    public TaggedHolder(Uri url, ClipDescription clip, Uri extra) {
        this.kind = 25;
        // From API 25 (N_MR1) an InputContentImpl is used; older platforms get a ContentRecord
        // holding the same three values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentImpl(url, clip, extra);
        } else {
            target = new ContentRecord(url, clip, extra, 26);
        }
    }

    /** Lists the transports of a network that has internet access, or "none". */
    public static ArrayList transportNames(NetworkCapabilities caps) {
        // The list is unparameterized and newly built on each call, so the caller owns it.
        ArrayList out = new ArrayList();
        // A null capability set, or one without internet access, yields just "none".
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            out.add("none");
            return out;
        }
        // Several transports can be listed, in the order wifi, ethernet, vpn, mobile, bluetooth.
        // Wifi and VPN together give ["wifi", "vpn"]. Wifi Aware is also reported as wifi.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
            out.add("wifi");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            out.add("ethernet");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            out.add("vpn");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            out.add("mobile");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            out.add("bluetooth");
        // This line is reached only for a network with internet capability, so one whose
        // transports are none of the five above yields ["other"].
        if (out.isEmpty() && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            out.add("other");
        if (out.isEmpty())
            out.add("none");
        return out;
    }

    /**
     * Works only when target is a KindHolder whose map is a CompactMap, as set up by kind 14 or
     * the header constructor.
     */
    public void addHeader(String name, String value) {
        KindHolder builder = (KindHolder) target;
        // The name is trimmed and passed through HeaderNames.toStandardName before lookup, so
        // names that map to the same standard form share one entry.
        String key = HeaderNames.toStandardName(name.trim());
        String trimmedValue = value.trim();
        EntryChecks.checkEntry(key, trimmedValue);
        CompactMap map = (CompactMap) builder.map;
        // Each name keeps a list of values, so a repeated header adds a further value after the
        // earlier ones instead of replacing them.
        Collection values = (Collection) map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(trimmedValue);
    }

    /** Parses a list of headers. */
    public void addHeaders(List<String> headersList) {
        // Lines are handled in list order, and each parsed line goes through addHeader, so the
        // same trimming, name mapping and checks apply.
        for (int i = 0; i < headersList.size(); i++) {
            String line = headersList.get(i);
            // The split stops at the first colon and eats at most one space after it, so colons in
            // the value survive: "Range: npt=0.000-" gives the name "Range" and the value
            // "npt=0.000-".
            String[] parts = line.split(":\\s?", 2);
            // A line with no colon gives a single part and is skipped without error.
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Target must be an RtspPeriod; the period's listener must in turn hold an RtspSource.
     */
    public void onTracksReceived(SessionTiming timing, PackedList trackInfos) {
        long stopTimeMs = timing.stopTimeMs;

        RtspPeriod period = (RtspPeriod) target;

        // Each track gets its list position i as its id, which track(id) later uses to find it
        // again, and each track starts loading as soon as it is created.
        for (int i = 0; i < trackInfos.length; i++) {
            RtspTrackInfo trackInfo = (RtspTrackInfo) trackInfos.get(i);
            RtspTrack track = new RtspTrack(period, trackInfo, i, period.channelFactory);
            period.tracks.add(track);
            RtpLoadable loadable = track.loadInfo.loadable;
            track.loader.startLoading(loadable, period.internalListener, 0);
        }
        // The source is reached through the listener holder's target, and refreshTimeline runs
        // last, after duration and flags are all set.
        RtspSource source = (RtspSource) period.listener.target;
        // Duration comes from the difference between stop and start times, passed through Util.B.
        long durationUs = Util.B(stopTimeMs - timing.startTimeMs);
        source.durationUs = durationUs;
        // A stop time equal to the sentinel -9223372036854775807 (Long.MIN_VALUE + 1) marks a live
        // stream, which is then flagged live and not seekable.
        boolean isLive = stopTimeMs == -9223372036854775807L;
        source.seekable = !isLive;
        source.live = isLive;
        source.placeholder = false;
        source.refreshTimeline();
    }

    /**
     * Looks up the track by list index, so id must be an index given out by onTracksReceived or
     * kept by the TCP rebuild; the type argument is not used.
     */
    @Override
    public SampleOutput track(int id, int type) {
        RtspPeriod period = (RtspPeriod) target;
        RtspTrack track = (RtspTrack) period.tracks.get(id);
        // The getClass call throws NullPointerException when the list holds null at that index.
        track.getClass();
        return track.sampleQueue;
    }

    /**
     * Posts task variant 0 to the period's handler, so the work runs later on that handler's
     * thread rather than inside this call.
     */
    @Override
    public void scheduleRefresh() {
        RtspPeriod period = (RtspPeriod) target;
        period.handler.post(new RtspPeriodTask(period, 0));
    }

    /**
     * Same as scheduleRefresh but posts task variant 1.
     */
    @Override
    public void scheduleUpdate() {
        RtspPeriod period = (RtspPeriod) target;
        period.handler.post(new RtspPeriodTask(period, 1));
    }

    /**
     * A null cause gives an IOException carrying only the message; otherwise the cause is chained.
     */
    public void setError(String message, IOException cause) {
        RtspPeriod period = (RtspPeriod) target;
        period.preparationError =
                cause == null ? new IOException(message) : new IOException(message, cause);
    }

    /**
     * Works in four passes over the period: it collects the paths in the timing list, then marks
     * the source unseekable when a selected loader is missing from that list. It then seeds each
     * matching extractor with its first RTP timestamp and sequence number, and finally settles any
     * pending seek or a queued TCP retry seek.
     */
    public void onTracksChanged(long derivedPositionUs, RatingSerializer trackTimings) {
        RtspPeriod period = (RtspPeriod) target;

        List<String> paths = new ArrayList<>(trackTimings.size());
        for (int i = 0; i < trackTimings.size(); i++) {
            String path = ((TrackTiming) trackTimings.get(i)).uri.getPath();
            // Throws NullPointerException if a timing URI has no path, before any state changes.
            path.getClass();
            paths.add(path);
        }
        for (int i = 0; i < period.selectedLoaders.size(); i++) {
            String path = ((RtpLoadInfo) period.selectedLoaders.get(i)).loadable
                    .track.uri.getPath();
            // A selected track missing from the new timings makes the whole source unseekable, and
            // any pending seek is dropped with a discontinuity flagged; this runs again for each
            // missing loader.
            if (!paths.contains(path)) {
                RtspSource source = (RtspSource) period.listener.target;
                source.seekable = false;
                source.refreshTimeline();

                if (period.isSeekPending()) {
                    period.notifyDiscontinuity = true;
                    period.pendingSeekPositionUs = -9223372036854775807L;
                    period.requestedSeekPositionUs = -9223372036854775807L;
                    period.tcpRetrySeekPositionUs = -9223372036854775807L;
                }

            }
        }
        for (int i = 0; i < trackTimings.size(); i++) {
            TrackTiming timing = (TrackTiming) trackTimings.get(i);
            int position = 0;
            RtpLoadInfo loadInfo = null;
            Uri uri = timing.uri;
            // Takes the first track that is not canceled and whose URI equals the timing's URI;
            // canceled tracks are skipped even if their URI matches.
            while (position < period.tracks.size()) {
                if (!((RtspTrack) period.tracks.get(position)).canceled) {
                    RtpLoadInfo candidate =
                            ((RtspTrack) period.tracks.get(position)).loadInfo;
                    if (candidate.loadable.track.uri.equals(uri)) {
                        loadInfo = candidate;
                        break;
                    }
                }
                ++position;
            }
            if (loadInfo != null) {
                // A sentinel RTP timestamp is not applied; the sequence number below is applied
                // whether or not the timestamp was set.
                if (timing.rtpTimestamp != -9223372036854775807L) {
                    RtpExtractor extractor = loadInfo.loadable.extractor;
                    extractor.getClass();
                    // These starting values are set only before the extractor reads its first
                    // packet, so later timing updates do not move a running stream.
                    if (!extractor.firstPacketRead) {
                        loadInfo.loadable.extractor.firstTimestamp =
                                timing.rtpTimestamp;
                    }
                }
                int sequenceNumber = timing.sequenceNumber;
                RtpExtractor extractor = loadInfo.loadable.extractor;
                extractor.getClass();
                if (!extractor.firstPacketRead) {
                    loadInfo.loadable.extractor.firstSequenceNumber = sequenceNumber;
                }
                // Only when the pending seek equals the requested one does each loadable get the
                // derived position and RTP timestamp to seek with.
                if (period.isSeekPending() && period.pendingSeekPositionUs == period.requestedSeekPositionUs) {
                    RtpLoadable loadable = loadInfo.loadable;
                    loadable.seekPositionUs = derivedPositionUs;
                    loadable.seekRtpTimestamp = timing.rtpTimestamp;
                }
            }
        }
        if (period.isSeekPending()) {
            long pendingUs = period.pendingSeekPositionUs;
            long requestedUs = period.requestedSeekPositionUs;
            // Equal values mean the seek that was sent is the one answered, so both are cleared.
            // Different values mean another seek was requested in the meantime, so that newer
            // position is sent through seekToUs.
            if (pendingUs == requestedUs) {
                period.pendingSeekPositionUs = -9223372036854775807L;
                period.requestedSeekPositionUs = -9223372036854775807L;
                return;
            } else {
                period.pendingSeekPositionUs = -9223372036854775807L;
                period.seekToUs(requestedUs);
                return;
            }
        }
        // The TCP retry seek is taken only when no seek is pending; its position is read before
        // the seek and cleared after it.
        long retryUs = period.tcpRetrySeekPositionUs;
        if (retryUs != -9223372036854775807L) {
            period.seekToUs(retryUs);
            period.tcpRetrySeekPositionUs = -9223372036854775807L;
        }
    }

    /**
     * Decides per failed load whether LoadRunner retries it. Errors before preparation are stored
     * as preparationError, while errors after it are stored as playbackException, tagged with the
     * track URI. The only case that retries is a BindException cause.
     */
    @Override
    public LoadErrorAction onLoadError(LoadTask loadable, IOException error,
                                       int errorCount) {

        RtpLoadable rtpLoadable = (RtpLoadable) loadable;

        RtspPeriod period = (RtspPeriod) target;

        if (!period.prepared) {
            period.preparationError = error;
        } else if (error.getCause() instanceof BindException) {
            // The post-increment allows three retries in the life of the period: with counts 0, 1
            // and 2 it retries, and the fourth bind failure returns DONT_RETRY. The counter is
            // never reset in this method.
            if (period.bindRetryCount++ < 3) {
                return LoadRunner.RETRY;
            }
        } else {
            period.playbackException = new androidx.datastore.preferences.protobuf.l_2(
                    rtpLoadable.track.uri.toString(), error);
        }

        return LoadRunner.DONT_RETRY;
    }

    /**
     * Returns true only when a handler consumes the item: the toolbar's c0.a is asked first, and
     * e0 is consulted only when that returns false. With no listener T set on the menu view, it
     * returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionItemClickListener listener = ((ActionMenuView) target).T;
        if (listener != null) {
            Toolbar toolbar = ((ToolbarMenuClickAdapter) listener).toolbar;
            boolean handled;
            if (toolbar.c0.a(item)) {
                handled = true;
            } else {
                MenuItemClickListener clickListener = toolbar.e0;
                handled = clickListener != null
                        ? ((p0_2) clickListener).t.b.onMenuItemSelected(0, item)
                        : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the change to callback O on the menu view if one is set, and does nothing
     * otherwise.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) target).O;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * A load that completes with buffered data just has its own track canceled. If a load
     * completes with nothing buffered while still on UDP, the session is reconnected over TCP and
     * all live tracks are rebuilt with the fallback channel factory.
     */
    @Override
    public void onLoadCompleted(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs) {

        RtpLoadable rtpLoadable = (RtpLoadable) loadable;

        RtspPeriod period = (RtspPeriod) target;

        // Only the first track whose loadable is the same object is canceled; a loadable that
        // matches no track is ignored.
        if (period.getBufferedPositionUs() != 0L) {

            for (int i = 0; i < period.tracks.size(); i++) {
                RtspTrack track = (RtspTrack) period.tracks.get(i);
                if (track.loadInfo.loadable == rtpLoadable) {
                    track.cancelLoad();
                    return;
                }
            }
        } else if (!period.usingTcp) {

            ArrayList selected = period.selectedLoaders;
            ArrayList tracks = period.tracks;

            // The getClass call throws NullPointerException if the period has no client.
            RtspClient client = period.client;
            client.getClass();

            // Reconnects the session over TCP.
            try {
                // Closes the old connection, opens a new message channel on a fresh socket to the
                // same URI, and clears the session id and auth state. The new connection therefore
                // starts without the old session's values.
                client.close();
                client.messageChannel = new RtspMessageChannel(new TypedHolder(client));
                client.messageChannel.open(client.openSocket(client.uri));
                client.sessionId = null;
                client.authRequested = false;
                client.authInfo = null;
            } catch (IOException e) {
                // A failed reconnect is recorded on the period reached through the client's event
                // listener, and the track rebuild below still runs.
                TaggedHolder eventListener = client.eventListener;
                ((RtspPeriod) eventListener.target).playbackException =
                        new androidx.datastore.preferences.protobuf.l_2(e);
            }

            ChannelFactory fallbackFactory = period.channelFactory.createFallback();
            if (fallbackFactory == null) {

                period.playbackException = new androidx.datastore.preferences.protobuf.l_2(
                        "No fallback data channel factory for TCP retry");
            } else {

                // New lists are filled first and swapped in after the loop, so track indices and
                // the selected set change in one step.
                ArrayList newTracks = new ArrayList(tracks.size());
                ArrayList newSelected = new ArrayList(selected.size());
                for (int i = 0; i < tracks.size(); i++) {
                    RtspTrack track = (RtspTrack) tracks.get(i);
                    // Canceled tracks are carried over as they are. Every other track is rebuilt
                    // at the same index i, so the ids used by track(id) stay valid.
                    if (track.canceled) {
                        newTracks.add(track);
                    } else {

                        RtpLoadInfo loadInfo = track.loadInfo;
                        RtspTrackInfo trackInfo = loadInfo.trackInfo;
                        RtspTrack newTrack = new RtspTrack(period, trackInfo, i, fallbackFactory);
                        newTracks.add(newTrack);
                        RtpLoadable newLoadable = newTrack.loadInfo.loadable;
                        newTrack.loader.startLoading(newLoadable, period.internalListener, 0);

                        // Selection carries over by old track: a new track is selected only when
                        // its predecessor's load info was selected.
                        if (selected.contains(loadInfo)) {
                            newSelected.add(newTrack.loadInfo);
                        }
                    }
                }
                // The old tracks are copied before the shared list is cleared, so their loads can
                // be canceled after the new tracks have already started.
                RatingSerializer oldTracks = RatingSerializer.copyOf(tracks);
                tracks.clear();
                tracks.addAll(newTracks);
                selected.clear();
                selected.addAll(newSelected);

                for (int i = 0; i < oldTracks.size(); i++) {
                    ((RtspTrack) oldTracks.get(i)).cancelLoad();
                }
            }
            // Set on both the success and the no-factory path, so the TCP fallback is tried at
            // most once per period; a later completion with nothing buffered then does nothing.
            period.usingTcp = true;
            return;
        }
    }

    /**
     * Cancellation needs no handling here, so the callback is empty.
     */
    @Override
    public void onLoadCanceled(LoadTask loadable, long elapsedRealtimeMs,
                               long loadDurationMs,
                               boolean released) {
    }

    /** Focuses the text editor or the focused view and shows the soft keyboard. */
    public void focusEditorOrRoot() {
        // A holder with a null target does nothing.
        View view = (View) target;
        if (view == null) {
            return;
        }

        View currentFocus;
        // A view that is in edit mode or is a text editor takes focus itself; otherwise the view
        // currently focused in its window is used.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            currentFocus = view;
        } else {
            currentFocus = view.getRootView().findFocus();
        }
        // If nothing is focused, the window's android.R.id.content view is the last choice; it too
        // may be null.
        if (currentFocus == null) {
            currentFocus =
                    view.getRootView().findViewById(android.R.id.content);
        }

        // The task is posted only when the chosen view's window has focus, and posting defers it
        // until after the current message on that view's thread.
        if (currentFocus != null && currentFocus.hasWindowFocus()) {
            currentFocus.post(new KeyboardTask(currentFocus, 1));
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the target View, passing flags 0; a null
     * target does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null)
            ((InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The target must be androidx.appcompat.widget.a_2, used through its BasePresenter type.
     */
    @Override
    public boolean onSubMenuSelected(MenuModel subMenu) {
        BasePresenter presenter = (androidx.appcompat.widget.a_2) target;

        // The presenter's own top menu is never treated as a submenu to open, so false is returned
        // at once.
        if (subMenu == presenter.menu) {
            return false;
        }
        ((SubMenuModel) subMenu).item.getClass();
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(subMenu);
        }
        return false;
    }

    /**
     * Closing a submenu first closes its parent's root menu with false, and only then tells the
     * presenter's callback, so the callback sees the whole menu tree already closed.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((androidx.appcompat.widget.a_2) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Reads one binary element whose id has already been read and whose body is contentSize bytes.
     * Block ids 161 and 163 go through a three-stage state kept on the extractor: 0 means the
     * track number is still to be read, 1 means the block header and lacing sizes are still to be
     * read, and 2 means samples are being written. Each stage runs only in its state, so a stage
     * that has finished is not repeated on a later call for the same block. Any other id not
     * listed in the switch throws ParserException.
     */
    public void parseBlock(int id, int contentSize, ExtractorSource input) throws ParserException {
        MkvExtractor extractor = (MkvExtractor) target;
        VarintReader varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        com.google.android.exoplayer2.audio.a_2 seekIdScratch = extractor.seekIdScratch;
        com.google.android.exoplayer2.audio.a_2 scratch = extractor.scratch;

        // Block group (161) or simple block (163).
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                // The track number is read as a varint of up to 8 bytes, and its byte length is
                // kept because every later size calculation subtracts it from contentSize.
                extractor.blockTrackNumber = (int) varintReader.readVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.C(0);
            }
            MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
            // Unknown track numbers are skipped: with contentSize 100 and a 1-byte track number,
            // 99 bytes are skipped and the state goes back to 0.
            if (track == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            track.output.getClass();
            if (extractor.blockState == 1) {
                // Reads the 2-byte timecode and the flags byte. Bits 1 and 2 of the flags give the
                // lacing mode, so 0x02 gives 1 (Xiph), 0x04 gives 2 (fixed) and 0x06 gives 3
                // (EBML).
                extractor.readScratch(input, 3);
                int lacing = (scratch.v[2] & 6) >> 1;
                if (lacing == 0) {
                    // Without lacing there is one sample, sized as the body minus the track number
                    // and the 3 header bytes.
                    extractor.blockSampleCount = 1;
                    int[] sizes = extractor.blockSampleSizes;
                    // The sizes array is reused when it is large enough; otherwise it grows to the
                    // larger of double its length and the needed count.
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sizes;
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The count byte holds the number of samples minus one, so 0x03 means 4
                    // samples; that byte brings the header to 4 bytes.
                    int sampleCount = (scratch.v[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            // Each size except the last is the sum of lacing bytes up to the first
                            // byte below 255. With three samples and lacing bytes 0x10, 0xFF,
                            // 0x01, the sizes are 16 and 256 and headerSize ends at 7. The last
                            // sample gets whatever the body has left.
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    extractor.readScratch(input, nextHeaderSize);
                                    int value = scratch.v[headerSize] & 0xff;
                                    int size = extractor.blockSampleSizes[sampleIndex] += value;
                                    if (value != 255) {
                                        totalSize += size;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // The last size is what remains after the track number, the header and
                            // lacing bytes (headerSize), and all earlier sizes.
                            extractor.blockSampleSizes[lastIndex] =
                                    contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(new StringBuilder(36).append("Unexpected lacing value: ")
                                        .append(lacing).toString(), null);
                            }
                            // EBML lacing.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            // Each size except the last is a varint; the number of leading zero
                            // bits before the first set bit gives the count of extra bytes to
                            // read.
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                extractor.readScratch(input, readPosition);
                                // A zero first byte has no marker bit in its 8 bits, so the size
                                // cannot be decoded.
                                if (scratch.v[headerSize] == 0) {
                                    throw ParserException.a("No valid varint length mask found", null);
                                }
                                int lengthBits = 0;
                                int endPosition;
                                long value;
                                while (true) {
                                    if (lengthBits >= 8) {
                                        value = 0L;
                                        endPosition = readPosition;
                                        break;
                                    }
                                    int mask = 1 << 7 - lengthBits;
                                    if ((scratch.v[headerSize] & mask) == 0) {
                                        lengthBits++;
                                        continue;
                                    }
                                    endPosition = readPosition + lengthBits;
                                    extractor.readScratch(input, endPosition);
                                    // The marker bit is cleared and the remaining bytes are
                                    // appended big-endian: 0x81 gives 1, and 0x40 0x05 gives 5.
                                    value = scratch.v[headerSize] & 0xff & ~mask;
                                    for (; readPosition < endPosition; readPosition++) {
                                        value = value << 8 | scratch.v[readPosition] & 0xff;
                                    }
                                    // Sizes after the first are signed differences.
                                    if (sampleIndex > 0) {
                                        // The raw value is shifted into a signed range by
                                        // subtracting 2^(7*lengthBits+6) - 1: a one-byte 0x81
                                        // gives 1 - 63 = -62.
                                        value -= (1L << lengthBits * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.a("EBML lacing sample size out of range.", null);
                                }
                                int size = (int) value;
                                int[] blockSizes = extractor.blockSampleSizes;
                                // A later sample's size is the previous size plus the signed
                                // difference, so a previous size of 100 with a difference of -62
                                // gives 38.
                                if (sampleIndex != 0) {
                                    size += blockSizes[sampleIndex - 1];
                                }
                                blockSizes[sampleIndex] = size;
                                totalSize += size;
                                sampleIndex++;
                                headerSize = endPosition;
                            }
                            extractor.blockSampleSizes[lastIndex] =
                                    contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing.
                        int blockSize = contentSize - extractor.blockTrackNumberLength - 4;
                        int count = extractor.blockSampleCount;
                        Arrays.fill(sizes, 0, count, blockSize / count);
                    }
                }
                byte[] header = scratch.v;
                // The high byte keeps its sign, so the timecode ranges from -32768 to 32767. It is
                // scaled to microseconds and added to the cluster's start time.
                int timecode = (header[0] << 8) | (header[1] & 0xff);
                long clusterTimecodeUs = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // The flag is 1 for any track of type 2, and for a simple block (163) whose flags
                // byte has bit 0x80 set; a block group of any other track type always gets 0.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.v[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            // Simple blocks write and commit each sample here. Sample i is stamped at blockTimeUs
            // + i * defaultDuration / 1000, so sample 2 with defaultDuration 20,000,000 lands
            // 40,000 after the block time.
            if (id == 163) {
                while (true) {
                    int index = extractor.blockSampleIndex;
                    if (index >= extractor.blockSampleCount) {
                        break;
                    }
                    int size = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index]);
                    long blockTimeUs = extractor.blockTimeUs;
                    extractor.commitSample(track, extractor.blockSampleIndex * track.defaultDuration / 1000 + blockTimeUs,
                            extractor.blockFlags, size, 0);
                    extractor.blockSampleIndex++;
                }
                // Resetting to 0 makes the next block element start by reading a new track number.
                extractor.blockState = 0;
                return;
            }
            // Block groups only write sample data here, replacing each planned size with the byte
            // count writeSampleData returns, and leave blockState at 2. The 165 case below relies
            // on that state.
            while (true) {
                int index = extractor.blockSampleIndex;
                if (index >= extractor.blockSampleCount) {
                    return;
                }
                int[] sizes = extractor.blockSampleSizes;
                sizes[index] = extractor.writeSampleData(input, track, sizes[index]);
                extractor.blockSampleIndex++;
            }
        }

        switch (id) {
            case 165: {
                // Additional data is used only while a block is in state 2, and only kept for id 4
                // on a V_VP9 track; other additional data is skipped.
                if (extractor.blockState == 2) {
                    MkvTrack track = (MkvTrack) tracks.get(extractor.blockTrackNumber);
                    int additionalId = extractor.blockAdditionalId;
                    com.google.android.exoplayer2.audio.a_2 additionalData = extractor.blockAdditionalData;
                    if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                        additionalData.C(contentSize);
                        input.readFully(additionalData.v, 0, contentSize);
                        return;
                    }
                    input.skipFully(contentSize);
                }
                return;
            }
            case 16877: {
                extractor.assertInTrackEntry(id);
                MkvTrack current = extractor.currentTrack;
                int addIdType = current.blockAddIdType;
                // Dolby Vision configuration box types (dvvC, dvcC).
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize);
                    return;
                }
                // The raw box bytes are stored on the current track only for those two types; any
                // other type's content is skipped.
                current.dolbyVisionConfigBytes = new byte[contentSize];
                input.readFully(current.dolbyVisionConfigBytes, 0, contentSize);
                return;
            }
            case 16981: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(extractor.currentTrack.sampleStrippedBytes, 0, contentSize);
                return;
            }
            case 18402: {
                // The key id bytes are read first; the track entry check runs after they are read.
                byte[] keyId = new byte[contentSize];
                input.readFully(keyId, 0, contentSize);
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.cryptoData = new EncryptionData(1, keyId, 0, 0);
                return;
            }
            case 21419: {
                // Right-aligns up to 4 bytes in a zeroed buffer before reading an integer back, so
                // the 2 bytes 0x12 0x34 become 0x00001234.
                Arrays.fill(seekIdScratch.v, (byte) 0);
                input.readFully(seekIdScratch.v, 4 - contentSize, contentSize);
                seekIdScratch.F(0);
                extractor.seekEntryId = (int) seekIdScratch.w();
                return;
            }
            case 25506: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(extractor.currentTrack.codecPrivate, 0, contentSize);
                return;
            }
            case 30322: {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.projectionData = new byte[contentSize];
                input.readFully(extractor.currentTrack.projectionData, 0, contentSize);
                return;
            }
            default:
                throw ParserException.a(new StringBuilder(26).append("Unexpected id: ").append(id).toString(), null);
        }
    }

    /**
     * Handles elements whose body is an unsigned integer. Some ids only validate and throw
     * ParserException on an unsupported value, while the rest store the value on the extractor or
     * on the current track entry. Unlisted ids are ignored here, unlike parseBlock, which throws
     * on them.
     */
    public void readIntegerElement(int id, long value) throws ParserException {
        MkvExtractor extractor = (MkvExtractor) target;

        switch (id) {
            case 20529:
                if (value != 0L) {
                    throw ParserException.a(
                            new StringBuilder(55).append("ContentEncodingOrder ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 20530:
                if (value != 1L) {
                    throw ParserException.a(
                            new StringBuilder(55).append("ContentEncodingScope ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 131:
                extractor.assertInTrackEntry(id);
                // The track-entry assertions come before the assignment so a value outside a track
                // entry fails before currentTrack is touched; the same order holds in every case
                // that calls assertInTrackEntry.
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.isDefault = value == 1L;
                return;
            case 155:
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            case 159:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                extractor.assertInCues(id);
                extractor.cueTimes.add(extractor.scaleTimecodeToUs(value));
                return;
            case 186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            case 238:
                extractor.blockAdditionalId = (int) value;
                return;
            case 241:
                // Only the first cluster position is kept for each cue until
                // seenClusterPositionForCue is cleared; later ones are dropped without the cues
                // check.
                if (!extractor.seenClusterPositionForCue) {
                    extractor.assertInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCue = true;
                }
                return;
            case 251:
                extractor.blockHasReferenceBlock = true;
                return;
            case 16871:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            case 16980:
                if (value != 3L) {
                    throw ParserException.a(
                            new StringBuilder(50).append("ContentCompAlgo ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 17029:
                // Only versions 1 and 2 are accepted; 0 or 3 throws.
                if (value < 1L || value > 2L) {
                    throw ParserException.a(
                            new StringBuilder(53).append("DocTypeReadVersion ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 17143:
                if (value != 1L) {
                    throw ParserException.a(
                            new StringBuilder(50).append("EBMLReadVersion ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 18401:
                if (value != 5L) {
                    throw ParserException.a(
                            new StringBuilder(49).append("ContentEncAlgo ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 18408:
                if (value != 1L) {
                    throw ParserException.a(
                            new StringBuilder(56).append("AESSettingsCipherMode ").append(value).append(" not supported").toString(), null);
                }
                return;
            case 21420:
                // The stored position is relative to the segment body, so 4096 with
                // segmentContentPosition 59 gives 4155.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21432: {
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(id);
                // Values 0, 1, 3 and 15 are stored as 0, 2, 1 and 3; any other value leaves the
                // track's stereo mode unchanged.
                switch (stereoMode) {
                    case 0:
                        extractor.currentTrack.stereoMode = 0;
                        return;
                    case 1:
                        extractor.currentTrack.stereoMode = 2;
                        return;
                    case 3:
                        extractor.currentTrack.stereoMode = 1;
                        return;
                    case 15:
                        extractor.currentTrack.stereoMode = 3;
                        return;
                    default:
                        return;
                }
            }
            case 21680:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.isForced = value == 1L;
                return;
            case 21945: {
                extractor.assertInTrackEntry(id);
                int colorRange = (int) value;
                // The two values are swapped on the way in (1 becomes 2, 2 becomes 1); any other
                // value leaves the range unchanged.
                switch (colorRange) {
                    case 1:
                        extractor.currentTrack.colorRange = 2;
                        return;
                    case 2:
                        extractor.currentTrack.colorRange = 1;
                        return;
                    default:
                        return;
                }
            }
            case 21946: {
                extractor.assertInTrackEntry(id);
                int transfer = (int) value;
                int colorTransfer;
                // Values 1, 6 and 7 all map to 3, 16 maps to 6 and 18 maps to 7; anything else
                // keeps the previous transfer.
                if (transfer == 1 || transfer == 6 || transfer == 7) {
                    colorTransfer = 3;
                } else if (transfer == 16) {
                    colorTransfer = 6;
                } else if (transfer == 18) {
                    colorTransfer = 7;
                } else {
                    colorTransfer = -1;
                }
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer;
                }
                return;
            }
            case 21947: {
                extractor.assertInTrackEntry(id);
                // The color info flag is set even when ColorMapping returns -1 and no color space
                // is stored.
                extractor.currentTrack.hasColorInfo = true;
                int colorSpace = ColorMapping.toColorSpace((int) value);
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace;
                }
                return;
            }
            case 21948:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxContentLuminance = (int) value;
                return;
            case 21949:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                return;
            case 21998:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30321: {
                extractor.assertInTrackEntry(id);
                int projectionType = (int) value;
                // Only 0 to 3 are stored, unchanged; other values are ignored.
                switch (projectionType) {
                    case 0:
                        extractor.currentTrack.projectionType = 0;
                        return;
                    case 1:
                        extractor.currentTrack.projectionType = 1;
                        return;
                    case 2:
                        extractor.currentTrack.projectionType = 2;
                        return;
                    case 3:
                        extractor.currentTrack.projectionType = 3;
                        return;
                    default:
                        return;
                }
            }
            case 2352003:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.defaultDuration = (int) value;
                return;
            case 2807729:
                // Stored as read, with no range check.
                extractor.timecodeScale = value;
                return;
            default:
                return;
        }
    }

    /**
     * Empty; no attach work is needed.
     */
    @Override
    public void onAttach(SeekIndex seekIndex) {}

    @Override
    public void onBufferingStarted(int bufferedDataMs) {}

    @Override
    public void onDataSourceChanged(int fallbackLevel) {}

    @Override
    public void onResult(Object result) {
        // target is a holder whose own target is the TaskSource to complete.
        ((TaskSource) ((TaggedHolder) target).target).task.complete();
    }

    /**
     * Sends the request to the auth service as a one-way binder transaction and completes the task
     * source with a null result once the call has been sent. The parcel holds the interface token,
     * then 0 for a null request, or 1 followed by the request's own fields.
     */
    @Override
    public void accept(Object o1, Object o2) {
        try {
            ServiceClient client = (AuthClient) o1;
            TaskSource source = (TaskSource) o2;
            com.google.android.gms.internal.auth.a_2 proxy = (AuthServiceProxy) client.getService();
            RequestParcel request = (RequestParcel) target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.o);
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // The call uses transaction code 1 with IBinder.FLAG_ONEWAY, so there is no reply
                // parcel and the call does not wait. The parcel is recycled even if
                // transact throws.
                proxy.n.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as is through sneakyThrow, so a
            // RemoteException reaches the caller without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call draws a new parser from the shared factory of a kind-27 holder. A null encoding
     * lets the parser detect it from the stream, and XML syntax errors are turned into
     * ParserException.
     */
    @Override
    public Object parseXml(Uri fileUri, SourceInputStream inputStream) throws IOException {
        try {
            XmlPullParserFactory factory = (XmlPullParserFactory) target;
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, null);
            return new ManifestElementParser(fileUri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            throw ParserException.b(null, e);
        }
    }

    /**
     * The built ContentInfo is wrapped in a kind-20 holder, so the payload's getters read it
     * through getClipData, getFlags and getSource.
     */
    @Override
    public ContentPayload build() {
        return new ContentPayload(new TaggedHolder(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentExtras.setExtras((ContentInfo.Builder) target, extras);
    }

    @Override
    public void setFlags(int flags) {
        ContentCompat.setFlags((ContentInfo.Builder) target, flags);
    }

    @Override
    public void setUri(Uri uri) {
        ContentCompat.setLinkUri((ContentInfo.Builder) target, uri);
    }

    /**
     * These three getters and getContentInfo require a kind-20 holder whose target is a
     * ContentInfo.
     */
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * Only kind 20 gets a custom text; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 20:
                ContentInfo info = (ContentInfo) target;
                return "ContentInfoCompat{" + info + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Dismisses the view immediately, without a swipe, when the behavior's w check accepts it. The
     * view is moved a full width sideways and made transparent, then the listener is told. It
     * returns false and changes nothing when the check fails.
     */
    @Override
    public boolean perform(View view, CommandArgs arguments) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.w(view)) {
            boolean isLayoutRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = swipeDismissBehavior.w;
            int offset;
            // Direction 0 in RTL, or direction 1 in LTR, moves the view left; every other case
            // moves it right, so a 300-pixel view in LTR with direction 0 moves 300 right.
            if ((swipeDirection == 0 && isLayoutRtl) || (swipeDirection == 1 && !isLayoutRtl)) {
                offset = -view.getWidth();
            } else {
                offset = view.getWidth();
            }
            view.offsetLeftAndRight(offset);

            view.setAlpha(0.0f);
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }

            return true;
        }
        return false;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Kind 18 holds an AppBarLayout; every other kind is treated as a SheetDialog. Both
        // branches return the insets unchanged.
        switch (kind) {
            case 18: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                // Insets are kept only when the layout fits system windows. The layout is redrawn
                // and relaid out only when the kept value changes, which avoids a layout pass on
                // every identical dispatch.
                WindowInsetsWrapper newInsets =
                        appBarLayout.getFitsSystemWindows() ? insets : null;

                if (!Objects.equals(appBarLayout.z, newInsets)) {
                    appBarLayout.z = newInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.N != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            default: {
                SheetDialog dialog = (SheetDialog) target;

                EdgeToEdgeCallback topInsetScrimCallback =
                        dialog.edgeCallback;

                // The old callback is removed before a new one is built from the current insets,
                // so the behavior never keeps a callback made from stale insets.
                if (topInsetScrimCallback != null) {
                    dialog.behavior.p0.remove(topInsetScrimCallback);

                }
                dialog.edgeCallback = new EdgeToEdgeCallback(dialog.bottomSheet, insets);
                dialog.edgeCallback.setWindow(dialog.getWindow());

                BottomSheetBehavior bottomSheetBehavior = dialog.behavior;

                EdgeToEdgeCallback newCallback = dialog.edgeCallback;

                ArrayList callbacks = bottomSheetBehavior.p0;
                // The contains check keeps the same callback from being registered twice.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return insets;
            }
        }
    }

    /**
     * Always reports the sentinel -9223372036854775807 as the time, whatever the position or byte
     * count.
     */
    @Override
    public long getTimeUs(long positionUs, long bytes) {
        return -9223372036854775807L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getAdjustedPosition(long positionUs, long bytes) {
        return 0L;
    }

    @Override
    public long getPositionUs(long bytes) {
        return 0L;
    }

    @Override
    public long getPosition() {
        return 0L;
    }

    /**
     * Every time maps to the same RangedLocation held in target.
     */
    @Override
    public RangedLocation getMediaPeriod(long timeUs) {
        return (RangedLocation) target;
    }

    @Override
    public long getNextSeekTimeUs(long positionUs, long timeUs) {
        return 0L;
    }

    /**
     * Ignores the file position and returns the last page granule as given.
     */
    @Override
    public long clampSeek(long filePositionS, long lastPageGranule) {
        return lastPageGranule;
    }

    /**
     * Both this method and adjustTime return 1 for any input.
     */
    @Override
    public long measureLength(long firstChunkPosition, long firstPageGranule) {
        return 1L;
    }

    @Override
    public long adjustTime(long timeUnitsRemaining) {
        return 1L;
    }

    @Override
    public void setVolume(int streamType, float volume) {}

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged and the return value is never produced.
        throw (T) thrown;
    }
}
