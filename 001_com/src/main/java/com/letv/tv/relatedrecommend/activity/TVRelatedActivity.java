/*
 * Shows a two-pane related-recommendation screen for one album: the left list holds
 * label-plus-value entries built from the album's details, and the right list holds albums found
 * for the selected entry. onCreate reads the album, start position and album id from the
 * arguments, onAttach keeps the host Activity, onCreateView inflates the layout and wires the
 * right list, and onActivityCreated builds the left entries and wires the left list, so these
 * steps depend on that order. loadRightList turns the selected entry into a query type and id and
 * starts a RelatedLoadTask on a new thread. loadRelated fetches a page through RelatedRecommendDAO
 * and reports back only through numbered messages to the handler. showRightList drops the current
 * album from the results and refreshes the right adapter, while fields such as rightItems,
 * currentPage and selectedKey carry state between these steps.
 */
package com.letv.tv.relatedrecommend.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.error.LocalIOException;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.model.AlbumDetail;
import com.letv.tv.relatedrecommend.adapter.LoaderAdapter;
import com.letv.tv.relatedrecommend.dao.RelatedRecommendDAO;
import com.letv.tv.relatedrecommend.domain.AlbumInfo;
import com.letv.tv.relatedrecommend.exception.IllegalParameterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The static helpers reach views, lists and paging state through the instance passed to them, so
 * they act on whichever instance the caller supplies.
 */
public class TVRelatedActivity extends BaseActivity {

	/**
	 * These view references are filled in onCreateView and stay null before it, so getContentView
	 * and the static helpers need the view to exist first.
	 */
	View rootView;
	TextView titleView, rightTitleView, noResultView;
	ListView leftList, rightList;
	RelativeLayout leftLayout, rightLayout;
	
	/**
	 * The right adapter is made in onCreateView, while the left adapter is made only in
	 * onActivityCreated, after the left entries are built.
	 */
	RelatedLeftAdapter leftAdapter;
	LoaderAdapter rightAdapter;
	
	/**
	 * Read from the "OBJ" argument; buildLeftItems, loadRightList and the title in
	 * onActivityCreated all read its fields.
	 */
	AlbumDetail album; // 视频详情对象
	/**
	 * Read from the "iptvalbumid" argument, and 0 when that argument is missing; showRightList
	 * compares it with each result's getIptvAlbumId() to drop the album itself from the list.
	 */
	Long iptvAlbumId;
	/**
	 * Paging state: loadRightList sends currentPage and pageSize, and loadRelated overwrites
	 * currentPage, nextPage and pageCount from each non-empty response. currentPage starts at 1
	 * and resetCurrentPage puts it back to 1.
	 */
	private int nextPage;
	int currentPage = 1;
	int pageCount;
	int pageSize = 10;
	
	/**
	 * relatePos is the left entry selected first, from the "relatePos" argument. lastRelatePos is
	 * static, so every instance shares it; onCreate copies relatePos into it and onDestroyView
	 * sets it back to 0.
	 */
	int relatePos = 0;
	static int lastRelatePos = 0;	
	
	/**
	 * leftItems holds the entries from buildLeftItems. rightItems is replaced as a whole by
	 * loadRelated with the first list in the response. onDestroyView clears both and sets them to
	 * null.
	 */
	ArrayList<String> leftItems = new ArrayList<String>();
	ArrayList<AlbumInfo> rightItems = new ArrayList<AlbumInfo>();
	
	/**
	 * dataLoaded turns true once onActivityCreated has built the left list, and showRightList sets
	 * rightReady to true. Each buildLeftItems call resets albumTypeMode, and only category id 86
	 * sets it, which makes loadRightList query code 9 entries by the album type id.
	 */
	boolean dataLoaded = false;
	boolean rightReady = true;
	boolean albumTypeMode = false;
	
	/**
	 * 存储所有需要被推荐的分类和Code的关系
	 */
	static Map<String, Integer> categoryCodes = new HashMap<String, Integer>();
	
	String queryKey;
	
	/**
	 * loadRightList parses this as a label, a full-width colon and a value; when it is empty,
	 * loadRightList does nothing.
	 */
	String selectedKey;
	
