/*
 * Shows the episode list of a variety-show detail page as a paged grid, with a row of month tabs
 * above it. Both refresh and onCreateView run setAdapterData and then buildTabs. setAdapterData
 * copies the model's video list, possibly filtered, into allVideos and into one of two adapters:
 * the intranet grid when the source is "1", the extranet grid otherwise. It records that choice in
 * currentAdapter and currentGridView. buildTabs derives "yyyyMM" tab titles from each video's
 * aorder, and filterByMonth later refills the current adapter from allVideos for one month.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalEpisodeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.view.TabView;
import com.letv.search.plugin.detail.adapter.EpisodeAdapter;
import com.letv.search.plugin.detail.adapter.ExtranetVarietyAdapter;
import com.letv.search.plugin.detail.adapter.IntranetVarietyAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.report.detail.ExternalDetailEpisodesModel;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class DetailSelectSetVarietyShowFragment
  extends DetailSelectSetBaseFragment
{
  private View rootView;
  private TextView titleView;
  private PageGridView mainGridView;
  private PageGridView extranetGridView;
  private IntranetVarietyAdapter mainAdapter;
  private ExtranetVarietyAdapter extranetAdapter;
  EpisodeAdapter currentAdapter;
  PageGridView currentGridView;
  private LinearLayout tabLayout;
  /**
   * The full list for the chosen grid, before any month filter; filterByMonth rebuilds the
   * adapter's list from it, so it must be filled before any tab is used.
   */
  final List<DetailVideoInfo> allVideos = new ArrayList();
  /**
   * tabViews and tabTitles share indexes: tab i shows title i, and index 0 is always the "all"
   * tab.
   */
  final List<TabView> tabViews = new ArrayList();
  final List<String> tabTitles = new ArrayList();
  private final View.OnKeyListener keyListener = new VarietyShowKeyListener(this);
  private final View.OnClickListener clickListener = new VarietyShowClickListener(this);
  private final View.OnFocusChangeListener focusChangeListener = new VarietyShowTabFocusListener(this);
  
  /**
   * The list is narrowed only when detailModel is null, or when its vType is "180001" and its
   * category ID is not "4". It then keeps just the videos whose vType is "180002" or "180001". In
   * every other case the same list reference is returned unchanged.
   */
  private List<DetailVideoInfo> filterVideoList(List<DetailVideoInfo> list)
  {
    if (((this.detailModel == null) || ("180001".equals(this.detailModel.vType))) && ((this.detailModel == null) || (!"4".equals(this.detailModel.getCategoryId()))))
    {
      List<DetailVideoInfo> filtered = new ArrayList<>();
      for (DetailVideoInfo video : list)
      {
        if (("180002".equals(video.vType)) || ("180001".equals(video.vType))) {
          filtered.add(video);
        }
      }
      list = filtered;
    }
    return list;
  }
  
  /**
   * Sends two click reports. SearchReporter gets the server extension's gid, eid, experiment id
   * and trigger flag plus the current query. BigDataReporter gets the clicked video's vid and the
   * model's aid, data type and subSrc. Nothing is reported when serverExt is null.
   */
  static void reportEpisodeClick(DetailSelectSetVarietyShowFragment fragment, DetailVideoInfo info)
  {
    if (fragment.serverExt != null)
    {
      ExternalDetailEpisodesModel episodesModel = new ExternalDetailEpisodesModel(fragment.serverExt.getGid());
      episodesModel.setQuery(SearchReporter.getInstance().getQuery());
      episodesModel.setEid(fragment.serverExt.getEid());
      episodesModel.setExperiment_id(fragment.serverExt.getExperimentId());
      episodesModel.setIs_trigger(fragment.serverExt.getIsTrigger());
      SearchReporter.getInstance().report(episodesModel.combineParams());
      ExternalEpisodeAreaModel areaModel = new ExternalEpisodeAreaModel();
      areaModel.query = BigDataReporter.getInstance().getQuery();
      areaModel.eid = fragment.serverExt.getEid();
      // Prefixing "" turns the data type into its string form, e.g. 2 becomes "2".
      areaModel.dt = "" + fragment.detailModel.getDataType();
      areaModel.vid = info.getVid();
      areaModel.content = fragment.detailModel.getAid();
      // Each click gets a freshly created pano session ID.
      areaModel.pano_session_id = IDCreator.createPanoSessionId();
      areaModel.subSrc = fragment.detailModel.getSubSrc();
      BigDataReporter.getInstance().reportExternalEpisodeArea(areaModel);
    }
  }
  
  // Shows only the videos whose aorder starts with the given month; null shows all of them.
  static void filterByMonth(DetailSelectSetVarietyShowFragment fragment, String month)
  {
    // The adapter's own list is cleared and refilled in place, so the grid only sees the change
    // after notifyDataSetChanged.
    List<DetailVideoInfo> videos = fragment.currentAdapter.getVideos();
    videos.clear();
    if (month != null)
    {
      for (DetailVideoInfo info : fragment.allVideos)
      {
        // Example: month "201805" keeps an aorder of "20180512" but not "20180612"; an entry with
        // a null aorder is skipped.
        if ((info.getAorder() != null) && (info.getAorder().startsWith(month))) {
          videos.add(info);
        }
      }
    }
    else
    {
      videos.addAll(fragment.allVideos);
    }
    // Resetting the page and scrolling to page 0 keeps the grid from staying on a page past the
    // end of a shorter filtered list.
    fragment.currentGridView.resetPage();
    fragment.currentAdapter.notifyDataSetChanged();
    fragment.currentGridView.scrollToPage(0, false);
  }
  
  /**
   * Any vType other than "180001" is accepted outright. For "180001" the list passes only if at
   * least one entry has vType "180002" or "180001", the same test filterVideoList keeps, so an
   * accepted list keeps at least one entry after that filter. A null or empty list fails.
   */
  public static boolean isVarietyListValid(ArrayList<DetailVideoInfo> list, String vType)
  {
    if (!"180001".equals(vType)) {
      return true;
    }
    if ((list != null) && (list.size() != 0))
    {
      for (DetailVideoInfo video : list)
      {
        if (("180002".equals(video.vType)) || ("180001".equals(video.vType))) {
          return true;
        }
      }
    }
    return false;
  }
  
  private void setAdapterData()
  {
    Log.i("alex>>>", "setAdapterData>>>");
    // Both adapters are emptied first, so the grid that ends up hidden holds no stale videos.
    this.mainAdapter.getVideos().clear();
    this.extranetAdapter.getVideos().clear();
    try
    {
      // The category ID, parsed as an integer, sets the display mode of both adapters. If it is
      // not numeric, the exception is printed and both modes stay as they were.
      this.mainAdapter.setDisplayMode(Integer.parseInt(this.detailModel.getCategoryId()));
      this.extranetAdapter.setDisplayMode(Integer.parseInt(this.detailModel.getCategoryId()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.allVideos.clear();
    // Picks the data source in order. First, the model's own list when another source is not in
    // use. Next, the alternate source's list on the extranet grid. Last, an empty extranet grid,
    // but only if no grid was chosen before.
    if ((!this.useAnotherSource) && (this.detailModel.getVideoList() != null))
    {
      // The two branches differ only in which adapter and grid receive the list and which grid is
      // made visible.
      if ("1".equals(this.detailModel.getSrc()))
      {
        List<DetailVideoInfo> videos = filterVideoList(this.detailModel.getVideoList());
        this.allVideos.addAll(videos);
        this.mainAdapter.getVideos().addAll(videos);
        this.currentAdapter = this.mainAdapter;
        this.mainGridView.setVisibility(View.VISIBLE);
        this.extranetGridView.setVisibility(View.GONE);
        this.currentGridView = this.mainGridView;
      }
      else
      {
        List<DetailVideoInfo> videos = filterVideoList(this.detailModel.getVideoList());
        this.allVideos.addAll(videos);
        this.extranetAdapter.getVideos().addAll(videos);
        this.currentAdapter = this.extranetAdapter;
        this.mainGridView.setVisibility(View.GONE);
        this.extranetGridView.setVisibility(View.VISIBLE);
        this.currentGridView = this.extranetGridView;
      }
    }
    else if ((this.detailModel.getAnotherSouce() != null) && (this.detailModel.getAnotherSouce().getVideoList() != null))
    {
      List<DetailVideoInfo> videos = filterVideoList(this.detailModel.getAnotherSouce().getVideoList());
      this.allVideos.addAll(videos);
      this.extranetAdapter.getVideos().addAll(videos);
      this.currentAdapter = this.extranetAdapter;
      this.mainGridView.setVisibility(View.GONE);
      this.extranetGridView.setVisibility(View.VISIBLE);
      this.currentGridView = this.extranetGridView;
    }
    else if (this.currentAdapter == null)
    {
      this.currentAdapter = this.extranetAdapter;
      this.mainGridView.setVisibility(View.GONE);
      this.extranetGridView.setVisibility(View.VISIBLE);
      this.currentGridView = this.extranetGridView;
    }
    // If no branch ran, currentAdapter and currentGridView keep their earlier values.
    setRootView(this.currentGridView);
    this.currentAdapter.notifyDataSetChanged();
  }
  
  /**
   * Views and titles are cleared first, so repeated refreshes rebuild the tabs rather than
   * stacking them.
   */
  private void buildTabs()
  {
    this.tabLayout.removeAllViews();
    this.tabViews.clear();
    this.tabTitles.clear();
    // Titles are collected in first-seen order, one per distinct year-month; e.g. aorders
    // "20180512", "20180519" and "20180601" give "201805" and "201806". A single empty or
    // non-eight-digit aorder stops the scan, and every month title is then dropped.
    if (this.currentAdapter.getVideos() != null)
    {
      boolean valid = true;
      Iterator<DetailVideoInfo> iterator= this.currentAdapter.getVideos().iterator();
      while (iterator.hasNext())
      {
        DetailVideoInfo info = iterator.next();
        if (StringUtils2.isEmpty(info.getAorder()))
        {
          valid = false;
          break;
        }
        // CASE_INSENSITIVE has no effect on digits.
        if (!Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}", Pattern.CASE_INSENSITIVE).matcher(info.getAorder()).matches())
        {
          valid = false;
          break;
        }
        String substring = info.getAorder().substring(0, 6);
        if (!this.tabTitles.contains(substring))
        {
          this.tabTitles.add(substring);
        }
      }
      // After an invalid aorder only the "all" tab remains, so month filtering is not offered.
      if (!valid)
      {
        this.tabTitles.clear();
      }
      // The localized "all" title goes in at index 0, so len is always at least 1.
      this.tabTitles.add(0, getActivity().getString(R.string.all));
      int len = this.tabTitles.size();
      Resources resources = this.getActivity().getResources();
      int tab_margin =  resources.getDimensionPixelSize(R.dimen.dp_42);
      int lineTopMargin =  resources.getDimensionPixelSize(R.dimen.dp_0);
      
      
      for (int index = 0; index < len; index++) {
        String title = this.tabTitles.get(index);
        TabView tabView = new TabView(this.getActivity());
        tabView.setFocusable(true);
        tabView.setFocusableInTouchMode(true);
        tabView.setTag(AbsFocusView.normalType);
        tabView.setOnFocusChangeListener(this.focusChangeListener);
        tabView.setNextFocusUpId(this.getRootView().getId());
        tabView.setId(ViewUtils.generateViewId());
        tabView.setLineTopMargin(lineTopMargin);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every tab but the first gets the left margin, which spaces the tabs apart.
        if (index > 0)
        {
          tabParams.leftMargin = tab_margin;
        }
        if (index > 0) {
          // Month titles are split after the year, e.g. "201805" is shown as "2018-05"; the "all"
          // title at index 0 is shown as is.
          tabView.setText(title.substring(0, 4) + "-" + title.substring(4));
        } else {
          tabView.setText(title);
        }
        this.tabViews.add(tabView);
        this.tabLayout.addView(tabView, tabParams);
      }
      // Right moves to the next tab, and the last tab points right to itself so focus stops there.
      // Left moves to the previous tab; the first tab's left target is left unset.
      for (int index = 0; index < len; index++)
      {
        TabView tabView = this.tabViews.get(index);
        if (index == len - 1) {
          tabView.setNextFocusRightId(tabView.getId());
        } else {
          tabView.setNextFocusRightId(this.tabViews.get(index + 1).getId());
        }
        if (index != 0) {
          tabView.setNextFocusLeftId(this.tabViews.get(index - 1).getId());
        }
      }
      if (this.tabViews.size() > 0) {
        // The "all" tab starts selected, matching the adapter, which holds every video after
        // setAdapterData.
        this.tabViews.get(0).setSelected(true);
      }
    }
  }
  
  @Override
  protected final void refresh()
  {
    setAdapterData();
    buildTabs();
  }
  
  @Override
  public final boolean onFocusMove(int paramInt)
  {
    // Returns false for an empty adapter. Otherwise getFocusPosition maps the requested position
    // for the visible grid, and that grid selects it.
    if (this.currentAdapter.getCount() == 0) {
      return false;
    }
    paramInt = getFocusPosition(paramInt, this.currentGridView);
    this.currentGridView.setSelection(paramInt);
    return true;
  }
  
  /**
   * Moves focus to the first selected tab; if no tab is selected, focus does not move.
   */
  public final void requestFocusOnSelected()
  {
    Iterator<TabView> tabIterator = this.tabViews.iterator();
    while (tabIterator.hasNext())
    {
      TabView tabView = tabIterator.next();
      if (tabView.isSelected())
      {
        tabView.requestFocus();
        return;
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without a root view no UI is built and null is returned.
    if (!hasRootView()) {
      return null;
    }
    this.rootView = inflater.inflate(R.layout.fragment_detail_select_set_variety_show, container, false);
    ScreenAdapter.getInstance();
    this.titleView = (TextView)this.rootView.findViewById(R.id.tv_name);
    this.mainGridView = (PageGridView)this.rootView.findViewById(R.id.pageGridView);
    this.extranetGridView = (PageGridView)this.rootView.findViewById(R.id.pageGridView_extranet);
    // Both adapters share the same key and click listeners, so input is handled alike whichever
    // grid is visible.
    this.mainAdapter = new IntranetVarietyAdapter(this.getActivity());
    this.extranetAdapter = new ExtranetVarietyAdapter(this.getActivity());
    this.mainAdapter.setKeyListener(this.keyListener);
    this.mainAdapter.setClickListener(this.clickListener);
    this.extranetAdapter.setKeyListener(this.keyListener);
    this.extranetAdapter.setClickListener(this.clickListener);
    this.mainGridView.setListAdapter(this.mainAdapter);
    this.extranetGridView.setListAdapter(this.extranetAdapter);
    this.tabLayout = ((LinearLayout)this.rootView.findViewById(R.id.layout_tabs));
    // A View holds one OnKeyListener, so the listener set here is replaced by
    // VarietyShowBottomKeyListener at the end of this method.
    this.view.setOnKeyListener(new VarietyShowDownKeyListener(this));
    // detailModel must be set before the view is created, since its name, category and video lists
    // are read from here on.
    this.titleView.setText(this.detailModel.getName());
    // The adapters and grids must exist before this call. It must also come before buildTabs,
    // which reads the list it puts into currentAdapter.
    setAdapterData();
    buildTabs();
    this.currentAdapter.notifyDataSetChanged();
    this.view.setOnKeyListener(new VarietyShowBottomKeyListener(this));
    return this.rootView;
  }
}
