/*
 * Tracks the subtitle tracks and program metadata of a segmented stream, and turns the playback
 * position into subtitle cue updates and media events. While loading, callers register subtitle
 * items, program info for each discontinuity and timestamp adjusters. They then call doSomeWork
 * again and again with the position in microseconds. Each pass reports the languages on first
 * start and reports the timestamp offset. It switches to the next queued adjuster once playback
 * reaches it, changes the current program when its id differs, starts downloads through
 * SubtitleFetcher on a single-thread executor, and hands due cues to the subtitle listener.
 */
package com.letv.spo.subtitle;

import com.google.android.exoplayer2.source.hls.TsInfo;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.letv.spo.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;

/**
 * Implements the fetcher callback so downloads started here report back into the cue queues under
 * the same lock as doSomeWork.
 */
public final class MediaEventProvider implements SubtitleFetcher.FetcherCallBack {

    private final String TAG;

    /**
     * One downloadable subtitle track: program id, language, URL and the discontinuity sequence it
     * was announced at. Items are matched against the current program id and the selected language
     * case-insensitively.
     */
    public static class SubtitleItem {
        public String id;
        public String language;
        public String url;
        public int startDisSequence;

        public SubtitleItem(String id, String language, String url, int startDisNum) {
            startDisSequence = 0;
            this.id = id;
            this.language = language;
            this.url = url;
            startDisSequence = startDisNum;
        }
    }

    private SubtitleListener subtitleListener;
    private MediaEventListener mediaEventListener;
    /**
     * Cue list being consumed: cues are removed from its head as they are passed or moved into
     * nextSubtitle, and the field is set to null once the list is empty.
     */
    private LinkedList<Subtitle> subtitle;
    /**
     * Downloaded cue lists waiting to replace subtitle; onFetcherComplete clears this before
     * adding, so it holds at most one list.
     */
    private LinkedList<LinkedList> subtitles;
    private LinkedList<SubtitleItem> subtitleItemList;
    /**
     * currentSubtitle is the cue last handed to the listener; nextSubtitle is the head cue waiting
     * for its start time.
     */
    private Subtitle currentSubtitle;
    private Subtitle nextSubtitle;
    private ArrayList<String> currentLanguageList;
    private String selectedLanguage;
    private String currentPlayProgramId;
    /**
     * Stays -1 until setDiscontinuitySequence is first called; items with a sequence not above it
     * are refused.
     */
    private int lastDiscontinuityNum;
    /**
     * Discontinuity at which a program without subtitles begins, or -1 when none is pending.
     */
    private int noSubtitleFromDisSequence;
    private boolean isSubtitleReady;
    private boolean isNeedUpdateSubtitle;
    private boolean isNeedDownloadSubtitle;
    private boolean isOnFirstStart;
    private boolean isSubtitleDisabled;
    private LinkedList<TimestampAdjuster> timestampAdjusterList;
    private HashMap<Integer, TsInfo> disProgramMap;
    /**
     * Adjuster whose offset maps positions to cue times; later adjusters wait in
     * timestampAdjusterList in arrival order.
     */
    private TimestampAdjuster timestampAdjuster;
    private SubtitleItem lastDownloadSubtitle;
    /**
     * Event received before a media event listener existed, replayed by setMediaEventListener.
     */
    private String firstEvent;
    /**
     * Long.MIN_VALUE + 1 marks an offset not yet reported; it changes only when
     * notifyMediaTimestampOffset reaches a listener.
     */
    private long timestampOffsetUs;
    private int lastNotifiedMediaSequence;
    /**
     * Stays -1 until set. It becomes 0 when discontinuity 0 is recorded, and
     * setFirstPlayedSegmentDisNum can then raise it once to a positive value.
     */
    private int firstPlayedSegmentDisNum;
    private int connId;
    private final ExecutorService subtitleExecutorService;

    public MediaEventProvider() {
        this(0);
    }

