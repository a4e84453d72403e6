package com.letv.search.plugin.detail.leanback.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EpisodeSectionTest {

    /**
     * Builds an album of n episodes numbered "1" to n with video ids v1 to vn. A null playRecord
     * leaves playRecordDto out.
     */
    private static DetailBeanAllInOne album(int episodes, String playRecord) {
        StringBuilder videos = new StringBuilder();
        for (int i = 1; i <= episodes; i++) {
            videos.append(i > 1 ? "," : "").append("{\"episodes\":\"").append(i).append("\",\"videoId\":\"v").append(i).append("\"}");
        }
        // The jump template is a JSON string inside the JSON, with an empty videoId and albumId
        // a9.
        String template = "{\\\"value\\\":{\\\"value\\\":{\\\"videoId\\\":\\\"\\\",\\\"albumId\\\":\\\"a9\\\"}}}";
        return JSON.parseObject("{\"detail\":{\"name\":\"Album\",\"categoryId\":2,\"jumpTemplate\":\"" + template + "\""
                + (playRecord == null ? "" : ",\"playRecordDto\":" + playRecord) + "},\"videoList\":[" + videos + "]}",
                DetailBeanAllInOne.class);
    }

    @Test
    public void episodesAreGroupedByTenAndThePlayedOneIsMarked() {
        // 12 episodes with the record at episode 3.
        DetailBeanAllInOne album = album(12, "{\"playRecordEpisode\":3,\"playRecordDuration\":120}");
        EpisodeSection section = new EpisodeSection();
        // The play record is applied before the ranges are built, as in both tests.
        section.applyPlayRecord(album.getDetail().getPlayRecordDto());
        section.buildEpisodeRanges(album.getVideoList(), album.getDetail().getJumpTemplate());

        // Groups of ten: 12 episodes give 1–10 and 11–12.
        assertEquals(Arrays.asList("1 \u2014 10 \u96c6", "11 \u2014 12 \u96c6"), section.getEpisodeRanges());
        List<DetailBeanAllInOne.VideoListBean> episodes = section.getEpisodes2();
        assertEquals(12, episodes.size());
        // Index 2 is episode 3, the played one. Only it is marked.
        assertTrue(episodes.get(2).isShowEpisodesIcon());
        assertFalse(episodes.get(0).isShowEpisodesIcon());
        // Marking the episode leaves the album's own record unchanged.
        assertEquals(3, album.getDetail().getPlayRecordDto().getPlayRecordEpisode());
    }

    @Test
    public void withoutPlayRecordTheFirstEpisodeBecomesTheRecordWithItsJump() throws Exception {
        DetailBeanAllInOne album = album(3, null);
        EpisodeSection section = new EpisodeSection();
        section.applyPlayRecord(album.getDetail().getPlayRecordDto());
        section.buildEpisodeRanges(album.getVideoList(), album.getDetail().getJumpTemplate());

        assertEquals(Arrays.asList("1 \u2014 3 \u96c6"), section.getEpisodeRanges());
        DetailBeanAllInOne.DetailBean.PlayRecordBean record = section.getPlayRecord();
        // With no record, the first episode becomes one. Its jump is the template with videoId
        // filled as v1 and albumId a9 kept.
        assertEquals(1, record.getPlayRecordEpisode());
        JSONObject jump = new JSONObject(record.getJump()).getJSONObject("value").getJSONObject("value");
        assertEquals("v1", jump.getString("videoId"));
        assertEquals("a9", jump.getString("albumId"));
    }
}
