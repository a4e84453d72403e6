/*
 * Binds a SubjectResult into an album card. Detail views list the subject's album names, or its
 * video names when there are no albums. The corner label is hidden under search type 9 and styled
 * by TagLabelStyler otherwise. A focused title scrolls as a marquee, and an unfocused one ends
 * with an ellipsis. A click launches the jump with isFromSearchResult, then reports the click.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumInfo;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoInfo;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.util2.TagLabelStyler;

import java.util.List;

public final class SubjectHolder extends BaseAlbumHolder
{
	private Logger2 log3 = new Logger2("SubjectHolder");
	private TextView topicQuantity;

	public SubjectHolder(View paramView)
	{
		super(paramView);
	}

	@Override
	protected final void onItemFocusChanged(View paramView, boolean paramBoolean)
	{
		super.onItemFocusChanged(paramView, paramBoolean);
		// A TextView scrolls marquee text only while it is selected or focused, so selection is
		// toggled together with the ellipsize mode.
		this.title.setSelected(paramBoolean);
		if (paramBoolean)
			this.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		else
			this.title.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public final void bind(BaseResult paramBaseResult, int paramInt)
	{
		super.bind(paramBaseResult, paramInt);
		if ((paramBaseResult != null) && ((paramBaseResult instanceof SubjectResult)))
		{
			// topicQuantity is hidden on every subject bind, and nothing in this class makes it
			// visible again.
			this.topicQuantity.setVisibility(8);
			SubjectResult localSubjectResult = (SubjectResult)paramBaseResult;
			if ((localSubjectResult != null) && (localSubjectResult.getAlbumList() != null) && (localSubjectResult.getAlbumList().size() > 0))
			{
				List localList2 = localSubjectResult.getAlbumList();
				int i = 0;
				// Fills detailViews in order with non-empty album names; i <= size - 1 is the same
				// bound as i < size. Example: with two detail views and albums [null, "X", "",
				// "Y", "Z"], the views get X and Y.
				for (int j = 0; (j < localList2.size()) && (i <= -1 + this.detailViews.size()); j++)
				{
					AlbumInfo localAlbumInfo = (AlbumInfo)localList2.get(j);
					if ((localAlbumInfo != null) && (!StringUtils2.isEmpty(localAlbumInfo.getName())))
					{
						((TextView)this.detailViews.get(i)).setText(localAlbumInfo.getName());
						i++;
					}
				}
			}
			else if ((localSubjectResult != null) && (localSubjectResult.getVideoList() != null) && (localSubjectResult.getVideoList().size() > 0))
			{
				List localList1 = localSubjectResult.getVideoList();
				int k = 0;
				for (int m = 0; (m < localList1.size()) && (k <= -1 + this.detailViews.size()); m++)
				{
					VideoInfo localVideoInfo = (VideoInfo)localList1.get(m);
					if ((localVideoInfo != null) && (!StringUtils2.isEmpty(localVideoInfo.getName())))
					{
						((TextView)this.detailViews.get(k)).setText(localVideoInfo.getName());
						k++;
					}
				}
			}
			if (SearchConfig.isSearchType9())
				this.cornerLabel.setVisibility(8);
			else
				TagLabelStyler.applyTagStyle(this.cornerLabel, paramBaseResult, this.resources);
		}
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		this.topicQuantity = ((TextView)this.itemView.findViewById(R.id.topic_quantity));
	}

	@Override
	protected final void resetViews()
	{
		super.resetViews();
		this.topicQuantity.setText(null);
	}

	@Override
	protected final void onItemClick()
	{
		if (this.result != null)
		{
			String str = this.result.getJump();
			this.log3.info("jump = " + str + "   name = " + this.result.getName());
			Bundle localBundle = new Bundle();
			localBundle.putBoolean("isFromSearchResult", true);
			JumpLauncher.jumpWithTencentCheck(this.itemView.getContext(), str, this.result.getName(), localBundle);
			reportClick();
		}
	}
}
