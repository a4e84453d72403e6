/*
 * Fills an album search-result card and opens the album when it is clicked. bind first decides
 * which inherited detail lines carry the alias, the category/year/area line and the creator or
 * episode text, based on whether an alias exists. It then branches on the category id to decide
 * what goes in the update label, and sets the source-site names and the corner tag. The extra
 * views that bind writes to are looked up in initViews, so that must have run first. resetViews
 * clears only the update and original labels, while focus changes switch the title between
 * scrolling and truncation.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoInfo;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.util2.TimeFormatUtils;

import java.util.List;

public final class AlbumResultHolder extends BaseAlbumHolder {

    /** The log. */
    private Logger2 log = new Logger2("NewAlbumHolder");
    
    /** The update label. */
    private TextView updateLabel;

    /** The original label. */
    private TextView originalLabel;

    /** The detail resource. */
    private View detailResource;

    /** The resource1. */
    private TextView resource1;

    /** The resource2. */
    private TextView resource2;

    /** The resource3. */
    private TextView resource3;
    
    /** The detail3. */
    private TextView detail3;
    
    /**
     * Instantiates a new album result holder.
     *
     * @param v the v
     */
    public AlbumResultHolder(View v) {
        super(v);
    }

    /**
     * Bind resources.
     *
     * @param websiteName1 the website name1
     * @param websiteName2 the website name2
     * @param websiteName3 the website name3
     * @param result the result
     */
    private void bindResources(TextView websiteName1, TextView websiteName2, TextView websiteName3, AlbumResult result) {
        // A missing view or result leaves every view as it was, including visibility from a
        // previous bind.
        if (websiteName1 == null || websiteName2 == null
                || websiteName3 == null || result == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the row's space, so the card layout does not shift
        // between results.
        if (StringUtils2.isEmpty(result.getWebsiteNames())) {
            detailResource.setVisibility(View.INVISIBLE);
        } else {
            // Java's split drops trailing empty strings, so "a," gives one name and "," gives an
            // empty array; the empty case falls to the else branch below.
            String[] sources = splitNames(result.getWebsiteNames());
            if (sources != null && sources.length > 0) {
                detailResource.setVisibility(View.VISIBLE);
                if (sources.length > 0) {
                    websiteName1.setText(sources[0]);
                    websiteName1.setVisibility(View.VISIBLE);
                }
                // Example: "a,b" shows a and b and hides the third slot while keeping its space;
                // any names after the third are dropped.
                if (sources.length > 1) {
                    websiteName2.setText(sources[1]);
                    websiteName2.setVisibility(View.VISIBLE);
                } else {
                    websiteName2.setVisibility(View.INVISIBLE);
                }
                if (sources.length > 2) {
                    websiteName3.setText(sources[2]);
                    websiteName3.setVisibility(View.VISIBLE);
                } else {
                    websiteName3.setVisibility(View.INVISIBLE);
                }
            } else {
                detailResource.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 别名.
     *
     * @param alias the alias
     * @param result the result
     */
    private void bindAlias(TextView alias, AlbumResult result) {
        // bind passes a null view here when the result has no alias, so this return is how the
        // alias line is skipped.
        if (alias == null || result == null) {
            return;
        }
        // The alias is put into a string resource, marked up by the highlighter, and parsed as
        // HTML so the highlight shows as styled text.
        alias.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.album_alias_prefix, result.getAlias()))));
    }

    /**
     * 集数/最新.
     *
     * @param episodeText the episode text
     * @param result the result
     * @param isTvShow whether to show the first video's title or the actors instead of the latest video
     */
    private void bindEpisodeText(TextView episodeText, AlbumResult result, boolean isTvShow) {
        if (episodeText == null || result == null) {
            return;
        }
        List<VideoInfo> videoList = result.getVideoList();
        // An empty video list hides the line in both modes, even if actors are known.
        if (videoList == null || videoList.size() <= 0) {
            episodeText.setVisibility(View.GONE);
            return;
        }
        // TV-show mode tries, in order, the first video's sub-name, then its name, then up to
        // three actors; the line is hidden only when all three are empty.
        if (isTvShow) {
            VideoInfo video = videoList.get(0);
            String starring = result.getActor();
            // A null first video returns without touching visibility, so the view keeps whatever
            // state it had.
            if (episodeText == null || video == null) {
                return;
            }
            episodeText.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(video.getSubName())) {
                episodeText.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.highlight_new), video.getSubName()))));
            } else if (!StringUtils2.isEmpty(video.getName())) {
                episodeText.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.highlight_new), video.getName()))));   
            } else if (!StringUtils2.isEmpty(starring)) {
                String starringText;
                if (StringUtils2.isEmpty(starring)) {
                    starringText = "";
                } else {
                    // At most the first three actors, separated by spaces.
                    StringBuilder builder = new StringBuilder();
                    // Example: "A,B,C,D" becomes "A B C"; the trailing space from the loop is
                    // removed by trim.
                    String[] actors = starring.split(",");
                    for (int i = 0; i < 3 && i < actors.length; i++) {
                        builder.append(actors[i]).append(" ");
                    }
                    starringText = builder.toString().trim();
                }
                episodeText.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.jiabing_format), starringText))));
            } else {
                episodeText.setVisibility(View.GONE);
            }
        } else {
            // Outside TV-show mode only the first video's name is shown, as the latest one.
            if (!StringUtils2.isEmpty(videoList.get(0).getName())) {
                episodeText.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.lasted_video_new), videoList.get(0).getName()))));
                episodeText.setVisibility(View.VISIBLE);
            } else {
                episodeText.setVisibility(View.GONE);
            }
        } 
    }

    /**
     * 分类 | 上映 | 地区.
     *
     * @param name the name
     * @param result the result
     */
    private static void bindCategoryLine(TextView name, AlbumResult result) {
        if (name == null || result == null) {
            return;
        }
        // isFirst records whether anything has been appended yet, so " | " goes only between
        // parts. Example: a category "Film", a positive release time and area "US,UK" give "Film |
        // <year> | US".
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        if (!StringUtils2.isEmpty(result.getCategoryName())) {
            builder.append(result.getCategoryName());
            isFirst = false;
        }
        // A release time of zero or less is treated as unknown and adds no year.
        if (result.getReleaseTime() > 0) {
            if (!isFirst) {
                builder.append(" | ");
            } else {
                isFirst = false;
            }
            builder.append(TimeFormatUtils.getYear(result.getReleaseTime()));
        }
        if (!StringUtils2.isEmpty(result.getAreaName())) {
            // Only the first listed area is shown.
            String[] areaNames = splitNames(result.getAreaName());
            if (areaNames != null && areaNames.length > 0) {
                if (!isFirst) {
                    builder.append(" | ");
                }
                builder.append(areaNames[0]);
            }
        }
        String text = builder.toString();
        if (!StringUtils2.isEmpty(text)) {
            name.setText(Html.fromHtml(SearchHighlighter.markResult(text)));
            name.setVisibility(View.VISIBLE);
        } else {
            // With no category, no year and no area, the line is hidden but keeps its space.
            name.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Split names.
     *
     * @param strNames the str names
     * @return the string[]
     */
    private static String[] splitNames(String strNames) {
        // Returns null for empty input, which is why callers check for null before the length.
        return (StringUtils2.isEmpty(strNames) ? null : strNames.split(","));
    }
    
    /**
     * 主创列表.
     *
     * @param creator the creator
     * @param result the result
     */
    private void bindCreator(TextView creator, AlbumResult result) {
        if (creator == null || result == null) {
            return;
        }
        if (!StringUtils2.isEmpty(result.getCreator())) {
            String creatorStr = result.getCreator();
            // Example: "A,B" is shown as "A B".
            creatorStr = creatorStr.replaceAll(",", " ");
            creator.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.zhuchuang, creatorStr))));
            creator.setVisibility(View.VISIBLE);
        } else {
            creator.setVisibility(View.GONE);
        }
    }    

    /**
     * 光波字幕.
     *
     * @param v the view
     * @param hasFocus the has focus
     */
    @Override
    protected final void onItemFocusChanged(View v, boolean hasFocus) {
        super.onItemFocusChanged(v, hasFocus);
        // A TextView scrolls its marquee only while it is selected, so selection follows focus; on
        // blur, the title goes back to an ellipsis at the end.
        title.setSelected(hasFocus);
        if (hasFocus) {
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
    
    @Override
    public final void bind(BaseResult result, int position) {
        super.bind(result, position);
        if (result != null && result instanceof AlbumResult) {
            final AlbumResult albumResult = (AlbumResult) result;
            if (albumResult != null) {
                // This stays null when there is no alias, which makes bindAlias a no-op.
                TextView firstDetailLine = null;
                TextView secondDetailLine;
                TextView thirdDetailLine;
                boolean hasAlias = !StringUtils2.isEmpty(albumResult.getAlias());
                // Without an alias there is no first line and the other lines move up by one.
                if (hasAlias) {
                    detail3.setVisibility(View.VISIBLE);
                    firstDetailLine = detailView1;
                    secondDetailLine = detailView2;
                    thirdDetailLine = detail3;
                } else {
                    detail3.setVisibility(View.GONE);
                    secondDetailLine = detailView1;
                    thirdDetailLine = detailView2;
                }

                // Hidden by default; only categories 2, 5, 11 and 16 can make it visible again.
                updateLabel.setVisibility(View.INVISIBLE);
                // Categories 1, 2 and 5 show creators on the third line; 11, 16 and the default
                // show episode text instead, with 11 and 16 using TV-show mode.
                switch (albumResult.getCategoryId()) {
                    case 1:
                        bindAlias(firstDetailLine, albumResult);
                        bindCategoryLine(secondDetailLine, albumResult);
                        bindCreator(thirdDetailLine, albumResult);
                        bindResources(resource1, resource2, resource3, albumResult);
                        break;
                    case 2:
                    case 5:
                        bindAlias(firstDetailLine, albumResult);
                        bindCategoryLine(secondDetailLine, albumResult);
                        bindCreator(thirdDetailLine, albumResult);
                        bindResources(resource1, resource2, resource3, albumResult);
                        TextView updateLabel3 = updateLabel;
                        if (updateLabel3 != null && albumResult != null) {
                            int totalNum = 0;
                            try {
                                // A non-numeric episode count is caught and counts as 0, which
                                // hides the label below.
                                totalNum = StringUtils2.isEmpty(albumResult.getEpisodes()) ? 0 : Integer.parseInt(albumResult.getEpisodes());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            int updateTo = 0;
                            try {
                                updateTo = StringUtils2.isEmpty(albumResult.getNowEpisodes()) ? 0 : Integer.parseInt(albumResult.getNowEpisodes());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            if (totalNum > 0) {
                                // Example: 40 total and 12 current, not ended, uses the "updated
                                // to 12 of 40" format. Current at 40, current 0, or an isEnd of
                                // "1" use the "all 40 episodes" format instead.
                                if ("1".equals(albumResult.getIsEnd()) || updateTo <= 0 || totalNum <= updateTo) {
                                    updateLabel3.setText(String.format(resources.getString(R.string.all_n_episodes), String.valueOf(totalNum)));
                                } else {
                                    updateLabel3.setText(String.format(resources.getString(R.string.dianshiju_total_jishu_and_update), String.valueOf(updateTo), String.valueOf(totalNum)));
                                }

                                updateLabel3.setVisibility(View.VISIBLE);
                            } else {
                                updateLabel3.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 11:
                    case 16:
                        bindAlias(firstDetailLine, albumResult);
                        TextView updateLabel5 = updateLabel;
                        if (updateLabel5 != null && albumResult != null) {                            
                            // Here the current-episode string is shown as is, without parsing, so
                            // non-numeric values still appear.
                            if (!StringUtils2.isEmpty(albumResult.getNowEpisodes())) {
                                updateLabel5.setText(resources.getString(R.string.newest_episode_new, albumResult.getNowEpisodes()));
                                updateLabel5.setVisibility(View.VISIBLE);
                            } else {
                                updateLabel5.setVisibility(View.INVISIBLE);
                            }
                        }

                        bindCategoryLine(secondDetailLine, albumResult);
                        bindEpisodeText(thirdDetailLine, albumResult, true);
                        bindResources(resource1, resource2, resource3, albumResult);
                        break;
                        
                    default:
                        bindAlias(firstDetailLine, albumResult);
                        bindCategoryLine(secondDetailLine, albumResult);
                        bindEpisodeText(thirdDetailLine, albumResult, false);
                        bindResources(resource1, resource2, resource3, albumResult);
                        break;
                }
            }
           
            AlbumResult tagResult = (AlbumResult) result;
            // The corner tag style is applied for every album result, whatever its category.
            TagLabelStyler.applyTagStyle(cornerLabel, tagResult, resources);
        }
    }    
    
    @Override
    protected final void initViews() {
        super.initViews();
        // These views belong to this holder's layout; the title and detail lines come from the
        // base class.
        updateLabel = (TextView) itemView.findViewById(R.id.update_label);
        originalLabel = (TextView) itemView.findViewById(R.id.original_label);
        detailResource = itemView.findViewById(R.id.detail_resource);
        resource1 = (TextView) itemView.findViewById(R.id.resource_1);
        resource2 = (TextView) itemView.findViewById(R.id.resource_2);
        resource3 = (TextView) itemView.findViewById(R.id.resource_3);
        detail3 = (TextView) itemView.findViewById(R.id.detail_3);
        // Starts with end truncation to match the unfocused state that onItemFocusChanged
        // restores.
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected final void resetViews() {
        super.resetViews();
        // Only text is cleared; bind sets visibility again on each use.
        updateLabel.setText(null);
        originalLabel.setText(null);
    }

    @Override
    protected final void onItemClick() {
        if (result != null) {
            String url = result.getJump();
            log.info("jump = " + url + "   name = " + result.getName());
            // The extra tells the jump target that it was opened from a search result.
            final Bundle extras = new Bundle();
            extras.putBoolean("isFromSearchResult", true);
            JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(), url, result.getName(), extras);
            // The click is reported after the jump has been launched.
            reportClick();
        }
    }
}
