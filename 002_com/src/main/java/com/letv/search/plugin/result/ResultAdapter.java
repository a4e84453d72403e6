/*
 * Maps each BaseResult subtype in the search result grid to a numeric view type, creates the
 * matching holder and binds items to it. Before a list reaches the base class, setItems and
 * addPage may insert extra rows: a leading SpaceResult in child mode when the first item has no
 * compact detail, and one TitleResult before the first VideoResult. The titleAdded and spaceAdded
 * flags stop either row from being inserted twice. VideoSpanSizeLookup sizes cells from
 * getItemViewType, so the type codes here and the span rules there must change together.
 */
package com.letv.search.plugin.result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.RecommendTipBean;
import com.letv.search.plugin.http.model.search.SpaceResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.TitleResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.result.holder.AlbumHeaderHolder;
import com.letv.search.plugin.result.holder.AlbumResultHolder;
import com.letv.search.plugin.result.holder.BaseHolder;
import com.letv.search.plugin.result.holder.CartoonHolder;
import com.letv.search.plugin.result.holder.CategoryHolder;
import com.letv.search.plugin.result.holder.ChildAlbumHolder;
import com.letv.search.plugin.result.holder.ClipsHolder;
import com.letv.search.plugin.result.holder.ClipsHolder2;
import com.letv.search.plugin.result.holder.ClipsResultHolder;
import com.letv.search.plugin.result.holder.HeaderHolder;
import com.letv.search.plugin.result.holder.StarHeaderHolder;
import com.letv.search.plugin.result.holder.StarHolder;
import com.letv.search.plugin.result.holder.SubjectHolder;
import com.letv.search.plugin.result.holder.SubjectHolder2;
import com.letv.search.plugin.result.holder.SubjectHolder3;
import com.letv.search.plugin.result.holder.TipHolder;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;
import com.letv.search.plugin.ux.view.callback.IndexListener;

import java.util.List;

public final class ResultAdapter extends BaseResultAdapter
{
	private Logger2 log = new Logger2("NewVideoAdapter");
	/**
	 * Set once a clips title has been inserted, so addClipsTitle adds at most one until reset()
	 * clears it.
	 */
	private boolean titleAdded;
	/**
	 * Set once the child-mode spacer is inserted; this class never clears it, so later setItems
	 * calls add no second spacer.
	 */
	private boolean spaceAdded;

	public ResultAdapter(Context paramContext, IndexListener paramIndexListener, int paramInt)
	{
		super(paramContext, paramIndexListener, paramInt);
	}

	/**
	 * Inflates the layout without attaching it, because RecyclerView attaches holder views itself;
	 * the ScreenAdapter.getInstance() result is discarded.
	 */
	private View inflateView(ViewGroup paramViewGroup, int paramInt)
	{
		View localView = this.inflater.inflate(paramInt, paramViewGroup, false);
		ScreenAdapter.getInstance();
		return localView;
	}

	/**
	 * Inserts a TitleResult, with text from R.string.title_clips, directly before the first
	 * VideoResult, changing the caller's list. Example: [Album, Album, Video, Video] becomes
	 * [Album, Album, Title, Video, Video]. It does nothing for a null or empty list, for a list
	 * with no VideoResult, or once titleAdded is true.
	 */
	private void addClipsTitle(List paramList)
	{
		if ((this.titleAdded) || (paramList == null) || (paramList.size() <= 0))
			return;
		for (int i = 0; i < paramList.size(); i++)
			if ((BaseResult)paramList.get(i) instanceof VideoResult)
			{
				TitleResult localTitleResult = new TitleResult();
				localTitleResult.setTitle(ContextHolder.getContext().getString(R.string.title_clips));
				paramList.add(i, localTitleResult);
				this.titleAdded = true;
				// Returning at once is required: after the insert, index i+1 holds the same
				// VideoResult, so continuing the loop would insert titles without end.
				return;
			}
	}

