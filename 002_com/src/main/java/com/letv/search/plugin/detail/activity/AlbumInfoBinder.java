/*
 * Fills detail-page TextViews from an AlbumResult: short description, latest videos, episode
 * count, play count, actors, director and actors, highlight and newest episode. Each method reads
 * a few fields and formats them with string resources. It then sets the view visible, or hides it
 * with GONE or INVISIBLE depending on the method. The instance methods share only the Context and
 * Resources taken in the constructor; setShortDescription is static and needs neither. The methods
 * do not depend on each other, so they can be called in any order.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.core.tools.CountUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.VideoInfo;

import java.util.List;

public final class AlbumInfoBinder {

    private final Context context;
    /**
     * Taken once from the context, so every instance method formats its text from the same
     * Resources.
     */
    private final Resources resources;

    public AlbumInfoBinder(final Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * With both arguments non-null the view always ends up visible: the short description wins,
     * otherwise the sub name is shown even if it is empty too.
     */
    public static void setShortDescription(final TextView filmTextView, final AlbumResult resultModule) {
        if (null == filmTextView || null == resultModule) {
            return;
        }
        if (!StringUtils2.isEmpty(resultModule.getShortDes())) {
            filmTextView.setVisibility(View.VISIBLE);
            filmTextView.setText(resultModule.getShortDes());
        } else {
            filmTextView.setVisibility(View.VISIBLE);
            filmTextView.setText(resultModule.getSubName());
        }
    }

    public final void setLatestVideos(final TextView textView, final TextView textView2,
            final AlbumResult resultModule) {
        // There is no null check on the views or the result here, so callers must pass non-null
        // arguments.
        final List<VideoInfo> lastVideoList = resultModule.getVideoList();

        // A missing or empty list returns without touching either view, so both keep whatever
        // visibility they had.
        if (null == lastVideoList || lastVideoList.size() <= 0) {
            return;
        }

        if (!StringUtils2.isEmpty(lastVideoList.get(0).getName())) {
            // The newline puts the first video's name on a new line after any text that comes
            // before the placeholder in the format.
            final String indexStr = "\n" + lastVideoList.get(0).getName();
            textView.setText(String.format(this.resources.getString(R.string.lasted_video_new),
                    indexStr));
            textView.setVisibility(View.VISIBLE);
            // The second view is filled only when a second named video exists; otherwise it is
            // left unchanged rather than hidden.
            if (lastVideoList.size() > 1
                    && !StringUtils2.isEmpty(lastVideoList.get(1).getName())) {
                textView2.setText(lastVideoList.get(1).getName());
                textView2.setVisibility(View.VISIBLE);
            }
        } else {
            // With no name on the first video, both views are hidden, whatever the rest of the
            // list holds.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
    }

    public final void setEpisodeCount(final TextView tv, final AlbumResult resultModule) {

        if (null == tv || null == resultModule) {
            return;
        }

        // A missing or non-numeric total falls back to 0, which hides the view below; a bad
        // current episode also becomes 0 and leads to the total-only text.
        int episodes = 0;
        try {
            episodes = StringUtils2.isEmpty(resultModule.getEpisodes()) ? 0 : Integer
                    .parseInt(resultModule.getEpisodes());
        } catch (final Exception e) {// 可能存在episodeStr出现参数为非数字的情况
            e.printStackTrace();
        }
        int currentEpisode = 0;
        try {
            currentEpisode = StringUtils2.isEmpty(resultModule.getNowEpisodes()) ? 0
                    : Integer.parseInt(resultModule.getNowEpisodes());
        } catch (final Exception e) {// 可能存在nowEpisodeStr出现参数为非数字的情况
            e.printStackTrace();
        }

        // Example: episodes "40", nowEpisodes "12" and isEnd "0" give the update format with 12
        // and 40. nowEpisodes "40" or "" falls to the total-only format, and isEnd "1" always
        // shows the total.
        if ("180001".equals(resultModule.getVideoType()) && episodes > 0) {
            if ("1".equals(resultModule.getIsEnd())) {
                // 剧集完成的情况
                tv.setText(String.format(this.resources.getString(R.string.all_n_episodes),
                        String.valueOf(episodes)));
                tv.setVisibility(View.VISIBLE);
            } else {
                if (currentEpisode > 0 && episodes > currentEpisode) {
                    // 可以分辨出是更新剧的的时候 显示 更新到第几集，总集数
                    tv.setText(String.format(
                            this.resources.getString(R.string.dianshiju_total_jishu_and_update),
                            String.valueOf(currentEpisode), String.valueOf(episodes)));
                    tv.setVisibility(View.VISIBLE);
                } else {
                    // 剩下的视频显示总集数
                    tv.setText(String.format(this.resources.getString(R.string.all_n_episodes),
                            String.valueOf(episodes)));
                    tv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public final void setPlayCount(final TextView playCount, final AlbumResult resultModule) {

        // Only a count of exactly 0 hides the view; any other value is formatted by CountUtil and
        // followed by the play-count suffix.
        final long count = resultModule.getPlayCount();
        if (0 == count) {
            playCount.setVisibility(View.GONE);
        } else {
            playCount.setVisibility(View.VISIBLE);
            playCount.setText(CountUtil.getOneDotString(this.context,
                    count) + this.resources.getString(R.string.playcount_str));
        }

    }

    public final void setActors(final TextView actor, final AlbumResult resultModule) {
        if (null == actor || null == resultModule) {
            return;
        }
        final String actorContent = resultModule.getActor();
        if (!StringUtils2.isEmpty(actorContent)) {
            // Each kept name gets a trailing space, so "A,B,C,D,E,F" becomes "A B C D E " and the
            // sixth name is dropped.
            final String[] actorArray = actorContent.split(",");
            final StringBuilder actorSb = new StringBuilder();
            // 最多显示前5个演员
            for (int i = 0; i < 5 && i < actorArray.length; i++) {
                actorSb.append(actorArray[i]).append(" ");
            }
            final String actorFormat = actorSb.toString();
            actor.setText(this.resources.getString(R.string.jiabing_format, actorFormat));
            actor.setVisibility(View.VISIBLE);
        } else {
            actor.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line from at most two directors and at most five actors, both split on commas.
     */
    public final void setDirectorAndActors(final TextView directorActor, final AlbumResult resultModule) {
        String directorStr = null;
        final String directorContent = resultModule.getDirector();
        final String actorContent = resultModule.getActor();
        if (null != directorContent) {
            final StringBuilder directorSb = new StringBuilder();
            final String[] directorArray = directorContent.split(",");
            for (int i = 0; i < 2 && i < directorArray.length; i++) {
                directorSb.append(directorArray[i]).append(" ");
            }
            // Five spaces separate the director names from the actor names in the formatted line.
            directorSb.append("     ");
            directorStr = directorSb.toString();
        }
        String actorStr = null;
        if (null != actorContent) {
            final String[] actorArray = actorContent.split(",");
            final StringBuilder actorSb = new StringBuilder();
            // 最多显示前5个演员
            for (int i = 0; i < 5 && i < actorArray.length; i++) {
                actorSb.append(actorArray[i]).append(" ");
            }
            actorStr = actorSb.toString();
        }
        // A string stays null only when its field is null, so a missing director or a missing
        // actor list hides the whole line.
        if (StringUtils2.isEmpty(directorStr) || StringUtils2.isEmpty(actorStr)) {
            directorActor.setVisibility(View.GONE);
        } else {
            directorActor.setText(this.resources.getString(R.string.director, directorStr, actorStr));
            directorActor.setVisibility(View.VISIBLE);
        }

    }

    public final void setHighlight(final TextView textView, final AlbumResult resultModule) {
        if (null == textView || null == resultModule) {
            return;
        }
        final List<VideoInfo> videoList = resultModule.getVideoList();
        // The list check comes before any access to the first item; a null first item returns
        // without changing visibility.
        if (null == videoList || videoList.size() <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            final VideoInfo video = videoList.get(0);
            if (null == textView || null == video) {
                return;
            }
            // The first video's sub name is preferred over its name; when neither is present the
            // view is hidden.
            if (!StringUtils2.isEmpty(video.getSubName())) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format(
                        this.resources.getString(R.string.highlight_new), video.getSubName()));
            }
            else if (!StringUtils2.isEmpty(video.getName())) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format(
                        this.resources.getString(R.string.highlight_new), video.getName()));
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    public final void setNewestEpisode(final TextView newstTextView, final AlbumResult resultModule) {
        if (null == newstTextView || null == resultModule) {
            return;
        }
        // The raw nowEpisodes string is shown as-is, unlike setEpisodeCount, which parses it; an
        // empty value makes the view INVISIBLE.
        if (!StringUtils2.isEmpty(resultModule.getNowEpisodes())) {
            newstTextView.setText(
                    this.resources.getString(R.string.newest_episode_new, resultModule.getNowEpisodes()));
            newstTextView.setVisibility(View.VISIBLE);
        } else {
            newstTextView.setVisibility(View.INVISIBLE);
        }
    }

}
