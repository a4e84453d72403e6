/*
 * Drives the program-guide strip shown over live TV playback: it reads a PlayLiveModel from the
 * fragment arguments, fills the inherited gallery with that channel's programs and preselects the
 * program found as currently playing. Selecting an item updates the title, status icon and
 * animations and stores the position. A click then uses that stored position and compares the
 * current time with the program's start and end to choose between time-shifted replay, a return to
 * live, opening an album or single video, or showing a hint. Each of the three time branches sends
 * play and menu statistics first. A shared preference flag remembers whether replay is active, so
 * a later click on the live program can switch back.
 */
package com.letv.tv.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.adapter.GalleryFlowAdapter;
import com.letv.tv.player.report.StatReporter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.utils.PlayUtils;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.utils.TvPlayUtils;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.util.ArrayList;

public class FunctionLiveFrag extends BaseFunctionFrag implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
  private TextView programNameView;
  private ImageView statusIcon;
  private ImageView focusImage;
  private Animation focusAnimation;
  private Animation textAnimation;
  private Animation iconAnimation;
  /**
   * Model read from the "play_live_model" argument; the replay and back-to-live models built on
   * click copy their channel, stream and program-list fields from it.
   */
  private PlayLiveModel playLiveModel;
  private Context context;
  private String reportExtra;
  private String programName;
  /**
   * Written by onItemSelected and read by onItemClick, which ignores its own position argument, so
   * a click acts on the last selected item.
   */
  private int selectedPosition;
  /**
   * Index returned by DataUtils.getCurPlayTVChannelProgram; -1 means no match, and the gallery is
   * then left without a preselected program.
   */
  private int currentProgramIndex = 0;
  private final Logger logger = new Logger(getClass().getSimpleName());
  /**
   * Kept so the next selection can make this item's mark visible again.
   */
  private View lastSelectedView = null;
  
  /**
   * Each value the model or program lacks is sent as "-"; the category comes from the model, while
   * album, video and URL come from the program.
   */
  private static void reportEpgClick(PlayLiveModel model, TVChannelProgram program)
  {
    String categoryId = "-";
    String albumId = "-";
    String videoId = "-";
    String liveUrl = "-";
    if (model.getCategoryId() != null) {
      categoryId = model.getCategoryId().toString();
    }
    Integer iptvAlbumId = program.getIptvAlbumId();
    if (iptvAlbumId != null) {
      albumId = iptvAlbumId.toString();
    }
    Integer videoInfoId = program.getVideoInfoId();
    if (videoInfoId != null) {
      videoId = videoInfoId.toString();
    }
    if (program.getLiveUrl() != null) {
      liveUrl = program.getLiveUrl();
    }
    if (model.getCh() != null) {
      model.getCh();
    }
    StatReporter.reportMenuAction(LetvApp.appContext, "0", "tmenu=epg", categoryId, albumId, videoId, liveUrl, "-");
  }
  
  /**
   * Missing values default to "-", or to "-1" for the tvcid and refcid query parts. The category
   * id fills both the category and tvcid fields, so categoryId 5 and liveId 12 give
   * "tid=l&mcid=1&tvcid=5&refcid=12", and a model with neither gives "tvcid=-1&refcid=-1". The
   * play action is always reported against this.playLiveModel, whatever model is passed in.
   */
  private void reportProgramPlay(TVChannelProgram program, PlayLiveModel model)
  {
    String categoryId = "-";
    String videoId = "-";
    String albumId = "-";
    String liveUrl = "-";
    String tvCid = "-1";
    String title = "-";
    String liveId = "-1";
    if (model.getCategoryId() != null)
    {
      categoryId = model.getCategoryId().toString();
      tvCid = model.getCategoryId().toString();
    }
    if (model.getLiveId() != null) {
      liveId = model.getLiveId().toString();
    }
    if (program.getVideoInfoId() != null) {
      videoId = program.getVideoInfoId().toString();
    }
    if (program.getIptvAlbumId() != null) {
      albumId = program.getIptvAlbumId().toString();
    }
    if (program.getLiveUrl() != null) {
      liveUrl = program.getLiveUrl();
    }
    if (program.getTitle() != null) {
      title = program.getTitle();
    }
    StatReporter.reportPlayInfo(this.context, categoryId, albumId, videoId, categoryId, 2, liveUrl, liveUrl, title, this.reportExtra, "tid=l&mcid=1&tvcid=" + tvCid + "&refcid=" + liveId, "-");
    StatReporter.reportPlayAction(this.context, this.playLiveModel, "play", StatReporter.getNetType(LetvApp.appContext), StatReporter.getTimestamp(), this.reportExtra);
  }
  
  // Opens the album page for TV series, otherwise plays the single video
  private void openProgram(TVChannelProgram program)
  {
    // The outer test routes non-short programs that have an album id, lack a video id or are not
    // TV to the album branch. Short videos, and TV programs with a video id but no album id, go to
    // the single-video branch. Inside the album branch only TV programs with an album id act; the
    // rest of that branch does nothing.
    if ((!program.getIsShortVideo()) && ((program.getIptvAlbumId() != null) || (program.getVideoInfoId() == null) || (program.getIsTV() != 1)))
    {
      if ((program.getIptvAlbumId() != null) && (program.getIsTV() == 1) && (program != null))
      {
        // Replay is switched off on the shared model before control leaves for the album page.
        this.playLiveModel.setCanBackPlay(false);
        Integer iptvAlbumId = program.getIptvAlbumId();
        Bundle bundle = new Bundle();
        bundle.putInt("JUMP_FRAGMENT", 3);
        bundle.putBoolean("isbacktoletv", true);
        bundle.putBoolean("isfromplayer", true);
        if (iptvAlbumId != null)
        {
          // The Integer album id is widened and stored under a long key.
          bundle.putLong("iptvalbumid", iptvAlbumId.intValue());
          if (program.getAorder() != null) {
            bundle.putInt("liveSeriesNum", program.getAorder().intValue());
          }
        }
        PlayUtils.backToLetv(getActivity(), bundle);
      }
    }
    else if ((program != null) && (program.getVideoInfoId() != null))
    {
      AlbumInfo albumInfo = new AlbumInfo();
      albumInfo.setCategoryId(program.getProgramCategory());
      albumInfo.setNewCategoryId(program.getCid());
      // The Integer video id goes through string concatenation to become the Long the album info
      // needs.
      albumInfo.setVrsVideoinfoId(Long.valueOf("" + program.getVideoInfoId()));
      albumInfo.setViewpic_400x300(program.getViewPic());
      albumInfo.setVideoName(program.getTitle());
      if (program.getIptvAlbumId() != null) {
        albumInfo.setIsAlbum(true);
      }
      TvPlayUtils albumOpener = TvPlayUtils.getInstance();
      // Playback needs an attached activity; when detached, the click has no effect beyond the
      // reports already sent.
      if (getActivity() != null) {
        albumOpener.playSingleVideo(albumInfo, getActivity(), null);
      }
    }
  }
  
  @Override
  public final void onFocusMoved(View view, int id, int position, int left, int top, int width, int height)
  {
    // The inherited shared player may be absent, in which case focus movement is ignored.
    if (this.sharedPlayer != null) {
      this.sharedPlayer.moveFocusBySelf(left, top, width, height);
    }
  }
  
  @Override
  protected final void initGalleryPlugins(GalleryFlowAdapter adapter, ArrayList<TVChannelProgram> programs)
  {
    super.initGalleryPlugins(adapter, programs);
    // Preselection only happens when the list is non-empty and a current program was found;
    // otherwise the base class selection stands.
    if ((this.gallerySize != 0) && (this.currentProgramIndex != -1))
    {
      this.gallery.setSelection(this.currentProgramIndex);
      adapter.setCurrentProgramPos(this.currentProgramIndex);
    }
  }
  
  @Override
  public final boolean handleKeyUp(KeyEvent event)
  {
    this.logger.debug("**********dispatchKeyEvent_FunctionLiveFrag");
    resetAutoHide();
    return super.handleKeyUp(event);
  }
  
  @Override
  public final boolean shouldConsumeBack()
  {
    super.shouldConsumeBack();
    this.logger.debug("onRestart");
    return true;
  }
  
  @Override
  public final ViewInfo getFocusRect(View view)
  {
    ViewInfo focusRect;
    if (view instanceof GalleryFlow)
    {
      GalleryFlow galleryFlow = (GalleryFlow)view;
      // getChildAt indexes visible children only, so the real selected position is offset by the
      // first visible position. For example, selected 7 with first visible 5 gives child 2.
      View selectedChild = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion() - galleryFlow.getFirstVisiblePosition());
      Rect rect = new Rect();
      if (selectedChild != null) {
        selectedChild.getGlobalVisibleRect(rect);
      }
      int left = rect.left;
      int top = rect.top;
      int width = rect.width();
      int height = rect.height();
      focusRect = new ViewInfo(new Integer[] { Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(width), Integer.valueOf(height) });
    }
    else if (view instanceof LessGalleryFlow)
    {
      LessGalleryFlow galleryFlow = (LessGalleryFlow)view;
      // Unlike GalleryFlow, the real selected position is used directly as the child index.
      View selectedChild = galleryFlow.getChildAt(galleryFlow.getRealSelectedPostion());
      Rect rect = new Rect();
      if (selectedChild != null) {
        selectedChild.getGlobalVisibleRect(rect);
      }
      int left = rect.left;
      int top = rect.top;
      int width = rect.width();
      int height = rect.height();
      focusRect = new ViewInfo(new Integer[] { Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(width), Integer.valueOf(height) });
    }
    else
    {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      // Other views get their focus frame trimmed by scale(33) at top and bottom. For a 100-top,
      // 200-high view with scale(33) giving 33, the result is top 133 and height 134.
      focusRect = new ViewInfo(new Integer[] { Integer.valueOf(rect.left), Integer.valueOf(rect.top + dimensHelper.scale(33)), Integer.valueOf(rect.width()), Integer.valueOf(rect.height() - dimensHelper.scale(33) - dimensHelper.scale(33)) });
    }
    return focusRect;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    // The context is set here because reportProgramPlay reads this.context.
    this.context = LetvApp.appContext;
    if (this.channelPrograms == null)
    {
      this.logger.debug("onItemClick, mTVChannelPrograms = null");
      return;
    }
    TVChannelProgram program = this.channelPrograms.get(this.selectedPosition);
    if ((program == null) || (program.getProgramType() == null))
    {
      this.logger.debug("onItemClick, program or programType = null");
      return;
    }
    // The strip is disabled and hidden before any branch runs, even when the time checks below
    // match none of the cases.
    this.isDisabled = true;
    hideDown();
    long now = ResourceReleaser.getCurrentTime();
    long liveBeginTime = program.getLiveBeginTime();
    long liveEndTime = program.getLiveEndTime();
    // The windows are strict: finished when now is after the end, live when strictly between begin
    // and end, upcoming when before begin. A click exactly at begin or end matches none of them.
    if (now > liveEndTime)
    {
      long currentTime = ResourceReleaser.getCurrentTime();
      long programBeginTime = program.getLiveBeginTime();
      if (DataUtils.isCanBackPlay(program))
      {
        // Finished program: play it back by time shifting the live stream
        SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
        // The flag and the begin time are committed synchronously before playback starts, so the
        // live branch can later tell that replay is active.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isClickHuiKan", true);
        editor.putLong("programBeginTime", programBeginTime);
        String liveUrl = this.playLiveModel.getLiveUrl();
        String elapsed = "" + (currentTime - programBeginTime);
        editor.commit();
        // The elapsed milliseconds go through a string to an int and are divided into seconds. A
        // program that began 30 minutes ago gives 1800000 ms, then 1800, then "&timeshift=-1800"
        // appended to the current live URL. Integer.parseInt throws if the difference exceeds the
        // int range.
        int timeShiftSeconds = Integer.parseInt(elapsed) / 1000;
        PlayLiveModel currentModel = this.playLiveModel;
        // A new model is filled rather than the current one changed, so this.playLiveModel keeps
        // its original live URL.
        PlayLiveModel replayModel = new PlayLiveModel();
        replayModel.setVideoName(currentModel.getVideoName());
        replayModel.setPlayingId(currentModel.getPlayingId());
        replayModel.setFirstPlay(currentModel.isFirstPlay());
        replayModel.setFromLiveTVFrag(currentModel.isFromLiveTVFrag());
        replayModel.setFromLetvFunctionActivity(currentModel.isFromLetvFunctionActivity());
        replayModel.setLiveId(currentModel.getLiveId());
        replayModel.setCurrentTime(ResourceReleaser.getCurrentTime());
        replayModel.setChannelPos(currentModel.getChannelPos());
        replayModel.setCh(currentModel.getCh());
        replayModel.setNumericKeys(currentModel.getNumericKeys());
        replayModel.setStreamCode(currentModel.getStreamCode());
        replayModel.setStreamName(currentModel.getStreamName());
        replayModel.setTvChannelList(currentModel.getTvChannelList());
        replayModel.setTvChannelPrograms(currentModel.getTvChannelPrograms());
        replayModel.setLiveUrl(liveUrl + "&timeshift=-" + timeShiftSeconds);
        replayModel.setCanBackPlay(true);
        reportProgramPlay(program, replayModel);
        reportEpgClick(replayModel, program);
        PlayUtils.playLive(getActivity(), replayModel);
      }
      else
      {
        reportProgramPlay(program, this.playLiveModel);
        reportEpgClick(this.playLiveModel, program);
        openProgram(program);
      }
    }
    else if ((now < liveEndTime) && (now > liveBeginTime))
    {
      reportProgramPlay(program, this.playLiveModel);
      reportEpgClick(this.playLiveModel, program);
      SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
      if (DataUtils.isCanBackPlay(program))
      {
        // A false flag means live is already playing, so only a hint is shown; a true flag means
        // replay is active and live is restarted.
        if (!preferences.getBoolean("isClickHuiKan", false))
        {
          ToastUtils.makeText(getActivity(), ResString.alreadyLiveHint, 0).show();
        }
        else
        {
          // Back from playback to the live stream
          SharedPreferences.Editor editor = PrefsUtils.getPreferences("isClickHuiKan").edit();
          editor.putBoolean("isClickHuiKan", false);
          editor.commit();
          PlayLiveModel currentModel = this.playLiveModel;
          PlayLiveModel liveModel = new PlayLiveModel();
          liveModel.setVideoName(currentModel.getVideoName());
          liveModel.setPlayingId(currentModel.getPlayingId());
          // The back-to-live model is marked as not first play and as coming from the function
          // activity, unlike the replay model, which copies both from the current model.
          liveModel.setFirstPlay(false);
          liveModel.setLiveId(currentModel.getLiveId());
          liveModel.setCurrentTime(ResourceReleaser.getCurrentTime());
          liveModel.setChannelPos(currentModel.getChannelPos());
          liveModel.setFromLetvFunctionActivity(true);
          liveModel.setCh(currentModel.getCh());
          liveModel.setNumericKeys(currentModel.getNumericKeys());
          liveModel.setStreamCode(currentModel.getStreamCode());
          liveModel.setStreamName(currentModel.getStreamName());
          liveModel.setTvChannelList(currentModel.getTvChannelList());
          liveModel.setTvChannelPrograms(currentModel.getTvChannelPrograms());
          getActivity();
          // The live URL is rebuilt from the program list and stream code instead of reusing the
          // model's URL, which could carry a timeshift suffix.
          liveModel.setLiveUrl(DataUtils.getPlayLiveStreamUrl(getActivity(), currentModel.getTvChannelPrograms(), currentModel.getStreamCode()));
          liveModel.setCanBackPlay(false);
          PlayUtils.playLive(getActivity(), liveModel);
        }
      }
      else {
        openProgram(program);
      }
    }
    else if (now < liveBeginTime)
    {
      // For upcoming programs without replay, "1" shows the not-started hint and "0" opens the
      // program; null or any other value does nothing further.
      String isOccupied = program.getIsOccupied();
      reportProgramPlay(program, this.playLiveModel);
      reportEpgClick(this.playLiveModel, program);
      if (DataUtils.isCanBackPlay(program)) {
        ToastUtils.makeText(getActivity(), ResString.notStartedHint, 0).show();
      } else if (isOccupied != null) {
        if (isOccupied.equals("1")) {
          ToastUtils.makeText(getActivity(), ResString.notStartedHint, 0).show();
        } else if (isOccupied.equals("0")) {
          openProgram(program);
        }
      }
    }
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
  {
    this.selectedPosition = position;
    if (itemView != null)
    {
      if (this.lastSelectedView != null) {
        // The previous item's normal mark is restored and the new item's mark is hidden.
        this.lastSelectedView.findViewById(ViewIds.itemMark).setVisibility(View.VISIBLE);
      }
      if (itemView != null) {
        // The new item's mark is hidden while it has the selection.
        itemView.findViewById(ViewIds.itemMark).setVisibility(View.INVISIBLE);
      }
      // The selected program's title is stored and shown before the status icon is chosen.
      this.programName = this.channelPrograms.get(position).getTitle();
      this.logger.info("onItemSelected,programName:" + this.programName);
      this.programNameView.setText(this.programName);
      this.focusImage.startAnimation(this.focusAnimation);
      this.programNameView.startAnimation(this.textAnimation);
      ArrayList<TVChannelProgram> programs = this.channelPrograms;
      // Each timeType sets one status icon. For -1 the choice depends on the ids: the detail icon
      // for a video id without an album id, or for an album with isTV 1; otherwise the default
      // icon. Types 4 and 0 also prefix the title, and values outside -1 to 5 leave the previous
      // icon in place.
      int timeType = this.channelPrograms.get(position).timeType;
      if (timeType == -1)
      {
        if (this.channelPrograms.get(position).getIptvAlbumId() == null)
        {
          if (this.channelPrograms.get(position).getVideoInfoId() == null)
          {
            this.statusIcon.setImageResource(ResDrawable.statusDefault);
            this.statusIcon.startAnimation(this.iconAnimation);
          }
          else
          {
            this.statusIcon.setImageResource(ResDrawable.statusDetail);
            this.statusIcon.startAnimation(this.iconAnimation);
          }
        }
        else if (this.channelPrograms.get(position).getIsTV() == 1)
        {
          this.statusIcon.setImageResource(ResDrawable.statusDetail);
          this.statusIcon.startAnimation(this.iconAnimation);
        }
        else
        {
          this.statusIcon.setImageResource(ResDrawable.statusDefault);
          this.statusIcon.startAnimation(this.iconAnimation);
        }
      }
      else if (timeType == 3)
      {
        this.statusIcon.setImageResource(ResDrawable.statusDefault);
        this.statusIcon.startAnimation(this.iconAnimation);
      }
      else if (timeType == 4)
      {
        this.programNameView.setText("回看中：" + this.programName);
        this.statusIcon.setImageResource(ResDrawable.statusReplaying);
        this.statusIcon.startAnimation(this.iconAnimation);
      }
      else if (timeType == 0)
      {
        this.programNameView.setText("正在播：" + this.programName);
        this.statusIcon.setImageResource(ResDrawable.statusLive);
        this.statusIcon.startAnimation(this.iconAnimation);
      }
      else if ((timeType == 2) || (timeType == 1))
      {
        this.statusIcon.setImageResource(ResDrawable.statusReplay);
        this.statusIcon.startAnimation(this.iconAnimation);
      }
      else if (timeType == 5)
      {
        this.statusIcon.setImageResource(ResDrawable.statusUpcoming);
        this.statusIcon.startAnimation(this.iconAnimation);
      }
      // Only non-null item views are remembered, so a null selection leaves the previous view's
      // mark as it was.
      this.lastSelectedView = itemView;
    }
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
  
  @Override
  public void onPause()
  {
    super.onPause();
    this.logger.debug("onPause");
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // The program list is set only in initResources, so it stays null here when the arguments
    // carried no model or program list.
    if (this.channelPrograms == null)
    {
      // With no program list, the no-program view is shown and the empty view is set to GONE.
      getView().findViewById(ViewIds.emptyHint).setVisibility(View.VISIBLE);
      this.contentLayout.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    this.logger.debug("onStop");
    // Leaving the screen clears the navigator's fragments for this activity.
    if (getActivity() != null) {
      FragmentNavigator.clearFragments(getActivity());
    }
  }
  
  @Override
  protected final void initResources()
  {
    super.initResources();
    // The model arrives serialized in the arguments and may be null, which skips all gallery setup
    // below.
    this.playLiveModel = ((PlayLiveModel)getArguments().getSerializable("play_live_model"));
    this.focusImage = ((ImageView)this.rootView.findViewById(ViewIds.programCard));
    this.statusIcon = ((ImageView)this.rootView.findViewById(ViewIds.programStatus));
    this.programNameView = ((TextView)this.rootView.findViewById(ViewIds.programTitle));
    this.gallery.setOnItemSelectedListener(this);
    this.gallery.setOnItemClickListener(this);
    // The three animations are loaded once here and restarted on every selection.
    this.focusAnimation = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.slideIn);
    this.textAnimation = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.fadeIn);
    this.iconAnimation = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.pulse);
    if ((this.playLiveModel != null) && (this.playLiveModel.getTvChannelPrograms() != null))
    {
      this.channelPrograms = this.playLiveModel.getTvChannelPrograms();
      if (this.channelPrograms != null)
      {
        // The current program index is found before the adapter is built, so the adapter can mark
        // it right away.
        this.currentProgramIndex = DataUtils.getCurPlayTVChannelProgram(this.channelPrograms);
        if (getActivity() != null) {
          // The adapter is created only while attached to an activity; the gallery size is still
          // taken from the list.
          this.albumStyle = new GalleryFlowAdapter(getActivity(), this.channelPrograms);
        }
        this.gallerySize = this.channelPrograms.size();
      }
      // The current-program mark is set only when the index is valid and the list is non-empty,
      // the same rule initGalleryPlugins applies to the selection.
      if ((this.currentProgramIndex != -1) && (this.gallerySize != 0)) {
        this.albumStyle.setCurrentProgramPos(this.currentProgramIndex);
      }
      initGalleryPlugins(this.albumStyle, this.channelPrograms);
    }
  }
}
