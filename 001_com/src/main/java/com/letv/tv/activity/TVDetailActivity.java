/*
 * Shows one album's detail page on a TV screen. A background task loads the album, picks a
 * playback stream and fetches its video lists, then posts numbered messages to mainHandler, whose
 * handler fills the header, the episode list, the galleries and the collect button on the main
 * thread. The header's views live in a DetailViewHolder kept as headerView's tag, built in
 * onCreateView, so every fill step needs that view first; onActivityCreated and reloadWithBundle
 * start loading through initData. State is shared in fields such as albumDetail, seriesResponse,
 * tvSeriesResponse, currentStream and categoryId, plus the static collectState and actionType,
 * which the click, resume and sign-in paths read to decide what comes next. Clicks lead to the
 * player, a web player, stream choice, download pages, collecting or sign-in, while a focus frame
 * drawn through BaseActivity.pluginHelper follows the focused view.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.exception.DataException;
import com.letv.core.utils.BitmapUtils;
import com.letv.core.utils.DateFormatUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ImageLoader;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.adapter.DetailPlayerController;
import com.letv.tv.adapter.LayoutConfig;
import com.letv.tv.adapter.ScreenMetrics;
import com.letv.tv.adapter.SeriesAdapter;
import com.letv.tv.adapter.TVDetailVidioListGalleryFlowAdapter;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.dao.MultiSearchDAO;
import com.letv.tv.dao.SerializableMap;
import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.model.AlbumDetail;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.db.HistoryDBManager;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv.helper.LoadingDialogHelper;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.WebPlayLauncher;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.GreatWall;
import com.letv.tv2.plugin.widget.HorizonGreatWall;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.letv.lib.core.utils.AppConfigUtils;

public class TVDetailActivity
  extends BaseActivity
  implements AccountManagerCallback<Bundle>, View.OnClickListener, BitmapProcessor, FocusPositionListener, FocusRectListener, FocusMoveListener
{
  /**
   * Format string read from memory_text1 in onCreate and filled with an episode number for the
   * play button; being static, every instance shares the latest value, and it must be loaded
   * before setPlayButtonState or setLiveSeriesText runs.
   */
  private static String memory1;
  /**
   * Bundle key for the download pages: onClick puts true when the album's download platform map
   * holds platformKey, and false when it does not.
   */
  public static String downloadOnTvKey = "download_on_tv";
  /**
   * Type arguments for getAlbumSeries: 0 is used for category 4, 1 for the main list stored in
   * seriesResponse, 2 for the list stored in tvSeriesResponse.
   */
  public static final Integer seriesTypeAll = 0;
  public static final Integer seriesTypeMain = 1;
  public static final Integer seriesTypePreview = 2;
  /**
   * Static collect state shared by all instances: 1 offers collect, 2 offers follow, 0 means the
   * album is already collected or followed so the next click cancels, -1 means the state could not
   * be read. CollectRunnable sends the request this value asks for; the starting -11 matches none
   * of them, so a click in that state sends nothing.
   */
  static int collectState = -11;
  /**
   * Static last action: 0 none, 2 play, 1 download, 3 collect. onClick sets it, onResume uses it
   * to put the focus back on that button, and checkAccountValid uses it after a sign-in to carry
   * on with the action that waited.
   */
  public static int actionType = 0;
  public static String webPlayUrlFormat = "http://www.tvsite.example/ptv/vplay/%s.html";
  /**
   * Key looked up in the album's download platform map; when present the download button offers
   * the download pages, otherwise only the platform list.
   */
  private static String platformKey = "TV";
  /**
   * Vertical list holding headerView as its header, the episode adapter as its body and the extras
   * container as its footer.
   */
  GreatWall greatWall;
  Activity attachedActivity;
  private View rootView;
  LayoutInflater inflater;
  /**
   * Written by InitDataRunnable on a background thread and read on the main thread once message 3
   * arrives.
   */
  AlbumDetail albumDetail;
  CollectInfo collectInfo;
  View headerView;
  View yugaoLayout;
  GalleryFlow yugaoGallery;
  LessGalleryFlow yugaoLessGallery;
  View yugaoContainer;
  GalleryFlow tvYugaoGallery;
  LessGalleryFlow tvYugaoLessGallery;
  private Bitmap defaultBitmap;
  private Bitmap highlightBitmap;
  /**
   * Stream used for playback and shown on the stream button; chosen by initStreamCode, replaced by
   * the stream page's answer in onActivityResult, and null when the album has no streams.
   */
  StreamCode currentStream;
  /**
   * Filled only for category 4 and handed to the player with the album's main feature by
   * fillPlayModelLists.
   */
  List<AlbumListForTerminalInfo> mayLikeList;
  /**
   * Main list of the album's videos; null until initExtraData loads it, and cleared by
   * reloadWithBundle before another album loads.
   */
  PageCommonResponse<AlbumSeries> seriesResponse;
  private int lastHeight;
  private long lastMotionTime;
  private int infoMarginRight;
  private int infoPadLeft;
  private int infoPadRight;
  private int infoPadBottom;
  private int seriesButtonWidth;
  private int seriesButtonMargin;
  private int posterWidth;
  private int posterHeight;
  private String playText;
  private String soonPlayText;
  private Map<String, String> downloadPlatformMap;
  /**
   * Second list, loaded with type seriesTypePreview for category 5; shown in a gallery by
   * fillTvVideoList and used as the play list when the main list is missing.
   */
  PageCommonResponse<AlbumSeries> tvSeriesResponse;
  /**
   * List that play and stream actions start from: tvSeriesResponse for category 5 without a main
   * list, seriesResponse otherwise; set by onClick and again by buildPlayModel.
   */
  private PageCommonResponse<AlbumSeries> playResponse;
  /**
   * Account fetched after a sign-in by ReloadRunnable; its valid date decides in checkAccountValid
   * whether a waiting download goes on.
   */
  UserAccountResponse userAccount;
  /**
   * Index in seriesResponse of the first item the current adapter shows; with 24 per page, the
   * third range button sets it to 48.
   */
  int seriesOffset;
  /**
   * True only for categories 5 and 6 when the album's isFollow is 1; it opens the range menu on
   * its last page and turns the collect action into follow.
   */
  boolean isFollowed;
  DetailPlayerController gridAdapter;
  SeriesAdapter listAdapter;
  /**
   * hasData, seriesLoaded and tvSeriesLoaded tell showErrorState how far loading got; message 25
   * resets all three before each load.
   */
  boolean hasData;
  boolean seriesLoaded;
  boolean tvSeriesLoaded;
  int retryCount;
  /**
   * Text colours read from a selector in buildSeriesMenu and given back to range buttons that lose
   * the highlight; null if reading the XML failed.
   */
  ColorStateList textColors;
  boolean seriesMenuShown;
  /**
   * lastX, lastY, lastWidth and lastHeight hold the previous focus rectangle on low-cost devices,
   * so onFocusRectChanged can tell whether the frame moved.
   */
  private int lastX;
  private int lastY;
  private int lastWidth;
  /**
   * Album id from the arguments; -1 when none was given.
   */
  long albumId = -1L;
  String channelCode = null;
  String channelRealCode = "";
  private final String stateZero = "0";
  private final String stateTwo = "2";
  private final String stateThree = "3";
  private final String logTag = "TVDetailActivity";
  private final String stateOne = "1";
  private final int startIndex = 0;
  int categoryId = 0;
  int newCategoryId = 0;
  final String pendingKey = null;
  /**
   * Set from the arguments when the page is opened from playback; initStreamCode then restores the
   * stream saved for the first episode and clears the flag.
   */
  boolean isPlayback = false;
  /**
   * Chooses between the two detail requests in InitDataRunnable; reloadWithBundle sets it back to
   * true before new arguments are read.
   */
  boolean isIptv = true;
  int playButtonId = com.letv.tv.R.id.tv_detial_play;
  /**
   * Range buttons of the episode menu in page order, rebuilt by buildSeriesMenu and cleared when
   * no menu is needed.
   */
  final ArrayList<TextView> seriesButtons = new ArrayList<>();
  final DataCallback dataCallback = new DataCallback(this);
  /**
   * Range button whose page the list shows; linkSeriesFocus points each episode's up focus at it.
   * While it is null there is no menu, so header buttons point down to the first episode instead.
   */
  View focusedSeriesView = null;
  /**
   * isExternal and isFromPlayer make the back key open the main screen when the page was not
   * reached from it.
   */
  boolean isExternal = false;
  boolean isFromPlayer = false;
  /**
   * False on low-cost devices, where focus-frame moves are queued on mainHandler instead of drawn
   * at once.
   */
  boolean isRealtime = true;
  /**
   * One array reused for every queued focus-frame message, so a queued message reads whatever
   * rectangle was written last, not the one present when it was sent.
   */
  private final int[] lastRect = new int[4];
  /**
   * While false, handleKey passes no key on to BaseActivity and reports it handled.
   */
  boolean canGoBack = true;
  /**
   * When true, play opens the web player and the header hides the stream and download buttons.
   */
  boolean isWebPlay = false;
  /**
   * Set once message 0 or 1 arrives; only from then on does a play click on an empty list show an
   * error toast.
   */
  boolean playErrorShown = false;
  /**
   * Cleared when a waiting download is dropped or carried out; onResume carries it out after a
   * sign-in while it is true.
   */
  boolean pendingDownload = false;
  /**
   * Episode number from the arguments; when above 0, chooseLiveSeries and setLiveSeriesText use it
   * in place of the first episode. -1 means none was given.
   */
  private int liveSeriesNum = -1;
  /**
   * Used as the text size of info entries and range buttons.
   */
  private final int defaultPageSize = 24;
  /**
   * True from onCreate until the end of the first onResume, so that resume does not read the
   * collect state a second time while InitDataRunnable already does.
   */
  private boolean justCreated = false;
  /**
   * Episodes per range page: 50 by default, 24 for categories 5 and 6 as set in initExtraData.
   */
  int seriesPageSize = 50;
  boolean isVipCharge = false;
  /**
   * Receives the numbered messages that background tasks and this page send; MainHandler lists the
   * codes.
   */
  final Handler mainHandler = new MainHandler(this);
  private final View.OnFocusChangeListener navFocusListener = new NavFocusListener(this);
  private final View.OnFocusChangeListener infoFocusListener = new InfoFocusListener(this);
  /**
   * Next id for info entries made by fillInfoRow, counting from 0; reset when another album loads
   * so ids start again.
   */
  private int nextViewId = 0;
  /**
   * One click listener shared by all info entries; each opens the description page.
   */
  View.OnClickListener seriesClickListener = new InfoItemClickListener(this);
  /**
   * Empty adapter put on the list and galleries while another album loads.
   */
  private final BaseAdapter emptyAdapter = new EmptyAdapter(this);

  /**
   * Renews the sign-in token when the user is signed in; it runs on ReloadRunnable's background
   * thread, and a failure is only logged so the rest of the reload goes on.
   */
  static void refreshToken(TVDetailActivity activity)
  {
    if (LoginUtils.isLogin(activity.attachedActivity)) {
      try {
        LoginUtils.loginByToken(activity.attachedActivity);
      } catch (Exception e) {
        activity.logger.error("token refresh: " + e);
      }
    }
  }

  /**
   * Picks currentStream from the album's streams on the loader thread, before message 3 lets the
   * header show it. A stream counts as usable only when its enabled and canPlay fields are both
   * "1". Channels 1080p, 3d, dolby and 4K look first for the album's selected stream, other
   * channels first for the default stream from the player settings; an empty or missing stream
   * list leaves currentStream null.
   */
  static void initStreamCode(TVDetailActivity activity)
  {
    // Cleared first because reloadWithBundle reuses this page, and the previous album's stream
    // must not carry over.
    activity.currentStream = null;
    List<StreamCode> streams = activity.albumDetail.getStreams();
    if (streams != null && streams.size() > 0)
    {
      if (activity.currentStream == null && ("1080p".equals(activity.channelCode) || "3d".equals(activity.channelCode)
          || "dolby".equals(activity.channelCode) || "4K".equals(activity.channelCode)))
      {
        String selectedStream = activity.albumDetail.getSelectedStream();
        if ("4K".equals(activity.channelCode)) {
          // The 4K channel always looks for the lowercase code "4k", whatever stream the album
          // selected.
          selectedStream = "4k";
        }
        int size = streams.size();
        int i;
        for (i = 0; i < size; i++)
        {
          // The first usable stream matching the selected code wins; the loop index then tells
          // below whether one was found.
          StreamCode code = streams.get(i);
          if (code.getEnabled().equals("1") && code.getCanPlay().equals("1")
              && selectedStream.equals(code.getCode()))
          {
            activity.currentStream = code;
            activity.logger.debug("1-" + activity.currentStream);
            break;
          }
        }
        // Only when the loop ran through the whole list without a match.
        if (i == size && activity.currentStream == null)
        {
          StreamCode code = StreamCode.parse(PlayerSettingActivity.loadSettings().getDefaultStream());
          int j;
          for (j = 0; j < size; j++)
          {
            StreamCode candidate = streams.get(j);
            // Compared with StreamCode.equals against the parsed default, then checked for being
            // usable.
            if (code.equals(candidate) && candidate.getEnabled().equals("1") && candidate.getCanPlay().equals("1"))
            {
              activity.logger.debug("2-" + activity.currentStream);
              break;
            }
          }
          // The default is not usable either, so the selected code is looked for again; each step
          // of this loop stores the visited stream in code.
          if (j == size)
          {
            for (int k = 0; k < streams.size(); k++)
            {
              code = streams.get(k);
              if (code.getEnabled().equals("1") && code.getCanPlay().equals("1")
                  && selectedStream.equals(code.getCode()))
              {
                activity.currentStream = code;
                activity.logger.debug("3-" + activity.currentStream);
                break;
              }
            }
          }
          // Whatever code holds now becomes the stream: the parsed default when the second loop
          // found it, else the stream where the third loop stopped, its match or the last one it
          // visited.
          activity.currentStream = code;
        }
      }
      else if (activity.currentStream == null)
      {
        String defaultStream = PlayerSettingActivity.loadSettings().getDefaultStream();
        String selectedStream = activity.albumDetail.getSelectedStream();
        // Without a default setting only the selected stream is tried; if it is not usable,
        // currentStream stays null.
        if (defaultStream == null)
        {
          for (int i = 0; i < streams.size(); i++)
          {
            StreamCode code = streams.get(i);
            if (code.getEnabled().equals("1") && code.getCanPlay().equals("1")
                && selectedStream.equals(code.getCode()))
            {
              activity.currentStream = code;
              activity.logger.debug("4-" + activity.currentStream);
              break;
            }
          }
        }
        else
        {
          StreamCode code = StreamCode.parse(defaultStream);
          int size = streams.size();
          int i;
          for (i = 0; i < size; i++)
          {
            StreamCode candidate = streams.get(i);
            if (code.equals(candidate) && candidate.getEnabled().equals("1") && candidate.getCanPlay().equals("1"))
            {
              activity.logger.debug("5-" + activity.currentStream);
              break;
            }
          }
          // j tells whether the selected stream had to be searched: it is set to 0 when the
          // default was found and equals the list size when neither was found. Traced: default
          // usable gives the parsed default below; default unusable but selected usable gives that
          // stream; neither gives the parsed default.
          int j;
          if (i == size)
          {
            for (j = 0; j < streams.size(); j++)
            {
              StreamCode candidate = streams.get(j);
              if (candidate.getEnabled().equals("1") && candidate.getCanPlay().equals("1")
                  && selectedStream.equals(candidate.getCode()))
              {
                activity.logger.debug("6-" + activity.currentStream);
                activity.currentStream = candidate;
                break;
              }
            }
          }
          else
          {
            j = 0;
          }
          if (j == streams.size()) {
            activity.currentStream = StreamCode.parse(defaultStream);
          }
          if (activity.currentStream == null) {
            activity.currentStream = StreamCode.parse(defaultStream);
          }
          activity.logger.debug("7-" + activity.currentStream);
        }
      }
    }
    // Coming back from playback restores the stream remembered for the first episode
    if (activity.isPlayback)
    {
      // Cleared so only the first load after playback restores a saved stream.
      activity.isPlayback = false;
      // Same preferences file that startPlayback writes to.
      SharedPreferences preferences = activity.getActivity().getSharedPreferences("com_letv_tv_preferences", Context.MODE_PRIVATE);
      if (activity.seriesResponse != null)
      {
        // The key is the first item's vrs video id, under which startPlayback stored
        // currentStream.toString(); a missing entry passes an empty string to StreamCode.parse,
        // and only a non-null result replaces the stream. It acts only when a main list is already
        // held.
        StreamCode code = StreamCode.parse(preferences.getString(activity.seriesResponse.getItems()
            .get(0).getVrsVideoinfoId().toString(), ""));
        if (code != null) {
          activity.currentStream = code;
        }
      }
    }
  }

  /**
   * Loads the album's lists on the loader thread after the detail, by category, and reports
   * through mainHandler: 11 for the movie gallery, 2 for the episode list, 22 for the second list,
   * 0 or 1 when loading is over. Exceptions it does not catch propagate to InitDataRunnable, which
   * shows the load error.
   */
  static void initExtraData(TVDetailActivity activity) throws DataException
  {
    activity.logger.info("initExtraData");
    // Reset to 50 on every load, since only categories 5 and 6 change it.
    activity.seriesPageSize = 50;
    switch (activity.categoryId)
    {
    case 4:
      {
        AlbumDAO dao = new AlbumDAO(activity.attachedActivity);
        activity.logger.info("\u7535\u5f71\u9891\u9053\u89c6\u9891\u96c6\u6570\uff1a"
            + activity.albumDetail.getCurrentEpisodes());
        // Category 4 asks for at most 50 items of every type: 7 current episodes ask for 7, 120
        // ask for 50.
        activity.seriesResponse = dao.getAlbumSeries(activity.albumId, 1,
            activity.albumDetail.getCurrentEpisodes().intValue() > 50 ? 50
            : activity.albumDetail.getCurrentEpisodes().intValue(), seriesTypeAll, 0, activity.attachedActivity);
        activity.seriesLoaded = true;
        // Message 11 goes out before the next request, so the gallery can show while the may-like
        // list still loads.
        activity.mainHandler.sendEmptyMessage(11);
        activity.mayLikeList = new MultiSearchDAO(activity.attachedActivity).getMayLike(activity.albumId, 0, activity.attachedActivity);
        // Message 1 ends the loading state; it is not reached when getMayLike throws.
        activity.mainHandler.sendEmptyMessage(1);
        break;
      }
    case 5:
    case 6:
      {
        AlbumDAO dao = new AlbumDAO(activity.attachedActivity);
        Integer currentEpisodes = activity.albumDetail.getCurrentEpisodes();
        try
        {
          // A failure here only leaves the main list null, so the second list can still load.
          activity.seriesResponse = dao.getAlbumSeries(activity.albumId, 1, currentEpisodes, seriesTypeMain, 0, activity.attachedActivity);
        }
        catch (Exception e)
        {
          activity.seriesResponse = null;
        }
        // Categories 5 and 6 page their episodes 24 at a time.
        activity.seriesPageSize = 24;
        activity.seriesLoaded = true;
        // The second list is asked for only in category 5, and only when the album's positive
        // value is known.
        if (activity.albumDetail.getPositive() != null && activity.categoryId == 5) {
          try
          {
            activity.tvSeriesResponse = dao.getAlbumSeries(activity.albumId, 1, 50, seriesTypePreview, 0, activity.attachedActivity);
          }
          catch (Exception e)
          {
            final TVDetailActivity page = activity;
            // Posted because this code runs on the loader thread, and views may only be changed on
            // the main thread.
            activity.mainHandler.post(new Runnable()
            {
              @Override
              public void run()
              {
                if (page.getActivity() != null && !page.getActivity().isFinishing()) {
                  page.hideLoading();
                }
                // This changes the view on the main thread.
                page.yugaoLayout.setVisibility(View.GONE);
              }
            });
            activity.tvSeriesResponse = null;
            activity.logger.info("\u83b7\u53d6\u7247\u82b1\u6570\u636e\u53d1\u751f\u5f02\u5e38\u6216\u83b7\u53d6\u7684\u6570\u636e\u4e3anull");
            // The error state shows only when neither list came back.
            if (activity.seriesResponse == null) {
              showLoadError(activity.attachedActivity, activity.mainHandler, e);
            }
          }
        }
        // Message 0 is sent whatever happened, so the loading state always ends; 2 and 22 follow
        // only for lists that loaded.
        activity.mainHandler.sendEmptyMessage(0);
        if (activity.seriesResponse != null) {
          activity.mainHandler.sendEmptyMessage(2);
        }
        if (activity.tvSeriesResponse != null) {
          activity.mainHandler.sendEmptyMessage(22);
        }
        break;
      }
    default:
      {
        AlbumDAO dao = new AlbumDAO(activity.attachedActivity);
        Integer currentEpisodes = activity.albumDetail.getCurrentEpisodes();
        Integer positive = activity.albumDetail.getPositive();
        if (activity.categoryId == 5)
        {
          if (positive == null)
          {
            activity.seriesResponse = dao.getAlbumSeries(activity.albumId, 1, currentEpisodes, seriesTypeMain, 0, activity.attachedActivity);
            activity.mainHandler.sendEmptyMessage(2);
            break;
          }
          try
          {
            activity.logger.info("\u7535\u89c6\u5267\u5267\u96c6\u6570\uff1a" + currentEpisodes);
            activity.seriesResponse = dao.getAlbumSeries(activity.albumId, 1, currentEpisodes, seriesTypeMain, 0, activity.attachedActivity);
            activity.logger.info("\u7535\u89c6\u5267\u5267\u96c6\u5217\u8868:" + activity.seriesResponse.getItems());
            activity.mainHandler.sendEmptyMessage(2);
          }
          catch (Exception e)
          {
            if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
              activity.hideLoading();
            }
            e.printStackTrace();
            activity.logger.info("\u4e13\u8f91\u4e3a\u9884\u544a\u7247\uff0c\u83b7\u53d6\u6b63\u7247\u6570\u636e\u53d1\u751f\u5f02\u5e38\u6216\u83b7\u53d6\u7684\u6570\u636e\u4e3anull");
          }
          try
          {
            activity.tvSeriesResponse = dao.getAlbumSeries(activity.albumId, 1, 50, seriesTypePreview, 0, activity.attachedActivity);
            activity.mainHandler.sendEmptyMessage(22);
            break;
          }
          catch (Exception e)
          {
            if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
              activity.hideLoading();
            }
            activity.logger.info("\u83b7\u53d6\u7247\u82b1\u6570\u636e\u53d1\u751f\u5f02\u5e38\u6216\u83b7\u53d6\u7684\u6570\u636e\u4e3anull");
            activity.yugaoLayout.setVisibility(View.GONE);
            if (activity.seriesResponse == null) {
              showLoadError(activity.attachedActivity, activity.mainHandler, e);
            }
            break;
          }
        }
        // Every category not handled above loads the main list here; a failure skips message 2 and
        // goes to InitDataRunnable's error path.
        activity.seriesResponse = dao.getAlbumSeries(activity.albumId, 1, currentEpisodes, seriesTypeMain, 0, activity.attachedActivity);
        activity.mainHandler.sendEmptyMessage(2);
        break;
      }
    }
  }

  /**
   * Called for messages 0 and 1; from then on a play click on an empty list shows an error toast.
   * Always returns true.
   */
  static boolean enablePlayErrorTip(TVDetailActivity activity)
  {
    activity.playErrorShown = true;
    return true;
  }

  /**
   * Reads whether the signed-in user has collected or followed this album; nothing happens when
   * signed out or when the username is empty. Message 23 is sent in finally, so the collect button
   * leaves its loading state even when the request fails; collectInfo then keeps its earlier
   * value, and a null value makes the handler show the no-data state.
   */
  static void loadCollectStatus(TVDetailActivity activity)
  {
    if (LoginUtils.isLogin(activity.attachedActivity) && !LoginUtils.getUsername(activity.attachedActivity).equals("")) {
      try
      {
        activity.collectInfo = new UserPlayListDAO(activity.attachedActivity)
            .getCollectStatus(LoginUtils.getUsername(activity.attachedActivity), activity.albumId);
        activity.logger.debug("get collectInfo>>" + activity.collectInfo.getFromtype());
      }
      catch (Exception e)
      {
        activity.logger.error("collect error>>" + e.toString());
      }
      finally
      {
        activity.mainHandler.sendEmptyMessage(23);
      }
    }
  }

  /**
   * Picks the episode to resume from the local play history: the first log's video id is looked up
   * in the list and that item returned, so a log for video 9012 returns the item whose vrs id is
   * 9012. A log whose series number is above 0 also sets that number on the model. No history, no
   * matching item, or a database error returns the given fallback.
   */
  private AlbumSeries chooseHistorySeries(PlayModel model, List<AlbumSeries> list, AlbumSeries series)
  {
    logger.debug("initMemoryplayMode1");
    try
    {
      List<UserPlayLog> logs = new HistoryDBManager(attachedActivity).queryByID(albumDetail.getId().toString());
      if (logs != null && logs.size() > 0)
      {
        UserPlayLog log = logs.get(0);
        if (log.getSeriesNum() > 0)
        {
          logger.debug("getSeriesNum=" + log.getSeriesNum());
          model.setVnum(String.valueOf(log.getSeriesNum()));
        }
        Long videoInfoId = log.getVideoInfoId();
        logger.debug("videoId1=" + videoInfoId);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          AlbumSeries item = list.get(i);
          if (item.getVrsVideoinfoId().longValue() == videoInfoId.longValue()) {
            return item;
          }
        }
        return series;
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    return series;
  }

  /**
   * Returns the item whose series number equals liveSeriesNum, so 3 picks the item numbered 3
   * wherever it stands in the list. A liveSeriesNum of -1 or 0, or no match, returns the fallback;
   * items without a series number are skipped.
   */
  private AlbumSeries chooseLiveSeries(List<AlbumSeries> list, AlbumSeries series)
  {
    if (liveSeriesNum > 0)
    {
      int size = list.size();
      for (int i = 0; i < size; i++)
      {
        AlbumSeries item = list.get(i);
        if (item.getSeriesNum() != null && liveSeriesNum == item.getSeriesNum().intValue())
        {
          logger.debug("liveSeriesNum===" + liveSeriesNum);
          return item;
        }
      }
      return series;
    }
    return series;
  }

  /**
   * Rebuilds one info row: the wall is emptied and gets one horizontal LinearLayout, and each
   * value becomes a focusable, single-line white TextView in it that opens the description on
   * click. The label goes to the row's title view, picked by the wall's id. Callers fill the type
   * row before fillDetailHeader, which links focus to its first entry.
   */
  private void fillInfoRow(SpannableString label, String[] values, HorizonGreatWall wall)
  {
    wall.removeAllViews();
    wall.setFocusRectListener(this);
    LinearLayout row = new LinearLayout(attachedActivity);
    row.setClickable(true);
    row.setOrientation(LinearLayout.HORIZONTAL);
    wall.addView(row);
    // The holder comes from headerView's tag, set in onCreateView.
    DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
    // Only the director, actor and type walls have a title view; any other wall gets entries but
    // no title.
    switch (wall.getId())
    {
    case com.letv.tv.R.id.tv_detail_director_ll:
      holder.directorText.setVisibility(View.VISIBLE);
      holder.directorText.setText(label);
      break;
    case com.letv.tv.R.id.tv_detail_actor_ll:
      holder.actorText.setVisibility(View.VISIBLE);
      holder.actorText.setText(label);
      break;
    case com.letv.tv.R.id.tv_detail_type_ll:
      holder.typeText.setVisibility(View.VISIBLE);
      holder.typeText.setText(label);
      break;
    default:
      break;
    }
    String nullText = getString(com.letv.tv.R.string.tv_detail_null);
    for (int i = 0; i < values.length; i++)
    {
      TextView item = new TextView(attachedActivity);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 0, infoMarginRight, 0);
      item.setPadding(infoPadLeft, 0, infoPadRight, infoPadBottom);
      item.setLayoutParams(params);
      item.setFocusable(true);
      item.setText(values[i]);
      // -1 is the colour int 0xFFFFFFFF, opaque white; InfoFocusListener switches it to blue while
      // the entry is focused.
      item.setTextColor(-1);
      item.setTextSize(defaultPageSize);
      item.setSingleLine();
      // Placeholder entries get no id so they are not focus targets
      if (!values[i].equals(nullText))
      {
        // Ids run 0, 1, 2 and on in fill order across all rows of the page. A placeholder entry
        // keeps View.NO_ID, so a focus link aimed at it, such as the description's up link to the
        // first type entry, falls back to the default focus search.
        item.setId(nextViewId);
        nextViewId++;
      }
      item.setOnClickListener(seriesClickListener);
      row.addView(item);
    }
  }

  /**
   * Sets the play button's text and background from the local play history when memory play is on.
   * Progress is counted in tenths of a percent: 5,995 of 6,000 gives 999 and counts as finished,
   * 5,990 gives 998 and does not. History episodes of categories 5 and 6 show their number through
   * memory1; other albums show the soon-play text, except a finished category 4 history, which
   * keeps the plain play text. No history falls back to setLiveSeriesText, then the play text.
   */
  private void setPlayButtonState(TextView button, String albumIdText)
  {
    if (PlayerSettingActivity.loadSettings().isMemoryPlay())
    {
      try
      {
        List<UserPlayLog> logs = new HistoryDBManager(attachedActivity).queryByID(albumIdText);
        if (logs != null && logs.size() > 0)
        {
          UserPlayLog log = logs.get(0);
          Integer seriesNum = log.getSeriesNum();
          Long playTime = log.getPlayTime();
          Long duration = log.getDuration();
          if (duration != null && duration.longValue() != 0L)
          {
            Integer logCategory = com.letv.core.utils.ParseUtil.parseInt(log.getCategoryId(), -1);
            int finished;
            if (playTime != null)
            {
              // Multiplied as a long, so large play times do not overflow before the division;
              // duration is known to be non-zero here.
              int percent = (int) (playTime * 1000L / duration);
              logger.debug("percent=" + percent);
              finished = duration.longValue() >= 0L && playTime.longValue() >= duration.longValue() ? 1 : 0;
              if (percent >= 999) {
                finished = 1;
              }
            }
            else
            {
              finished = 0;
            }
            if (seriesNum != null)
            {
              if (logCategory != null && (logCategory.intValue() == 6 || logCategory.intValue() == 5))
              {
                button.setText(String.format(memory1, Integer.valueOf(seriesNum.intValue())));
                button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button_play);
                // An album whose positive value is set and not 1 keeps the plain play text even
                // with a history episode.
                if (albumDetail != null && albumDetail.getPositive() != null && albumDetail.getPositive().intValue() != 1)
                {
                  button.setText(playText);
                  button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
                }
                return;
              }
              // Any unfinished history outside categories 5 and 6 shows the soon-play text.
              if (finished == 0)
              {
                button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
                button.setText(soonPlayText);
                return;
              }
              // A finished history shows the soon-play text too, except in category 4, which falls
              // through to the play text.
              if (logCategory == null || logCategory.intValue() != 4)
              {
                button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
                button.setText(soonPlayText);
                return;
              }
            }
            // Reached when the log has no series number, or for a finished category 4 history.
            button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
            button.setText(playText);
          }
          else
          {
            button.setText(playText);
            button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
          }
        }
        else if (!setLiveSeriesText(button))
        {
          button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
          button.setText(playText);
        }
      }
      catch (SQLException e)
      {
        // A database error leaves the plain play text.
        e.printStackTrace();
        button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
        button.setText(playText);
      }
    }
    else if (!setLiveSeriesText(button))
    {
      button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button1);
      button.setText(playText);
    }
  }

  /**
   * Links the header to the episode list for the D-pad. With no range button focused, down from
   * play, collect, download and stream goes to the first episode; with one, up from every episode
   * returns to that range button. A missing adapter or an empty list changes nothing.
   */
  private void linkSeriesFocus(SeriesAdapter adapter)
  {
    if (adapter != null)
    {
      LinearLayout container = adapter.getContainer();
      int childCount = container.getChildCount();
      if (childCount > 0 && focusedSeriesView == null)
      {
        View firstChild = container.getChildAt(0);
        DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
        // The holder is null until onCreateView has tagged the header.
        if (holder == null) {
          return;
        }
        holder.playButton.setNextFocusDownId(firstChild.getId());
        if (holder.collectLayout != null) {
          holder.collectLayout.setNextFocusDownId(firstChild.getId());
        }
        if (holder.downloadButton != null) {
          holder.downloadButton.setNextFocusDownId(firstChild.getId());
        }
        holder.streamButton.setNextFocusDownId(firstChild.getId());
      }
      if (container != null && focusedSeriesView != null) {
        for (int i = 0; i < childCount; i++)
        {
          View child = container.getChildAt(i);
          if (child != null) {
            child.setNextFocusUpId(focusedSeriesView.getId());
          }
        }
      }
    }
  }

  /**
   * Shows a load failure where it belongs; MainHandler calls it for every message code it does not
   * know. With no detail the whole list hides and the empty text shows; with detail but no main
   * list an error footer is added, except in category 4; with the main list but no second list the
   * footer is added too. The empty text then takes its wording from the code.
   */
  static void showErrorState(TVDetailActivity activity, int errorCode, Message message)
  {
    TextView emptyView = (TextView) activity.getView().findViewById(com.letv.tv.R.id.detail_empty);
    // An album whose positive value is set and not 1 shows its badge even in the error state.
    if (activity.albumDetail != null && activity.albumDetail.getPositive() != null && activity.albumDetail.getPositive().intValue() != 1) {
      activity.headerView.findViewById(com.letv.tv.R.id.tv_detail_yugao).setVisibility(View.VISIBLE);
    }
    if (!activity.hasData)
    {
      activity.greatWall.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      // The focus frame is hidden along with the list.
      if (BaseActivity.pluginHelper != null) {
        BaseActivity.pluginHelper.hideFocus();
      }
    }
    else if (!activity.seriesLoaded)
    {
      if (activity.albumDetail.getCategoryId().intValue() != 4)
      {
        TextView errorView = (TextView) activity.inflater.inflate(com.letv.tv.R.layout.tv_detail_empty_result, null);
        // The footer is as wide as the list and 460 pixels high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 460);
        errorView.setText(com.letv.tv.R.string.tv_detail_empty_result_error);
        errorView.setLayoutParams(params);
        activity.greatWall.addFooterView(errorView);
      }
    }
    else if (!activity.tvSeriesLoaded)
    {
      TextView errorView = (TextView) activity.inflater.inflate(com.letv.tv.R.layout.tv_detail_empty_result, null);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 460);
      errorView.setText(com.letv.tv.R.string.tv_detail_empty_result_error);
      errorView.setLayoutParams(params);
      activity.greatWall.addFooterView(errorView);
    }
    switch (errorCode)
    {
    // The codes are Android colour resource ids that showLoadError uses as message numbers:
    // holo_blue_light marks a server error, background_light any other failure.
    case android.R.color.background_light:
      emptyView.setText(activity.getString(com.letv.tv.R.string.service_is_ungelivable));
      break;
    case android.R.color.tertiary_text_dark:
      emptyView.setText(activity.getString(com.letv.tv.R.string.service_is_ungelivable));
      break;
    case android.R.color.tertiary_text_light:
      emptyView.setText(activity.getString(com.letv.tv.R.string.service_is_ungelivable));
      break;
    case android.R.color.holo_blue_light:
    case android.R.color.holo_blue_dark:
      emptyView.setText(activity.getString(com.letv.tv.R.string.service_is_ungelivable));
      // message.obj is the array showLoadError made from the server message; it needs at least two
      // parts, and the first is compared with "0002" ignoring case.
      if (message.obj != null)
      {
        String[] result = (String[]) message.obj;
        if (result.length >= 2 && result[0].equalsIgnoreCase("0002")) {
          emptyView.setText(activity.getString(com.letv.tv.R.string.copyright_error));
        }
      }
      break;
    case android.R.color.holo_green_light:
      emptyView.setText(activity.getString(com.letv.tv.R.string.service_is_ungelivable));
      break;
    default:
      break;
    }
  }

  /**
   * Gives the nested runnables access to the private setPlayButtonState.
   */
  static void updatePlayButton(TVDetailActivity activity, TextView button, String albumIdText)
  {
    activity.setPlayButtonState(button, albumIdText);
  }

  /**
   * Gives the nested listeners access to the private linkSeriesFocus.
   */
  static void applySeriesFocus(TVDetailActivity activity, SeriesAdapter adapter)
  {
    activity.linkSeriesFocus(adapter);
  }

  /**
   * Shows the collect button for a loaded collectInfo: fromtype 0 offers collect (state 1), or
   * follow (state 2) for a followed album of category 5 or 6; fromtype 1 shows already collected
   * and 2 already followed, both setting state 0 so the next click cancels. Nothing changes when
   * signed out, without an album or collectInfo, or for any other fromtype.
   */
  static void updateCollectState(TVDetailActivity activity, DetailViewHolder holder)
  {
    String albumIdText = activity.albumDetail != null ? activity.albumDetail.getId().toString() : null;
    if (LoginUtils.isLogin(activity.attachedActivity) && !LoginUtils.getUsername(activity.attachedActivity).equals("") && albumIdText != null
        && activity.collectInfo != null)
    {
      // Swaps the loading layout out for the text, if it still shows.
      if (holder.initCollectLayout.getVisibility() == View.VISIBLE)
      {
        holder.initCollectLayout.setVisibility(View.GONE);
        holder.collectText.setVisibility(View.VISIBLE);
      }
      if (activity.collectInfo.getFromtype() == 0)
      {
        // Read as (category neither 5 nor 6) or not followed; only followed albums of 5 or 6 offer
        // follow.
        if (activity.categoryId != 6 && activity.categoryId != 5 || !activity.isFollowed)
        {
          holder.collectText.setText(com.letv.tv.R.string.detail_collect);
          holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
          collectState = 1;
        }
        else
        {
          holder.collectText.setText(com.letv.tv.R.string.detail_followplay);
          holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
          collectState = 2;
        }
      }
      else if (activity.collectInfo.getFromtype() == 1)
      {
        holder.collectText.setText(com.letv.tv.R.string.detail_alreadycollect);
        holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.cancel);
        collectState = 0;
      }
      else if (activity.collectInfo.getFromtype() == 2)
      {
        holder.collectText.setText(com.letv.tv.R.string.detail_alreadyfollow);
        holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.cancel);
        collectState = 0;
      }
    }
  }

  /**
   * Plays the item at index of a gallery's list; the gallery click listeners call it. An item with
   * tv_out 1 opens the web player with URLs for it and every item after it, so index 2 of 5 items
   * gives 3 URLs, starting with the clicked one. A 4K item on a device without 4K opens the 4K
   * page; otherwise a PlayModel is filled from the item, the album and currentStream and handed to
   * the player.
   */
  public static void playSeries(TVDetailActivity activity, PageCommonResponse response, int index)
  {
    // Cleared so onResume does not move the focus back to a header button after a gallery play.
    actionType = 0;
    List items = response.getItems();
    AlbumSeries series = (AlbumSeries) items.get(index);
    if (series != null && series.getTv_out() != null && series.getTv_out().intValue() == 1)
    {
      List allItems = response.getItems();
      ArrayList<String> urls = new ArrayList<>();
      int size = allItems.size();
      for (; index < size; index++)
      {
        String vid = Long.toString(((AlbumSeries) allItems.get(index)).getVid().longValue());
        urls.add(String.format(webPlayUrlFormat, vid));
      }
      WebPlayLauncher.launch(activity.attachedActivity, urls, urls.get(0));
    }
    else
    {
      BaseLetvPlayView.setStartTime(System.currentTimeMillis());
      // All of these must hold: 4K channel, no 4K support on the device, current stream "4k", and
      // the item's positive value 1.
      if (activity.channelCode != null && activity.channelCode.equalsIgnoreCase("4K") && !DevicesUtils.isSupport4K()
          && activity.currentStream.getCode().equalsIgnoreCase("4k") && series.getPositive() != null
          && series.getPositive().intValue() == 1)
      {
        actionType = 0;
        Letv4kActivity player4k = new Letv4kActivity();
        // This request code makes onActivityResult put the focus back on the stream button.
        player4k.setTargetFragment(activity, com.letv.tv.R.layout.tv_detai_main_jump);
        FragmentNavigator.switchFragment(activity.getActivity(), activity, player4k, null);
      }
      else
      {
        PlayModel model = new PlayModel();
        model.setChannelCode(activity.channelCode);
        model.setVrsVideoInfoId("" + series.getVrsVideoinfoId());
        model.setVideoName(series.getVideoName());
        model.setAlbumName(activity.albumDetail.getName());
        model.setStreamCode(activity.currentStream.getCode());
        model.setStreamName(activity.currentStream.getName());
        model.setIsSetStream(true);
        // Without 4K support the device's default stream is saved as the clarity, not the one on
        // the stream button.
        if (!DevicesUtils.isSupport4K())
        {
          StreamCode code = PlayActivityHelper.getDefaultStreamCode(activity.hostActivity);
          PlayActivityHelper.saveClarity(code.getCode(), code.getName());
        }
        else
        {
          PlayActivityHelper.saveClarity(activity.currentStream.getCode(), activity.currentStream.getName());
        }
        // The image falls back from the album's 400x300 to its 200x150, and to the item's own
        // 400x300 still when both are missing.
        model.setVideoImage(TextUtils.isEmpty(activity.albumDetail.getImg_400x300()) ? activity.albumDetail.getImg_200x150()
            : activity.albumDetail.getImg_400x300());
        if (model.getVideoImage() == null) {
          model.setVideoImage(series.getViewpic_400x300());
        }
        model.setIptvAlbumId("" + series.getIptvAlbumId());
        model.setVnum(String.valueOf(series.getSeriesNum()));
        model.setCategoryId(String.valueOf(activity.categoryId));
        model.setNewCategoryId(activity.newCategoryId);
        model.setPositive(false);
        model.setPricePackageType(LetvApp.getPricePackageType(activity.attachedActivity));
        // Category 4 hands side lists to the model; other categories pass the list's URL instead.
        if (activity.categoryId == 4) {
          activity.fillPlayModelLists(model, series, items);
        } else {
          model.setAlbumSeriesUrl(response.getUrl());
        }
        // Category 5, and category 4 items that are not the main feature, get tmpFlag 1.
        if (activity.categoryId == 5) {
          model.setTmpFlag(1);
        } else if (activity.categoryId == 4 && series.getPositive().intValue() != 1) {
          model.setTmpFlag(1);
        }
        if (LoginUtils.isLogin(activity.attachedActivity))
        {
          model.setUserName(LoginUtils.getUsername(activity.attachedActivity));
          model.setLoginTime(LoginUtils.getLoginTime(activity.attachedActivity));
        }
        // With memory play on, fillLastPlayPosition may set the episode number and resume position
        // from history.
        if (PlayerSettingActivity.loadSettings().isMemoryPlay()) {
          activity.fillLastPlayPosition(model, items, series);
        }
        PlayerLauncher.play(activity.attachedActivity, model);
      }
    }
  }

  /**
   * Shows the no-data collect text when the collect state could not be read. State -1 matches no
   * branch in CollectRunnable, so a click then sends nothing and shows the error toast.
   */
  static void resetCollectNoData(DetailViewHolder holder)
  {
    if (holder.initCollectLayout.getVisibility() == View.VISIBLE)
    {
      holder.initCollectLayout.setVisibility(View.GONE);
      holder.collectText.setVisibility(View.VISIBLE);
    }
    collectState = -1;
    holder.collectText.setText(com.letv.tv.R.string.detail_collect_nodata);
    holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
  }

  /**
   * Finishes the header after fillAlbumDetail has filled the info rows: title, VIP badge and price
   * line, description, poster and the action buttons become visible, and the D-pad focus links are
   * set. It sets hasData, so later errors show as footers rather than as the empty page. The
   * download button shows only where needsCommonBuild is false and the album is not a category 4
   * or 5 album whose positive value is set and not 1; those albums get a badge and a release date
   * in the title instead.
   */
  private void fillDetailHeader(DetailViewHolder holder, StringBuilder title)
  {
    int downloadShown = 0;
    holder.titleView.setText(title.toString());
    // ifCharge "0" means free and "1" charged; any other value leaves the badge and price line as
    // they were.
    if (albumDetail.getIfCharge().equalsIgnoreCase("0"))
    {
      isVipCharge = false;
      holder.vipImage.setImageResource(com.letv.tv.R.drawable.free);
    }
    else if (albumDetail.getIfCharge().equalsIgnoreCase("1"))
    {
      isVipCharge = true;
      holder.vipImage.setImageResource(com.letv.tv.R.drawable.vip);
      // The price line is the album's price text, a joining mark and the price guide, or just the
      // guide when the album has no price text.
      String priceText = StringUtils.isEmpty(albumDetail.getPriceDesc())
          ? hostActivity.getString(com.letv.tv.R.string.tv_detail_price_guide)
          : albumDetail.getPriceDesc() + "\u3002" + hostActivity.getString(com.letv.tv.R.string.tv_detail_price_guide);
      holder.priceDesc.setText(priceText);
      holder.priceFlag.setVisibility(View.VISIBLE);
      holder.priceDesc.setVisibility(View.VISIBLE);
    }
    SpannableString description = new SpannableString(albumDetail.getDescription());
    holder.descriptionView.setText(description);
    holder.descriptionView.setOnClickListener(this);
    // This page is passed to ImageLoader.load as the BitmapProcessor, so process handles the
    // poster; the 300x400 image is preferred over the 150x200 one.
    ImageLoader.load(TextUtils.isEmpty(albumDetail.getImg_300x400()) ? albumDetail.getImg_150x200() : albumDetail.getImg_300x400(), holder.posterImage,
        defaultBitmap, this, new int[0]);
    holder.posterImage.setVisibility(View.VISIBLE);
    holder.titleView.setVisibility(View.VISIBLE);
    holder.vipImage.setVisibility(View.VISIBLE);
    holder.directorRow.setVisibility(View.VISIBLE);
    holder.actorRow.setVisibility(View.VISIBLE);
    holder.typeRow.setVisibility(View.VISIBLE);
    holder.descriptionView.setVisibility(View.VISIBLE);
    holder.descriptionFlag.setVisibility(View.VISIBLE);
    // With no stream a fixed default text shows; otherwise the stream's name followed by " >".
    holder.streamButton.setText(currentStream == null ? "\u8d85\u6e05" : currentStream.getName() + " >");
    holder.playButton.setVisibility(View.VISIBLE);
    holder.streamButton.setVisibility(View.VISIBLE);
    holder.collectLayout.setVisibility(View.VISIBLE);
    holder.playButton.requestFocus();
    holder.playButton.setNextFocusRightId(holder.streamButton.getId());
    holder.streamButton.setNextFocusLeftId(holder.playButton.getId());
    holder.playButton.setOnFocusChangeListener(navFocusListener);
    holder.downloadButton.setOnFocusChangeListener(navFocusListener);
    holder.streamButton.setOnFocusChangeListener(navFocusListener);
    holder.collectLayout.setOnFocusChangeListener(navFocusListener);
    holder.descriptionView.setOnFocusChangeListener(infoFocusListener);
    // Up from the description goes to the first type entry, whose id fillInfoRow gave, so the type
    // row must already be filled.
    holder.descriptionView.setNextFocusUpId(((LinearLayout) holder.typeRow.getChildAt(0)).getChildAt(0).getId());
    // Up from stream, collect and download goes to the price line for charged albums, else to the
    // description.
    if (holder.streamButton != null) {
      if (isVipCharge) {
        holder.streamButton.setNextFocusUpId(holder.priceDesc.getId());
      } else {
        holder.streamButton.setNextFocusUpId(holder.descriptionView.getId());
      }
    }
    if (holder.collectLayout != null) {
      if (isVipCharge) {
        holder.collectLayout.setNextFocusUpId(holder.priceDesc.getId());
      } else {
        holder.collectLayout.setNextFocusUpId(holder.descriptionView.getId());
      }
    }
    if (holder.downloadButton != null) {
      if (isVipCharge) {
        holder.downloadButton.setNextFocusUpId(holder.priceDesc.getId());
      } else {
        holder.downloadButton.setNextFocusUpId(holder.descriptionView.getId());
      }
    }
    holder.priceDesc.setNextFocusDownId(holder.playButton.getId());
    LinearLayout typeItems = (LinearLayout) holder.typeRow.getChildAt(0);
    int childCount = typeItems.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      TextView item = (TextView) typeItems.getChildAt(i);
      item.setNextFocusDownId(holder.descriptionView.getId());
      item.setFocusable(true);
      item.setOnFocusChangeListener(infoFocusListener);
    }
    // Posted, so the description's down link is set after this method returns; it follows
    // isVipCharge as set above.
    holder.descriptionView.post(new DescriptionFocusRunnable(this, holder));
    mainHandler.post(new HeaderShownRunnable(this));
    hasData = true;
    // Read as (category neither 4 nor 5) or positive unknown or positive 1; category 5 with
    // positive 0, for example, takes the badge branch and hides download.
    if (categoryId != 4 && categoryId != 5 || albumDetail.getPositive() == null || albumDetail.getPositive().intValue() == 1)
    {
      if (!DeviceUtils.needsCommonBuild())
      {
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.downloadButton.setFocusable(true);
      }
      else
      {
        holder.downloadButton.setFocusable(false);
        holder.downloadButton.setVisibility(View.GONE);
      }
    }
    else
    {
      ImageView badge = (ImageView) headerView.findViewById(com.letv.tv.R.id.tv_detail_yugao);
      badge.setVisibility(View.VISIBLE);
      // Positive 0 and -1 share one image, 2 and 3 each have their own, and other values keep the
      // layout's image.
      if (albumDetail.getPositive().intValue() == 0) {
        badge.setImageResource(com.letv.tv.R.drawable.yugao);
      } else if (albumDetail.getPositive().intValue() != 1) {
        if (albumDetail.getPositive().intValue() == 2) {
          badge.setImageResource(com.letv.tv.R.drawable.huaxu);
        } else if (albumDetail.getPositive().intValue() == 3) {
          badge.setImageResource(com.letv.tv.R.drawable.teji);
        } else if (albumDetail.getPositive().intValue() == -1) {
          badge.setImageResource(com.letv.tv.R.drawable.yugao);
        }
      }
      // The title is replaced by the name plus the formatted release date, dropping any follow
      // text added before.
      holder.titleView.setText(albumDetail.getName() + DateFormatUtils.formatRelease(albumDetail.getLetv_release_date()));
      holder.downloadButton.setFocusable(false);
      holder.downloadButton.setVisibility(View.GONE);
    }
    String vv = albumDetail.getVv();
    // The view count shows only when it is set and not "0".
    if (!TextUtils.isEmpty(vv) && !vv.equals("0"))
    {
      TextView vvView = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_vv);
      vvView.setVisibility(View.VISIBLE);
      vvView.setText(getString(com.letv.tv.R.string.detail_vv_count) + StringUtils.formatCount(vv));
    }
    // nativePlay is 0 only for web play, and downloadShown is 1 while the download button is
    // visible; the blocks below build a left/right ring over the buttons that remain.
    int nativePlay;
    if (isWebPlay) {
      nativePlay = 0;
    } else {
      nativePlay = 1;
    }
    if (holder.downloadButton.getVisibility() != View.GONE) {
      downloadShown = 1;
    }
    // Wire left/right focus around whichever buttons remain visible
    if (nativePlay == 0)
    {
      // Web play: play and collect point at each other both ways.
      holder.streamButton.setVisibility(View.GONE);
      holder.downloadButton.setVisibility(View.GONE);
      holder.playButton.setNextFocusRightId(holder.collectLayout.getId());
      holder.playButton.setNextFocusLeftId(holder.collectLayout.getId());
      holder.collectLayout.setNextFocusLeftId(holder.playButton.getId());
      holder.collectLayout.setNextFocusRightId(holder.playButton.getId());
    }
    // No download: right goes play, stream, collect and back to play; left goes the reverse way.
    if (nativePlay != 0 && downloadShown == 0)
    {
      holder.downloadButton.setVisibility(View.GONE);
      holder.playButton.setNextFocusRightId(holder.streamButton.getId());
      holder.playButton.setNextFocusLeftId(holder.collectLayout.getId());
      holder.streamButton.setNextFocusRightId(holder.collectLayout.getId());
      holder.streamButton.setNextFocusLeftId(holder.playButton.getId());
      holder.collectLayout.setNextFocusLeftId(holder.streamButton.getId());
      holder.collectLayout.setNextFocusRightId(holder.playButton.getId());
    }
    // All four: right goes play, stream, collect, download and back to play; left goes the reverse
    // way.
    if (nativePlay != 0 && downloadShown != 0)
    {
      holder.playButton.setNextFocusRightId(holder.streamButton.getId());
      holder.playButton.setNextFocusLeftId(holder.downloadButton.getId());
      holder.streamButton.setNextFocusRightId(holder.collectLayout.getId());
      holder.streamButton.setNextFocusLeftId(holder.playButton.getId());
      holder.collectLayout.setNextFocusRightId(holder.downloadButton.getId());
      holder.collectLayout.setNextFocusLeftId(holder.streamButton.getId());
      holder.downloadButton.setNextFocusRightId(holder.playButton.getId());
      holder.downloadButton.setNextFocusLeftId(holder.collectLayout.getId());
    }
  }

  /**
   * Gives a category 4 play model its side lists: the main feature (positive 1) gets the may-like
   * list, or null when it was not loaded; any other item gets every item of the list whose
   * positive value is not 1, itself included.
   */
  private void fillPlayModelLists(PlayModel model, AlbumSeries series, List<AlbumSeries> list)
  {
    if (series.getPositive().intValue() == 1)
    {
      if (mayLikeList != null) {
        model.setMayLikelists((ArrayList) mayLikeList);
      } else {
        model.setMayLikelists(null);
      }
    }
    else
    {
      ArrayList<AlbumSeries> extras = new ArrayList<>();
      int size = list.size();
      for (int i = 0; i < size; i++)
      {
        AlbumSeries item = list.get(i);
        if (item.getPositive().intValue() != 1) {
          extras.add(item);
        }
      }
      model.setAlbumSeries(extras);
    }
  }

  /**
   * showFocus() runs in finally, so the highlight appears even if moveFocusBySelf throws.
   */
  static void moveFocusHighlight(int[] rect)
  {
    try
    {
      if (BaseActivity.pluginHelper != null) {
        // rect holds x, y, width and height as onFocusRectChanged stored them in lastRect.
        BaseActivity.pluginHelper.moveFocusBySelf(rect[0], rect[1], rect[2], rect[3]);
      }
    }
    finally
    {
      if (BaseActivity.pluginHelper != null) {
        BaseActivity.pluginHelper.showFocus();
      }
    }
  }

  /**
   * Shows the liveSeriesNum episode on the play button for categories 5 and 6 and returns true:
   * liveSeriesNum 12 fills memory1 with 12. Otherwise it changes nothing and returns false, and
   * the caller sets the plain play text.
   */
  private boolean setLiveSeriesText(TextView button)
  {
    boolean applied = false;
    if (liveSeriesNum > 0 && (categoryId == 6 || categoryId == 5))
    {
      button.setText(String.format(memory1, Integer.valueOf(liveSeriesNum)));
      button.setBackgroundResource(com.letv.tv.R.drawable.detail_new_button_play);
      applied = true;
    }
    return applied;
  }

  /**
   * Tells whether a yyyy-MM-dd date, taken at midnight local time, lies before the current time
   * from ResourceReleaser.getCurrentTime: "2000-01-01" gives true, a date in a later year false.
   * An empty or unparsable text also gives true.
   */
  private static boolean isDateBeforeNow(String dateText)
  {
    boolean before = true;
    if (!dateText.equals("")) {
      try
      {
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long now = ResourceReleaser.getCurrentTime();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        before = calendar.before(nowCalendar);
      }
      catch (ParseException e) {}
    }
    return before;
  }

  /**
   * Fills the three rows with release year, area and type. The year is the text before the first
   * '-', so "2012-05-01" gives "2012"; each field is split on spaces into one entry per word.
   */
  private void fillReleaseInfo(DetailViewHolder holder)
  {
    String releaseDate = albumDetail.getReleaseDate();
    SpannableString releaseLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_releaseDate));
    // The first three characters of the label turn blue; 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
    releaseLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(releaseLabel,
        (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-")) : releaseDate)
        .split(" "), holder.directorRow);
    SpannableString areaLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_area));
    areaLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(areaLabel, albumDetail.getArea().split(" "), holder.actorRow);
    SpannableString typeLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_type));
    typeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(typeLabel, albumDetail.getSubCategory().split(" "), holder.typeRow);
  }

  /**
   * Sets the resume position for a gallery play, only when the first history log belongs to the
   * very item being played; any other item, or a database error, leaves the model as it is. A
   * finished log (play time at least the duration, or at least 999 tenths of a percent) starts at
   * 0 when auto-next is off, when the item is last in the list, or in category 4, and keeps the
   * stored time otherwise. An unfinished log resumes at its stored time: 1,200,000 of 2,700,000
   * gives 444 and resumes at 1,200,000.
   */
  private void fillLastPlayPosition(PlayModel model, List<AlbumSeries> list, AlbumSeries series)
  {
    List<UserPlayLog> logs;
    try
    {
      logs = new HistoryDBManager(attachedActivity).queryByID(albumDetail.getId().toString());
    }
    catch (SQLException e)
    {
      return;
    }
    int size = list.size();
    if (logs != null && logs.size() > 0 && series.getVrsVideoinfoId().equals(logs.get(0).getVideoInfoId()))
    {
      UserPlayLog log = logs.get(0);
      int i;
      // Finds the item's index; it equals the size when the item is not in the list.
      for (i = 0; i < size
          && list.get(i).getVrsVideoinfoId().longValue() != series.getVrsVideoinfoId().longValue(); i++) {}
      if (log.getSeriesNum() > 0)
      {
        logger.debug("getSeriesNum=" + log.getSeriesNum());
        model.setVnum(String.valueOf(log.getSeriesNum()));
      }
      boolean isLast;
      if (i == size - 1) {
        isLast = true;
      } else if (categoryId == 4) {
        isLast = true;
      } else {
        isLast = false;
      }
      logger.debug("是最后一集=" + isLast);
      Long playTime = log.getPlayTime();
      Long duration = log.getDuration();
      if (duration != null && duration.longValue() != 0L)
      {
        if (playTime != null)
        {
          int percent = (int) (playTime * 1000L / duration);
          logger.info("percent=" + percent);
          if (playTime >= duration || percent >= 999)
          {
            if (!PlayerSettingActivity.loadSettings().isAutoNextEnabled()) {
              model.setLastPosition("0");
            } else if (isLast) {
              model.setLastPosition("0");
            } else {
              logger.info("c=" + String.valueOf(log.getPlayTime()));
              model.setLastPosition(String.valueOf(log.getPlayTime()));
            }
          }
          else
          {
            model.setLastPosition(String.valueOf(log.getPlayTime()));
          }
        }
        else
        {
          model.setLastPosition("0");
        }
        // The resume toast shows only for a play click (actionType 2) with a non-zero position.
        if (model.getLastPosition() != 0 && actionType == 2) {
          showMessage(getString(com.letv.tv.R.string.tvdetailxubo));
        }
      }
      else
      {
        model.setLastPosition("0");
      }
    }
  }

  /** The focus frame goes to the view that has just taken the focus. */
  private void showFocusChange(View view)
  {
    // Nothing happens when the view did not take the focus, so the frame stays where it was.
    if (BaseActivity.pluginHelper != null && view.isFocused())
    {
      BaseActivity.pluginHelper.moveFocus();
      BaseActivity.pluginHelper.showFocus();
    }
  }

  static boolean checkSeriesCategory(int category)
  {
    return isSeriesCategory(category);
  }

  /**
   * Shows the loading state and runs the full detail load again on a background thread.
   */
  static void startReload(TVDetailActivity activity)
  {
    activity.getActivity();
    activity.showLoading();
    TaskRunner.execute(new ReloadDetailRunnable(activity));
  }

  /**
   * Fills the three rows with director, starring and type, each split on spaces into one entry per
   * name.
   */
  private void fillPublishTemplate(DetailViewHolder holder)
  {
    logger.info("fillMovieTVSeriesTvcoPublishTemplate");
    SpannableString directorLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_director));
    directorLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(directorLabel, albumDetail.getDirector().split(" "), holder.directorRow);
    SpannableString actorLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_actor));
    actorLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(actorLabel, albumDetail.getStarring().split(" "), holder.actorRow);
    SpannableString typeLabel = new SpannableString(getString(com.letv.tv.R.string.tv_detail_type));
    typeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
    fillInfoRow(typeLabel, albumDetail.getSubCategory().split(" "), holder.typeRow);
  }

  /**
   * Categories 5 and 6 get the episode list adapter (SeriesAdapter), episode-suffixed range labels
   * and follow handling.
   */
  private static boolean isSeriesCategory(int category)
  {
    return category == 6 || category == 5;
  }

  /**
   * Sets the shared BaseActivity.exitGuard flag; CollectRunnable calls it after a collect or
   * cancel went through.
   */
  public static void markNeedRefresh()
  {
    BaseActivity.exitGuard = true;
  }

  /**
   * Builds the range menu for total episodes: one focusable button per page of seriesPageSize,
   * labelled first-last. The page count rounds up: 130 episodes at 24 per page give 5 full pages
   * plus one, 6 buttons, the last labelled 121-130. The header's buttons point down to the first
   * button, or to the last one for a followed album, matching the page fillSeriesList shows.
   */
  private void buildSeriesMenu(int total)
  {
    try
    {
      XmlResourceParser parser = getResources().getXml(com.letv.tv.R.drawable.tvdetail_text_selector);
      // A failed read leaves textColors as it was; SeriesRangeClickListener uses white while it is
      // null.
      textColors = ColorStateList.createFromXml(getResources(), parser);
    }
    catch (XmlPullParserException | IOException e) {}
    int pageCount = total / seriesPageSize;
    if (total % seriesPageSize != 0) {
      pageCount++;
    }
    HorizonGreatWall menu = ((DetailViewHolder) headerView.getTag()).seriesMenu;
    menu.removeAllViews();
    seriesButtons.clear();
    menu.setWall(greatWall);
    menu.setFocusRectListener(this);
    LinearLayout row = new LinearLayout(attachedActivity);
    row.setOrientation(LinearLayout.HORIZONTAL);
    String episodeSuffix = getString(com.letv.tv.R.string.my_letv_ji);
    for (int page = 0; page < pageCount; page++)
    {
      TextView button = new TextView(attachedActivity);
      button.setBackgroundResource(com.letv.tv.R.drawable.tvdetail_seriesmenu_bg);
      button.setFocusable(true);
      button.setTextSize(defaultPageSize);
      button.getPaint().setFakeBoldText(true);
      // Ids are a fixed base plus the page index, so neighbours can be linked before they exist.
      button.setId(2130838121 + page);
      if (page < pageCount - 1) {
        button.setNextFocusRightId(2130838121 + page + 1);
      }
      if (page > 0) {
        button.setNextFocusLeftId(2130838121 + page - 1);
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(seriesButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      params.setMargins(0, 0, seriesButtonMargin, 0);
      button.setGravity(Gravity.CENTER);
      button.setLayoutParams(params);
      seriesButtons.add(button);
      // Read as (first page and not followed) or (last page and followed).
      if (page == 0 && !isFollowed || page == pageCount - 1 && isFollowed)
      {
        button.setId(2130838121 + page);
        DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
        holder.downloadButton.setNextFocusDownId(2130838121 + page);
        holder.playButton.setNextFocusDownId(2130838121 + page);
        holder.collectLayout.setNextFocusDownId(2130838121 + page);
        holder.streamButton.setNextFocusDownId(2130838121 + page);
        focusedSeriesView = button;
      }
      // For page 5 at 24 per page: first 121, last 144 capped to a total of 130, offset 120.
      int first = seriesPageSize * page + 1;
      int last = (page + 1) * seriesPageSize;
      if (last > total) {
        last = total;
      }
      int offset = first - 1;
      button.setText(first + "-" + last + episodeSuffix);
      // The label set last wins: outside categories 5 and 6 it has no episode suffix.
      if (categoryId != 5 && categoryId != 6) {
        button.setText(first + "-" + last);
      } else {
        button.setText(first + "-" + last + episodeSuffix);
      }
      button.setOnClickListener(new SeriesRangeClickListener(this, offset, last, button));
      if (page == 0 && !isFollowed) {
        focusedSeriesView = button;
      }
      row.addView(button);
    }
    menu.addView(row);
    getView().findViewById(com.letv.tv.R.id.tv_detail_series_menu_container).setVisibility(View.VISIBLE);
    if (!isFollowed)
    {
      logger.debug("scrollto 00");
      seriesButtons.get(0).setTextColor(getResources().getColor(com.letv.tv.R.color.text_blue));
      menu.scrollTo(0, 0);
    }
    else
    {
      TextView lastButton = seriesButtons.get(seriesButtons.size() - 1);
      lastButton.setTextColor(getResources().getColor(com.letv.tv.R.color.text_blue));
      // Posted, since getLeft gives the button's place only after the new row has been laid out.
      mainHandler.post(new ScrollToLastRunnable(this, lastButton, menu));
    }
  }

  /**
   * Carries on with the action that waited for a sign-in, on the main thread: a play click starts
   * playback; a download goes on only when the account's valid date is not before now, an empty
   * date counting as before, else the waiting download is dropped. Nothing happens when the
   * account could not be read.
   */
  static void checkAccountValid(TVDetailActivity activity)
  {
    if (activity.userAccount != null)
    {
      String validDate = activity.userAccount.getValidDate();
      if (actionType == 2) {
        activity.startPlayback();
      } else if (actionType == 1) {
        if (isDateBeforeNow(validDate)) {
          activity.pendingDownload = false;
        } else {
          activity.clickPlayButton();
        }
      }
    }
  }

  /**
   * Fills the header once the detail has loaded (message 3). Empty fields first get the
   * placeholder text, so every row shows something and the splits below never see null. Then the
   * play button, the title with follow or episode text, the collect button and the three info rows
   * chosen by category are set, and fillDetailHeader finishes the header.
   */
  static void fillAlbumDetail(TVDetailActivity activity)
  {
    if (activity.albumDetail != null)
    {
      AlbumDetail detail = activity.albumDetail;
      String nullText = activity.getString(com.letv.tv.R.string.tv_detail_null);
      if (TextUtils.isEmpty(detail.getActor())) {
        detail.setActor(nullText);
      }
      if (TextUtils.isEmpty(detail.getAlbumTypeName())) {
        detail.setAlbumTypeName(nullText);
      }
      if (TextUtils.isEmpty(detail.getArea())) {
        detail.setArea(nullText);
      }
      if (TextUtils.isEmpty(detail.getDescription())) {
        detail.setDescription(nullText);
      }
      if (TextUtils.isEmpty(detail.getDirector())) {
        detail.setDirector(nullText);
      }
      if (TextUtils.isEmpty(detail.getFirstPlayTime())) {
        detail.setFirstPlayTime(nullText);
      }
      if (TextUtils.isEmpty(detail.getName())) {
        detail.setName(nullText);
      }
      if (TextUtils.isEmpty(detail.getRecordCompany())) {
        detail.setRecordCompany(nullText);
      }
      if (TextUtils.isEmpty(detail.getReleaseDate())) {
        detail.setReleaseDate(nullText);
      }
      if (TextUtils.isEmpty(detail.getStyleName())) {
        detail.setStyleName(nullText);
      }
      if (TextUtils.isEmpty(detail.getSubCategory())) {
        detail.setSubCategory(nullText);
      }
      if (TextUtils.isEmpty(detail.getStarring())) {
        detail.setStarring(nullText);
      }
      if (TextUtils.isEmpty(detail.getTv())) {
        detail.setTv(nullText);
      }
      DetailViewHolder holder = (DetailViewHolder) activity.headerView.getTag();
      activity.setPlayButtonState(holder.playButton, activity.albumDetail.getId().toString());
      StringBuilder title = new StringBuilder();
      title.append(activity.albumDetail.getName());
      // Same rule as in fillSeriesList: isFollow 1 and category 5 or 6.
      activity.isFollowed = activity.albumDetail.getIsFollow().intValue() == 1 && (activity.categoryId == 6 || activity.categoryId == 5);
      if (activity.isFollowed) {
        title.append("" + String.format(activity.getString(com.letv.tv.R.string.tv_detail_follow_title),
            activity.albumDetail.getFollownum(), Integer.valueOf(activity.albumDetail.getEpisodes().intValue())));
      }
      boolean followed = activity.isFollowed;
      if (activity.albumDetail != null) {
        activity.albumDetail.getId().toString();
      }
      // Signed in: the loading layout shows until message 23 brings the collect state. Signed out:
      // the collect or follow text shows at once, with its state.
      if (LoginUtils.isLogin(activity.attachedActivity) && !LoginUtils.getUsername(activity.attachedActivity).equals(""))
      {
        holder.initCollectLayout.setVisibility(View.VISIBLE);
        holder.collectText.setVisibility(View.GONE);
        TextView initText = (TextView) holder.initCollectLayout.findViewById(com.letv.tv.R.id.inittext);
        if (followed) {
          initText.setText(activity.getResources().getString(com.letv.tv.R.string.detail_followplay));
        } else {
          initText.setText(activity.getResources().getString(com.letv.tv.R.string.detail_collect));
        }
      }
      else
      {
        holder.initCollectLayout.setVisibility(View.GONE);
        holder.collectText.setVisibility(View.VISIBLE);
        if (activity.categoryId != 6 && activity.categoryId != 5 || !followed)
        {
          holder.collectText.setText(com.letv.tv.R.string.detail_collect);
          holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
          collectState = 1;
        }
        else
        {
          holder.collectText.setText(com.letv.tv.R.string.detail_followplay);
          holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
          collectState = 2;
        }
      }
      activity.logger.debug("debug--categoryId=" + activity.categoryId);
      switch (activity.categoryId)
      {
      case 4:
        {
          // The title gets the year before the first '-': "2012-05-01" adds " (2012)".
          title.append(" (" + activity.albumDetail.getReleaseDate().split("-")[0] + ")");
          activity.fillPublishTemplate(holder);
          break;
        }
      // Categories 5 and 6 add the episode count to the title unless the follow text is already
      // there; 5 shows director, starring and type, 6 release year, area and type.
      case 5:
        if (!activity.isFollowed) {
          title.append(""
              + String.format(activity.getString(com.letv.tv.R.string.tv_detail_follow_content),
              Integer.valueOf(activity.albumDetail.getEpisodes().intValue())));
        }
        activity.fillPublishTemplate(holder);
        break;
      case 6:
        if (!activity.isFollowed) {
          title.append(String.format(activity.getString(com.letv.tv.R.string.tv_detail_follow_content),
              Integer.valueOf(activity.albumDetail.getEpisodes().intValue())));
        }
        activity.fillReleaseInfo(holder);
        break;
      // Categories differ only in which fields fill the three rows; starring is a single entry
      // here, not split on spaces.
      case 66:
        {
          SpannableString musicLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_music));
          musicLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(musicLabel, new String[]{activity.albumDetail.getStarring()}, holder.directorRow);
          SpannableString styleLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_fengge));
          styleLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(styleLabel, activity.albumDetail.getSubCategory().split(" "), holder.actorRow);
          SpannableString areaLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_area));
          areaLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(areaLabel, activity.albumDetail.getArea().split(" "), holder.typeRow);
          break;
        }
      case 78:
        {
          String starring = activity.albumDetail.getStarring();
          SpannableString hostLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_zhuchi));
          // This label colours four characters, the other labels three.
          hostLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 4, 18);
          activity.fillInfoRow(hostLabel, starring.split(" "), holder.directorRow);
          SpannableString tvLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_tv));
          tvLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(tvLabel, activity.albumDetail.getTv().split(" "), holder.actorRow);
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getSubCategory().split(" "), holder.typeRow);
          break;
        }
      case 86:
        {
          String releaseDate = activity.albumDetail.getReleaseDate();
          SpannableString releaseLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_releaseDate));
          releaseLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(releaseLabel,
              (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-"))
              : releaseDate).split(" "), holder.directorRow);
          SpannableString areaLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_area));
          areaLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(areaLabel, activity.albumDetail.getArea().split(" "), holder.actorRow);
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getAlbumTypeName().split(" "), holder.typeRow);
          break;
        }
      case 92:
        {
          SpannableString schoolLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_school));
          schoolLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(schoolLabel, activity.albumDetail.getRecordCompany().split(" "), holder.directorRow);
          SpannableString classLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_class));
          classLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(classLabel, activity.albumDetail.getSubCategory().split(" "), holder.actorRow);
          SpannableString areaLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_area));
          areaLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(areaLabel, activity.albumDetail.getArea().split(" "), holder.typeRow);
          break;
        }
      case 111:
        {
          SpannableString sourceLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_source));
          sourceLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(sourceLabel, new String[]{activity.albumDetail.getRecordCompany()}, holder.directorRow);
          SpannableString areaLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_area));
          areaLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(areaLabel, activity.albumDetail.getArea().split(" "), holder.actorRow);
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getSubCategory().split(" "), holder.typeRow);
          break;
        }
      case 164:
      case 186:
        {
          SpannableString belongLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_belong));
          belongLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(belongLabel, activity.albumDetail.getStyleName().split(" "), holder.directorRow);
          String releaseDate = activity.albumDetail.getReleaseDate();
          SpannableString releaseLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_releaseDate));
          releaseLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          // Here the full release date is split on spaces, not cut at the first '-'.
          activity.fillInfoRow(releaseLabel, releaseDate.split(" "), holder.actorRow);
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getSubCategory().split(" "), holder.typeRow);
          break;
        }
      case 169:
        activity.fillReleaseInfo(holder);
        break;
      case 202:
        activity.fillPublishTemplate(holder);
        break;
      case 221:
        {
          SpannableString belongLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_belong));
          belongLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(belongLabel, activity.albumDetail.getStyleName().split(" "), holder.directorRow);
          SpannableString seasonLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_season));
          seasonLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(seasonLabel, activity.albumDetail.getFirstPlayTime().split(" "), holder.actorRow);
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getSubCategory().split(" "), holder.typeRow);
          break;
        }
      // Any other category shows type, area and release year.
      default:
        {
          SpannableString typeLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_type));
          typeLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(typeLabel, activity.albumDetail.getSubCategory().split(" "), holder.directorRow);
          SpannableString areaLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_area));
          areaLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(areaLabel, activity.albumDetail.getArea().split(" "), holder.actorRow);
          String releaseDate = activity.albumDetail.getReleaseDate();
          String year = releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-"))
              : releaseDate;
          SpannableString releaseLabel = new SpannableString(activity.getString(com.letv.tv.R.string.tv_detail_releaseDate));
          releaseLabel.setSpan(new ForegroundColorSpan(activity.getResources()
              .getColor(com.letv.tv.R.color.text_blue)), 0, 3, 18);
          activity.fillInfoRow(releaseLabel, year.split(" "), holder.typeRow);
          break;
        }
      }
      activity.fillDetailHeader(holder, title);
    }
  }

  /**
   * Clears the waiting download and performs a click on the download button, which runs onClick's
   * download path again, now signed in.
   */
  final void clickPlayButton()
  {
    pendingDownload = false;
    ((DetailViewHolder) headerView.getTag()).downloadButton.performClick();
  }

  /**
   * Builds the PlayModel for play, stream choice, download and the login page, and sets
   * playResponse on the way. The episode is the history's one when memory play is on and history
   * exists, otherwise chooseLiveSeries' pick, else the first item; the list must not be empty. The
   * resume position follows the same rules as fillLastPlayPosition, so a finished last episode
   * with auto-next on starts at 0.
   */
  private PlayModel buildPlayModel()
  {
    if (categoryId == 5 && seriesResponse == null)
    {
      playResponse = tvSeriesResponse;
      logger.debug("combinePlayModel1");
    }
    else
    {
      logger.debug("combinePlayModel2");
      playResponse = seriesResponse;
    }
    List<AlbumSeries> items = playResponse.getItems();
    AlbumSeries firstSeries = items.get(0);
    PlayModel model = new PlayModel();
    AlbumSeries series;
    if (PlayerSettingActivity.loadSettings().isMemoryPlay())
    {
      // chooseHistorySeries reads the same history table; the query below reads it again for the
      // position.
      series = chooseHistorySeries(model, items, firstSeries);
      try
      {
        List<UserPlayLog> logs = new HistoryDBManager(attachedActivity).queryByID(albumDetail.getId().toString());
        int size = items.size();
        int hasHistory;
        if (logs != null && logs.size() > 0)
        {
          UserPlayLog log = logs.get(0);
          int i;
          for (i = 0; i < size
              && items.get(i).getVrsVideoinfoId().longValue() != series.getVrsVideoinfoId().longValue(); i++) {}
          if (log.getSeriesNum() > 0)
          {
            logger.debug("getSeriesNum=" + log.getSeriesNum());
            model.setVnum(String.valueOf(log.getSeriesNum()));
          }
          boolean isLast;
          // isLast is true when the chosen item is the list's last, and always in category 4.
          if (i == size - 1) {
            isLast = true;
          } else if (categoryId == 4) {
            isLast = true;
          } else {
            isLast = false;
          }
          logger.debug("是最后一集=" + isLast);
          Long playTime = log.getPlayTime();
          Long duration = log.getDuration();
          if (duration != null && duration.longValue() != 0L)
          {
            if (playTime != null)
            {
              int percent = (int) (playTime * 1000L / duration);
              logger.info("percent=" + percent);
              logger.info("a");
              if (playTime >= duration || percent >= 999)
              {
                if (!PlayerSettingActivity.loadSettings().isAutoNextEnabled())
                {
                  model.setLastPosition("0");
                }
                else if (isLast)
                {
                  logger.info("b");
                  model.setLastPosition("0");
                }
                else
                {
                  logger.info("c=" + String.valueOf(log.getPlayTime()));
                  model.setLastPosition(String.valueOf(log.getPlayTime()));
                }
              }
              else
              {
                model.setLastPosition(String.valueOf(log.getPlayTime()));
              }
            }
            else
            {
              model.setLastPosition("0");
            }
            if (model.getLastPosition() != 0 && actionType == 2) {
              showMessage(getString(com.letv.tv.R.string.tvdetailxubo));
            }
            // hasHistory is 1 for any log, even one without a duration; only no log at all lets
            // chooseLiveSeries pick.
            hasHistory = 1;
          }
          else
          {
            model.setLastPosition("0");
            hasHistory = 1;
          }
        }
        else
        {
          hasHistory = 0;
        }
        if (hasHistory == 0) {
          series = chooseLiveSeries(items, series);
        }
      }
      catch (SQLException e)
      {
        series = chooseLiveSeries(items, series);
        e.printStackTrace();
      }
    }
    else
    {
      logger.debug("combinePlayModel4");
      series = chooseLiveSeries(items, firstSeries);
    }
    model.setVrsVideoInfoId("" + series.getVrsVideoinfoId());
    // The stream goes in only with a non-blank code and name, and is then also saved as the
    // clarity.
    if (currentStream != null && !StringUtils.isBlank(currentStream.getCode()) && !StringUtils.isBlank(currentStream.getName()))
    {
      model.setStreamCode(currentStream.getCode());
      model.setStreamName(currentStream.getName());
      logger.debug("mcurrentstreamcode=" + currentStream.getCode() + "-" + currentStream.getName());
      model.setIsSetStream(true);
      PlayActivityHelper.saveClarity(currentStream.getCode(), currentStream.getName());
    }
    // The chosen item's number replaces any number set from history above.
    model.setVnum(String.valueOf(series.getSeriesNum()));
    model.setVideoImage(TextUtils.isEmpty(albumDetail.getImg_400x300()) ? albumDetail.getImg_200x150() : albumDetail.getImg_400x300());
    if (model.getVideoImage() == null && series != null) {
      model.setVideoImage(series.getViewpic_400x300());
    }
    model.setVideoImage_300x400(TextUtils.isEmpty(albumDetail.getImg_300x400()) ? albumDetail.getImg_150x200() : albumDetail.getImg_300x400());
    model.setIptvAlbumId("" + albumId);
    model.setBroadcastId(AppConfigUtils.getBroadcastId());
    model.setChannelCode(channelCode);
    logger.debug("mchannelcode=" + channelCode);
    model.setCategoryId(String.valueOf(categoryId));
    model.setNewCategoryId(newCategoryId);
    if (categoryId != 4)
    {
      if (categoryId == 6 || categoryId == 5)
      {
        // Categories 5 and 6 name a main-feature album's video as the album name plus the
        // episode-number format; other albums use the item's own name and mark the model not
        // positive.
        if (albumDetail != null && albumDetail.getPositive() != null && albumDetail.getPositive().intValue() == 1)
        {
          String episodeText = String.format(" 第%d集", series.getSeriesNum());
          model.setVideoName(albumDetail.getName() + episodeText);
        }
        else
        {
          model.setPositive(false);
          model.setVideoName(series.getVideoName());
        }
      }
      else
      {
        model.setVideoName(series.getVideoName());
      }
      model.setAlbumName(albumDetail.getName());
    }
    else
    {
      model.setAlbumName(albumDetail.getName());
      model.setVideoName(series.getVideoName());
      model.setPositive(false);
    }
    // An album whose positive value is set and not 1 gets tmpFlag 1, as in playSeries.
    if (albumDetail != null && albumDetail.getPositive() != null && albumDetail.getPositive().intValue() != 1) {
      model.setTmpFlag(1);
    }
    model.setPricePackageType(LetvApp.getPricePackageType(getActivity()));
    model.setUserName(LoginUtils.getUsername(getActivity()));
    model.setLoginTime(LoginUtils.getLoginTime(getActivity()));
    if (albumDetail.getCategoryId().intValue() == 4) {
      fillPlayModelLists(model, series, items);
    } else {
      model.setAlbumSeriesUrl(playResponse.getUrl());
    }
    model.setNeedCharge(albumDetail.getIfCharge());
    return model;
  }

  /**
   * Decodes the poster placeholder and highlight bitmaps once per page (onDestroy recycles them),
   * hides the focus frame and starts InitDataRunnable on a background thread.
   */
  private void initData()
  {
    if (defaultBitmap == null) {
      defaultBitmap = BitmapFactory.decodeResource(getResources(), com.letv.tv.R.drawable.tvdetail_default);
    }
    if (highlightBitmap == null) {
      highlightBitmap = BitmapFactory.decodeResource(getResources(), com.letv.tv.R.drawable.tv_detail_highlight_max);
    }
    if (BaseActivity.pluginHelper != null) {
      BaseActivity.pluginHelper.hideFocus();
    }
    logger.debug("initData!!!! " + System.currentTimeMillis());
    Activity activity = attachedActivity;
    sendDelayedMessage(2000L);
    TaskRunner.execute(new InitDataRunnable(this));
  }

  static boolean markTvSeriesLoaded(TVDetailActivity activity)
  {
    activity.tvSeriesLoaded = true;
    return true;
  }

  /**
   * Shows the category 4 list in the header gallery (message 11). An album whose only item is the
   * main feature hides the gallery; more than 5 items use the GalleryFlow, up to 5 the
   * LessGalleryFlow spaced by dimen_44dp. A click plays the same position of seriesResponse, since
   * the adapter shows that list.
   */
  static void fillMovieVideoList(TVDetailActivity activity)
  {
    activity.logger.info("====================fillMovieVidoList_Start=======================");
    if (activity.albumDetail != null && activity.seriesResponse != null && activity.seriesResponse.getItems() != null
        && activity.albumDetail.getPositive() != null)
    {
      List<AlbumSeries> items = activity.seriesResponse.getItems();
      activity.logger.info("fillVidoList_\u7535\u5f71\u5267\u96c6\u5217\u8868:" + items);
      activity.logger.info("fillVidoList_positive:" + activity.albumDetail.getPositive());
      activity.logger.info("fillVidoList_\u5267\u96c6\u6570\u76ee\uff1a" + items.size());
      if (activity.albumDetail.getPositive() != null && activity.albumDetail.getPositive().intValue() == 1
          && activity.seriesResponse.getItems().size() == 1)
      {
        activity.yugaoLayout.setVisibility(View.GONE);
      }
      else
      {
        activity.yugaoLayout.setVisibility(View.VISIBLE);
        if (activity.seriesResponse.getItems().size() > 5)
        {
          activity.yugaoGallery.setVisibility(View.VISIBLE);
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.yugaoGallery.setCycle(false);
          activity.yugaoGallery.setXscale(0.0F);
          activity.yugaoGallery.setMaxRotationAngle(0);
          activity.yugaoGallery.setAdapter(adapter);
          activity.yugaoGallery.setOnItemClickListener(new MovieGalleryClickListener(activity));
        }
        else
        {
          activity.yugaoLessGallery.setVisibility(View.VISIBLE);
          activity.yugaoLessGallery.setSpacing((int) activity.getResources().getDimension(com.letv.tv.R.dimen.dimen_44dp));
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.yugaoLessGallery.setAdapter(adapter);
          activity.yugaoLessGallery.setOnItemClickListener(new MovieLessGalleryClickListener(activity));
        }
      }
      activity.logger.info("====================fillMovieVidoList_End=======================");
    }
  }

  private void reloadAfterLogin()
  {
    TaskRunner.execute(new ReloadRunnable(this));
  }

  /**
   * Shows the episode list (message 2). Items without a series number get their 1-based index. A
   * list longer than seriesPageSize gets a range menu and shows one page, the first or, for a
   * followed album, the last: 130 items at 24 show items 121-130 with seriesOffset 120, 120 items
   * show 97-120 with offset 96. Shorter lists show whole and hide the menu.
   */
  static void fillSeriesList(TVDetailActivity activity)
  {
    List<AlbumSeries> items = activity.seriesResponse.getItems();
    int episodes = activity.albumDetail.getCurrentEpisodes();
    int size = items.size();
    // The count for the menu is the smaller of current episodes and items received.
    if (episodes > size) {
      episodes = size;
    }
    for (int i = 0; i < size; i++)
    {
      AlbumSeries series = items.get(i);
      if (series.getSeriesNum() == null) {
        series.setSeriesNum(i + 1);
      }
    }
    ArrayList<AlbumSeries> list;
    if (episodes > activity.seriesPageSize)
    {
      activity.isFollowed = activity.albumDetail.getIsFollow().intValue() == 1 && (activity.categoryId == 6 || activity.categoryId == 5);
      if (activity.isFollowed)
      {
        // Followed series open on the last page of episodes
        List<AlbumSeries> allItems = activity.seriesResponse.getItems();
        int total = allItems.size();
        int remainder = total % activity.seriesPageSize;
        List<AlbumSeries> page;
        if (remainder == 0)
        {
          page = allItems.subList(total - activity.seriesPageSize, total);
          activity.seriesOffset = total - activity.seriesPageSize;
        }
        else
        {
          page = allItems.subList(total - remainder, total);
          activity.seriesOffset = total - remainder;
        }
        int pageSize = page.size();
        list = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
          list.add(page.get(i));
        }
      }
      else
      {
        // Safe, since the list holds more than one page here.
        List<AlbumSeries> page = activity.seriesResponse.getItems().subList(0, activity.seriesPageSize);
        int pageSize = page.size();
        list = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
          list.add(page.get(i));
        }
      }
      activity.seriesMenuShown = true;
      activity.buildSeriesMenu(episodes);
      ((DetailViewHolder) activity.headerView.getTag()).seriesMenu.setVisibility(View.VISIBLE);
      activity.getView().findViewById(com.letv.tv.R.id.tv_detail_series_menu_container).setVisibility(View.VISIBLE);
    }
    else
    {
      list = (ArrayList<AlbumSeries>) activity.seriesResponse.getItems();
      ((DetailViewHolder) activity.headerView.getTag()).seriesMenu.setVisibility(View.GONE);
      activity.getView().findViewById(com.letv.tv.R.id.tv_detail_series_menu_container).setVisibility(View.GONE);
      ((DetailViewHolder) activity.headerView.getTag()).seriesMenu.removeAllViews();
      activity.seriesButtons.clear();
      activity.seriesMenuShown = false;
    }
    // Categories 5 and 6 use SeriesAdapter, which also gets the focus links; others use
    // DetailPlayerController.
    if (isSeriesCategory(activity.categoryId))
    {
      activity.listAdapter = new SeriesAdapter(activity.attachedActivity, activity.categoryId, list, activity.albumDetail, activity.currentStream, activity,
          activity.seriesOffset, activity.seriesResponse, activity);
      activity.greatWall.setAdapter(activity.listAdapter);
      activity.linkSeriesFocus(activity.listAdapter);
      activity.listAdapter.setChannelCode(activity.channelCode);
    }
    else
    {
      activity.gridAdapter = new DetailPlayerController(activity.attachedActivity, activity.categoryId, list, activity.albumDetail, activity.currentStream, activity,
          activity.seriesOffset, activity.seriesResponse, activity);
      activity.greatWall.setAdapter(activity.gridAdapter);
      activity.gridAdapter.setChannelCode(activity.channelCode);
    }
    activity.seriesLoaded = true;
    // Loading ends only while the activity is still running.
    if (!activity.getActivity().isFinishing()) {
      activity.hideLoading();
    }
  }

  /**
   * Plays from playResponse, which the caller sets. Web play opens the web player with the first
   * item's URL, or does nothing when that item has no vid. A 4K stream on a device without 4K
   * opens the 4K page. Otherwise it builds the play model, hides the focus frame, starts the
   * player and saves currentStream under the first item's vrs id, where initStreamCode finds it
   * when the page is opened back from playback.
   */
  final void startPlayback()
  {
    if (isWebPlay)
    {
      List<AlbumSeries> items = playResponse.getItems();
      ArrayList<String> urls = new ArrayList<>();
      String url = "";
      if (!items.isEmpty())
      {
        AlbumSeries series = items.get(0);
        if (series.getVid() == null) {
          return;
        }
        String vid = Long.toString(series.getVid().longValue());
        url = String.format(webPlayUrlFormat, vid);
        logger.debug("tvcoweburl====" + url);
        urls.add(url);
      }
      WebPlayLauncher.launch(getActivity(), urls, url);
    }
    else
    {
      BaseLetvPlayView.setStartTime(System.currentTimeMillis());
      if (channelCode != null && channelCode.equalsIgnoreCase("4K") && !DevicesUtils.isSupport4K()
          && currentStream != null && currentStream.getCode().equalsIgnoreCase("4k"))
      {
        actionType = 0;
        Letv4kActivity player4k = new Letv4kActivity();
        player4k.setTargetFragment(this, com.letv.tv.R.layout.tv_detai_main_jump);
        FragmentNavigator.switchFragment(getActivity(), this, player4k, null);
      }
      else
      {
        PlayModel model = buildPlayModel();
        if (pluginHelper != null) {
          pluginHelper.hideFocus();
        }
        PlayerLauncher.play(getActivity(), model);
        // Remember the chosen stream for the album's first episode
        SharedPreferences preferences = getActivity().getSharedPreferences("com_letv_tv_preferences", Context.MODE_PRIVATE);
        Long vrsVideoinfoId = playResponse.getItems().get(0).getVrsVideoinfoId();
        // The stream is remembered only when one was chosen.
        if (currentStream != null) {
          // commit writes synchronously, so the stream is stored before this click handling
          // returns.
          preferences.edit().putString(vrsVideoinfoId.toString(), currentStream.toString()).commit();
        }
      }
    }
  }

  /**
   * Shows tvSeriesResponse (message 22). With a main list, the galleries of the separate container
   * go in as the list's footer and report focus to this page; without one the header gallery is
   * used. More than 5 items use the GalleryFlow, fewer the LessGalleryFlow, and a click plays that
   * position of tvSeriesResponse.
   */
  static void fillTvVideoList(TVDetailActivity activity)
  {
    activity.logger.info("====================fillTVVidioList_Start=======================");
    if (activity.albumDetail != null && activity.tvSeriesResponse != null && activity.tvSeriesResponse.getItems() != null)
    {
      List<AlbumSeries> items = activity.tvSeriesResponse.getItems();
      activity.logger.info("fillTVVidioList_\u7535\u89c6\u5267\u7247\u82b1\u5217\u8868:" + activity.tvSeriesResponse.getItems());
      activity.logger.info("fillTVVidioList_positive:" + activity.albumDetail.getPositive());
      activity.logger.info("fillTVVidioList_\u7535\u89c6\u5267\u7247\u82b1\u6570\u76ee\uff1a"
          + activity.tvSeriesResponse.getItems().size());
      if (activity.seriesResponse != null)
      {
        activity.yugaoContainer.setVisibility(View.VISIBLE);
        activity.greatWall.addFooterView(activity.yugaoContainer);
        if (items.size() > 5)
        {
          activity.tvYugaoGallery.setVisibility(View.VISIBLE);
          activity.tvYugaoGallery.setOnGalleryItemFocusListener(activity);
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.tvYugaoGallery.setCycle(false);
          activity.tvYugaoGallery.setXscale(0.0F);
          activity.tvYugaoGallery.setMaxRotationAngle(0);
          activity.tvYugaoGallery.setAdapter(adapter);
          activity.tvYugaoGallery.setOnItemClickListener(new TvExtraGalleryClickListener(activity));
        }
        else
        {
          activity.tvYugaoLessGallery.setVisibility(View.VISIBLE);
          activity.tvYugaoLessGallery.setFocusListener(activity);
          activity.tvYugaoLessGallery.setSpacing((int) activity.getResources().getDimension(com.letv.tv.R.dimen.dimen_44dp));
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.tvYugaoLessGallery.setAdapter(adapter);
          activity.tvYugaoLessGallery.setOnItemClickListener(new TvExtraLessGalleryClickListener(activity));
        }
      }
      else
      {
        activity.yugaoLayout.setVisibility(View.VISIBLE);
        if (items.size() > 5)
        {
          activity.yugaoGallery.setVisibility(View.VISIBLE);
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.yugaoGallery.setAdapter(adapter);
          activity.yugaoGallery.setCycle(false);
          activity.yugaoGallery.setXscale(0.0F);
          activity.yugaoGallery.setMaxRotationAngle(0);
          activity.yugaoGallery.setOnItemClickListener(new TvHeaderGalleryClickListener(activity));
        }
        else
        {
          activity.yugaoLessGallery.setVisibility(View.VISIBLE);
          activity.yugaoLessGallery.setSpacing((int) activity.getResources().getDimension(com.letv.tv.R.dimen.dimen_44dp));
          TVDetailVidioListGalleryFlowAdapter adapter = new TVDetailVidioListGalleryFlowAdapter(activity.attachedActivity, items);
          activity.yugaoLessGallery.setAdapter(adapter);
          activity.yugaoLessGallery.setOnItemClickListener(new TvHeaderLessGalleryClickListener(activity));
        }
      }
      activity.logger.info("====================fillTVVidioList_End=======================");
    }
  }

  /**
   * Opens the sign-in page with a LoginCallback, and the account result comes back to run. When
   * the app's current-play check is false it opens on attachedActivity with no source page,
   * otherwise over this page.
   */
  private void openLogin()
  {
    if (!LetvApp.isCurrentPlay(getActivity())) {
      FragmentNavigator.switchFragment(attachedActivity, null, new TVDetailLoginActivity(new LoginCallback(this, (byte) 0), attachedActivity, this, this), null);
    } else if (getActivity() != null) {
      FragmentNavigator.switchFragment(getActivity(), this, new TVDetailLoginActivity(new LoginCallback(this, (byte) 0), attachedActivity, this, this), null);
    }
  }

  /**
   * ImageLoader calls this as the BitmapProcessor given in fillDetailHeader; the poster goes to
   * BitmapUtils.process with the poster size read in onCreate and highlightBitmap.
   */
  @Override
  public final Bitmap process(Bitmap bitmap)
  {
    return BitmapUtils.process(bitmap, posterWidth, posterHeight, false, 0, 0, 0, 5, 1, highlightBitmap);
  }

  @Override
  public final View getContentView()
  {
    return null;
  }

  /**
   * Reuses the page for the album in bundle: the arguments are replaced, the header hidden, the
   * list and galleries given empty adapters, old lists and adapters dropped, and onCreate and
   * initData run again. onCreate must come after the arguments change, since it reads the album id
   * and channel from them and queues message 25, which resets the load flags.
   */
  public final void reloadWithBundle(Bundle bundle)
  {
    Bundle arguments = getArguments();
    arguments.clear();
    arguments.putAll(bundle);
    // Ids restart at 0, so the new info rows reuse the ids of the removed ones.
    nextViewId = 0;
    DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
    holder.posterImage.setVisibility(View.GONE);
    holder.titleView.setVisibility(View.GONE);
    holder.vipImage.setVisibility(View.GONE);
    holder.directorRow.scrollTo(0, 0);
    holder.actorRow.scrollTo(0, 0);
    holder.typeRow.scrollTo(0, 0);
    holder.directorRow.setVisibility(View.GONE);
    holder.actorRow.setVisibility(View.GONE);
    holder.typeRow.setVisibility(View.GONE);
    holder.directorText.setVisibility(View.GONE);
    holder.actorText.setVisibility(View.GONE);
    holder.typeText.setVisibility(View.GONE);
    holder.descriptionView.setVisibility(View.GONE);
    holder.playButton.setVisibility(View.GONE);
    holder.streamButton.setVisibility(View.GONE);
    holder.downloadButton.setVisibility(View.GONE);
    holder.collectLayout.setVisibility(View.GONE);
    holder.descriptionFlag.setVisibility(View.GONE);
    holder.descriptionView.setVisibility(View.GONE);
    holder.priceFlag.setVisibility(View.GONE);
    holder.priceDesc.setVisibility(View.GONE);
    greatWall.setAdapter(emptyAdapter);
    HorizonGreatWall seriesMenu = ((DetailViewHolder) headerView.getTag()).seriesMenu;
    if (seriesMenu != null) {
      seriesMenu.setVisibility(View.GONE);
    }
    if (getView() != null)
    {
      View menuContainer = getView().findViewById(com.letv.tv.R.id.tv_detail_series_menu_container);
      if (menuContainer != null) {
        menuContainer.setVisibility(View.GONE);
      }
    }
    yugaoContainer.setVisibility(View.GONE);
    tvYugaoLessGallery.setAdapter(emptyAdapter);
    tvYugaoGallery.setAdapter(emptyAdapter);
    tvYugaoGallery.setmRefreshed(false);
    yugaoLayout.setVisibility(View.GONE);
    headerView.findViewById(com.letv.tv.R.id.tv_detail_yugao).setVisibility(View.GONE);
    headerView.findViewById(com.letv.tv.R.id.tv_detail_vv).setVisibility(View.GONE);
    yugaoGallery.setAdapter(emptyAdapter);
    yugaoLessGallery.setAdapter(emptyAdapter);
    yugaoGallery.setmRefreshed(false);
    isIptv = true;
    playErrorShown = false;
    if (gridAdapter != null)
    {
      gridAdapter.release();
      gridAdapter = null;
    }
    // Lists are dropped before loading so handlers and initStreamCode see nothing of the previous
    // album.
    listAdapter = null;
    focusedSeriesView = null;
    tvSeriesResponse = null;
    seriesResponse = null;
    DetailViewHolder currentHolder = (DetailViewHolder) headerView.getTag();
    onCreate(null);
    initData();
    greatWall.scrollTo(0, 0);
    currentHolder.playButton.requestFocus();
  }

  /**
   * Moves the focus frame to a new rectangle. Galleries report a rectangle that includes shadow
   * and title, so their height is cut: with a shadow of 20 and a title of 40, a height of 300
   * leaves 240. Normal devices draw at once; low-cost devices hide the frame when all four values
   * changed, drop a still-queued move when the last call was under 300 ms ago, and queue the new
   * one 3 ms later.
   */
  @Override
  public final void onFocusRectChanged(View view, int x, int y, int width, int height)
  {
    long elapsed = System.currentTimeMillis() - lastMotionTime;
    Message message = mainHandler.obtainMessage(2130903374);
    if (!isRealtime)
    {
      // All four values must differ, so a move along one axis keeps the frame shown.
      if (BaseActivity.pluginHelper != null && lastX != x && lastY != y && lastWidth != width && lastHeight != height) {
        BaseActivity.pluginHelper.hideFocus();
      }
      lastX = x;
      lastY = y;
      lastWidth = width;
      lastHeight = height;
      // Rapid focus moves replace the pending highlight update
      if (elapsed < 300L) {
        mainHandler.removeMessages(2130903374);
      }
    }
    if (!(view instanceof GalleryFlow) && !(view instanceof LessGalleryFlow))
    {
      lastRect[0] = x;
      lastRect[1] = y;
      lastRect[2] = width;
      lastRect[3] = height;
      if (isRealtime)
      {
        if (BaseActivity.pluginHelper != null)
        {
          BaseActivity.pluginHelper.moveFocusBySelf(lastRect[0], lastRect[1], lastRect[2], lastRect[3]);
          BaseActivity.pluginHelper.showFocus();
        }
      }
      else
      {
        message.obj = lastRect;
        mainHandler.sendMessageDelayed(message, 3L);
      }
    }
    else
    {
      lastRect[0] = x;
      lastRect[1] = y;
      lastRect[2] = width;
      lastRect[3] = height - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight;
      if (isRealtime)
      {
        if (BaseActivity.pluginHelper != null)
        {
          BaseActivity.pluginHelper.moveFocusBySelf(lastRect[0], lastRect[1], lastRect[2], lastRect[3]);
          BaseActivity.pluginHelper.showFocus();
        }
      }
      else
      {
        message.obj = lastRect;
        mainHandler.sendMessageDelayed(message, 3L);
      }
    }
    lastMotionTime = System.currentTimeMillis();
  }

  /**
   * Gallery focus moves draw the frame at once, with the same height cut as onFocusRectChanged.
   */
  @Override
  public final void onFocusMoved(View view, int row, int position, int x, int y, int width, int height)
  {
    if (BaseActivity.pluginHelper != null)
    {
      logger.debug("row=" + row + "position=" + position + "x=" + x + "y=" + y + "width=" + width + "height=" + height);
      BaseActivity.pluginHelper.moveFocusBySelf(x, y, width, height - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight);
    }
  }

  /**
   * Runs on the main thread after a collect request went through and moves the button on: state 0
   * (a cancel) offers collect or follow again, 1 shows already collected and 2 already followed,
   * both with a toast and then state 0. So state 1 becomes collected, state 0, and the next click
   * cancels. ResetCollectRunnable restores the button 150 ms later.
   */
  public final void syncInBackground()
  {
    DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
    switch (collectState)
    {
    case 0:
      if (categoryId != 6 && categoryId != 5 || !isFollowed)
      {
        holder.collectText.setText(com.letv.tv.R.string.detail_collect);
        holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
        collectState = 1;
        break;
      }
      holder.collectText.setText(com.letv.tv.R.string.detail_followplay);
      holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.collect);
      collectState = 2;
      break;
    case 1:
      holder.collectText.setText(com.letv.tv.R.string.detail_alreadycollect);
      holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.cancel);
      showMessage(getString(com.letv.tv.R.string.tvdetailfav));
      collectState = 0;
      break;
    case 2:
      holder.collectText.setText(com.letv.tv.R.string.detail_alreadyfollow);
      holder.collectText.setBackgroundResource(com.letv.tv.R.drawable.cancel);
      showMessage(getString(com.letv.tv.R.string.tvdetailzj));
      collectState = 0;
      break;
    default:
      break;
    }
    mainHandler.postDelayed(new ResetCollectRunnable(this), 150L);
  }

  /**
   * Back or escape on a page opened from outside or from the player, with no main screen in the
   * stack, clears the stack and opens the main screen. Other keys go to BaseActivity while
   * canGoBack is true; otherwise they are reported handled.
   */
  @Override
  public final boolean handleKey(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
    {
      logger.debug("isextrnal=" + isExternal + "-isfromplayer=" + isFromPlayer);
      // Leaving a detail page opened from outside returns to the main screen
      if ((isExternal || isFromPlayer) && FragmentNavigator.findFragment(hostActivity, MainActivity.class.getName()) == null)
      {
        FragmentNavigator.clearAll(hostActivity);
        FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
        return handled;
      }
    }
    if (canGoBack) {
      handled = super.handleKey(keyCode, event);
    }
    return handled;
  }

  public final boolean isExternalEntry()
  {
    return isExternal;
  }

  /**
   * Gives the focus frame's rectangle for a view: for a gallery the selected child's visible
   * rectangle with the height cut for shadow and title, for any other view its own. GalleryFlow
   * holds only visible children, so its index subtracts the first visible position;
   * LessGalleryFlow uses the selected position as it is.
   */
  @Override
  public final FocusRect getFocusRect(View view)
  {
    FocusRect focusRect;
    if (view instanceof GalleryFlow)
    {
      GalleryFlow gallery = (GalleryFlow) view;
      View child = gallery.getChildAt(gallery.getRealSelectedPostion() - gallery.getFirstVisiblePosition());
      Rect rect = new Rect();
      child.getGlobalVisibleRect(rect);
      int left = rect.left;
      int top = rect.top;
      int width = rect.width();
      int height = rect.height();
      focusRect = new FocusRect(new Integer[]{Integer.valueOf(left), Integer.valueOf(top),
          Integer.valueOf(width), Integer.valueOf(height - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight)});
    }
    else if (view instanceof LessGalleryFlow)
    {
      LessGalleryFlow gallery = (LessGalleryFlow) view;
      View child = gallery.getChildAt(gallery.getRealSelectedPostion());
      Rect rect = new Rect();
      child.getGlobalVisibleRect(rect);
      int left = rect.left;
      int top = rect.top;
      int width = rect.width();
      int height = rect.height();
      focusRect = new FocusRect(new Integer[]{Integer.valueOf(left), Integer.valueOf(top),
          Integer.valueOf(width), Integer.valueOf(height - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight)});
    }
    else
    {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      int left = rect.left;
      int top = rect.top;
      int width = rect.width();
      int height = rect.height();
      focusRect = new FocusRect(new Integer[]{Integer.valueOf(left), Integer.valueOf(top),
          Integer.valueOf(width), Integer.valueOf(height)});
    }
    return focusRect;
  }

  /**
   * Loading starts here, after onCreateView has built the header that the handlers fill.
   */
  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    initData();
  }

  /**
   * Takes answers from pages this page opened. The stream page (request code tv_detai_main_header,
   * result tv_detai_main_jump) returns the chosen stream, which goes to the stream button, the
   * adapters and later plays; the 4K page (request code tv_detai_main_jump) only puts the focus
   * back on the stream button.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    if (requestCode == com.letv.tv.R.layout.tv_detai_main_header && resultCode == com.letv.tv.R.layout.tv_detai_main_jump)
    {
      Bundle extras = intent.getExtras();
      if (extras.containsKey("currentstreamcode"))
      {
        currentStream = (StreamCode) extras.getParcelable("currentstreamcode");
        DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
        String defaultText = getString(com.letv.tv.R.string.streamcode_default);
        String arrow = getString(com.letv.tv.R.string.arrow);
        holder.streamButton.setText(currentStream != null ? currentStream.getName() + arrow : defaultText);
        holder.playButton.requestFocus();
        showFocusChange(holder.playButton);
        setTargetFragment(null, 0);
        if (gridAdapter != null) {
          gridAdapter.updateStream(currentStream, seriesResponse.getItems(), seriesOffset);
        }
      }
      if (listAdapter != null) {
        listAdapter.setStreamCode(currentStream);
      }
      if (gridAdapter != null) {
        gridAdapter.setStreamCode(currentStream);
      }
    }
    else if (requestCode == com.letv.tv.R.layout.tv_detai_main_jump)
    {
      logger.debug("onactivityresult PLAY_4K_REQUEST_CODE");
      DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
      holder.streamButton.requestFocus();
      showFocusChange(holder.streamButton);
    }
  }

  /**
   * attachedActivity is the context for the DAOs, views and sign-in checks; it is set before
   * onCreate runs.
   */
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    attachedActivity = activity;
  }

  /**
   * Handles header clicks. actionType is reset, then set again by play (2), download (1) and
   * collect (3), so onResume can refocus that button. Play starts from the main list, or from
   * tvSeriesResponse for category 5 without one; stream choice needs an album, a list and a
   * stream.
   */
  @Override
  public void onClick(View view)
  {
    actionType = 0;
    switch (view.getId())
    {
    case com.letv.tv.R.id.tv_detail_description:
      {
        Bundle bundle = new Bundle();
        if (albumDetail != null)
        {
          bundle.putString("src", albumDetail.getDescription());
          bundle.putString("imageUrl",
              TextUtils.isEmpty(albumDetail.getImg_300x400()) ? albumDetail.getImg_150x200() : albumDetail.getImg_300x400());
          bundle.putString("title", albumDetail.getName());
        }
        FragmentNavigator.switchFragment(getActivity(), this, new TvDetailDescriptionActivity(), bundle);
        break;
      }
    case com.letv.tv.R.id.tv_detail_price_desc:
      {
        Bundle bundle = new Bundle();
        bundle.putInt("PURCHASE_FROM_KEY", 4);
        bundle.putString("pageId", "1000201");
        FragmentNavigator.switchFragment(getActivity(), this, new RenewActivity((byte) 0), bundle);
        break;
      }
    case com.letv.tv.R.id.tv_detial_play:
      actionType = 2;
      if (categoryId == 5 && seriesResponse == null) {
        playResponse = tvSeriesResponse;
      } else {
        playResponse = seriesResponse;
      }
      // With nothing to play, the toast shows only after loading ended (playErrorShown).
      if (playResponse != null && playResponse.getItems().size() > 0)
      {
        startPlayback();
        break;
      }
      if (playErrorShown) {
        showMessage(getString(com.letv.tv.R.string.tvdetail_error));
      }
      break;
    case com.letv.tv.R.id.tv_detial_stream:
      if (categoryId == 5 && seriesResponse == null) {
        playResponse = tvSeriesResponse;
      } else {
        playResponse = seriesResponse;
      }
      if (albumDetail != null && playResponse != null && currentStream != null)
      {
        String name = albumDetail.getName();
        List<StreamCode> streams = albumDetail.getStreams();
        ArrayList<StreamCode> streamList = new ArrayList<>();
        streamList.addAll(streams);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("tipIfCharge", albumDetail.getTipIfCharge());
        bundle.putParcelable("currentstreamcode", currentStream);
        bundle.putParcelableArrayList("streamcode", streamList);
        logger.debug("mcurrentstreamcode=" + currentStream);
        logger.debug("code=" + streamList);
        bundle.putSerializable("play_model", buildPlayModel());
        bundle.putBoolean("isTvdetail", true);
        bundle.putString("channelcode", channelCode);
        StreamCodeActivity streamActivity = new StreamCodeActivity();
        // This request code tells onActivityResult that the answer comes from the stream page.
        streamActivity.setTargetFragment(this, com.letv.tv.R.layout.tv_detai_main_header);
        FragmentNavigator.switchFragment(getActivity(), this, streamActivity, bundle);
        break;
      }
      showMessage(getString(com.letv.tv.R.string.tvdetail_error));
      break;
    case com.letv.tv.R.id.collectlayout:
      // While the loading layout shows, a request is running or the state is still loading, so the
      // click is ignored.
      if (((DetailViewHolder) headerView.getTag()).initCollectLayout.getVisibility() != View.VISIBLE)
      {
        actionType = 3;
        if (!LoginUtils.isLogin(attachedActivity))
        {
          // Signed out: the sign-in page, or on common builds a toast and the user login page with
          // the play model.
          if (!DeviceUtils.needsCommonBuild())
          {
            openLogin();
            break;
          }
          showMessage(getString(com.letv.tv.R.string.purchase_need_login));
          Bundle bundle = new Bundle();
          bundle.putInt("LOGIN_FROM_KEY", 6);
          bundle.putSerializable("PLAY_MODEL_KEY", buildPlayModel());
          FragmentNavigator.switchFragment(getActivity(), this, new UserLoginActivity(), bundle);
          break;
        }
        try
        {
          if (albumDetail != null)
          {
            // Message 33 shows the loading layout before the request starts.
            mainHandler.sendEmptyMessage(33);
            TaskRunner.execute(new CollectRunnable(this));
          }
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
      }
      break;
    case com.letv.tv.R.id.tv_detial_download:
      if (albumDetail != null) {
        downloadPlatformMap = albumDetail.getDownload_platform_map();
      }
      // The platform map must hold platformKey; otherwise the platform list opens further down.
      if (downloadPlatformMap != null && !downloadPlatformMap.isEmpty() && downloadPlatformMap.keySet().contains(platformKey))
      {
        actionType = 1;
        if (albumDetail != null)
        {
          int category = albumDetail.getCategoryId();
          switch (category)
          {
          // Category 4 downloads one title through the stream chooser; other categories open the
          // episode download page with the whole main list. Both need the main list; a signed-out
          // user only gets the sign-in page.
          case 4:
            if (albumDetail != null && seriesResponse != null)
            {
              String name = albumDetail.getName();
              List<StreamCode> streams = albumDetail.getStreams();
              ArrayList<StreamCode> streamList = new ArrayList<>();
              streamList.addAll(streams);
              SerializableMap map = new SerializableMap();
              map.setMap(downloadPlatformMap);
              long vrsVideoinfoId = seriesResponse.getItems().get(0).getVrsVideoinfoId();
              Bundle bundle = new Bundle();
              bundle.putBoolean(downloadOnTvKey, true);
              bundle.putString("name", name);
              bundle.putParcelable("currentstreamcode", currentStream);
              bundle.putParcelableArrayList("streamcode", streamList);
              bundle.putLong("vrsVideoinfoId", vrsVideoinfoId);
              bundle.putString("mChannelCode", channelCode);
              bundle.putSerializable("download_list_map", map);
              PlayModel model = buildPlayModel();
              model.setFromDownload(true);
              bundle.putSerializable("play_model", model);
              if (!LoginUtils.isLogin(getActivity()))
              {
                openLogin();
                break;
              }
              AlbumDetail detail = albumDetail;
              PlayerStatsReporter.report(detail, stateTwo, stateOne, logTag);
              DownloadChooseStreamActivity chooseActivity = new DownloadChooseStreamActivity();
              setTargetFragment(chooseActivity, 0);
              FragmentNavigator.switchFragment(getActivity(), this, chooseActivity, bundle);
              break;
            }
            showMessage(getString(com.letv.tv.R.string.tvdetail_error2));
            break;
          default:
            {
              actionType = 1;
              Bundle bundle = new Bundle();
              bundle.putBoolean(downloadOnTvKey, true);
              if (albumDetail != null && seriesResponse != null)
              {
                String name = albumDetail.getName();
                List<StreamCode> streams = albumDetail.getStreams();
                ArrayList<StreamCode> streamList = new ArrayList<>();
                streamList.addAll(streams);
                SerializableMap map = new SerializableMap();
                map.setMap(downloadPlatformMap);
                long vrsVideoinfoId = seriesResponse.getItems().get(0).getVrsVideoinfoId();
                bundle.putString("name", name);
                ArrayList<AlbumSeries> seriesList = new ArrayList<>();
                seriesList.addAll(seriesResponse.getItems());
                bundle.putSerializable("AlbumSeries", seriesList);
                bundle.putSerializable("mDetail", albumDetail);
                bundle.putParcelable("currentstreamcode", currentStream);
                bundle.putParcelableArrayList("streamcode", streamList);
                bundle.putLong("vrsVideoinfoId", vrsVideoinfoId);
                bundle.putString("mChannelCode", channelCode);
                bundle.putInt("categoryId", category);
                PlayModel model = buildPlayModel();
                model.setFromDownload(true);
                bundle.putSerializable("play_model", model);
                bundle.putSerializable("download_list_map", map);
                if (!LoginUtils.isLogin(getActivity()))
                {
                  openLogin();
                  break;
                }
                AlbumDetail detail = albumDetail;
                PlayerStatsReporter.report(detail, stateTwo, stateOne, logTag);
                FragmentNavigator.switchFragment(getActivity(), this, new DownloadEpisodeActivity(), bundle);
                break;
              }
              showMessage(getString(com.letv.tv.R.string.tvdetail_error2));
              break;
            }
          }
        }
        break;
      }
      // Without the platform key the platform list opens with downloadOnTvKey false.
      if (albumDetail != null)
      {
        String name = albumDetail.getName();
        SerializableMap map = new SerializableMap();
        map.setMap(downloadPlatformMap);
        Bundle bundle = new Bundle();
        bundle.putBoolean(downloadOnTvKey, false);
        bundle.putString("name", name);
        bundle.putSerializable("download_list_map", map);
        FragmentNavigator.switchFragment(getActivity(), this, new DownloadChooseStreamActivity(), bundle);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Reads the album and entry from the arguments, loads sizes and texts, and queues message 25 to
   * reset the load flags and show loading. It runs again from reloadWithBundle, so each step here
   * must work on a reused page.
   */
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    justCreated = true;
    // Low-cost devices queue focus-frame moves, as onFocusRectChanged shows.
    isRealtime = !DevicesUtils.isLowCostDevice();
    Bundle arguments = getArguments();
    albumId = arguments.getLong("iptvalbumid", -1L);
    channelCode = arguments.getString("channelcode", null);
    channelRealCode = arguments.getString("channelrealcode", "");
    isPlayback = arguments.getBoolean("isplayback", false);
    isExternal = getArguments().getBoolean("isextrnal", false);
    // Removing first keeps a single reset queued when onCreate runs twice in a row.
    mainHandler.removeMessages(25);
    mainHandler.sendEmptyMessage(25);
    liveSeriesNum = arguments.getInt("liveSeriesNum", -1);
    logger.debug("liveSeriesNum=" + liveSeriesNum);
    infoMarginRight = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_13_33dp);
    infoPadLeft = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_5_3dp);
    infoPadRight = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_5_3dp);
    infoPadBottom = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_2dp);
    seriesButtonWidth = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_256dp);
    seriesButtonMargin = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_0_7dp);
    posterWidth = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_200_66dp);
    posterHeight = getResources().getDimensionPixelSize(com.letv.tv.R.dimen.dimen_267_3dp);
    memory1 = getString(com.letv.tv.R.string.memory_text1);
    playText = getString(com.letv.tv.R.string.tv_detail_play);
    soonPlayText = getString(com.letv.tv.R.string.tv_detail_soonplay);
    // Only an explicit isiptv argument changes isIptv.
    if (arguments.containsKey("isiptv"))
    {
      logger.info("isiptv=2");
      isIptv = arguments.getBoolean("isiptv");
    }
    // Once the page is marked as opened from the player, it stays so.
    if (!isFromPlayer) {
      isFromPlayer = arguments.getBoolean("isfromplayer", false);
    }
  }

  /**
   * Inflates the list and its header, looks up the header's views into a DetailViewHolder and
   * stores it as headerView's tag, where every fill and click path finds it. The extras container
   * is inflated apart and only added to the list by fillTvVideoList.
   */
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle)
  {
    inflater = layoutInflater;
    rootView = layoutInflater.inflate(com.letv.tv.R.layout.tv_detai_main, null);
    headerView = inflater.inflate(com.letv.tv.R.layout.tv_detai_main_header, null);
    yugaoLayout = headerView.findViewById(com.letv.tv.R.id.yugao_layout);
    yugaoGallery = (GalleryFlow) headerView.findViewById(com.letv.tv.R.id.yugao_galleryflow);
    yugaoGallery.setOnFocusChangeListener(navFocusListener);
    yugaoGallery.setOnGalleryItemFocusListener(this);
    yugaoLessGallery = (LessGalleryFlow) headerView.findViewById(com.letv.tv.R.id.yugao_less_galleryflow);
    yugaoContainer = inflater.inflate(com.letv.tv.R.layout.yugao_layout, null);
    tvYugaoGallery = (GalleryFlow) yugaoContainer.findViewById(com.letv.tv.R.id.yugao_galleryflow);
    tvYugaoLessGallery = (LessGalleryFlow) yugaoContainer.findViewById(com.letv.tv.R.id.yugao_less_galleryflow);
    yugaoLessGallery.setFocusListener(this);
    yugaoLessGallery.setOnFocusChangeListener(navFocusListener);
    greatWall = (GreatWall) rootView.findViewById(com.letv.tv.R.id.greatwall);
    greatWall.addHeaderView(headerView);
    greatWall.setFocusListener(this);
    DetailViewHolder holder = new DetailViewHolder(this);
    holder.playButton = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detial_play);
    holder.playButton.setOnClickListener(this);
    holder.playButton.requestFocus();
    LinearLayout imageContainer = (LinearLayout) headerView.findViewById(com.letv.tv.R.id.tv_detail_img);
    // The poster ImageView is made here and stretched over its container.
    ImageView posterImage = new ImageView(attachedActivity);
    posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
    imageContainer.addView(posterImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    holder.posterImage = posterImage;
    TextView titleView = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_title);
    holder.vipImage = (ImageView) headerView.findViewById(com.letv.tv.R.id.tv_detail_vipimg);
    holder.titleView = titleView;
    holder.directorRow = (HorizonGreatWall) headerView.findViewById(com.letv.tv.R.id.tv_detail_director_ll);
    holder.directorText = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_director_tv);
    holder.actorRow = (HorizonGreatWall) headerView.findViewById(com.letv.tv.R.id.tv_detail_actor_ll);
    holder.actorText = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_actor_tv);
    holder.typeRow = (HorizonGreatWall) headerView.findViewById(com.letv.tv.R.id.tv_detail_type_ll);
    holder.typeText = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_type_tv);
    holder.priceFlag = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_price_flag);
    holder.priceDesc = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_price_desc);
    TextView descriptionView = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_description);
    holder.descriptionFlag = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_description_flag);
    holder.descriptionView = descriptionView;
    holder.streamButton = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detial_stream);
    holder.streamButton.setOnClickListener(this);
    (holder.downloadButton = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detial_download)).setOnClickListener(this);
    holder.collectLayout = (LinearLayout) headerView.findViewById(com.letv.tv.R.id.collectlayout);
    holder.collectLayout.setOnClickListener(this);
    holder.collectText = (TextView) headerView.findViewById(com.letv.tv.R.id.tv_detail_collect);
    holder.initCollectLayout = (LinearLayout) headerView.findViewById(com.letv.tv.R.id.initcollectlayout);
    holder.seriesMenu = (HorizonGreatWall) headerView.findViewById(com.letv.tv.R.id.tv_detail_series_menu);
    holder.priceDesc.setOnClickListener(this);
    headerView.setTag(holder);
    return rootView;
  }

  /**
   * Recycles the two bitmaps from initData, releases the grid adapter and drops a pending message
   * 0.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (defaultBitmap != null)
    {
      defaultBitmap.recycle();
      defaultBitmap = null;
    }
    if (highlightBitmap != null)
    {
      highlightBitmap.recycle();
      highlightBitmap = null;
    }
    if (gridAdapter != null)
    {
      gridAdapter.release();
      LayoutConfig.clear();
    }
    if (mainHandler != null) {
      mainHandler.removeMessages(0);
    }
    LayoutConfig.clear();
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    logger.debug("onHiddenChanged");
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onPause()
  {
    if (BaseActivity.pluginHelper != null) {
      BaseActivity.pluginHelper.hideFocus();
    }
    super.onPause();
  }

  /**
   * A return flagged with isBack 2222 reloads the album named in the arguments; other resumes read
   * the collect state again (not on the first) and refresh the play button after 300 ms. The
   * arguments are then cleared so the flag acts once. The focus returns to the button of the last
   * action while the page shows and no loading dialog is up, and a download waiting for sign-in
   * goes on.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    logger.debug("onresume");
    if (getArguments().getInt("isBack") == 2222)
    {
      nextViewId = 0;
      Long backAlbumId = getArguments().getLong("iptvalbumid");
      String backChannelCode = getArguments().getString("channelcode", "");
      Bundle bundle = new Bundle();
      bundle.putLong("iptvalbumid", backAlbumId);
      bundle.putString("channelcode", backChannelCode);
      reloadWithBundle(bundle);
      seriesOffset = 0;
    }
    else
    {
      if (!justCreated) {
        TaskRunner.execute(new ResumeRunnable(this));
      }
      DetailViewHolder holder = (DetailViewHolder) headerView.getTag();
      if (holder != null && albumDetail != null)
      {
        TextView playButton = holder.playButton;
        String albumIdText = albumDetail.getId().toString();
        mainHandler.postDelayed(new PlayButtonFocusRunnable(this, playButton, albumIdText), 300L);
      }
    }
    getArguments().clear();
    if (actionType == 2 && !isHidden() && !LoadingDialogHelper.getDialog(attachedActivity).isShowing()) {
      ((DetailViewHolder) headerView.getTag()).playButton.requestFocus();
    }
    if (BaseActivity.pluginHelper != null && !hasData) {
      BaseActivity.pluginHelper.hideFocus();
    }
    if (pendingDownload && LoginUtils.isLogin(attachedActivity) && actionType == 1) {
      clickPlayButton();
    }
    if (actionType == 3 && !isHidden() && !LoadingDialogHelper.getDialog(attachedActivity).isShowing()) {
      ((DetailViewHolder) headerView.getTag()).collectLayout.requestFocus();
    }
    if (actionType == 1 && !isHidden() && !LoadingDialogHelper.getDialog(attachedActivity).isShowing()) {
      ((DetailViewHolder) headerView.getTag()).downloadButton.requestFocus();
    }
    justCreated = false;
  }

  /**
   * Hears the account manager's sign-in result: a result or a cancellation reloads the sign-in
   * state, and authenticator or I/O errors are only logged.
   */
  @Override
  public void run(AccountManagerFuture<Bundle> future)
  {
    try
    {
      if (future.getResult() != null) {
        reloadAfterLogin();
      }
    }
    catch (OperationCanceledException e)
    {
      reloadAfterLogin();
    }
    catch (AuthenticatorException e)
    {
      logger.error(e.toString());
    }
    catch (IOException e)
    {
      logger.error(e.toString());
    }
  }

  /**
   * A failed load: the user is told why (a toast), and the page shows its error state. A server
   * error carries the code and text of the answer (code "0002": no copyright here).
   */
  static void showLoadError(Activity activity, Handler handler, Exception e)
  {
    reportError(activity, handler, e);
    // The message number is a colour resource id used as a code, which showErrorState matches.
    Message message = handler.obtainMessage(e instanceof com.letv.core.exception.ServerException
        ? android.R.color.holo_blue_light : android.R.color.background_light);
    if (e instanceof com.letv.core.exception.ServerException && e.getMessage() != null) {
      // Split at the first ':' only: "0002:text:more" gives "0002" and "text:more".
      message.obj = e.getMessage().split(":", 2);
    }
    handler.sendMessage(message);
  }

  /** The views of the header, kept as its tag. */
  static final class DetailViewHolder
  {
    final TVDetailActivity page;
    TextView playButton;
    ImageView posterImage;
    ImageView vipImage;
    TextView titleView;
    HorizonGreatWall directorRow;
    TextView directorText;
    HorizonGreatWall actorRow;
    TextView actorText;
    HorizonGreatWall typeRow;
    TextView typeText;
    TextView priceFlag;
    TextView priceDesc;
    TextView descriptionFlag;
    TextView descriptionView;
    TextView streamButton;
    TextView downloadButton;
    LinearLayout collectLayout;
    TextView collectText;
    /**
     * Shown in place of collectText while the collect state loads or a request runs (message 33);
     * updateCollectState and ResetCollectRunnable swap them back.
     */
    LinearLayout initCollectLayout;
    HorizonGreatWall seriesMenu;

    DetailViewHolder(TVDetailActivity page)
    {
      this.page = page;
    }
  }

  /** What the page hands its data loading to. */
  static final class DataCallback implements StateCallback
  {
    final TVDetailActivity page;

    DataCallback(TVDetailActivity page)
    {
      this.page = page;
    }
  }

  /**
   * The page's messages: 3 the detail is loaded, 11 the movie's videos, 2 the episodes, 22 the
   * extras, 0 and 1 the lists are done, 23 the collect state, 25 a new album opens, 33 a collect
   * toggle is sent, 2130903374 the focus frame moves; the others are error codes (showErrorState).
   */
  static final class MainHandler extends Handler
  {
    /**
     * A weak reference, so queued messages do not keep a closed page alive.
     */
    private final java.lang.ref.WeakReference<TVDetailActivity> page;

    MainHandler(TVDetailActivity page)
    {
      this.page = new java.lang.ref.WeakReference<TVDetailActivity>(page);
    }

    @Override
    public void handleMessage(Message msg)
    {
      TVDetailActivity activity = page.get();
      // Messages for a page that is gone, detached or without a header are dropped.
      if (activity == null || activity.getActivity() == null || activity.headerView == null) {
        return;
      }
      DetailViewHolder holder = (DetailViewHolder) activity.headerView.getTag();
      switch (msg.what)
      {
      case 3:
        fillAlbumDetail(activity);
        break;
      case 11:
        fillMovieVideoList(activity);
        // Message 11 also ends the loading state.
        activity.hideLoading();
        break;
      case 2:
        fillSeriesList(activity);
        break;
      case 22:
        markTvSeriesLoaded(activity);
        fillTvVideoList(activity);
        break;
      case 0:
      case 1:
        enablePlayErrorTip(activity);
        activity.hideLoading();
        break;
      case 23:
        if (activity.collectInfo == null) {
          resetCollectNoData(holder);
        } else {
          updateCollectState(activity, holder);
        }
        break;
      case 25:
        // Sent by onCreate before each load, so showErrorState judges only the new album.
        activity.hasData = false;
        activity.seriesLoaded = false;
        activity.tvSeriesLoaded = false;
        activity.showLoading();
        break;
      case 33:
        holder.initCollectLayout.setVisibility(View.VISIBLE);
        holder.collectText.setVisibility(View.GONE);
        break;
      case 2130903374:
        moveFocusHighlight((int[]) msg.obj);
        break;
      default:
        activity.hideLoading();
        showErrorState(activity, msg.what, msg);
        break;
      }
    }
  }

  /**
   * Loads the album's detail off the main thread (by its iptv id, or its vrs id when the arguments
   * say it is no iptv album), picks the stream, has the header filled, then loads the collect
   * state and the episode lists.
   */
  static class InitDataRunnable implements Runnable
  {
    final TVDetailActivity page;

    InitDataRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      TVDetailActivity activity = page;
      Activity context = activity.attachedActivity;
      try
      {
        // The stream code from the settings, or "" when none is set, goes with the detail request.
        StreamCode setting = StreamCode.parse(PlayerSettingActivity.loadSettings().getDefaultStream());
        String stream = setting == null ? "" : setting.getCode();
        AlbumDAO dao = new AlbumDAO(context);
        activity.albumDetail = activity.isIptv
            ? dao.getAlbumDetail(activity.albumId, activity.channelCode, activity.channelRealCode, 0, context, stream)
            : dao.getAlbumDetail2(activity.albumId, activity.channelCode, activity.channelRealCode, stream, 0, context);
        // A missing category keeps the previous categoryId.
        if (activity.albumDetail.getCategoryId() != null) {
          activity.categoryId = activity.albumDetail.getCategoryId().intValue();
        }
        initStreamCode(activity);
        // Message 3 goes before the collect and list requests, so the header can show while they
        // load.
        activity.mainHandler.sendEmptyMessage(3);
        loadCollectStatus(activity);
        initExtraData(activity);
      }
      catch (Exception e)
      {
        activity.logger.error("detail load: " + e);
        if (context != null) {
          // Any failure here, including those from initExtraData, shows the load error; nothing
          // shows while the page is detached.
          showLoadError(context, activity.mainHandler, e);
        }
      }
    }
  }

  /** The page's reload (startReload): the same load again. */
  static final class ReloadDetailRunnable extends InitDataRunnable
  {
    ReloadDetailRunnable(TVDetailActivity page)
    {
      super(page);
    }
  }

  /**
   * After a sign-in: the token is renewed, the collect state read again, and the account checked
   * for the action that waited for it (checkAccountValid).
   */
  static final class ReloadRunnable implements Runnable
  {
    final TVDetailActivity page;

    ReloadRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      final TVDetailActivity activity = page;
      Activity context = activity.attachedActivity;
      refreshToken(activity);
      loadCollectStatus(activity);
      try
      {
        // A failure leaves userAccount as it was.
        activity.userAccount = new com.letv.tv.dao.UserDAO(context).getUserAccountInfo(LoginUtils.getUsername(context),
            LoginUtils.getLoginTime(context), LetvApp.getPricePackageType(context));
      }
      catch (Exception e)
      {
        activity.logger.error("account: " + e);
      }
      // Posted because checkAccountValid may start playback and change views.
      activity.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          checkAccountValid(activity);
        }
      });
    }
  }

  /** Back on the page: the collect state is read again (it may have changed on another page). */
  static final class ResumeRunnable implements Runnable
  {
    final TVDetailActivity page;

    ResumeRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      loadCollectStatus(page);
    }
  }

  /**
   * Sends the collect button's action: state 1 collects, 2 follows, 0 cancels. On success the
   * button moves on (syncInBackground) and the collect list reloads when it shows again.
   */
  static final class CollectRunnable implements Runnable
  {
    final TVDetailActivity page;

    CollectRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      final TVDetailActivity activity = page;
      UserPlayListDAO dao = new UserPlayListDAO(activity.attachedActivity);
      String username = LoginUtils.getUsername(activity.attachedActivity);
      boolean done = false;
      try
      {
        // The request follows collectState: 1 or 2 add, passing that state; 0 cancels; any other
        // value sends nothing and counts as a failure.
        if (collectState == 1 || collectState == 2) {
          done = dao.addPlayCollect(username, Long.valueOf(activity.albumId), 2, collectState);
        } else if (collectState == 0) {
          done = dao.cancelCollectStatus(username, Long.valueOf(activity.albumId));
        }
      }
      catch (Exception e)
      {
        activity.logger.error("collect: " + e);
      }
      final boolean changed = done;
      activity.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (changed)
          {
            markNeedRefresh();
            activity.syncInBackground();
          }
          else
          {
            activity.showMessage(activity.getString(com.letv.tv.R.string.tvdetail_error));
            // After a failure the button still leaves its loading state.
            activity.mainHandler.post(new ResetCollectRunnable(activity));
          }
        }
      });
    }
  }

  /** The collect button leaves its loading state and keeps the focus. */
  static final class ResetCollectRunnable implements Runnable
  {
    final TVDetailActivity page;

    ResetCollectRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      DetailViewHolder holder = (DetailViewHolder) page.headerView.getTag();
      holder.initCollectLayout.setVisibility(View.GONE);
      holder.collectText.setVisibility(View.VISIBLE);
      holder.collectLayout.requestFocus();
    }
  }

  /** The header is filled: the focus frame goes to the focused button. */
  static final class HeaderShownRunnable implements Runnable
  {
    final TVDetailActivity page;

    HeaderShownRunnable(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void run()
    {
      if (!page.viewDestroyed && BaseActivity.pluginHelper != null)
      {
        BaseActivity.pluginHelper.moveFocus();
        BaseActivity.pluginHelper.showFocus();
      }
    }
  }

  /** Down from the description: the price line of a charged album, else the play button. */
  static final class DescriptionFocusRunnable implements Runnable
  {
    final TVDetailActivity page;
    final DetailViewHolder holder;

    DescriptionFocusRunnable(TVDetailActivity page, DetailViewHolder holder)
    {
      this.page = page;
      this.holder = holder;
    }

    @Override
    public void run()
    {
      holder.descriptionView.setNextFocusDownId(page.isVipCharge ? holder.priceDesc.getId() : holder.playButton.getId());
    }
  }

  /** The play button's text again, from the history that the player may have written. */
  static final class PlayButtonFocusRunnable implements Runnable
  {
    final TVDetailActivity page;
    final TextView button;
    final String albumIdText;

    PlayButtonFocusRunnable(TVDetailActivity page, TextView button, String albumIdText)
    {
      this.page = page;
      this.button = button;
      this.albumIdText = albumIdText;
    }

    @Override
    public void run()
    {
      // Skipped once the page is detached.
      if (page.getActivity() != null) {
        updatePlayButton(page, button, albumIdText);
      }
    }
  }

  /** Scrolls the range menu to its last (highlighted) button. */
  static final class ScrollToLastRunnable implements Runnable
  {
    final TVDetailActivity page;
    final TextView button;
    final HorizonGreatWall menu;

    ScrollToLastRunnable(TVDetailActivity page, TextView button, HorizonGreatWall menu)
    {
      this.page = page;
      this.button = button;
      this.menu = menu;
    }

    @Override
    public void run()
    {
      menu.scrollTo(button.getLeft(), 0);
    }
  }

  /** A header button or gallery that takes the focus brings the header back into view. */
  static final class NavFocusListener implements View.OnFocusChangeListener
  {
    final TVDetailActivity page;

    NavFocusListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
      if (hasFocus && page.greatWall != null) {
        page.greatWall.scrollTo(0, 0);
      }
    }
  }

  /** The focused info entry is blue, the others white. */
  static final class InfoFocusListener implements View.OnFocusChangeListener
  {
    final TVDetailActivity page;

    InfoFocusListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
      // The description keeps its own colour; -1 is white.
      if (view instanceof TextView && view != ((DetailViewHolder) page.headerView.getTag()).descriptionView) {
        ((TextView) view).setTextColor(hasFocus ? page.getResources().getColor(com.letv.tv.R.color.text_blue) : -1);
      }
    }
  }

  /** An info entry (director, actor, type...) opens the album's description page. */
  static final class InfoItemClickListener implements View.OnClickListener
  {
    final TVDetailActivity page;

    InfoItemClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onClick(View view)
    {
      page.onClick(((DetailViewHolder) page.headerView.getTag()).descriptionView);
    }
  }

  /** An empty list, which the walls and galleries show while another album loads. */
  static final class EmptyAdapter extends BaseAdapter
  {
    final TVDetailActivity page;

    EmptyAdapter(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public int getCount()
    {
      return 0;
    }

    @Override
    public Object getItem(int position)
    {
      return null;
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // With a count of 0, no position is ever asked for.
      return convertView;
    }
  }

  /**
   * A range button of the menu: its page of episodes (from the offset to the last) shows in the
   * list, and the button turns blue.
   */
  static final class SeriesRangeClickListener implements View.OnClickListener
  {
    final TVDetailActivity page;
    final int offset;
    final int last;
    final TextView button;

    SeriesRangeClickListener(TVDetailActivity page, int offset, int last, TextView button)
    {
      this.page = page;
      this.offset = offset;
      this.last = last;
      this.button = button;
    }

    @Override
    public void onClick(View view)
    {
      TVDetailActivity activity = page;
      List<AlbumSeries> items = activity.seriesResponse.getItems();
      // A copy of this page's items; min keeps the last page inside the list, so offset 120 and
      // last 144 with 130 items give items 120-129.
      ArrayList<AlbumSeries> list = new ArrayList<>(items.subList(offset, Math.min(last, items.size())));
      activity.seriesOffset = offset;
      for (TextView other : activity.seriesButtons) {
        if (activity.textColors != null) {
          other.setTextColor(activity.textColors);
        } else {
          other.setTextColor(-1);
        }
      }
      button.setTextColor(activity.getResources().getColor(com.letv.tv.R.color.text_blue));
      activity.focusedSeriesView = button;
      if (isSeriesCategory(activity.categoryId))
      {
        activity.listAdapter = new SeriesAdapter(activity.attachedActivity, activity.categoryId, list, activity.albumDetail, activity.currentStream, activity,
            activity.seriesOffset, activity.seriesResponse, activity);
        activity.listAdapter.setChannelCode(activity.channelCode);
        activity.greatWall.setAdapter(activity.listAdapter);
        applySeriesFocus(activity, activity.listAdapter);
      }
      else
      {
        // The old controller is released before a new one replaces it.
        if (activity.gridAdapter != null) {
          activity.gridAdapter.release();
        }
        activity.gridAdapter = new DetailPlayerController(activity.attachedActivity, activity.categoryId, list, activity.albumDetail, activity.currentStream, activity,
            activity.seriesOffset, activity.seriesResponse, activity);
        activity.gridAdapter.setChannelCode(activity.channelCode);
        activity.greatWall.setAdapter(activity.gridAdapter);
      }
    }
  }

  /** A video of the movie's gallery plays (playSeries). */
  static final class MovieGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    MovieGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.seriesResponse, position);
    }
  }

  /** A video of the movie's short gallery plays. */
  static final class MovieLessGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    MovieLessGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.seriesResponse, position);
    }
  }

  /** An extra of the footer gallery plays. */
  static final class TvExtraGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    TvExtraGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.tvSeriesResponse, position);
    }
  }

  /** An extra of the footer's short gallery plays. */
  static final class TvExtraLessGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    TvExtraLessGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.tvSeriesResponse, position);
    }
  }

  /** An extra of the header gallery (an album with no main list) plays. */
  static final class TvHeaderGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    TvHeaderGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.tvSeriesResponse, position);
    }
  }

  /** An extra of the header's short gallery plays. */
  static final class TvHeaderLessGalleryClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final TVDetailActivity page;

    TvHeaderLessGalleryClickListener(TVDetailActivity page)
    {
      this.page = page;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
    {
      playSeries(page, page.tvSeriesResponse, position);
    }
  }

  /**
   * The sign-in window's two buttons: sign-in through the account manager (the page hears the
   * result, run), or the purchase page over the detail page.
   */
  static final class LoginCallback implements TVDetailLoginActivity.LoginPresenter
  {
    final TVDetailActivity page;

    LoginCallback(TVDetailActivity page, byte unused)
    {
      this.page = page;
    }

    @Override
    public void login(Activity activity, AccountManagerCallback<Bundle> callback)
    {
      // The sign-in page is removed before the account manager opens.
      FragmentNavigator.removeFragments(activity, TVDetailLoginActivity.class.getName());
      LoginUtils.addAccount(activity, activity, callback);
    }

    @Override
    public void purchase(Activity activity, android.app.Fragment fragment)
    {
      FragmentNavigator.removeFragments(activity, TVDetailLoginActivity.class.getName());
      FragmentNavigator.switchFragment(activity, fragment, new PurchasesActivity(), null);
    }

    @Override
    public void release()
    {
    }
  }
}