    public MediaEventProvider(int id) {
        this.TAG = "MediaEventProvider";
        this.subtitle = null;
        this.subtitles = new LinkedList();
        this.subtitleItemList = new LinkedList();
        this.currentSubtitle = null;
        this.nextSubtitle = null;
        this.currentLanguageList = new ArrayList();
        this.selectedLanguage = "";
        this.currentPlayProgramId = "";
        this.lastDiscontinuityNum = -1;
        this.noSubtitleFromDisSequence = -1;
        this.isSubtitleReady = false;
        this.isNeedUpdateSubtitle = false;
        this.isNeedDownloadSubtitle = false;
        this.isOnFirstStart = true;
        this.isSubtitleDisabled = true;
        this.timestampAdjusterList = new LinkedList();
        this.disProgramMap = new HashMap();
        this.timestampAdjuster = null;
        this.lastDownloadSubtitle = null;
        this.firstEvent = null;
        this.timestampOffsetUs = Long.MIN_VALUE + 1;
        this.lastNotifiedMediaSequence = -1;
        this.firstPlayedSegmentDisNum = -1;
        this.connId = id;
        // One worker thread runs the downloads one at a time, in submit order.
        this.subtitleExecutorService = Util.newSingleThreadExecutor("subtitle-provider");
    }

    public void addSubtitleItem(int disSequence, String id, String language, String url) {
        // Accepts only items for a discontinuity after the last one set whose id and language pair
        // is new. For example, with lastDiscontinuityNum 3, an item at sequence 3 is dropped and
        // one at 4 is kept.
        if (this.lastDiscontinuityNum < disSequence && !isSubtitleItemExist(id, language)) {
            Log.d(this.TAG, "[" + this.connId + "] addSubtitleItem() -> " + disSequence + ", " + id + ", " + language);
            this.subtitleItemList.add(new SubtitleItem(id, language, url, disSequence));
        }
    }

    public void addDiscontinuity(int discontinuitySequence, TsInfo programInfo) {
        // A later call for the same sequence replaces the stored info.
        this.disProgramMap.put(discontinuitySequence, programInfo);
        if (discontinuitySequence == 0) {
            this.firstPlayedSegmentDisNum = 0;
        }
    }

    public void setFirstPlayedSegmentDisNum(int firstPlayedSegmentDisNum) {
        // Only moves from -1 or 0 to a positive value, so the first positive sequence wins; zero
        // or negative arguments are ignored.
        if (this.firstPlayedSegmentDisNum <= 0 && firstPlayedSegmentDisNum > 0) {
            this.firstPlayedSegmentDisNum = firstPlayedSegmentDisNum;
        }
    }

    public boolean isFirstMediaInfoSet() {
        return this.firstPlayedSegmentDisNum >= 0 ? true : false;
    }

    public int getDiscontinuitySequence() {
        return this.lastDiscontinuityNum;
    }

    public void setDiscontinuitySequence(int discontinuitySequence) {
        // On the first call only, the first listed item decides the current program, and its
        // languages are published.
        if (this.lastDiscontinuityNum == -1 && !this.subtitleItemList.isEmpty()) {
            this.currentPlayProgramId = this.subtitleItemList.getFirst().id;
            updateLanguageList();
        }
        this.lastDiscontinuityNum = discontinuitySequence;
    }

    public void setNoSubtitleFromDisNum(int disNum, String programId) {
        // Records the first discontinuity where a different program begins without subtitles; it
        // stays until doSomeWork reaches that discontinuity and resets it to -1.
        if (!programId.equalsIgnoreCase(this.currentPlayProgramId) && this.noSubtitleFromDisSequence < 0) {
            Log.d(this.TAG, "[" + this.connId + "] setNoSubtitleFromDisNum: " + disNum + ", " + programId);
            this.noSubtitleFromDisSequence = disNum;
        }
    }

    public synchronized void setLanguage(String language) {
        Log.d(this.TAG, "[" + this.connId + "] setLanguage() -> " + language);
        // Null only disables output and keeps the loaded cues. Any language clears the cue state
        // and the last download, so the next pass fetches that language again.
        if (language == null) {
            this.isSubtitleDisabled = true;
        } else {
            this.isSubtitleDisabled = false;
            this.selectedLanguage = language;
            this.lastDownloadSubtitle = null;
            this.isSubtitleReady = false;
            this.nextSubtitle = null;
            this.currentSubtitle = null;
            this.isNeedDownloadSubtitle = true;
        }
    }

    public synchronized String[] getLanguage() {
        String[] language;
        language = new String[this.currentLanguageList.size()];
        return this.currentLanguageList.toArray(language);
    }

    public void setSubtitleListener(SubtitleListener listener) {
        this.subtitleListener = listener;
    }

    public void setMediaEventListener(MediaEventListener listener) {
        this.mediaEventListener = listener;
        // Replays the info for the first played discontinuity that arrived before a listener
        // existed, then drops entry 0 from the map.
        TsInfo programInfo = this.disProgramMap.get(Integer.valueOf(this.firstPlayedSegmentDisNum));
        if (programInfo != null) {
            this.mediaEventListener.onMediaEventUpdate(programInfo);
        }
        this.disProgramMap.remove(Integer.valueOf(0));
        // An event buffered by notifyMediaEvent is sent once and then cleared.
        if (this.firstEvent != null) {
            this.mediaEventListener.onMediaEventUpdate(new TsInfo(null, null, null, null, null, this.firstEvent));
            this.firstEvent = null;
        }
    }

