/*
 * Turns the album-detail response into the rows of the detail screen's vertical grid. The request
 * started in DetailFragment.requestDetail calls back here. A failed or wrongly typed result shows
 * the fragment's error state. Otherwise the data is posted on EventBus, the fragment's isPay flag
 * is set, and one section object per non-empty part of the detail is added to an adapter in a
 * fixed order. The same pass builds a string of digits naming the rows, and
 * DetailItemSelectListener uses it to map a selected row back to its kind of section.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.util.Log;

import com.letv.core.util.ContextHolder;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util.VipIdChecker;
import com.letv.search.plugin.detail.leanback.decoration.FirstItemSpacingDecoration;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne.DetailBean.PlayRecordBean;
import com.letv.search.plugin.detail.leanback.presenter.DetailPresenterSelector;
import com.letv.search.plugin.detail.leanback.item.BlooperSection;
import com.letv.search.plugin.detail.leanback.item.CastSection;
import com.letv.search.plugin.detail.leanback.item.DetailSection;
import com.letv.search.plugin.detail.leanback.item.EpisodeSection;
import com.letv.search.plugin.detail.leanback.item.HotFilmSection;
import com.letv.search.plugin.detail.leanback.item.ListSection;
import com.letv.search.plugin.detail.leanback.item.RecommendSection;
import com.letv.search.plugin.detail.leanback.item.SectionType;
import com.letv.search.plugin.detail.leanback.item.VideoListSection;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.plugin.util2.TencentWrapUtil;

import org.greenrobot.eventbus.EventBus;

final class DetailDataCallback implements ResponseCallback {

    final DetailFragment fragment;

    /**
     * True when the request came from reloadData. Only then does a failed response also show the
     * no-data toast; a failed first load goes straight to the error view.
     */
    final boolean retryOnFailure;

    DetailDataCallback(DetailFragment host,
            boolean retry) {
        fragment = host;
        retryOnFailure = retry;
    }

    @Override
    public final void callback(int type, String msg, String errorCode, Object result) {
        // Only type 0 with a CommonResponse counts as success; any other type, or a null or
        // foreign result, takes the failure path.
        if (type != 0 || result == null || !(result instanceof CommonResponse)) {
            if (retryOnFailure) {
                ToastUtils.showToast(ContextHolder.getContext().getString(R.string.detailNoData));
            }
            // showErrorState binds the error view on first use, so it is safe to call before any
            // error view exists.
            fragment.showErrorState();
            return;
        }
        CommonResponse response = (CommonResponse) result;

        // Clearing the error view and the loading dialog first means that a retry which succeeds
        // removes the earlier error screen before the rows appear.
        fragment.hideErrorView();
        fragment.showLoading(false);
        // Posted before the null checks below; EventBus refuses a null payload, so none is posted.
        if (response.getData() != null) {
            EventBus.getDefault().post(response.getData());
        }
        final DetailBeanAllInOne detailBean = (DetailBeanAllInOne) response.getData();

        // Reset on every response so that reloading a non-pay album clears the flag;
        // DetailFragment.onResume reads it to refresh the Tencent wrapper again.
        fragment.isPay = false;
        if (detailBean != null && detailBean.getDetail() != null) {
            // The constants are compared first, so null subSrc or isPay fields simply count as not
            // paid.
            if ("tencent".equals(detailBean.getDetail().getSubSrc()) && "1".equals(detailBean.getDetail().getIsPay())) {
                fragment.isPay = true;
                TencentWrapUtil.getInstance().refresh();
            }
        }

        // Gets one digit per row type in the order rows are added: 0 header, 1 episode or video
        // list, 2 cast, 3 bloopers, 4 hot similar, 5 recommend, 6 hot film.
        StringBuilder sessionIdBuilder = new StringBuilder();

        ArrayObjectAdapter sectionHhRowAdapter = new ArrayObjectAdapter(new DetailPresenterSelector());
        // The earlier check only guarded the pay logic, so detailBean is checked again here.
        if (detailBean != null && detailBean.getDetail() != null) {
            // src
            detailBean.getDetail().setSrc(fragment.src);

            // The header row is always first when rows are built, so its digit goes in first.
            sessionIdBuilder.append("0");

            int categoryId = detailBean.getDetail().getCategoryId(); //判断是否为电影、电视剧、综艺
            String videoType = detailBean.getDetail().getVideoType();   // 判断是否为 VIP 电影或电视剧

            // With no video list, no rows are built at all and the else branch below shows the
            // error state.
            if (detailBean.getVideoList() != null) {
                // 选集剧集部分
                EpisodeSection episodeSection = new EpisodeSection();
                episodeSection.setSectionType(SectionType.EPISODESLIST);
                episodeSection.applyPlayRecord(detailBean.getDetail().getPlayRecordDto());
                episodeSection.buildEpisodeRanges(detailBean.getVideoList(), detailBean.getDetail().getJumpTemplate());
                // The detail's release date comes from the first video when there is one; an empty
                // list, a null first entry or a null date leaves it unchanged.
                if (!detailBean.getVideoList().isEmpty() && detailBean.getVideoList().get(0) != null && detailBean.getVideoList().get(0).getReleaseDate() != null)
                    detailBean.getDetail().setReleaseDate("" + detailBean.getVideoList().get(0).getReleaseDate());
                // Becomes true only when the full episode section is shown; it is then passed to
                // FirstItemSpacingDecoration.
                boolean isVipReady = false;
                // Category 1 gets no episode row. Its first episode's jump becomes the play record
                // when there is none or its duration is -1; an existing record with another
                // duration is kept.
                if (categoryId == 1) {
                    if (episodeSection.getEpisodes2().size() > 0) {
                        String jump = episodeSection.getEpisodes2().get(0).getJump();
                        // 没有播放记录时从第一集开始播放
                        if (detailBean.getDetail().getPlayRecordDto() == null
                                || detailBean.getDetail().getPlayRecordDto().getPlayRecordDuration() == -1) {
                            PlayRecordBean playRecord = new PlayRecordBean();
                            playRecord.setJump(jump);
                            detailBean.getDetail().setPlayRecordDto(playRecord);
                        }
                    }
                } else {
                    // Every category other than 1 appends digit 1 here, before the row for it is
                    // chosen below.
                    sessionIdBuilder.append("1");
                }

                // If no play record was set by the response or by the category 1 default, the
                // episode section's own record is used.
                if (detailBean.getDetail().getPlayRecordDto() == null) {
                    detailBean.getDetail().setPlayRecordDto(episodeSection.getPlayRecord());
                }

                // 头部
                DetailSection detailSection = new DetailSection();
                detailSection.setDetail(detailBean.getDetail());
                detailSection.setSectionType(SectionType.HEADER);
                sectionHhRowAdapter.add(detailSection);

                // 选集
                if ((detailBean.getVideoList() != null && detailBean.getVideoList().size() > 0)) {
                    // Categories 2 and 5 with a VIP video type show the full episode section.
                    // Other categories except 1 show a flat VideoListSection built from the same
                    // episodes. For example, category 2 with a non-VIP type gets a
                    // VideoListSection and isVipReady stays false.
                    if ((categoryId == 2 || categoryId == 5) && VipIdChecker.isVipId(videoType)) {
                        sectionHhRowAdapter.add(episodeSection);
                        isVipReady = true;
                    } else if (categoryId != 1) {
                        VideoListSection videoSection = new VideoListSection(episodeSection.getEpisodes2());
                        videoSection.setSectionType(SectionType.VARIETYEPISODES);
                        sectionHhRowAdapter.add(videoSection);
                        isVipReady = false;
                    }
                }

                CastSection castSection;
                // 影人
                if (detailBean.getCastList() != null && detailBean.getCastList().size() > 0) {
                    castSection = new CastSection();
                    castSection.setCasts(detailBean.getCastList());
                    castSection.setSectionType(SectionType.PEOPLE);
                    sectionHhRowAdapter.add(castSection);
                    sessionIdBuilder.append("2");
                }

                // 相关
                if (detailBean.getBlooper() != null && detailBean.getBlooper().size() > 0) {
                    BlooperSection blooperSection = new BlooperSection();
                    blooperSection.setBloopers(detailBean.getBlooper());
                    blooperSection.setSectionType(SectionType.ABOUT);
                    sectionHhRowAdapter.add(blooperSection);
                    sessionIdBuilder.append("3");
                }

                // 热播
                if (detailBean.getHotSimilar() != null && detailBean.getHotSimilar().getList() != null && detailBean.getHotSimilar().getList().size() > 0) {
                    ListSection hotSimilar = new ListSection();
                    hotSimilar.setList(detailBean.getHotSimilar().getList());
                    hotSimilar.setSectionType(SectionType.HOTBROADCAST);
                    sectionHhRowAdapter.add(hotSimilar);
                    sessionIdBuilder.append("4");
                }

                if (detailBean.getRecommend() != null && detailBean.getRecommend().size() > 0) {
                    RecommendSection recommendSection = new RecommendSection();
                    recommendSection.setRecommends(detailBean.getRecommend());
                    recommendSection.setSectionType(SectionType.RECOMMEND);
                    sectionHhRowAdapter.add(recommendSection);
                    sessionIdBuilder.append("5");
                }
                if (detailBean.getHotFilm() != null && detailBean.getHotFilm().getDataList() != null && detailBean.getHotFilm().getDataList().size() > 0) {
                    HotFilmSection hotFilmSection = new HotFilmSection();
                    hotFilmSection.setHotFilms(detailBean.getHotFilm().getDataList());
                    hotFilmSection.setSectionType(SectionType.HOTFILM);
                    sectionHhRowAdapter.add(hotFilmSection);
                    sessionIdBuilder.append("6");
                }

                // For example, category 2 with a cast and recommendations gives "0125" for the
                // rows header, list, cast and recommend.
                String sessionId = sessionIdBuilder.toString();

                // A new adapter replaces the grid's content on every successful response,
                // including reloads.
                fragment.gridView.setAdapter(new ItemBridgeAdapter(sectionHhRowAdapter));
                fragment.gridView.addItemDecoration(new FirstItemSpacingDecoration(isVipReady));
                ((BaseGridView) fragment.gridView).setOnChildViewHolderSelectedListener(new DetailItemSelectListener(fragment, sessionId));

            } else {
                // A detail without a video list is shown as an error too, so the user gets the
                // retry view.
                fragment.showErrorState();
                Log.w("DetailFragment", "main data not exist,show retry view ");
            }
        } else {
            fragment.showErrorState();
        }
    }

}
