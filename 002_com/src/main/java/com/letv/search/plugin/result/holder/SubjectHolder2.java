/*
 * Card holder for topic results. It adds a count of included titles and fills the inherited detail
 * views with member names. bind first runs the base bind; then, for a SubjectResult, it sums the
 * album and video counts into topicQuantity and lists names from the album list, or from the video
 * list when there are no albums. A click opens the result's jump target through JumpLauncher with
 * an isFromSearchResult flag and then reports it.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.http.model.search.AlbumInfo;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoInfo;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.TagLabelStyler;

import java.util.List;

public final class SubjectHolder2 extends BaseAlbumHolder implements FocusAware {
    private TextView topicQuantity;

	private Logger2 subjectLogger = new Logger2("SubjectHolder");

    public SubjectHolder2(View itemView) {
        super(itemView);
    }

    @Override
    protected final void onItemFocusChanged(View view, boolean hasFocus) {
        super.onItemFocusChanged(view, hasFocus);
    }
    
	/**
	 * Does nothing when no result has been bound; the jump uses the item view's context.
	 */
	@Override
	protected final void onItemClick() {
			if (result != null) {
				String jump = result.getJump();
				subjectLogger.info("jump = "+jump+"   name = "+result.getName());
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromSearchResult", true);
				JumpLauncher.jumpWithTencentCheck(itemView.getContext(), jump,
						result.getName(), bundle);
				reportClick();

			}
	}

    @Override
    public final void bind(BaseResult result,int position) {
        super.bind(result,position);
        // Null and non-topic results return here, before topicQuantity's visibility is touched.
        if (result == null || !(result instanceof SubjectResult)) {
            return;
        }

        topicQuantity.setVisibility(View.GONE);
        SubjectResult subjectResult = (SubjectResult) result;
        // Counts albums plus videos. Example: 3 albums and 2 videos give 5, shown through the
        // special_topic_new string, while a count of 0 hides the label.
        int count = 0;
        if (subjectResult != null && subjectResult.getAlbumList() != null
                && subjectResult.getAlbumList().size() > 0) {
            count = subjectResult.getAlbumList().size();
        }
        if (subjectResult != null && subjectResult.getVideoList() != null
                && subjectResult.getVideoList().size() > 0) {
            count += subjectResult.getVideoList().size();
        }
        if (count > 0) {
            topicQuantity.setText(resources.getString(R.string.special_topic_new, count));
            topicQuantity.setVisibility(View.VISIBLE);
        } else {
            topicQuantity.setVisibility(View.GONE);
        }
        // Names fill detailViews in order, skip null entries and empty names, and stop once every
        // detail view has one. Example: with two detail views and the albums A, "", B and C, the
        // views show A and B.
        if (subjectResult != null && subjectResult.getAlbumList() != null
                && subjectResult.getAlbumList().size() > 0) {
            List<AlbumInfo> albumInfos = subjectResult.getAlbumList();
            // count is reused here as the index of the next detail view to fill.
            count=0;
            for (int i=0;i<albumInfos.size();i++) {
            	if(count>detailViews.size()-1){
            		break;
            	}
                final AlbumInfo albumInfo = albumInfos.get(i);
                if (albumInfo != null && !StringUtils2.isEmpty(albumInfo.getName())) {
                    detailViews.get(count).setText(albumInfo.getName());
                    count++;
                    
                }
            }

        } else if (subjectResult != null && subjectResult.getVideoList() != null
                && subjectResult.getVideoList().size() > 0) {
            List<VideoInfo> videoInfos = subjectResult.getVideoList();
            count=0;
            for (int i = 0; i < videoInfos.size(); i++) {
            	if(count>detailViews.size()-1){
            		break;
            	}
                final VideoInfo videoInfo = videoInfos.get(i);
                if (videoInfo != null && !StringUtils2.isEmpty(videoInfo.getName())) {
                    detailViews.get(count).setText(videoInfo.getName());
                    count++;
                }
            }
        }
        // The tag style comes from the same result and is applied after the text fields.
        TagLabelStyler.applyTagStyle(cornerLabel, result, resources);
    }

    @Override
    public final boolean isFocused() {
        return g != null && itemView.isFocused();
    }

    /**
     * Card size for topic posters, read before initViews sizes the poster.
     */
    @Override
    protected final void loadDimens() {
        cardWidth = (int)resources.getDimension(R.dimen.dp_167);
        cardHeight = (int)resources.getDimension(R.dimen.dp_226);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        topicQuantity = (TextView) itemView.findViewById(R.id.topic_quantity);
    }

    /**
     * Clears the count text along with the base title on each rebind.
     */
    @Override
    protected final void resetViews() {
        super.resetViews();
        topicQuantity.setText(null);
    }

}
