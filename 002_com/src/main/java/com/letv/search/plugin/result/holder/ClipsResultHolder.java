/*
 * Fills a search-result card for live content, covering sport, music and carousel channel results,
 * and routes clicks on it. bind resets the card and then branches on the result subtype. It sets
 * the title and two detail lines, and for sport and music adds a status light based on the current
 * time. Sport head-to-head matches also get team logos and a score. Time checks use the current
 * time divided by 1000 against program begin and end stamps, which are multiplied by 1000 again
 * only for display. onItemClick opens a pre-watch dialog for sport or music programs that have not
 * started; every other click follows the result's jump URL.
 */
package com.letv.search.plugin.result.holder;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.time.TimeProvider;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.constant.LiveConstant;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CarouselProgram;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.MusicProgram;
import com.letv.search.plugin.http.model.search.SportProgram;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.search.activity.LivePreWatchDialogActivity;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

import java.util.ArrayList;
import java.util.List;

public final class ClipsResultHolder extends BaseHolder {

    /** The log. */
    private Logger2 log = new Logger2("ClipsHolder");

    /** The detail labels. */
    private List<TextView> detailLabels;

    /**
     * Instantiates a new clips result holder.
     *
     * @param v the v
     */
    public ClipsResultHolder(View v) {
        super(v);
    }

    /**
     * 获取当前节目数组中时间最近的节目.
     *
     * @param dtos the dtos
     * @return the index of the current carousel program
     */
    private static int getCurrentCarouselIndex(List<CarouselProgram> dtos) {
        // Returns the index of the program just before the first one that begins after now.
        // Example: begins 100, 200 and 300 with now at 250 gives index 1. If now is before every
        // program, or no program begins after now, the index stays 0. A null or empty list also
        // returns 0.
        int index = 0;
        if (dtos != null && dtos.size() > 0) {
            // Compared with getBeginTimeStamp in seconds, as elsewhere in this class, so the
            // current time in milliseconds is divided by 1000.
            long currentTime = TimeProvider.getCurrentTime() / 1000;
            for (int i = 0; i < dtos.size(); i++) {
                final CarouselProgram carouselDto = dtos.get(i);
                if (carouselDto == null) {
                    // A null entry is skipped, so it can never be where the scan stops.
                    continue;
                }
                if (currentTime < carouselDto.getBeginTimeStamp()) {
                    if (i > 0) {
                        index = i - 1;
                    }
                    break;
                }
            }
        }
        return index;
    }

    /** The live corner label. */
    private TextView liveCornerLabel;

    /** The live light. */
    private View liveLight;

    /** The live light layout. */
    private View liveLightLayout;

    /** The detail1 label. */
    private TextView detail1Label;

    /** The detail2 label. */
    private TextView detail2Label;

    /** The vs cover. */
    private View vsCover;

    /** The team layout. */
    private View teamLayout;

    /** 主队图标. */
    private ControllableImageView team1Image;

    /** 客队图标. */
    private ControllableImageView team2Image;

    /** The team score. */
    private TextView teamScore;

    /**
     * Bind live status.
     *
     * @param program the program
     */
    private void bindLiveStatus(BaseLiveProgram program) {
        if (program == null) {
            // With no program the status light row is removed from the layout entirely.
            liveLightLayout.setVisibility(View.GONE);
        } else {
            liveLightLayout.setVisibility(View.VISIBLE);
            // Recolors the light's existing background, which is cast to GradientDrawable.
            final GradientDrawable bg = (GradientDrawable) liveLight.getBackground();
            final long now = TimeProvider.getCurrentTime() / 1000;
            // Example: with begin 1000 and end 2000, now 999 shows booking, 1000 to 2000 inclusive
            // shows live, and 2001 shows playback.
            if (now < program.getBeginTimeStamp()) {
                liveCornerLabel.setText(R.string.sport_live_detail_booking_new);
                bg.setColor(resources.getColor(R.color.live_item_light_coming_soon));
            } else if (now >= program.getBeginTimeStamp() && now <= program.getEndTimeStamp()) {
                liveCornerLabel.setText(R.string.sport_live_detail_living);
                bg.setColor(resources.getColor(R.color.live_item_light_living));
            } else {
                liveCornerLabel.setText(R.string.sport_afterwatch_new);
                bg.setColor(resources.getColor(R.color.live_item_light_play_back));
            }
        }
    }

    /**
     * Bind start time.
     *
     * @param program the program
     */
    private void bindStartTime(BaseLiveProgram program) {
        if (program != null && program.getBeginTimeStamp() > 0) {
            // Begin stamps are in seconds, so they are multiplied by 1000 for the formatter. A
            // zero stamp leaves detail2 empty, as resetViews left it.
            final String text = String.format(resources.getString(R.string.live_start_time), TimeFormatUtils.formatDateTime(program.getBeginTimeStamp() * 1000));
            detail2Label.setText(text);
        }
    }

