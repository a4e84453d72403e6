/*
 * Base for fragments that show a player's profile and videos over a transparent layout. Callers
 * must pass that layout through setTransLayout before onCreate, or the fragment removes itself at
 * once; setPlayerInfo supplies the data that subclasses read. A click on a view tagged with a
 * StarVideoInfoModel starts playback of that video. Resume and pause mark the analytics page start
 * and end under the class name.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.letv.core.activity.BaseFragment;
import com.letv.search.plugin.detail.model.PlayerProfileModel;
import com.letv.leso.common.detail.model.PlayerVideosModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.umeng.analytics.MobclickAgent;

public abstract class PlayerDetailsBaseFragment extends BaseFragment implements View.OnClickListener {
    protected View transLayout; // 透明布局

    protected PlayerProfileModel profile;
    protected PlayerVideosModel videos;

    public PlayerDetailsBaseFragment() {
        super();
    }

    public void setPlayerInfo(PlayerProfileModel profile, PlayerVideosModel videos) {
        this.profile = profile;
        this.videos = videos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasTransLayout()) {
            // The removal is committed as a new transaction, so it takes effect after onCreate
            // returns rather than stopping it.
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    protected boolean hasTransLayout() {
        return transLayout != null;
    }

    public void setTransLayout(View layout) {
        transLayout = layout;
    }

    public View getTransLayout() {
        return transLayout;
    }

    public abstract int getWidth(Context context);

    public abstract void findAndFocusView();

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // Views with any other tag, or no tag, are ignored.
        if (object instanceof StarVideoInfoModel) {
            StarVideoInfoModel video = (StarVideoInfoModel) object;
            VideoPlayModel playModel = new VideoPlayModel();
            // The source is fixed to "1", and the rest of the play model is copied field by field
            // from the tagged video.
            playModel.src = "1";
            playModel.playUrl = video.getUrl();
            playModel.setPushFlags(video.getPushFlag());
            playModel.setPayFlags(video.getPayPlatform());
            playModel.videoId = video.getVid();
            playModel.videoName = video.getName();
            playModel.categoryId = video.getCategory();
            playModel.mid = video.getMid();
            LesoCommonJumpUtils.jumpToPlaySingleVideo(playModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    };
}
