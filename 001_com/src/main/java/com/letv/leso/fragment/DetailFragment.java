/*
 * Shows the details of the album held by the base class and turns clicks on its buttons into
 * playback or new screens. onCreateView inflates the layout, finds each view and gives the buttons
 * one shared click, key and focus listener. When an album is present, it then fills in the title,
 * poster, counts and a set of info rows that depends on the category id. buildEpisodeText turns
 * episode fields into a label, and refreshData reuses it for a few categories. The first layout
 * pass focuses the play button and unregisters itself, while requestFocus and refreshDetail hand
 * work to the handler as message 0.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.StringUtils;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.activity.DetailActivity;
import com.letv.leso.activity.DetailVideoSourceActivity;
import com.letv.leso.activity.MultiScreenPlayActivity;
import com.letv.leso.activity.SearchVideoByVideoActivity;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.core.utils.ViewUtil;
import com.letv.leso.util.PlayController;
import com.letv.leso.common.utils.CountUtil;
import com.letv.tv.leso.utils.Utils;
import com.letv.leso.model.AlbumWebSiteBean;
import com.letv.leso.model.DetailVideoInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener and global-layout listener, so one onClick dispatches on view id
 * for every button.
 */
public class DetailFragment extends DetailBaseFragment
  implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener
{
  private final Logger log = new Logger("DetailFragment");
  View multiScreenButton;
  View playButton;
  OnScrollChangeListener sourceListener;
  private DetailCallback callback;
  /**
   * Receives message 0 from requestFocus and refreshDetail, and message 1 from onGlobalLayout when
   * a source listener is set; it is built with this fragment.
   */
  public final Handler handler = new DetailHandler(this);
  /**
   * Makes the first-layout work in onGlobalLayout run once; nothing here resets it, so a new view
   * on the same instance gets no first-layout focus.
   */
  private boolean layoutDone;
  private TextView statusText;
  private View contentView;
  private TextView titleText;
  private ImageView posterView;
  private View searchButton;
  private View sourceButton;
  private TextView locationText; // 站点名称
  private TextView typeText;
  private View typeContainer;
  private TextView ratingText;
  private TextView ratingSuffixText;
  private View ratingContainer;
  private TextView episodesText;
  private TextView descriptionText;
  private TextView playCountText;
  private TextView labelText;
  private TextView relatedCountText;
  private LinearLayout infoContainer;
  private View relatedAlbumsView;

  /**
   * Lets callers pass fields that may be empty without checking them; an empty value adds no row,
   * otherwise the row reads label, colon string, value.
   */
  private void addRow(String label, String value)
  {
    if (!StringUtils.isEmpty(value))
      addInfoView(label + getString(StringRes.colon) + value);
  }

