/*
 * Binds live search results of three kinds, sport, music and carousel, into the views of a
 * ResultHolder, and decides what a click opens. Sport and music results use only the first program
 * of their list. The corner label shows booking, live or finished by comparing the current time in
 * seconds with that program's begin and end stamps, and detailLine2 shows its start time. Carousel
 * results fill detailViews with the program airing now and the ones after it. A click on a sport
 * or music program that has not started opens LivePreWatchDialogActivity; every other click goes
 * to BaseResultJumper.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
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
import com.letv.search.plugin.jump.BaseResultJumper;
import com.letv.search.plugin.search.activity.LivePreWatchDialogActivity;
import com.letv.search.plugin.util2.LiveProgramUtils;
import com.letv.search.plugin.util2.TimeFormatUtils;

import java.util.List;

public final class LiveProgramHolder extends ResultHolder {

	public LiveProgramHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void loadDefaultImage() {
		poster.setPlaceholderResource(R.drawable.default_video);
	}
	
	@Override
	protected void initSize() {
		super.initSize();
		resources = ContextHolder.getContext().getResources();
		imageWidth = (int) resources.getDimension(R.dimen.dp_140);
		imageHeight = (int) resources.getDimension(R.dimen.dp_78);
	}

	/**
	 * Styles the corner label and picks its text. With begin 1000 and end 2000 seconds, a current
	 * time of 999 gives booking, 1000 through 2000 inclusive gives living, and 2001 gives
	 * afterwatch. A null program hides the label.
	 */
	private void bindProgramStatus(BaseLiveProgram program) {
		if (program == null) {
			cornerIcon.setVisibility(View.GONE);
			return;
		}
		cornerIcon.setBackgroundResource(R.drawable.bg_other_lable);
		cornerIcon.setTextColor(resources.getColor(R.color.other_lable_text_color));
		// Program timestamps are in seconds, so the current time is divided by 1000 before the
		// comparisons.
		long currentTime = TimeProvider.getCurrentTime() / 1000;
        long liveStartTime = program.getBeginTimeStamp();
        long liveEndTime = program.getEndTimeStamp();
        if (currentTime < liveStartTime) {
            //开播前
            cornerIcon.setText(R.string.sport_live_detail_booking);
            return;
        } else if (currentTime >= liveStartTime && currentTime <= liveEndTime) {
            //直播中
            cornerIcon.setText(R.string.sport_live_detail_living);
        } else {
            //直播结束
            cornerIcon.setText(R.string.sport_afterwatch);
       }
	}
	
	@Override
	public void bind(BaseResult result, int position) {
		super.bind(result, position);
		if (result == null) {
			return;
		}
		// The sport category is set before the list check, so a sport result with no programs
		// still shows its category and leaves the detail lines as they were.
		if (result instanceof LiveSportResult) {
			LiveSportResult liveResult = (LiveSportResult) result;
			categoryView.setText(R.string.category_sport);
			if (liveResult == null || liveResult.getSportProgramDto() == null 
					|| liveResult.getSportProgramDto().size() <= 0) {
				return;
			}
			SportProgram program = liveResult.getSportProgramDto().get(0);
			StringBuilder builder = new StringBuilder();
			
			// For head-to-head programs, live statuses 2 and 3 from getLiveStatus use the score
			// format. Any other status uses the not-started format with only the team names.
			if ("1".equals(program.getIsVs())) {
				if (3 == LiveProgramUtils.getLiveStatus(program)
							|| 2 == LiveProgramUtils.getLiveStatus(program)) {
					builder.append(resources.getString(R.string.game_score, program.getHomeTeam(), program.getHomeScore(), program.getGuestScore(), program.getGuestTeam()));
				} else {
					//未开始
					builder.append(resources.getString(R.string.game_vs_not_start, program.getHomeTeam(), program.getGuestTeam()));
				}
			} else {
				// For programs that are not head-to-head only the title is shown, and an empty
				// title leaves detailLine1 set to an empty string.
				if (!StringUtils2.isEmpty(program.getTitle())) {
					builder.append(program.getTitle());
				}
			}
			detailLine1.setText(builder.toString());
			bindProgramStatus(program);
			bindStartTime(program);
		} else if (result instanceof LiveMusicResult) {
			LiveMusicResult liveResult = (LiveMusicResult) result;
			if (liveResult == null) {
				return;
			}
			// A non-empty category name is inserted into the category_other format; otherwise the
			// default text is used.
			if (!StringUtils2.isEmpty(liveResult.getCategoryName())) {
				String categoryString = String.format(resources.getString(R.string.category_other), liveResult.getCategoryName());
				categoryView.setText(categoryString);
			} else {
				categoryView.setText(R.string.category_other_default);
			}
			
			// detailLine1 is hidden before the list check, so it stays hidden for music results
			// even when they have no programs.
			detailLine1.setVisibility(View.GONE);
			if (liveResult.getMusicProgramDto() == null 
					|| liveResult.getMusicProgramDto().size() <= 0) {
				return;
			}
			bindProgramStatus(liveResult.getMusicProgramDto().get(0));
			bindStartTime(liveResult.getMusicProgramDto().get(0));
		} else if (result instanceof LiveCarouselResult) {
			bindCarousel((LiveCarouselResult) result);
		}
	}
	
	@Override
	public void onFocus() {

	}
	
	@Override
	public void onItemClick() {
		if (result == null) {
			return;
		}
		// The click is reported before the destination is chosen, so both the pre-watch dialog and
		// the normal jump are reported.
		reportClick();
		long currentTime = TimeProvider.getCurrentTime() / 1000;
		if (result instanceof LiveSportResult) {
			LiveSportResult liveResult = (LiveSportResult) result;
			if (liveResult.getSportProgramDto() != null && liveResult.getSportProgramDto().size() > 0) {
				SportProgram program = liveResult.getSportProgramDto().get(0);
				
				// Only a program that has not begun opens the dialog. A running or finished
				// program falls through to the jump at the end.
				if (currentTime < program.getBeginTimeStamp()) {
					//未开播，弹预约弹窗
					if (liveResult == null || liveResult.getSportProgramDto() == null 
							|| liveResult.getSportProgramDto().size() <= 0) {
						return;
					}
					Intent intent = new Intent(ContextHolder.getContext(), LivePreWatchDialogActivity.class);
	    			// NEW_TASK lets the activity start from a context that is not an Activity.
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			// The dialog receives the whole first program serialized as a JSON string
	    			// under the key "live_program".
	    			intent.putExtra("live_program", JSON.toJSONString(liveResult.getSportProgramDto().get(0)));
	    			ContextHolder.getContext().startActivity(intent);
					return;
				}
			}
		} else if (result instanceof LiveMusicResult) {
			LiveMusicResult liveResult = (LiveMusicResult) result;
			if (liveResult.getMusicProgramDto() != null && liveResult.getMusicProgramDto().size() > 0) {
				MusicProgram music = liveResult.getMusicProgramDto().get(0);
				// A null first program is not treated as not started, so it falls through to the
				// jump.
				if (music != null && currentTime < music.getBeginTimeStamp()) {
					//未开播，弹预约弹窗
					if (liveResult == null || liveResult.getMusicProgramDto() == null 
							|| liveResult.getMusicProgramDto().size() <= 0) {
						return;
					}
					Intent intent = new Intent(ContextHolder.getContext(), LivePreWatchDialogActivity.class);
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			intent.putExtra("live_program", JSON.toJSONString(liveResult.getMusicProgramDto().get(0)));
	    			ContextHolder.getContext().startActivity(intent);
					return;
				}
			}
		}
		// This is reached for started or finished sport and music programs, for carousel results,
		// and for any other result type.
		BaseResultJumper.jumpByResult(result);
	}
	
	/**
	 * The category comes from the source id: an id listed in CAROUSEL_SOURCEID shows the lunbo
	 * text, "2" shows the weishi text, and any other id leaves the category unchanged.
	 */
	private void bindCarousel(LiveCarouselResult live) {
		if (live != null) {
			if (LiveConstant.CAROUSEL_SOURCEID.contains(live.getSourceId())) {
				categoryView.setText(R.string.category_lunbo);
			} else if ("2".equals(live.getSourceId())) {
				categoryView.setText(R.string.category_weishi);
			}
			
			List<CarouselProgram> carouselProgram = live.getCarouselProgramDto();
			if (carouselProgram != null && carouselProgram.size() > 0) {
				// index is the first program to show, and size counts how many detail views have
				// been filled.
				int index = 0;
				int size = 0;
				int detailViewSize = detailViews.size();
				//找到当前时间段
				if (carouselProgram != null && carouselProgram.size() > 0) {
					// Begin timestamps are in seconds, so the current time in milliseconds is
					// divided by 1000.
					long sysTime = TimeProvider.getCurrentTime() / 1000;
					// The loop finds the first program that begins after now, and the one before
					// it is the program airing now. With begins 100, 200 and 300 and now 250, i
					// stops at 2 and index becomes 1. If every program begins later, index is 0.
					// If none begins later, the loop never breaks, index stays 0, and the list is
					// shown from its start. Null entries are skipped.
					for(int i = 0; i < carouselProgram.size(); i++ ){
						CarouselProgram programTem = carouselProgram.get(i);
						if(programTem == null) {
							continue;
						}
						long startTime = programTem.getBeginTimeStamp();
						if (sysTime < startTime) {
							if (i > 0) {
								index = i - 1;    
							} else {
								index = 0;
							}
							break;
						}
					}
				}
				
				// Detail views are filled in order from index until all of them are used. Null or
				// untitled programs are skipped without using up a view.
				for(int i = index; i < carouselProgram.size(); i++) {
					if (size < detailViewSize) {
						CarouselProgram program = carouselProgram.get(i);
						if(program == null) {
							continue;
						}
						if (StringUtils2.isEmpty(program.getTitle())) {
							continue;
						}
						StringBuilder builder = new StringBuilder();
						builder.append(LiveProgramUtils.formatDate(program.getBeginTimeStamp())).append(" ");
						builder.append(program.getTitle());
						// Each line reads as the formatted begin time, a space, then the title.
						// size only grows here, so skipped programs leave no gaps.
						detailViews.get(size++).setText(builder.toString());
					} else {
						break;
					}
				}
			}
		}
	}
	
	/**
	 * A null program or a begin stamp of zero or less leaves detailLine2 untouched. Otherwise the
	 * seconds are multiplied by 1000 into milliseconds for the formatter.
	 */
	private void bindStartTime(BaseLiveProgram program)  {
		if (program == null) {
			return;
		}
		if (program.getBeginTimeStamp() <= 0) {
			return;
		}
		String timeString = TimeFormatUtils.formatDateTime(program.getBeginTimeStamp() * 1000l);
		String stirngFormat = String.format(resources.getString(R.string.live_start_time), timeString);
		detailLine2.setText(stirngFormat);
	}
}
