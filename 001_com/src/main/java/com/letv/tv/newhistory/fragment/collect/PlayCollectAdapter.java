/*
 * Adapter for the collection list that turns PlayHistoryBaseItemInfo rows into three kinds of
 * view. Item type 2 is a header showing a name and a count, 3 is a collected video with title,
 * episode status and poster, and 4 is a collected special with only a poster. onCreateViewHolder
 * picks the layout by view type, while onBindViewHolder casts the holder and the payload by item
 * type, so the two must agree for each position. Focus changes restyle the video card and show or
 * hide the focus frame and the corner badge.
 */
package com.letv.tv.newhistory.fragment.collect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.constants.Category;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.model.CollectInfo;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.SubjectCollectItem;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;
import com.letv.tv.newhistory.data.PlayLabelInfo;
import com.letv.tv.newhistory.view.PlayHistoryBaseAdapter;

public class PlayCollectAdapter extends PlayHistoryBaseAdapter<PlayHistoryBaseItemInfo> {

	private final Context mContext;
	/**
	 * Static, so each new adapter overwrites this width for all instances. It caps collectTo while
	 * a corner badge is shown.
	 */
	private static int collectToMaxWidth;
	/**
	 * Cap restored on unfocus, large enough that the status text is in practice not limited.
	 */
	private static final int COLLECTTODEFMAXWIDTH = 10000;
	
