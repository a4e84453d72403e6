/*
 * Turns a clicked item into a ContentBlockModel and hands it to one dispatcher. The item can be a
 * chart entry, topic, channel album, liked album, channel block title, super-play block or
 * category search card. By data type the dispatcher plays a video, opens an album's detail page or
 * opens a topic page, and it tags each route with the referring page id under
 * "report_pre_page_id_key". Any other type shows an error toast and returns home. Channel wall
 * items skip the dispatcher and go straight to the home page.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.model.ChartsDetailMode;
import com.letv.core.model.StreamCode;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeStreamCode;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.http.model.CategorySearchModel;
import com.letv.tv.http.model.ChannelAlbumModel;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.http.model.MenuModel;
import com.letv.tv.http.model.SuperPlayItemModel;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.model.ContentBlockModel;
import com.letv.tv.model.PlayModel;

public class ProgramSwitchPageUtil {

	/**
	 * 图表
	 */
	public static void handleChartsPageProgramBlock(Context context, ChartsDetailMode mChartsItemData, String fromPage) {
		// A null chart item shows the error toast instead of navigating anywhere.
		if (mChartsItemData != null) {
			ContentBlockModel contentBlockModel = ContentBlockModel.getBuilder().fromPage(fromPage).dataType(mChartsItemData.getDataType())
					.channelId(mChartsItemData.getChannelId()).albumId(mChartsItemData.getAlbumId()).name(mChartsItemData.getName())
					.videoId(mChartsItemData.getVideoId()).categoryId(mChartsItemData.getCategoryId() + "").liveId(mChartsItemData.getLiveId())
					.subjectType(mChartsItemData.getSubjectType()).subjectId(mChartsItemData.getSubjectId())
					.browserType(mChartsItemData.getBrowserType()).openType(mChartsItemData.getOpenType()).url(mChartsItemData.getUrl())
					.labelIdToPlay(mChartsItemData.getLabelIdToPlay()).build(context);
			handleSwtichPage(context, contentBlockModel);
		} else {
			LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
		}
	}

	public static void handleTopicProgramBlock(final Context context, int subjectType, String subjectId, String fromPage) {
		// Topics are always built with data type 3, so the dispatcher takes the topic-page branch.
		ContentBlockModel contentBlockModel = ContentBlockModel.getBuilder().fromPage(fromPage).subjectId(subjectId)
				.dataType(3).subjectType(subjectType).build(context);
		handleSwtichPage(context, contentBlockModel);
	}

	private static void handleSwtichPage(final Context context, ContentBlockModel model) {
	    // The album and topic branches pass this intent on; the video branch builds its own from
	    // the same page id inside playVideo.
	    Intent intent = new Intent().putExtra("report_pre_page_id_key", model.getFromPage());
		Integer tvCopyright = model.getTvCopyright() == null ? 1 : model.getTvCopyright();
		switch (model.getDataType()) {
		case 2:
			// 播放视频
			if (tvCopyright == 1) {
				// Reached only when the flag is 1; for any other value case 2 reaches break with
				// no toast and no navigation.
				StreamCode streamCode = model.getStreamCode();
				playVideo(context, model.getAlbumId(), model.getName(), model.getVideoId(),
				        model.getFromPage(), streamCode, model.getCategoryId(), model.getChannelId(),model.getSrcType());
			} 
			break;
		case 1:
			// 播放专辑详情
			if(tvCopyright==0){
				// Only an explicit 0 blocks the detail page, because a null flag was turned into 1
				// above.
				Logger.d("ProgramSwitchPageUtil", "没tv版权》"+model.getAlbumId()+">>"+model.getSrc());
				return;
			}
			PageSwitchUtils.goToDetailPage(model.getAlbumId(), model.getCategoryId(), context, model.getDefautlStreamCode(), model.getSrcType(),intent);
			break;
		case 3:
			// 进入专题页
			PageSwitchUtils.goToTopicForTVInternal(model.getSubjectId(), model.getSubjectType(), context,intent);
			break;
		default:
			// Any other data type, such as 0 or 4, lands here: the toast shows and the home page
			// opens with no channel id.
			LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
			PageSwitchUtils.goToHomePage(null, context,intent);
			break;
		}
	}

	public static Intent getIntentWidthPrePageID(String prePageID) {
		Intent intent = new Intent();
		intent.putExtra("report_pre_page_id_key", prePageID);
		return intent;
	}

	public static void playVideo(Context context, String albumId, String name, String videoId, String fromPage, StreamCode streamCode, String categoryId, String pathCode, String srcType) {
		// With no stream chosen, the player's default stream setting is copied into a new
		// StreamCode, so the getName and getCode calls below have a value.
		if (streamCode == null) {
			LeStreamCode streamNow = LePlaySettingManager.getDefStreamCode();
			streamCode = new StreamCode();
			streamCode.setName(streamNow.getName());
			streamCode.setCode(streamNow.getCode());
		}
		// The play type is 3 for a lone video with no album id and 4 when an album id is given;
		// for example, an albumId of "" gives 3.
		int playType = StringUtils.isStringEmpty(albumId) ? 3 : 4;
		// The start position is the string "0" because buildOptionModel parses it with
		// Integer.valueOf, so these plays always start from the beginning.
		PlayModel playModel = PlayUtil.buildOptionModel(name, streamCode.getName(), String.valueOf(0), playType, albumId, categoryId);
		// The pathCode argument is stored as the model's channel id.
		playModel.setChannelId(pathCode);
		playModel.setSrcType(srcType);
		Intent intent = ProgramSwitchPageUtil.getIntentWidthPrePageID(fromPage);
		// buildOptionModel sets no video id here, so the video id and stream code travel beside
		// the model.
		PageSwitchUtils.goToPlayPage(videoId, streamCode.getCode(), playModel, context, intent);
	}

	/** The exit and recommendation pages' form: the default stream, no channel or source. */
	public static void playVideo(Context context, String albumId, String name, String videoId, String fromPage, String categoryId) {
		// The null stream makes the other overload fall back to the default stream.
		playVideo(context, albumId, name, videoId, fromPage, null, categoryId, null, null);
	}

	/** The older channel pages' album with no jump data: its own type, ids and the page's stream. */
	public static void handleProgramChannelAlbum(Context context, ChannelAlbumModel album, String channelCode, String fromPage, String streamCode) {
		handleSwtichPage(context, ContentBlockModel.getBuilder().fromPage(fromPage).dataType(album.getDataType())
				.channelId(album.getChannelId()).albumId(album.getAlbumId()).name(album.getName()).videoId(album.getVideoId())
				.categoryId(album.getNewCategoryId()).subjectType(album.getSubjectType()).subjectId(album.getSubjectId())
				.tvCopyright(album.getTvCopyright()).defaultStreamCode(streamCode).build(context));
	}

	/** A liked album with no jump data: its detail page, or its video when it names no album. */
	public static void handleProgramUserLikeAlbum(Context context, UserLikeAlbumModel album, String channelCode, String fromPage, String streamCode) {
		// An empty album id means data type 2 (play the video by its vid); otherwise data type 1
		// opens the album's detail page.
		handleSwtichPage(context, ContentBlockModel.getBuilder().fromPage(fromPage).dataType(StringUtils.isStringEmpty(album.getIptvAlbumId()) ? 2 : 1)
				.channelId(channelCode).albumId(album.getIptvAlbumId()).name(album.getName()).videoId(album.getVid())
				.defaultStreamCode(streamCode).build(context));
	}

	public static void handleProgramUserLikeAlbum(Context context, UserLikeAlbumModel album, String channelCode, String fromPage) {
		// Passes no default stream code.
		handleProgramUserLikeAlbum(context, album, channelCode, fromPage, null);
	}

	/** A channel block's title with no jump data: the title's own type and album. */
	public static void handleChannelMainBlockModle(Context context, ChannelMainBlockModel block, String channelCode) {
		// The channel code is used as the referring page id here, not as the channel id.
		handleSwtichPage(context, ContentBlockModel.getBuilder().fromPage(channelCode).dataType(block.getTitleDataType())
				.channelId(block.getTitleChannelId()).albumId(block.getTitleAlbumId()).name(block.getTitle()).build(context));
	}

	/** A channel of the channel wall with no jump data: the home page on that channel's tab. */
	public static void handleItemChannelWall(Context context, MenuModel menu) {
		// No referrer intent is passed on this route.
		PageSwitchUtils.goToHomePage(String.valueOf(menu.getChannelId()), context);
	}

	/** A super-play block without an internal jump opens its content by data type, as a chart block does. */
	public static void handleSuperPlayBlockModel(Context context, SuperPlayItemModel model, String fromPage) {
		// A null block shows the error toast and stops before anything is built.
		if (model == null) {
			LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
			return;
		}
		handleSwtichPage(context, ContentBlockModel.getBuilder().fromPage(fromPage).dataType(model.getDataType())
				.albumId(model.getAlbumId()).name(model.getName()).videoId(model.getVideoId()).categoryId(model.getCategoryId())
				.subjectId(model.getSubjectId()).subjectType(model.getSubjectType()).build(context));
	}

	/** A category search card without jump data: a video card (template 0, or no album) plays, an album card opens its detail page. */
	public static void handleCategorySearchProgram(Context context, CategorySearchModel item, String channelCode, String fromPage, String streamCode) {
		if (item == null) {
			LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
			return;
		}
		// For example, a card with template "0" and album id "123" still plays as a video, and a
		// card with template "1" and an empty album id plays too.
		boolean video = "0".equals(item.getTemplateType()) || StringUtils.isStringEmpty(item.getIptvAlbumId());
		handleSwtichPage(context, ContentBlockModel.getBuilder().fromPage(fromPage).dataType(video ? 2 : 1)
				.channelId(channelCode).albumId(item.getIptvAlbumId()).name(item.getName()).videoId(item.getVid())
				.categoryId(item.getCategoryId()).defaultStreamCode(streamCode).build(context));
	}
}
