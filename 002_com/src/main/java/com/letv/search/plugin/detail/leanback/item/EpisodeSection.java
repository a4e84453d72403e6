/*
 * Turns an episode list into the episode row plus range labels, one label per block of ten, and
 * marks the episode whose number matches the played episode. applyPlayRecord must run before
 * buildEpisodeRanges to have any effect: it either records the played episode number or, given
 * null, creates an empty play record that buildEpisodeRanges then fills from the first episode.
 * Both lists start empty and only grow, so a second build appends to what the first produced.
 */
package com.letv.search.plugin.detail.leanback.item;

import android.util.Log;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeSection extends Section
{

    private List<DetailBeanAllInOne.VideoListBean> episodes;
    private List<String> episodeRanges;
    /**
     * Episode number taken from the play record; stays 0 until applyPlayRecord sees a record whose
     * duration is not -1.
     */
    private int playedEpisode;
    /**
     * Created only when applyPlayRecord receives null; while it is null, buildEpisodeRanges skips
     * the jump-data step.
     */
    private DetailBeanAllInOne.DetailBean.PlayRecordBean playRecord;

    public EpisodeSection()
    {
        episodes = new ArrayList<DetailBeanAllInOne.VideoListBean>();
        episodeRanges = new ArrayList<String>();
    }
    
    public final List<DetailBeanAllInOne.VideoListBean> getEpisodes2()
    {
        return episodes;
    }

    public final void applyPlayRecord(DetailBeanAllInOne.DetailBean.PlayRecordBean playRecordBean)
    {
        if (playRecordBean == null)
        {
            playRecord = new DetailBeanAllInOne.DetailBean.PlayRecordBean();
        } else
        if (playRecordBean.getPlayRecordDuration() != -1)
        {
            playedEpisode = playRecordBean.getPlayRecordEpisode();
        }
    }

    /**
     * Collects the episodes and builds one range label for every ten of them.
     */
    public final void buildEpisodeRanges(List<DetailBeanAllInOne.VideoListBean> list, String jumpData)
    {
        // Index of the last episode in the most recently closed block of ten, or 0 while no block
        // has closed; the tail label starts one past it.
        int firstValidPosition;
        int i;
        firstValidPosition = 0;
        i = 0;
        // The list must not be null; an empty list adds no ranges and no episodes.
        while (i < list.size())
        {
            // Reaching index 10, 20 and so on closes the previous block: with 25 episodes, i = 10
            // labels items 0 to 9 and i = 20 labels items 10 to 19.
            if (i > 0 && i % 10 == 0)
            {
                StringBuilder blockLabel = new StringBuilder();
                int index = i - 10;
                episodeRanges.add(blockLabel.append(list.get(index).getEpisodes()).append(" \u2014 ").append(list.get(i - 1).getEpisodes()).append(" \u96c6").toString());
                firstValidPosition = i - 1;
            }
            // The last index writes the tail label; for 25 episodes firstValidPosition is 19, so
            // that label runs from item 20 to item 24.
            if (i == -1 + list.size())
            {
                StringBuilder lastLabel;
                if (i % 10 != 0)
                {
                    String firstEpisode;
                    if (firstValidPosition > 0)
                    {
                        firstEpisode = list.get(1 + firstValidPosition).getEpisodes();
                    } else
                    {
                        firstEpisode = list.get(firstValidPosition).getEpisodes();
                    }
                    episodeRanges.add((new StringBuilder()).append(firstEpisode).append(" \u2014 ").append(list.get(i).getEpisodes()).append(" \u96c6").toString());
                    firstValidPosition = 0;
                } else
                {
                    // When the last index is itself a multiple of ten, as with 1 or 21 episodes,
                    // that single episode gets a label starting and ending with itself.
                    lastLabel = new StringBuilder();
                    episodeRanges.add(lastLabel.append(list.get(i).getEpisodes()).append(" \u2014 ").append(list.get(i).getEpisodes()).append(" \u96c6").toString());
                    firstValidPosition = 0;
                }
                
            }
            DetailBeanAllInOne.VideoListBean episode = list.get(i);
            int episodeNumber;
            try {
                // A non-numeric episode string counts as episode 1, so it gets the played icon
                // whenever the played episode is 1.
                episodeNumber = Integer.parseInt(episode.getEpisodes());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                episodeNumber = 1;
            }
            episode.setShowEpisodesIcon(playedEpisode == episodeNumber);
            // Only the first episode gets jump data, and only when a placeholder play record
            // exists; the record then copies that jump and episode number.
            if (playRecord != null && i == 0)
            {
                episode.setJump(JumpDataUtil.buildJumpData(jumpData, episode));
                playRecord.setJump(episode.getJump());
                try
                {
                    playRecord.setPlayRecordEpisode(Integer.parseInt(episode.getEpisodes()));
                }
                catch (NumberFormatException nfe)
                {
                    Log.i("EpisodesList", (new StringBuilder()).append("\u8bbe\u7f6e\u5267\u96c6\u5931\u8d25>>>>>")
                            .append(episode.getEpisodes()).toString());
                }
            }

            // The bean itself is added, so the flag and jump set above are also visible through
            // the caller's list.
            episodes.add(episode);
            i++;
        }
    }

    public final List<String> getEpisodeRanges()
    {
        return episodeRanges;
    }

    public final DetailBeanAllInOne.DetailBean.PlayRecordBean getPlayRecord()
    {
        return playRecord;
    }
}