    public void setPtsTimestampAdjuster(TimestampAdjuster timestampAdjuster) {
        Log.d(this.TAG, "[" + this.connId + "] setPtsTimestampAdjuster(), First timestamp(ms): " + (timestampAdjuster.getFirstSampleTimestampUs() / 1000));
        // The first adjuster becomes active at once; later ones are queued until playback reaches
        // their first sample.
        if (this.timestampAdjuster == null) {
            this.timestampAdjuster = timestampAdjuster;
        } else {
            this.timestampAdjusterList.add(timestampAdjuster);
        }
    }

    public void notifyMediaEvent(int mediaSequence, String event) {
        // Events are sent once per media sequence. Without a listener, the latest event is kept
        // for setMediaEventListener and its sequence is recorded, so that sequence is not sent
        // again after the listener arrives.
        if (this.mediaEventListener != null && event != null && this.lastNotifiedMediaSequence != mediaSequence) {
            Log.d(this.TAG, "[" + this.connId + "] Notify media event: " + event + ", mediaSequence: " + mediaSequence);
            this.lastNotifiedMediaSequence = mediaSequence;
            this.mediaEventListener.onMediaEventUpdate(new TsInfo(null, null, null, null, null, event));
        } else if (this.mediaEventListener == null) {
            this.lastNotifiedMediaSequence = mediaSequence;
            this.firstEvent = event;
        }
    }

    /**
     * Does nothing beyond the first-start language report until the active adjuster returns an
     * offset other than Long.MIN_VALUE.
     */
    public synchronized void doSomeWork(long position) {
        if (this.isOnFirstStart) {
            notifyLanguageUpdate();
            this.isOnFirstStart = false;
        }
        if (this.timestampAdjuster != null && this.timestampAdjuster.getTimestampOffsetUs() != Long.MIN_VALUE) {
            // Reports the offset the first time it becomes known; while no listener is set, this
            // is retried on later passes.
            if (this.timestampOffsetUs == Long.MIN_VALUE + 1) {
                notifyMediaTimestampOffset();
            }
            // Switch to the next adjuster once playback reaches its first sample (new discontinuity).
            if (!this.timestampAdjusterList.isEmpty() && this.timestampAdjusterList.getFirst().getFirstSampleTimestampUs() <= position) {
                Log.d(this.TAG, "[" + this.connId + "] switch subtitle timestamp adjuster at position(ms): " + (position / 1000));
                this.timestampAdjuster = this.timestampAdjusterList.getFirst();
                this.timestampAdjusterList.removeFirst();
                notifyMediaTimestampOffset();
                // Runs before updateCurrentProgram so the stored program id is still the old one,
                // which lets a program change be detected and sent.
                maybeNotifyMediaEvent(this.timestampAdjuster.getDiscontinuitySequence());
                // When the new discontinuity was marked as having no subtitles, the selection is
                // cleared and this pass ends without a download.
                if (this.noSubtitleFromDisSequence == this.timestampAdjuster.getDiscontinuitySequence()) {
                    this.isSubtitleReady = false;
                    this.selectedLanguage = "";
                    updateCurrentProgram(this.noSubtitleFromDisSequence);
                    this.noSubtitleFromDisSequence = -1;
                    Log.d(this.TAG, "[" + this.connId + "] no subtitle in new program, discontinuitySequence: " + this.timestampAdjuster.getDiscontinuitySequence());
                    return;
                }
                updateCurrentProgram(this.timestampAdjuster.getDiscontinuitySequence());
                // A new program needs its own file; maybeDownloadSubtitle skips the download if
                // this program and language were already fetched.
                this.isNeedDownloadSubtitle = true;
            }
            if (!this.isSubtitleDisabled) {
                if (this.isNeedDownloadSubtitle) {
                    maybeDownloadSubtitle();
                }
                if (!this.isSubtitleReady) {
                    return;
                }
                // Takes the next downloaded list once the previous one is used up; with none
                // queued, cues stop until another download completes.
                if (this.subtitle == null) {
                    if (this.subtitles.isEmpty()) {
                        this.isSubtitleReady = false;
                        Log.d(this.TAG, "[" + this.connId + "] no latest subtitle received, so return, position(ms): " + (position / 1000));
                        return;
                    }
                    this.subtitle = this.subtitles.getFirst();
                    this.subtitles.removeFirst();
                }
                // Position relative to the stream's timestamp offset, in ms.
                long calTime = (position - this.timestampAdjuster.getTimestampOffsetUs()) / 1000;
                // Runs only while no cue is waiting, and drops cues that ended before the current
                // time. For example, position 12,500,000 with offset 10,000,000 gives calTime
                // 2500, and a cue ending at 2400 is dropped.
                if (!(this.nextSubtitle != null || this.subtitle == null || this.subtitle == null)) {
                    while (!this.subtitle.isEmpty() && this.subtitle.getFirst().endTime < calTime) {
                        this.subtitle.removeFirst();
                    }
                }
                if (this.nextSubtitle == null) {
                    // An empty list is released; the next pass either takes a queued list or marks
                    // subtitles as not ready.
                    if (this.subtitle.isEmpty()) {
                        this.subtitle = null;
                        return;
                    } else {
                        this.nextSubtitle = this.subtitle.getFirst();
                        this.subtitle.removeFirst();
                    }
                }
                // The waiting cue becomes current once its start time is reached; until then the
                // previous cue stays current.
                if (!(this.nextSubtitle == null || this.nextSubtitle.startTime > calTime)) {
                    this.currentSubtitle = this.nextSubtitle;
                    this.nextSubtitle = null;
                    this.isNeedUpdateSubtitle = true;
                }
                if (this.isNeedUpdateSubtitle && this.subtitleListener != null) {
                    if (this.currentSubtitle != null) {
                        Log.verbose(this.TAG, "currentSubtitle: " + this.currentSubtitle.startTime + " -> " + this.currentSubtitle.endTime + ", " + "position(ms): " + (position / 1000) + ", " + "absTime: " + calTime + ", " + this.currentSubtitle.getText());
                        // Shortens the remaining display time by how late the cue is, plus 30; for
                        // startTime 2000 and calTime 2500, duration drops by 530.
                        this.currentSubtitle.duration -= (calTime - this.currentSubtitle.startTime) + 30;
                        this.subtitleListener.updateSubtitle(this.currentSubtitle);
                    }
                    this.isNeedUpdateSubtitle = false;
                }
            }
        }
    }