    @Override
    public final void bind(BaseResult result, int position) {
        super.bind(result, position);
        if (result == null) {
            return;
        }
        // Clears text and hides the light, VS cover and team row, so a reused card shows none of
        // the previous result's state.
        resetViews();

         if (result instanceof LiveSportResult) {
            final LiveSportResult sportResult = (LiveSportResult) result;
            if (sportResult != null && sportResult.getSportProgramDto() != null
                    && sportResult.getSportProgramDto().size() > 0) {
                // Only the first program of a sport result is shown.
                final SportProgram program = sportResult.getSportProgramDto().get(0);
                if (program != null) {
                    title.setText(Html.fromHtml(SearchHighlighter.markResult(program.getTitle())));
                }
                if (sportResult != null) {
                    StringBuilder text = new StringBuilder();
                    // The sport category label is always present, so this line is never empty;
                    // with a name it reads "<sport label> | <name>".
                    text.append(resources.getString(R.string.category_sport));
                    if (!StringUtils2.isEmpty(sportResult.getName())) {
                        text.append(" | ").append(sportResult.getName());
                    }
                    String detail1Text = text.toString();
                    if (!StringUtils2.isEmpty(detail1Text)) {
                        detail1Label.setVisibility(View.VISIBLE);
                        detail1Label.setText(Html.fromHtml(SearchHighlighter.markResult(detail1Text)));
                    } else {
                        detail1Label.setVisibility(View.INVISIBLE);
                    }
                }
                bindLiveStatus(program);
                bindStartTime(program);

                if (program != null) {
                    // Logos are shown only when the program is marked VS with "1" and both team
                    // image URLs are present; otherwise the overlay is hidden but keeps its space.
                    if (!"1".equals(program.getIsVs()) || StringUtils2.isEmpty(program.getHomeImgUrl()) || StringUtils2.isEmpty(program.getGuestImgUrl())) {
                        vsCover.setVisibility(View.INVISIBLE);
                        teamLayout.setVisibility(View.INVISIBLE);
                    } else {
                        team1Image.displayUrl(program.getHomeImgUrl());
                        team2Image.displayUrl(program.getGuestImgUrl());
                        vsCover.setVisibility(View.VISIBLE);
                        teamLayout.setVisibility(View.VISIBLE);
                        long now = TimeProvider.getCurrentTime() / 1000;
                        // Before kickoff, or with either score missing, the not-started text is
                        // shown instead of the score.
                        if (now < program.getBeginTimeStamp() || StringUtils2.isEmpty(program.getHomeScore()) || StringUtils2.isEmpty(program.getGuestScore())) {
                            teamScore.setText(resources.getString(R.string.sport_vs_not_start));
                        } else {
                            teamScore.setText(resources.getString(R.string.sport_vs, program.getHomeScore(), program.getGuestScore()));
                        }
                    }
                   
                   
                }
                
            }
        } else if (result instanceof LiveMusicResult) {
            final LiveMusicResult musicResult = (LiveMusicResult) result;
            if (musicResult != null) {
                // Music results use the category name in a format string, or a default label when
                // it is empty.
                if (!StringUtils2.isEmpty(musicResult.getCategoryName())) {
                    String text = String.format(resources.getString(R.string.category_other), musicResult.getCategoryName());
                    detail1Label.setText(text);
                } else {
                    detail1Label.setText(R.string.category_other_default);
                }
                if (musicResult.getMusicProgramDto() != null && musicResult.getMusicProgramDto().size() > 0) {
                    final MusicProgram program = musicResult.getMusicProgramDto().get(0);
                    if (program != null) {
                        title.setText(Html.fromHtml(SearchHighlighter.markResult(program.getTitle())));
                    }
                    bindLiveStatus(program);
                    bindStartTime(program);
                }
            }
        } else if (result instanceof LiveCarouselResult) {
            final LiveCarouselResult carouselResult = (LiveCarouselResult) result;
            if (carouselResult != null) {
                StringBuilder text = new StringBuilder();
                // The channel's numeric keys, when present, are put before the name, separated by
                // a space.
                if (!StringUtils2.isEmpty(carouselResult.getNumericKeys())) {
                    text.append(carouselResult.getNumericKeys()).append(" ");
                }
                text.append(carouselResult.getName());
                title.setText(Html.fromHtml(SearchHighlighter.markResult(text.toString())));
                // Source ids in the carousel set get the carousel label and "2" gets the satellite
                // label. Any other id leaves detail1 blank but visible.
                if (LiveConstant.CAROUSEL_SOURCEID.contains(carouselResult.getSourceId())) {
                    detail1Label.setText(R.string.category_lunbo);
                } else if ("2".equals(carouselResult.getSourceId())) {
                    detail1Label.setText(R.string.category_weishi);
                }
                detail1Label.setVisibility(View.VISIBLE);
                final List<CarouselProgram> programs = carouselResult.getCarouselProgramDto();
                if (programs != null && programs.size() > 0) {
                    // A null program at the chosen index hides detail2.
                    final CarouselProgram program = programs.get(getCurrentCarouselIndex(programs));
                    if (program != null && !StringUtils2.isEmpty(program.getTitle())) {
                        final String thirdLine = resources.getString(R.string.live_carousel_current, program.getTitle());
                        detail2Label.setText(Html.fromHtml(SearchHighlighter.markResult(thirdLine)));
                        detail2Label.setVisibility(View.VISIBLE);
                    } else {
                        detail2Label.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected final void setDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_video);
    }

    @Override
    protected final void loadDimens() {
        // The card size comes from dimension resources, cut to whole pixels.
        cardWidth = (int) resources.getDimension(R.dimen.dp_194_6);
        cardHeight = (int) resources.getDimension(R.dimen.dp_146);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        detail1Label = (TextView) itemView.findViewById(R.id.detail_1);
        detail2Label = (TextView) itemView.findViewById(R.id.detail_2);
        detailLabels = new ArrayList<TextView>();
        detailLabels.add(detail1Label);
        detailLabels.add(detail2Label);

        liveLightLayout = itemView.findViewById(R.id.live_light_ll);
        liveLight = itemView.findViewById(R.id.live_light);
        liveCornerLabel = (TextView) itemView.findViewById(R.id.live_corner_tx);

        vsCover = itemView.findViewById(R.id.live_vs_cover);
        teamLayout = itemView.findViewById(R.id.live_team_ll);
        team1Image = (ControllableImageView) itemView.findViewById(R.id.team1);
        team2Image = (ControllableImageView) itemView.findViewById(R.id.team2);
        teamScore = (TextView) itemView.findViewById(R.id.team_score);
    }

    @Override
    protected final void resetViews() {
        super.resetViews();
        // GONE removes these from layout; bind shows them again only for results that use them.
        liveLightLayout.setVisibility(View.GONE);
        vsCover.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        detail1Label.setText(null);
        detail2Label.setText(null);
    }

    @Override
    public final void onItemClick() {
        if (result == null) {
            return;
        }
        // The click is reported before any navigation, including the dialog path.
        reportClick();
        final long now = TimeProvider.getCurrentTime() / 1000;
        if (result instanceof LiveSportResult) {
            final LiveSportResult sportResult = (LiveSportResult) result;
            if (sportResult.getSportProgramDto() != null && sportResult.getSportProgramDto().size() > 0) {
                final SportProgram program = sportResult.getSportProgramDto().get(0);
                // A program that has not begun opens the pre-watch dialog instead of the jump. The
                // first program goes to the dialog as JSON under "live_program".
                if (program != null && now < program.getBeginTimeStamp()) {
                    final LiveSportResult sport = (LiveSportResult) result;
                    if (sport != null && sport.getSportProgramDto() != null && sport.getSportProgramDto().size() > 0) {
                        final Intent intent = new Intent(ContextHolder.getContext(), LivePreWatchDialogActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a
                        // context that is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("live_program", JSON.toJSONString(sport.getSportProgramDto().get(0)));
                        ContextHolder.getContext().startActivity(intent);
                    }
                    // Returning here keeps the jump below from firing as well as the dialog.
                    return;
                }
            }
        } else if (result instanceof LiveMusicResult) {
            final LiveMusicResult musicResult = (LiveMusicResult) result;
            if (musicResult.getMusicProgramDto() != null && musicResult.getMusicProgramDto().size() > 0) {
                final MusicProgram program = musicResult.getMusicProgramDto().get(0);
                if (program != null && now < program.getBeginTimeStamp()) {
                    final LiveMusicResult musicResult2 = (LiveMusicResult) result;
                    if (musicResult2 != null && musicResult2.getMusicProgramDto() != null && musicResult2.getMusicProgramDto().size() > 0) {
                        final Intent intent = new Intent(ContextHolder.getContext(), LivePreWatchDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("live_program", JSON.toJSONString(musicResult2.getMusicProgramDto().get(0)));
                        ContextHolder.getContext().startActivity(intent);
                    }
                    return;
                }
            }
        }
        // Programs that have started or ended, carousel results and any other type reach this
        // jump. It uses the card view's context rather than the shared one.
        final String url = result.getJump();
        log.info("jump = " + url + "   name = " + result.getName());
        final Bundle extras = new Bundle();
        extras.putBoolean("isFromSearchResult", true);
        JumpLauncher.jumpWithTencentCheck(itemView.getContext(), url, result.getName(), extras);
    }
}