	/**
	 * Builds the holder for a code from getItemViewType. For codes 1, 2, 4 and 33, one literal
	 * package name from PanoResourceProvider selects an alternate holder class; 5, 6 and 7 share
	 * the live layout and ClipsResultHolder; any unlisted code, including the 0 returned for
	 * unmatched items, yields null.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
	{
		RecyclerView.ViewHolder localViewHolder;
		View localView;
		switch (paramInt)
		{
		case 1:
			localView = inflateView(paramViewGroup, PanoResourceProvider.getAlbumItemLayout());
			switch (PanoResourceProvider.getPanoPackageName())
			{
			case "com.letv.lekids":
				localViewHolder = new ChildAlbumHolder(localView);
				break;
			default:
				localViewHolder = new AlbumResultHolder(localView);
				break;
			}
			break;
		case 2:
			localView = inflateView(paramViewGroup, PanoResourceProvider.getVideoClipsItemLayout());
			ScreenAdapter.getInstance();
			switch (PanoResourceProvider.getPanoPackageName())
			{
			case "com.letv.lekids":
				localViewHolder = new ClipsHolder(localView);
				break;
			default:
				localViewHolder = new ClipsHolder2(localView);
				break;
			}
			break;
		case 3:
			localView = this.inflater.inflate(R.layout.search_result_album_item, paramViewGroup, false);
			ScreenAdapter.getInstance();
			localViewHolder = new StarHolder(localView);
			break;
		case 4:
			localView = inflateView(paramViewGroup, PanoResourceProvider.getAlbumItemLayout());
			switch (PanoResourceProvider.getPanoPackageName())
			{
			case "com.letv.lekids":
				localViewHolder = new SubjectHolder3(localView);
				break;
			default:
				localViewHolder = new SubjectHolder(localView);
				break;
			}
			break;
		case 5:
		case 6:
		case 7:
			localView = this.inflater.inflate(R.layout.search_result_live_item, paramViewGroup, false);
			ScreenAdapter.getInstance();
			localViewHolder = new ClipsResultHolder(localView);
			break;
		case 8:
			localView = this.inflater.inflate(R.layout.search_result_cartoon_item, paramViewGroup, false);
			ScreenAdapter.getInstance();
			localViewHolder = new CartoonHolder(localView);
			break;
		case 9:
			localView = this.inflater.inflate(PanoResourceProvider.getSelectionItemLayout(), paramViewGroup, false);
			localViewHolder = new CategoryHolder(localView);
			break;
		case 31:
			localView = this.inflater.inflate(R.layout.search_result_star_header_item, paramViewGroup, false);
			localViewHolder = new StarHeaderHolder(localView);
			break;
		case 32:
			localView = this.inflater.inflate(R.layout.search_result_subject_header, paramViewGroup, false);
			localViewHolder = new SubjectHolder2(localView);
			break;
		case 33:
			localView = this.inflater.inflate(PanoResourceProvider.getHeaderItemLayout(), paramViewGroup, false);
			switch (PanoResourceProvider.getPanoPackageName())
			{
			case "com.letv.lekids":
				localViewHolder = new AlbumHeaderHolder(localView);
				break;
			default:
				localViewHolder = new HeaderHolder(localView);
				break;
			}
			break;
		case 100:
			localView = this.inflater.inflate(PanoResourceProvider.getTitleItemLayout(), paramViewGroup, false);
			ScreenAdapter.getInstance();
			localViewHolder = new TitleHolder(this, localView);
			break;
		case 101:
			localView = this.inflater.inflate(PanoResourceProvider.getSpaceItemLayout(), paramViewGroup, false);
			ScreenAdapter.getInstance();
			localViewHolder = new SpaceHolder(this, localView);
			break;
		case 1000:
			localView = this.inflater.inflate(R.layout.search_result_tip_item, paramViewGroup, false);
			// A background color of 0 is fully transparent, so the tip row shows whatever lies
			// behind the list.
			localView.setBackgroundColor(0);
			localViewHolder = new TipHolder(localView);
			break;
		default:
			localViewHolder = null;
			break;
		}
		return localViewHolder;
	}

	/**
	 * In child mode, a spacer is prepended when the first item is null or has no compact detail,
	 * so a list led by a header item gets none. Example in child mode: [Album without detail,
	 * Video] becomes [Space, Album, Title, Video] before the base class receives it.
	 */
	@Override
	public final void setItems(List paramList)
	{
		if ((PanoResourceProvider.isChildMode()) && (!this.spaceAdded) && (paramList != null) && (paramList.size() > 0))
		{
			BaseResult localBaseResult = (BaseResult)paramList.get(0);
			if ((localBaseResult == null) || (localBaseResult.getCompactDetail() == null))
			{
				paramList.add(0, new SpaceResult());
				this.spaceAdded = true;
			}
		}
		addClipsTitle(paramList);
		super.setItems(paramList);
	}

