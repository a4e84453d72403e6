/*
 * Shows a bottom-aligned popup menu of player settings rows, built on the first show and reused
 * afterwards. On that first show, addView reads the detail model and device capabilities and
 * stacks rows in navigation order in viewList: an episode or variety list, highlights, stream,
 * subtitle size, auto-next, aspect ratio and speed. Only two rows are visible at a time. The rows
 * call moveUp and moveDown through PopUpViewTransferCallBack, and onMoveUp and onMoveDown set a
 * HolderStatusType on the neighbouring rows to slide that two-row window. isAnimationOver blocks
 * further moves until animationOver is called, and key-up events go to the row at currentIndex.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.core.constants.Category;
import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.IPlayerBottomMenuManager;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.controller.newmenu.view.base.BasePopUpLayout;
import com.letv.tv.control.letv.helper.ILePlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class PopUpView extends RelativeLayout implements PopUpViewTransferCallBack {
    private static final String TAG = "PopUpView";
    public final static int POP_UP_ANIMATION_DURATION = 300;
    /**
     * Set to false when a move starts and back to true by animationOver(); moves requested while
     * it is false are dropped. It is volatile, so a write from another thread is seen by the key
     * handling.
     */
    private volatile boolean isAnimationOver = true;
    /**
     * Stays true until the first show() builds the rows; later shows only reset the rows that
     * already exist.
     */
    private boolean isInit = true;
    private Context context;
    private LinearLayout llContainer;
    private LinearLayout llContainerList;
    private LinearLayout llContainerHighLightList;
    private RelativeLayout popView;
    private ILePlayerHelper mPlayerViewHelper;
    private IPlayerBottomMenuManager mPlayerBottomManager;
    /**
     * Pre-incremented for each row added, so the first row gets 1 and the count ends equal to the
     * number of rows built.
     */
    private int lineCount = 0;
    public int SeriesViewType_None = 0;
    public int SeriesViewType_TV = 1;
    public int SeriesViewType_Variety = 2;
    private List<BasePopUpLayout> viewList = new ArrayList<BasePopUpLayout>();
    /**
     * Zero-based index into viewList of the row that receives key-up events.
     */
    int currentIndex = 0;


    public PopUpView(Context context, ILePlayerHelper helper, IPlayerBottomMenuManager menuManager) {
        super(context);
        mPlayerBottomManager = menuManager;
        mPlayerViewHelper = helper;
        initView(context);
        // The context field is set only after initView, which never reads it; addView, which does
        // read it, runs later from show().
        this.context = context;
    }

    public boolean isNeedInit() {
        return isInit;
    }

    private void initView(Context context) {
        // The layout is inflated with this view as its root, and the view is then pinned to the
        // bottom of its RelativeLayout parent at full width.
        LayoutInflater.from(context).inflate(R.layout.view_pop_up, this);
        LayoutParams relativeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.setLayoutParams(relativeParams);

        // There are three containers: series rows go into llContainerList, settings rows into
        // llContainer, and the highlight row into llContainerHighLightList.
        llContainerList = (LinearLayout) findViewById(R.id.linear_container1);
        llContainer = (LinearLayout) findViewById(R.id.linear_container2);
        llContainerHighLightList = (LinearLayout) findViewById(R.id.linear_container3);
        popView = (RelativeLayout) findViewById(R.id.dialog_pop_up_view_ll_container);
    }


    /**
     * The add order fixes the navigation order. For example, a non-VRS call on a low-cost device
     * whose image scale is below 0.8 builds only FullStreamHolder, which leaves lineCount at 1.
     */
    private void addView(boolean isVrs) {
        DetailModel model;
        Logger.i(TAG, "addView:" + isVrs);
        try {
            if (isVrs && mPlayerViewHelper != null && mPlayerViewHelper.getPlayerListManager() != null && mPlayerViewHelper.getPlayerListManager().getDetailModel() != null) {
                model = mPlayerViewHelper.getPlayerListManager().getDetailModel();
                List<SeriesModel> childSeriesModel = model.getPositiveSeries();
                if (childSeriesModel != null && childSeriesModel.size() > 0) {

                    // The MOVIE category maps to SeriesViewType_None, which dealAddSeriesModeView
                    // turns into Variety, so movies get TvVarietyListView.
                    if (dealAddSeriesModeView(model) == SeriesViewType_TV) {
                        TvSeriesListLayout holder = new TvSeriesListLayout(getContext(), this);
                        holder.setData(mPlayerViewHelper, mPlayerBottomManager, ++lineCount);

                        viewList.add(holder);
                        llContainerList.addView(holder);
                    } else {

                        TvVarietyListView holder = new TvVarietyListView(getContext(), this);
                        holder.setData(mPlayerViewHelper, mPlayerBottomManager, ++lineCount);

                        viewList.add(holder);
                        llContainerList.addView(holder);
                    }

                }
                // The highlight container stays hidden unless the model has at least one highlight
                // series.
                llContainerHighLightList.setVisibility(View.INVISIBLE);
                List<SeriesModel> huaXus = model.getHuaXus();
                if (huaXus != null && huaXus.size() > 0) {
                    HighLightListHolder holder = new HighLightListHolder(getContext(), this);
                    ItemVideoSeriesModel seriesModel = new ItemVideoSeriesModel();
                    seriesModel.setDetailModel(model);
                    holder.setData(mPlayerViewHelper, mPlayerBottomManager, huaXus, ++lineCount);
                    viewList.add(holder);
                    llContainerHighLightList.setVisibility(View.VISIBLE);
                    llContainerHighLightList.addView(holder);
                }

            }

            if (mPlayerViewHelper != null && mPlayerBottomManager != null) {
                //全屏流畅 清晰度
                FullStreamHolder holder = new FullStreamHolder(context, this);
                holder.setData(mPlayerViewHelper, mPlayerBottomManager, ++lineCount);
                viewList.add(holder);
                llContainer.addView(holder);

                // Low-cost devices skip the subtitle-size and auto-next rows, and the speed row
                // below as well.
                if (!DevicesUtils.isLowCostDevice()) {
                    //全屏字幕大小
                    FullTitleHolder fullTitleHolder = new FullTitleHolder(getContext(), this);
                    fullTitleHolder.setData(mPlayerBottomManager, ++lineCount);
                    viewList.add(fullTitleHolder);
                    llContainer.addView(fullTitleHolder);

                    //连播（自动）
                    AutoNextHolder autoNextHolder = new AutoNextHolder(getContext(), this);
                    autoNextHolder.setData(mPlayerBottomManager, ++lineCount);
                    viewList.add(autoNextHolder);
                    llContainer.addView(autoNextHolder);
                }


                // The aspect-ratio row is added only when the device image scale is at least 0.8.
                if (DevicesUtils.getImageScale() >= 0.8f) {
                    //窗口比例
                    WindowAspectRatioHolder aspectRatioHolder = new WindowAspectRatioHolder(getContext(), this);
                    aspectRatioHolder.setData(mPlayerViewHelper, mPlayerBottomManager, ++lineCount);
                    viewList.add(aspectRatioHolder);
                    llContainer.addView(aspectRatioHolder);
                }

                if (!DevicesUtils.isLowCostDevice()) {
                    if (isAddSpeed()) {
                        //全屏倍速
                        FullSpeedHolder fullSpeedHolder = new FullSpeedHolder(getContext(), this);
                        fullSpeedHolder.setData(mPlayerViewHelper, mPlayerBottomManager, ++lineCount);
                        viewList.add(fullSpeedHolder);
                        llContainer.addView(fullSpeedHolder);
                    }
                }
            }
            // Only the first two rows start visible; the moves reveal later rows one by one.
            if (viewList.size() > 2) {
                Logger.i(TAG, "(size > 2");
                for (int i = 2; i < viewList.size(); i++) {
                    viewList.get(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception stops the building, but the rows added before it stay in viewList and
            // in their containers.
            e.printStackTrace();
        }
    }


    /**
     * Returns true only on API level 23 or higher.
     */
    private boolean isAddSpeed() {
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return false;
    }

    private int dealAddSeriesModeView(DetailModel model) {
        int seriesViewType = buildSeriesViewType(model.getCategoryId());
        Logger.d("dealAddSeriesModeView  seriesType :" + seriesViewType);
        if (SeriesViewType_TV == seriesViewType) {
            return SeriesViewType_TV;
        } else {
            return SeriesViewType_Variety;
        }
    }

    /**
     * A null cid matches none of the categories and falls through to Variety.
     */
    private int buildSeriesViewType(String cid) {
        Logger.d("buildSeriesViewType  cid :" + cid);
        if (Category.MOVIE.getCategoryId().equals(cid)) {
            return SeriesViewType_None;
        } else if (Category.TV_SERIES.getCategoryId().equals(cid) ||
                Category.CARTOON.getCategoryId().equals(cid)) {
            return SeriesViewType_TV;
        } else {
            return SeriesViewType_Variety;
        }
    }

    /**
     * isVrs only has an effect on the first call. Every call then hides all rows past the second,
     * focuses row 0 at the top, and shows row 1 peeking below it.
     */
    public void show(boolean isVrs) {
        setPopViewVisible(View.VISIBLE);
        Logger.d("pop show  isInit=" + isInit);
        if (isInit) {
            addView(isVrs);
            isInit = false;
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).reset();
            }
        }
        if (viewList.size() >= 2) {
            if (viewList.size() > 2) {
                for (int i = 2; i < viewList.size(); i++) {
                    viewList.get(i).setVisibility(View.GONE);
                }
            }
            viewList.get(0).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED, true);
            viewList.get(1).setStatus(HolderStatusType.DISAPPEAR_TOP_BOTTOM, true);
        } else if (viewList.size() == 1) {
            viewList.get(0).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED, true);
        }
    }

    @Override
    public void moveUp(int holderIndex) {
        // currentIndex is stepped down by one whatever holderIndex was passed, and it is clamped
        // at 0.
        if (isAnimationOver) {
            isAnimationOver = false;
            onMoveUp(holderIndex);
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = 0;
            }
        }
    }

    @Override
    public int getHolderCount() {
        // Never returns a negative count; an empty menu gives 0.
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public void moveDown(int holderIndex) {
        // currentIndex is stepped up by one and clamped to lineCount - 1.
        if (isAnimationOver) {
            isAnimationOver = false;
            onMoveDown(holderIndex);
            currentIndex++;
            if (currentIndex > lineCount - 1) {
                currentIndex = lineCount - 1;
            }
        }
    }

    @Override
    public void setCurrentIndex(int holderIndex) {
        this.currentIndex = holderIndex;
    }

    @Override
    public void animationOver() {
        isAnimationOver = true;
    }

    @Override
    public void setPopViewVisible(int visible) {
        popView.setVisibility(visible);
    }


    /**
     * A value of 1 closes the menu through hideFloating. Otherwise the rows below the value are
     * restyled. For example, with lineCount 5 and a value of 3: row 3 collapses, row 2 becomes
     * focused at the bottom, row 1 moves to the top, and row 0 is made visible again as the upper
     * row.
     */
    private void onMoveUp(int currentIndex) {
        Logger.e(TAG, "onMoveUp  currentIndex==" + currentIndex);
        if (currentIndex == 1) {
            mPlayerBottomManager.hideFloating();
        } else {
            // When the value is at or past lineCount, viewList has no row at that index, so only
            // the two rows above it are restyled.
            if (lineCount - currentIndex < 1) {
                if (currentIndex - 1 < lineCount && currentIndex - 1 >= 0) {
                    viewList.get(currentIndex - 1).setStatus(HolderStatusType.FOCUSED_BOTTOM);
                }

                if (currentIndex - 2 < lineCount && currentIndex - 2 >= 0) {
                    viewList.get(currentIndex - 2).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED, false);
                }
            } else {
                viewList.get(currentIndex).setStatus(HolderStatusType.BOTTOM_TOP_DISAPPEAR);

                if (currentIndex - 1 < lineCount && currentIndex - 1 >= 0) {
                    viewList.get(currentIndex - 1).setStatus(HolderStatusType.FOCUSED_BOTTOM);
                }

                if (currentIndex - 2 < lineCount && currentIndex - 2 >= 0) {
                    viewList.get(currentIndex - 2).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED, false);
                }

                if (currentIndex - 3 < lineCount && currentIndex - 3 >= 0) {
                    if (viewList.get(currentIndex - 3).getVisibility() == View.GONE) {
                        viewList.get(currentIndex - 3).setVisibility(View.VISIBLE);
                    }
                    viewList.get(currentIndex - 3).setStatus(HolderStatusType.DISAPPEAR_TOP_BOTTOM);
                }
            }
        }
    }

    private void onMoveDown(int currentIndex) {
        Logger.d("onMoveDown currentIndex==" + currentIndex);
        // At the last row there is nothing to animate. The flag is cleared here directly, because
        // no animationOver() call would arrive to clear it.
        if (currentIndex == lineCount) {
            isAnimationOver = true;
        } else {
            // For values 0 and 1, the row at the value takes focus and the row after it is
            // revealed. When the value is 1, row 0 also collapses to the top.
            if (currentIndex < 2) {//移动第一个和第二个下一个都显示在顶部
                viewList.get(currentIndex).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED);
                if (currentIndex + 1 < lineCount) {
                    if (viewList.get(currentIndex + 1).getVisibility() == View.GONE) {
                        viewList.get(currentIndex + 1).setVisibility(View.VISIBLE);
                    }
                    viewList.get(currentIndex + 1).setStatus(HolderStatusType.DISAPPEAR_TOP_BOTTOM);
                }
                if (currentIndex == 1) {
                    viewList.get(currentIndex - 1).setStatus(HolderStatusType.FOCUSED_TOP);//收起第一个
                }

            } else {
                // For example, with lineCount 5 and a value of 2: row 1 goes to FOCUSED_TOP, row 0
                // collapses, row 2 takes focus, and row 3 is made visible below it.
                viewList.get(currentIndex - 1).setStatus(HolderStatusType.FOCUSED_TOP);
                if (currentIndex == lineCount - 1) {
                    // At value lineCount - 1, row lineCount - 1 is the last one, so it takes the
                    // LAST_ONE status and no further row is revealed.
                    viewList.get(currentIndex).setStatus(HolderStatusType.LAST_ONE);
                } else {
                    viewList.get(currentIndex - 2).setStatus(HolderStatusType.BOTTOM_TOP_DISAPPEAR);//收起来
                    viewList.get(currentIndex).setStatus(HolderStatusType.TOP_BOTTOM_FOCUSED); //占一半
                    // Here the value is below lineCount - 1, so the row at value + 1 exists.
                    if (viewList.get(currentIndex + 1).getVisibility() == View.GONE) {
                        viewList.get(currentIndex + 1).setVisibility(View.VISIBLE);
                    }
                    viewList.get(currentIndex + 1).setStatus(HolderStatusType.DISAPPEAR_TOP_BOTTOM);//显示最下方

                }


            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only key-up events are forwarded to the current row. Every event returns true, so
        // key-down events are swallowed too and no event reaches the parent. A bad index is caught
        // and only logged.
        boolean isKeyUp = event.getAction() == KeyEvent.ACTION_UP;

        if (isKeyUp) {
            try {
                viewList.get(currentIndex).dispatchKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * These are the display states that onMoveUp, onMoveDown and show() assign to the rows.
     */
    public enum HolderStatusType {
        DISAPPEAR_TOP_BOTTOM,
        //不选中  第一个和第二个显示在顶部 第三个显示底部

        TOP_BOTTOM_FOCUSED,
        //选中 第一个显示顶部 第二个描文字 显示顶部

        FOCUSED_TOP,
        //选中 第一个显示顶部 第二个描文字 显示底部

        FOCUSED_BOTTOM,
        //选中 第1个显示顶部 第二个描文字 显示底部

        LAST_ONE,
        //选中 第一个显示顶部 第二个显示底部
        BOTTOM_TOP_DISAPPEAR,
        //不选中 第一个和第二个显示在底部
    }
}