  private void addInfoView(String text)
  {
    if (!StringUtils.isEmpty(text))
    {
      // Inflates against the container without attaching, so the row gets LinearLayout params for
      // the cast below; the row is added by hand at the end.
      TextView rowView = (TextView)getActivity().getLayoutInflater().inflate(LayoutRes.detail_info_row, this.infoContainer, false);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rowView.getLayoutParams();
      // Child 0 is a fixed child that onCreateView never removes, so the first added row (count 1)
      // gets no top margin and each later row does; e.g. with rows A and B, only B is spaced.
      if (this.infoContainer.getChildCount() > 1)
        layoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.detail_info_row_margin);
      rowView.setText(text);
      // Rows are scaled one by one, because the whole content view was scaled before they existed.
      ScaleCalculator.getInstance();
      ScaleCalculator.scaleView(rowView);
      this.infoContainer.addView(rowView);
    }
  }

  /**
   * Returns "" whenever no label applies, so callers can set it on a TextView directly; e.g.
   * nowEpisodes "12" with episodes "40" gives episodes_update_to(12, 40), and "40"/"40" gives
   * episodes_total(40).
   */
  private String buildEpisodeText()
  {
    String episodeText = "";
    // With another source, only that source's fields are read; category 11 or 16 shows the first
    // video's aorder, other categories compare its now/total counts, and "" results when fields
    // are missing.
    if (this.anotherSource)
    {
      AlbumWebSiteBean otherSource = this.album.getAnotherSouce();
      // Integer.parseInt assumes a numeric category id; a non-numeric id throws
      // NumberFormatException here.
      if ((Integer.parseInt(this.album.getCategoryId()) == 11) || (Integer.parseInt(this.album.getCategoryId()) == 16))
      {
        if ((otherSource.getVideoList() != null) && (otherSource.getVideoList().size() > 0))
          episodeText = getString(StringRes.episode_issue, otherSource.getVideoList().get(0).getAorder());
      }
      else if ((!StringUtils.isEmpty(otherSource.getNowEpisodes())) && (!StringUtils.isEmpty(otherSource.getEpisodes())))
      {
        if (otherSource.getNowEpisodes().equals(otherSource.getEpisodes()))
          episodeText = getString(StringRes.episodes_total, new Object[] { otherSource.getEpisodes() });
        else
          episodeText = getString(StringRes.episodes_update_to, new Object[] { otherSource.getNowEpisodes(), otherSource.getEpisodes() });
      }
      return episodeText;
    }
    // Only category 5 or vType "180001" gets past this gate, and category 5 with vType "180002" is
    // turned back; e.g. category "2" with vType "180001" continues, category "11" with any other
    // vType returns "".
    if (((!String.valueOf(5).equals(this.album.getCategoryId())) && (!"180001".equals(this.album.vType)))
        || ((String.valueOf(5).equals(this.album.getCategoryId())) && ("180002".equals(this.album.vType))))
      return "";
    // Reached for 11 or 16 only when vType is "180001", because of the gate above.
    if ((Integer.parseInt(this.album.getCategoryId()) == 11) || (Integer.parseInt(this.album.getCategoryId()) == 16))
    {
      // Prefers the first video's non-empty aorder; otherwise falls back to nowEpisodes, unless
      // that is "0".
      if ((this.album.getVideoList() != null) && (this.album.getVideoList().size() != 0) && (!StringUtils.isEmpty(this.album.getVideoList().get(0).getAorder())))
        return getString(StringRes.episode_issue, new Object[] { this.album.getVideoList().get(0).getAorder() });
      if ((!StringUtils.isEmpty(this.album.getNowEpisodes())) && (!this.album.getNowEpisodes().equals("0")))
        return getString(StringRes.episode_issue, new Object[] { this.album.getNowEpisodes() });
      return "";
    }
    if ((!StringUtils.isEmpty(this.album.getNowEpisodes())) && (!StringUtils.isEmpty(this.album.getEpisodes())))
    {
      if (this.album.getNowEpisodes().equals(this.album.getEpisodes()))
        return getString(StringRes.episodes_total, new Object[] { this.album.getEpisodes() });
      // Equal counts were handled above; a current count of "0" yields "" instead of an update
      // label.
      if (!this.album.getNowEpisodes().equals("0"))
        return getString(StringRes.episodes_update_to, new Object[] { this.album.getNowEpisodes(), this.album.getEpisodes() });
      return "";
    }
    return "";
  }

  /**
   * True only when nowEpisodes is non-empty and equals episodes; callers use it to hide the play
   * status of a finished series.
   */
  private boolean isSeriesComplete()
  {
    return (!StringUtils.isEmpty(this.album.getNowEpisodes())) && (this.album.getNowEpisodes().equals(this.album.getEpisodes()));
  }

  @Override
  public final String getTitle(Context context)
  {
    return context.getString(StringRes.detail_title);
  }

  @Override
  protected final void refreshData()
  {
    // Only categories 5, 2, 11 and 34 get their episode label rebuilt; others keep what
    // onCreateView set. A non-numeric id throws here as well.
    if ((Integer.parseInt(this.album.getCategoryId()) == 5) || (Integer.parseInt(this.album.getCategoryId()) == 2) || (Integer.parseInt(this.album.getCategoryId()) == 11) || (Integer.parseInt(this.album.getCategoryId()) == 34))
      this.episodesText.setText(buildEpisodeText());
  }

  public final void setSourceListener(OnScrollChangeListener listener)
  {
    this.sourceListener = listener;
  }

  public final void setCallback(DetailCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Needs onCreateView to have built the views; before that, locationText is still null.
   */
  public final void setSiteName(String siteName)
  {
    this.locationText.setText(siteName);
  }

  @Override
  public final boolean requestFocus(FocusDirection direction)
  {
    // Focus is not moved here; the handler does the work later for message 0, and the call always
    // reports success.
    this.handler.sendEmptyMessage(0);
    return true;
  }

  @Override
  public final int getItemWidth(Context context)
  {
    ScaleCalculator.getInstance();
    // Takes the raw dimension and passes it through ScaleCalculator, so the width matches the
    // scaled layout.
    return ScaleCalculator.scaleSize(context.getResources().getDimensionPixelSize(DimenRes.detail_item_width));
  }

  public final void refreshDetail()
  {
    this.handler.sendEmptyMessage(0);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick(View view)
  {
    // 立即播放
    if (view.getId() == IdRes.detail_play)
    {
      this.log.d("goto play page");
      // Chooses the video to play. With another source it is that source's first video. Otherwise,
      // for src "1", it is the first video whose type is "1", falling back to the first list
      // entry. If no video is found, the click does nothing.
      DetailVideoInfo video = null;
      if (this.anotherSource)
      {
        List sourceVideos = this.album.getAnotherSouce().getVideoList();
        if ((sourceVideos != null) && (sourceVideos.size() > 0))
          video = (DetailVideoInfo)sourceVideos.get(0);
      }
      else
      {
        List videos = this.album.getVideoList();
        // The type scan runs only for src "1"; for other sources the fallback below takes the list
        // head directly.
        if ((videos != null) && ("1".equals(this.album.getSrc())))
        {
          Iterator iterator = videos.iterator();
          while (iterator.hasNext())
          {
            DetailVideoInfo videoInfo = (DetailVideoInfo)iterator.next();
            if ("1".equals(videoInfo.getVideoType()))
            {
              video = videoInfo;
              break;
            }
          }
        }
        if ((video == null) && (videos != null) && (videos.size() > 0))
          video = (DetailVideoInfo)videos.get(0);
      }
      if (video != null)
        playVideo(video, true);
    }
    else
    {
      // 相关专辑
      if (view.getId() == IdRes.detail_related_albums)
      {
        // A null callback makes this click a no-op.
        if (this.callback != null)
          this.callback.focusRelatedTab();
      }
      else
      {
        // 三屏互动
        if (view.getId() == IdRes.detail_multi_screen)
        {
          // Returns at once; it takes no album data.
          startActivity(new Intent(getActivity(), MultiScreenPlayActivity.class));
          return;
        }
        // 选择站源
        if (view.getId() == IdRes.detail_source)
        {
          Intent intent = new Intent(getActivity(), DetailVideoSourceActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("detail_id", this.album.getAid());
          // The currently chosen site is passed along so the source screen can mark it.
          bundle.putString("selected_site", getWebsite());
          bundle.putString("detail_src", this.album.getSrc());
          bundle.putString("detail_title", this.album.getName());
          intent.putExtras(bundle);
          // Started from the activity, so the result with request code 1000 is delivered to the
          // activity's onActivityResult, not to this fragment's.
          getActivity().startActivityForResult(intent, 1000);
          return;
        }
        // 找类似
        if (view.getId() == IdRes.detail_search_similar)
        {
          Intent intent = new Intent(getActivity(), SearchVideoByVideoActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("detail_id", this.album.getAid());
          bundle.putString("detail_title", this.album.getName());
          intent.putExtras(bundle);
          startActivity(intent);
          // PlayController is told after the activity is started.
          PlayController.getInstance().onSearchSimilarStarted();
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
  {
    // Without a root view in the base class, no view field is assigned, so later calls such as
    // setSiteName or onGlobalLayout would meet nulls.
    if (!hasRootView())
      return null;
    this.log.d("onCreateView");
    // Inflated without attaching; the fragment system attaches the returned view.
    this.contentView = layoutInflater.inflate(LayoutRes.fragment_detail, viewGroup, false);
    ScaleCalculator.getInstance();
    // Scales the whole tree once; rows added later are scaled one by one in addInfoView.
    ScaleCalculator.scaleView(this.contentView);
    this.multiScreenButton = this.contentView.findViewById(IdRes.detail_multi_screen);
    this.playButton = this.contentView.findViewById(IdRes.detail_play);
    this.relatedAlbumsView = this.contentView.findViewById(IdRes.detail_related_albums);
    this.titleText = ((TextView)this.contentView.findViewById(IdRes.detail_title_text));
    this.posterView = ((ImageView)this.contentView.findViewById(IdRes.detail_poster));
    this.episodesText = ((TextView)this.contentView.findViewById(IdRes.detail_episodes_text));
    this.descriptionText = ((TextView)this.contentView.findViewById(IdRes.detail_description_text));
    this.infoContainer = ((LinearLayout)this.contentView.findViewById(IdRes.detail_info_container));
    this.statusText = ((TextView)this.contentView.findViewById(IdRes.detail_status_text));
    this.playCountText = ((TextView)this.contentView.findViewById(IdRes.detail_play_count_text));
    this.labelText = ((TextView)this.contentView.findViewById(IdRes.detail_play_label));
    this.relatedCountText = ((TextView)this.contentView.findViewById(IdRes.detail_related_count_text));
    this.sourceButton = this.contentView.findViewById(IdRes.detail_source);
    // A hidden source button still gets its listeners below; it just cannot be clicked or focused
    // while GONE.
    if (!FeatureManager.isSupportSelectVideoSource())
      this.sourceButton.setVisibility(View.GONE);
    this.searchButton = this.contentView.findViewById(IdRes.detail_search_similar);
    this.searchButton.setOnClickListener(this);
    this.sourceButton.setOnClickListener(this);
    // Registered so that onGlobalLayout can set the first focus after layout; it is removed there
    // or in onDestroyView.
    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    this.relatedAlbumsView.setOnClickListener(this);
    this.playButton.setOnClickListener(this);
    this.multiScreenButton.setOnClickListener(this);
    this.typeContainer = contentView.findViewById(IdRes.detail_type_container);
    this.typeText = (TextView) contentView.findViewById(IdRes.detail_type_text);
    this.ratingText = (TextView) contentView.findViewById(IdRes.detail_rating_text);
    this.ratingSuffixText = (TextView) contentView.findViewById(IdRes.detail_rating_decimal_text);
    this.ratingContainer = contentView.findViewById(IdRes.detail_rating_container);
    this.locationText = (TextView) contentView.findViewById(IdRes.detail_site_name_text);
    DetailKeyListener detailKeyListener = new DetailKeyListener(this);
    this.playButton.setOnKeyListener(detailKeyListener);
    this.searchButton.setOnKeyListener(detailKeyListener);
    this.relatedAlbumsView.setOnKeyListener(detailKeyListener);
    this.sourceButton.setOnKeyListener(detailKeyListener);
    this.multiScreenButton.setOnKeyListener(detailKeyListener);
    // Pressing up from the play button moves focus to the base class's root view.
    this.playButton.setNextFocusUpId(this.rootView.getId());
    // The same listener instance is shared by all five buttons.
    DetailFocusListener detailFocusListener = new DetailFocusListener(this);
    this.multiScreenButton.setOnFocusChangeListener(detailFocusListener);
    this.playButton.setOnFocusChangeListener(detailFocusListener);
    this.relatedAlbumsView.setOnFocusChangeListener(detailFocusListener);
    this.sourceButton.setOnFocusChangeListener(detailFocusListener);
    this.searchButton.setOnFocusChangeListener(detailFocusListener);
    // contentView is always set by this point, so the album check decides; with no album, an
    // unfilled layout is returned.
    if (this.album != null && this.contentView != null)
      {
        ImageCacheUtils.showImageForSingleView(this.album.getPoster20(), this.posterView, null);
        this.titleText.setText(this.album.getName());
        // Cleared here; the category branches below set it again where one applies.
        this.episodesText.setText(null);
        this.descriptionText.setText(this.album.getDescription());
        this.locationText.setText(this.album.getSiteName());
        // Similar-video search stays visible only when src is "1" and the push flag includes the
        // TV flag.
        if ((!"1".equals(this.album.getSrc())) || (!Utils.hasPushFlag(this.album.getPushFlag(), com.letv.tv.leso.utils.LesoConstants.PUSH_FLAG_TV)))
          this.searchButton.setVisibility(View.GONE);
        // Shows the count only when it parses to a non-zero long; e.g. "12345" is formatted by
        // CountUtil. A parse failure is ignored and leaves the container as the layout defines it.
        if (!StringUtils.isEmpty(this.album.getPlayCount()))
          try
          {
            long playCount = Long.parseLong(this.album.getPlayCount());
            if (playCount != 0L)
            {
              this.contentView.findViewById(IdRes.detail_play_count_container).setVisibility(View.VISIBLE);
              this.playCountText.setText(CountUtil.getOneDotString(getActivity(), playCount));
            }
          }
          catch (Exception e)
          {
          }
        // Hidden by default; some categories show it again below.
        this.statusText.setText(null);
        this.statusText.setVisibility(View.GONE);
        // Removes from the end down to index 1, so indexes don't shift while removing and child 0
        // stays.
        for (int i = this.infoContainer.getChildCount() - 1; i > 0; --i)
          this.infoContainer.removeViewAt(i);
        // vType "180001" skips all type rows.
        if (!"180001".equals(this.album.vType)) {
          // Categories 3, 20, 23 and 22 add a program-type row, 4 adds a video-type row, and any
          // other category shows a type label instead. That label is looked up by vType in the
          // constants map, with videoTypeName as a fallback.
          if ((this.album.getCategoryId().equals(String.valueOf(3))) || (this.album.getCategoryId().equals(String.valueOf(20))) || (this.album.getCategoryId().equals(String.valueOf(23))) || (this.album.getCategoryId().equals(String.valueOf(22)))) {
            if (!StringUtils.isEmpty(this.album.getVideoTypeName()))
              addRow(getString(StringRes.label_program_type), this.album.getVideoTypeName());
          }
          else if (this.album.getCategoryId().equals(String.valueOf(4))) {
            if (!StringUtils.isEmpty(this.album.getVideoTypeName()))
              addRow(getString(StringRes.label_video_type), this.album.getVideoTypeName());
          }
          else {
            String typeName = LesoConstants.getTvFilmTypeMap().get(this.album.vType);
            if (!StringUtils.isEmpty(typeName))
              typeText.setText(typeName);
            else
              typeText.setText(this.album.getVideoTypeName());
            // The type container is shown even when both lookups are empty.
            typeContainer.setVisibility(View.VISIBLE);
          }
        }
        // Default play label; category branches and the empty-video check at the end may overwrite
        // it.
        labelText.setText(StringRes.play_label_default);
        String relationAlbums = this.album.getRelationAlbums();
        // An empty count or "0" hides the related-albums entry.
        if ((StringUtils.isEmpty(relationAlbums)) || ("0".equals(relationAlbums)))
          relatedAlbumsView.setVisibility(View.GONE);
        else {
          // Category 1 uses its own wording for the related count.
          if (String.valueOf(1).equals(this.album.getCategoryId())) {
            this.relatedAlbumsView.setVisibility(View.VISIBLE);
            this.relatedCountText.setText(getString(StringRes.related_albums_movie, relationAlbums));
          }
          else {
            this.relatedAlbumsView.setVisibility(View.VISIBLE);
            this.relatedCountText.setText(getString(StringRes.related_albums, relationAlbums));
          }
        }
        // This is the first parseInt on the id in this method; a non-numeric id throws here after
        // the earlier rows are set.
        switch (Integer.parseInt(this.album.getCategoryId()))
          {
            case 1:
            {
              this.titleText.setText(this.album.getName());
              String rating = this.album.getRating();
              if (!StringUtils.isEmpty(rating))
              {
                // Splits the rating into a leading digit and the next two characters; e.g. "8.5"
                // shows "8" and ".5". A rating of two or fewer characters leaves the suffix unset.
                this.ratingText.setText(rating.substring(0, 1));
                if (rating.length() > 2)
                  this.ratingSuffixText.setText(rating.substring(1, 3));
                this.ratingText.setVisibility(View.VISIBLE);
                this.ratingSuffixText.setVisibility(View.VISIBLE);
                this.ratingContainer.setVisibility(View.VISIBLE);
              }
              // For category 1 the feature label is used unless vType is "180001".
              if (!"180001".equals(this.album.vType))
                this.labelText.setText(StringRes.play_label_feature);
              if (!StringUtils.isEmpty(this.album.getOtherName()))
              {
                this.statusText.setVisibility(View.VISIBLE);
                // Other names arrive separated by ";" and are shown with "/".
                this.statusText.setText(getString(StringRes.other_name, this.album.getOtherName().replace(";", "/")));
              }
              if (!StringUtils.isEmpty(this.album.getReleaseDate()))
              {
                // With both present, one row holds the year, four spaces and the minute duration;
                // with only a duration, the row has no label.
                if (!StringUtils.isEmpty(this.album.getDuration()))
                  addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()) + "    " + getString(StringRes.duration_format, new Object[] { getString(StringRes.duration_minutes, new Object[] { this.album.getDuration() }) }));
                else
                  addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()));
              }
              else if (!StringUtils.isEmpty(this.album.getDuration()))
                addInfoView(getString(StringRes.duration_format, new Object[] { getString(StringRes.duration_minutes, new Object[] { this.album.getDuration() }) }));
              // addRow drops the empty English name, so no check is needed.
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getDirectory()))
                addRow(getString(StringRes.label_director), this.album.getDirectory().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getStarring()))
                addRow(getString(StringRes.label_starring), this.album.getStarring().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              this.relatedCountText.setVisibility(View.VISIBLE);
              break;
            }
            case 2:
              this.titleText.setText(this.album.getName());
              if (!"180001".equals(this.album.vType))
                this.labelText.setText(StringRes.play_label_feature);
              // Only vType "180001" gets an episode label in category 2, which matches the gate in
              // buildEpisodeText.
              if ("180001".equals(this.album.vType))
                this.episodesText.setText(buildEpisodeText());
              // A play status is shown only while the series is not complete.
              if ((!isSeriesComplete()) && (!StringUtils.isEmpty(this.album.getPlayStatus())))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(this.album.getPlayStatus());
              }
              if (!StringUtils.isEmpty(this.album.getReleaseDate()))
                addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()));
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getDirectory()))
                addRow(getString(StringRes.label_director), this.album.getDirectory().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getStarring()))
                addRow(getString(StringRes.label_starring), this.album.getStarring().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
            case 5:
              this.titleText.setText(this.album.getName());
              // Category 5 always builds the label; buildEpisodeText returns "" for vType
              // "180002".
              this.episodesText.setText(buildEpisodeText());
              if ("180002".equals(this.album.vType))
                this.labelText.setText(StringRes.play_label_feature);
              if ((!isSeriesComplete()) && (!StringUtils.isEmpty(this.album.getPlayStatus())))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(this.album.getPlayStatus());
              }
              // Added without an empty check; if the year comes back empty, addRow drops the row.
              addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()));
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getFitAge()))
                addRow(getString(StringRes.label_fit_age), this.album.getFitAge().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getDirectory()))
                addRow(getString(StringRes.label_cartoon_director), this.album.getDirectory().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getActorName()))
                addRow(getString(StringRes.label_actor), this.album.getActorName().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
            case 9:
              this.titleText.setText(this.album.getName());
              addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()));
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getStarring()))
                addRow(getString(StringRes.label_performer), this.album.getStarring().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
            case 11:
              // Title is not set in this branch or in 16; titleText keeps the name set earlier in
              // this method.
              this.episodesText.setText(buildEpisodeText());
              if ((!isSeriesComplete()) && (!StringUtils.isEmpty(this.album.getPlayStatus())))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(this.album.getPlayStatus());
              }
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getStarring()))
                addRow(getString(StringRes.label_show_starring), this.album.getStarring().replace(",", " "));
              // Rcompany is preferred, with recordCompany as the fallback; an empty fallback adds
              // no row.
              if (!StringUtils.isEmpty(this.album.getRcompany()))
                addRow(getString(StringRes.label_record_company), this.album.getRcompany());
              else
                addRow(getString(StringRes.label_record_company), this.album.getRecordCompany());
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
            // Same rows as category 11.
            case 16:
              this.episodesText.setText(buildEpisodeText());
              if ((!isSeriesComplete()) && (!StringUtils.isEmpty(this.album.getPlayStatus())))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(this.album.getPlayStatus());
              }
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getStarring()))
                addRow(getString(StringRes.label_show_starring), this.album.getStarring().replace(",", " "));
              if (!StringUtils.isEmpty(this.album.getRcompany()))
                addRow(getString(StringRes.label_record_company), this.album.getRcompany());
              else
                addRow(getString(StringRes.label_record_company), this.album.getRecordCompany());
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
            // Area comes before the sub-category in this branch, unlike the others.
            case 34:
              this.titleText.setText(this.album.getName());
              this.episodesText.setText(buildEpisodeText());
              if ((!isSeriesComplete()) && (!StringUtils.isEmpty(this.album.getPlayStatus())))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(this.album.getPlayStatus());
              }
              addRow(getString(StringRes.label_release_date), LesoDateUtils.getYearFromReleaseDate(this.album.getReleaseDate()));
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              addRow(getString(StringRes.label_area), this.album.getArea());
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              break;
            // Any other category shows the full release date in the status line instead of a year
            // row, and adds a tag row.
            default:
              this.titleText.setText(this.album.getName());
              if (!StringUtils.isEmpty(this.album.getReleaseDate()))
              {
                this.statusText.setVisibility(View.VISIBLE);
                this.statusText.setText(getString(StringRes.label_release) + getString(StringRes.colon) + LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(this.album.getReleaseDate()));
              }
              addRow(getString(StringRes.label_english_name), this.album.getEnglishName());
              if (!StringUtils.isEmpty(this.album.getSubCategoryName()))
                addRow(getString(StringRes.label_sub_category), this.album.getSubCategoryName().replace(",", " "));
              addRow(getString(StringRes.label_tag), this.album.getTag());
              addRow(getString(StringRes.label_area), this.album.getArea());
              break;
          }
        // A missing or empty video list overrides any label chosen above with the unavailable
        // label.
        if ((this.album.getVideoList() == null) || (this.album.getVideoList().size() == 0))
          this.labelText.setText(StringRes.play_label_unavailable);
      }
    return this.contentView;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Also removes the listener when the first layout never happened, so it doesn't outlive the
    // view.
    ViewUtil.removeOnGlobalLayoutListener(this.contentView, this);
  }

  @Override
  public void onGlobalLayout()
  {
    if (!this.layoutDone)
    {
      this.layoutDone = true;
      // Focus goes to the play button once the first layout has placed the views.
      this.playButton.requestFocus();
      if (this.sourceListener != null)
        this.handler.sendEmptyMessage(1);
      // Unregistered after the first pass, so later layouts don't move focus again.
      ViewUtil.removeOnGlobalLayoutListener(this.contentView, this);
    }
  }

  @Override
  public void onResume()
  {
    this.log.d("onResume");
    super.onResume();
    if (((DetailActivity)getActivity()) == null || this.album != null) {}
  }
}