	/**
	 * Handler 对象
	 */
	Handler handler = new RelatedHandler(this);
	
	/**
	 * Set in onAttach and null before it. It serves as the context for the DAO and the right
	 * adapter, and supplies runOnUiThread for title updates.
	 */
	Activity activity;
	LayoutInflater inflater;
	
	static {
		// 存储所有需要被推荐的分类和Code的关系
		categoryCodes.put("全部", 0);
		// Keys are matched against the text before the full-width colon in selectedKey, and
		// loadRightList treats labels missing from the map as code 1. Three labels share code 5,
		// and codes 5, 6 and 28 send the entry's value text itself as the query id.
		categoryCodes.put("分类", 1);
		categoryCodes.put("来源", 28);
		categoryCodes.put("地区", 3);
		categoryCodes.put("演员", 5);
		categoryCodes.put("歌手", 5);
		categoryCodes.put("主持人", 5);
		categoryCodes.put("导演", 6);
		categoryCodes.put("年份", 7);
		categoryCodes.put("类型", 9);
		categoryCodes.put("风格", 10);
		categoryCodes.put("播出", 16);
	}

	public TVRelatedActivity(){
		
	}
	
	/**
	 * 根据选中的左侧条目（"名称：值"）在新线程中加载右侧相关列表
	 */
	static void loadRightList(TVRelatedActivity activity, Message message) {
		// split drops trailing empty strings, so an entry such as "label：" gives one part. Like an
		// entry with no colon, it sends 102 and shows the no-result view instead of the right
		// list.
		if (!TextUtils.isEmpty(activity.selectedKey)) {
			String[] keyParts = activity.selectedKey.split("：");
			if (keyParts.length <= 1) {
				activity.handler.sendEmptyMessage(102);
				activity.rightList.setVisibility(View.GONE);
				activity.noResultView.setVisibility(View.VISIBLE);
			} else {
				// The DIALOG flag from the message is passed on unchanged to the load task.
				boolean showDialog = message.getData().getBoolean("DIALOG");
				// A label missing from categoryCodes becomes code 1 and so takes the subcategory
				// branch below.
				Integer type = categoryCodes.get(keyParts[0]);
				if (type == null) {
					type = 1;
				}
				String value = keyParts[1];
				// An empty value, or one equal to the tv_detail_null string, sends 104 and starts
				// no request.
				if (!TextUtils.isEmpty(value) && !activity.getString(R.string.tv_detail_null).equals(value)) {
					String id;
					// Codes 5, 6 and 28 use the value text as the id. The rest pick an id per
					// code: 3 uses the album's area id, 7 the value text (for example a year), 9
					// in albumTypeMode the album type id, 16 the album's tv id, and any other code
					// the matching subcategory id.
					if (type != 5 && type != 6 && type != 28) {
						if (type == 3) {
							id = String.valueOf(activity.album.getAreaId());
						} else if (type == 7) {
							id = keyParts[1];
						} else if (activity.albumTypeMode && type == 9) {
							id = String.valueOf(activity.album.getAlbumTypeId());
						} else if (type != 16) {
							String subValue = keyParts[1];
							if (TextUtils.isEmpty(subValue) || activity.getString(R.string.tv_detail_null).equals(subValue)) {
								activity.handler.sendEmptyMessage(104);
								return;
							}
							// Every remaining code is reset to 1 here, so categories mapped to 9
							// or 10 are queried as subcategories, apart from the albumTypeMode
							// case above.
							type = 1;
							// 找到所选子分类的位置，取对应的子分类ID
							String[] subCategories = activity.album.getSubCategory().split(" ");
							// If the value is not found among the subcategory names, index stays 0
							// and the first id is used. The ids are matched by position, e.g.
							// names "A B C" and ids "11 12 13" with "B" selected give id "12". If
							// there are fewer ids than names, a position without an id falls back
							// to the subcategory text.
							int index = 0;
							for (int i = 0; i < subCategories.length; i++) {
								if (keyParts[1].equals(subCategories[i])) {
									index = i;
									break;
								}
							}
							String subCategoryIds = activity.album.getSubCategoryIds();
							String[] ids = !TextUtils.isEmpty(subCategoryIds) ? subCategoryIds.split(" ") : new String[0];
							// With no id list, or no id at that position, the subcategory text itself is sent as the id.
							id = index < ids.length ? ids[index] : subValue;
						} else {
							String subValue = keyParts[1];
							if (TextUtils.isEmpty(subValue) || activity.getString(R.string.tv_detail_null).equals(subValue)) {
								activity.handler.sendEmptyMessage(104);
								return;
							}
							id = String.valueOf(activity.album.getTvId());
						}
					} else {
						id = keyParts[1];
					}
					// This repeats the albumTypeMode code 9 choice made above; in every other case
					// queryId equals id.
					String queryId = activity.albumTypeMode && type == 9 ? String.valueOf(activity.album.getAlbumTypeId())
							: id;
					// The task gets currentPage, pageSize (10) and the album's category id. The
					// request runs on a new thread, so this method returns at once and results
					// arrive later as handler messages.
					Integer page = activity.currentPage;
					Integer size = activity.pageSize;
					Integer categoryId = activity.album.getCategoryId();
					new Thread(new RelatedLoadTask(activity, page, size, type, queryId, categoryId, showDialog)).start();
				} else {
					activity.handler.sendEmptyMessage(104);
				}
			}
		}
	}
	
