/*
 * Shows a keyword's video search results in a 20-span grid and keeps a "head" card (a result with
 * compact detail) and a cartoon category filter at the top of the list. EventBus subscribers take
 * in tip clicks, focus changes, recommendation tips, category searches, purchase updates and
 * header jumps, and they steer searches through the shared presenter and input. showResultList
 * either appends a page to the current adapter or builds a new one; on a first page it recomputes
 * headPosition and categoryPosition, which the tip-placement math then reads. The static flags
 * isCategoryMode, isHaveCategory and currentPage are shared by every instance and decide how each
 * first page is treated.
 */
package com.letv.search.plugin.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextHolder;
import com.letv.core.utils.StringUtils;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.SearchRstHeadVideoClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.callback.FocusableCategory;
import com.letv.search.plugin.callback.PanelCallback;
import com.letv.search.plugin.detail.leanback.event.ClickPositionEvent;
import com.letv.search.plugin.detail.leanback.event.HeaderJumpEvent;
import com.letv.search.plugin.detail.leanback.event.ItemChangeEvent;
import com.letv.search.plugin.detail.leanback.event.LeanbackRowView;
import com.letv.search.plugin.detail.leanback.event.PositionEvent;
import com.letv.search.plugin.detail.leanback.event.SearchCategoryEvent;
import com.letv.search.plugin.detail.leanback.event.TipClickEvent;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CartoonFilter;
import com.letv.search.plugin.http.model.search.RecommendTipBean;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.TitleResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.player.PlayerLauncher;
import com.letv.search.plugin.report.searchpage.SearchResultTipClickModel;
import com.letv.search.plugin.report.searchpage.SearchResultTipModel;
import com.letv.search.plugin.result.state.ResultCounter;
import com.letv.search.plugin.search.panel.SearchResultPanel;
import com.letv.search.plugin.util.KeywordFormatter;
import com.letv.search.plugin.util.SearchStateManager;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChildVideoResultPanel extends SearchResultPanel implements PanelCallback {
    Logger logger = new Logger("ChildVideoResultPanel");
    /**
     * First result that has compact detail. It is kept so that a category search can put it back
     * at index 0 of its first page.
     */
    private BaseResult headResult;
    /**
     * Retained CartoonFilter item. It is put back at index 1 after the head card, or at index 0
     * when there is no head card.
     */
    private BaseResult categoryFilter;
    /**
     * Pending tip click. It is reported once by the next non-empty showResultList, which then sets
     * it back to null.
     */
    private TipClickEvent tipClickInfo;
    /**
     * Real key as it stood before a tip click replaced it. It is sent as source_query in the
     * tip-click report.
     */
    private String searchKey = "";
    //描述分类，
    public static boolean isHaveCategory = false;
    /**
     * Set to true by searchAndLaCategory and set to false by updateSearchResult and clearAdapters.
     * While it is true, the first page of results gets the retained head card and filter put back
     * in front.
     */
    public static boolean isCategoryMode = false;
    /**
     * Read only as a page number here. A value of 1 triggers the first-page handling in
     * showResultList.
     */
    public static int currentPage = 0;
	public static String lastKey = null;
	public static boolean isFirstLoad = false;
	/**
	 * Adapter index chosen for the recommendation tip, or -1 when there is none.
	 */
	int tipPosition = -1;
	/**
	 * Set from ClickPositionEvent. itemChange uses it to find the album that was just opened.
	 */
	private int lastClickPosition = -1;//记录点击的位置
	
    public ChildVideoResultPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passes itself as the PanelCallback, which this class implements.
        handshake(this);
    }

    @Subscribe
    public void updateSearchResult(TipClickEvent tipEvent) {
    	logger.debug("updateSearchResult perform");
     	// The current real key is captured here, before setKeyword below replaces the input text.
     	if (searchBean != null) {
               searchKey = searchBean.getRealKey();
        }
        tipClickInfo=tipEvent;
        // Leaving category mode and dropping the retained items lets the new keyword's first page
        // find its own head card and filter.
        isCategoryMode=false;
        headResult=null;
        categoryFilter=null;
        searchInput.setKeyword(tipEvent.getWord());
    }

    /**
     * Index of an inserted recommendation tip that updatePosition may remove, or -1 when there is
     * none. reportSuggestSearch resets it.
     */
    int tipRemovePosition=-1;
    /**
     * Latest recommendation bean whose list was non-null. A later bean with a null list triggers
     * showing this one.
     */
    RecommendTipBean recommendTip;

    /**
     * A position of -1 asks for the inserted tip to be removed. Any other value records the newly
     * focused adapter index.
     */
    @Subscribe
    public void updatePosition(PositionEvent event) {
        int pos = event.getPosition();
        logger.debug("updatePosition>>> pos = " + pos);
        if (pos == -1) {
        	Object object = null;
        	if(tipRemovePosition != -1){
        		object = resultCounter.getItem(tipRemovePosition);
        	}
            // The item is removed only if the stored index still holds a RecommendTipBean, so a
            // stale index can never delete a real result.
            boolean needRemove = object != null && object instanceof RecommendTipBean;
            if(needRemove){
            	tipPosition = -1;
                logger.debug("remove position = "+tipRemovePosition+"   size = "+resultCounter.getCount());
                // The item is removed from the data first and the adapter is notified second, so
                // the view matches the list.
                resultCounter.removeItem(tipRemovePosition);
                resultCounter.notifyItemRemoved(tipRemovePosition);
                // With the head card at 0 and the tip at 1, the filter sat at 2. After the removal
                // the filter shifts back to 1, so categoryPosition is restored.
                if(tipRemovePosition == 1){
                	categoryPosition = 1;
                }
            }
        } else {
            focusPosition = pos;
        }
    }
    
    /**
     * Inspects the first two items. [head, filter] gives headPosition 0 and categoryPosition 1.
     * [head, other] gives no category. [other, filter] is swapped in place to [filter, other] with
     * categoryPosition 0. Any other case gives no category. An empty list leaves every flag
     * unchanged.
     */
    private void checkCartoonCategory(ResultColumnBean columnBean){
    	logger.debug("start columnBean.getResultList().size() = "+ columnBean.getResultList().size());
		if(columnBean.getResultList().size() > 0){
			Object object = columnBean.getResultList().get(0);
			if(object instanceof BaseResult && ((BaseResult) object).getCompactDetail() != null){
				headPosition = 0;
				headResult = (BaseResult) object;
				if(columnBean.getResultList().size()>1 && columnBean.getResultList().get(1) instanceof CartoonFilter){
					categoryPosition = 1;
					isHaveCategory = true;
					categoryFilter = (CartoonFilter) columnBean.getResultList().get(1);
				}else{
					isHaveCategory = false;
				}
			}else if(columnBean.getResultList().size()>1 && columnBean.getResultList().get(1) instanceof CartoonFilter){
				categoryPosition = 0;
				isHaveCategory = true;
				categoryFilter = (CartoonFilter) columnBean.getResultList().get(1);
				// The swap changes the caller's list itself, so the adapter later receives the
				// filter first.
				Collections.swap(columnBean.getResultList(), 0, 1);
			}else{
				isHaveCategory = false;
			}
		}
		logger.debug("categoryPosition = " + categoryPosition+"   isHaveCategory = " + isHaveCategory);
	}
    
    /**
     * A bean with a list is only stored. A bean with a null list works as a signal: if a non-empty
     * list is stored, RecommendShowTask runs 500 ms later.
     */
    @Subscribe
    public void updateRecommend(RecommendTipBean recommend) {
    	logger.debug("==========updateRecommend=======");
        if (recommend.getRecommendList() != null) {
            recommendTip = recommend;
        } else if (recommendTip != null && recommendTip.getRecommendList() != null && recommendTip.getRecommendList().size()!=0) {
        	logger.debug("add tipPosition = " + tipPosition + "   focusPosition = " + focusPosition);
        	getHandler().postDelayed(new RecommendShowTask(this), 500);
        }
    }

    /**
     * Last adapter index reported by PositionEvent. It is used to place tips and to pick the view
     * holder on D-pad right.
     */
    int focusPosition=0;
    
  /**
   * Treats the items after an offset (2 when the head card and filter lead the list, 1 otherwise)
   * as rows of five. It places the tip at the start of the next row: tipPosition = focusPosition +
   * 5 - r, where r = (focusPosition - offset) % 5. Example: offset 2 and focus 8 give r = 1, so
   * the tip goes at 12, the first cell of the third row. If the focus is below the offset, r is
   * negative, no branch matches and tipPosition keeps its old value.
   */
  final int calculateCartoonPosition(boolean isCartoon){
        logger.debug("start caculateCartoonPosition focusePosition = "+focusPosition+"    tipPosition = "+tipPosition);
        
		if((focusPosition-(isCartoon?2:1)) % 5 == 0){
			tipPosition = focusPosition+5;
		}else if ((focusPosition-(isCartoon?2:1)) % 5 == 1) {
			tipPosition = focusPosition+4;
		}else if((focusPosition-(isCartoon?2:1)) % 5 == 2){
			tipPosition = focusPosition+3;
		}else if ((focusPosition-(isCartoon?2:1)) % 5 == 3) {
			tipPosition = focusPosition +2;
		}else if ((focusPosition-(isCartoon?2:1)) % 5 == 4) {
			tipPosition = focusPosition +1;
		}
		// The computed row start may lie past the loaded items or right after a title or video, so
		// it is moved back.
		adjustTipPosition();
		logger.debug("end caculateCartoonPosition focusePosition = "+focusPosition+"    tipPosition = "+tipPosition);
 		return tipPosition;
    }

    //根据焦点位置计算推荐提示的插入位置
    void calculateTipPosition(){
        // The section ends when the focus is on the last item or the next item is a TitleResult;
        // the tip then goes directly after the focus. Otherwise the rows hold two items. With the
        // head card at 0, focus 3 gives a tip at 5 and focus 4 also gives 5. Without it, focus 2
        // gives 4 and focus 3 gives 4. Category layouts use the five-per-row rule instead.
        logger.debug("start caculate before tipPosition =" + tipPosition + "focusPosition = " + focusPosition);
        boolean isSectionEnd;
        if(focusPosition == resultCounter.getCount() - 1){
        	isSectionEnd = true;
        }else if(focusPosition < resultCounter.getCount() - 1){
        	isSectionEnd = resultCounter.getItem(focusPosition + 1) != null
        			&& resultCounter.getItem(focusPosition + 1) instanceof TitleResult;
        }else{
        	isSectionEnd = false;
        }
        if(!isSectionEnd){
        	if(headPosition == 0){
        		if(focusPosition != 0){
        			if(isHaveCategory){
        				tipPosition = calculateCartoonPosition(true);
        			}else if(focusPosition % 2 != 0){
        				tipPosition = focusPosition + 2;
        			}else{
        				tipPosition = focusPosition + 1;
        			}
        		}else{
        			// With focus on the head card at index 0, the tip goes directly below it.
        			tipPosition = focusPosition + 1;
        		}
        	}else if(isHaveCategory){
        		tipPosition = calculateCartoonPosition(false);
        	}else if(focusPosition % 2 == 0){
        		tipPosition = focusPosition + 2;
        	}else{
        		tipPosition = focusPosition + 1;
        	}
        }else{
        	tipPosition = focusPosition + 1;
        }
        logger.debug("end caculate before tipPosition =" + tipPosition + "focusPosition = " + focusPosition);
    }
    
    //前一项越界或为标题、视频时，提示位置前移
    private void adjustTipPosition() {
    	// Moves the tip back one step at a time while the item before it is past the end, a
    	// TitleResult or a VideoResult. Example: with 10 items and a tip at 12, it moves to 11 and
    	// then to 10, and only then is item 9 checked. The count test comes first, so getItem is
    	// not called with an index at or above the count.
    	logger.debug("start adjustTipPosition tipPosition = "+tipPosition);
    	while (true) {
    		int prevPosition = tipPosition - 1;
    		boolean needChange = prevPosition >= resultCounter.getCount()
    				|| resultCounter.getItem(prevPosition) instanceof TitleResult
    				|| resultCounter.getItem(prevPosition) instanceof VideoResult;
    		if (!needChange) {
    			break;
    		}
    		tipPosition--;
		}
    	logger.debug("end adjustTipPosition tipPosition = "+tipPosition);
	}
    
    @Override
    protected final void showResultList(List<ResultColumnBean> resultColumnBeans, int total) {
        // The superclass handles the list first. This override only adjusts the data and the
        // adapter.
        super.showResultList(resultColumnBeans, total);
        if (resultColumnBeans != null && resultColumnBeans.size() > 0) {
        	//非分类搜索的第一页，清空大卡片和分类数据
        	if(!isCategoryMode && currentPage == 1){
        		headResult = null;
        		categoryFilter = null;
        	}

            // The pending tip click is sent to two reporters and then cleared, so each click is
            // reported only once.
            if(tipClickInfo != null){
            	reportTipRecommendClick(tipClickInfo);
            	SearchResultTipClickModel clickModel = new SearchResultTipClickModel();
            	clickModel.setPosition("" + tipClickInfo.getPosition());
            	clickModel.setQuery(tipClickInfo.getWord());
            	clickModel.setSource_query(searchKey);
            	SearchReporter.getInstance().report(clickModel.combineParams());
                tipClickInfo = null;
            }
            ResultColumnBean columnBean = resultColumnBeans.get(0);
            logger.debug("VideoSearch:show result list for special type" + "\n"
                    + "dataType:" + getDt() + "\n"
                    + "categoryId:" + getCategoryId() + "\n"
                    + "mCurrentDataType:" + searchKeyword + "\n"
                    + "mCurrentCategoryId:" + searchQuery);
           	 // A new page is appended only when the current adapter was built for the same real
           	 // key, data type and category id, which are held in searchKeyword and searchQuery.
           	 // Any change among these builds a new adapter in the else branch.
           	 if (resultRecyclerView.getAdapter() instanceof BaseResultAdapter &&
                    resultCounter != null &&
                    resultCounter.getKeyword().equals(searchBean.getRealKey()) &&
                    (getDt().equals(searchKeyword)) &&
                    (getCategoryId().equals(searchQuery))
                    ) {
            	 resultCounter.setTotal(total);
            	 
            	 logger.debug("currentPage = " + currentPage);
                 if (resultCounter != null && currentPage == 1) {
                	 // Each first-page branch calls reportSuggestSearch first, so the positions
                	 // start at -1 before they are recomputed.
                	 if(isCategoryMode){
                		 reportSuggestSearch();
                		 if(headResult != null){
                			 columnBean.getResultList().add(0, headResult);
                			 headPosition = 0;
     						if(categoryFilter != null){
     							columnBean.getResultList().add(1, categoryFilter);
     							categoryPosition = 1;
     							isHaveCategory = true;
     						}
                		 }else if (categoryFilter != null) {
                			// When category mode returns an empty first page there is no item at 0,
                			// so the filter alone is put at 0.
                			Object object = columnBean.getResultList().isEmpty() ? null : columnBean.getResultList().get(0);
                			// The first new item may itself be a head card. In that case the
                			// filter goes after it and that item becomes the retained head card.
                			if(object instanceof BaseResult && ((BaseResult) object).getCompactDetail() != null){
                				columnBean.getResultList().add(1, categoryFilter);
     							headPosition = 0;
     							categoryPosition = 1;
     							isHaveCategory = true;
     							headResult = (BaseResult) object;
                			}else{
         						columnBean.getResultList().add(0, categoryFilter);
     							categoryPosition = 0;
     							isHaveCategory = true;
                			}
						}else{
							// Nothing was retained, so the head card and filter are detected from
							// the new data.
							checkCartoonCategory(columnBean);
                		 }
                	}else{
						reportSuggestSearch();
						// A normal first page restarts the exposure counters, detects the head
						// card and filter, and scrolls back to the top.
						reportSearchExposure();
						checkCartoonCategory(columnBean);
						resetScrollPosition();
                	}
                 }
            	 
             	 // Items are inserted before this append, so the head card and filter reach the
             	 // adapter in front of the page.
             	 resultCounter.appendData(columnBean.getResultList());
             }else{
                 //记录当前搜索条件的数据类型，分类信息
            	 searchKeyword = getDt();
                 searchQuery = getCategoryId();
                 
                 // A new adapter is created with a 20-span grid. ResultSpanSizeLookup decides how
                 // many spans each item takes.
                 resultCounter = new ResultListData(getContext(), this, total);
                 resultCounter.setDataType(getDt());
                 resultCounter.setCategoryId(getCategoryId());
                 resultCounter.setKeyword(searchBean.getRealKey());
                 gridLayoutManager.setSpanCount(20);
                 gridLayoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
                 resultRecyclerView.setPadding(resultRecyclerView.getPaddingLeft(), defaultMargin, resultRecyclerView.getPaddingRight(), resultRecyclerView.getPaddingBottom());
                 resultRecyclerView.setLayoutManager(gridLayoutManager);
                    reportSuggestSearch();
                    reportSearchExposure();
					// Detection runs before setData because it may swap the first two items.
					checkCartoonCategory(columnBean);
                 resultCounter.setData(columnBean.getResultList());

                 if (selectedCategory != null) {
                     resultCounter.setCategoryName(selectedCategory.getName());
                 }

                 resultRecyclerView.setAdapter(resultCounter);

                 // 重置页面到初始位置
                 resetScrollPosition();
                 // Delayed tasks for slide checking, focus and scrolling run after the new adapter
                 // is attached.
                 postDelayedSlideCheck();
                 scheduleFocusTask();
                 scheduleScrollTask();
             }

            // An empty real key hides the list even when results were delivered.
            if(StringUtils.isEmpty(searchBean.getRealKey())){
                showRecyclerView(false);
            }else{
                showRecyclerView(true);
            }
        } 
        	else{
            logger.debug("VideoSearch:show result list" + "\n"
                    + "results is null");
        }
    }
    
    @Subscribe
    public void itemChange(ItemChangeEvent itemEvent) {
    	logger.debug("-----itemChange---lastClickPosition="+lastClickPosition+",event.albumId="+itemEvent.albumId);
        if(lastClickPosition>=0 && resultCounter.getCount() > lastClickPosition){
        	Object result = resultCounter.getItem(lastClickPosition);
        	if(result instanceof AlbumResult){
        		if(!TextUtils.isEmpty(((AlbumResult) result).getAlbumId()) && ((AlbumResult) result).getAlbumId().equals(itemEvent.albumId)){
        			((AlbumResult)result).setTag(getResources().getString(R.string.album_state_bought));
        			((AlbumResult)result).setTagBgColor(getResources().getString(R.string.album_tag_bought_bg));
        			resultCounter.notifyItemChanged(lastClickPosition);
        		}
        	}
        }
    }
    
    @Subscribe
    public void recortClickPostion(ClickPositionEvent event) {
    	// A null event is ignored and the last recorded position is kept.
    	if(event == null){
			return;
		}
    	logger.debug("-----recortClickPostion---lastClickPosition="+event.position);
        lastClickPosition = event.position;
    }
    
    @Subscribe
    public void searchAndLaCategory(SearchCategoryEvent searchModel) {
    	logger.debug("searchAndLaCategory perform");
    	clearAdapters();
        showLoading(true);
        if(headResult != null){
        	// If the head card is not an album, subject or star result, bigCardId keeps its
        	// earlier value.
        	bigCardDataType = headResult.getDataType(); 
        	if(headResult instanceof AlbumResult){
        		bigCardId = ((AlbumResult)headResult).getAlbumId();
        	}else if (headResult instanceof SubjectResult) {
        		bigCardId = ((SubjectResult)headResult).getSubjectId();
			}else if (headResult instanceof StarResult) {
        		bigCardId = ((StarResult)headResult).getStarId();
			}
        }
		reportLaguageAndCategoryClick(searchModel);
        isCategoryMode=true; 
        // reportSearchStart returns the retained head card and/or filter and also resets their
        // positions. isHaveBigCard is true when an adapter exists and at least one of them is
        // retained.
        isHaveBigCard = resultCounter != null && isCategoryMode && reportSearchStart().size() >0;
        categoryId = searchModel.getCategoryId();
        languageId = searchModel.getLanguageId();
        logger.debug("before isHaveBigCard = "+isHaveBigCard);
        // The category or language search always asks for page 1.
        presenter.search(buildSearchRequest(1, searchBean.isInevitableSearch(),categoryId,languageId,bigCardDataType,bigCardId));
    }
    
    @Subscribe
    public void headerJumpToPlayer(HeaderJumpEvent event) {
    	// A Tencent VIP header resets the search state, shows loading and plays after a one-second
    	// delay. Any other header plays at once.
    	if(event.isTencent() && event.isVip()){
    		SearchStateManager.getInstance().reset();
 			showLoading(true);
 			getHandler().postDelayed(new PlayDetailTask(this,event), 1000);
 		}else{
 			playDetail(event);
 		}
    }
    
    /**
     * Uses the context from ContextHolder and passes the VIP and Tencent flags to the player in a
     * bundle.
     */
    private static void playDetail(HeaderJumpEvent event){
    	Bundle bundle = new Bundle();
    	bundle.putBoolean("Tencent_CurItemIsVIP", event.isVip());
    	bundle.putBoolean("Tencent_Is_Tencent", event.isTencent());
    	PlayerLauncher.play(ContextHolder.getContext(),event.getAlbumId(),event.getVideoId(),bundle);
    }
    
    @Override protected final void showPageText(boolean pageTextVisible) {
        logger.debug("showPageText isShow:" + pageTextVisible);

        // Type 0 is video, and types 1 to 4 are music, apps, games and local apps. Any other type
        // leaves the text null, which hides the view. In every case a count of 500 or more is
        // shown as "500+".
        if (pageTextVisible) {
            if (resultCounter != null) {
                int count = resultCounter.getTotal();
                String text = null;
                switch (resultCounter.getType()) {
                    case 0:
                        String keyName = searchBean.getRealKey();
                        if (StringUtils.isEmpty(keyName)) {
                            keyName = "";
                        } else {
                            // Long keys are cut to 25 characters and "..." is added. For example,
                            // a 40-character key shows its first 25 characters and then "...".
                            if (keyName.length() > 25) {
                                keyName = keyName.substring(0, 25) + "...";
                            }
                        }

                        keyName = KeywordFormatter.format(keyName);

                        String typeName = "";
                        // The category name is added only when a category other than the "all
                        // types" one is selected.
                        if (selectedCategory != null &&
                                !resources.getString(R.string.search_result_all_type).equals(selectedCategory.getName())) {
                            typeName = selectedCategory.getName();
                        }

                        if (!StringUtils.isEmpty(typeName)) {
                            text = String.format(resources.getString(R.string.find_video_count_in_category), keyName, typeName,
                                    count >= 500 ? "500+" : Integer.valueOf(count));
                        } else {
                            text = String.format(resources.getString(R.string.find_video_count_new), keyName, count >= 500 ? "500+" : count);
                        }
                        break;
                    case 1:
                        text = String.format(resources.getString(R.string.find_music_count), count >= 500 ? "500+" : count);
                        break;
                    case 2:
                        text = String.format(resources.getString(R.string.find_app_count), count >= 500 ? "500+" : count);
                        break;
                    case 3:
                        text = String.format(resources.getString(R.string.find_game_count), count >= 500 ? "500+" : count);
                        break;
                    case 4:
                        text = String.format(resources.getString(R.string.find_local_app_count), count >= 500 ? "500+" : count);
                        break;
                    default:
                        break;
                }

                if (!StringUtils.isEmpty(text)) {
                    // The formatted string is parsed as HTML before it is shown.
                    pageTextView.setText(Html.fromHtml(text));
                    pageTextView.setVisibility(VISIBLE);
                } else {
                    pageTextView.setVisibility(GONE);
                }
            }
        } else {
            // Hiding the page text hides correctLayout as well.
            pageTextView.setVisibility(GONE);
            correctLayout.setVisibility(GONE);
        }
    }

    @Override protected final void clearAdapters() {
        super.clearAdapters();
        //recover to init status
        isCategoryMode = false;
    }
    
    private void reportTipRecommendClick(TipClickEvent tipClickInfo){
        // Records the tip's word, position and type under the current query and eid, with a new
        // session id.
        SearchRstHeadVideoClickModel model = new SearchRstHeadVideoClickModel();
        model.query= BigDataReporter.getInstance().getQuery();
        model.content=tipClickInfo.getWord();
        model.eid= serverExt.getEid();
        model.panoSessionId= IDCreator.createPanoSessionId();
        model.pos=""+tipClickInfo.getPosition();
        model.type=tipClickInfo.getType();
        logger.debug("reportTipRecommendClick content" + model.content);
        BigDataReporter.getInstance().reportSearchRstTipClick(model);
    }

    /**
     * Reports the show event, then joins the tip words with commas and cuts off the last comma.
     * For example, a and b give "a,b," and then "a,b". A null bean or list gives an empty
     * relation_query.
     */
    void reportTipRecommendShow(RecommendTipBean bean){
        DetailShowModel model = new DetailShowModel();
        model.query= BigDataReporter.getInstance().getQuery();
        model.pano_session_id=IDCreator.createPanoSessionId();
        model.eid= serverExt.getEid();
        logger.debug("reportTipRecommendShow content" + model.query);
        BigDataReporter.getInstance().reportLeanbackExternalDetailShow(model,"03080000");
        SearchResultTipModel tipModel = new SearchResultTipModel();
        StringBuffer buffer = new StringBuffer();
        String relationQuery = "";
        if (bean != null) {
            List<DetailBeanAllInOne.TipWord> recommendList = bean.getRecommendList();
            if (recommendList != null) {
                for (DetailBeanAllInOne.TipWord tipWord : recommendList) {
                    buffer.append(tipWord.getWord() + ",");
                }
                if (buffer.length() > 0) {
                    relationQuery = buffer.substring(0, buffer.lastIndexOf(","));
                }
            }
        }
        tipModel.setRelation_query(relationQuery);
        tipModel.setSource_query(searchBean.getRealKey());
        SearchReporter.getInstance().report(tipModel.combineParams());
    }
    
    
    private void reportLaguageAndCategoryClick(SearchCategoryEvent searchModel){
        // Records the clicked category or language content and its position for the big-data
        // reporter.
        SearchRstHeadVideoClickModel model = new SearchRstHeadVideoClickModel();
        model.query= BigDataReporter.getInstance().getQuery();
        model.content=searchModel.getContent();
        model.eid= serverExt.getEid();
        model.panoSessionId= IDCreator.createPanoSessionId();
        model.pos=""+searchModel.getPosition();
        logger.debug("reportLaguageCategoryClick content" + model.content);
        BigDataReporter.getInstance().reportSearchRstLaguageAndCategoryClick(model);
    }
    
    @Subscribe
    public void reportLaguageCategoryShow(LeanbackRowView rowView){
        DetailShowModel model = new DetailShowModel();
        model.query= BigDataReporter.getInstance().getQuery();
        model.pano_session_id=IDCreator.createPanoSessionId();
        model.eid= serverExt.getEid();
        logger.debug("reportLaguageCategoryShow query" + model.query);
        BigDataReporter.getInstance().reportLeanbackExternalDetailShow(model,"03100000");
     }
    
    /**
     * Only the static ResultCounter range and total are zeroed. This is called on the first page
     * of a new keyword so that counting starts over.
     */
    private static void reportSearchExposure(){
        //重置计数
    	ResultCounter.startIndex = 0;
        ResultCounter.endIndex = 0;
        ResultCounter.totalCount = 0;
    }

    /**
	 * 保留的大卡片和分类筛选项
	 */
    private List<BaseResult> reportSearchStart(){
        // Returns [head, filter], [head], [filter] or an empty list, and sets headPosition and
        // categoryPosition to match. refreshResults uses the list as the adapter data, and
        // searchAndLaCategory uses its size.
        List<BaseResult> data = new ArrayList<BaseResult>();
        if(headResult != null){
        	data.add(headResult);
        	headPosition = 0;
        	if(categoryFilter != null){
        		data.add(categoryFilter);
        		categoryPosition = 1;
        		isHaveCategory = true;
        	}
        }else if (categoryFilter != null) {
        	data.add(categoryFilter);
        	categoryPosition = 0;
        	isHaveCategory = true;
		}
        return data;
    }
	/**
	 * Index of the head card, 0 while one leads the list. reportSuggestSearch sets it to -1.
	 */
	int headPosition=0;
    /**
     * Index of the category filter, 0 or 1, or -1 when there is none.
     */
    int categoryPosition=-1;
    
    private void reportSuggestSearch(){
    	// All four positions are reset to -1 before a first page recomputes them. isHaveCategory
    	// is left unchanged here.
    	tipRemovePosition=-1;
    	tipPosition=-1;
	    categoryPosition=-1;
	    headPosition=-1;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按右键时把焦点交给分类列表
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Only a D-pad right press does this, and only when the focused holder is a
            // FocusableCategory that asks for it. The event always goes on to the superclass
            // afterwards.
            RecyclerView.ViewHolder item = resultRecyclerView.findViewHolderForAdapterPosition(focusPosition);
            if (item instanceof FocusableCategory && ((FocusableCategory) item).shouldFocusCategory() && categoryRecyclerView != null) {
                logger.debug("mCategoryList dispatchKeyEvent mCategoryList.requestFocus");
                categoryRecyclerView.requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void refreshResults() {
        // Replaces the adapter data with just the retained head card and filter, then sets the
        // adapter again so the list is redrawn.
        if (resultCounter != null) {
            resultCounter.setData(reportSearchStart());

            resultRecyclerView.setAdapter(resultCounter);
        }
    }

}
