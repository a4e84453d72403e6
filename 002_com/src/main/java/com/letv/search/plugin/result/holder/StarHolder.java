/*
 * Binds a StarResult as an album-sized card. detailView1 shows a fixed productions heading in
 * star_text_color, and production names fill the other detail views in order. A click launches the
 * result's jump with an isFromSearchResult flag, then reports the click.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.jump2.JumpLauncher;

public final class StarHolder extends BaseAlbumHolder
{
	private Logger2 log2 = new Logger2("StarHolder");
	private TextView extraView;

	public StarHolder(View paramView)
	{
		super(paramView);
	}

	@Override
	public final void bind(BaseResult paramBaseResult, int paramInt)
	{
		super.bind(paramBaseResult, paramInt);
		if ((paramBaseResult != null) && ((paramBaseResult instanceof StarResult)))
		{
			StarResult localStarResult = (StarResult)paramBaseResult;
			if ((localStarResult != null) && (localStarResult.getProductions() != null) && (localStarResult.getProductions().length > 0))
			{
				String[] arrayOfString = localStarResult.getProductions();
				if (arrayOfString.length > 0)
				{
					this.detailView1.setText(this.resources.getString(R.string.star_production_title));
					this.detailView1.setTextColor(this.resources.getColor(R.color.star_text_color));
					this.detailView1.setVisibility(0);
					int i = 0;
					// Copies non-empty names in order, and an empty entry does not use a slot. The
					// loop stops when either the array or the views run out. Example: ["", "A",
					// "B", "C"] puts A in detailView2 and B in extraView, and C is dropped.
					for (int j = 0; (j < arrayOfString.length) && (i < this.detailViews.size()); j++)
					{
						if (!StringUtils2.isEmpty(arrayOfString[j]))
						{
							((TextView)this.detailViews.get(i)).setText(arrayOfString[j]);
							i++;
						}
					}
				}
				else
					this.detailView1.setVisibility(4);
			}
		}
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		// detail_3 is made visible and replaces detailView1 in detailViews, giving [detailView2,
		// extraView], so no production name overwrites the heading.
		this.extraView = ((TextView)this.itemView.findViewById(R.id.detail_3));
		this.extraView.setVisibility(0);
		this.detailViews.remove(this.detailView1);
		this.detailViews.add(this.extraView);
	}

	@Override
	protected final void initResources()
	{
		super.initResources();
	}

	@Override
	protected final void onItemClick()
	{
		if (this.result != null)
		{
			String str = this.result.getJump();
			this.log2.info("jump = " + str + "   name = " + this.result.getName());
			Bundle localBundle = new Bundle();
			localBundle.putBoolean("isFromSearchResult", true);
			JumpLauncher.jumpWithTencentCheck(this.itemView.getContext(), str, this.result.getName(), localBundle);
			reportClick();
		}
	}
}
