/*
 * Sends the search UI's analytics events through the Agnes tracker from a single shared reporter.
 * Callers get the instance from getInstance and call a report method, which builds an Event with
 * getAppEvent (app-level) or getWidgetEvent (tied to a widget id). It then copies fields from a
 * model or from its arguments into event properties and passes the event to reportEvent.
 * reportEvent adds the common properties and hands the event to the tracker. The static tracker,
 * App and Version handles are filled in once by the constructor, and the from and hostPackageName
 * fields shape every later event. Call setFrom and setHostPackageName before reporting if their
 * values matter.
 */
package com.letv.search.core.bigdata;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.SystemUtil;
import com.letv.core.utils.StringUtils;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.ExternalClickAreaModel;
import com.letv.search.core.bigdata.model.ExternalDefinitionSelectedModel;
import com.letv.search.core.bigdata.model.ExternalEpisodeAreaModel;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.search.core.bigdata.model.ExternalPlayClickModel;
import com.letv.search.core.bigdata.model.ExternalSearchByResultModel;
import com.letv.search.core.bigdata.model.ExternalSrcSelectedModel;
import com.letv.search.core.bigdata.model.ExternalSwitchDefinitionModel;
import com.letv.search.core.bigdata.model.ExternalSwitchSrcModel;
import com.letv.search.core.bigdata.model.HomeSegChangeClickModel;
import com.letv.search.core.bigdata.model.HomeSegClickModel;
import com.letv.search.core.bigdata.model.HomeSegModel;
import com.letv.search.core.bigdata.model.LeanbackExternalBriefClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalEpisodesClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHighlightsClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHotFilmClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHotSimilarClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlayClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlaySrcClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlaySrcSelectedClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalRecommendClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalStarsClickModel;
import com.letv.search.core.bigdata.model.LiveDetailResultClickModel;
import com.letv.search.core.bigdata.model.SearchCorrectKeyClickModel;
import com.letv.search.core.bigdata.model.SearchHAndTClickModel;
import com.letv.search.core.bigdata.model.SearchHAndTShowModel;
import com.letv.search.core.bigdata.model.SearchNoRstLikeClickModel;
import com.letv.search.core.bigdata.model.SearchNoRstShowModel;
import com.letv.search.core.bigdata.model.SearchRstCategoryTabModel;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.model.SearchRstHeadVideoClickModel;
import com.letv.search.core.bigdata.model.SearchRstModuleModel;
import com.letv.search.core.bigdata.model.SearchRstShowModel;
import com.letv.search.core.bigdata.model.SearchSugItemClickModel;
import com.letv.search.core.bigdata.model.SearchSuggestShowModel;
import com.letv.search.core.bigdata.model.StarBriefClickModel;
import com.letv.search.core.bigdata.model.StarDetailItemClickModel;
import com.letv.search.core.bigdata.model.StarDetailTabClickModel;
import com.letv.search.core.bigdata.model.StarItemExposeModel;
import com.letv.search.core.bigdata.utils.ArrayFormatUtil;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.agnes.Widget;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

/**
 * 大数据上报
 */
public class BigDataReporter {

    /**
     * The tracker that builds and sends the events; the constructor gives it the context.
     */
    private static Agnes mAgnes = Agnes.getInstance();
    /**
     * App handle that the constructor takes from the tracker by its app name. It stays null if the
     * tracker or the lookup gives null, and then both event factories return null, so every report
     * method silently sends nothing.
     */
    private static App mApp;
    /**
     * Version object of mApp, read once in the constructor. setAppVersion writes through it. It
     * stays null when mApp is null, which makes setAppVersion a no-op.
     */
    private static Version mAppVersion;
    /**
     * Declared volatile so that a thread which reads a non-null value in getInstance without
     * taking the lock also sees every write the constructor made.
     */
    private static volatile BigDataReporter mInstance;

