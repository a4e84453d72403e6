/*
 * Builds the episode list for a TV-series detail page, shown by the series base class through a
 * SeriesGridAdapter. buildEpisodeList keeps the model's regular episodes and, for an intranet
 * series still airing, appends up to two upcoming entries marked as previews. updateSpecialFlag
 * sets isSpecialCategory only for category 2 with vType "180001".
 */
package com.letv.search.plugin.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageChangeListener;
import com.letv.search.plugin.detail.adapter.SeriesGridAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class DetailSelectTVSeriesFragment
  extends DetailSelectSetSeriesFragment
  implements PageChangeListener
{
  @Override
  protected final void initAdapter()
  {
    this.adapter = new SeriesGridAdapter(this.getActivity());
  }
  
  @Override
  protected final void updateSpecialFlag()
  {
    boolean bool = false;
    // A non-numeric category ID makes parseInt throw NumberFormatException, which is not caught
    // here.
    if ((Integer.parseInt(this.detailModel.getCategoryId()) == 2) && ("180001".equals(this.detailModel.vType))) {
      bool = true;
    }
    this.isSpecialCategory = bool;
  }
  
  @Override
  protected final void buildEpisodeList()
  {
    DetailVideoInfo aDetailVideoInfo = null;
    DetailVideoInfo dVideoInfo1 = null;
    if (this.episodeList == null)
    {
      this.episodeList = new ArrayList();
    }
    else
    {
      this.episodeList.clear();
    }
    if (this.detailModel.getVideoList() == null) {
      return;
    }
    // Only entries whose videoType is "1" count as episodes; DetailVideoClipsFragment lists the
    // others.
    for (DetailVideoInfo dVideoInfo : this.detailModel.getVideoList()) {
      if ("1".equals(dVideoInfo.getVideoType()))
      {
        this.episodeList.add(dVideoInfo);
      }
    }
    // A finished series, where nowEpisodes equals episodes, gets no previews. An empty nowEpisodes
    // makes parseInt throw; the catch prints it and nothing is appended.
    if (("1".equals(this.detailModel.getSrc())) && ("180001".equals(this.detailModel.vType)))
    {
      boolean bool;
      if (StringUtils2.isEmpty(this.detailModel.getNowEpisodes()))
      {
        bool = false;
      }
      else if (!this.detailModel.getNowEpisodes().equals(this.detailModel.getEpisodes()))
      {
        bool = false;
      }
      else
      {
        bool = true;
      }
      try
      {
        // Unless all episodes are out, mark the next two upcoming episodes as previews.
        if (!bool)
        {
          // Example: nowEpisodes "10" looks for "180002" entries with episodes "11" and "12". In
          // whatever order they appear, 11 is appended before 12. If only 12 exists it is flagged
          // as a preview but not appended; if only 11 exists it is appended alone.
          int i = Integer.parseInt(this.detailModel.getNowEpisodes());
          Iterator<DetailVideoInfo> iterator = this.detailModel.getVideoList().iterator();
          
          while (iterator.hasNext())
          {
            DetailVideoInfo dVideoInfo = iterator.next();
            if (("180002".equals(dVideoInfo.vType)) && (dVideoInfo.getEpisodes().equals(String.valueOf(i + 1))))
            {
              dVideoInfo.setPreview(true);
              if (dVideoInfo1 != null)
              {
                aDetailVideoInfo = dVideoInfo;
                break;
              }
              aDetailVideoInfo = dVideoInfo;
              dVideoInfo = dVideoInfo1;
            }
            else if (("180002".equals(dVideoInfo.vType)) && (dVideoInfo.getEpisodes().equals(String.valueOf(i + 2))))
            {
              dVideoInfo.setPreview(true);
              if (aDetailVideoInfo != null)
              {
                dVideoInfo1 = dVideoInfo;
                break;
              }
            }
            else
            {
              dVideoInfo = dVideoInfo1;
            }
            dVideoInfo1 = dVideoInfo;
          }
          // Appending after the scan places the previews at the end of the list, after every
          // released episode.
          if (aDetailVideoInfo != null)
          {
            this.episodeList.add(aDetailVideoInfo);
            if (dVideoInfo1 != null) {
              this.episodeList.add(dVideoInfo1);
            }
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