    /**
     * Clears the queues, program map, items and languages, and shuts down the executor, so this
     * instance cannot start further downloads. The selected language, adjusters and listeners are
     * kept.
     */
    public synchronized void reset() {
        Log.d(this.TAG, "[" + this.connId + "] subtitle-> reset()");
        this.isSubtitleReady = false;
        this.isNeedUpdateSubtitle = false;
        this.isOnFirstStart = true;
        this.noSubtitleFromDisSequence = -1;
        this.lastDiscontinuityNum = -1;
        if (this.subtitle != null) {
            this.subtitle.clear();
            this.subtitle = null;
        }
        if (this.subtitles != null) {
            this.subtitles.clear();
        }
        this.disProgramMap.clear();
        this.subtitleItemList.clear();
        this.currentLanguageList.clear();
        this.subtitleExecutorService.shutdown();
    }

    /**
     * Results for a language no longer selected are ignored. The new list replaces any queued one,
     * and the list in use is emptied, so the next pass releases it and switches to the new list.
     */
    public synchronized void onFetcherComplete(String language, LinkedList<Subtitle> subList) {
        Log.d(this.TAG, "[" + this.connId + "] subtitle-> onFetcherComplete(), " + language + ", select-> " + this.selectedLanguage + ", " + subList.size());
        if (language.equals(this.selectedLanguage)) {
            if (this.subtitle != null) {
                this.subtitle.clear();
            }
            this.subtitles.clear();
            this.subtitles.add(subList);
            this.nextSubtitle = null;
            this.isSubtitleReady = true;
        }
    }

    /**
     * Clearing the last download lets a later maybeDownloadSubtitle request the same track again;
     * the listener receives error code 2000.
     */
    public void onFetcherFailed(String language) {
        Log.e(this.TAG, "[" + this.connId + "] subtitle-> onFetcherFailed(), " + language);
        this.lastDownloadSubtitle = null;
        this.subtitleListener.onSubtitleError(2000);
    }