    /**
     * Default value that addCommonParam sends under Key.From on every event until setFrom replaces
     * it. The reporter is a singleton, so one setFrom call changes this value for every caller.
     */
    private String from = "tv_super15";
    /**
     * Kept only for setQuery and getQuery. Report methods take their query values from their
     * models or arguments, not from this field.
     */
    private String query;
    /**
     * Package name compared with the running context's package in addPlugVersion. It is null until
     * setHostPackageName is called.
     */
    private String hostPackageName;

    /**
     * Static flag that only setInited changes and getInited reads. The constructor leaves it
     * alone, so it is false after the first getInstance call until a caller sets it.
     */
    private static boolean inited = false;

    /**
     * Private, and run at most once, from getInstance. It binds the tracker to the context held by
     * ContextHolder and then looks up the App and its Version. So that context must be set before
     * the first getInstance call.
     */
    private BigDataReporter() {
        if (mAgnes != null) {
            mAgnes.setContext(ContextHolder.getContext());
            mApp = mAgnes.getApp("PanoSearch_TV");
            if (mApp != null) {
                mAppVersion = mApp.getVersion();
            }
        }
        // Turns on the tracker's logging through its config. This line sits outside the null
        // checks above, so it runs on every construction, whether or not the App lookup succeeded.
        Agnes.getInstance().getConfig().enableLog();
    }

    /**
     * Reads the version name from the current context each time an event is sent. This value is
     * separate from the Version object that setAppVersion changes.
     */
    private void addAppVersion(Event event) {
        event.addProp("app_version", SystemUtil.getVersionName(ContextHolder.getContext()));
    }

    /**
     * Fills Key.From from the instance field, so events always carry the latest value passed to
     * setFrom.
     */
    private void addCommonParam(Event event) {
        event.addProp(Key.From, from);
    }

    /**
     * String.equals returns false for a null argument. So while hostPackageName is unset, every
     * event gets plug_version. Example: if the host is set to the same package the context
     * reports, no plug_version is added; any other host value adds it.
     */
    private void addPlugVersion(Event event) {
        if (!ContextHolder.getContext().getPackageName().equals(hostPackageName)) {
            event.addProp("plug_version", SystemUtil.getVersionName(ContextHolder.getContext()));
        }
    }

    /**
     * Creates an app-level event with no widget. It returns null when either tracker handle is
     * null, so every caller checks the result before adding properties.
     */
    private Event getAppEvent(EventType eventType) {
        if (mApp != null && mAgnes != null) {
            Event event = mApp.createEvent(eventType);
            return event;
        }
        return null;
    }