	public PlayCollectAdapter(Context context) {
		super(context);
		mContext = context;
		collectToMaxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_94dp);
	}

	/**
	 * View types 2, 3 and 4 get this adapter's layouts; any other type falls back to the base
	 * adapter's holder.
	 */
	@Override
	public PlayHistoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PlayHistoryBaseViewHolder baseViewHolder = null;
		View view = null;
		switch(viewType) {
			case 2:
				view = layoutInflater.inflate(R.layout.item_history_header, parent, false);
				baseViewHolder = new HistoryLabelHolder(view);
				break;
			case 3:
				view = layoutInflater.inflate(R.layout.item_collect_video_fragment, parent, false);
				baseViewHolder = new CollectVideoHolder(view);
				break;
			case 4:
				view = layoutInflater.inflate(R.layout.item_collect_special_fragment, parent, false);
				baseViewHolder = new CollectSpecialHolder(view);
				break;
		}
		if(baseViewHolder == null) {
			baseViewHolder = super.onCreateViewHolder(parent, viewType);
		}
		return baseViewHolder;
	}

	@Override
	public void onBindViewHolder(PlayHistoryBaseViewHolder holder, int position) {
		// Base binding runs first, then the item type decides the casts. A type-3 row must carry a
		// CollectInfo and a type-4 row a SubjectCollectItem, or a ClassCastException is thrown.
		super.onBindViewHolder(holder, position);
		PlayHistoryBaseItemInfo itemInfo = getItem(position);
		if(itemInfo != null) {
			int itemType = itemInfo.getItemType();
			switch(itemType) {
				case 2:
					HistoryLabelHolder labelHolder = (HistoryLabelHolder) holder;
					PlayLabelInfo labelInfo = (PlayLabelInfo) itemInfo;
					// The name is joined in before the count is formatted, e.g. name Earlier with
					// count 3 shows Earlier(3).
					labelHolder.setName(String.format(labelInfo.getLabelName() + "(%s)", labelInfo.getItemCount()));
					break;
				case 3:
					CollectVideoHolder videoHolder = (CollectVideoHolder) holder;
					CollectInfo videoInfo = (CollectInfo) itemInfo.getData();
					setVideoItemData(videoHolder, videoInfo);
					break;
				case 4:
					CollectSpecialHolder specialHolder = (CollectSpecialHolder) holder;
					SubjectCollectItem playModel = (SubjectCollectItem) itemInfo.getData();
					setSpecialItemData(specialHolder, playModel);
					break;
			}
		}
	}

	@Override
	protected void onItemFocused(View itemView, int position) {
		// The holder is read from the item view's tag; a view without that tag is left unchanged.
		Object object = itemView.getTag(R.id.history_item_holder);
		if(object != null) {
			if(object instanceof CollectVideoHolder) {
				CollectVideoHolder videoHolder = (CollectVideoHolder) object;
				videoHolder.title.setSelected(true);
				videoHolder.title.setGravityOnFocusChange(true);
				videoHolder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				// -1 repeats the marquee without limit while the title stays focused.
				videoHolder.title.setMarqueeRepeatLimit(-1);
				videoHolder.title.setTextColor(mContext.getResources().getColor(R.color.play_history_item_vip_text_color));
				videoHolder.focus_background.setVisibility(View.VISIBLE);
				PlayHistoryBaseItemInfo itemInfo = getItem(position);
				// VIP and TVOD items show their corner badge and narrow collectTo to
				// collectToMaxWidth. Any other type hides the badge and leaves the width as it
				// was.
				String type = getChargeIconType(itemInfo);
				if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(type)) {
					videoHolder.collectTo.setMaxWidth(collectToMaxWidth);
					videoHolder.vipSign.setBackgroundResource(R.drawable.letv_member_corner);
					videoHolder.vipSign.setVisibility(View.VISIBLE);
				} else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(type)) {
					videoHolder.collectTo.setMaxWidth(collectToMaxWidth);
					videoHolder.vipSign.setBackgroundResource(R.drawable.letv_tvod_corner);
					videoHolder.vipSign.setVisibility(View.VISIBLE);
				} else {
					videoHolder.vipSign.setVisibility(View.GONE);
				}
			} else if(object instanceof CollectSpecialHolder) {
				CollectSpecialHolder specialHolder = (CollectSpecialHolder) object;
				specialHolder.focus_background.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onItemUnfocused(View itemView, int position) {
		// Undoes the focused styling: ellipsis at the end, dimmer white text and the default width
		// cap. The badge and focus frame are hidden for every video card.
		Object object = itemView.getTag(R.id.history_item_holder);
		if(object != null) {
			if(object instanceof CollectVideoHolder) {
				CollectVideoHolder videoHolder = (CollectVideoHolder) object;
				videoHolder.title.setSelected(false);
				videoHolder.title.setGravityOnFocusChange(false);
				videoHolder.title.setEllipsize(TextUtils.TruncateAt.END);
				videoHolder.title.setTextColor(mContext.getResources().getColor(R.color.white_80));
				videoHolder.collectTo.setMaxWidth(COLLECTTODEFMAXWIDTH);
				videoHolder.vipSign.setVisibility(View.GONE);
				videoHolder.focus_background.setVisibility(View.GONE);
			} else if(object instanceof CollectSpecialHolder) {
				CollectSpecialHolder specialHolder = (CollectSpecialHolder) object;
				specialHolder.focus_background.setVisibility(View.GONE);
			}
		}
	}
	private void setSpecialItemData(CollectSpecialHolder holder, SubjectCollectItem playModel) {
		holder.setPlayBill(playModel.getPic());
	}

	private void setVideoItemData(CollectVideoHolder holder, CollectInfo vmod) {
		holder.setTitle(vmod.getTitle());
		// Passes category id, status text and episode count; setCollectTo decides whether any
		// status is visible.
		holder.setCollectTo(vmod.getCid(), vmod.getVideoStatus(),vmod.getEpisodes());
		holder.setPlayBill(vmod.getImg_300x400());
	}

	/**
	 * Holder for a collected special: only the poster and the focus frame.
	 */
	static class CollectSpecialHolder extends PlayHistoryBaseViewHolder {
		private final LeFrescoImageView playBill;
		private final ImageView focus_background;

		public CollectSpecialHolder(View itemView) {
			super(itemView);
			playBill = (LeFrescoImageView) itemView.findViewById(R.id.playBill);
			focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
		}

		public void setPlayBill(String playBill) {
			FrescoUtils.resetImageURI(playBill, this.playBill);
		}
	}

	/**
	 * Holder for a collected video card; the focus callbacks above reach these fields directly.
	 */
	static class CollectVideoHolder extends PlayHistoryBaseViewHolder {
		private final ScaleTextView title;
		private final TextView collectTo;
		private final ImageView vipSign;
		private final LeFrescoImageView playBill;
		private final ImageView focus_background;


		public CollectVideoHolder(View itemView) {
			super(itemView);
			title = (ScaleTextView) itemView.findViewById(R.id.title);
			collectTo = (TextView) itemView.findViewById(R.id.collectTo);
			vipSign = (ImageView) itemView.findViewById(R.id.vipSign);
			playBill = (LeFrescoImageView) itemView.findViewById(R.id.playBill);
			focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
		}

		public void setTitle(String videoTitle) {
			title.setText(videoTitle);
		}

		/**
		 * Shows the status only when the category is one of the twelve listed, the episode count
		 * is above 1 and the status is non-empty. For example, a TV series with 30 episodes and a
		 * status text shows it, while a movie with 1 episode hides it. Every other case hides and
		 * clears the text, so a recycled view never keeps an old status.
		 */
		public void setCollectTo(String cid,String status, int episode) {
		    Category category = Category.getCategoryById(cid);
		    if (category.equals(Category.MOVIE) || category.equals(Category.TV_SERIES) || category.equals(Category.ENTERTAINMENT) || category.equals(Category.SPORTS)
		            || category.equals(Category.CARTOON) || category.equals(Category.ORIGINATE) || category.equals(Category.VARIETY_SHOW) || category.equals(Category.DOCUMENTARY)
		            || category.equals(Category.FINANCE_ECONOMICS)|| category.equals(Category.LOVE_CHILD) || category.equals(Category.CONSULT) || category.equals(Category.EDU)) {
		    if (episode > 1 && !StringUtils.isStringEmpty(status)) {
		      collectTo.setVisibility(View.VISIBLE);
		            collectTo.setText(status);
		      } else {
		          collectTo.setVisibility(View.GONE);
                collectTo.setText("");
		      }
      } else {
            collectTo.setVisibility(View.GONE);
          collectTo.setText("");
        }
		}

		public void setPlayBill(String playBill) {
			FrescoUtils.resetImageURI(playBill, this.playBill);
		}
	}

}
