/*
 * Lists a show's clips, meaning every video whose videoType is not "1", in the paged grid the
 * foreshow base class provides, and reports clip exposure and clicks. Setting the external model
 * reports the page shown at that moment, and VideoClipsPageListener is attached to gridView3 for
 * page changes. Each report pairs the model's eid and query with a fresh pano session ID.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalBaseModel;
import com.letv.search.core.bigdata.model.ExternalClickAreaModel;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailVideoClipsFragment
  extends DetailForeshowFragment
{
  private Logger2 videoClipsLogger = new Logger2("DetailVideoClipsFragment");
  
  @Override
  protected final void loadVideoList()
  {
    // The adapter's list is refilled in place. getVideoList is read without a null check, so the
    // model must carry a list by this point.
    this.adapter.getVideos().clear();
    List<DetailVideoInfo> clips = new ArrayList();
    Iterator<DetailVideoInfo> iterator = this.detailModel.getVideoList().iterator();
    while (iterator.hasNext())
    {
      DetailVideoInfo video = iterator.next();
      if (!"1".equals(video.getVideoType())) {
        clips.add(video);
      }
    }
    this.adapter.getVideos().addAll(clips);
    this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The listener is added only after super.onCreateView, which creates gridView3.
    this.gridView3.setOnPageChangeListener(new VideoClipsPageListener(this));
    return view;
  }
  
  @Override
  public final String getTitle2(Context context)
  {
    return context.getString(R.string.video_features);
  }
  
  @Override
  protected final void onItemPlay(int position, DetailVideoInfo videoInfo)
  {
    ExternalClickAreaModel externalClickAreaModel = new ExternalClickAreaModel();
    // Clicks are reported only once an external model has been set.
    if (this.getExternalModel() != null)
    {
      externalClickAreaModel.eid = this.getExternalModel().eid;
      externalClickAreaModel.query = this.getExternalModel().query;
      externalClickAreaModel.pano_session_id = IDCreator.createPanoSessionId();
      // Positions are reported 1-based, so grid position 0 is sent as "1".
      externalClickAreaModel.pos = Integer.toString(position+ 1);
      externalClickAreaModel.title = videoInfo.getName();
      BigDataReporter.getInstance().reportExternalTitbitClick(externalClickAreaModel);
    }
  }
  
  @Override
  public final void setExternalModel(ExternalBaseModel model)
  {
    super.setExternalModel(model);
    // Reports the page that is visible when the model arrives.
    reportExposure(model, this.gridView3.getCurrentPage());
  }
  
  @Override
  public final void onPageChanged() {}
  
  /**
   * Sends the titles and 1-based positions of the videos on the page being shown. The item count
   * is computed and logged before the null/empty check. Example: 14 videos at 6 per page, shown
   * page 2 of 0..2, first position 12, gives a count of 14 − 12 = 2, so titles 13 and 14 go out
   * with positions "13" and "14".
   */
  private void reportExposure(ExternalBaseModel model, int pageIndex)
  {
    List<DetailVideoInfo> videos = this.adapter.getVideos();
    final int currentPageItemNum;
    //总页数-1,如果要展示的页 == 总页数-1,则当前页的item数为总item数- (总页数 -1) * pageSize
    if (pageIndex == gridView3.getPageCount() - 1) {
      currentPageItemNum = videos.size() - gridView3.getCurrentPageFirstPosition(); 
    } else {
      currentPageItemNum = gridView3.getItemsPerPage();
    }
    final int currentPageFirstIndex = this.gridView3.getCurrentPageFirstPosition();
    videoClipsLogger.info("show currentPageItemNum = " + currentPageItemNum + " , currentPageFirstIndex = " + currentPageFirstIndex);
    if ((model == null) || (videos == null) || (videos.isEmpty())) {
      return;
    }
    ExternalExposeAreaModel externalExposeAreaModel = new ExternalExposeAreaModel();
    externalExposeAreaModel.eid = model.eid;
    externalExposeAreaModel.query =  model.query;
    int i = currentPageFirstIndex;
    while (i < currentPageFirstIndex + currentPageItemNum)
    {
      externalExposeAreaModel.title.add(videos.get(i).getName());
      externalExposeAreaModel.pos.add(Integer.toString(i + 1));
      i += 1;
    }
    externalExposeAreaModel.pano_session_id = IDCreator.createPanoSessionId();
    BigDataReporter.getInstance().reportExternalTitbitExpose(externalExposeAreaModel);
  }
  
  /**
   * Static entry that forwards to the private reportExposure.
   */
  static void reportPageExposure(DetailVideoClipsFragment fragment, ExternalBaseModel model, int pageIndex)
  {
    fragment.reportExposure(model, pageIndex);
  }
  
  /**
   * True when at least one video has a videoType other than "1". That is the same test
   * loadVideoList uses, so true means the clip grid would not be empty. A null or empty list gives
   * false.
   */
  public static boolean hasNonClipVideo(ArrayList<DetailVideoInfo> videos)
  {
    if ((videos == null) || (videos.isEmpty())) {
      return false;
    }
    Iterator<DetailVideoInfo> iterator = videos.iterator();
    while (iterator.hasNext()) {
      if (!"1".equals(iterator.next().getVideoType())) {
        return true;
      }
    }
    return false;
  }
}