	/**
	 * 显示右侧列表，并去掉当前专辑本身
	 */
	static void showRightList(TVRelatedActivity activity) {
		// A list with zero or one entries is cleared and the no-result view shown. Otherwise only
		// the first entry whose iptv album id equals iptvAlbumId is removed, so six results that
		// include the current album leave five rows.
		if (activity.rightItems != null && activity.rightItems.size() > 1) {
			activity.rightList.setVisibility(View.VISIBLE);
			activity.noResultView.setVisibility(View.GONE);
			Iterator<AlbumInfo> iterator = activity.rightItems.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getIptvAlbumId().equals(activity.iptvAlbumId)) {
					iterator.remove();
					break;
				}
			}
		} else {
			activity.rightItems.clear();
			activity.rightList.setVisibility(View.GONE);
			activity.noResultView.setVisibility(View.VISIBLE);
		}
		// On both paths the adapter is emptied and refilled from rightItems, so rows from an
		// earlier query do not remain.
		activity.rightReady = true;
		activity.rightAdapter.removeAllData();
		activity.rightAdapter.addData(activity.rightItems);
		activity.rightAdapter.notifyDataSetChanged();
	}
	
	/**
	 * It returns the new page number so a caller can use it directly; after this, loadRightList
	 * requests page 1.
	 */
	static int resetCurrentPage(TVRelatedActivity activity) {
		activity.currentPage = 1;
		return 1;
	}
	
	@Override
	public final View getContentView() {	
		return leftList;
	}
	 
	/**
	 * 加载右侧相关列表，结果通过 handler 通知
	 */
	public final void loadRelated(Integer type, Integer page, Integer pageSize,
			 String id, Integer categoryId, Integer parentid,
			 boolean showDialog) {
		// Two nested try blocks: IllegalParameterException is handled inside and LocalIOException outside.
		// Both send 104, and the finally block sends 102 on every path, matching the 101 sent at
		// the start when showDialog is set.
		try {
			
			// The DAO is built on the host Activity from onAttach. The call below returns its
			// result on the calling thread, and the outcome reaches the UI only through handler
			// messages.
			RelatedRecommendDAO relatedApi = new RelatedRecommendDAO(activity);
			try { 
				if (showDialog)
					handler.sendEmptyMessage(101);
				
				// The DAO takes its arguments in a different order from this method: page and size
				// come before type.
				PageCommonResponse<ArrayList<AlbumInfo>> result = relatedApi.getAlbumInfoDataList(page, pageSize, type, id, categoryId, parentid);
				// A response with items updates the paging fields and keeps only the first list
				// from getItems(). A null response or an empty item list sends 104 and leaves the
				// paging fields and rightItems unchanged.
				if (result != null && result.getItems() != null && result.getItems().size() > 0) {
					currentPage = result.getCurrentPage();
					nextPage = result.getNextPage(); 
					pageCount = result.getPageCount();
					
					// rightItems is reassigned here, on the loading thread, before 103 is sent, so
					// code that handles 103 reads the new list from the field.
					rightItems = result.getItems().get(0);
					if (rightItems == null || rightItems.size() < 0) { 
						handler.sendEmptyMessage(104);
					} else {
						handler.sendEmptyMessage(103);
					}
				}else{
					handler.sendEmptyMessage(104);
				}
			} catch (IllegalParameterException e) {
				handler.sendEmptyMessage(104);
				e.printStackTrace(); 
			}
		} catch(LocalIOException e){ 
			handler.sendEmptyMessage(104);
			e.printStackTrace(); 
		} finally { 
			if (showDialog)
				handler.sendEmptyMessage(102);
		} 
	}
	 
	 /**
	  * The part after the full-width colon becomes the format argument of tv_related_right_title,
	  * so "label：X" formats with "X". Entries without a value are ignored. The text goes to a
	  * TitleUpdater run through the host Activity's runOnUiThread, so this method can be called
	  * from any thread.
	  */
	 public final void showRightTitle(String selectStr){ 
		 if(!TextUtils.isEmpty(selectStr)){
			 final String[] selItem = selectStr.split("：");
			 if(selItem.length >= 2){
				 String keyStr = selItem[1];
				 final String rightTitle = String.format(getString(R.string.tv_related_right_title), keyStr);
				 activity.runOnUiThread(new TitleUpdater(this, rightTitle));
			 }
		 } 
	 }
	
	/**
	 * Rebuilds leftItems from the album's fields, with the fields and labels chosen by the album's
	 * category id, and does nothing when album is null. The list is recreated if onDestroyView set
	 * it to null and is cleared otherwise, so repeated calls do not add duplicates. Each entry is
	 * a label resource followed by a value; loadRightList later splits the entry on the full-width
	 * colon, and the label decides the query code.
	 */
	private void buildLeftItems(){
		if(null != album){
			if(null == leftItems){
				leftItems = new ArrayList<String>();
			}else if(leftItems.size() > 0){
				leftItems.clear();
			}
			
			// Only case 86 sets albumTypeMode again, so the flag never carries over from an
			// earlier build.
			albumTypeMode = false;
			
			SpannableString spanStr ;
			String releaseDate = "";
			switch(album.getCategoryId()){ 
			case 92 :
				// Multi-valued fields are split on single spaces. Empty pieces from repeated
				// spaces, and pieces equal to tv_related_NULL, are skipped, so "A  B" yields two
				// entries.
				String[] areas = album.getArea().split(" ");
				for(int i=0;i<areas.length;i++){
					if(!TextUtils.isEmpty(areas[i]) && !getString(R.string.tv_related_NULL).equals(areas[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_area) + areas[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString()); 
					}
				} 
				
				String[] subCategorys = album.getSubCategory().split(" ");
				for(int i=0;i<subCategorys.length;i++){
					if(!TextUtils.isEmpty(subCategorys[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_class) + subCategorys[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString()); 
					}
				}
				
				String[] recordCompany = album.getRecordCompany().split(" ");
				for(int i=0;i<recordCompany.length;i++){
					if(!TextUtils.isEmpty(recordCompany[i]) && !getString(R.string.tv_related_NULL).equals(recordCompany[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_school) + recordCompany[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString()); 
					}
				}
				break;
			case 111 :
				// Case 111 adds the record company as one entry without splitting it, whereas case
				// 92 splits it on spaces.
				if(!TextUtils.isEmpty(album.getRecordCompany()) && !getString(R.string.tv_related_NULL).equals(album.getRecordCompany())){
					spanStr = new SpannableString(getString(R.string.tv_detail_source) + album.getRecordCompany());
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());  
				} 
				
				String[] area = album.getArea().split(" ");
				for(int i=0;i<area.length;i++){
					if(!TextUtils.isEmpty(area[i]) && !getString(R.string.tv_related_NULL).equals(area[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_area) + area[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String[] subCategory = album.getSubCategory().split(" ");
				for(int i=0;i<subCategory.length;i++){
					if(!TextUtils.isEmpty(subCategory[i]) && !getString(R.string.tv_related_NULL).equals(subCategory[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategory[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString()); 
					}
				}
				
				break;
			case 66 :
				// The starring field is added whole under the music label and is not split.
				String musician = album.getStarring();
				if(!TextUtils.isEmpty(musician) && !getString(R.string.tv_related_NULL).equals(musician)){
					spanStr = new SpannableString(getString(R.string.tv_detail_music) + musician);
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());  
				}
				
				String[] fengge = album.getSubCategory().split(" ");
				for(int i=0;i<fengge.length;i++){
					if(!TextUtils.isEmpty(fengge[i]) && !getString(R.string.tv_related_NULL).equals(fengge[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_fengge) + fengge[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String[] areas1 = album.getArea().split(" ");
				for(int i=0;i<areas1.length;i++){
					if(!TextUtils.isEmpty(areas1[i]) && !getString(R.string.tv_related_NULL).equals(areas1[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_area) + areas1[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
			
				break;
			case 6 :
			case 169 :
				
				// Release dates keep only the part before the first hyphen, so "2012-05-01"
				// becomes "2012"; a date without a hyphen is kept as is. If the label maps to code
				// 7, loadRightList sends this text as the id.
				releaseDate = album.getReleaseDate();
				if(!TextUtils.isEmpty(releaseDate) && !getString(R.string.tv_related_NULL).equals(releaseDate)){
					spanStr = new SpannableString(getString(R.string.tv_detail_releaseDate) + (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-")) : releaseDate));//年份
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());
				}
				
				// Cases 6 and 169 add the area as a single entry, whereas the other cases split it
				// on spaces.
				if(!TextUtils.isEmpty(album.getArea()) && !getString(R.string.tv_related_NULL).equals(album.getArea())){
					spanStr = new SpannableString(getString(R.string.tv_detail_area) + album.getArea());//地区
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());
				}
				
				 
				
				String[] subCategorys1 = album.getSubCategory().split(" ");
				for(int i=0;i<subCategorys1.length;i++){
					if(!TextUtils.isEmpty(subCategorys1[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys1[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategorys1[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				} 
				break;
				
			case 4 :
			case 5 :
			case 202:
				// Cases 4, 5 and 202 add plain strings from getResources() with no colour span:
				// directors first, then starring, then subcategories.
				String director = album.getDirector() ;//导演 
				String starring = album.getStarring();//主演
				String subCategory1 = album.getSubCategory();
				
				String [] directorArray  = director.split(" ");
				for(int i=0;i<directorArray.length;i++){
					if(!TextUtils.isEmpty(directorArray[i]) && !getString(R.string.tv_related_NULL).equals(directorArray[i])){
						leftItems.add(getResources().getString(R.string.tv_related_directory) + directorArray[i]);
					}
				}
				 
				String [] starringArray  = starring.split(" "); 
				for(int i=0;i<starringArray.length;i++){
					if(!TextUtils.isEmpty(starringArray[i]) && !getString(R.string.tv_related_NULL).equals(starringArray[i])){
						 leftItems.add(getResources().getString(R.string.tv_related_role) + starringArray[i]);
					}
				}
				
				String [] subCategoryArray  = subCategory1.split(" ");
				for(int i=0;i<subCategoryArray.length;i++){
					if(!TextUtils.isEmpty(subCategoryArray[i]) && !getString(R.string.tv_related_NULL).equals(subCategoryArray[i])){
						leftItems.add(getResources().getString(R.string.tv_related_subcategory) + subCategoryArray[i]);
					}
				}
				
				break;
			case 221 :
				// Case 221 lists the style names split on spaces, then the first play time as one
				// entry, then the subcategories.
				String[] belong = album.getStyleName().split(" ");
				for(int i=0;i<belong.length;i++){
					if(!TextUtils.isEmpty(belong[i]) && !getString(R.string.tv_related_NULL).equals(belong[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_belong) + belong[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				if(!TextUtils.isEmpty(album.getFirstPlayTime()) && !getString(R.string.tv_related_NULL).equals(album.getFirstPlayTime())){
					spanStr = new SpannableString(getString(R.string.tv_detail_season) + album.getFirstPlayTime());
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());  
				} 
					
				String[] subCategorys2  = album.getSubCategory().split(" ") ;
				for(int i=0;i<subCategorys2.length;i++){
					if(!TextUtils.isEmpty(subCategorys2[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys2[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategorys2[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				 
				break;
				
			case 164 :
			case 186 :
				// Cases 164 and 186 list the style names, then the subcategories, then the year
				// cut from the release date.
				String[] belongs = album.getStyleName().split(" ");
				for(int i=0;i<belongs.length;i++){
					if(!TextUtils.isEmpty(belongs[i]) && !getString(R.string.tv_related_NULL).equals(belongs[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_belong) + belongs[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String[] subCategorys3 = album.getSubCategory().split(" ");
				for(int i=0;i<subCategorys3.length;i++){
					if(!TextUtils.isEmpty(subCategorys3[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys3[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategorys3[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String releaseDate1 = album.getReleaseDate();
				if(!TextUtils.isEmpty(releaseDate1) && !getString(R.string.tv_related_NULL).equals(releaseDate1)){
					spanStr = new SpannableString(getString(R.string.tv_detail_releaseDate) + (releaseDate1.contains("-") ? releaseDate1.substring(0, releaseDate1.indexOf("-")) : releaseDate1));//年份
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString()); 
				} 
				break;
				
			case 78:
				 					 
				String starring1 = album.getStarring() ;//主持人
				String tv1 = album.getTv();//播出
				String subCategory2 = album.getSubCategory();
				
				String [] starringArray1  = starring1.split(" ");
				for(int i=0;i<starringArray1.length;i++){
					if(!TextUtils.isEmpty(starringArray1[i]) && !getString(R.string.tv_related_NULL).equals(starringArray1[i])){
						 // Host names are built with the host Activity's getString, while the
						 // other entries use this object's getString.
						 leftItems.add(activity.getString(R.string.tv_detail_zhuchi) + starringArray1[i]);
					}
				}
				
				if(!TextUtils.isEmpty(tv1) && !getString(R.string.tv_related_NULL).equals(tv1)){
					spanStr = new SpannableString(getString(R.string.tv_detail_tv) + tv1);
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());  
				} 
				
				String [] subCategoryArray2  = subCategory2.split(" ");
				for(int i=0;i<subCategoryArray2.length;i++){
					if(!TextUtils.isEmpty(subCategoryArray2[i]) && !getString(R.string.tv_related_NULL).equals(subCategoryArray2[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategoryArray2[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				break;
				
			case 86:
				// Case 86 lists album type names instead of subcategories. With albumTypeMode set,
				// loadRightList queries an entry whose label maps to code 9 by getAlbumTypeId().
				albumTypeMode = true;
				
				releaseDate = album.getReleaseDate();
				if(!TextUtils.isEmpty(releaseDate) && !getString(R.string.tv_related_NULL).equals(releaseDate)){
					spanStr = new SpannableString(getString(R.string.tv_detail_releaseDate) + (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-")) : releaseDate));//年份
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());  
				}
				
				String[] areae = album.getArea().split(" ");
				for(int i=0;i<areae.length;i++){
					if(!TextUtils.isEmpty(areae[i]) && !getString(R.string.tv_related_NULL).equals(areae[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_area) + areae[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String[] subCategorys4 = album.getAlbumTypeName().split(" ");
				for(int i=0;i<subCategorys4.length;i++){
					if(!TextUtils.isEmpty(subCategorys4[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys4[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategorys4[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				break;
			default :
				// Category ids not listed above fall through to this case: the year, then the area
				// split on spaces, then the subcategories.
				releaseDate = album.getReleaseDate();
				if(!TextUtils.isEmpty(releaseDate) && !getString(R.string.tv_related_NULL).equals(releaseDate)){
					spanStr = new SpannableString(getString(R.string.tv_detail_releaseDate) + (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-")) : releaseDate));//年份
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					leftItems.add(spanStr.toString());
				}
				
				String[] areas2 = album.getArea().split(" ");
				for(int i=0;i<areas2.length;i++){
					if(!TextUtils.isEmpty(areas2[i]) && !getString(R.string.tv_related_NULL).equals(areas2[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_area) + areas2[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				
				String[] subCategorys5 = album.getSubCategory().split(" ");
				for(int i=0;i<subCategorys5.length;i++){
					if(!TextUtils.isEmpty(subCategorys5[i]) && !getString(R.string.tv_related_NULL).equals(subCategorys5[i])){
						spanStr = new SpannableString(getString(R.string.tv_detail_type) + subCategorys5[i]);
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						leftItems.add(spanStr.toString());  
					}
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without arguments, album stays null and relatePos stays 0, yet onActivityCreated still
		// reads album, so the arguments are expected to carry "OBJ".
		Bundle bundle = this.getArguments();
		if(bundle != null){
			album = (AlbumDetail)bundle.getSerializable("OBJ");
			relatePos = bundle.getInt("relatePos", 0); 
			lastRelatePos = relatePos;
			iptvAlbumId = bundle.getLong("iptvalbumid");
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept here because onCreateView builds the right adapter with it and loadRelated builds
		// the DAO with it.
		this.activity = activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("TVRelatedActivity", "onCreateView&&&"); 
		this.inflater = inflater;
		// The layout is inflated with a null parent, so layout parameters on its root are not
		// resolved against a container.
		rootView = inflater.inflate(R.layout.tv_related_header, null);
		titleView = (TextView) rootView.findViewById(R.id.tv_related_header_title);
		rightTitleView = (TextView) rootView.findViewById(R.id.tv_related_right_title);
		noResultView = (TextView)rootView.findViewById(R.id.tv_relate_search_noresult);
		// The no-result text starts hidden. loadRightList and showRightList later show it or the
		// right list, one in place of the other.
		noResultView.setVisibility(View.GONE);
		
		rightList = (ListView) rootView.findViewById(R.id.tv_related_header_rightList); 
		rightAdapter = new LoaderAdapter(activity);   
		rightList.setAdapter(rightAdapter);
		// The right list starts without focus, so the left list takes it. Both lists get the same
		// four listener types, each built with this object.
		rightList.setFocusable(false);// 释放右侧焦点
		rightList.setOnItemClickListener(new ItemClickListener(this));
		rightList.setOnKeyListener(new KeyListener(this));
		rightList.setOnItemSelectedListener(new ItemSelectedListener(this));
		rightList.setOnFocusChangeListener(new FocusChangeListener(this));
		
		leftList = (ListView) rootView.findViewById(R.id.tv_related_header_leftList);
		// 设置listview获取焦点
		leftList.setFocusable(true);
		leftList.requestFocus();
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// This needs album from onCreate and titleView from onCreateView to be in place already.
		titleView.setText(album.getName() + " " + getResources().getString(R.string.tv_related_recomend));
 
		// The left entries are built before the adapter is created, so the adapter starts with the
		// full list; dataLoaded then marks the left side as ready.
		buildLeftItems();
		
		dataLoaded = true;
		
		leftAdapter = new RelatedLeftAdapter(activity, leftItems);
		leftList.setAdapter(leftAdapter);
		// Selects the entry at relatePos, which is 0 unless the arguments say otherwise.
		leftList.setSelection(relatePos);
		leftList.setOnItemSelectedListener(new ItemSelectedListener(this));
		leftList.setOnItemClickListener(new ItemClickListener(this));
		leftList.setOnKeyListener(new KeyListener(this));
		leftList.setOnFocusChangeListener(new FocusChangeListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	} 
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the shared static lastRelatePos and drops both lists. If the view is created
		// again, buildLeftItems recreates leftItems and loadRelated replaces rightItems.
		lastRelatePos = 0;
		if(null != leftItems && leftItems.size() > 0){
			leftItems.clear();
		} 
		leftItems = null;
		if(null != rightItems && rightItems.size() > 0){
			rightItems.clear();
		} 
		rightItems = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