	/**
	 * Returns 0 when items is null or the position is past the end. Order matters: any item with a
	 * compact detail is a header (31 for a star, 32 for a subject, 33 otherwise) whatever its
	 * class. After that come spacer 101, tip 1000, clip 2, title 100 and category 9. Once
	 * isHaveCategory is true, every remaining item gets 8, so albums, stars, subjects and live
	 * items never reach their own codes. Example: an AlbumResult without detail gives 8 with
	 * categories and 1 without.
	 */
	@Override
	public final int getItemViewType(int paramInt)
	{
		if ((this.items != null) && (paramInt < this.items.size()))
		{
			BaseResult localBaseResult = (BaseResult)this.items.get(paramInt);
			if ((localBaseResult != null) && (localBaseResult.getCompactDetail() != null))
			{
				if ((localBaseResult instanceof StarResult))
					return 31;
				if ((localBaseResult instanceof SubjectResult))
					return 32;
				return 33;
			}
			if ((localBaseResult instanceof SpaceResult))
				return 101;
			if ((localBaseResult instanceof RecommendTipBean))
				return 1000;
			if ((localBaseResult instanceof VideoResult))
				return 2;
			if ((localBaseResult instanceof TitleResult))
				return 100;
			if ((localBaseResult instanceof CartoonFilter))
				return 9;
			if (VideoResultPanel.isHaveCategory)
				return 8;
			if ((localBaseResult instanceof AlbumResult))
				return 1;
			if ((localBaseResult instanceof StarResult))
				return 3;
			if ((localBaseResult instanceof SubjectResult))
				return 4;
			if ((localBaseResult instanceof LiveSportResult))
				return 5;
			if ((localBaseResult instanceof LiveMusicResult))
				return 6;
			if ((localBaseResult instanceof LiveCarouselResult))
				return 7;
		}
		return 0;
	}

	/**
	 * The title is added to the new page only if no earlier page already received one.
	 */
	@Override
	public final void addPage(List paramList)
	{
		addClipsTitle(paramList);
		super.addPage(paramList);
	}

	/**
	 * Tags each row view with its position under R.id.position, then binds by holder kind. Tip and
	 * category holders take the raw item, TitleHolder takes a BaseResult, and SpaceHolder binds
	 * nothing. Every other holder is cast to BaseHolder and receives the listener, the item with
	 * its position, and the keyword as its tab name. Every path ends in the base onBindViewHolder.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
	{
		// Rows 0 and 1 get nextFocusUpId -1, View.NO_ID, so they carry no explicit up-focus
		// target.
		if (paramInt < 2)
			paramViewHolder.itemView.setNextFocusUpId(-1);
		paramViewHolder.itemView.setTag(R.id.position, Integer.valueOf(paramInt));
		if ((paramViewHolder instanceof TipHolder))
		{
			((TipHolder)paramViewHolder).bindRecommendTips(this.items.get(paramInt));
			super.onBindViewHolder(paramViewHolder, paramInt);
		}
		else if ((paramViewHolder instanceof CategoryHolder))
		{
			((CategoryHolder)paramViewHolder).bind(this.items.get(paramInt));
			super.onBindViewHolder(paramViewHolder, paramInt);
		}
		else
		{
			if ((paramViewHolder instanceof TitleHolder))
				((TitleHolder)paramViewHolder).bind((BaseResult)this.items.get(paramInt));
			else if (!(paramViewHolder instanceof SpaceHolder))
			{
				((BaseHolder)paramViewHolder).setListener(this.actionListener);
				((BaseHolder)paramViewHolder).bind((BaseResult)this.items.get(paramInt), paramInt);
				((BaseHolder)paramViewHolder).setTabName(this.keyword);
			}
			super.onBindViewHolder(paramViewHolder, paramInt);
		}
	}

	/**
	 * Clears titleAdded so the next list can receive a clips title again; spaceAdded stays set.
	 */
	@Override
	public final void reset()
	{
		super.reset();
		this.titleAdded = false;
	}
}
