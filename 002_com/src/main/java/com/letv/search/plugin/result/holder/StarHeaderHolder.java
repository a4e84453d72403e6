/*
 * Binds a StarResult shown as a header card. It fills a professions line from the map's values and
 * an area line that SearchHighlighter.markResult marks and that is rendered as HTML. It also shows
 * up to two productions on detailView1 and a brief taken from the compact detail. On click it
 * launches the result's jump string with an isFromSearchResult flag, then reports the click.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.SearchHighlighter;

import java.util.Iterator;
import java.util.Map;

public final class StarHeaderHolder extends BaseAlbumHolder
	implements FocusAware
{
	private Logger2 log4 = new Logger2("StarHolder");
	private TextView professionalView;
	private TextView briefView;
	private TextView areaView;
	private TextView extraView;

	public StarHeaderHolder(View paramView)
	{
		super(paramView);
	}

	/**
	 * Joins the first two productions, each followed by a space, into
	 * star_production_title_publish on detailView1; a single production is used alone. Example:
	 * ["A", "B", "C"] gives "A B ". A null result or a missing or empty array leaves detailView1
	 * unchanged.
	 */
	private void bindProductions(StarResult paramStarResult)
	{
		int i = 2;
		if ((paramStarResult != null) && (paramStarResult.getProductions() != null) && (paramStarResult.getProductions().length > 0))
		{
			String[] arrayOfString = paramStarResult.getProductions();
			StringBuffer localStringBuffer = new StringBuffer();
			if (arrayOfString.length > 0)
			{
				// show at most two productions
				if (arrayOfString.length < 2)
					i = arrayOfString.length;
				for (int j = 0; j < i; j++)
					localStringBuffer.append(arrayOfString[j] + " ");
				this.detailView1.setText(this.resources.getString(R.string.star_production_title_publish, new Object[] { localStringBuffer.toString() }));
				this.detailView1.setVisibility(0);
			}
			else
			{
				this.detailView1.setVisibility(4);
			}
		}
	}

	@Override
	public final void bind(BaseResult paramBaseResult, int paramInt)
	{
		super.bind(paramBaseResult, paramInt);
		if ((paramBaseResult != null) && ((paramBaseResult instanceof StarResult)))
		{
			StarResult localStarResult1 = (StarResult)paramBaseResult;
			// Profession values are joined in the map's iteration order, each followed by a space;
			// an absent or empty map leaves professionalView unchanged.
			if ((localStarResult1 != null) && (localStarResult1.getProfessional() != null) && (localStarResult1.getProfessional().size() > 0))
			{
				Map localMap = localStarResult1.getProfessional();
				StringBuffer localStringBuffer = new StringBuffer();
				Iterator localIterator = localMap.entrySet().iterator();
				while (localIterator.hasNext())
				{
					Map.Entry localEntry = (Map.Entry)localIterator.next();
					localStringBuffer.append((String)localEntry.getValue() + " ");
				}
				this.professionalView.setVisibility(0);
				this.professionalView.setText(this.resources.getString(R.string.star_profile_professional, new Object[] { localStringBuffer.toString() }));
			}
			StarResult localStarResult2 = (StarResult)paramBaseResult;
			if ((localStarResult2 != null) && (localStarResult2.getAreaName() != null))
			{
				String str = this.resources.getString(R.string.star_profile_area, new Object[] { localStarResult2.getAreaName() });
				this.areaView.setVisibility(0);
				// Html.fromHtml renders the highlighter's markup instead of showing it as literal
				// text.
				this.areaView.setText(Html.fromHtml(SearchHighlighter.markResult(str)));
			}
			bindProductions((StarResult)paramBaseResult);
			StarResult localStarResult3 = (StarResult)paramBaseResult;
			// findViewById returns null when the layout has no header_bref, and the brief is
			// skipped in that case.
			if ((this.briefView != null) && (localStarResult3 != null))
			{
				this.briefView.setVisibility(0);
				String shortDesp = localStarResult3.getCompactDetail().getShortDesp();
				if (shortDesp != null)
					shortDesp = shortDesp.replaceAll("\n", " ");
				this.briefView.setText(this.resources.getString(R.string.header_hbref, new Object[] { shortDesp }));
			}
		}
	}

	@Override
	public final boolean hasFocus()
	{
		return (this.itemView != null) && (this.itemView.isFocused());
	}

	@Override
	protected final void loadDimens()
	{
		this.cardWidth = ((int)this.resources.getDimension(R.dimen.dp_167));
		this.cardHeight = ((int)this.resources.getDimension(R.dimen.dp_226));
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		this.professionalView = ((TextView)this.itemView.findViewById(R.id.professional));
		this.briefView = ((TextView)this.itemView.findViewById(R.id.header_bref));
		this.areaView = ((TextView)this.itemView.findViewById(R.id.header_place));
		// detail_3 is shown and takes detailView1's place, so detailViews becomes [detailView2,
		// extraView] and detailView1 is kept for the productions line.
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

	/**
	 * Does nothing when no result is bound; otherwise it logs, launches, and reports the click
	 * only after the launch call returns.
	 */
	@Override
	protected final void onItemClick()
	{
		if (this.result != null)
		{
			String str = this.result.getJump();
			this.log4.info("jump = " + str + "   name = " + this.result.getName());
			Bundle localBundle = new Bundle();
			localBundle.putBoolean("isFromSearchResult", true);
			JumpLauncher.jumpWithTencentCheck(this.itemView.getContext(), str, this.result.getName(), localBundle);
			reportClick();
		}
	}
}
