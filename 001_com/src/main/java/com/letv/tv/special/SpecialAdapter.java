/*
 * Binds a topic's package list to a RecyclerView, one row per package, with each row's view type
 * parsed from the package's type string. dealData drops packages whose data list is null or empty,
 * and it runs in the constructor, setSpecialData and addData, so counting and binding only see
 * packages with data. onCreateViewHolder inflates a shared row layout, and initModule adds a
 * type-specific module into it, collecting tiles, titles and VIP icons by walking the view tree;
 * onBindViewHolder then fills those views by index. Tiles and banner buttons carry a ViewInfo tag
 * that onClick forwards to the registered listener and reports, while favorite buttons carry a
 * string tag instead. The favorite state and a one-shot focus request flag are set from outside
 * and applied when a banner row is bound.
 */
package com.letv.tv.special;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.model.WFSubjectDto;
import com.letv.tv.model.WFSubjectPackageDataDto;
import com.letv.tv.model.WFSubjectPackageDto;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialViewHolder> implements View.OnClickListener {

	/**
	 * Parsed values of a package's type string: 1 and 2 are banner rows whose module name is
	 * hidden, 11 to 17 are body rows, and 13 and 15 inflate no module.
	 */
	public final static int WF_SUBJECT_TYPE_BANNER_1 = 1;
	public final static int WF_SUBJECT_TYPE_BANNER_2 = 2;
	public final static int WF_SUBJECT_TYPE_BODY_1 = 11;
	public final static int WF_SUBJECT_TYPE_BODY_2 = 12;
	public final static int WF_SUBJECT_TYPE_BODY_3 = 13;
	public final static int WF_SUBJECT_TYPE_BODY_4 = 14;
	public final static int WF_SUBJECT_TYPE_BODY_5 = 15;
	public final static int WF_SUBJECT_TYPE_BODY_6 = 16;
	public final static int WF_SUBJECT_TYPE_BODY_7 = 17;
    /**
     * Rank sent when a favorite button click is reported, after the two banner function buttons
     * that report ranks 1 and 2.
     */
    private final static String COLLECT_BUTTON_RANK ="3";

	/**
	 * A data item whose icon value equals type 1 shows the VIP badge; any other value hides it.
	 */
	private final static int WF_SUBJECT_VIP_ICON_TYPE_0 = 0;
	private final static int WF_SUBJECT_VIP_ICON_TYPE_1 = 1;
	/**
	 * Tags set on the favorite buttons of banner 1 and banner 2 rows; onClick recognizes a
	 * favorite click by matching these strings.
	 */
	public static final String FAV_TAG_BANNER1 = "banner1";
	public static final String FAV_TAG_BANNER2 = "banner2";
    /**
     * Longer description lines are cut to their first 34 characters plus an ellipsis, so the shown
     * text is exactly 35 characters.
     */
    private static final int BANNER_CONTENT_TEXT_LIMIT = 35;
    /**
     * Default focus zoom for tiles; initModule overrides it for some row types.
     */
    private static final float SCALE_RATE = 1.1f;

    /**
     * Sent as the zid of every action report; it stays empty until setSpecialId is called.
     */
    private String mSpecialId = "";      // 当前专题的ID
	private Boolean favoriteState = false;
	/**
	 * One-shot request to move focus to the favorite button; setFavoriteBtnOnFocus clears it after
	 * the first bind that honors it.
	 */
	private Boolean isFavoriteBtnOnFocus = false;

	private final Context mContext;
	private final LayoutInflater mInflater;
	private final AbsFocusView focusView;
	/**
	 * Holder of the most recently created banner row; getFirstView reads it to pick the initial
	 * focus target.
	 */
	private SpecialViewHolder bannerViewHolder;
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	/**
	 * dealData assigns this on every path, either the filtered input or a new empty model.
	 */
	private WFSubjectDto mSpecialModel;
    private String mSubjectId;
	/**
	 * Click payload tagged on tiles and banner buttons: the jump string for the listener, plus the
	 * rank, module id, vid or pid and extra report data that reportOpData sends.
	 */
	public static class ViewInfo {
		private String jump;
		private int rank;
		private String moduleId;
		private String pid;
		private String vid;
        private String stargazerReport;
		public String getJump() { return jump; }
		public void setJump(String jump) { this.jump = jump; }
		public String getModuleId() { return moduleId; }
		public void setModuleId(String moduleId) { this.moduleId = moduleId; }
		public int getRank() { return rank; }
		public void setRank(int rank) { this.rank = rank; }
		public String getPid() { return pid; }
		public void setPid(String pid) { this.pid = pid; }
		public String getVid() { return vid; }
		public void setVid(String vid) { this.vid = vid; }
        public String getStargazerReport() {
            return stargazerReport;
        }

        public void setStargazerReport(String stargazerReport) {
            this.stargazerReport = stargazerReport;
        }
	}

	/**
	 * The context is cast to Activity to bind the focus highlight, so it must be an Activity or
	 * construction fails with a ClassCastException.
	 */
	public SpecialAdapter(Context context, WFSubjectDto mData) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		focusView = FocusViewUtil.bindFocusView((Activity) mContext);
        if (null != mSpecialModel) {
            mSubjectId = mSpecialModel.getSubjectId();
        }
		dealData(mData);
	}

	@Override
	public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row inflates the same outer layout; initModule then adds the type-specific part
		// into its module container.
		View view = mInflater.inflate(R.layout.item_specila_fragment, parent, false);
		SpecialViewHolder holder = new SpecialViewHolder(view, viewType);
		holder.initModule();
		return holder;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBindViewHolder(SpecialViewHolder holder, final int position) {
        // The type is read through getItemViewType, which falls back to -1 for a non-numeric
        // type. A null dto is skipped.
        WFSubjectPackageDto dto=mSpecialModel.getPackageList().get(position);
        if (dto != null) {
            StringBuilder textBuilder1;
            StringBuilder textBuilder2;
			List<WFSubjectPackageDataDto> valueList = dto.getDataList();
            int dataType=getItemViewType(position);
			//模块类型为1和2时不显示模块名字
			if (dataType==WF_SUBJECT_TYPE_BANNER_1||dataType==WF_SUBJECT_TYPE_BANNER_2) {
				holder.moduleName.setVisibility(View.GONE);
			} else {
            	holder.moduleName.setText(dto.getName());
			}
			switch (dataType) {
				case WF_SUBJECT_TYPE_BANNER_1:
					// Banner 1 shows only the first data item; dealData guarantees the list holds
					// at least one.
					WFSubjectPackageDataDto firstData=valueList.get(0);
					FrescoUtils.loadImageUrl(firstData.getTvPic(), (SimpleDraweeView) holder.backgroundImage);
					holder.bannerTitle.setText(firstData.getTitle());
					holder.vipIcon.setVisibility(firstData.getIcon() == WF_SUBJECT_VIP_ICON_TYPE_1 ? View.VISIBLE : View.GONE);
					textBuilder1=new StringBuilder();
					textBuilder2=new StringBuilder();
					// Up to two description lines come from the content list; for example, a
					// 40-character first line becomes 34 characters plus an ellipsis, and a
					// missing or empty second line leaves textBuilder2 empty.
					if(firstData.getContent()!=null&&firstData.getContent().size()>0){
						if(firstData.getContent().get(0).length()>BANNER_CONTENT_TEXT_LIMIT){
							textBuilder1.append(firstData.getContent().get(0).substring(0, BANNER_CONTENT_TEXT_LIMIT-1));
							textBuilder1.append("…");
						}else{
							textBuilder1 = textBuilder1.append(firstData.getContent().get(0));
						}
					 if (firstData.getContent().size()>1&&!TextUtils.isEmpty(firstData.getContent().get(1))) {
						if(firstData.getContent().get(1).length()>BANNER_CONTENT_TEXT_LIMIT){
							textBuilder2 =textBuilder2.append(firstData.getContent().get(1).substring(0, BANNER_CONTENT_TEXT_LIMIT-1));
							textBuilder2.append("…");
						}else {
							textBuilder2 = textBuilder2.append(firstData.getContent().get(1));
						}
					}
					}
					ViewInfo funBtnViewInfo1 = new ViewInfo();
					// The first button is read without a size check, so banner 1 data must carry
					// at least one button.
					funBtnViewInfo1.setJump(firstData.getButton().get(0).getJump());
					funBtnViewInfo1.setRank(1);
					funBtnViewInfo1.setModuleId(mSpecialModel.getPackageList().get(position).getId());
					// dType 1 stores the item id as vid and 2 as pid; any other value leaves both
					// null in the report.
					if(mSpecialModel.getPackageList().get(position).getDataList().get(0).getdType()==1){
						funBtnViewInfo1.setVid(mSpecialModel.getPackageList().get(position).getDataList().get(0).getId());
					}else if(mSpecialModel.getPackageList().get(position).getDataList().get(0).getdType()==2){
						funBtnViewInfo1.setPid(mSpecialModel.getPackageList().get(position).getDataList().get(0).getId());
					}
					// Descriptions are written only when non-empty, and bannerDesc2 is made
					// visible only when a second line exists.
					if(textBuilder1.length()>0){
						holder.bannerDesc1.setText(textBuilder1);
					}
					if(textBuilder2.length()>0){
						holder.bannerDesc2.setText(textBuilder2);
						holder.bannerDesc2.setVisibility(View.VISIBLE);
					}
					holder.funButton1.setText(firstData.getButton().get(0).getTitle());
					// Buttons get focus type NONE, unlike tiles, which addItems tags CUSTOME with
					// a highlight drawable.
					holder.funButton1.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
					holder.funButton1.setTag(funBtnViewInfo1);
					holder.focusViews.add(holder.funButton1);

					holder.favoriteBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View view, boolean hasFocus) {
						}
					});

					// The favorite button shows favoriteState as both its selected state and its
					// label, so callers set the state and then refresh the row.
					holder.favoriteBtn.setSelected(favoriteState);
					if(favoriteState){
						((Button)holder.favoriteBtn).setText(R.string.already_collect_the_serials);
					}else{														
						((Button)holder.favoriteBtn).setText(R.string.collect_the_serials);
					}
					Logger.print("SpecialAdapter", "button size -> " + firstData.getButton().size());
					// A second button is optional; only then is funButton2 shown, its report data
					// attached and the pending favorite focus request applied.
					if(firstData.getButton().size()>1){
						ViewInfo funBtnViewInfo2 = new ViewInfo();
						funBtnViewInfo2.setJump(firstData.getButton().get(1).getJump());
						funBtnViewInfo2.setRank(2);
						funBtnViewInfo2.setModuleId(mSpecialModel.getPackageList().get(position).getId());
						if(mSpecialModel.getPackageList().get(position).getDataList().get(0).getdType()==1){
							funBtnViewInfo2.setVid(mSpecialModel.getPackageList().get(position).getDataList().get(0).getId());
						}else if(mSpecialModel.getPackageList().get(position).getDataList().get(0).getdType()==2){
							funBtnViewInfo2.setPid(mSpecialModel.getPackageList().get(position).getDataList().get(0).getId());
						}
						WFSubjectPackageDataDto data = firstData.getButton().get(1);
						// The button's report object is stored as a string and later sent as
						// stargazer data by reportOpData.
						if (data != null && data.getReport() != null) {
							funBtnViewInfo2.setStargazerReport(data.getReport().toString());
						}

						Logger.print("SpecialAdapter", "button2 title -> " + firstData.getButton().get(1).getTitle());
						holder.funButton2.setText(firstData.getButton().get(1).getTitle());
						holder.funButton2.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
						holder.funButton2.setTag(funBtnViewInfo2);
						holder.funButton2.setVisibility(View.VISIBLE);
						holder.focusViews.add(holder.funButton2);
						setFavoriteBtnOnFocus(holder);
					}
					break;
				case WF_SUBJECT_TYPE_BANNER_2:
				case WF_SUBJECT_TYPE_BODY_1:
				case WF_SUBJECT_TYPE_BODY_2:
				case WF_SUBJECT_TYPE_BODY_4:
				case WF_SUBJECT_TYPE_BODY_6:
				case WF_SUBJECT_TYPE_BODY_7:
					// Tiles and data are paired by index and the loop stops at the shorter list,
					// so data beyond the layout's tiles is not shown and tiles without data keep
					// their old content.
					for(int i=0;i<holder.focusViews.size()&&i<valueList.size();i++){
                        // Each tile is a container found by addItems; getTargetImageView picks its
                        // first direct ImageView child for the poster.
                        ImageCacheUtils.showImageForSingleView(valueList.get(i).getTvPic(), getTargetImageView(holder.focusViews.get(i)), R.drawable.default_topic_image);
						((TextView) holder.titleViews.get(i)).setText(valueList.get(i).getTitle());
						holder.focusViews.get(i).setTag(dto.getDataList().get(i).getJump());
						// The VIP icon is shown for VIP data and hidden otherwise, so a recycled
						// tile does not keep an icon from earlier data.
						if(dto.getDataList().get(i).getIcon()==WF_SUBJECT_VIP_ICON_TYPE_1){
							holder.iconViews.get(i).setVisibility(View.VISIBLE);
						}else if(i<holder.iconViews.size()){
							holder.iconViews.get(i).setVisibility(View.GONE);
						}
						ViewInfo viewInfo = new ViewInfo();
						viewInfo.setJump(dto.getDataList().get(i).getJump());
						// Rank is the 1-based tile position; for example, the third tile reports
						// rank 3.
						viewInfo.setRank(i+1);
						viewInfo.setModuleId(dto.getId());
						if(dto.getDataList().get(i).getdType()==1){
							viewInfo.setVid(dto.getDataList().get(i).getId());
						}else if(dto.getDataList().get(i).getdType()==2){
							viewInfo.setPid(dto.getDataList().get(i).getId());
						}
						holder.focusViews.get(i).setTag(viewInfo);
					}
					break;
				// Types 13 and 15 inflate no module, so their rows show only the module name.
				case WF_SUBJECT_TYPE_BODY_3:
					break;
				case WF_SUBJECT_TYPE_BODY_5:
					break;
			}
			// For banner 2, the favorite button state and the pending focus request are applied
			// after its tiles are bound.
			if(WF_SUBJECT_TYPE_BANNER_2==dataType){
				holder.favoriteBtn.setSelected(favoriteState);
				setFavoriteBtnOnFocus(holder);
			}
		}
	}

	/**
	 * Consumes the focus request: focus moves once and the flag resets, so later rebinds do not
	 * move focus again.
	 */
	private void setFavoriteBtnOnFocus(SpecialViewHolder holder) {
		if (isFavoriteBtnOnFocus) {
			holder.favoriteBtn.requestFocus();
			setIsFavoriteBtnOnFocus(false);
		}
	}

	@Override
	public int getItemCount() {
		// Counts only the packages left after dealData removed those without data.
		return mSpecialModel.getPackageList().size();
	}

	/**
	 * A null input keeps the current data. The adapter is not notified here, so callers must
	 * refresh it themselves, for example through refreshItems.
	 */
	public void setSpecialData(WFSubjectDto mData) {
		if (mData == null) {
			return;
		}
		dealData(mData);
        if (null != mSpecialModel) {
            mSubjectId = mSpecialModel.getId();
        }
	}

	public void setSpecialId(String specialId) {
		this.mSpecialId = specialId;
	}

	public void setFavoriteState(Boolean favoriteState) {
		this.favoriteState = favoriteState;
	}

	public Boolean getFavoriteState() {
		return favoriteState;
	}

	public Boolean getIsFavoriteBtnOnFocus() {
		return isFavoriteBtnOnFocus;
	}

	public void setIsFavoriteBtnOnFocus(Boolean isFavoriteBtnOnFocus) {
		this.isFavoriteBtnOnFocus = isFavoriteBtnOnFocus;
	}

	/**
	 * Appends the packages to the current list and filters the whole list again, so empty packages
	 * in the new batch are dropped; no change notification is sent.
	 */
	public void addData(List<WFSubjectPackageDto> list) {
		if (null != list) {
			mSpecialModel.getPackageList().addAll(list);
			dealData(mSpecialModel);
		}
	}

	/**
	 * Filters in place, so the caller's list object is modified: packages with a null or empty
	 * data list are removed through the iterator, which avoids a ConcurrentModificationException.
	 * A null model or null package list yields a new empty model.
	 */
	private void dealData(WFSubjectDto specialModel) {
		if (specialModel != null && specialModel.getPackageList() != null) {
			List<WFSubjectPackageDto> tempList = specialModel.getPackageList();
			Iterator<WFSubjectPackageDto> it = tempList.iterator();
			while (it.hasNext()) {
				WFSubjectPackageDto x = it.next();
				if (null != x.getDataList() && x.getDataList().size() > 0){

				} else {
					it.remove();// 使用迭代器的remove()方法删除元素
				}
			}
			specialModel.setPackageList(tempList);
			mSpecialModel = specialModel;
		} else {
			mSpecialModel = new WFSubjectDto();
		}
	}

	/**
	 * Banner 1 keeps named views, while other types fill focusViews, titleViews and iconViews in
	 * layout order through addItems, and onBindViewHolder indexes these lists in parallel.
	 */
	class SpecialViewHolder extends RecyclerView.ViewHolder {
		Button funButton1;
		Button funButton2;
		TextView bannerTitle;
		TextView bannerDesc1;
		TextView bannerDesc2;
		ScaleTextView moduleName;
		ViewGroup moduleContainer;
        ImageView backgroundImage;
		View vipIcon;
		private View favoriteBtn;
		private final int itemType;
		ArrayList<View> focusViews = new ArrayList<>();
		ArrayList<View> iconViews = new ArrayList<>();
		ArrayList<View> titleViews = new ArrayList<>();

		public SpecialViewHolder(View itemView, int type) {
			super(itemView);
			moduleName = (ScaleTextView) itemView.findViewById(R.id.module_name);
			moduleContainer = (ViewGroup) itemView.findViewById(R.id.module_container);
			itemType = type;
		}

		@SuppressWarnings("deprecation")
		private void initModule() {
			// Zoom applied to tiles on focus: body type 2 uses 1.15, banner 2 and body types 6 and
			// 7 use 1.05, and every other type keeps 1.1.
			float scale = SCALE_RATE;
			switch (itemType){
				case WF_SUBJECT_TYPE_BANNER_1:
					// attachToRoot is true, so the module becomes a child of moduleContainer and
					// the later findViewById calls and tree walk can reach it.
					mInflater.inflate(R.layout.item_topic_banner1, moduleContainer, true);
					break;
				case WF_SUBJECT_TYPE_BANNER_2:
					mInflater.inflate(R.layout.item_topic_banner2, moduleContainer, true);
					scale = 1.05f;
					break;
				case WF_SUBJECT_TYPE_BODY_1:
					mInflater.inflate(R.layout.item_topic_type1, moduleContainer, true);
					break;
				case WF_SUBJECT_TYPE_BODY_2:
					mInflater.inflate(R.layout.item_topic_type2, moduleContainer, true);
					scale = 1.15f;
					break;
				case WF_SUBJECT_TYPE_BODY_3:
					break;
				case WF_SUBJECT_TYPE_BODY_4:
					mInflater.inflate(R.layout.item_topic_type4, moduleContainer, true);
					break;
				case WF_SUBJECT_TYPE_BODY_5:
					break;
				case WF_SUBJECT_TYPE_BODY_6:
					mInflater.inflate(R.layout.item_topic_type6, moduleContainer, true);
					scale = 1.05f;
					break;
				case WF_SUBJECT_TYPE_BODY_7:
					mInflater.inflate(R.layout.item_topic_type7, moduleContainer, true);
					scale = 1.05f;
					break;
			}
			// Banner 1 looks up fixed ids and wires its buttons directly; every other type finds
			// its tiles by walking the module tree.
			if (itemType == WF_SUBJECT_TYPE_BANNER_1) {
				backgroundImage = (ImageView) moduleContainer.findViewById(R.id.background);
				funButton1 = (Button) moduleContainer.findViewById(R.id.fun1);
				funButton2 = (Button) moduleContainer.findViewById(R.id.fun2);
				bannerTitle = (TextView) moduleContainer.findViewById(R.id.banner_title);
				bannerDesc1 = (TextView) moduleContainer.findViewById(R.id.banner_des1);
				bannerDesc2 = (TextView) moduleContainer.findViewById(R.id.banner_des2);
				vipIcon = moduleContainer.findViewById(R.id.vip_icon);
				funButton1.setOnClickListener(SpecialAdapter.this);
				funButton1.setFocusable(true);
				funButton2.setOnClickListener((SpecialAdapter.this));
                favoriteBtn = moduleContainer.findViewById(R.id.is_favorite);
				favoriteBtn.setOnClickListener(SpecialAdapter.this);
				favoriteBtn.setTag(FAV_TAG_BANNER1);
				favoriteBtn.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
				// Stored so getFirstView can return this banner's first focus target.
				bannerViewHolder = this;
			}else{
				if (itemType == WF_SUBJECT_TYPE_BANNER_2) {
					favoriteBtn = moduleContainer.findViewById(R.id.is_favorite_btn);
					favoriteBtn.setOnClickListener(SpecialAdapter.this);
					favoriteBtn.setTag(FAV_TAG_BANNER2);
					favoriteBtn.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
					bannerViewHolder = this;
				}
				addItems(focusViews,titleViews,iconViews,moduleContainer, itemType, scale);
				setOnClick(focusViews);
			}
			// Banner rows ask for focus as soon as they are created; getFirstView returns
			// funButton1 for banner 1 or the first tile for banner 2.
			if ((itemType == WF_SUBJECT_TYPE_BANNER_2 || itemType == WF_SUBJECT_TYPE_BANNER_1) && null != getFirstView()) {
				getFirstView().requestFocus();
			}
		}
	}

	/**
	 * Receives clicks with the clicked item's jump string, or null for favorite buttons and views
	 * without a ViewInfo tag.
	 */
	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, String url);
	}

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ViewInfo) {
            ViewInfo info = (ViewInfo) tag;
            // A ViewInfo click is forwarded only when a listener is set; the external CPS id is
            // set before forwarding, and the action is reported afterwards.
            if (null != mOnItemClickListener && null != info) {
                ExternalParametersUtils.getInstance().setCPSID("8086054694050905");
                mOnItemClickListener.onItemClick(view, info.getJump());
                reportOpData(info);
            }
        } else if (tag instanceof String) {
            String collectTag = (String) tag;
            // Both favorite tags forward a null url and send the collect report with rank 3.
            if (FAV_TAG_BANNER1.equals(collectTag)) {
                mOnItemClickListener.onItemClick(view, null);
                reportCollectOp();
            } else if (FAV_TAG_BANNER2.equals(collectTag)) {
                mOnItemClickListener.onItemClick(view, null);
                reportCollectOp();
            } else {
                mOnItemClickListener.onItemClick(view, null);
            }
        } else {
            mOnItemClickListener.onItemClick(view, null);
        }
    }

	/**
	 * Type 1 refreshes only the first row; any other value redraws every row.
	 */
	protected final void refreshItems(int itemType) {
		if (itemType == 1) {
			notifyItemRangeChanged(0, 1);
		} else {
			notifyDataSetChanged();
		}
	}

    /**
     * Reports a favorite click with the topic id and the fixed rank; it carries no pid, vid or
     * module id.
     */
    private void reportCollectOp() {
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .cur_url("1000402")
                .rank(COLLECT_BUTTON_RANK)
                .zid(mSpecialId)
                .build());
    }

    /**
     * Reports a tile or button click; pid or vid stays null unless the item's dType was 2 or 1.
     */
    private void reportOpData(ViewInfo info) {
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .cur_url("1000402")
                .rank(String.valueOf(info.getRank()))
                .pid(info.getPid())
                .vid(info.getVid())
                .zid(mSpecialId)
                .stargazerData(info.getStargazerReport())
                .moduleid(info.getModuleId())
                .acode("0")
                .build());
    }

	/**
	 * Walks the module tree depth-first. An ImageView tagged with the topic_vip_icon string is a
	 * VIP badge, and any other ImageView marks its parent as a focusable tile with a highlight
	 * drawable. Every TextView is collected as a title. Discovery order sets the tile, title and
	 * icon indices used at bind time.
	 */
	private void addItems(ArrayList<View> focusViews,ArrayList<View> textViews,ArrayList<View> vipIconViews,ViewGroup itemContainer, final int bodyType, final float scale) {
		for (int j = 0; j < itemContainer.getChildCount(); j++) {
			if (itemContainer.getChildAt(j) instanceof ViewGroup) {
				addItems(focusViews,textViews,vipIconViews,(ViewGroup) itemContainer.getChildAt(j),bodyType,scale);
			} else if (itemContainer.getChildAt(j) instanceof ImageView) {
				if(TextUtils.equals((String)itemContainer.getChildAt(j).getTag(), mContext.getResources().getString(R.string.topic_vip_icon))){
					vipIconViews.add(itemContainer.getChildAt(j));
				}else {
					itemContainer.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
					itemContainer.setTag(R.id.focus_resource, R.drawable.focus_special_topic_highlight);
					focusViews.add(itemContainer);
				}
				// The image path sets a zoom listener only if none exists, while the text path
				// always sets one that also shifts the title, so a tile's text listener wins when
				// both apply.
				if (itemContainer.getOnFocusChangeListener()==null) {
					setFocusChangeListener(itemContainer, scale,bodyType);
				}
			} else if (itemContainer.getChildAt(j) instanceof TextView){
				textViews.add(itemContainer.getChildAt(j));
				setFocusChangeListener(itemContainer, scale,bodyType, (TextView) itemContainer.getChildAt(j));
			}
		}
	}

	private void setFocusChangeListener(View view, float scaleRate,int itemType) {
		setFocusChangeListener(view,scaleRate,itemType,null);
	}

	private void setFocusChangeListener(View view, final float scaleRate, final int itemType, final TextView textView) {
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// For body types 1 and 4 the title moves 12 pixels right on focus and back on
				// blur, so gains and losses must pair or the padding drifts.
				if(textView!=null&&(itemType==WF_SUBJECT_TYPE_BODY_1||itemType==WF_SUBJECT_TYPE_BODY_4)){
					if(hasFocus){
						textView.setPadding(textView.getPaddingLeft()+12,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
					}else{
						textView.setPadding(textView.getPaddingLeft()-12,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
					}
				}
				if (hasFocus) {
					// Zooms to the row type's scale on focus and back out on blur.
					LargeFocusUtil.playAnimationFocusIn(v, scaleRate);
				} else {
					LargeFocusUtil.playAnimationFocusOut(v);
				}
			}
		});
	}

	private void setOnClick(ArrayList<View> array) {
		for(int i=0;i<array.size();i++){
			array.get(i).setOnClickListener(this);
		}
	}

	/**
	 * An empty list falls back to the default type 0. An unparsable type gives -1, which no case
	 * matches, leaving a row that shows only the module name.
	 */
	@Override
	public int getItemViewType(int position) {
		if (null == mSpecialModel.getPackageList() || mSpecialModel.getPackageList().size() <= 0) {
			return super.getItemViewType(position);
		} else {
			int viewType = -1;
			try {
				viewType = Integer.parseInt(mSpecialModel.getPackageList().get(position).getType());
			} catch (Exception e) {
			}
			return viewType;
		}
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * Returns the view itself if it is an ImageView, otherwise its first direct ImageView child,
	 * or null; nested images are not searched.
	 */
	private ImageView getTargetImageView(View view) {
		if (view instanceof ImageView) {
			return (ImageView) view;
		} else {
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					if (group.getChildAt(i) instanceof ImageView) {
						return (ImageView)group.getChildAt(i);
					}
				}
			}
		}
		return  null;
	}

    /**
     * Returns null until a banner row has been created; for banner 2 it returns the first tile, or
     * null if that row has no tiles.
     */
    public View getFirstView() {
        View view = null;
        if (null != bannerViewHolder) {
            if (bannerViewHolder.itemType == WF_SUBJECT_TYPE_BANNER_1) {
                view = bannerViewHolder.funButton1;
            } else {
                if (null != bannerViewHolder.focusViews && bannerViewHolder.focusViews.size() > 0) {
                    view = bannerViewHolder.focusViews.get(0);
                }
            }
        }
        return view;
    }
}
