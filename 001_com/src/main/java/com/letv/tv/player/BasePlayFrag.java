/*
 * Hosts the shared video player screen. onCreateView inflates one of several device-specific
 * layouts and binds this fragment and a few callback objects to the player view. onActivityCreated
 * then loads the drawables, animations, menu string arrays and the static wake lock. initViews
 * looks up the controller, menu, buffer and volume widgets, so it needs rootView and the loaded
 * typeface first. The wheel menu is built by initMenuData as columns in menuDataList (optional
 * skip-intro, stream, scale, help, optional live list), and menuStatusArray holds the selected row
 * of each column in that same order. Key events pass through handleKeyDown and handleKeyUp, which
 * route to the menu while it is shown, debounce menu, media and channel keys, and otherwise call
 * overridable hooks such as onUpKey. Player buffering callbacks and a 500 ms message loop on
 * messageHandler drive the buffer overlay, while onStart and onStop pair the receiver and
 * resource-releaser registrations.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.LetvCoreApp;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.FontUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.ResourceReleasable;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.ScreenInfo;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.player.core.Interface.OnBufferChangeListener;
import com.letv.tv.player.core.Interface.OnHandlerScreenListener;
import com.letv.tv.player.core.Interface.OnSetMediaProgressListener;
import com.letv.tv.player.core.Interface.OnStartPrepareListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewC1;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS250;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS50;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewX60;
import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;
import com.letv.tv.player.danmaku.DanmakuHelper;
import com.letv.tv.player.danmaku.DanmakuQrCodeView;
import com.letv.tv.player.danmaku.DanmakuView;
import com.letv.tv.player.report.PlayStatistics;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.widget.ParadeLayout;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv2.plugin.widget.DimensHelper;
import com.letv.wheel.widget.MenuCallback;
import com.letv.wheel.widget.MenuItem;
import com.letv.wheel.widget.MenuView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class BasePlayFrag extends BaseFrag implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener, ResourceReleasable, OnBufferChangeListener, MenuCallback {

    /**
     * Both actions go into the intent filter that onStart registers for headsetReceiver, together
     * with the connectivity change and the two stop/continue play actions.
     */
    private static final String BUFFER_PERCENT = "com.letv.play.pic";
    private static final String DIALOG_SHOW = "com.letv.tv.myletv.headtail.action";
    /**
     * Static, so every player fragment in the process shares these counters; onPrepared sets both
     * back to 0 once a source is ready.
     */
    protected static int prepareCount = 0;
    protected static int prepareRetryCount = 0;
    /**
     * Static play-time stamps shared across instances; resetPlayCounters sets all four to 0
     * whenever a new stream row is accepted from the menu.
     */
    protected static long bufferStamp = 0;
    protected static long startStamp = 0;
    protected static long endStamp = 0;
    protected static long pauseStamp = 0;
    /**
     * One lock for the whole process: onActivityCreated creates it only while it is still null,
     * onResume acquires it and onPause releases it, so resume and pause calls must stay paired.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Set in initViews; adjustVolume and both volume bars read it, so they must not run before
     * initViews.
     */
    private AudioManager audioManager;
    /**
     * One-shot hook: onSeekComplete calls it once and clears it, and when it is null the seek
     * completion restarts playback itself instead.
     */
    private SeekCallback seekCallback;

    /**
     * Row selected in each menu column, indexed like menuDataList. initMenuData fills it only
     * while it is null, and the menu handlers rebuild it from the application's stored indices.
     * playNext sets it to null so the next initMenuData builds fresh defaults.
     */
    public int[] menuStatusArray;
    ForStreamSelectFrag streamSelectFrag;

    /**
     * Kept so that showToast replaces the text of a visible tip rather than stacking a new toast
     * per call.
     */
    private Toast toast;

    /**
     * Loaded in onActivityCreated and applied to the header and, on some devices, to the volume
     * numbers in initViews.
     */
    private Typeface typeface;

    /**
     * Static because suppressKeys is static: clearing it re-enables key handling in every
     * instance, which is what onBugSubmitClosed relies on when the bug page closes.
     */
    public static void resetSuppressKeys() {
        suppressKeys = false;
    }

    /**
     * Each id is the device MAC (or "-" when that string is one character or shorter), then the
     * current time in ms, then "_0". For MAC string m at time t the id is m + t + "_0", and
     * onMenuItemClicked later rewrites the "_0" suffix with the play sequence number.
     */
    public BasePlayFrag() {
        playRecordIdA = (com.letv.core.utils.SystemUtil.getMacAddress().length() > 1 ? com.letv.core.utils.SystemUtil.getMacAddress() : "-")
                + System.currentTimeMillis() + "_0";
        playRecordIdB = (com.letv.core.utils.SystemUtil.getMacAddress().length() > 1 ? com.letv.core.utils.SystemUtil.getMacAddress() : "-")
                + System.currentTimeMillis() + "_0";
    }

    /**
     * 用于记录视频播放序号
     */
    private int playRecordSeq = 0;
    /**
     * Set to true whenever the danmaku switch in the menu is turned on or off in
     * onMenuItemClicked.
     */
    protected boolean danmakuPending;

    /**
     * Screen x of the progress marker as computed by onSeekBarProgress; -1 means no usable
     * duration or width, which makes updateProgressMarker hide the marker.
     */
    private float seekTargetX = 0;
    /**
     * While true, the next channel up or down key-up goes to onPendingChannelKey instead of the
     * normal channel hooks, and the flag is cleared on that key.
     */
    protected boolean pendingChannelSwitch = false;

    /**
     * 视频播放记录id，由设备标识、启动时间和播放序号组成，用于统计信息上报
     */
    protected String playRecordIdA;
    /**
     * onBufferOver reports stalls under playRecordIdA for on-demand playback and under this id for
     * live playback.
     */
    protected String playRecordIdB;

    /**
     * Mirrored into the player view through setPausedFlag; onCreateView applies it again when it
     * was set before the view existed.
     */
    protected boolean pausedFlag = false;

    /**
     * Handed unchanged to the activity in switchTo350Player.
     */
    protected boolean sourceFlagA;
    protected boolean sourceFlagB;

    /**
     * 设备类型的缓存变量
     */
    protected DeviceType cachedDeviceType = null;

    protected boolean suspendedFlag = false;
    /**
     * readyFlag and resumeFlag are only set here, by setReadyFlag and setResumeFlag.
     */
    protected boolean readyFlag = false;
    protected boolean resumeFlag = false;
    /**
     * Starting value for the dual-core buffer percentage: each showBuffer adds a random 0 to 9 to
     * it, and dismissBuffer puts it back to 10.
     */
    private int bufferPercentBase = 10;

    /**
     * Text colours of the up and down buttons, loaded in initViews and switched by onFocusChange.
     */
    int focusColor;
    int unfocusColor;
    /**
     * lastPlaySecond and stallCount are the state of checkPlaybackStall between its 500 ms ticks.
     */
    int lastPlaySecond;
    int stallCount;
    /**
     * Set back to 0 by resetRetryCount.
     */
    int streamRetryCount;
    /**
     * Set back to 0 in onPrepared once a source has prepared.
     */
    protected int errorCount = 0;

    /**
     * 菜单图标资源数组
     */
    final int[] menuIconIds = new int[] { ResDrawable.ic_menu_stream, ResDrawable.ic_menu_scale,
            ResDrawable.ic_menu_help, ResDrawable.ic_menu_live, ResDrawable.ic_menu_danmaku };

    /**
     * 菜单各列的数据集合
     */
    ArrayList<MenuItem> menuDataList = new ArrayList<MenuItem>();

    /**
     * Cleared in onSeekComplete when the player reports that a seek has finished.
     */
    protected boolean seekPending = false;

    /**
     * 菜单中是否有跳过片头片尾一列
     */
    boolean hasHeadTimeMenu = false;

    /**
     * Queue for the numbered messages this class posts, delays and removes (1, 4, 5, 7, 8, 9, 300,
     * -12); PlayHandler receives them and decides what each one does.
     */
    final Handler messageHandler = new PlayHandler(this);
    /**
     * Set when Back or Escape goes down while the menu is shown; the menu itself closes on the
     * matching key-up.
     */
    protected boolean backPressed = false;

    /**
     * 进度条快进和快退的百分比
     */
    protected int maxPercent = 60;

    /**
     * Separate from messageHandler so removeCallbacks on it cancels only the hide tasks for the
     * volume panels and the controller.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Left volume panel widgets; showVolumeBar and hideVolumePanel touch them only on C1-family
     * devices, where isSpecialDevice is true.
     */
    protected RelativeLayout volumePanelLeft = null;
    protected TextView volumeTextLeft = null;
    protected SeekBar volumeSeekLeft = null;
    protected ImageView volumeIconLeft = null;
    protected TextView volumeLabelLeft = null;
    protected TextView volumeLabelRight = null;
    protected ImageView playPauseIconLeft = null;

    // 音量面板右侧控件资源
    protected View rootView;
    /**
     * Right volume panel; hideSecondVolumePanel looks the panel up again when this field is still
     * null.
     */
    protected View volumePanelRight = null;
    protected TextView volumeTextRight;
    protected SeekBar volumeSeekRight;
    protected ImageView volumeIconRight;
    protected TextView playLabelLeft = null;
    protected TextView playLabelRight = null;
    protected TextView extraTextLeft = null;
    protected TextView extraTextRight = null;
    protected ImageView playPauseIconRight = null;

    protected String channelId = "0";
    /**
     * finishedFlag and preparedFlag are set by markFinished and markPrepared, and onRestart() sets
     * homeKeyFlag only when neither is set.
     */
    protected boolean finishedFlag = false;
    protected boolean preparedFlag = false;
    /**
     * When above 0, playWithUrl passes it to setVideoPath as the head time instead of the value
     * from the play response.
     */
    protected int headTimeOverride = 0;
    /**
     * Last progress reported by the seek bar.
     */
    protected int progressValue = 0;

    /**
     * 标记播放器是否正在播放; true为播放中，false为暂停
     */
    protected boolean playingFlag = true;
    /**
     * Cleared when the controller is hidden.
     */
    protected boolean speedShown = false;
    /**
     * Interval and tag of the speed query scheduled by showPlayController; hidePlayController
     * cancels the query through the same tag.
     */
    private final int speedIntervalMs = 1000;
    private final String speedTag = "getspeed";
    /**
     * Set by the two onRestart methods and logged by logHomeKey and logHomeKeyAgain.
     */
    protected boolean homeKeyFlag = false;

    /**
     * Count kept for subclasses; nothing in this class reads it.
     */
    protected int bufferRetry = 0;

    /**
     * Channel program list for subclasses; nothing in this class reads it.
     */
    protected ArrayList<TVChannelProgram> channelPrograms = null;

    /**
     * Static last shown buffer percentage; the onBufferUpdating methods never show a value below
     * it, and showBuffer replaces it with a fresh nextBufferPercent value.
     */
    protected static int bufferPercent = 35;
    /**
     * Static menu string arrays loaded in onActivityCreated; the add*MenuData methods read their
     * length at once, so they need onActivityCreated to have run first.
     */
    private static String[] menuItemsFirst = null;
    private static String[] menuItemsSecond = null;
    private static String[] menuItemsThird = null;

    /**
     * 为true时按键不做处理
     */
    private static boolean suppressKeys = false;
    /**
     * Loaded from resources in onActivityCreated and removed from names by stripPrefix.
     */
    protected static String prefixToStrip = "";
    /**
     * Both set to the prepare time in onPrepared.
     */
    protected static long preparedAt = 0;
    protected static long readyAt = 0;

    /**
     * Progress marker limits, scaled to the screen in onActivityCreated. updateProgressMarker
     * subtracts progressMarkerOffset from the target x, and clampMarkerMargin uses the other two
     * as the lower and upper bounds of the margin.
     */
    private static int volumeMarkerMinMargin = 0;
    private static int volumeMarkerMaxOffset = 0;
    private static int progressMarkerOffset = 0;

    /**
     * Static layout family picked in onCreateView; devices that match no family keep whatever
     * value was there before, X60 at first.
     */
    protected static DeviceType deviceType = DeviceType.DEVICE_X60;

    /**
     * The raw device type read in onCreateView, before it is mapped to a layout family.
     */
    private DeviceType deviceTypeCache;

    protected Button upButton;
    protected Button downButton;
    protected LinearLayout controlLayout;
    protected BaseLetvPlayView playView;
    protected View arrowContainer;
    protected ImageView logoView;
    /** 顶部 */
    protected RelativeLayout topLayout;
    protected RelativeLayout leftSidePanel;
    protected Button homeButton;
    protected Button backButtonThree;
    protected RelativeLayout rightSidePanel;
    protected Button backButtonTwo;
    protected Button backButtonOne;
    protected Button exitButton;
    protected TextView titleView;
    protected TextView subtitleView;
    protected Activity activity;
    protected TextView headerText;
    protected ParadeLayout paradeLayout;
    protected Context appContext;
    protected Resources appResources;
    protected Calendar calendar;
    protected LayoutInflater layoutInflater;
    protected LinearLayout unitLayout;
    protected SeekBar progressSeekBar;
    protected TextView elapsedText;
    protected TextView leftMarkerText;
    protected TextView progressMarker;
    protected TextView durationText;
    protected Drawable pauseDrawable;
    protected Drawable playDrawable;
    protected View placeholderOne;
    protected View placeholderTwo;
    protected View placeholderThree;
    protected View placeholderFour;
    protected View placeholderFive;
    protected View placeholderSix;
    protected View placeholderSeven;
    protected View placeholderEight;
    protected View placeholderNine;
    protected View placeholderTen;
    protected View placeholderEleven;
    protected TextView currentTimeText;
    protected TextView titleMarquee;
    protected TextView hintText;
    protected TextView subtitleText;
    protected VideoPlayResponse videoPlayResponse;
    protected AnimationDrawable arrowAnimation;
    protected MenuView menuView;
    protected View bufferView;
    protected View bottomBarView;
    protected long bufferStartTime;
    protected DanmakuView danmakuView;
    protected GestureDetector gestureDetector;
    protected DanmakuQrCodeView danmakuQrCodeView;
    protected View dialogView;
    protected TextView durationLabel;
    protected TextView positionLabel;
    protected TextView speedLabel;
    /** The controller's play state icon: playing, paused, rewinding, forwarding (iconDrawableOne to Four). */
    protected ImageView playStateIcon;
    protected RelativeLayout controlBarLayout;
    protected LinearLayout qrContainer;
    protected ImageView qrImage;
    protected RelativeLayout extraLayout;
    protected Button altButtonOne;
    protected Button altButtonTwo;
    protected TextView bufferPercentText;
    protected TextView bufferHintText;
    protected String danmakuEname;
    protected String danmakuProgramId;
    protected boolean danmakuEnabled;
    protected String chatRoomId;
    protected ScreenInfo screenInfo;
    protected DimensHelper screenHelper;
    protected Animation slideInAnimation;
    protected Animation slideOutAnimation;
    protected Animation fadeOutAnimation;
    protected Animation fadeInAnimation;
    protected Drawable iconDrawableOne;
    protected Drawable iconDrawableTwo;
    protected Drawable iconDrawableThree;
    protected Drawable iconDrawableFour;
    protected int colorNormal;
    protected int colorSelected;
    protected View controlPanelView;
    protected ImageView pausePicView;
    protected boolean controlPanelShown = false;
    protected RelativeLayout sidePanelLayout;
    protected TextView controlSubtitleText;
    protected TextView controlTitleText;
    protected Drawable volumeMuteDrawable;
    protected Drawable volumeOnDrawable;
    protected PlayModel vodModel;
    protected PlayLiveModel liveModel;
    protected SportsLiveProgram sportsProgram;
    protected GeneralLiveProgram generalProgram;

    protected final int requestCodeA = 101;
    protected final int requestCodeB = 102;
    protected final int requestCodeC = 103;
    protected final int requestCodeD = 104;
    protected final int requestCodeE = 189;

    /**
     * The callback objects get this fragment at field initialisation, and bindPlayerListeners
     * attaches them to the player view.
     */
    OnStartPrepareListener playerEventListener = new PlayerEventCallback(this);
    OnSetMediaProgressListener progressListener = new ProgressCallback(this);
    BaseLetvPlayView.OnPeculiarErrorListener errorListener = new PlayerErrorCallback(this);
    /**
     * Points at this fragment's onFocusChange, which casts its view to Button.
     */
    View.OnFocusChangeListener focusChangeListener = this;
    OnHandlerScreenListener sizeListener = new VideoSizeCallback(this);

    // 按键防抖使用的时间戳
    long keyDownTime = 0;
    /**
     * The last* fields hold the time of the last accepted press. A press counts only when its time
     * minus that value reaches the window (500 ms for Menu, 2000 ms for media and channel keys).
     * Menu downs at 10000, 10300 and 10600 ms: the first and third are accepted, and the second is
     * swallowed since 300 < 500.
     */
    long lastUpMediaKeyTime = 0;
    long lastUpMenuKeyTime = 0;
    long lastDownChannelKeyTime = 0;
    long lastDownMediaKeyTime = 0;
    long lastDownMenuKeyTime = 0;
    long keyUpTime = 0;
    long upMediaKeyTime = 0;
    long upMenuKeyTime = 0;
    long downChannelKeyTime = 0;
    long downMediaKeyTime = 0;
    long downMenuKeyTime = 0;

    /**
     * Runnables posted on uiHandler to hide the two volume panels and the play controller after a
     * delay.
     */
    protected Runnable hideVolumeTask = new HideVolumeTask(this);
    protected Runnable hideSecondVolumeTask = new HideSecondVolumeTask(this);
    protected Runnable hideControllerTask = new HideControllerTask(this);

    /**
     * Registered in onStart and unregistered in onStop, for the actions listed there.
     */
    private final BroadcastReceiver headsetReceiver = new PlayStateReceiver(this);

    /**
     * Finds the controller, menu, buffer and volume widgets inside rootView and attaches this
     * fragment as their listener. rootView must already exist, since every lookup goes through it.
     * The inflater and view parameters are not read.
     */
    protected void initViews(LayoutInflater inflater, View view) {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        headerText = (TextView) rootView.findViewById(ViewIds.header_text);
        headerText.setTypeface(typeface);
        pausePicView = (ImageView) rootView.findViewById(ViewIds.pause_pic);
        controlPanelView = rootView.findViewById(ViewIds.control_panel);
        controlSubtitleText = (TextView) rootView.findViewById(ViewIds.control_subtitle);
        controlTitleText = (TextView) rootView.findViewById(ViewIds.control_title);
        upButton = (Button) rootView.findViewById(ViewIds.up_button);
        upButton.setOnClickListener(new UpButtonClickListener(this));
        downButton = (Button) rootView.findViewById(ViewIds.down_button);
        downButton.setOnClickListener(new DownButtonClickListener(this));
        upButton.setOnFocusChangeListener(this);
        downButton.setOnFocusChangeListener(this);
        // Button colours for the focused and unfocused states; onFocusChange applies them to the
        // up and down buttons.
        focusColor = getActivity().getResources().getColor(PlayListDelayedRefresh.button_focused);
        unfocusColor = getActivity().getResources().getColor(PlayListDelayedRefresh.button_normal);
        controlLayout = (LinearLayout) rootView.findViewById(ViewIds.control_layout);
        progressSeekBar = (SeekBar) rootView.findViewById(ViewIds.progress_seekbar);
        progressSeekBar.setOnSeekBarChangeListener(this);
        elapsedText = (TextView) rootView.findViewById(ViewIds.elapsed_text);
        leftMarkerText = (TextView) rootView.findViewById(ViewIds.left_marker_text);
        progressMarker = (TextView) rootView.findViewById(ViewIds.progress_marker);
        // Starts hidden; updateProgressMarker shows it only once progress passes 100.
        progressMarker.setVisibility(View.GONE);
        durationText = (TextView) rootView.findViewById(ViewIds.duration_text);
        titleMarquee = (TextView) rootView.findViewById(ViewIds.title_marquee);// 设置滚动
        // Selection starts the title's marquee scrolling.
        titleMarquee.setSelected(true);
        menuView = (MenuView) rootView.findViewById(ViewIds.menu_view);
        menuView.setSelectedBackground(ResDrawable.menu_item_bg);
        menuView.setBannerResource(ResDrawable.menu_focus_bg);
        // The menu reports its choices through this fragment's MenuCallback methods. Since it is
        // not focusable, keys reach handleKeyDown first, which forwards them to menuView.onKeyDown
        // while the menu is shown.
        menuView.setListener(this);
        menuView.setFocusable(false);
        bufferView = rootView.findViewById(ViewIds.buffer_view);
        bufferPercentText = (TextView) rootView.findViewById(ViewIds.buffer_percent_text);
        bufferHintText = (TextView) rootView.findViewById(ViewIds.buffer_hint_text);
        volumePanelLeft = (RelativeLayout) rootView.findViewById(ViewIds.volume_panel_left);
        volumeTextLeft = (TextView) rootView.findViewById(ViewIds.volume_text_left);
        // The light typeface is applied to the volume numbers only on OTHER, C1 and C1S devices.
        DeviceType otherType = DeviceUtils.getDeviceType();
        if (otherType == DeviceType.DEVICE_OTHER || otherType == DeviceType.DEVICE_C1
                || otherType == DeviceType.DEVICE_C1S) {
            volumeTextLeft.setTypeface(typeface);
        }
        volumeSeekLeft = (SeekBar) rootView.findViewById(ViewIds.volume_seek_left);
        volumeIconLeft = (ImageView) rootView.findViewById(ViewIds.volume_icon_left);
        volumeLabelLeft = (TextView) rootView.findViewById(ViewIds.volume_label_left);
        volumeLabelRight = (TextView) rootView.findViewById(ViewIds.volume_label_right);
        playPauseIconLeft = (ImageView) rootView.findViewById(ViewIds.play_pause_icon_left);

        volumePanelRight = rootView.findViewById(ViewIds.volume_panel_right);
        volumeTextRight = (TextView) rootView.findViewById(ViewIds.volume_text_right);
        if (otherType == DeviceType.DEVICE_OTHER || otherType == DeviceType.DEVICE_C1
                || otherType == DeviceType.DEVICE_C1S) {
            volumeTextRight.setTypeface(typeface);
        }
        volumeSeekRight = (SeekBar) rootView.findViewById(ViewIds.volume_seek_right);
        volumeIconRight = (ImageView) rootView.findViewById(ViewIds.volume_icon_right);

        playLabelLeft = (TextView) rootView.findViewById(ViewIds.play_label_left);
        playLabelRight = (TextView) rootView.findViewById(ViewIds.play_label_right);
        extraTextRight = (TextView) rootView.findViewById(ViewIds.extra_text_right);
        extraTextLeft = (TextView) rootView.findViewById(ViewIds.extra_text_left);
        playPauseIconRight = (ImageView) rootView.findViewById(ViewIds.play_pause_icon_right);

        controlBarLayout = (RelativeLayout) rootView.findViewById(ViewIds.control_bar_layout);
        qrContainer = (LinearLayout) rootView.findViewById(ViewIds.qr_container);
        qrImage = (ImageView) rootView.findViewById(ViewIds.qr_image);
        playStateIcon = (ImageView) rootView.findViewById(ViewIds.play_state_icon);
        speedLabel = (TextView) rootView.findViewById(ViewIds.speed_text);
    }

    /**
     * Fills one menu column with stream names. The list elements are cast by the fragment's type:
     * PlayFrag and PlayFragForVideoTopics take StreamCode, and PlayLiveFrag takes
     * CodeInfo.HaveStream. A null or empty list adds no column at all, which shifts every later
     * column index.
     */
    private void addStreamMenuItems(BasePlayFrag frag, ArrayList streamCodeList, ArrayList<String> menuItemData,
            MenuItem menuItemTitle) {
        logger.debug("kwentest12:" + frag + "=" + streamCodeList + "=" + menuItemData + "=" + menuItemTitle);
        // Names are added in list order, so row i of the stream column is element i of the list;
        // applyStreamName and checkStreamAllowed count on that order.
        if (streamCodeList != null && streamCodeList.size() > 0) {
            int mSize = streamCodeList.size();
            String itemNames = "";
            for (int i = 0; i < mSize; i++) {
                if (frag instanceof PlayFrag) {
                    final String name = ((StreamCode) streamCodeList.get(i)).getName();
                    if (((StreamCode) streamCodeList.get(i)).getIfCharge().equals("1")) {
                        itemNames = name;
                    } else {
                        itemNames = name;
                    }

                } else if (frag instanceof PlayLiveFrag) {
                    itemNames = ((CodeInfo.HaveStream) streamCodeList.get(i)).getName();
                } else if (frag instanceof PlayFragForVideoTopics) {
                    itemNames = ((StreamCode) streamCodeList.get(i)).getName();
                }
                menuItemData.add(itemNames);
            }
            menuItemTitle.setValues(menuItemData);
            menuDataList.add(menuItemTitle);
        }
    }

    /**
     * 第三列菜单数据
     */
    private void addSecondMenuData() {
        // The icon is decoded only while the fragment is attached, since getResources() needs
        // that. When detached, the column still gets its values, with no icon.
        MenuItem menuItemTitleThree = new MenuItem();
        if (isAdded()) {
            menuItemTitleThree.setIcon(BitmapFactory.decodeResource(getResources(), menuIconIds[2]));
        }

        ArrayList<String> menuValues = new ArrayList<String>();

        // Each entry of the static array becomes one row, in the array's order.
        for (int i = 0; i < menuItemsSecond.length; i++) {
            menuValues.add(menuItemsSecond[i]);
        }

        menuItemTitleThree.setValues(menuValues);
        menuDataList.add(menuItemTitleThree);
    }

    /**
     * 第二列菜单数据
     */
    private void addFirstMenuData() {
        // Same pattern as the other columns: the icon only when attached, then one row per entry
        // of menuItemsFirst.
        MenuItem menuItemTitleTwo = new MenuItem();
        if (isAdded()) {
            menuItemTitleTwo.setIcon(BitmapFactory.decodeResource(getResources(), menuIconIds[1]));
        }

        ArrayList<String> menuValues = new ArrayList<String>();

        for (int i = 0; i < menuItemsFirst.length; i++) {
            menuValues.add(menuItemsFirst[i]);
        }
        menuItemTitleTwo.setValues(menuValues);
        menuDataList.add(menuItemTitleTwo);
    }

    /** 跳过片头片尾菜单数据 */
    private void addThirdMenuData() {
        // Skip-intro column; initMenuData adds it first, so when it exists every other column
        // moves one index to the right.
        MenuItem menuItemTitleOne = new MenuItem();
        if (isAdded()) {
            menuItemTitleOne.setIcon(BitmapFactory.decodeResource(getResources(), ResDrawable.ic_menu_skip));
        }

        ArrayList<String> menuValues = new ArrayList<String>();

        for (int i = 0; i < menuItemsThird.length; i++) {
            menuValues.add(menuItemsThird[i]);
        }
        menuItemTitleOne.setValues(menuValues);

        menuDataList.add(menuItemTitleOne);
    }

    /**
     * Static forwarders so helper classes in this package can reach the private menu builders.
     */
    static void addFirstMenuDataOf(BasePlayFrag frag) {
        frag.addFirstMenuData();
    }

    static void addSecondMenuDataOf(BasePlayFrag frag) {
        frag.addSecondMenuData();
    }

    /**
     * Two rows, on first and off second, so row 0 means switch danmaku on, which is exactly what
     * onMenuItemClicked tests.
     */
    static void addDanmakuMenuData(BasePlayFrag frag) {
        MenuItem danmakuMenu = new MenuItem();
        if (frag.isAdded()) {
            frag.logger.debug("addMenuDataDanmaku");
            danmakuMenu.setIcon(BitmapFactory.decodeResource(frag.getResources(), frag.menuIconIds[4]));
        }
        ArrayList<String> items = new ArrayList<String>();
        items.add(frag.getResources().getString(ResString.danmaku_on));
        items.add(frag.getResources().getString(ResString.danmaku_off));
        danmakuMenu.setValues(items);
        frag.menuDataList.add(danmakuMenu);
    }

    /**
     * Replaces any pending message 1 with one due 10000 ms from now, so each key press while the
     * menu is shown (see dispatchKeyEvent) pushes the delay back. cancelAutoHide removes it.
     */
    private void resetControllerTimer() {
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * Closes the menu without animation, then adds the bug report fragment on top; onStop removes
     * that fragment again by class name.
     */
    private void showBugSubmit() {
        hideMenu(false);
        FragmentNavigator.addFragment(activity, ViewIds.fragment_container, new BugSubmitFragActivity(), true);
    }

    static void showBugSubmitOf(BasePlayFrag frag) {
        frag.showBugSubmit();
    }

    /**
     * 暂停图显示时关闭缓冲提示并返回true，否则显示缓冲提示
     */
    private boolean handleBufferState() {
        // onNeedBuffer and both onBufferUpdating methods continue only when this returns false, so
        // a shown pause picture stops any buffer UI.
        if (isPausePicShown()) {
            dismissBuffer();
            return true;
        } else if (!isBufferShown()) {
            showBuffer();
        }
        return false;
    }

    /**
     * The hook runs at once, and the menu itself is shown later by ShowMenuTask from menuView's
     * message queue.
     */
    protected void showMenuView() {
        onBeforeMenuShow();
        menuView.post(new ShowMenuTask(this));
    }

    static void showMenuViewOf(BasePlayFrag frag) {
        frag.showMenuView();
    }

    /**
     * Moves the music volume by one step of maxVolume / divisor and snaps it to a whole step, with
     * 0 moving no step but still snapping. With max 100 and divisor 10 the step is 10, so 47 gives
     * step rint(4.7)=5; up sets 60, down 40, and 0 sets 50. The result is kept within 0..max,
     * written without system UI, and shown on the right widgets when isSecond is true or on the
     * left ones otherwise.
     */
    private int adjustVolume(int direction, boolean isSecond, double divisor) {
        // 读取当前音量
        int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        double gap = maxVolume / divisor;
        int tmpNum = (int) Math.rint(nowVolume / gap);
        if (direction > 0) { // 音量增大
            tmpNum++;
            nowVolume = (int) Math.rint(tmpNum * gap);
        } else if (direction < 0) {// 音量减小
            tmpNum--;
            nowVolume = (int) Math.rint(tmpNum * gap);
        } else {
            nowVolume = (int) Math.rint(tmpNum * gap);
        }
        // A step count rounded up past the top (e.g. 15 of 15 plus one) would exceed the device
        // maximum, so it is capped here.
        if (nowVolume > maxVolume) {
            nowVolume = maxVolume;
        }

        if (nowVolume < 0) {
            nowVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nowVolume, 0);
        if (isSecond) {
            if (nowVolume == 0) {
                volumeIconRight.setImageDrawable(volumeMuteDrawable);
            } else {
                volumeIconRight.setImageDrawable(volumeOnDrawable);
            }
            volumeTextRight.setText("" + nowVolume);
            volumeSeekRight.setProgress(nowVolume);
        } else {
            if (nowVolume == 0) {
                volumeIconLeft.setImageDrawable(volumeMuteDrawable);
            } else {
                volumeIconLeft.setImageDrawable(volumeOnDrawable);
            }
            volumeTextLeft.setText("" + nowVolume);
            volumeSeekLeft.setProgress(nowVolume);
        }
        return nowVolume;
    }

    /**
     * Places the marker at targetX minus progressMarkerOffset and clamps it. It is shown only when
     * progress is above 100 and targetX is not -1; otherwise it is hidden. Both inner branches
     * clamp the margin, and the first one also makes a hidden marker visible.
     */
    private void updateProgressMarker(float targetX, int progress) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressMarker.getLayoutParams();
        layoutParams.leftMargin = (int) (targetX - progressMarkerOffset);
        logger.debug("kwentest:progress=" + progress + "=" + targetX);
        if (progress > 100 && targetX != -1) {
            if (progress > 100 && progressMarker.getVisibility() == View.GONE) {
                clampMarkerMargin(layoutParams);

                progressMarker.setVisibility(View.VISIBLE);
            } else {
                clampMarkerMargin(layoutParams);
            }
        } else {
            progressMarker.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the marker's left margin inside the bar area. A margin below volumeMarkerMinMargin is
     * pinned to that minimum, e.g. 80 becomes 120 when the minimum is 120. Past seekbarWidth -
     * volumeMarkerMaxOffset the left marker text is hidden, and otherwise it is visible.
     */
    private void clampMarkerMargin(RelativeLayout.LayoutParams layoutParams) {
        int seekbarWidth = progressSeekBar.getWidth();
        if (layoutParams.leftMargin < volumeMarkerMinMargin) {
            if (leftMarkerText.getVisibility() == View.GONE) {
                leftMarkerText.setVisibility(View.VISIBLE);
            }
            layoutParams.leftMargin = volumeMarkerMinMargin;
        } else if (layoutParams.leftMargin > seekbarWidth - volumeMarkerMaxOffset) {
            leftMarkerText.setVisibility(View.GONE);
        } else {
            if (leftMarkerText.getVisibility() == View.GONE) {
                leftMarkerText.setVisibility(View.VISIBLE);
            }
        }
        progressMarker.setLayoutParams(layoutParams);
    }

    static void setDecodeModeOf(BasePlayFrag frag, int index) {
        frag.setDecodeMode(index);
    }

    /**
     * Does nothing before onActivityCreated has set activity.
     */
    static void showLongToast(BasePlayFrag frag, String text) {
        if (frag.activity != null) {
            ToastUtils.makeStringText(frag.activity, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends message 9 with the ename and programId in its Bundle; since it goes through the
     * handler, it can be called from any thread that holds the fragment.
     */
    static void postDanmakuQrCode(BasePlayFrag frag, String ename, String programId) {
        Message message = frag.messageHandler.obtainMessage(9);
        Bundle bundle = new Bundle();
        bundle.putString("ename", ename);
        bundle.putString("programId", programId);
        message.setData(bundle);
        frag.messageHandler.sendMessage(message);
    }

    /**
     * 当前码流不是可选码流中的最后一个时，切换码流
     */
    static void checkStreamSwitch(BasePlayFrag frag, boolean isLive) {
        ArrayList<String> streams;
        // The stream column is index 1 when the skip-intro column exists and index 0 otherwise,
        // matching the order initMenuData builds.
        if (frag.menuDataList != null && frag.menuDataList.size() > 0) {
            MenuItem streamMenu;
            if (frag.hasHeadTimeMenu) {
                streamMenu = frag.menuDataList.get(1);
            } else {
                streamMenu = frag.menuDataList.get(0);
            }
            if (streamMenu != null) {
                streams = streamMenu.getValues();
            } else {
                streams = null;
            }
        } else {
            streams = null;
        }
        // A switch is only considered when the stream column has at least two rows.
        if (streams != null && streams.size() > 1) {
            String streamName;
            if (isLive) {
                if (frag.liveModel != null) {
                    streamName = frag.liveModel.getStreamName();
                } else {
                    streamName = "";
                }
            } else if (frag.vodModel != null) {
                streamName = frag.vodModel.getStreamName();
            } else {
                streamName = "";
            }
            ArrayList<StreamInfo> options = ForStreamSelectFrag.buildStreamList(streams);
            frag.logger.debug("bufftertime:" + options);
            if (options != null && options.size() > 0) {
                String lastName = options.get(options.size() - 1).getName();
                // No switch when the current stream already equals the name of the last option, or
                // when either name is null. With options A, B, C and current C it returns here,
                // while current A posts StreamSwitchTask.
                if (lastName == null || streamName == null || streamName.equals(lastName)) {
                    return;
                }
            }
            frag.messageHandler.post(new StreamSwitchTask(frag, options, streamName));
        }
    }

    /**
     * Returns 0 so a caller can use the reset as a value.
     */
    static int resetRetryCount(BasePlayFrag frag) {
        frag.streamRetryCount = 0;
        return 0;
    }

    /**
     * 每500毫秒检查一次播放位置，位置长时间不变时显示缓冲提示
     */
    static void checkPlaybackStall(BasePlayFrag frag) {
        // Each tick compares the position in whole seconds with the previous tick. The sixth tick
        // in a row on the same second (about 3 s) shows the buffer if it is hidden and restarts
        // the count at 0. The next equal ticks call showBuffer again, which refreshes the
        // percentage text, and any change of second hides the buffer.
        int second = frag.playView.getCurrentPosition() / 1000;
        if (second == frag.lastPlaySecond) {
            frag.stallCount++;
            if (frag.stallCount == 6 && frag.bufferView != null && !frag.isBufferShown()) {
                frag.showBuffer();
            }
            if (frag.stallCount == 6) {
                frag.stallCount = 0;
            }
            if (frag.bufferView != null && frag.isBufferShown() && frag.stallCount != 0) {
                frag.showBuffer();
            }
        } else {
            frag.stallCount = 0;
            if (frag.bufferView != null && frag.isBufferShown()) {
                frag.dismissBuffer();
            }
        }
        frag.lastPlaySecond = second;
        // Only the on-demand screen runs logHomeKeyAgain on each tick.
        if (frag instanceof PlayFrag) {
            // The video screen's trial check runs on each tick of this timer.
            frag.logHomeKeyAgain();
        }
        // Removing before sending keeps one pending tick at most, even if postSpeedTimer starts
        // the loop again while it runs.
        frag.messageHandler.removeMessages(300);
        frag.messageHandler.sendEmptyMessageDelayed(300, 500);
    }

    /**
     * 计算缓冲百分比
     */
    protected final int nextBufferPercent() {
        // On dual-core devices the base grows by 0 to 9 on each call and the result is capped at
        // 99, e.g. 10, then 17, then 25. Other devices get a random 0 to 14, where values under 10
        // get 5 added, so the result lies in 5 to 14.
        int percent = 99;
        Random random = new Random();
        if (DeviceUtils.isDualCore()) {
            bufferPercentBase = bufferPercentBase + random.nextInt(10);
            percent = bufferPercentBase < 99 ? bufferPercentBase : 99;
        } else {
            percent = random.nextInt(15);
            if (percent < 10) {
                percent = percent + 5;
            }
        }
        return percent;
    }

    public final void syncProgressBar() {
        // Uses the player position in milliseconds, the same unit onSeekBarProgress divides by
        // getDuration.
        logger.debug("play43:setProgress=" + playView.getCurrentPosition());
        if (progressSeekBar != null && playView != null) {
            progressSeekBar.setProgress(playView.getCurrentPosition());
        }
    }

    private void applyStreamSelection(int streamCode) {
        // Keys are suppressed until StreamSelectTask runs one second later or a menu callback
        // clears the flag, and the chosen row is stored as the help index.
        suppressKeys = true;
        if (menuView != null) {
            menuView.postDelayed(new StreamSelectTask(this), 1000);
        }
        LetvApp.setHelpIndex(streamCode);
    }

    /**
     * Rejects a row whose text is "4k" (any case) on a device without 4K support, with a toast.
     * Rows outside the stream list pass, and the stream column is found the same way as in
     * applyStreamName.
     */
    private boolean checkStreamAllowed(int streamCode) {
        ArrayList<String> streamList;
        if (hasHeadTimeMenu) {
            streamList = menuDataList.get(1).getValues();
        } else {
            streamList = menuDataList.get(0).getValues();
        }

        if (streamList != null) {
            if (streamCode < streamList.size()) {
                if (streamList.get(streamCode).equalsIgnoreCase("4k") && !com.letv.core.utils.DevicesUtils.isSupport4K()) {
                    ToastUtils.makeText(getActivity(), ResString.not_support_4k, Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
            }
        }
        return true;
    }

    private void setDecodeMode(int index) {
        // setKeep(true) comes first so the chosen mode is retained; only rows 0 to 2 call adjust,
        // and other rows only set the keep flag.
        playView.setKeep(true);
        switch (index) {
        case 0:
            playView.adjust(0);
            break;
        case 1:
            playView.adjust(1);
            break;
        case 2:
            playView.adjust(2);
            break;
        }
    }

    private void showToast(int resId) {
        // The first call creates the toast and later calls only change its text, so quick repeats
        // replace the tip on screen.
        if (toast == null && getActivity() != null) {
            toast = ToastUtils.makeText(getActivity(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    /**
     * Finds the row of streamName in the stream column and stores it as the stream index, or 0
     * when it is missing, null or empty. With rows "SD" and "HD", "HD" gives 1 and "4K" gives 0.
     * The index is then written into menuStatusArray at the stream column.
     */
    private void applyStreamName(String streamName) {
        boolean streamFound = false;
        int index = 0;

        if (menuDataList != null && menuDataList.size() > 0 && streamName != null && !streamName.equals("")) {
            ArrayList<String> streams;
            if (hasHeadTimeMenu) {
                streams = menuDataList.get(1).getValues();
            } else {
                streams = menuDataList.get(0).getValues();
            }

            if (streams != null) {
                for (String stream : streams) {

                    if (streamName.equals(stream)) {
                        streamFound = true;
                        break;
                    }
                    index++;
                }
            }
        }
        LetvApp.setStreamIndex(!streamFound ? 0 : index);

        if (menuStatusArray != null && menuStatusArray.length > 0) {
            if (hasHeadTimeMenu) {
                menuStatusArray[1] = LetvApp.getStreamIndex();
            } else {
                menuStatusArray[0] = LetvApp.getStreamIndex();
            }
        }

    }

    private void sendDelayedMessage(int column, int row) {
        // Any earlier pending -12 is removed, so only the last selection within 2000 ms is
        // delivered, with the column in arg1 and the row in obj.
        Message m = messageHandler.obtainMessage();
        messageHandler.removeMessages(-12);
        m.obj = row;
        m.arg1 = column;
        m.what = -12;
        messageHandler.sendMessageDelayed(m, 2000);
    }

    protected final void postBackgroundTask() {
        // Hands BackgroundReportTask to TaskRunner.execute.
        TaskRunner.execute(new BackgroundReportTask(this));
    }

    protected final void cancelAutoHide() {
        messageHandler.removeMessages(1);
    }

    /**
     * Removes every occurrence of the resource prefix, and null or empty input becomes "". If the
     * prefix were "X", "X720" would come back as "720".
     */
    protected static String stripPrefix(String nameStr) {
        if (nameStr != null && !"".equals(nameStr)) {
            if (nameStr.contains(prefixToStrip)) {
                nameStr = nameStr.replace(prefixToStrip, "");
            }
        } else {
            nameStr = "";
        }
        return nameStr;
    }

    protected static boolean isConfirmKey(int keyCode) {
        // True for Stop, Enter, key code 221 and F.
        return (keyCode == KeyEvent.KEYCODE_MEDIA_STOP)
                || (keyCode == KeyEvent.KEYCODE_ENTER)
                || (keyCode == 221)
                || (keyCode == KeyEvent.KEYCODE_F);
    }

    protected final void showPausePic() {
        // Alpha goes back to 1 since onPause and handleBackKey dim the picture to 0.7.
        pausePicView.setAlpha(1f);
        Drawable ldrw = getResources().getDrawable(ResDrawable.ic_play);
        pausePicView.setImageDrawable(ldrw);
        pausePicView.setVisibility(View.VISIBLE);
    }

    protected final void hidePausePic() {
        if (pausePicView != null && pausePicView.getVisibility() == View.VISIBLE) {
            pausePicView.setVisibility(View.GONE);
        }
    }

    protected final void hideControlPanel() {
        // Hides the panel, its buttons and the pause picture together, and clears
        // controlPanelShown, which makes the arrow keys go back to the directional hooks.
        if (controlPanelView != null && controlPanelView.getVisibility() == View.VISIBLE) {
            controlPanelShown = false;
            controlPanelView.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            controlSubtitleText.setVisibility(View.GONE);
            controlTitleText.setVisibility(View.GONE);
            upButton.setVisibility(View.GONE);
            pausePicView.setVisibility(View.GONE);
            downButton.setVisibility(View.GONE);
        }
    }

    protected final void showControlPanel(Boolean show) {
        // Needs vodModel for the title. The up button takes focus so the arrow keys move between
        // the two buttons, and a 30-character name shows as its first 21 characters plus "...".
        if (show) {
            controlPanelShown = true;
            controlPanelView.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            controlSubtitleText.setVisibility(View.VISIBLE);
            controlTitleText.setVisibility(View.VISIBLE);
            upButton.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.VISIBLE);
            upButton.requestFocus();
            StringBuffer buffer = new StringBuffer();
            buffer.append(vodModel.getVideoName());
            // 名称超过21个字符时截断
            String name = buffer.length() > 21 ? buffer.substring(0, 21) + "..." : buffer.toString();
            controlTitleText.setText(name);
        }
    }

    protected final void hideArrowAnimation() {
        // Since toggleArrowAnimation flips the state, hiding a visible arrow stops an animation
        // that is running.
        if (arrowContainer != null && arrowContainer.getVisibility() == View.VISIBLE) {
            arrowContainer.setVisibility(View.GONE);
            toggleArrowAnimation();
        }
    }

    protected final void toggleArrowAnimation() {
        // Starts the arrow's frame animation when it is stopped and stops it when it is running; a
        // missing view or background is ignored.
        View arrowView = arrowContainer.findViewById(ViewIds.arrow_view);
        if (arrowView != null) {
            AnimationDrawable arrowAnim = (AnimationDrawable) arrowView.getBackground();
            if (arrowAnim != null) {
                if (arrowAnim.isRunning()) {
                    logger.info("停止箭头的动画");
                    arrowAnim.stop();
                } else {
                    logger.info("开始箭头的动画");
                    arrowAnim.start();
                }
            }
        }
    }

    protected final void hideBottomBar() {
        if (bottomBarView != null && bottomBarView.getVisibility() == View.VISIBLE) {
            bottomBarView.setVisibility(View.GONE);
        }
    }

    public final void showVolumeBar(boolean autoHide) {
        // Only on C1-family devices. It sets the bar's maximum to the stream maximum, then calls
        // adjustVolume with direction 0 to snap the current volume and refresh icon, number and
        // bar. With autoHide, the panel hides 8000 ms later, and any earlier hide is cancelled
        // first.
        if (isSpecialDevice()) {
            if (volumePanelLeft != null) {
                if (playView.isPlaying()) {
                    playPauseIconLeft.setImageDrawable(pauseDrawable);
                } else {
                    playPauseIconLeft.setImageDrawable(playDrawable);
                }
                // 读取当前音量
                int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                if (nowVolume == 0) {
                    volumeIconLeft.setImageDrawable(volumeMuteDrawable);
                } else {
                    volumeIconLeft.setImageDrawable(volumeOnDrawable);
                }
                volumeSeekLeft.setMax(maxVolume);
                if (deviceTypeCache == DeviceType.DEVICE_OTHER) {
                    adjustVolume(0, false, 10.0);
                } else {
                    adjustVolume(0, false, 15.0);
                }

                volumePanelLeft.setVisibility(View.VISIBLE);
                uiHandler.removeCallbacks(hideVolumeTask);
                if (autoHide) {
                    uiHandler.postDelayed(hideVolumeTask, 8000);
                }
            }
        }
    }

    public final void showSecondVolumeBar(boolean autoHide) {
        // Same as showVolumeBar, but for the right panel, and the divisor is chosen from a fresh
        // device type lookup.
        if (isSpecialDevice()) {
            if (volumePanelLeft != null) {
                if (playView.isPlaying()) {
                    playPauseIconRight.setImageDrawable(pauseDrawable);
                } else {
                    playPauseIconRight.setImageDrawable(playDrawable);
                }
                // 读取当前音量
                int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                if (nowVolume == 0) {
                    volumeIconRight.setImageDrawable(volumeMuteDrawable);
                } else {
                    volumeIconRight.setImageDrawable(volumeOnDrawable);
                }
                volumeSeekRight.setMax(maxVolume);

                if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
                    adjustVolume(0, true, 10.0);
                } else {
                    adjustVolume(0, true, 15.0);
                }
                volumePanelRight.setVisibility(View.VISIBLE);
                uiHandler.removeCallbacks(hideSecondVolumeTask);
                if (autoHide) {
                    uiHandler.postDelayed(hideSecondVolumeTask, 8000);
                }
            }
        }
    }

    public void playNext() {
        // Pauses and releases the keep setting, then drops menuStatusArray so the next
        // initMenuData builds the default selection again.
        pausePlayback();
        playView.setKeep(false);
        logger.error("playNext");
        menuStatusArray = null;
    }

    protected void hidePausePicIfShown() {
        if (rootView != null && isPausePicShown()) {
            hidePausePic();
        }
    }

    protected boolean isPausePicShown() {
        // Looks the view up on each call, so rootView must not be null.
        View pausePic = rootView.findViewById(ViewIds.pause_pic);
        return pausePic.getVisibility() == View.VISIBLE;
    }

    protected boolean isBufferShown() {
        return rootView.findViewById(ViewIds.buffer_view).getVisibility() == View.VISIBLE;
    }

    protected void showPausePicIfShown() {
        if (rootView != null && isPausePicShown()) {
            showPausePic();
        }
    }

    protected final void showMenu() {
        // Does nothing in locked mode; the listener is set again on each show before the animation
        // starts.
        if (!isLockedMode()) {
            slideInAnimation.setAnimationListener(new MenuShowAnimationListener(this));
            menuView.setVisibility(View.VISIBLE);
            menuView.startAnimation(slideInAnimation);
        }
    }

    protected final void hideMenu(boolean animate) {
        // The hook runs first. Then the stored selection is pushed back into the wheel, so
        // reopening shows the last applied rows and not rows only scrolled to. An exception there
        // is logged and the menu still hides.
        onMenuHide();
        try {
            String status = "";
            if (menuStatusArray != null) {
                for (int i = 0; i < menuStatusArray.length; i++) {
                    status = status + menuStatusArray[i] + ",";
                }
            }
            logger.info("trov--hideMenu--menuStatusArray = " + status);
            menuView.setValues(menuStatusArray);
        } catch (Exception e) {
            logger.error("MenuView_Recovery:" + e.toString());
        }
        menuView.setVisibility(View.GONE);
        if (animate) {
            menuView.startAnimation(slideOutAnimation);
        }
    }

    /**
     * 关闭音量面板上的控件
     */
    public final void hideVolumePanel() {
        if (isSpecialDevice()) {
            if (volumePanelLeft != null) {
                volumePanelLeft.setVisibility(View.GONE);
            }
        }
    }

    public final void hideSecondVolumePanel() {
        if (isSpecialDevice()) {
            if (volumePanelRight == null) {
                volumePanelRight = rootView.findViewById(ViewIds.volume_panel_right);
            }
            volumePanelRight.setVisibility(View.GONE);
        }
    }

    public final boolean isVolumePanelShown() {
        return (volumePanelLeft != null) && (volumePanelLeft.getVisibility() == View.VISIBLE);
    }

    public final boolean isSecondVolumePanelShown() {
        return (volumePanelRight != null) && (volumePanelRight.getVisibility() == View.VISIBLE);
    }

    /**
     * Toggles the menu. Opening hides the controller, dims the pause picture or buffer to 0.7 and
     * schedules the 10 s message 1. Closing restores full alpha and cancels that message, and the
     * method always returns true.
     */
    protected boolean handleBackKey() {
        playView.setFocusable(false);
        if (isMenuShown()) {
            if (isPausePicShown()) {
                pausePicView.setAlpha(1f);
            } else if (isBufferShown()) {
                bufferView.setAlpha(1f);
            }
            hideMenu(true);
            cancelAutoHide();
        } else {
            if (rootView != null && isPlayControllerShown()) {
                hidePlayController();
            }

            if (isPausePicShown()) {
                pausePicView.setAlpha(0.7f);
            } else if (isBufferShown()) {
                bufferView.setAlpha(0.7f);
            }
            showMenu();
            resetControllerTimer();

        }
        return true;

    }

    protected final void hidePlayController() {
        // Also cancels the speed query scheduled under speedTag.
        uiHandler.removeCallbacks(hideControllerTask);
        speedShown = false;
        rootView.findViewById(ViewIds.play_controller).setVisibility(View.GONE);
        DelayedTaskScheduler.getInstance().cancel(speedTag);
    }

    protected final void hidePlayControllerNow() {
        hidePlayController();
    }

    protected final void showPlayController() {
        // Each show schedules the speed query and sets the 5000 ms auto-hide, replacing any
        // pending hide.
        logger.debug("showPlayController--------------------------");
        // 每一次显示播放控制器时，进行网速查询任务的调度
        DelayedTaskScheduler.getInstance().schedule(new SpeedQueryTask(this), speedIntervalMs, speedTag);
        showPlayControllerNoAutoHide();
        uiHandler.removeCallbacks(hideControllerTask);
        uiHandler.postDelayed(hideControllerTask, 5000);
    }

    protected final void showPlayControllerNoAutoHide() {
        // Cancels the pending hide, so the controller stays until hidePlayController is called.
        View controllerLayout = rootView.findViewById(ViewIds.play_controller);
        uiHandler.removeCallbacks(hideControllerTask);
        controllerLayout.setVisibility(View.VISIBLE);
        logger.error("showPlayControllerButNOAutoHide:" + playView.isPlaying());
    }

    protected final boolean isPlayControllerShown() {
        return rootView.findViewById(ViewIds.play_controller).getVisibility() == View.VISIBLE;
    }

    /**
     * Subclasses return true to lock the screen; showMenu then does nothing, and both key handlers
     * swallow the arrows, center, Enter, channel, Menu, Info and key code 257.
     */
    protected boolean isLockedMode() {
        return false;
    }

    /**
     * 判断左边或者右边的侧边面板是否打开，如果打开返回true
     */
    protected final boolean isSidePanelOpen() {
        return (leftSidePanel != null && leftSidePanel.getVisibility() == View.VISIBLE)
                || (rightSidePanel != null && rightSidePanel.getVisibility() == View.VISIBLE);
    }

    // 视频播放暂停
    protected final void pausePlayback() {
        // Clears playingFlag before pausing, so the flag matches the player.
        if (playView != null) {
            playingFlag = false;
            playView.pause();
        }
    }

    /**
     * Same steps as pausePlayback; the one-argument onBufferUpdating calls the other form and
     * onBufferUpdating(int, int) calls this one.
     */
    protected final void pausePlaybackQuiet() {
        if (playView != null) {
            playingFlag = false;
            playView.pause();
        }
    }

    protected final void resumePlayback() {
        // The buffer overlay is dismissed before starting, so it does not stay over playing video.
        if (bufferView != null && bufferView.getVisibility() == View.VISIBLE) {
            dismissBuffer();
        }

        if (playView != null) {
            playingFlag = true;
            playView.start();
        }
    }

    @Override
    public void onNeedBuffer() {
        logger.debug("onNeedBuffer   ___test____----------------!!!!!!!!    onNeedBuffer ");
        // With no pause picture shown, shows the buffer and hides the controller. Playback is
        // paused unless the device family is S50 or BaseMediaPlay.bufferSelect is set, and on
        // those the player goes on while buffering.
        if (!handleBufferState()) {
            showBuffer();
            if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
                pausePlayback();
            }

            hidePlayController();
        }
    }

    protected final boolean isMenuShown() {
        return (menuView != null && menuView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onBufferOver() {
        int videoTypeFlag = 0;
        logger.info("Player,onBufferOver");
        bufferStartTime = System.currentTimeMillis();
        dismissBuffer();

        playingFlag = true;
        hidePausePic();

        if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {

            resumePlayback();
        }
        long interval = System.currentTimeMillis() - bufferStartTime;
        String videoId = "-";
        String categoryID = "-";
        String streamCode = "-";
        String albumId = "-";
        String duration = "-";

        String codeInfo = "-";

        // 点播
        if (vodModel != null && playView != null) {
            final Integer newCategoryId = vodModel.getNewCategoryId();
            final String categoryIdText = vodModel.getCategoryId();
            albumId = vodModel.getIptvAlbumId();
            videoId = vodModel.getVrsVideoInfoId();
            final Long videoDuration = vodModel.getDuration();
            categoryID = newCategoryId != null ? newCategoryId.toString() : "-";
            streamCode = categoryIdText != null ? categoryIdText.toString() : "-";
            albumId = albumId == null ? "-" : albumId;
            videoId = videoId == null ? "-" : videoId;
            duration = videoDuration != null ? videoDuration.toString() : "-";
            codeInfo = vodModel.getStreamCode() != null ? vodModel.getStreamCode() : "-";
        }

        // 直播
        if (liveModel != null && playView != null) {
            liveModel.getLiveId();
            categoryID = liveModel.getCategoryId() != null ? liveModel.getCategoryId().toString() : "-";
            albumId = liveModel.getIptvAlbumId() != null ? liveModel.getIptvAlbumId().toString() : "-";
            codeInfo = liveModel.getStreamCode() != null ? liveModel.getStreamCode() : "-";
            if (!liveModel.isFromLetvFunctionActivity() && liveModel.getTvChannelPrograms() != null) {
                final ArrayList<TVChannelProgram> programs = liveModel.getTvChannelPrograms();
                final int index = PlayActivityHelper.getCurrentProgramIndex(programs);
                TVChannelProgram program = programs.get(index);
                if (program != null) {
                    if (program.getVideoInfoId() != null) {
                        videoId = program.getVideoInfoId().toString();
                    }
                } else {
                    videoId = "-";
                }
                videoTypeFlag = 2;
                liveModel.getCh();
            }
        }

        // When both models are set, the on-demand report with playRecordIdA is the one sent.
        if (vodModel != null && playView != null) {

            PlayStatistics.report(appContext, "block", (int) interval,
                    PlayStatistics.getNetworkType(LetvCoreApp.appContext), playRecordIdA, categoryID,
                    albumId, videoId, duration, videoTypeFlag, codeInfo, "3.0",
                    "-", streamCode);
        } else if (liveModel != null && playView != null) {

            PlayStatistics.report(appContext, "block", (int) interval,
                    PlayStatistics.getNetworkType(LetvCoreApp.appContext), playRecordIdB, categoryID,
                    albumId, videoId, duration, videoTypeFlag, codeInfo, "3.0",
                    "-", streamCode);
        }

    }

    protected void showBuffer() {
        // Alpha goes back to 1 in case the overlay was dimmed for the menu, and a fresh percentage
        // from nextBufferPercent is shown.
        bufferView.setAlpha(1f);
        logger.debug("onshowBuffer   ___test____----------------!!!!!!!!    showBuffer ");
        bufferView.setVisibility(View.VISIBLE);
        bufferPercent = nextBufferPercent();
        bufferPercentText.setText(bufferPercent + "%");
    }

    protected void dismissBuffer() {
        // Uses INVISIBLE so the overlay keeps its layout space. It resets the dual-core base to
        // 10, writes "0%" and tells the player core that buffering has ended.
        logger.debug("kwentest1:dismissBuffer");
        if (DeviceUtils.isDualCore()) {
            bufferPercentBase = 10;
        }
        if (bufferView != null) {
            bufferView.setVisibility(View.INVISIBLE);
        }
        if (bufferPercentText != null) {
            bufferPercentText.setText("0%");
        }
        if (getPlayerCore() != null) {
            getPlayerCore().setIsbuffering(false);
        }
    }

    protected final void hideBufferIfShown() {
        // Unlike dismissBuffer, this uses GONE and leaves the percentage and the player core's
        // buffering flag as they are.
        if (bufferView != null && bufferView.getVisibility() == View.VISIBLE) {
            bufferView.setVisibility(View.GONE);
        }
    }

    protected final void logHomeKey() {
        if (homeKeyFlag) {
            logger.error("getSpeed:home_powerKey:" + homeKeyFlag);
        }
    }

    /**
     * Overridable; checkPlaybackStall calls it on every tick for PlayFrag screens.
     */
    protected void logHomeKeyAgain() {
        if (homeKeyFlag) {
            logger.error("getSpeed:home_powerKey:" + homeKeyFlag);
        }
    }

    protected int getPlayType() {
        return 0;
    }

    protected void onStopTouch() {
    }

    protected final void showPlayerTip(String simpleName) {
        // Shows the tip for the live, sports or general screen, chosen by simple class name, and
        // only while the controller is visible and the fragment is attached.
        if (StringUtils.isEmpty(simpleName)) {
            return;
        }
        if (isPlayControllerShown()) {
            if (getActivity() == null) {
                return;
            }
            if (simpleName.equals("PlayLiveFrag")) {
                showToast(ResString.tip_live);
            } else if (simpleName.equals("PlaySportsFrag")) {
                showToast(ResString.tip_sports);
            } else if (simpleName.equals("PlayGeneralFrag")) {
                showToast(ResString.tip_general);
            }
        }
    }

    public boolean onSpecialKey(boolean control) {
        logger.debug("BasePlayFrag:dealUserKeyCenter()");

        // Shows the pause picture when control is true or the player is playing, and hides it
        // otherwise; always returns false.
        if (control || playView.isPlaying()) {
            showPausePic();
        } else {
            hidePausePic();
        }
        return false;
    }

    public boolean onCenterKey() {
        logger.debug("BasePlayFrag:dealUserKeyCenter()");
        boolean consumed = false;
        // While playing, the pause picture is shown except on C1-family devices, and the result is
        // false. While paused, the picture is hidden, and the result is true only when the control
        // panel is shown.
        if (playView.isPlaying()) {
            logger.debug("kwen-visable:showPausePic-dealUserKeyCenter-BasePlayLiveFrag");

            if (!isSpecialDevice()) {
                showPausePic();
            }
        } else {
            consumed = true;
            if (!controlPanelShown) {
                consumed = false;
            }
            hidePausePic();
        }
        return consumed;
    }

    protected final void showUnitView() {
        if (unitLayout != null && unitLayout.getVisibility() == View.GONE) {
            unitLayout.setVisibility(View.VISIBLE);
        }
    }

    protected final void hideUnitView() {
        if (unitLayout != null && unitLayout.getVisibility() == View.VISIBLE) {
            unitLayout.setVisibility(View.GONE);
        }
    }

    public final void resumeIfPaused() {
        // Goes through onCenterKey, so the pause picture is hidden the same way as for a center
        // press.
        if (!playView.isPlaying()) {
            onCenterKey();
        }
    }

    public final void setReadyFlag() {
        readyFlag = true;
        // A shown menu no longer auto-hides once the player is ready.
        if (isMenuShown()) {
            cancelAutoHide();
        }
    }

    public final void setResumeFlag() {
        resumeFlag = true;
    }

    public final void postStatusMessage(String msg) {
        // Any earlier pending message 4 is removed, so only the latest text is delivered.
        messageHandler.removeMessages(4);
        Message m = messageHandler.obtainMessage(4);
        m.obj = msg;
        messageHandler.sendMessage(m);
    }

    protected final void hideSidePanel() {
        if (sidePanelLayout != null && sidePanelLayout.getVisibility() == View.VISIBLE) {
            sidePanelLayout.setVisibility(View.GONE);
        }
    }

    protected final void showSidePanel() {
        if (sidePanelLayout != null && sidePanelLayout.getVisibility() != View.VISIBLE) {
            // Focus goes to the back button matching vodModel.getBackFrag() (1, 2 or 3); any other
            // value leaves focus where it is.
            if (vodModel.getBackFrag() == 1) {
                backButtonOne.requestFocus();
            } else if (vodModel.getBackFrag() == 2) {
                backButtonTwo.requestFocus();
            } else if (vodModel.getBackFrag() == 3) {
                backButtonThree.requestFocus();
            }
            sidePanelLayout.setVisibility(View.VISIBLE);
        }
    }

    protected final void postSpeedTimer() {
        // Starts the stall-check loop (message 300) at once, on dual-core devices only;
        // stopStallCheck stops it.
        if (DeviceUtils.isDualCore()) {
            messageHandler.removeMessages(300);
            messageHandler.sendEmptyMessage(300);
        }
    }

    @Override
    public final void onBufferUpdating(int bufferSpeed, int bufferPercentage) {
        logger.debug("onBufferUpdating   ___test____----------------!!!!!!!!   onBufferUpdating: " + bufferPercentage);

        // Unless the pause picture is up, pauses playback (not on S50 or with bufferSelect) and
        // shows the percentage, never below the last one shown. With 35 shown, a report of 20
        // still shows 35, while 60 shows 60 and becomes the new floor; bufferSpeed is not read.
        if (!handleBufferState()) {
            if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
                pausePlaybackQuiet();
            }
            int percent = bufferPercentage;
            if (percent < bufferPercent) {
                percent = bufferPercent;
            }
            bufferPercent = percent;
            bufferPercentText.setText(percent + "%");
        }
    }

    @Override
    public final void onHideBuffer() {
        // Only acts while the overlay is visible; it hides it and clears the player core's
        // buffering flag.
        if (bufferView != null && bufferView.getVisibility() == View.VISIBLE) {
            bufferView.setVisibility(View.INVISIBLE);
            if (getPlayerCore() != null) {
                getPlayerCore().setIsbuffering(false);
            }
        }
    }

    /**
     * Synchronized, so the flag and the player view's copy change together when the method is
     * called from more than one thread.
     */
    public final synchronized void setPausedFlag(boolean suspended) {
        pausedFlag = suspended;
        if (playView != null) {
            playView.setScreenchangeflag(suspended);
        }
    }

    protected void playWithUrl(String url) {
        // Records the built play URL, then starts the source with a head time. A positive
        // headTimeOverride wins. Otherwise the response's head time is used when it is positive
        // and head skipping is on, e.g. override 0, head 90 and skipping on gives 90, and skipping
        // off gives 0.
        if (playView != null) {
            PlayActivityHelper.recordPlayUrl(PlayerLauncher.buildUrl(url));
            int headTime = 0;
            if (BaseLetvPlayView.headSkipSupported) {
                if (headTimeOverride > 0) {
                    headTime = headTimeOverride;
                } else if (videoPlayResponse != null) {
                    logger.debug("kwen8:" + videoPlayResponse.getVideoHeadTime()
                            + "=mVideoPlayResponse.getVideoHeadTime()");

                    if (videoPlayResponse.getVideoHeadTime() > 0 && BaseMediaPlay.isOffOrOnHead()) {
                        headTime = videoPlayResponse.getVideoHeadTime();
                    }
                }
            }
            playView.setVideoPath(url, headTime);
        }
    }

    /**
     * 是否为C1系列设备
     */
    public final boolean isSpecialDevice() {
        // The device type is read once and kept for later calls.
        if (cachedDeviceType == null) {
            cachedDeviceType = DeviceUtils.getDeviceType();
        }
        return cachedDeviceType == DeviceType.DEVICE_C1 || cachedDeviceType == DeviceType.DEVICE_C1S;
    }

    protected final void stopStallCheck() {
        // Dual-core only, matching postSpeedTimer: removes the pending tick and hides a visible
        // buffer.
        if (DeviceUtils.isDualCore()) {
            messageHandler.removeMessages(300);
            if (isBufferShown()) {
                dismissBuffer();
            }
        }
    }

    public final void showVolumeUp(boolean isSecond) {
        // One step up, with 10 steps on DEVICE_OTHER and 15 elsewhere.
        if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
            adjustVolume(1, isSecond, 10.0);
        } else {
            adjustVolume(1, isSecond, 15.0);
        }
    }

    protected final void showControlBar() {
        // Shows the control bar only when it is GONE, so an INVISIBLE bar stays as it is.
        if (controlBarLayout.getVisibility() == RelativeLayout.GONE) {
            controlBarLayout.setVisibility(RelativeLayout.VISIBLE);
        }
    }

    protected final void hideControlBar() {
        if (controlBarLayout.getVisibility() == RelativeLayout.VISIBLE) {
            controlBarLayout.setVisibility(RelativeLayout.GONE);
        }
    }

    protected final void addDanmakuView() {
        // Creates the view once, full size on top of the root layout, which must be a
        // RelativeLayout, and starts it. Later calls do nothing until removeDanmakuView clears the
        // field.
        if (danmakuView == null) {
            danmakuView = new DanmakuView(activity);
            danmakuView.setFocusable(false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            danmakuView.setLayoutParams(lp);
            ((RelativeLayout) rootView).addView(danmakuView);
            danmakuView.initDanmaku();
            danmakuView.startDanmaku();
        }
    }

    protected final void removeDanmakuView() {
        // Tears down the view and clears the field so addDanmakuView can build a new one. It also
        // releases the QR view and hides the QR container.
        if (danmakuView != null) {
            danmakuView.surfaceDestroyed(null);
            ((RelativeLayout) rootView).removeView(danmakuView);
            danmakuView = null;
        }
        if (danmakuQrCodeView != null) {
            danmakuQrCodeView.release();
        }
        if ((qrContainer != null) && (qrContainer.getVisibility() == View.VISIBLE)) {
            qrContainer.setVisibility(View.GONE);
        }
    }

    protected final void scheduleQrCode() {
        // Replaces any pending message 8 with one due in 10000 ms.
        messageHandler.removeMessages(8);
        messageHandler.sendEmptyMessageDelayed(8, 10000);
    }

    protected final void cancelDanmakuMessages() {
        // Drops pending messages 8 and 7 and hides the control bar, so nothing scheduled for the
        // old danmaku state arrives later.
        messageHandler.removeMessages(8);
        messageHandler.removeMessages(7);
        hideControlBar();
    }

    protected final void closeDanmakuOnNetworkError() {
        // Only when danmaku is on: switches it off, removes the view and tells the user through a
        // long toast.
        if (danmakuEnabled) {
            logger.debug("网络异常，关闭弹幕！");
            danmakuEnabled = false;
            removeDanmakuView();
            ToastUtils.makeStringText(activity, activity.getString(ResString.danmaku_network_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    protected final void showDanmakuQrCode(String ename, String programId) {
        logger.debug("showDanmaQRCodeImg ename = " + ename + "  programId = " + programId);
        // Both the ename and the programId must be non-empty. A new programId is stored and its QR
        // code built again, while the same programId only shows the existing container again.
        if (qrContainer != null && qrImage != null && !StringUtils.isEmpty(ename)
                && !StringUtils.isEmpty(programId)) {
            if (!programId.equals(danmakuProgramId)) {
                danmakuEname = ename;
                danmakuProgramId = programId;
                DanmakuHelper.showQrCode(activity, uiHandler, qrContainer, qrImage, ename, programId);
            } else if (qrContainer != null) {
                qrContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final void joinChatRoom(final String chatRoomNumber, final String chatRoomName, final String id) {
        logger.debug("chatRoomId = " + chatRoomNumber + "  ename = " + chatRoomName + "  programId = " + id);
        // The join runs through TaskRunner.execute with the three values.
        TaskRunner.execute(new JoinChatRoomTask(this, chatRoomNumber, chatRoomName, id));
    }

    public final void postDanmakuToggle() {
        // Any earlier pending message 5 is removed, so repeated toggles collapse into one.
        messageHandler.removeMessages(5);
        messageHandler.sendEmptyMessage(5);
    }

    @Override
    public final void onSelectionMoved(int x, int y, int row, int col) {
        // With a shared player, the wheel's focus move is passed on to it; otherwise the menu show
        // task is posted again.
        if (sharedPlayer != null) {
            sharedPlayer.moveFocusBySelf(x, y, row, col);
        } else {
            showMenuView();
        }
    }

    public final void setSeekCallback(SeekCallback seekCallback) {
        this.seekCallback = seekCallback;
    }

    protected boolean onTouchAction(MotionEvent event) {
        return false;
    }

    public final void showVolumeDown(boolean isSecond) {
        if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
            adjustVolume(-1, isSecond, 10.0);
        } else {
            adjustVolume(-1, isSecond, 15.0);
        }
    }

    public final void onPlayerMessage(String message) {
        // Posted on messageHandler and skipped when the fragment is detached.
        if (getActivity() != null) {
            messageHandler.post(new ShowMessageTask(this, message));
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Order matters: side panel with up or down first, then locked mode, then the open menu,
        // then key suppression, and only then the per-key cases.
        boolean handled = true;
        // With a side panel open, up and down go to the base class's key-up handling.
        if (isSidePanelOpen() && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            handled = super.handleKeyUp(event);
        } else if (isLockedMode() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_INFO || keyCode == 257)) {
            logger.debug("kwen8:return true;" + isLockedMode());
        } else {
            // While the menu is shown, Back and Escape only mark backPressed because the menu
            // closes on key-up. Left and right are swallowed because key-up moves the column, and
            // every other key except Menu goes to the wheel.
            if (isMenuShown()) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    backPressed = true;
                    return handled;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return handled;
                }
                if (keyCode != KeyEvent.KEYCODE_MENU) {
                    logger.debug("ONKEYDOWN");
                    return menuView.onKeyDown(keyCode, event);
                }
            } else if (suppressKeys) {
                return handled;
            }
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // With the control panel visible, up and down only move focus between its buttons,
                // and the directional hooks are skipped.
                if (controlPanelView != null && controlPanelView.getVisibility() == View.VISIBLE) {
                    upButton.requestFocus();
                }
                logger.debug("kwentest1:KEYCODE_DPAD_UP=" + controlPanelShown);
                if (!controlPanelShown) {
                    handled = onUpKey();
                }
                return handled;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (controlPanelView != null && controlPanelView.getVisibility() == View.VISIBLE) {
                    downButton.requestFocus();
                }
                logger.debug("kwentest1:KEYCODE_DPAD_DOWN=" + controlPanelShown);
                if (!controlPanelShown) {
                    handled = onDownKey();
                }
                return handled;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!controlPanelShown) {
                    handled = onLeftKey();
                }
                return handled;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!controlPanelShown) {
                    handled = onRightKey();
                }
                return handled;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return onCenterKey();
            // An accepted press breaks out to the base class; a second press within 500 ms is
            // swallowed.
            case KeyEvent.KEYCODE_MENU:
                downMenuKeyTime = System.currentTimeMillis();
                if (downMenuKeyTime - lastDownMenuKeyTime >= 500) {
                    lastDownMenuKeyTime = downMenuKeyTime;
                    break;
                }
                return handled;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return onCenterKey();
            // Next and Previous share one time stamp, so Next followed by Previous within 2000 ms
            // counts as a repeat.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                downMediaKeyTime = System.currentTimeMillis();
                if (downMediaKeyTime - lastDownMediaKeyTime >= 2000) {
                    lastDownMediaKeyTime = downMediaKeyTime;
                    break;
                }
                return handled;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                downMediaKeyTime = System.currentTimeMillis();
                if (downMediaKeyTime - lastDownMediaKeyTime >= 2000) {
                    lastDownMediaKeyTime = downMediaKeyTime;
                    break;
                }
                return handled;
            // Escape and Channel Up share the channel window with Channel Down, and a press within
            // 2000 ms of the last accepted one is swallowed.
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                downChannelKeyTime = System.currentTimeMillis();
                if (downChannelKeyTime - lastDownChannelKeyTime < 2000) {
                    logger.error("onKeyDown_channel_up_return");
                    return handled;
                }
                lastDownChannelKeyTime = downChannelKeyTime;
                logger.error("onKeyDown_channel_up:" + lastDownChannelKeyTime);
                break;
            case KeyEvent.KEYCODE_INFO:
                return onInfoKey();
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                downChannelKeyTime = System.currentTimeMillis();
                if (downChannelKeyTime - lastDownChannelKeyTime >= 2000) {
                    lastDownChannelKeyTime = downChannelKeyTime;
                    break;
                }
                return handled;
            default:
                break;
            }
            // Reached only for keys that passed their debounce or have no case of their own.
            handled = super.handleKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean handleKeyUp(KeyEvent event) {
        // Routes through the key-code form so both entry points behave the same way.
        return handleKeyUp(event.getKeyCode(), event);
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Locked mode swallows the same key set as handleKeyDown. With the menu shown, Back or
        // Escape goes to handleBackKey, which closes the menu.
        boolean handled = true;
        if (isLockedMode() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_INFO || keyCode == 257)) {
            logger.debug("kwen8:onKeyUp;" + isLockedMode());
        } else if (isMenuShown() && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            handled = handleBackKey();
        } else {
            // 为true时，菜单显示中则菜单向左切换一列
            boolean moveMenuLeft = false;
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back with the controller shown only hides the controller; otherwise it falls
                // through to the base class.
                if (isPlayControllerShown()) {
                    hidePlayController();
                    return handled;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left is handled after the switch: with the menu shown it moves to the previous
                // column, otherwise it goes to the base class.
                moveMenuLeft = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isMenuShown()) {
                    menuView.selectNext();
                    menuView.refreshSelection();
                    return handled;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // Menu key-up hides the bottom bar and the arrow. With the control panel hidden, a
                // press past the 500 ms window toggles the menu through handleBackKey (in locked
                // mode it acts as Left instead), and a quicker one is swallowed. With the control
                // panel shown, it acts as Left.
                hideBottomBar();
                hideArrowAnimation();
                if (!controlPanelShown) {
                    upMenuKeyTime = System.currentTimeMillis();
                    if (upMenuKeyTime - lastUpMenuKeyTime >= 500) {
                        lastUpMenuKeyTime = upMenuKeyTime;
                        if (!isLockedMode()) {
                            return handleBackKey();
                        }
                        moveMenuLeft = true;
                        break;
                    }
                    return handled;
                }
                moveMenuLeft = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // Next and Previous key-ups share a 2000 ms window; an accepted press reaches the
                // hook only when the menu is hidden, and every other case is swallowed.
                upMediaKeyTime = System.currentTimeMillis();
                if (upMediaKeyTime - lastUpMediaKeyTime >= 2000) {
                    lastUpMediaKeyTime = upMediaKeyTime;
                    if (!isMenuShown()) {
                        return onNextKey();
                    }
                }
                return handled;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                upMediaKeyTime = System.currentTimeMillis();
                if (upMediaKeyTime - lastUpMediaKeyTime >= 2000) {
                    lastUpMediaKeyTime = upMediaKeyTime;
                    if (!isMenuShown()) {
                        return onPreviousKey();
                    }
                }
                return handled;
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // A pending channel switch is taken by the first channel key, up or down, and the
                // flag is cleared before the hook runs.
                if (pendingChannelSwitch) {
                    pendingChannelSwitch = false;
                    return onPendingChannelKey();
                }
                return onChannelUpKey();
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (pendingChannelSwitch) {
                    pendingChannelSwitch = false;
                    return onPendingChannelKey();
                }
                return onChannelDownKey();
            default:
                break;
            }
            if (moveMenuLeft && isMenuShown()) {
                menuView.selectPrevious();
                menuView.refreshSelection();
                return handled;
            }
            handled = super.handleKeyUp(event);
        }
        return handled;
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Any key while the menu is shown restarts the 10 s message 1. It returns false so normal
        // dispatch goes on.
        if (isMenuShown()) {
            resetControllerTimer();
        }
        return false;
    }

    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        // Touch handling is left to the base class.
        return super.handleTouch(event);
    }

    public final boolean onMotionEvent(MotionEvent event) {
        return super.handleTouchIgnored(event);
    }

    public final boolean onGestureEvent(MotionEvent event) {
        return super.handleGestureTouch(event);
    }

    public boolean onRestart(boolean fromHome) {
        logger.debug("kwen--BasePlayFrag onRestart.......fromhome");
        // homeKeyFlag follows the caller's fromHome argument, and a shown controller is hidden;
        // always returns false.
        if (fromHome) {
            homeKeyFlag = true;
        } else {
            homeKeyFlag = false;
        }
        if (rootView != null) {
            hidePlayController();
        }
        return false;
    }

    public boolean onRestart() {
        logger.debug("kwen--BasePlayFrag onRestart.......");
        logger.debug("play43:" + String.valueOf(getClass()) + "=onRestart");
        // With no arguments, homeKeyFlag is set only when playback has neither finished nor
        // prepared.
        if (!finishedFlag && !preparedFlag) {
            homeKeyFlag = true;
        } else {
            homeKeyFlag = false;
        }
        if (rootView != null) {
            hidePlayController();
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets activity, the screen helpers and the typeface, scales the three marker limits, then
        // loads the drawables, animations and colours. It also fills the static menu arrays and
        // prefix, which initViews, initMenuData and stripPrefix need.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            screenInfo = ScreenInfo.getInstance(activity);
            typeface = com.letv.core.utils.LetvTypefaceUtils.getFontsTypeface(activity, com.letv.core.utils.LetvTypefaceUtils.FONT_ROBOTO_LIGHT);
            screenHelper = new DimensHelper(activity);
            // Scaled to the current screen by DimensHelper, and stored in static fields, so the
            // last created fragment's values are the ones every instance uses.
            volumeMarkerMinMargin = screenHelper.scale(120);
            volumeMarkerMaxOffset = screenHelper.scale(160);
            progressMarkerOffset = screenHelper.scale(127);
        }

        appContext = LetvCoreApp.appContext;
        logger.info("kwen--BasePlayFrag onActivityCreated.......");
        iconDrawableOne = activity.getResources().getDrawable(ResDrawable.ic_panel_first);
        iconDrawableTwo = activity.getResources().getDrawable(ResDrawable.ic_panel_second);
        iconDrawableThree = activity.getResources().getDrawable(ResDrawable.ic_panel_third);
        iconDrawableFour = activity.getResources().getDrawable(ResDrawable.ic_panel_fourth);
        pauseDrawable = activity.getResources().getDrawable(ResDrawable.ic_pause);
        playDrawable = activity.getResources().getDrawable(ResDrawable.ic_play);
        volumeOnDrawable = activity.getResources().getDrawable(ResDrawable.ic_volume_on);
        volumeMuteDrawable = activity.getResources().getDrawable(ResDrawable.ic_volume_mute);

        slideInAnimation = AnimationUtils.loadAnimation(activity, PlayListLoadCallback.menu_in);
        slideOutAnimation = AnimationUtils.loadAnimation(activity, PlayListLoadCallback.menu_out);

        colorSelected = getResources().getColor(PlayListDelayedRefresh.text_selected);
        colorNormal = getResources().getColor(PlayListDelayedRefresh.text_normal);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, PlayListLoadCallback.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(activity, PlayListLoadCallback.fade_in);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appResources = getResources();
        prefixToStrip = appResources.getString(ResString.stream_name_prefix);
        menuItemsFirst = appResources.getStringArray(PlayListDelayedShow.menu_first_items);
        menuItemsSecond = appResources.getStringArray(PlayListDelayedShow.menu_second_items);
        menuItemsThird = appResources.getStringArray(PlayListDelayedShow.menu_third_items);
        // The screen-bright lock is created once per process, with ON_AFTER_RELEASE so the screen
        // stays on for a while after release.
        if ((wakeLock == null) && (getActivity() != null)) {
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "MyActivity");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("kwen--BasePlayFrag onCreateView.......");

        // 按设备类型设置布局
        deviceTypeCache = DeviceUtils.getDeviceType();
        if (deviceTypeCache == DeviceType.DEVICE_X60 || deviceTypeCache == DeviceType.DEVICE_MAX70) {// 设备类型为X60
            deviceType = DeviceType.DEVICE_X60;
            rootView = inflater.inflate(LayoutIds.play_frag_x60, container, false);

            playView = (LetvPlayViewX60) rootView.findViewById(ViewIds.play_view);
        } else if (deviceTypeCache == DeviceType.DEVICE_S50 || deviceTypeCache == DeviceType.DEVICE_S40) {
            deviceType = DeviceType.DEVICE_S50;
            rootView = inflater.inflate(LayoutIds.play_frag_s50, container, false);

            playView = (LetvPlayViewS50) rootView.findViewById(ViewIds.play_view);
        } else if (deviceTypeCache == DeviceType.DEVICE_S250F || deviceTypeCache == DeviceType.DEVICE_S240F
                || deviceTypeCache == DeviceType.DEVICE_S250U || deviceTypeCache == DeviceType.DEVICE_S250F_THTF
                || deviceTypeCache == DeviceType.DEVICE_C2) {
            deviceType = DeviceType.DEVICE_S250F;
            rootView = inflater.inflate(LayoutIds.play_frag_s250, container, false);

            playView = (LetvPlayViewS250) rootView.findViewById(ViewIds.play_view);
        } else if (deviceTypeCache == DeviceType.DEVICE_C1 || deviceTypeCache == DeviceType.DEVICE_C1S
                || deviceTypeCache == DeviceType.DEVICE_NEWC1S) {
            deviceType = DeviceType.DEVICE_C1;
            rootView = inflater.inflate(LayoutIds.play_frag_c1, container, false);

            playView = (LetvPlayViewC1) rootView.findViewById(ViewIds.play_view);
        } else {// 其它设备加载普通布局
            rootView = inflater.inflate(LayoutIds.play_frag_default, container, false);

            playView = (LetvPlayView) rootView.findViewById(ViewIds.play_view);
        }
        // Applies a paused flag that was set before the player view existed.
        if (pausedFlag) {
            playView.setScreenchangeflag(pausedFlag);
        }
        // 绑定播放器的监听
        bindPlayerListeners();
        return rootView;
    }

    protected void bindPlayerListeners() {
        // This fragment takes the MediaPlayer-style callbacks, and the separate callback objects
        // take start-prepare, progress, special errors and size changes.
        this.playView.setOnPreparedListener((MediaPlayer.OnPreparedListener) this);
        this.playView.setOnSeekCompleteListener((MediaPlayer.OnSeekCompleteListener) this);
        this.playView.setOnCompletionListener((MediaPlayer.OnCompletionListener) this);
        this.playView.setOnErrorListener((MediaPlayer.OnErrorListener) this);
        this.playView.setOnBufferChangeListener((OnBufferChangeListener) this);
        this.playView.setOnStartPrepareListener(playerEventListener);
        this.playView.setOnSetMediaProgressListener(progressListener);
        this.playView.setOnPeculiarErrorListener(errorListener);
        this.playView.setOnHandlerScreenListener(sizeListener);
        this.playView.setOnTouchListener(new PlayViewGestureListener(this));
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Returns false, so the error is reported to the player view as not handled here.
        logger.debug("onError!!!!!!!!!!!!!!!!!!!!!!!!!");
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Casts without checking, which holds because initViews sets this listener only on the up
        // and down buttons.
        Button button = (Button) v;
        if (hasFocus) {
            button.setTextColor(focusColor);
        } else {
            button.setTextColor(unfocusColor);
        }
    }

    @Override
    public void onPause() {
        logger.debug("kwen--BasePlayFrag onPause");
        // Releases the static wake lock, closes the menu without animation and dims the pause
        // picture or buffer to 0.7 while the screen is away.
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onPause();
        hideMenu(false);
        if (isPausePicShown()) {
            pausePicView.setAlpha(0.7f);
        } else if (isBufferShown()) {
            bufferView.setAlpha(0.7f);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        logger.debug("BasePlayFrag_onPrepared:");
        // Logs the time since the previous prepare start, then restarts that clock. The retry
        // counters go back to 0, the duration goes into vodModel, and the player starts.
        logger.debug("play1:3.播放器准备播放花费的时间：" + (System.currentTimeMillis() - PlayActivityHelper.prepareStartTime));
        PlayActivityHelper.prepareStartTime = System.currentTimeMillis();
        errorCount = 0;
        prepareCount = 0;
        prepareRetryCount = 0;
        preparedAt = System.currentTimeMillis();
        readyAt = preparedAt;

        if (vodModel != null && playView != null) {
            vodModel.setDuration(playView.getDuration());
            vodModel.setUtime((int) (System.currentTimeMillis() - PlayActivityHelper.prepareStartTime));
        }

        mp.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Stores the progress, then lets onSeekBarProgress position the marker; subclasses
        // override that method.
        progressValue = progress;
        onSeekBarProgress(seekbar, progress, fromUser);
    }

    protected void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // x = progress / duration * bar width + bar left. With duration 100000, progress 25000,
        // width 800 and left 40, x is 240. Without a duration or width, x becomes -1, which hides
        // the marker.
        logger.debug("kwentest:progress=" + progress + "==sPlayOpt1=" + volumeMarkerMinMargin + "="
                + volumeMarkerMaxOffset + "=" + progressMarkerOffset);
        int duration = playView.getDuration();
        if (playView != null && duration > 0 && progressSeekBar.getWidth() > 0) {
            float left = progressSeekBar.getLeft();
            seekTargetX = (float) progress / duration * progressSeekBar.getWidth() + left;
            updateProgressMarker(seekTargetX, progress);
        } else {
            seekTargetX = -1;
            updateProgressMarker(seekTargetX, progress);
        }
    }

    @Override
    public void onResume() {
        logger.debug("kwen--BasePlayFrag onResume");
        // Takes the wake lock again for as long as the screen is in the foreground.
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        super.onResume();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        logger.debug("play2:onSeekComplete=" + seekCallback);
        // A pending seek callback takes over completion and is then cleared. Otherwise the pause
        // picture is hidden and a stopped player is started again.
        seekPending = false;
        if (seekCallback != null) {
            seekCallback.onSeekFinished();
            seekCallback = null;
        } else {
            hidePausePic();
            if (mp != null && !mp.isPlaying() && playView != null) {
                playingFlag = true;
                playView.start(mp);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.debug("kwen--BasePlayFrag onStart.......");

        // Registers for the buffer and dialog actions, connectivity changes and the stop-play and
        // continue-play actions. It also registers with ResourceReleaser so release() stops
        // playback when the application ends.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BUFFER_PERCENT);
        intentFilter.addAction(DIALOG_SHOW);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.letv.tv.myletv.stopplay.action");// 停播
        intentFilter.addAction("com.letv.tv.myletv.continuplay.action");// 继播
        activity.registerReceiver(headsetReceiver, intentFilter);
        ResourceReleaser.register(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        logger.error("onStartTrackingTouch:" + seekBar);
    }

    @Override
    public void onStop() {
        // Mirrors onStart: removes the bug page, pauses, hides the controller, stops the stall
        // loop, then unregisters. Each onStop needs the matching onStart, since unregisterReceiver
        // throws for a receiver that is not registered.
        logger.debug("kwen--BasePlayFrag onStop");
        super.onStop();
        FragmentNavigator.removeFragments(activity, new String[] { BugSubmitFragActivity.class.getName() });
        pausePlayback();
        hidePlayController();
        stopStallCheck();
        activity.unregisterReceiver(headsetReceiver);

        logger.debug("BasePlayFrag_onStop");

        ResourceReleaser.unregister(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        logger.error("onStopTrackingTouch:" + seekBar);
        // Hands the end of a drag to the onStopTouch hook, which does nothing here.
        onStopTouch();
    }

    protected String getDefaultTitle() {
        return "";
    }

    protected String getDefaultSubtitle() {
        return "";
    }

    protected int getLayoutId() {
        return 585;
    }

    public final BaseLetvPlayView getPlayView() {
        return playView;
    }

    @Override
    public void onBufferUpdating(int bandwidth) {
        // Same flow as the two-argument form, except that it pauses through pausePlayback and uses
        // the argument as the percentage, with the same floor at the last shown value.
        logger.debug("onBufferUpdating   ___test____----------------!!!!!!!!   onBufferUpdating: " + bandwidth);

        if (!handleBufferState()) {
            if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
                pausePlayback();
            }
            int percent = bandwidth;
            if (percent < bufferPercent) {
                percent = bufferPercent;
            }
            bufferPercent = percent;
            bufferPercentText.setText(percent + "%");
        }

    }

    protected void resetPlayCounters(int index) {
        // Zeros the four static stamps; the row index is not read here.
        bufferStamp = 0;
        startStamp = 0;
        endStamp = 0;
        pauseStamp = 0;
    }

    protected final void initMenuData(String streamName) {
        // Column order is skip-intro (only with a head time), stream (only with a non-empty list),
        // scale, help, and live list (only on the live screen). Defaults by column count: 3 gives
        // {0, ratio, 0}, 2 gives {ratio, 0}, and 4 gives {0, ratio, 0, 0}, or {autoSkip, 0, ratio,
        // 0} with the skip column. applyStreamName then writes the stream row.
        logger.debug("kwen5:" + streamName + "=");
        // A filled list is replaced, so calling this again does not append a second set of
        // columns.
        if (menuDataList != null && menuDataList.size() > 0) {
            menuDataList = null;
            menuDataList = new ArrayList<MenuItem>();
        }
        logger.debug("kwen5:" + isAdded() + "=");
        if (isAdded()) {
            hasHeadTimeMenu = videoPlayResponse != null && videoPlayResponse.getVideoHeadTime() > 0;
            if (hasHeadTimeMenu) {
                addThirdMenuData();
            }
            MenuItem streamMenu = new MenuItem();
            if (isAdded()) {
                streamMenu.setIcon(BitmapFactory.decodeResource(getResources(), menuIconIds[0]));
            }
            ArrayList<String> streamNames = new ArrayList<String>();
            ArrayList<StreamCode> streamCodes = LetvApp.getStreamCodes();
            ArrayList<CodeInfo.HaveStream> haveStreams = LetvApp.getHaveStreams();
            // The stream list is picked by whichever screen's tag is found first: live, then
            // on-demand, then topics.
            PlayLiveFrag liveFrag = (PlayLiveFrag) getFragmentManager()
                    .findFragmentByTag(PlayLiveFrag.class.getName());
            PlayFrag playFrag = (PlayFrag) getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
            PlayFrag topicsFrag = (PlayFrag) getFragmentManager()
                    .findFragmentByTag(PlayFragForVideoTopics.class.getName());
            if (liveFrag != null) {
                addStreamMenuItems(liveFrag, haveStreams, streamNames, streamMenu);
            } else if (playFrag != null) {
                addStreamMenuItems(playFrag, streamCodes, streamNames, streamMenu);
            } else if (topicsFrag != null) {
                addStreamMenuItems(topicsFrag, streamCodes, streamNames, streamMenu);
            }
            addFirstMenuData();
            addSecondMenuData();
            if (getFragmentManager().findFragmentByTag(PlayLiveFrag.class.getName()) != null && isAdded()
                    && (PlayLiveFrag) getFragmentManager().findFragmentByTag(PlayLiveFrag.class.getName()) != null) {
                MenuItem liveMenu = new MenuItem();
                liveMenu.setIcon(BitmapFactory.decodeResource(getResources(), menuIconIds[3]));
                ArrayList<String> liveItems = new ArrayList<String>();
                liveItems.add(getResources().getString(ResString.live_channel_list));
                liveMenu.setValues(liveItems);
                menuDataList.add(liveMenu);
            }
        }
        // Scale row from the default preferences key "ratio" (0 when absent). "autoskip", which
        // defaults to true, gives skip index 0, and false gives 1.
        int ratio = PrefsUtils.getPreferences((String) null).getInt("ratio", 0);
        int autoSkip;
        if (PrefsUtils.getPreferences((String) null).getBoolean("autoskip", true)) {
            autoSkip = 0;
        } else {
            autoSkip = 1;
        }
        LetvApp.setAutoSkipIndex(autoSkip);
        if (menuStatusArray == null) {
            if (menuDataList != null && menuDataList.size() == 3) {
                menuStatusArray = new int[] { 0, ratio, 0 };
            } else if (menuDataList != null && menuDataList.size() == 2) {
                menuStatusArray = new int[] { ratio, 0 };
            } else if (menuDataList != null && menuDataList.size() == 4) {
                menuStatusArray = new int[] { 0, ratio, 0, 0 };
                if (hasHeadTimeMenu) {
                    menuStatusArray[0] = autoSkip;
                    menuStatusArray[1] = 0;
                    menuStatusArray[2] = ratio;
                    menuStatusArray[3] = 0;
                }
            }
        }
        applyStreamName(streamName);
        // The scale index is read from column 2 when there are four columns with skip-intro, and
        // from column 1 otherwise.
        if (menuStatusArray != null && menuStatusArray.length > 0) {
            menuView.setItemsWithSelection(menuDataList, menuStatusArray);
            if (menuStatusArray.length > 1) {
                if (hasHeadTimeMenu && menuStatusArray.length == 4) {
                    LetvApp.setScaleIndex(menuStatusArray[2]);
                } else {
                    LetvApp.setScaleIndex(menuStatusArray[1]);
                }
            }
        } else if (menuView != null) {
            menuView.setItems(menuDataList);
        }
    }

    public final void onMenuItemSelected(int row, int col) {
        // Clears key suppression and rebuilds the status array from the stored indices, according
        // to the column count. A move in column 0, 1 or 2 (for 2, 3 or 4 columns) schedules the
        // delayed -12 message with that column and row.
        logger.debug("play2:row=" + row + "=col=" + col);
        suppressKeys = false;
        if (sharedPlayer == null) {
            showMenuView();
        }

        if (menuDataList != null) {
            switch (menuDataList.size()) {
            case 2:
                menuStatusArray = new int[] { LetvApp.getScaleIndex(), LetvApp.getHelpIndex() };
                switch (col) {
                case 0:
                    sendDelayedMessage(col, row);
                    break;
                }
                break;
            case 3:
                menuStatusArray = new int[] { LetvApp.getStreamIndex(), LetvApp.getScaleIndex(),
                        LetvApp.getHelpIndex() };
                switch (col) {
                case 1:
                    sendDelayedMessage(col, row);
                    break;
                }
                break;
            case 4:
                menuStatusArray = new int[] { LetvApp.getAutoSkipIndex(), LetvApp.getStreamIndex(),
                        LetvApp.getScaleIndex(), LetvApp.getHelpIndex() };
                switch (col) {
                case 2:
                    sendDelayedMessage(col, row);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onItemSelected(int row, int col) {
        // A confirmed wheel item is handled the same way as a click.
        onMenuItemClicked(row, col);
    }

    /** The wheel of the current column is at its first or last value: nothing more to do. */
    @Override
    public void onMenuAtTop() {
    }

    @Override
    public void onMenuAtBottom() {
    }

    public final void onMenuItemClicked(int row, int col) {
        // Applies a confirmed row according to how many columns the menu has, then closes the menu
        // with animation. A stream row rejected by checkStreamAllowed returns early and leaves the
        // menu open.
        String roomNumber = null;
        logger.debug("kwen0:onMenuViewItemClicked=" + row + ", menuData.size():" + menuDataList.size()
                + ", col:" + col);
        suppressKeys = false;
        if (menuDataList != null && menuDataList.size() == 3) {
            // On the sports and general live screens the first column is the danmaku switch
            // instead of streams, so the status array starts from the danmaku index.
            if (FragmentNavigator.findFragment(activity, PlaySportsFrag.class.getName()) == null
                    && FragmentNavigator.findFragment(activity, PlayGeneralFrag.class.getName()) == null) {
                menuStatusArray = new int[] { LetvApp.getStreamIndex(), LetvApp.getScaleIndex(),
                        LetvApp.getHelpIndex() };
            } else {
                menuStatusArray = new int[] { LetvApp.getDanmakuIndex(), LetvApp.getScaleIndex(),
                        LetvApp.getHelpIndex() };
            }

            switch (col) {
            case 0:
                if (FragmentNavigator.findFragment(activity, PlaySportsFrag.class.getName()) == null
                        && FragmentNavigator.findFragment(activity, PlayGeneralFrag.class.getName()) == null) {
                    logger.debug("buffertime1:" + row);
                    if (checkStreamAllowed(row)) {
                        resetPlayCounters(row);
                        LetvApp.setStreamIndex(row);
                        playRecordSeq++;
                        // The first accepted change turns the "_0" suffix into "_1".
                        playRecordIdA = playRecordIdA.replace("_0", "_" + playRecordSeq);
                        menuStatusArray[0] = LetvApp.getStreamIndex();
                    } else {
                        return;
                    }
                } else {
                    // 体育或综艺直播时第一列为弹幕开关
                    if (row == 0) {
                        int joinToState = 4;
                        String chatRoomNum;
                        if (sportsProgram != null) {
                            chatRoomNum = sportsProgram.getChatRoomNum();
                            joinToState = sportsProgram.getState();
                        } else if (generalProgram != null) {
                            chatRoomNum = generalProgram.getChatRoomNum();
                            joinToState = generalProgram.getState();
                        } else {
                            chatRoomNum = null;
                        }

                        final boolean canJoin;
                        // Program state 4 shows the unavailable toast, and state 2 with an empty
                        // room number shows the no-room toast. Any other state allows joining.
                        if (joinToState == 4) {
                            ToastUtils.makeStringText(activity,
                                    activity.getString(ResString.danmaku_unavailable), Toast.LENGTH_LONG).show();
                            canJoin = false;
                        } else if (joinToState == 2 && StringUtils.isEmpty(chatRoomNum)) {
                            ToastUtils.makeStringText(activity,
                                    activity.getString(ResString.danmaku_no_chat_room), Toast.LENGTH_LONG).show();
                            canJoin = false;
                        } else {
                            canJoin = true;
                        }

                        // Switching on only starts when danmaku is off: it marks the change,
                        // reports it, drops old danmaku messages and joins the room if allowed.
                        if (!danmakuEnabled) {
                            danmakuPending = true;
                            PlayActivityHelper.reportDanmakuOpen(activity);
                            cancelDanmakuMessages();

                            if (canJoin) {
                                String ename;
                                String programId;
                                if (sportsProgram != null) {
                                    roomNumber = sportsProgram.getChatRoomNum();
                                    ename = sportsProgram.getEname();
                                    programId = sportsProgram.getId();
                                } else if (generalProgram != null) {
                                    roomNumber = generalProgram.getChatRoomNum();
                                    ename = generalProgram.getEname();
                                    programId = generalProgram.getId();
                                } else {
                                    ename = null;
                                    programId = null;
                                }
                                joinChatRoom(roomNumber, ename, programId);
                            }
                        }
                    } else {
                        // Switching off tears down the view only when danmaku was on.
                        if (danmakuEnabled) {
                            danmakuEnabled = false;
                            danmakuPending = true;
                            PlayActivityHelper.reportDanmakuClose(activity);
                            cancelDanmakuMessages();
                            removeDanmakuView();
                        }
                    }
                    LetvApp.setDanmakuIndex(row);
                    menuStatusArray[0] = row;
                }

                break;
            case 1:
                setDecodeMode(row);
                LetvApp.setScaleIndex(row);
                menuStatusArray[1] = LetvApp.getScaleIndex();
                break;
            case 2:
                applyStreamSelection(row);
                menuStatusArray[2] = LetvApp.getHelpIndex();
                break;
            }

        } else if (menuDataList != null && menuDataList.size() == 2) {
            menuStatusArray = new int[] { LetvApp.getScaleIndex(), LetvApp.getHelpIndex() };
            switch (col) {
            case 0:
                setDecodeMode(row);
                LetvApp.setScaleIndex(row);
                menuStatusArray[0] = LetvApp.getScaleIndex();
                break;
            case 1:
                suppressKeys = true;
                showBugSubmit();
                LetvApp.setHelpIndex(row);
                menuStatusArray[1] = LetvApp.getHelpIndex();
                break;
            }
        } else if (menuDataList != null && menuDataList.size() == 4) {
            // Without the skip column the order is stream, scale, help, preview, and with it the
            // order is skip, stream, scale, help.
            menuStatusArray = new int[] { LetvApp.getStreamIndex(), LetvApp.getScaleIndex(), LetvApp.getHelpIndex(),
                    LetvApp.getPreviewIndex() };
            // 有跳过片头片尾一列时各列的顺序
            if (hasHeadTimeMenu) {
                menuStatusArray[0] = LetvApp.getAutoSkipIndex();
                menuStatusArray[1] = LetvApp.getStreamIndex();
                menuStatusArray[2] = LetvApp.getScaleIndex();
                menuStatusArray[3] = LetvApp.getHelpIndex();
            }
            switch (col) {
            case 0:
                // 记录是否跳过片头,0:跳,1:不跳.(默认为跳)
                if (hasHeadTimeMenu) {
                    // Row 0 saves "autoskip" as true, turns head skipping on and clears the core's
                    // seek-tail flag. Row 1 saves false, turns skipping off and sets that flag.
                    SharedPreferences spp = PrefsUtils.getPreferences((String) null);

                    BaseMediaPlay playerCore = getPlayerCore();
                    if (row == 0) {
                        spp.edit().putBoolean("autoskip", true).commit();
                        BaseMediaPlay.setOffOrOnHead(true);
                        ToastUtils.makeDefaultText(activity, ResString.auto_skip_on).show();

                        if (playerCore != null) {
                            playerCore.setIsseekTail(false);
                        }
                    } else { /** 取消自动跳过片头片尾 */
                        spp.edit().putBoolean("autoskip", false).commit();
                        BaseMediaPlay.setOffOrOnHead(false);

                        ToastUtils.makeDefaultText(activity, ResString.auto_skip_off).show();

                        if (playerCore != null) {
                            playerCore.setIsseekTail(true);
                        }
                    }
                    LetvApp.setAutoSkipIndex(row);
                    menuStatusArray[0] = LetvApp.getAutoSkipIndex();
                    menuStatusArray[0] = LetvApp.getAutoSkipIndex();
                } else {
                    if (checkStreamAllowed(row)) {
                        resetPlayCounters(row);
                        LetvApp.setStreamIndex(row);
                        menuStatusArray[0] = LetvApp.getStreamIndex();
                    } else {
                        return;
                    }
                }
                break;
            case 1:
                if (hasHeadTimeMenu) {
                    if (checkStreamAllowed(row)) {
                        resetPlayCounters(row);
                        LetvApp.setStreamIndex(row);
                        menuStatusArray[1] = LetvApp.getStreamIndex();
                    } else {
                        return;
                    }
                } else {
                    setDecodeMode(row);
                    LetvApp.setScaleIndex(row);
                    menuStatusArray[1] = LetvApp.getScaleIndex();
                }
                break;
            case 2:
                if (hasHeadTimeMenu) {
                    setDecodeMode(row);
                    LetvApp.setScaleIndex(row);
                    menuStatusArray[2] = LetvApp.getScaleIndex();
                } else {
                    applyStreamSelection(row);
                    menuStatusArray[2] = LetvApp.getHelpIndex();
                }

                break;
            case 3:
                if (hasHeadTimeMenu) {
                    applyStreamSelection(row);
                    menuStatusArray[3] = LetvApp.getHelpIndex();
                } else {
                    // Without the skip column, the fourth column sends the preview broadcast, and
                    // the row is stored only when an activity is attached.
                    final Intent intent = new Intent("com.letv.tv.preview_frag");
                    if (getActivity() != null) {

                        getActivity().sendBroadcast(intent);

                        LetvApp.setPreviewIndex(row);
                        menuStatusArray[3] = LetvApp.getPreviewIndex();
                    }
                }
                break;
            }
        }
        // Reached for every handled column; only the rejected stream rows returned earlier.
        hideMenu(true);
    }

    protected final void switchTo350Player(String playoffset) {
        // Clears the model's two source flags and stores the offset, then shows the existing 350
        // fragment or a new one. The model goes to the fragment and the activity, which must be a
        // PlayActivity.
        if (activity != null) {
            vodModel.setFrom350Stream(false);
            vodModel.setFromLook(false);
            vodModel.setLastPlayPosition(playoffset);
            Fragment fragment350;
            fragment350 = activity.getFragmentManager().findFragmentByTag(
                    PlayFragFor350.class.getName());
            if (fragment350 == null) {
                fragment350 = new PlayFragFor350();
            }
            FragmentNavigator.showFragment(activity, ViewIds.fragment_container, fragment350, null, false);
            ((PlayFragFor350) fragment350).setPlayModel(vodModel);
            ((PlayActivity) activity).startToFragFor350(vodModel, videoPlayResponse, sourceFlagA,
                    sourceFlagB);
        }
    }

    public final void markPrepared() {
        preparedFlag = true;
    }

    public final BaseMediaPlay getPlayerCore() {
        // Null while there is no player view.
        return playView != null ? playView.getMediaPlayer() : null;
    }

    public final void markFinished() {
        finishedFlag = true;
    }

    /** The player is freed when the application ends. */
    @Override
    public void release() {
        // Called through ResourceReleaser, to which onStart registers this fragment.
        if (playView != null) {
            playView.stopPlayback();
        }
    }

    @Override
    public void onTimeDB(String time) {
        // Only logs the reported time.
        logger.debug("onTimeDB:" + time);
    }

    // Keys and moments that the screens take over; unhandled by default.
    protected boolean onUpKey() {
        return false;
    }

    protected boolean onDownKey() {
        return false;
    }

    protected boolean onLeftKey() {
        return false;
    }

    protected boolean onRightKey() {
        return false;
    }

    protected boolean onInfoKey() {
        return false;
    }

    /**
     * Reached from handleKeyUp only after the 2000 ms media window and with the menu hidden.
     */
    protected boolean onNextKey() {
        return false;
    }

    protected boolean onPreviousKey() {
        return false;
    }

    /**
     * Called once for the first channel key after pendingChannelSwitch was set.
     */
    protected boolean onPendingChannelKey() {
        return false;
    }

    protected boolean onChannelUpKey() {
        return false;
    }

    protected boolean onChannelDownKey() {
        return false;
    }

    /**
     * Runs in showMenuView before the menu show is posted.
     */
    protected void onBeforeMenuShow() {
    }

    /**
     * Runs first in hideMenu, before the wheel gets its stored selection back.
     */
    protected void onMenuHide() {
    }

    /** The download rate in KB/s shown on the controller, -1 when the screen has none. */
    protected int queryDownloadRate() {
        return -1;
    }

    public void refreshSpeed(int value) {
        // Negative values, like the -1 from queryDownloadRate, leave the label unchanged, while
        // 512 shows as "512KB/s".
        if (speedLabel != null && value >= 0) {
            speedLabel.setText(value + "KB/s");
        }
    }

    /** The one retry after a server error (the screens that retry play their video again). */
    protected void retryPlay() {
    }

    /** Whether the video under way is a 3D one (the play request tells). */
    protected boolean is3D;

    /**
     * Stores whether the current video is 3D.
     */
    public final void setIs3dflag(boolean is3D) {
        this.is3D = is3D;
    }

    /** The bug report page closed: keys come back to the player. */
    public void onBugSubmitClosed() {
        // Clears the static flag, so every instance handles keys again.
        resetSuppressKeys();
    }

    /** The picture's size (width, height) that the player view chose. */
    public void onVideoSize(int[] size) {
    }
}
