/*
 * Adapts an ExoPlayer SimpleExoPlayer to the MediaPlayer-style MediaPlayerEx API. Calls such as
 * setDataSource, prepareAsync, start, seekTo and release become ExoPlayer operations, and
 * ExoPlayer, renderer, load and subtitle callbacks become MediaPlayer listener calls. The expected
 * order is setDataSource, then prepareAsync (or prepare, which does the same without blocking),
 * then start once the prepared callback arrives; mState tracks that lifecycle and guards
 * prepareAsync and start. prepareAsync creates the player, picks a media source type from the URI,
 * the headers or an HTTP probe run in an AsyncTask, and prepares it. Ready-state, first-frame and
 * format callbacks then drive the prepared, rendering-start, seek-complete and source-switch
 * notifications, while live errors rebuild the whole pipeline through retryPlayback.
 */
package com.letv.spo.mediaplayerex;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.FlexibleMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.TsInfo;
import com.google.android.exoplayer2.source.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.letv.spo.log.Log;
import com.letv.spo.log.LogManager;
import com.letv.spo.subtitle.MediaEventProvider;
import com.letv.spo.subtitle.Subtitle;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SpoPlayer extends MediaPlayerEx implements ExoPlayer.EventListener, AudioRendererEventListener, DefaultDrmSessionManager.EventListener, MetadataRenderer.Output, AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener, VideoRendererEventListener {
    /**
     * Source of per-instance connection ids, starting at 1; each constructor takes the next value,
     * so ids are distinct within a process and tag every log line and the ExoPlayer components
     * built here.
     */
    private static final AtomicInteger mNextConnId = new AtomicInteger(1);
    private static final String TAG = "SpoPlayer";
    /**
     * Formats numbers with exactly two fraction digits and no digit grouping, so 1234.5 becomes
     * 1234.50.
     */
    private static final NumberFormat TIME_FORMAT = NumberFormat.getInstance(Locale.CHINA);

    static {
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }

    /**
     * Lifecycle states held in mState, numbered in lifecycle order; start() depends on that order,
     * accepting only values from PREPARED (4) through PAUSED (7) inclusive.
     */
    public static final int MEDIA_PLAYER_IDLE = 0x1;
    public static final int MEDIA_PLAYER_INITIALIZED = 0x2;
    public static final int MEDIA_PLAYER_PREPARING = 0x3;
    public static final int MEDIA_PLAYER_PREPARED = 0x4;
    public static final int MEDIA_PLAYER_STARTED = 0x5;
    public static final int MEDIA_PLAYER_PLAYING = 0x6;
    public static final int MEDIA_PLAYER_PAUSED = 0x7;
    public static final int MEDIA_PLAYER_STOPPED = 0x8;
    public static final int MEDIA_PLAYER_PLAYBACK_COMPLETE = 0x9;

    /**
     * Live retries in onPlayerError stop only when mRetryCount reaches this, the largest int, so
     * the count limit is in effect the whole int range.
     */
    private final int RETRY_MAX_COUNT = Integer.MAX_VALUE;

    /**
     * Created by initializePlayer during prepareAsync and set back to null by release and
     * retryPlayback; most public methods do nothing while it is null.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * Bound to the main looper, so media sources given this handler deliver their event callbacks
     * on the main thread.
     */
    private Handler mainHandler;
    /**
     * Built in initializePlayer with the shared bandwidth meter; used for HLS, progressive and
     * chunk loading, including sources appended by switchDataSource.
     */
    private DataSource.Factory mMediaDataSourceFactory;
    private Context mContext;
    private Uri mUrl;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Handed to the renderers factory only when the player is created, so setDrmSessionManager has
     * to be called before prepareAsync to have any effect.
     */
    private DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
    private DefaultTrackSelector mTrackSelector;
    /**
     * Set by internalPrepare only when the prepared source is an HlsMediaSource itself, so a
     * FlexibleMediaSource wrapper leaves it null; then getLanguage returns null and setLanguage
     * does nothing.
     */
    private MediaEventProvider mediaEventProvider = null;
    private boolean mScreenOnWhilePlaying;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnSubtitleListener mOnSubtitleListener;
    private OnDataSourceSwitchCompleteListener mOnSwitchCompleteListener;
    private OnMediaEventListener mOnMediaEventListener;
    private OnDroppedFramesListener mOnDroppedFramesListener;

    /**
     * Start position in ms from the first-seek header; when positive, internalPrepare passes it to
     * the player's prepare call.
     */
    private int firstSeek;
    /**
     * Value of the stream-type header; m3u8 or mpd forces HLS or DASH in buildMediaSource whatever
     * the URI looks like.
     */
    private String streamType;
    /**
     * Set in start() from whether the current window is dynamic; it gates live retries, the pts
     * position mode, buffering percentages and switching.
     */
    private boolean mIsLive = false;
    private int mRetryCount = 0;
    /**
     * Becomes true in notifyOnPrepared; while false, release() waits 300 ms before releasing the
     * player.
     */
    private boolean mIsPrepared = false;
    private MediaSource mediaSource;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Start offset in ms of the source appended by the last switchDataSource call; compared with
     * downstream media times to detect that the switch took effect.
     */
    private long mStartTimeOffsetMs = 0;
    private int mSwitchId;
    /**
     * Amount added to non-live positions and durations after a switch; computed in
     * onDownstreamFormatChanged and cleared on completion.
     */
    private int mSwitchPlaybackOffsetMs = 0;
    /**
     * Stream timestamp offset in ms taken from onMediaEventUpdate, subtracted from live positions
     * when pts-position is enabled.
     */
    private int mCurrentPtsOffset = 0;
    /**
     * Last speed accepted by setPlaybackSpeed; above 1.0 it silences dropped-frame reports.
     */
    private float mPlaybackSpeed = 1.0f;

    /**
     * True from switchDataSource until the switch is confirmed by a downstream format change or a
     * switch-complete callback; release() reports a switch still pending as failed.
     */
    private boolean mIsSwitchSourcing;
    /**
     * Set by the flexible-playback header value 1; makes buildMediaSource wrap sources in
     * FlexibleMediaSource, which switchDataSource requires.
     */
    private boolean mIsFlexiblePlayback = false;
    private boolean mIsUsedPtsPosition = false;
    private long mSetDataSourceTime;
    /**
     * True between the buffering-start and buffering-end info notifications; intermediate
     * percentages are reported only while it is set.
     */
    private boolean mIsBufferStarted;
    /**
     * Set by seekTo and cleared by prepareAsync or by the next ready state, which then reports
     * seek completion.
     */
    private boolean isSeeking;
    private long mSeekTime;

    /**
     * Passed to every HlsMediaSource built here; the player itself receives a new
     * DefaultLoadControl instead.
     */
    private LoadControl loadControl;
    /**
     * Set in two places and never reset, so the rendering-start info goes out at most once per
     * SpoPlayer instance, even across retries.
     */
    private boolean isFirstFrameNotified = false;
    /**
     * Set when the player becomes ready before start(); start() then sends the deferred
     * rendering-start info itself.
     */
    private boolean isShouldNotifyFirstFrame = false;
    /**
     * Set when a video renderer is enabled; without it the ready state alone completes
     * preparation, because no first frame will be rendered.
     */
    private boolean hasVideo = false;
    private final int mConnId;
    private int mState;
    /**
     * Read from the tunnel-mode header or a debug system property; when true the track selector
     * gets a generated audio session id for tunneling.
     */
    private boolean mTunnelMode = false;
    /**
     * Process id captured at construction and logged on release.
     */
    private int mPid;

    public SpoPlayer() {
        super();
        mConnId = mNextConnId.getAndIncrement();
        mPid = android.os.Process.myPid();
        mainHandler = new Handler(Looper.getMainLooper());
        mState = MEDIA_PLAYER_IDLE;
        Log.i(TAG, "[" + mConnId + "] constructor");
    }

    @Override
    public void setDataSource(Context context, Uri url) throws IOException {
        Log.i(TAG, "[" + mConnId + "] setDataSource(" + url.toString() + ")");
        mSetDataSourceTime = SystemClock.elapsedRealtime();
        mContext = context;
        mUrl = url;
        mState = MEDIA_PLAYER_INITIALIZED;
        if (mContext != null) {
            Log.i(TAG, "[" + mConnId + "] setDataSource done, appName: " + mContext.getPackageName());
        }
    }

    @Override
    public void setDataSource(String path) {
        Log.i(TAG, "[" + mConnId + "] setDataSource(" + path + ")");
        mSetDataSourceTime = SystemClock.elapsedRealtime();
        mUrl = Uri.parse(path);
        mState = MEDIA_PLAYER_INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> map) {
        Log.i(TAG, "[" + mConnId + "] setDataSource(), with headers.");
        try {
            setDataSource(context, uri);
            if (null != map) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Log.d(TAG, "\t" + entry.getKey() + " : " + entry.getValue());
                }
                if (map.containsKey("first-seek")) {
                    // A non-numeric first-seek value throws, and the generic catch below resets
                    // firstSeek to 0 and skips every later header and the tunnel property check.
                    firstSeek = Integer.parseInt(map.get("first-seek"));
                    Log.d(TAG, "[" + mConnId + "] first-seek at time " + firstSeek +" ms");
                }
                if (map.containsKey("stream-type")) {
                    streamType = map.get("stream-type");
                    Log.d(TAG, "[" + mConnId + "] stream-type: " + streamType);
                }
                if (map.containsKey("log-path")) {
                    String logPath = map.get("log-path");
                    LogManager.setLogPath(logPath);
                    Log.d(TAG, "[" + mConnId + "] log-path: " + logPath);
                }
                if (map.containsKey("flexible-playback")) {
                    // Only the value 1, compared case-insensitively, enables it; any other value
                    // leaves the earlier setting in place.
                    if (map.get("flexible-playback").equalsIgnoreCase("1")) {
                        mIsFlexiblePlayback = true;
                    }
                    Log.d(TAG, "[" + mConnId + "] flexible-playback: " + mIsFlexiblePlayback);
                }
                if (map.containsKey("pts-position")) {
                    if (map.get("pts-position").equalsIgnoreCase("1")) {
                        mIsUsedPtsPosition = true;
                    }
                    Log.d(TAG, "[" + mConnId + "] pts-position: " + mIsUsedPtsPosition);
                }
                // Value 1 enters and 0 exits a CPU configuration keyed by this object's hash code,
                // only where isMtkPlatform() holds; release() also exits it.
                if (map.containsKey("set_multiple_player")) {
                    String multipleFlag = map.get("set_multiple_player");
                    Log.d(TAG, "multi-playback : " + multipleFlag);
                    if ("1".equals(multipleFlag)) {
                        if (DeviceConfigUtil.getInstance().isMtkPlatform()) {
                            DeviceConfigUtil.getInstance().enterCpuConfig(this.hashCode());
                        }
                    } else if ("0".equals(multipleFlag)) {
                        if (DeviceConfigUtil.getInstance().isMtkPlatform()) {
                            DeviceConfigUtil.getInstance().exitCpuConfig(this.hashCode());
                        }
                    } else {
                        Log.e(TAG, "should not be here!!!");
                    }
                }
                if (map.containsKey("tunnel-mode")) {
                    mTunnelMode = map.get("tunnel-mode").equals("1");
                }
            }
            // a system property may override the tunnel mode for debugging
            String prop = Utils.getSystemProperties("media.debug.tunnel.mode.enable");
            // A returned value of unknown keeps the header's choice; any other value decides
            // alone, with 1 enabling and everything else disabling. This step runs even when the
            // map is null.
            mTunnelMode = prop.equals("unknown") ? mTunnelMode : prop.equals("1");
            if (mTunnelMode) {
                Log.i(TAG, "[" + mConnId + "] playback in tunnel mode.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Also covers a null header value, on which the equals calls throw; in every such case
            // firstSeek falls back to 0.
            e.printStackTrace();
            firstSeek = 0;
        }
    }

    public void setDrmSessionManager(DrmSessionManager drmSessionManager)
    {
        Log.i(TAG, "[" + mConnId + "] setDrmSessionManager");
        this.drmSessionManager = drmSessionManager;
    }

    public void switchDataSource(final String url, final int variantIndex, final int id) {
        // A non-negative variantIndex only logs an error in the full overload, so this form
        // changes nothing for such indexes.
        switchDataSource(url, variantIndex, id, false, -1, -1);
    }

    public void switchDataSource(final String url, final int id, final int insertTime, final int seekTime) {
        // A positive insertTime is taken as an insert request; zero or a negative value passes
        // isInsert as false.
        if (insertTime > 0) {
            switchDataSource(url, -1, id, true, insertTime, seekTime);
        } else {
            switchDataSource(url, -1, id, false, insertTime, seekTime);
        }
    }

    public void switchDataSource(final String url, final int id, final boolean isInsert, final int insertTime, final int seekTime) {
        switchDataSource(url, -1, id, isInsert, insertTime, seekTime);
    }

    public void switchDataSource(final String url, final int variantIndex, final int id, final boolean isInsert, final int insertTime, final int seekTime) {
        Log.i(TAG, "[" + mConnId + "] switchDataSource()-> " + url + ", variantIndex: " + variantIndex + ", switchId: " + id
                + ", isBack: " + isInsert + ", insertTime: " + insertTime + ", firstSeekTime: " + seekTime);
        // Switching runs only for non-live playback whose source is a FlexibleMediaSource; any
        // other case is ignored without a callback. The pending switch is confirmed later in
        // onDownstreamFormatChanged.
        if (variantIndex >= 0) {
            Log.e(TAG, "[" + mConnId + "] SpoPlayer not support switch source feature on this version.");
        } else if (variantIndex < 0 && (mediaSource instanceof FlexibleMediaSource) && mIsLive == false) {
            mSwitchId = id;
            mIsSwitchSourcing = true;
            mStartTimeOffsetMs = seekTime;
            // The new URL is always built as HLS with the shared data source factory and the same
            // handler and listener.
            MediaSource source = new HlsMediaSource(Uri.parse(url), mMediaDataSourceFactory, mainHandler, this, loadControl, mConnId);
            if (seekTime > 0) {
                // seekTime is in ms and the clip start in us, so 30000 ms becomes a start of
                // 30,000,000 us; an end of Long.MIN_VALUE, ExoPlayer's end-of-source marker, lets
                // the clip run to the end.
                final MediaSource source1 = new ClippingMediaSource(source, seekTime * 1000L, Long.MIN_VALUE);
                ((FlexibleMediaSource)mediaSource).appendSource(source1);
            } else {
                ((FlexibleMediaSource)mediaSource).appendSource(source);
            }
        }
    }

    public String[] getLanguage() {
        // Returns null until an HLS source has been prepared.
        Log.i(TAG, "[" + mConnId + "] getLanguage()");
        if (mediaEventProvider != null) {
            return mediaEventProvider.getLanguage();
        }
        return null;
    }

    public void setLanguage(final String language) {
        Log.i(TAG, "[" + mConnId + "] setLanguage()-> " + language);
        if (mediaEventProvider != null) {
            mediaEventProvider.setLanguage(language);
        }
    }

    @Override
    public void prepareAsync() {
        // Only INITIALIZED proceeds, so a call before setDataSource, or a repeat after preparation
        // started, only logs. When the format must be probed, buildMediaSource returns null and
        // preparation resumes later from CheckMediaFormatTask.
        Log.i(TAG, "[" + mConnId + "] prepareAsync");
        isSeeking = false;

        synchronized (this) {
            if (mState != MEDIA_PLAYER_INITIALIZED) {
                Log.e(TAG, "[" + mConnId + "] Error, prepare failed from the state: " + mState);
                return;
            }

            initializePlayer(drmSessionManager);
            if (mSurfaceHolder != null) {
                mPlayer.setVideoSurfaceHolder(mSurfaceHolder);
            }
            if (mSurface != null) {
                mPlayer.setVideoSurface(mSurface);
            }
            // Playback stays paused until start(), so reaching READY only completes preparation.
            mPlayer.setPlayWhenReady(false);

            mediaSource = buildMediaSource(mUrl);
            if (mediaSource != null) {
                internalPrepare();
            }
        }
        Log.i(TAG, "[" + mConnId + "] prepareAsync done");
    }

    @Override
    public void prepare() {
        // Does not block: it only starts the asynchronous preparation, and onPrepared still
        // arrives through the listener.
        Log.i(TAG, "[" + mConnId + "] prepare");
        prepareAsync();
        Log.i(TAG, "[" + mConnId + "] prepare done");
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        Log.i(TAG, "[" + mConnId + "] setOnPreparedListener()");
        mOnPreparedListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored so prepareAsync can attach it to a player created later; applied at once when a
        // player already exists.
        Log.i(TAG, "[" + mConnId + "] setSurface()");
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setVideoSurface(mSurface);
        }
        updateSurfaceScreenOn();
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        // Stores the holder for prepareAsync and for keep-screen-on; a null holder detaches the
        // current surface from an existing player.
        Log.i(TAG, "[" + mConnId + "] setDisplay");
        mSurfaceHolder = surfaceHolder;
        Surface surface = null;
        if (surfaceHolder != null) {
            surface = surfaceHolder.getSurface();
        }
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surface);
        }
        updateSurfaceScreenOn();
        Log.i(TAG, "[" + mConnId + "] setDisplay done");
    }

    private void updateSurfaceScreenOn() {
        // Only a SurfaceHolder can keep the screen on, so with a bare Surface from setSurface the
        // flag has no effect here.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (mPlayer != null) {
            Log.i(TAG, "[" + mConnId + "] start");
            // Allowed from PREPARED through PAUSED; other states log and return without throwing.
            // Live detection happens here, so mIsLive reflects the window seen at the last
            // successful start().
            if (mState < MEDIA_PLAYER_PREPARED || mState > MEDIA_PLAYER_PAUSED) {
                Log.e(TAG, "[" + mConnId + "] Error, start failed from the state: " + mState);
                return;
            }
            mPlayer.setPlayWhenReady(true);
            mState = MEDIA_PLAYER_STARTED;
            Log.i(TAG, "[" + mConnId + "] start done");
            if (mPlayer.isCurrentWindowDynamic()) {
                Log.i(TAG, "[" + mConnId + "] Live playback");
                mIsLive = true;
            } else {
                mIsLive = false;
            }

            // The player became ready before start(), so the rendering-start info that
            // onPlayerStateChanged deferred is sent now.
            if (isShouldNotifyFirstFrame) {
                Log.i(TAG, "[" + mConnId + "] render start, first frame cost time " + (SystemClock.elapsedRealtime() - mSetDataSourceTime) + " ms");
                notifyOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                isFirstFrameNotified = true;
                isShouldNotifyFirstFrame = false;
                mState = MEDIA_PLAYER_PLAYING;
            }
        }
    }

    @Override
    public void release() {
        // Drops the standard listeners, releases the player and exits any CPU configuration; the
        // subtitle, media-event, dropped-frame and switch listeners stay set.
        super.release();
        Log.i(TAG, "[" + mConnId + "] release from pid " + mPid);
        mOnPreparedListener = null;
        mOnInfoListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnVideoSizeChangedListener = null;

        if (mPlayer != null) {
            // Blocks the calling thread for 300 ms when preparation never completed.
            if (!mIsPrepared) {
                try {
                    // give the decoder time to finish initializing before releasing it
                    Thread.sleep(300);
                    Log.d(TAG, "[" + mConnId + "] waiting 300ms for decoder init complete");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
            // A switch still pending when the player goes away is reported as failed with its id.
            if (mIsSwitchSourcing && mOnSwitchCompleteListener != null) {
                mOnSwitchCompleteListener.onDataSourceSwitchComplete(false, mSwitchId);
            }
        }
        if (DeviceConfigUtil.getInstance().isMtkPlatform()) {
            DeviceConfigUtil.getInstance().exitCpuConfig(this.hashCode());
        }
        Log.i(TAG, "[" + mConnId + "] disconnect done");
    }

    @Override
    public void reset() {
        Log.i(TAG, "[" + mConnId + "] reset");
    }

    @Override
    public int getDuration() {
        // Returns -1 without a player or for a dynamic window; otherwise the player's duration
        // plus the switch offset, so 60000 plus 5000 gives 65000 ms.
        int duration = -1;

        if (mPlayer == null) {
            return duration;
        }
        duration = (int)(mPlayer.isCurrentWindowDynamic() ? -1 : mPlayer.getDuration() + mSwitchPlaybackOffsetMs);
        Log.d(TAG, "[" + mConnId + "] getDuration: " + duration);
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 without a player. Live positions subtract the pts offset when pts-position is
        // on, so 95000 minus 90000 gives 5000; other positions add the switch offset, so 1000 plus
        // 30000 gives 31000.
        int currentPosition = 0;

        if (mPlayer == null) {
            return currentPosition;
        }
        currentPosition = (int)mPlayer.getCurrentPosition();
        if (mIsLive) {
            if (mIsUsedPtsPosition) {
                currentPosition = currentPosition - mCurrentPtsOffset;
            }
        } else {
            currentPosition = currentPosition + mSwitchPlaybackOffsetMs;
        }
        Log.i(TAG, "[" + mConnId + "] getCurrentPosition: " + currentPosition);
        return currentPosition;
    }

    @Override
    public void seekTo(int time) {
        if (mPlayer != null) {
            // Sends info code 901 with the target time before seeking; the next ready state
            // reports completion and logs the elapsed time from mSeekTime.
            Log.i(TAG, "[" + mConnId + "] seekTo(" + time + ")");
            mSeekTime = SystemClock.elapsedRealtime();
            notifyOnInfo(901, time);
            mPlayer.seekTo(time);
            isSeeking = true;
        }
    }

    @Override
    public boolean isPlaying() {
        // True while play is requested and the player is buffering or ready, so a stall still
        // counts as playing; idle and ended count as not playing.
        if (this.mPlayer != null) {
            int state = this.mPlayer.getPlaybackState();
            if (this.mPlayer.getPlayWhenReady()) {
                switch (state) {
                case SimpleExoPlayer.STATE_BUFFERING:
                case SimpleExoPlayer.STATE_READY:
                    return true;
                default:
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            Log.i(TAG, "[" + mConnId + "] pause");
            // Sets PAUSED whatever the previous state was, and start() can resume from it.
            mPlayer.setPlayWhenReady(false);
            mState = MEDIA_PLAYER_PAUSED;
            Log.i(TAG, "[" + mConnId + "] pause done");
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            Log.i(TAG, "[" + mConnId + "] stop");
            // STOPPED lies above PAUSED, so start() refuses after stop, and preparing again needs
            // a new setDataSource to reach INITIALIZED.
            mPlayer.stop();
            mState = MEDIA_PLAYER_STOPPED;
            Log.i(TAG, "[" + mConnId + "] stop done");
        }
    }

    public SimpleExoPlayer getPlayer() {
        // Null before prepareAsync and after release.
        return mPlayer;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener =listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnDataSourceSwitchCompleteListener(OnDataSourceSwitchCompleteListener listener) {
        mOnSwitchCompleteListener = listener;
    }

    public void setOnSubtitleListener(OnSubtitleListener listener) {
        mOnSubtitleListener = listener;
    }

    public void setOnMediaEventListener(OnMediaEventListener listener) {
        mOnMediaEventListener = listener;
    }

    public void setOnDroppedFramesListener(OnDroppedFramesListener listener) {
        mOnDroppedFramesListener = listener;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Log.i(TAG, "[" + mConnId + "] setScreenOnWhilePlaying, " + screenOn);
        // Applies only on a change, and only reaches the screen through a SurfaceHolder set by
        // setDisplay.
        if (mScreenOnWhilePlaying != screenOn) {
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public int getVideoWidth() {
        // Last width seen by onVideoSizeChanged, 0 until then.
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Log.i(TAG, "[" + mConnId + "] setVolume, leftVolume: " + leftVolume + ", rightVolume: " + rightVolume);
        if (mPlayer != null) {
            // ExoPlayer has one volume, so the louder channel wins: 0.3 and 0.8 give 0.8. Ignored
            // before prepareAsync.
            mPlayer.setVolume(Math.max(leftVolume, rightVolume)); //TODO: set left/right volume
        }
    }

    public void setPlaybackSpeed(float speed) {
        Log.i(TAG, "[" + mConnId + "] setPlaybackSpeed: " + speed);
        // Accepts 0.1 to 2.0 inclusive with pitch fixed at 1.0; without a player the speed is
        // neither applied nor remembered.
        if (speed < 0.1 || speed > 2.0) {
            Log.e(TAG, "[" + mConnId + "] Invalid playback speed: " + speed);
            return;
        }
        if (mPlayer != null) {
            mPlaybackSpeed = speed;
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    // Implementing ExoPlayer.EventListener.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Maps ExoPlayer states onto mState and listener calls; IDLE and ENDED both set
        // PLAYBACK_COMPLETE, but only ENDED calls the completion listener.
        Log.d(TAG, "[" + mConnId + "] onPlayerStateChanged [" + playWhenReady + ", state: " + playbackState + "]");

        switch (playbackState) {
            case SimpleExoPlayer.STATE_IDLE:
                mState = MEDIA_PLAYER_PLAYBACK_COMPLETE;
                break;
            case SimpleExoPlayer.STATE_ENDED:
                mState = MEDIA_PLAYER_PLAYBACK_COMPLETE;
                notifyOnCompletion();
                break;
            case SimpleExoPlayer.STATE_READY:
                // READY is checked in priority order: first frame after start, audio-only
                // preparation, seek completion, and finally readiness before start, which defers
                // the first-frame info to start().
                if (mState == MEDIA_PLAYER_STARTED && !isFirstFrameNotified) {
                    Log.i(TAG, "[" + mConnId + "] render start, first frame cost time " + (SystemClock.elapsedRealtime() - mSetDataSourceTime) + " ms");
                    notifyOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    isFirstFrameNotified = true;
                    mState = MEDIA_PLAYER_PLAYING;
                } else if (!hasVideo && mState == MEDIA_PLAYER_PREPARING) {
                    mState = MEDIA_PLAYER_PREPARED;
                    notifyOnPrepared();
                    Log.i(TAG, "[" + mConnId + "] no video for this playback.");
                } else if (isSeeking) {
                    isSeeking = false;
                    Log.d(TAG, "[" + mConnId + "] seek complete, cost " + (SystemClock.elapsedRealtime() - mSeekTime) + "ms");
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete(this);
                    }
                    mState = MEDIA_PLAYER_PLAYING;
                } else if (!isFirstFrameNotified) {
                    isShouldNotifyFirstFrame = true;
                }
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.i(TAG, "[" + mConnId + "] positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.i(TAG, "[" + mConnId + "] onPlaybackParametersChanged, speed: " + playbackParameters.speed);
    }

    @Override
    public void onBufferUpdate(int percentage) {
        // Treats -1 and 101 as markers: -1 sends buffering start, 101 sends buffering end, and any
        // other value goes out as info 704 only while buffering is in progress.
        if (percentage == -1) {
            notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            mIsBufferStarted = true;
        } else if (percentage == 101) {
            notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            mIsBufferStarted = false;
        } else if (mIsBufferStarted) {
            notifyOnInfo(704, percentage);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        if (timeline != null) {
            Log.i(TAG, "[" + mConnId + "] onTimelineChanged [" +
                    "periodCount=" + timeline.getPeriodCount() + ", windowCount=" + timeline.getWindowCount() + "]");
        }
    }

    // Implementing ExoPlayer.EventListener.
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Classifies the error for the log, then either restarts live playback or reports it.
        String errorString;
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            errorString = "source error";
        } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            errorString = "playback error";
        } else {
            errorString = "runtime error";
        }
        Log.e(TAG, "[" + mConnId + "] player detected Error: " + errorString);
        // A retry needs live playback plus either a retryable error or any non-source error;
        // otherwise source errors reach the listener as MEDIA_ERROR_IO and others with
        // Integer.MIN_VALUE as extra.
        if (mIsLive == true && (error.canRetry || error.type != ExoPlaybackException.TYPE_SOURCE) && mRetryCount < RETRY_MAX_COUNT) {
            retryPlayback();
        } else {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            } else {
                notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN, Integer.MIN_VALUE);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {
        Log.i(TAG, "[" + mConnId + "] onTracksChanged");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Log.i(TAG, "[" + mConnId + "] onMetadata");
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        Log.i(TAG, "[" + mConnId + "] audioEnabled");
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        Log.i(TAG, "[" + mConnId + "] audioSessionId [" + audioSessionId + "]");
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.i(TAG, "[" + mConnId + "] onAudioDecoderInitialized [" + decoderName + "], initialization durationMs: " + initializationDurationMs);
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        Log.i(TAG, "[" + mConnId + "] audioFormatChanged [" + Format.toLogString(format) + "]");
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        Log.i(TAG, "[" + mConnId + "] onAudioDisabled");
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Log.i(TAG, "[" + mConnId + "] onAudioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " + elapsedSinceLastFeedMs + "]");
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        Log.i(TAG, "[" + mConnId + "] onVideoEnabled");
        // Marks video as present before readiness, so onPlayerStateChanged waits for the first
        // rendered frame to finish preparing.
        hasVideo = true;
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.i(TAG, "[" + mConnId + "] onVideoDecoderInitialized [" + decoderName + "], initialization durationMs: " + initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        Log.i(TAG, "[" + mConnId + "] videoFormatChanged [" + Format.toLogString(format) + "]");
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Log.i(TAG, "[" + mConnId + "] onVideoDisabled");
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs, long lateSumUs, long dropThresUs) {
        // Reports are suppressed above speed 1.0; the log negates lateSumUs, while the listener
        // receives it unchanged.
        if (mPlaybackSpeed > 1.0f) {
            return;
        }
        Log.i(TAG, "[" + mConnId + "] onDroppedFrames, count: " + count + ", elapsedMs: " + elapsedMs + ", lateUs: " + -lateSumUs + ", dropThresUs: " + dropThresUs);
        if (mOnDroppedFramesListener != null) {
            mOnDroppedFramesListener.onDroppedFrames(count, elapsedMs, lateSumUs);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.i(TAG, "[" + mConnId + "] onVideoSizeChanged, width: " + width + ", height: " + height);
        // The size is stored only when a listener is registered, so getVideoWidth and
        // getVideoHeight stay 0 without one.
        if (mOnVideoSizeChangedListener != null) {
            mVideoWidth = width;
            mVideoHeight = height;
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        // Completes preparation for video playback; frames rendered once preparation is over
        // change nothing.
        if (mState == MEDIA_PLAYER_PREPARING) {
            mState = MEDIA_PLAYER_PREPARED;
            notifyOnPrepared();
        }
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        Log.i(TAG, "[" + mConnId + "] onDrmSessionManagerError, " + e.getMessage());
    }

    @Override
    public void onDrmKeysRestored() {
        Log.i(TAG, "[" + mConnId + "] onDrmKeysRestored");
    }

    @Override
    public void onDrmKeysRemoved() {
        Log.i(TAG, "[" + mConnId + "] onDrmKeysRemoved");
    }

    @Override
    public void onDrmKeysLoaded() {
        Log.i(TAG, "[" + mConnId + "] onDrmKeysLoaded");
    }

    @Override
    public void onLoadError(IOException error) {
        Log.e(TAG, "[" + mConnId + "] onLoadError, ExtractorMediaSource error, " + error.getMessage());
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealTimeMs, int bytesLoaded) {
        // dataType 4 is logged as a playlist load and anything else as a media file, with
        // bytesLoaded printed as the index.
        if (dataType == 4) {
            Log.i(TAG, "[" + mConnId + "] start download playlist...");
        } else {
            Log.i(TAG, "[" + mConnId + "] start download media file, index: " + bytesLoaded
                    + ", startTimeMs=" + mediaStartTimeMs + ", endTimeMs=" + mediaEndTimeMs);
        }
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealTimeMs, long loadDurationMs, long bytesLoaded, IOException exception, boolean wasCanceled) {
        if (dataType == 4) {
            Log.e(TAG, "[" + mConnId + "] download playlist error!");
        } else {
            Log.e(TAG, "[" + mConnId + "] download media file error! startTimeMs=" + mediaStartTimeMs + ", endTimeMs=" + mediaEndTimeMs);
        }
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealTimeMs, long loadDurationMs, long bytesLoaded) {
        Log.i(TAG, "[" + mConnId + "] onLoadCanceled, dataType: " + dataType + ", startTimeMs: " + mediaStartTimeMs + ", endTimeMs: " + mediaEndTimeMs);
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealTimeMs, long loadDurationMs, long bytesLoaded) {
        int percent = 0;
        // For non-live media loads, the buffered position is reported as a percentage of duration,
        // so 30000 of 120000 ms gives 25; a result of 0 is not reported.
        if (mPlayer != null && dataType == C.DATA_TYPE_MEDIA && !mIsLive) {
            percent = (int)(mPlayer.getBufferedPosition() * 100 / mPlayer.getDuration());
            if (percent > 0) {
                notifyOnBufferingUpdate(percent);
            }
        }
        if (dataType == 4) {
            Log.i(TAG, "[" + mConnId + "] download playlist complete, cost time: " + loadDurationMs + "ms");
        } else {
            Log.i(TAG, "[" + mConnId + "] download media file complete, startTimeMs=" + mediaStartTimeMs + ", endTimeMs=" + mediaEndTimeMs
                    + ", cost time=" + loadDurationMs + "ms, percent: " + percent);
        }
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        Log.i(TAG, "[" + mConnId + "] onUpstreamDiscarded, trackType: " + trackType + ", mediaStartTimeMs:" + mediaStartTimeMs);
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        Log.i(TAG, "[" + mConnId + "] onDownstreamFormatChanged, trackType: " + trackType + ", startTimeMs: " + mediaTimeMs);
        // Confirms a pending switch when the new media time is 0 or within the requested start
        // offset, then sets the offset that positions and duration add. With a start offset of
        // 30000 and a media time of 0 the offset becomes 30000, so a player position of 1000
        // reports 31000.
        if (mIsSwitchSourcing && (mediaTimeMs == 0 ||
                (mediaTimeMs > 0 && mediaTimeMs <= mStartTimeOffsetMs))) {
            mIsSwitchSourcing = false;
            mSwitchPlaybackOffsetMs = (int)(mStartTimeOffsetMs - mediaTimeMs);
            if (mOnSwitchCompleteListener != null) {
                mOnSwitchCompleteListener.onDataSourceSwitchComplete(true, mSwitchId);
            }
            Log.i(TAG, "[" + mConnId + "] onDataSourceSwitchComplete, mSwitchId: " + mSwitchId + ", mSwitchPlaybackOffsetMs: " + mSwitchPlaybackOffsetMs);
        }
    }

    @Override
    public void onSubtitleUpdated(Subtitle subtitle) {
        // Forwards the text and duration; a null subtitle is only logged.
        if (subtitle == null) {
            Log.e(TAG, "[" + mConnId + "] onSubtitleUpdated: NULL");
        } else {
            Log.i(TAG, "[" + mConnId + "] onSubtitleUpdated: " + subtitle.getText() + ", " + subtitle.getDuration());
            if (mOnSubtitleListener != null) {
                mOnSubtitleListener.onSubtitleUpdate(subtitle.getText(), subtitle.getDuration());
            }
        }
    }

    @Override
    public void onSubtitleLanguageUpdated(String[] languages) {
        if (languages == null) {
            Log.i(TAG, "[" + mConnId + "] onSubtitleLanguageUpdated: NULL");
        } else {
            Log.i(TAG, "[" + mConnId + "] onSubtitleLanguageUpdated, size: " + languages.length);
            for (String language: languages) {
                Log.i(TAG, "[" + mConnId + "] Language: " + language);
            }
        }
        // Unlike subtitles, a null language list is still forwarded to the listener.
        if (mOnSubtitleListener != null) {
            mOnSubtitleListener.onLanguageUpdate(languages);
        }
    }

    @Override
    public void onSubtitleError(int errcode) {
        Log.i(TAG, "[" + mConnId + "] onSubtitleError, " + errcode);
        if (mOnSubtitleListener != null) {
            mOnSubtitleListener.onError(errcode);
        }
    }

    @Override
    public void onMediaEventUpdate(final TsInfo tsInfo) {
        // Does nothing without a media-event listener, so the pts offset is not tracked either
        // without one.
        if (mOnMediaEventListener != null && tsInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("M3U8_VER", tsInfo.m3u8Ver);
                jsonObject.put("PROGRAM_ID", tsInfo.programID);
                jsonObject.put("AD_TS_FLAG", tsInfo.adTsFlag);
                jsonObject.put("AD_DURATION", tsInfo.adDuration);
                jsonObject.put("PLAYER_ARGS", tsInfo.playerArgs);
                jsonObject.put("PLAYER_EVENT", tsInfo.playerEvent);
            } catch (JSONException e) {
                Log.e(TAG, "onMediaEventUpdate JSONException." + e.getMessage());
                e.printStackTrace();
            }
            // JSONObject.put drops null values, so an empty object means no event field was set;
            // then a set timestamp offset is stored in ms (5,000,000 us gives 5000) in place of a
            // notification.
            if (jsonObject.length() == 0 && tsInfo.timestampOffsetUs != C.TIME_UNSET) {
                mCurrentPtsOffset = (int)(tsInfo.timestampOffsetUs / 1000);
                Log.i(TAG, "[" + mConnId + "] update current ptsOffset: " + mCurrentPtsOffset);
            } else {
                Log.i(TAG, "[" + mConnId + "] onMediaEventUpdate: " + jsonObject.toString());
                mOnMediaEventListener.onMediaEventUpdate(jsonObject.toString());
            }
        }
    }

    @Override
    public void onDataSourceSwitchComplete(boolean spliceResult, int switchId) {
        Log.i(TAG, "[" + mConnId + "] onDataSourceSwitchComplete, " + spliceResult + ", " + switchId);
        // Result reported by the media source layer; clears the pending flag and forwards the
        // result and id unchanged.
        mIsSwitchSourcing = false;
        if (mOnSwitchCompleteListener != null) {
            mOnSwitchCompleteListener.onDataSourceSwitchComplete(spliceResult, switchId);
        }
    }

    private void initializePlayer(DrmSessionManager<FrameworkMediaCrypto> manager) {
        // Does nothing when a player exists. One bandwidth meter feeds both the adaptive track
        // selection and the data source factory, so measured throughput drives video track choice.
        if (mPlayer == null) {
            Log.i(TAG, "[" + mConnId + "] initialize player");
            // Create a default track selector.
            final DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeterA);
            mTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, manager, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
            mMediaDataSourceFactory = buildDataSourceFactory(bandwidthMeterA);
            if (mTunnelMode) {
                // Tunneling needs an audio session id, generated from the context before the
                // player is built.
                mTrackSelector.setTunnelingAudioSessionId(C.generateAudioSessionIdV21(mContext));
            }
            // The player gets a fresh DefaultLoadControl and this object as its event, audio,
            // video and metadata listener.
            mPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, mTrackSelector, new DefaultLoadControl(), mConnId);
            mPlayer.addListener(this);
            mPlayer.setAudioDebugListener(this);
            mPlayer.setVideoDebugListener(this);
            mPlayer.setMetadataOutput(this);

            mPlayer.setPlayWhenReady(false);
        }
    }

    private MediaSource buildMediaSource(Uri url) {
        // Starts from the type inferred from the last path segment. An m3u8 or mpd stream-type
        // header forces HLS or DASH even for a recognized URI; for an unrecognized one, URI text
        // containing m3u8 or mpd picks them, an rtmp scheme picks the private RTMP code, and any
        // other URI not ending in mp4 is probed over HTTP while null is returned.
        int type = Util.inferContentType(url.getLastPathSegment());
        if ((type == C.TYPE_OTHER && url.toString().contains("m3u8"))
                || (streamType != null && streamType.equals("m3u8"))) {
            type = C.TYPE_HLS;
        } else if ((type == C.TYPE_OTHER && url.toString().contains("mpd"))
                || (streamType != null && streamType.equals("mpd"))) {
            type = C.TYPE_DASH;
        } else if (type == C.TYPE_OTHER && url.getScheme() != null && url.getScheme().equals("rtmp")) {
            // TYPE_OTHER + 1 is this class's own code for RTMP, handled only by the typed
            // overload.
            type = C.TYPE_OTHER + 1;
        } else if (type == C.TYPE_OTHER && !url.toString().endsWith("mp4")) {
            Log.i(TAG, "[" + mConnId + "] Auto check media format async.");
            new CheckMediaFormatTask().execute(url.toString());
            return null;
        }

        return buildMediaSource(type, url);
    }

    private MediaSource buildMediaSource(int type, Uri url) {
        // Throws IllegalStateException for types other than SS, DASH, HLS, other and RTMP. SS and
        // DASH load manifests through a separate factory without bandwidth metering, while chunks
        // use the shared metered factory.
        Log.i(TAG, "[" + mConnId + "] buildMediaSource, type: " + type + ", "
                    + (type == C.TYPE_HLS ? "HLS" : (type == C.TYPE_DASH ? "DASH" : (type == C.TYPE_OTHER + 1 ? "RTMP" : "Others"))));
        MediaSource source = null;
        switch (type) {
            case C.TYPE_SS:
                source = new SsMediaSource(url, buildDataSourceFactory(null), new DefaultSsChunkSource.Factory(mMediaDataSourceFactory), mainHandler, this);
                break;
            case C.TYPE_DASH:
                source = new DashMediaSource(url, buildDataSourceFactory(null), new DefaultDashChunkSource.Factory(mMediaDataSourceFactory), mainHandler, this, mConnId);
                break;
            case C.TYPE_HLS:
                source = new HlsMediaSource(url, mMediaDataSourceFactory, mainHandler, this, loadControl, mConnId);
                break;
            case C.TYPE_OTHER:
                source = new ExtractorMediaSource(url, mMediaDataSourceFactory, new DefaultExtractorsFactory(), mainHandler, this, mConnId);
                break;
            case C.TYPE_OTHER + 1:
                source = new ExtractorMediaSource(url, new RtmpDataSourceFactory(), new DefaultExtractorsFactory(), mainHandler, this, mConnId);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        // With flexible playback every type is wrapped, so switchDataSource can later append to
        // it.
        if (mIsFlexiblePlayback) {
            source = new FlexibleMediaSource(source);
        }
        return source;
    }

    /**
     * Probes an unrecognized URL off the main thread: doInBackground does the HTTP read, and
     * onPostExecute runs on the main thread to build and prepare the source.
     */
    private class CheckMediaFormatTask extends AsyncTask<String, Void, Integer> {

        private Uri uri;
        @Override
        protected Integer doInBackground(String... urls) {
            // Stored for onFormatChecked, which runs after the probe.
            uri = Uri.parse(urls[0]);
            return checkMediaFormat(urls[0]);
        }

        @Override
        protected void onPostExecute(Integer type) {
            onFormatChecked(type);
        }

        private int checkMediaFormat(String urlString) {
            // Any exception, including a timeout after 5 s connecting or 10 s reading, leaves
            // TYPE_OTHER, so the URL is played as a progressive file.
            int type = C.TYPE_OTHER;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlString);
                // Loopback hosts bypass any configured proxy.
                if (url.getHost().equals("127.0.0.1") || url.getHost().equals("localhost")) {
                    connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.connect();

                BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line = "";
                // Reads at most three lines, trimmed and upper-cased: a line starting with #EXTM3U
                // gives HLS, a line containing MPD gives DASH, otherwise the type stays
                // TYPE_OTHER.
                for (int i = 0; (line = rd.readLine().trim().toUpperCase()) != null; i++) {
                    if (null != line && i < 3) {
                        if (line.startsWith("#EXTM3U")) {
                            type = C.TYPE_HLS;
                            break;
                        } else {
                            if (line.contains("MPD")) {
                                type = C.TYPE_DASH;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                rd.close();
            } catch (Exception e) {
                Log.e(TAG, "checkMediaFormat error, " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return type;
        }

        protected void onFormatChecked(Integer type) {
            // Runs on the main thread after the probe; preparation then proceeds as it would have
            // in prepareAsync.
            mediaSource = buildMediaSource(type, uri);
            internalPrepare();
        }
    }

    private void internalPrepare() {
        // Prepares the player with the current source, moves to PREPARING and fetches the subtitle
        // provider for HLS; the player stays paused because prepareAsync set play-when-ready to
        // false.
        if (mPlayer == null) {
            Log.i(TAG, "[" + mConnId + "] mPlayer is NULL.");
        } else {
            if (firstSeek > 0) {
                mPlayer.prepare(mediaSource, true, true, firstSeek);
            } else {
                mPlayer.prepare(mediaSource);
            }

            if (mediaSource instanceof HlsMediaSource) {
                mediaEventProvider = ((HlsMediaSource) mediaSource).getMediaEventProvider();
            }
            mState = MEDIA_PLAYER_PREPARING;
        }
    }

    /** Returns a {@link DataSource.Factory}. */
    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory serves non-HTTP schemes such as files itself and delegates HTTP
        // to the factory below; with a null meter no transfer is measured.
        return new DefaultDataSourceFactory(mContext, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter), mConnId);
    }

    /** Returns a {@link HttpDataSource.Factory}. */
    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent combines the given name with the app's version name and the Android
        // and library versions.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "LetvExoPlayer2"), bandwidthMeter, mConnId);
    }

    private void retryPlayback() {
        if (mPlayer == null) {
            Log.i(TAG, "[" + mConnId + "] mPlayer is NULL, so do not retry.");
        } else {
            // Rebuilds the whole pipeline: closes an open buffering notification, stops and
            // releases the player, and resets to INITIALIZED so prepareAsync's state check passes
            // and a new player is created.
            mRetryCount++;
            Log.i(TAG, "[" + mConnId + "] retry playback, mRetryCount: " + mRetryCount);
            if (mIsBufferStarted) {
                notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                mIsBufferStarted = false;
            }

            mPlayer.stop();

            mPlayer.release();
            mState = MEDIA_PLAYER_INITIALIZED;
            mIsPrepared = false;
            mPlayer = null;

            prepareAsync();

            // Set directly because start() is not called again; the new player exists even while
            // the format probe is still running.
            mPlayer.setPlayWhenReady(true);
        }
    }

    private void notifyOnCompletion() {
        Log.i(TAG, "[" + mConnId + "] notifyOnCompletion");
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }

        // Cleared after the listener runs, so positions read inside onCompletion still include the
        // switch offset.
        mSwitchPlaybackOffsetMs = 0;
    }

    private void notifyOnPrepared() {
        Log.i(TAG, "[" + mConnId + "] notifyOnPrepared");
        mIsPrepared = true; //Set this true to avoid sleep in release()
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    private void notifyOnInfo(int what, int extra) {
        // Every info code sent here, including rendering start, buffering and seek start, reaches
        // the listener only through this method.
        Log.i(TAG, "[" + mConnId + "] notify(" + what + ", " + extra + ")");
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, extra);
        }
    }

    private void notifyOnError(int what, int extra) {
        Log.i(TAG, "[" + mConnId + "] notify Error(" + what + ", " + extra + ")");
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(this, what, extra);
        }
    }

    private void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        Log.d(TAG, "Unsupported method: setLooping()");
    }

    @Override
    public boolean isLooping() {
        Log.d(TAG, "Unsupported method: isLooping()");
        return false;
    }

    /**
     * File descriptor sources, effects, timed text and track selection through this API all throw
     * UnsupportedOperationException.
     */
    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextMediaPlayer(MediaPlayer next) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    /**
     * MediaPlayer's own constructor asks for the session id from API 31 on (to register the
     * player), so this gives the base player's id instead of refusing.
     */
    @Override
    public int getAudioSessionId() {
        return super.getAudioSessionId();
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException,IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachAuxEffect(int effectId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addTimedTextSource(String path, String mimeType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri, String mimeType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, String mimeType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, long offset, long length, String mimeType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSelectedTrack(int trackType) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    // listener
    public interface OnDataSourceSwitchCompleteListener {
        /**
         * Receives true with the switch id once the appended source is confirmed, or false when
         * release() happens mid-switch; results from the media source layer are forwarded
         * unchanged.
         */
        void onDataSourceSwitchComplete(boolean success, int streamId);
        void onVideoInserted(int streamId, long position);
    }

    public interface OnSubtitleListener {
        /**
         * Receives subtitle text with its duration, the available languages (possibly null) and
         * subtitle error codes.
         */
        void onSubtitleUpdate(String subtitle, long duration);
        void onLanguageUpdate(String[] language);
        void onError(int errcode);
    }

    public interface OnMediaEventListener {
        /**
         * Receives a JSON string of the segment event fields built in onMediaEventUpdate.
         */
        void onMediaEventUpdate(String event);
    }

    public interface OnDroppedFramesListener {
        /**
         * lateSumUs arrives unchanged; no reports come while the speed exceeds 1.0.
         */
        void onDroppedFrames(int count, long elapsedMs, long lateSumUs);
    }
}
