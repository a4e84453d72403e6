package com.letv.tv.detail.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.constants.Category;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.DetailModel;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.model.VerticalDetailRecommendResult;
import com.letv.core.module.DetailModelHelper;
import com.letv.core.utils.FocusViewUtil;
import com.letv.tv.R;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.fragment.DetailPlayBriefFragment;
import com.letv.tv.detail.verticaldetail.DetailVerticalRecyclerView;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.view.DataErrorView;

/**
 * The state and the steps that the album detail pages (high and low memory) share: the album
 * being shown, its rows, and the video the selection rows mark as playing.
 */
public abstract class DetailCompatActivity extends BaseAppCompatActivity {

    /**
     * The video last played or picked in a selection row.
     */
    public String mDetailHistoryVideoId;
    /**
     * An episode picked in the "more" list, to be marked when the rows bind; -1 for none.
     */
    public int mSelectedIndexMoreFragment = -1;
    public boolean isGotoMore;

    protected String mAlbumId;
    protected String mChannelId;
    protected String mVideoId;
    protected String mSrcType;
    protected Category mAlbumType;
    protected DetailModel mDetailModel;
    protected VerticalDetailRecommendResult mVerticalDetailRecommendResult;
    protected CommonListResponse<TemplateContentResult> homeInfo;
    protected boolean theVideoAuthenticated;
    protected boolean is4kFilm;

    protected ConstraintLayout mRootTreeView;
    protected DetailVerticalRecyclerView mRecyclerView;
    protected DataErrorView mErrorView;
    protected ArrayListDataAdapter dataAdapter;
    protected RowTemplateRVAdapter mRowRVAdapter;
    protected DetailPlayBriefFragment mDetailPlayBriefFragment;
    protected View lastToFullWindowFocusView;

    public abstract DetailModel getDetailModel();

    /** The rows frame their focus in their own layer, under the player that plays over them. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must hold a ViewGroup with id detail_rows; another view type there makes this
        // cast throw.
        FocusViewUtil.bindFocusView(this, (ViewGroup) findViewById(R.id.detail_rows));
    }

    /**
     * Resumes the small-window player, e.g. when the brief dialog closes.
     */
    public abstract void startPlayer();

    /**
     * Leaving through the player also goes through here, so an override of this covers both ways
     * out.
     */
    protected void exitDetailPage() {
        finish();
    }

    protected void exitPlayerActivity() {
        exitDetailPage();
    }

    /**
     * Tells the selection rows which episode of the positive series now plays.
     */
    protected void notifySeriesUpdateByVideoId(String videoId) {
        // Before the album's model has loaded there are no episodes to match, so nothing is sent.
        if (mDetailModel == null) {
            return;
        }
        int index = DetailModelHelper.getIndexOfCurrentPlayingVideo(videoId, mDetailModel.getPositiveSeries());
        // A negative index means the video is not among the positive series; the selection rows
        // then keep the mark they had.
        if (index >= 0) {
            DetailDataProvider.get().getDetailEventDispatch().notifySeriesUpdate(index);
        }
    }
}