    private boolean isSubtitleItemExist(String id, String language) {
        if (!this.subtitleItemList.isEmpty()) {
            Iterator it = this.subtitleItemList.iterator();
            while (it.hasNext()) {
                SubtitleItem item = (SubtitleItem) it.next();
                if (item.id.equalsIgnoreCase(id) && item.language.equalsIgnoreCase(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only a known program id that differs from the current one changes anything: the selection
     * and cues are dropped, and the language list is rebuilt and sent.
     */
    private void updateCurrentProgram(int disSequence) {
        TsInfo programInfo = this.disProgramMap.get(Integer.valueOf(disSequence));
        if (programInfo != null && programInfo.programID != null && !programInfo.programID.equalsIgnoreCase(this.currentPlayProgramId)) {
            this.currentPlayProgramId = programInfo.programID;
            this.isSubtitleReady = false;
            this.selectedLanguage = "";
            if (this.subtitle != null) {
                this.subtitle.clear();
                this.subtitle = null;
            }
            updateLanguageList();
            Log.d(this.TAG, "[" + this.connId + "] updateCurrentProgram(), currentPlayProgramId: " + this.currentPlayProgramId + ", disSequence: " + disSequence);
        }
    }

    /**
     * Collects, in item order, the languages of items whose id matches the current program
     * case-insensitively, then notifies the listener.
     */
    private synchronized void updateLanguageList() {
        this.currentLanguageList.clear();
        Iterator it = this.subtitleItemList.iterator();
        while (it.hasNext()) {
            SubtitleItem item = (SubtitleItem) it.next();
            if (item.id.equalsIgnoreCase(this.currentPlayProgramId)) {
                this.currentLanguageList.add(item.language);
            }
        }
        notifyLanguageUpdate();
    }

    private void notifyLanguageUpdate() {
        if (this.subtitleListener != null) {
            String[] languages = new String[this.currentLanguageList.size()];
            this.subtitleListener.updateSubtitleLanguage(this.currentLanguageList.toArray(languages));
        }
    }

    private void maybeNotifyMediaEvent(int discontinuitySequence) {
        TsInfo programInfo = this.disProgramMap.get(Integer.valueOf(discontinuitySequence));
        if (this.mediaEventListener != null && programInfo != null && programInfo.programID != null && !programInfo.programID.equalsIgnoreCase(this.currentPlayProgramId)) {
            Log.d(this.TAG, "Notify media event, ID: " + programInfo.programID + ", mediaSequence: " + discontinuitySequence);
            this.mediaEventListener.onMediaEventUpdate(programInfo);
        }
    }

    private void notifyMediaTimestampOffset() {
        // Without a media event listener the offset stays unreported, so a later pass sends it.
        if (this.mediaEventListener == null) {
            return;
        }
        // Stored so that doSomeWork sees the offset as reported and does not send it again on
        // every pass.
        this.timestampOffsetUs = this.timestampAdjuster.getTimestampOffsetUs();
        this.mediaEventListener.onMediaEventUpdate(new TsInfo(null, null, null, null, null, null, this.timestampOffsetUs));
    }

    private void maybeDownloadSubtitle() {
        // Skips when the last download already matches the current program and language exactly.
        // Otherwise it submits each matching item; because addSubtitleItem refuses
        // case-insensitive duplicates, at most one matches. With no match, lastDownloadSubtitle
        // keeps its old value.
        Log.d(this.TAG, "[" + this.connId + "] maybeDownloadSubtitle(), selectedLanguage: " + this.selectedLanguage);
        this.isNeedDownloadSubtitle = false;
        if (this.lastDownloadSubtitle == null || !this.lastDownloadSubtitle.id.equals(this.currentPlayProgramId) || !this.lastDownloadSubtitle.language.equals(this.selectedLanguage)) {
            Iterator it = this.subtitleItemList.iterator();
            while (it.hasNext()) {
                SubtitleItem item = (SubtitleItem) it.next();
                if (this.currentPlayProgramId.equalsIgnoreCase(item.id) && this.selectedLanguage.equalsIgnoreCase(item.language)) {
                    this.lastDownloadSubtitle = item;
                    startLoadingSubtitle(item.url);
                }
            }
            return;
        }
        Log.d(this.TAG, "Current subtitle has been downloaded, so return. ID: " + this.currentPlayProgramId);
    }

    private void startLoadingSubtitle(String url) {
        Log.d(this.TAG, "[" + this.connId + "] startLoadingSubtitle() -> " + this.currentPlayProgramId + ", " + this.selectedLanguage + ", " + url);
        // The fetcher is built on the calling thread, so its handler posts the result back to this
        // thread's looper, not the worker's.
        this.subtitleExecutorService.submit(new SubtitleFetcher(this.selectedLanguage, url, this));
    }
}