    /**
     * Double-checked locking. The first null test avoids the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from building two
     * instances and running the constructor twice.
     */
    public static BigDataReporter getInstance() {
        if (mInstance == null) {
            synchronized (BigDataReporter.class) {
                if (mInstance == null) {
                    mInstance = new BigDataReporter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Creates a widget for the given id and then an event of the given type on it. It returns null
     * if the tracker, the App or the created widget is null, and callers treat null as "do not
     * report".
     */
    private Event getWidgetEvent(EventType eventType, String widgetId) {
        if (mApp != null && mAgnes != null) {
            Widget widget = mApp.createWidget(widgetId);
            if (widget != null) {
                return widget.createEvent(eventType);
            }
        }
        return null;
    }

    // Every event carries the common "from", the app version and, inside a host, the plugin
    // version.
    private void reportEvent(Event event) {
        // The common properties are added after the caller's own properties and right before
        // sending. Callers only reach this with an event built while mAgnes was non-null, which
        // the final report call needs.
        addCommonParam(event);
        addAppVersion(event);
        addPlugVersion(event);
        mAgnes.report(event);
    }

    /**
     * Gives back the static flag that setInited sets. Nothing in this class checks it before
     * reporting.
     */
    public boolean getInited() {
        return inited;
    }

    /**
     * Returns the last value passed to setQuery, or null if it was never set.
     */
    public String getQuery() {
        return query;
    }

    /**
     * Exposes the shared static tracker. It may be null if Agnes.getInstance returned null when
     * the class loaded.
     */
    public Agnes getmAgnes() {
        return mAgnes;
    }

    /**
     * The parameter from hides the field of the same name. It goes out under ac_from, while
     * reportEvent still adds the field's value under Key.From, so the event carries both.
     */
    public void reportActivityEnd(String from) {
        Event event = this.getAppEvent(EventType.acEnd);
        if (null != event) {
            event.addProp("ac_from", from);
            this.reportEvent(event);
        }
    }

    /**
     * Counterpart of reportActivityEnd using the acStart type. It builds its properties the same
     * way, with the caller's value under ac_from.
     */
    public void reportActivityStart(String from) {
        Event event = this.getAppEvent(EventType.acStart);
        if (null != event) {
            event.addProp("ac_from", from);
            this.reportEvent(event);
        }
    }

    /**
     * Expose event carrying only the session id plus the common properties. reportDataErrorRetry
     * reports the matching click on a separate widget id.
     */
    public void reportDataErrorPage(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "16000000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Click event carrying only the session id, on a different widget id from the error-page
     * expose above.
     */
    public void reportDataErrorRetry(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "16010000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Sends pos and title as single values. reportExternalActorExpose uses the same widget id with
     * the Expose type and sends lists.
     */
    public void reportExternalActorClick(ExternalClickAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08090100");
        // The model is checked only after the widget and event are created. So for a null model
        // the widget is still created, but nothing is reported. Most model-based methods below
        // follow this same order.
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pos", model.pos);
            event.addProp("title", model.title);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * pos and title go through ArrayFormatUtil.parseToArray before being added. query, eid and the
     * session id are sent as they are.
     */
    public void reportExternalActorExpose(ExternalExposeAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "08090100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("pos", ArrayFormatUtil.parseToArray(model.pos));
            event.addProp("title", ArrayFormatUtil.parseToArray(model.title));
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click for the actor tab. The actor items inside the tab use a separate widget
     * id, shared by the actor click and expose methods.
     */
    public void reportExternalActorTabClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "08090000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Sends the same five properties (query, dt, eid, session, sub_src) as the episodes,
     * highlights, stars and related block-show methods. Only the widget id differs.
     */
    public void reportExternalBriefBlockShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25010000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * The model field cg goes out under the key category. Unlike the play-button click, this event
     * carries no eid.
     */
    public void reportExternalBriefBtnClick(LeanbackExternalBriefClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25080000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The model's content goes under Key.Content, and content2 under a literal key of that name.
     * Both go next to src and sub_src.
     */
    public void reportExternalDefinitionSelected(ExternalDefinitionSelectedModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08120100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("content2", model.content2);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same property set as the block-show methods but on its own widget id, for the detail page as
     * a whole.
     */
    public void reportExternalDetailShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25000000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Omits sub_src, unlike the detail show above. It carries only query, dt, eid and the session.
     */
    public void reportExternalDetailTabClick(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08050000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The video id goes under Key.VedioId. The sub-source goes under the literal key subsrc, so a
     * consumer of this event must read that exact key.
     */
    public void reportExternalEpisodeArea(ExternalEpisodeAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08070000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp(Key.VedioId, model.vid);
            event.addProp("subsrc", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same four properties as reportExternalDetailTabClick, on the episode tab's widget id.
     */
    public void reportExternalEpisodeTabClick(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08060000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * One of the block-show methods that differ only in widget id. Keep their property sets in
     * step if one changes.
     */
    public void reportExternalEpisodesBlockShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25020000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Adds Key.Content to the button-click properties. It still omits eid, like the brief-button
     * click.
     */
    public void reportExternalEpisodesBtnClick(LeanbackExternalEpisodesClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25020100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp(Key.Content, model.content);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Block-show for the highlights section. Its button counterpart is
     * reportExternalHighlightsBtnClick.
     */
    public void reportExternalHighlightsBlockShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25050000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Carries eid, title and pos next to category and source. It has the same shape as the
     * hot-film, hot-similar, recommend and stars button clicks.
     */
    public void reportExternalHighlightsBtnClick(LeanbackExternalHighlightsClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25050100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("title", model.title);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same property list as the highlights button click, on its own widget id.
     */
    public void reportExternalHotFilmBtnClick(LeanbackExternalHotFilmClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25070100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("title", model.title);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same property list as the highlights and hot-film button clicks. Only the widget id differs.
     */
    public void reportExternalHotSimilarBtnClick(LeanbackExternalHotSimilarClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25060100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("title", model.title);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click. No model is involved, so the only null check is on the event.
     */
    public void reportExternalIntroduceClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "08080000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Shares its widget id and Click type with reportExternalPlayClick and
     * reportExternalPlaySrcClick. So these three events can be told apart only by the properties
     * they carry; this one has no dt.
     */
    public void reportExternalPlayBtnClick(LeanbackExternalPlayClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same widget id as reportExternalPlayBtnClick, with dt added from ExternalPlayClickModel.
     */
    public void reportExternalPlayClick(ExternalPlayClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Omits eid. It sends category, src, sub_src and the session next to the query.
     */
    public void reportExternalPlaySrcBtnClick(LeanbackExternalPlaySrcClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010200");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Property for property the same as reportExternalPlayClick, same widget id included. Both
     * take an ExternalPlayClickModel.
     */
    public void reportExternalPlaySrcClick(ExternalPlayClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Adds the selected item under Key.Content next to eid and the source fields.
     */
    public void reportExternalPlaySrcSelectedBtnClick(LeanbackExternalPlaySrcSelectedClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010300");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp(Key.Content, model.content);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Same shape as the other list-button clicks (eid, category, src, sub_src, title, pos), on its
     * own widget id.
     */
    public void reportExternalRecommendBtnClick(LeanbackExternalRecommendClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25040100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("title", model.title);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Adds the group id under Key.GId to the single-item click properties used by the actor and
     * titbit clicks.
     */
    public void reportExternalRelationClick(ExternalClickAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08100100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.GId, model.gid);
            event.addProp("pos", model.pos);
            event.addProp("title", model.title);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * gid, pos and title each go through ArrayFormatUtil.parseToArray. The click variant above
     * sends each as a single value.
     */
    public void reportExternalRelationExpose(ExternalExposeAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "08100100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp(Key.GId, ArrayFormatUtil.parseToArray(model.gid));
            event.addProp("pos", ArrayFormatUtil.parseToArray(model.pos));
            event.addProp("title", ArrayFormatUtil.parseToArray(model.title));
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * This overload takes a model and uses a widget id that differs from the String overload
     * below. Which one runs depends only on the argument's static type.
     */
    public void reportExternalRelationMoreClick(ExternalClickAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08100201");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.GId, model.gid);
            event.addProp("pos", model.pos);
            event.addProp("title", model.title);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The session-only overload of reportExternalRelationMoreClick. Passing a String selects this
     * one and its separate widget id.
     */
    public void reportExternalRelationMoreClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "08100200");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Uses the same widget id as the model-based "more" click, but with the Expose type, and with
     * gid, pos and title turned into arrays.
     */
    public void reportExternalRelationMoreExpose(ExternalExposeAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "08100201");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp(Key.GId, ArrayFormatUtil.parseToArray(model.gid));
            event.addProp("pos", ArrayFormatUtil.parseToArray(model.pos));
            event.addProp("title", ArrayFormatUtil.parseToArray(model.title));
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click for the relation tab itself.
     */
    public void reportExternalRelationTabClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "08100000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Sends the detail page's query, dt, eid and session on the search-by widget. The chosen
     * result is reported separately by reportExternalSerarchByResult.
     */
    public void reportExternalSearchBy(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08030000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Adds aid and pos to identify which result was picked. The model's query and dt are sent as
     * they are.
     */
    public void reportExternalSerarchByResult(ExternalSearchByResultModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08030100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("aid", model.aid);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The model field named concent is sent under Key.Content.
     */
    public void reportExternalSrcSelected(ExternalSrcSelectedModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08020100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.concent);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Block-show for the stars section. It has the same property set as the other block-show
     * methods.
     */
    public void reportExternalStarsBlockShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25030000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Same list-button shape as the highlights click, on the stars button widget.
     */
    public void reportExternalStarsBtnClick(LeanbackExternalStarsClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25030100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("title", model.title);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The chosen definition goes under Key.Content next to src and sub_src.
     * reportExternalDefinitionSelected reports the later selection on its own widget id.
     */
    public void reportExternalSwitchDefinitionClick(ExternalSwitchDefinitionModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08120000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("src", model.src);
            event.addProp(Key.Content, model.content);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Carries src and sub_src but no Key.Content, unlike the definition switch click.
     */
    public void reportExternalSwitchSrcClick(ExternalSwitchSrcModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08020000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Expose of the source-switch page with the four detail properties. It has no source fields.
     */
    public void reportExternalSwitchSrcPageShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "08020200");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Single-item click, with the same property set as the actor click.
     */
    public void reportExternalTitbitClick(ExternalClickAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08110100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pos", model.pos);
            event.addProp("title", model.title);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Array-form expose matching reportExternalTitbitClick's widget id. It has no gid, unlike the
     * relation exposes.
     */
    public void reportExternalTitbitExpose(ExternalExposeAreaModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "08110100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("pos", ArrayFormatUtil.parseToArray(model.pos));
            event.addProp("title", ArrayFormatUtil.parseToArray(model.title));
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click for the titbit tab.
     */
    public void reportExternalTitbitTabClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "08110000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Four detail properties on the view-more widget. No model field beyond those is read.
     */
    public void reportExternalViewMore(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "08040000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Takes the same model type as reportExternalPlayBtnClick and sends identical properties. Only
     * the widget id separates the two events.
     */
    public void reportExternalVipBtnClick(LeanbackExternalPlayClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "25010500");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("category", model.cg);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Block-show on the related section's widget, with the same property set as the other block
     * shows.
     */
    public void reportExternalelatedBlockShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "25040000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * The model is checked before the widget is created, so a null model causes no widget creation
     * at all. The model's session field here is named panoSessionId.
     */
    public void reportHistoryAndTopWordsShow(SearchHAndTShowModel model) {
        if (null != model) {
            Event event = this.getWidgetEvent(EventType.Expose, "24000000");
            if (null != event) {
                event.addProp("pano_session_id", model.panoSessionId);
                event.addProp("module", model.module);
                event.addProp(Key.Content, model.content);
                this.reportEvent(event);
            }
        }
    }

    /**
     * Same model-first order as reportHistoryAndTopWordsShow. This is the Click type on the same
     * widget id.
     */
    public void reportHistoryAndTopwordsItemClick(SearchHAndTClickModel model) {
        if (null != model) {
            Event event = this.getWidgetEvent(EventType.Click, "24000000");
            if (null != event) {
                event.addProp("pos", model.pos);
                event.addProp(Key.Content, model.content);
                event.addProp("module", model.module);
                event.addProp("pano_session_id", model.panoSessionId);
                this.reportEvent(event);
            }
        }
    }

    /**
     * Session-only expose of the home page.
     */
    public void reportHomePageShow(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "12000000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Shares its widget id with reportSearchBarClick, which uses the Click type and adds
     * Key.Content.
     */
    public void reportHomeSearchboxShow(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "12020100");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Shares widget id and Click type with reportHomeSegClick, but sends only the card id, card
     * position and session.
     */
    public void reportHomeSegChangeClick(HomeSegChangeClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "12010000");
        if (null != event && null != model) {
            event.addProp("card_id", model.cardId);
            event.addProp("pos_card", model.posCard);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Sends the full item context: card and position, gid and pos, and the reid, bucket, area and
     * source fields. The model's sub-source field is named sub_src.
     */
    public void reportHomeSegClick(HomeSegClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "12010000");
        if (null != event && null != model) {
            event.addProp("card_id", model.cardId);
            event.addProp("pos_card", model.posCard);
            event.addProp(Key.GId, model.gid);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("reid", model.reid);
            event.addProp("bucket", model.bucket);
            event.addProp("area", model.area);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.sub_src);
            this.reportEvent(event);
        }
    }

    /**
     * Expose on the home segment widget id, checking the model before the event, with the same
     * effect as the other guards.
     */
    public void reportHomeSegShow(HomeSegModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "12010000");
        if (null != model && null != event) {
            event.addProp("card_id", model.cardId);
            event.addProp("pos_card", model.posCard);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The caller supplies the widget id, so one method serves several leanback detail exposes. A
     * null id is passed straight to createWidget.
     */
    public void reportLeanbackExternalDetailShow(DetailShowModel model, String eventId) {
        Event event = this.getWidgetEvent(EventType.Expose, eventId);
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Sends the tab position under pos_tab and the item under Key.GId and pos, next to
     * Key.Content.
     */
    public void reportLiveResultItemClick(LiveDetailResultClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "07010100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("pos_tab", model.pos_tab);
            event.addProp(Key.GId, model.gid);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only expose of the network error page. Its click counterpart is
     * reportNetworkSetClick.
     */
    public void reportNetworkErrorPage(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "15000000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click on a separate widget id from the error-page expose.
     */
    public void reportNetworkSetClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "15010000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * App-level Invoke event with no properties of its own. It carries only what reportEvent adds:
     * from, app_version and maybe plug_version.
     */
    public void reportRequestFrom() {
        Event event = this.getAppEvent(EventType.Invoke);
        if (null != event) {
            this.reportEvent(event);
        }
    }

    /**
     * The caller chooses the event type, so the same widget id can be reported as an expose or a
     * click. is_own is passed through as a string.
     */
    public void reportSearchAdExpose(EventType eventType, String isOwn, String panoSessionId) {
        Event event = this.getWidgetEvent(eventType, "12040000");
        if (null != event) {
            event.addProp("is_own", isOwn);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Content comes straight from the argument rather than from a model.
     */
    public void reportSearchBarClick(String content, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "12020100");
        if (null != event) {
            event.addProp(Key.Content, content);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The flag only picks the widget id. For example, true selects the first id and false the
     * second, and the properties are the same either way.
     */
    public void reportSearchCorrectKeyClick(SearchCorrectKeyClickModel model, boolean isCorrected) {
        String eventId;
        if (isCorrected) {
            eventId = "03050100";
        } else {
            eventId = "03060100";
        }
        Event event = this.getWidgetEvent(EventType.Click, eventId);
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp(Key.Content, model.content);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click on the home voice box widget.
     */
    public void reportSearchHomeVoiceBoxClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "12030000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The clear and delete clicks each send the keyboard type and session on their own widget ids.
     */
    public void reportSearchInputClearClick(String keyboardType, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "21010100");
        if (null != event) {
            event.addProp("keyboard_type", keyboardType);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Same properties as the clear click, under a different widget id.
     */
    public void reportSearchInputDeleteClick(String keyboardType, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "21010200");
        if (null != event) {
            event.addProp("keyboard_type", keyboardType);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Expose of the input panel with the keyboard type, which the two keyboard-switch buttons
     * below also report.
     */
    public void reportSearchInputExpose(String keyboardType, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "21000000");
        if (null != event) {
            event.addProp("keyboard_type", keyboardType);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Full-keyboard button click. It pairs with reportSearchInputT9Btn, which sends the same
     * properties under another id.
     */
    public void reportSearchInputFullBtn(String keyboardType, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "21020100");
        if (null != event) {
            event.addProp("keyboard_type", keyboardType);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Same two properties as reportSearchInputFullBtn, on the T9 button's widget id.
     */
    public void reportSearchInputT9Btn(String keyboardType, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "21020200");
        if (null != event) {
            event.addProp("keyboard_type", keyboardType);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The model's sub-source field is named sub_src, and its session field panoSessionId.
     */
    public void reportSearchNoRstLikeClick(SearchNoRstLikeClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "03020100");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.GId, model.gid);
            event.addProp("pos", model.pos);
            event.addProp("sub_src", model.sub_src);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Sends pos and sub_src on the no-result expose as well as on the like click.
     */
    public void reportSearchNoRstShow(SearchNoRstShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "03020000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("pos", model.pos);
            event.addProp("sub_src", model.sub_src);
            this.reportEvent(event);
        }
    }

    /**
     * The model's from value goes under ac_from, separate from Key.From, which reportEvent fills
     * from the field.
     */
    public void reportSearchResultShow(SearchRstShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "03000000");
        if (null != event && null != model) {
            event.addProp("ac_from", model.from);
            event.addProp("query", model.query);
            // The three optional properties are added only when StringUtils.isEmpty reports false
            // for them. Otherwise the key is left off the event rather than sent with an empty
            // value.
            if (!StringUtils.isEmpty(model.leMobileAppId)) {
                event.addProp("le_mobile_app_id", model.leMobileAppId);
            }
            if (!StringUtils.isEmpty(model.dt)) {
                event.addProp("dt", model.dt);
            }
            if (!StringUtils.isEmpty(model.category)) {
                event.addProp("category", model.category);
            }

            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The chosen category tab goes under Key.Content. The model's session field here is
     * pano_session_id.
     */
    public void reportSearchRstCategoryTab(SearchRstCategoryTabModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "03040000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Uses the SearchResult event type instead of Click, on the same widget id that
     * reportSearchRstModuleShow reports with Expose. Every field, including le_mobile_app_id and
     * package_name, is added without an emptiness check.
     */
    public void reportSearchRstClick(SearchRstClickModel model) {
        Event event = this.getWidgetEvent(EventType.SearchResult, "03010000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp(Key.GId, model.gid);
            event.addProp(Key.Content, model.content);
            event.addProp(Key.Type, model.type);
            event.addProp("pos", model.pos);
            event.addProp("category", model.category);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("le_mobile_app_id", model.leMobileAppId);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("package_name", model.packageName);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("tab_name", model.tabName);
            this.reportEvent(event);
        }
    }

    /**
     * Adds pos and sub_src to the head-video click. The two methods below reuse the same model
     * type.
     */
    public void reportSearchRstHeadVideoClick(SearchRstHeadVideoClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "03090000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("pos", model.pos);
            event.addProp("sub_src", model.subSrc);
            this.reportEvent(event);
        }
    }

    /**
     * Takes SearchRstHeadVideoClickModel but sends no sub_src. Only query, eid, content, session
     * and pos go out.
     */
    public void reportSearchRstLaguageAndCategoryClick(SearchRstHeadVideoClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "03100000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("pos", model.pos);
            this.reportEvent(event);
        }
    }

    /**
     * dt is the only property guarded by an emptiness check here. le_mobile_app_id and
     * package_name are always added.
     */
    public void reportSearchRstModuleShow(SearchRstModuleModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "03010000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp(Key.Content, model.content);
            event.addProp(Key.Type, model.type);
            if (!StringUtils.isEmpty(model.dt)) {
                event.addProp("dt", model.dt);
            }
            event.addProp("eid", model.eid);
            event.addProp("le_mobile_app_id", model.leMobileAppId);
            event.addProp("package_name", model.packageName);
            event.addProp("pano_session_id", model.panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The model's type goes under the literal key type, while reportSearchRstClick uses Key.Type.
     */
    public void reportSearchRstTipClick(SearchRstHeadVideoClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "03080000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("pano_session_id", model.panoSessionId);
            event.addProp("pos", model.pos);
            event.addProp("type", model.type);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click for clearing suggestion history.
     */
    public void reportSearchSugClearHistroyClick(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "02020000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * The model is checked before the event is created. The three optional properties are guarded
     * with StringUtils.isBlank, while the search result methods use isEmpty.
     */
    public void reportSearchSugItemClick(SearchSugItemClickModel model) {
        if (null != model) {
            Event event = this.getWidgetEvent(EventType.Click, "02010000");
            if (null != event) {
                event.addProp("query", model.query);
                event.addProp("pos_sug", model.posSug);
                event.addProp(Key.Content, model.content);
                if (!StringUtils.isBlank(model.dt)) {
                    event.addProp("dt", model.dt);
                }
                if (!StringUtils.isBlank(model.leMobileAppId)) {
                    event.addProp("le_mobile_app_id", model.leMobileAppId);
                }
                if (!StringUtils.isBlank(model.category)) {
                    event.addProp("category", model.category);
                }
                event.addProp("pano_session_id", model.panoSessionId);
                this.reportEvent(event);
            }
        }
    }

    /**
     * Both values come from the arguments. It has no model and no query property.
     */
    public void reportSearchSugItemSearchDirectClick(String content, String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "02010100");
        if (null != event) {
            event.addProp(Key.Content, content);
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Model-first guard like the other suggestion and history methods, then session, query and
     * content.
     */
    public void reportSearchSugShow(SearchSuggestShowModel model) {
        if (null != model) {
            Event event = this.getWidgetEvent(EventType.Expose, "02000000");
            if (null != event) {
                event.addProp("pano_session_id", model.panoSessionId);
                event.addProp("query", model.query);
                event.addProp(Key.Content, model.content);
                this.reportEvent(event);
            }
        }
    }

    /**
     * Sends query, eid and session only, on the star brief widget.
     */
    public void reportStarBriefClick(StarBriefClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "06040000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Star detail expose without dt, unlike the live and external detail shows.
     */
    public void reportStarDetailShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "06000000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * The model's tab_position goes under pos_tab and tab_name under the same name.
     */
    public void reportStarDetailTab(StarDetailTabClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "06010000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("eid", model.eid);
            event.addProp("pos_tab", model.tab_position);
            event.addProp("tab_name", model.tab_name);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Shares its widget id with reportStarItemExpose, adding src and sub_src, which the expose
     * omits.
     */
    public void reportStarItemClick(StarDetailItemClickModel model) {
        Event event = this.getWidgetEvent(EventType.Click, "06020000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("tab_name", model.tab_name);
            event.addProp("pos_tab", model.tab_position);
            event.addProp("eid", model.eid);
            event.addProp("aid", model.aid);
            event.addProp(Key.Content, model.content);
            event.addProp("pos", model.pos);
            event.addProp("src", model.src);
            event.addProp("sub_src", model.subSrc);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Expose on the star item widget id, with the same tab, item and position properties as the
     * click but no source fields.
     */
    public void reportStarItemExpose(StarItemExposeModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "06020000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("tab_name", model.tab_name);
            event.addProp("pos_tab", model.tab_position);
            event.addProp("eid", model.eid);
            event.addProp(Key.Content, model.content);
            event.addProp("aid", model.aid);
            event.addProp("pos", model.pos);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only click on the update button.
     */
    public void reportUpdateImmediaButton(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Click, "14010000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Session-only expose of the update page. Its button click uses a separate id.
     */
    public void reportUpdatePage(String panoSessionId) {
        Event event = this.getWidgetEvent(EventType.Expose, "14000000");
        if (null != event) {
            event.addProp("pano_session_id", panoSessionId);
            this.reportEvent(event);
        }
    }

    /**
     * Four detail properties on the live detail widget. Item clicks on that page go through
     * reportLiveResultItemClick.
     */
    public void repotLiveDetailShow(DetailShowModel model) {
        Event event = this.getWidgetEvent(EventType.Expose, "07000000");
        if (null != event && null != model) {
            event.addProp("query", model.query);
            event.addProp("dt", model.dt);
            event.addProp("eid", model.eid);
            event.addProp("pano_session_id", model.pano_session_id);
            this.reportEvent(event);
        }
    }

    /**
     * Writes into the App's Version object when the constructor found one. The app_version
     * property added to each event comes from addAppVersion instead.
     */
    public void setAppVersion(String appVersion) {
        if (mAppVersion != null) {
            mAppVersion.setVersion(appVersion);
        }
    }

    /**
     * Replaces the value every later event carries under Key.From, for all callers of the shared
     * instance.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Setting this to the running context's own package name stops plug_version from being added
     * to later events.
     */
    public void setHostPackageName(String hostPackageName) {
        this.hostPackageName = hostPackageName;
    }

    /**
     * Sets the static flag to true. No method in this class resets it.
     */
    public void setInited() {
        inited = true;
    }

    /**
     * Stores a value that only getQuery reads back. Event query properties still come from each
     * call's model or arguments.
     */
    public void setQuery(String query) {
        this.query = query;
    }

}
