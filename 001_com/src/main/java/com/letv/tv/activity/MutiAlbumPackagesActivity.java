/*
 * Shows a topic made of several album packages. The topic id comes from the launching intent, and
 * one request fetches the topic. Only packages whose type is 1 go into a ListView, where the
 * selected row expands while the previously expanded row collapses, both driven by one shared
 * 1-to-100 value animation. After each selection settles, a delayed handler message fills a
 * PageGridView with that package's items, and the row's count text follows the grid's selection.
 * The ListView is never focusable, so handleKeyEvent moves its selection by hand and blocks
 * further up/down moves until the animation ends. A SubjectCollectManager owns a collect button
 * and a guide, and any load error shows a toast and closes the screen.
 */
package com.letv.tv.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.parameter.TopicDataParameter;
import com.letv.core.http.request.TopicDataRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.jump.SubjectJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.adapter.AlbumPackageDetailAdapter;
import com.letv.tv.adapter.MutiAlbumPackagesAdapter;
import com.letv.tv.adapter.holder.AlbumPackageViewHolder;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.PageGridView;
import com.letv.tv.utils.ISubjectCollect;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 多专辑包专题activity
 */
@Route(path = "/topic/multalbum")
public class MutiAlbumPackagesActivity extends BaseAppCompatActivity implements ISubjectCollect {
    private final static String TAG = "MutiALbumPackagesActivity";
    private TopicDataModel mAlbumPackagesModel;
    private MutiAlbumPackagesAdapter mAlbumPackageAdapter;
    private AlbumPackageDetailAdapter mAlbumDetailAdapter;
    private String mMutiAlbumPackagesId;
    private String mSpecialTopicType;
    /**
     * The "what" code of the only handler message; it loads the grid for whichever row is selected
     * when the message is delivered.
     */
    private final int INFLATE_ALBUM_DATA_MSG = 1;
    /**
     * These four sizes are defaults only; initLocalData overwrites them with pixel values from
     * dimension resources before any view is built.
     */
    private int init_text_size = 36;// 初始时单个专辑的文字大小24dp
    private int ultimate_text_size = 42;// 选中后的文字大小
    /**
     * Static, so the value written by initLocalData is shared by every instance and by any code
     * reading it through the class.
     */
    public static int item_init_height = 96; // 单个item初始高度
    private int item_ultimate_height = 591; // 单个item变大后高度
    private final int NORMAL_ANIM_DURATION = 500; // 动画持续的时间
    private final int SPECIAL_ANIM_DURATION = 300; // 动画持续的时间
    private LeFrescoImageView mBackgroundImage;
    private final int BG_SWITCH_DURATION = 500;// 背景切换的持续时间
    /**
     * Threshold used by the row animation: only rows whose position is above it get the extra
     * scroll pinning and bottom-padding handling.
     */
    public final static int SHOW_ITEM_NUM = 3; // 显示item的个数
    private final int TIP_ANIMATION_DURATION = 2000; // 提示闪烁的时间
    private ListView mListView;
    private PageGridView mPageGridView;
    private AnimatorSet animatorSet;
    private ImageView downPromptImage, upPromptImage;
    private ObjectAnimator mPromptAnimator;
    /**
     * oldView and oldPos record the row that was expanded when the last animation ended; they are
     * set together in onAnimationEnd and start as null and INVALID_POS.
     */
    private View oldView = null;
    private final int INVALID_POS = Integer.MIN_VALUE;
    private int oldPos = INVALID_POS;
    /**
     * Starts true, so up/down keys are swallowed until the first expand animation, fired by the
     * initial list selection, has ended.
     */
    private boolean isAnimRunning = true;
    private DataErrorView mDataErrorView;
    private View mTopicLayout;
    private List<TopicDataPackage> mAlbumPacakgeList;
    private Resources mResource;
    private SubjectCollectManager mCollectManager;
    /**
     * Set from the collect manager once data arrives and cleared in onActivityResult; while true,
     * dispatchKeyEvent sends keys only to the guide.
     */
    private boolean isShowSubjectCollectGuide;


    /**
     * Returns null when there are no extras or no jump_value; otherwise the JSON string is parsed
     * into SubjectJumpParams by LeJsonUtil.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent intent) {
        SubjectJumpParams params = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String jumpValue = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                params = LeJsonUtil.getBean(jumpValue, SubjectJumpParams.class);
            }
        }
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The id comes from the JSON jump_value first and from the serialized switchpo extra as a
        // fallback; if both are missing, the id stays null and the request is built with it.
        SubjectJumpParams params = buildParamByJumpValue(intent);
        if (params != null) {
            mMutiAlbumPackagesId = params.getSubjectId();
        } else {
            BaseExternalPo po = (BaseExternalPo) intent
                    .getSerializableExtra("switchpo");
            if (po != null) {
                mMutiAlbumPackagesId = po.getId();
            }
        }
        mResource = getResources();
        mSpecialTopicType = "4";
        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.MULTIALBUMPACKAGES);
        // Order matters: the sizes must be read before initView, because initView starts the
        // request whose results use them.
        initLocalData();
        initView();
        initCollectManager();
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352001_4")
                .zid(mMutiAlbumPackagesId).build());
    }

    @Override
    protected boolean isFocusViewEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The focus frame is hidden again on resume whenever the collect button holds focus.
        if (collectButtonHasFocus()) {
            hideFocusView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initLocalData() {
        // Values are pixels truncated to int; every interpolation in the row animation works in
        // these units.
        init_text_size = (int) mResource.getDimension(R.dimen.dimen_24dp);
        ultimate_text_size = (int) mResource.getDimension(R.dimen.dimen_28dp);
        item_init_height = (int) mResource.getDimension(R.dimen.dimen_64dp);
        item_ultimate_height = (int) mResource.getDimension(R.dimen.dimen_394dp);
    }

    private void initView() {
        setContentView(R.layout.activity_muti_album_packages);
        mBackgroundImage = (LeFrescoImageView) findViewById(R.id.album_bg);
        mTopicLayout = findViewById(R.id.topic_all);
        mListView = (ListView) findViewById(R.id.album_listView);
        downPromptImage = (ImageView) findViewById(R.id.image_down);
        upPromptImage = (ImageView) findViewById(R.id.image_up);
        // The list and the grid share one listener, which tells them apart by the parent's type.
        mListView.setOnItemSelectedListener(mSelectListener);
        // The list never takes focus; its selection is moved by hand in handleKeyEvent.
        mListView.setFocusable(false);
        mDataErrorView = (DataErrorView) findViewById(R.id.topic_detail_data_error);
        mPageGridView = (PageGridView) findViewById(R.id.album_pageGridView);
        mPageGridView.setOnItemSelectedListener(mSelectListener);
        initPageGrid();
        // Starts the network load, so the views found above must already be assigned when its
        // callback runs.
        getMutiAlbumPackgesData();
    }

    /** The album grid: one poster a block, four a row. */
    private void initPageGrid() {
        mPageGridView.setGridAttrs(mResource.getDimensionPixelSize(R.dimen.dimen_200dp),
                mResource.getDimensionPixelSize(R.dimen.dimen_300dp), 4);
    }

    private void initViewData(List<TopicDataPackage> topicDataPackages) {
        setLoadingShown(false);
        mAlbumPacakgeList = new ArrayList<TopicDataPackage>();
        for (int i = 0; i < topicDataPackages.size(); i++) {
            try {
                // A null or non-numeric ptype makes Integer.valueOf throw NumberFormatException,
                // which is caught so that package is skipped. For example, types 1, "2", "x" and 1
                // keep the two type-1 packages.
                if (topicDataPackages.get(i) != null) {
                    int packageType = Integer.valueOf(topicDataPackages.get(i).getPtype()).intValue();
                    if (1 == packageType) {
                        mAlbumPacakgeList.add(topicDataPackages.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no type-1 package there is nothing to show, so the screen closes with a toast.
        if (mAlbumPacakgeList.size() <= 0) {
            Logger.d("多专辑包专题数据为空");
            handlerDataError(mResource
                    .getString(R.string.muti_album_package_no_data));
        } else {
            // A topic-wide tvPic is loaded once here; loadDisplayInfo then leaves the background
            // alone.
            if (!TextUtils.isEmpty(mAlbumPackagesModel.getTvPic())) {
                FrescoUtils.loadImageUrl(mAlbumPackagesModel.getTvPic(), mBackgroundImage, true, true);
            }
            mAlbumPackageAdapter = new MutiAlbumPackagesAdapter(this,
                    mAlbumPacakgeList);
            // Once the list selects its first row, onItemSelected runs the first expand animation,
            // because oldPos is still INVALID_POS.
            mListView.setAdapter(mAlbumPackageAdapter);
            downPromptImage.setVisibility(View.VISIBLE);
            mTopicLayout.setVisibility(View.VISIBLE);
            // Only the down arrow pulses; the up arrow's visibility is set in onItemSelected.
            startPromptAnimation();
        }
    }

    private void getMutiAlbumPackgesData() {
        setLoadingShown(true);
        TopicDataParameter parameter = new TopicDataParameter(mMutiAlbumPackagesId, mSpecialTopicType);
        TopicDataRequest request = new TopicDataRequest(this, new TaskCallBack() {

            @Override
            public void callback(int stateCode, String msg, String jsonData, Object object) {
                // Only CODE_OK with a model that has a package list reaches initViewData; every
                // other result ends the activity through handlerDataError.
                if (stateCode == TaskCallBack.CODE_OK) {
                    CommonResponse<TopicDataModel> response = (CommonResponse<TopicDataModel>) object;
                    mAlbumPackagesModel = response.getData();
                    if (mAlbumPackagesModel == null || mAlbumPackagesModel.getPackageList() == null) {
                        Logger.d("多专辑包专题数据为空");
                        handlerDataError(mResource
                                .getString(R.string.muti_album_package_no_data));
                    } else {
                        initViewData(mAlbumPackagesModel.getPackageList());
                        // The collect manager gets the id returned by the server, and the guide is
                        // offered only after the view data is in place.
                        initSubjectId(mAlbumPackagesModel.getId());
                        showSubjectCollectGuide();
                        return;
                    }
                } else {
                    Logger.d("请求服务器出错");
                    handlerDataError(mResource
                            .getString(R.string.play_video_topic_net_error));
                }
            }
        });
        request.execute(parameter.combineParams());
    }

    private void handlerDataError(String errorMsg) {
        LetvToast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        // The error view is hidden rather than filled, and finish closes the screen, so errors are
        // reported only through the toast.
        mDataErrorView.hide();
        finish();
    }

    private void setLoadingShown(boolean show) {
        if (show) {
            mDataErrorView.showLoading();
            // INVISIBLE keeps the topic layout's size while the loading view shows.
            mTopicLayout.setVisibility(View.INVISIBLE);
        } else {
            mDataErrorView.hide();
            mTopicLayout.setVisibility(View.VISIBLE);
        }
        mDataErrorView.invalidate();
    }

    /**
     * Expects getSelectedView to be non-null; it is called only from onItemSelected for the list,
     * right after a row is selected. It sets the last expanded row to white_60 and the new row to
     * white.
     */
    private void handleTextColor() {
        if (oldView != null) {
            ((AlbumPackageViewHolder) oldView.getTag()).albumType
                    .setTextColor(mResource.getColor(R.color.white_60));
            ((AlbumPackageViewHolder) oldView.getTag()).totalNumAndSelectPos
                    .setTextColor(mResource.getColor(R.color.white_60));
        }
        ((AlbumPackageViewHolder) mListView.getSelectedView().getTag()).albumType
                .setTextColor(mResource.getColor(R.color.white));
        ((AlbumPackageViewHolder) mListView.getSelectedView().getTag()).totalNumAndSelectPos
                .setTextColor(mResource.getColor(R.color.white));
    }

    @SuppressLint("StringFormatMatches")
    private void showSelectAlbumNum() {
        if (mListView.getSelectedView() != null) {
            AlbumPackageViewHolder holder = (AlbumPackageViewHolder) mListView.getSelectedView().getTag();
            // A package with a null data list counts as 0 items.
            int size = mAlbumPacakgeList.get(mListView.getSelectedItemPosition()).getDataList() != null ? mAlbumPacakgeList.get(mListView.getSelectedItemPosition()).getDataList().size() : 0;
            String mAlbumSum = String.format(mResource.getString(R.string.select_list_text), mPageGridView.getSelectedItemPosition() + 1, size);
            SpannableString spStr = new SpannableString(mAlbumSum);
            spStr.setSpan(new ForegroundColorSpan(mResource.getColor(R.color.color_c2261f)), 1,
                    mAlbumSum.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.totalNumAndSelectPos
                    .setText(spStr);
        }
    }

    /**
     * Puts the total_album_count text back on the row losing selection; it relies on oldPos and
     * oldView from the last finished animation.
     */
    private void recoveryInitAlbumNum() {
        if (oldPos != INVALID_POS) {
            List<TopicItemData> oldDataList = mAlbumPacakgeList.get(oldPos).getDataList();
            int size = oldDataList != null ? oldDataList.size() : 0;
            String mAlbumSum = String.format(mResource.getString(R.string.total_album_count), size);
            ((AlbumPackageViewHolder) oldView.getTag()).totalNumAndSelectPos
                    .setText(mAlbumSum);
        }
    }

    private final AdapterView.OnItemSelectedListener mSelectListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {

            if ((parent instanceof ListView)) {
                // The up arrow hides on the first row and the down arrow hides on the last row.
                upPromptImage.setVisibility(position == 0 ? View.INVISIBLE
                        : View.VISIBLE);
                downPromptImage.setVisibility(position == parent.getAdapter()
                        .getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                // Selecting the row that is already expanded does nothing, so the animation runs
                // only on a real change.
                if (position == oldPos) {
                } else {
                    // Colors and the count text are updated before the animation starts, while
                    // oldView still points at the row to collapse.
                    handleTextColor();
                    recoveryInitAlbumNum();
                    startDisplayAnimation();
                    // Posted after startDisplayAnimation, so onAnimationStart, which removes
                    // pending load messages, cannot cancel this one; it runs BG_SWITCH_DURATION ms
                    // later.
                    mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, BG_SWITCH_DURATION);
                }
            } else if (parent instanceof PageGridView) {
                // For the grid, only the selected row's count text is refreshed.
                showSelectAlbumNum();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Reads the list selection when the message arrives, not when it was posted, so after several
     * quick moves only the final row's items load.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INFLATE_ALBUM_DATA_MSG:
                    loadDisplayInfo(mListView.getSelectedItemPosition());
                    break;

                default:
                    break;
            }
        }


    };

    /**
     * The animated value runs from 1 to 100, so the fraction runs from 0.01 to 1.0. Each frame
     * shrinks the last expanded row and grows the current one by the same fraction.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdatListener = new ValueAnimator.AnimatorUpdateListener() {

        private IntEvaluator mEvaluator;

        public void onAnimationUpdate(ValueAnimator animator) {
            // Created on the first frame; both helpers below use it, so they must only be called
            // from onAnimationUpdate.
            if (mEvaluator == null) {
                mEvaluator = new IntEvaluator();
            }
            float fraction = ((Integer) animator.getAnimatedValue()) / 100f;
            closeOldSelectView(fraction, oldView);
            if (mListView != null && mListView.getSelectedView() != null) {
                displaySelectView(fraction, mListView.getSelectedView());
            }
        }


        private void closeOldSelectView(float fraction, View oldView) {
            if (oldView != null) {
                AlbumPackageViewHolder oldViewHolder = (AlbumPackageViewHolder) oldView.getTag();
                int oldViewPaddingTop = oldViewHolder.getPaddingViewHeight();
                // evaluate returns start + fraction*(end-start), truncated to int; a padding of 40
                // at fraction 0.25 gives 40 + 0.25*(0-40) = 30.
                int paddingTopViewNewHeight = mEvaluator.evaluate(fraction, oldViewPaddingTop, 0);
                int paddingBottomViewNewHeight = 0;
                // Only the last row, when its position is above SHOW_ITEM_NUM, has bottom padding
                // to take back.
                if ((oldViewHolder.position > SHOW_ITEM_NUM) && (oldViewHolder.position == mAlbumPackageAdapter.getCount() - 1)) {
                    paddingBottomViewNewHeight = mEvaluator.evaluate(fraction, item_init_height, 0);
                    oldViewHolder.paddingBottmView.getLayoutParams().height = paddingBottomViewNewHeight;
                }

                oldViewHolder.paddingTopView.getLayoutParams().height = paddingTopViewNewHeight;
                oldViewHolder.paddingTopView.requestLayout();

                // Height collapses from full size to item_init_height. With no padding, an
                // ultimate height of 394 and an initial height of 64, fraction 0.5 gives 394 +
                // 0.5*(64-394) = 229.
                int oldViewHeight = mEvaluator.evaluate(
                        fraction,
                        oldViewPaddingTop + item_ultimate_height
                                + paddingBottomViewNewHeight, item_init_height);
                oldView.getLayoutParams().height = oldViewHeight;
                // For the last row at any position, the bottom padding is also set to shrink from
                // item_init_height to 0.
                if (oldViewHolder.position == mAlbumPackageAdapter.getCount() - 1) {
                    oldViewHolder.paddingBottmView.getLayoutParams().height = (int) mEvaluator
                            .evaluate(fraction, item_init_height, 0);
                }
                // The text size moves linearly from ultimate_text_size back to init_text_size, and
                // the prompt fades out as the fraction rises.
                oldViewHolder.albumType
                        .setTextSize(ultimate_text_size
                                + (init_text_size - ultimate_text_size)
                                * fraction);
                oldViewHolder.promptView.setAlpha(1 - fraction);
                oldView.requestLayout();

            }
        }


        private void displaySelectView(float fraction, View selectView) {
            AlbumPackageViewHolder seletVieHolder = (AlbumPackageViewHolder) selectView.getTag();
            AlbumPackageViewHolder oldViewHolder = oldView == null ? null : (AlbumPackageViewHolder) oldView.getTag();
            // Top padding grows from 0 to the holder's padding height.
            int paddingTopViewNewHeight = (int) (seletVieHolder.getPaddingViewHeight() * fraction);
            seletVieHolder.paddingTopView.getLayoutParams().height = paddingTopViewNewHeight;
            //设置底padding
            int paddingBottomViewNewHeight = 0;
            // Mirrors the collapse: the last row, when its position is above SHOW_ITEM_NUM, gains
            // bottom padding from 0 to item_init_height.
            if ((seletVieHolder.position > SHOW_ITEM_NUM) && (seletVieHolder.position == mAlbumPackageAdapter.getCount() - 1)) {
                paddingBottomViewNewHeight = mEvaluator.evaluate(fraction, 0, item_init_height);
                seletVieHolder.paddingBottmView.getLayoutParams().height = paddingBottomViewNewHeight;
            }
            //设置当前高度
            int selectViewHeight = paddingTopViewNewHeight + paddingBottomViewNewHeight + item_ultimate_height;
            // Height grows from item_init_height to top padding plus bottom padding plus
            // item_ultimate_height. With 64 and 394 and no padding, fraction 0.5 gives 229.
            selectViewHeight = mEvaluator.evaluate(fraction, item_init_height, selectViewHeight);
            selectView.getLayoutParams().height = selectViewHeight;
            //设置文字变化
            seletVieHolder.albumType
                    .setTextSize(init_text_size
                            + (ultimate_text_size - init_text_size)
                            * fraction);
            //设置提示变化
            seletVieHolder.promptView.setAlpha(fraction);
            selectView.requestLayout();

            // Rows beyond SHOW_ITEM_NUM are pinned with setSelectionFromTop. Moving down, the top
            // slides from item_ultimate_height plus three init heights to three init heights (with
            // 394 and 64: 586 to 192); otherwise it slides from two to three init heights (128 to
            // 192).
            if (seletVieHolder.position > SHOW_ITEM_NUM) {
                int selectTop = 0;
                if (oldViewHolder != null && seletVieHolder.position > oldViewHolder.position) {
                    selectTop = mEvaluator.evaluate(fraction, item_ultimate_height + item_init_height * 3, item_init_height * 3);
                } else {
                    selectTop = mEvaluator.evaluate(fraction, item_init_height * (SHOW_ITEM_NUM - 1), item_init_height * SHOW_ITEM_NUM);
                }
                mListView.setSelectionFromTop(seletVieHolder.position, selectTop);
            } else if (oldViewHolder != null && seletVieHolder.position < oldViewHolder.position) {
                int selectTop = 0;
                selectTop = mEvaluator.evaluate(fraction, item_init_height * (SHOW_ITEM_NUM - 1), seletVieHolder.position * item_init_height);
                mListView.setSelectionFromTop(seletVieHolder.position, selectTop);
            }

        }
    };

    private final Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Cancels any pending load and empties and hides the grid, so old items are not shown
            // while the rows resize; the grid comes back when loadDisplayInfo runs.
            mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
            mPageGridView.setVisibility(View.INVISIBLE);
            if (mAlbumDetailAdapter != null) {
                mAlbumDetailAdapter.setData(null);
                mPageGridView.notifyDataSetChanged(true);
            }
            mPageGridView.clearSelection();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The row now expanded becomes the one to collapse next time, and up/down keys are
            // accepted again.
            oldView = mListView.getSelectedView();
            oldPos = mListView.getSelectedItemPosition();
            isAnimRunning = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Restarts the one shared set; it keeps whatever duration handleKeyEvent last set.
     */
    private void startDisplayAnimation() {
        if (animatorSet == null) {
            initAnimationSet();
        }
        animatorSet.start();
    }

    private void initAnimationSet() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(mAnimationListener);
        // Values 1 through 100 become the fraction in the update listener.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(mAnimatorUpdatListener);
        animatorSet.play(anim);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(NORMAL_ANIM_DURATION);
    }

    /**
     * Built and started only once. Alpha goes from 1 to 0 and back, 2000 ms each way, with a
     * repeat count of Integer.MAX_VALUE.
     */
    private void startPromptAnimation() {
        if (mPromptAnimator == null) {
            mPromptAnimator = ObjectAnimator
                    .ofFloat(downPromptImage, "alpha", 1f, 0f);
            mPromptAnimator
                    .setRepeatMode(ObjectAnimator.REVERSE);
            mPromptAnimator.setRepeatCount(Integer.MAX_VALUE);
            mPromptAnimator.setDuration(TIP_ANIMATION_DURATION);
            mPromptAnimator.start();
        }
    }

    /**
     * Does nothing for an empty list or a negative position, such as ListView's invalid position
     * -1.
     */
    private void loadDisplayInfo(int selectedItemPosition) {
        List<TopicItemData> dataList = null;
        if (mAlbumPacakgeList != null && mAlbumPacakgeList.size() > 0) {
            if (selectedItemPosition >= 0) {
                TopicDataPackage topicDataPackage = mAlbumPacakgeList.get(selectedItemPosition);
                dataList = topicDataPackage != null ? topicDataPackage.getDataList() : null;
                // The per-package picture is used only when the topic has no tvPic.
                if (TextUtils.isEmpty(mAlbumPackagesModel.getTvPic())) {
                    FrescoUtils.loadImageUrl(topicDataPackage.getPackagePic(), mBackgroundImage, true, true);
                }
                if (dataList != null && dataList.size() > 0) {
                    // The grid adapter is made once, from the first package that has items; later
                    // packages swap their data into it.
                    if (mAlbumDetailAdapter == null) {
                        mAlbumDetailAdapter = new AlbumPackageDetailAdapter(dataList, this, mMutiAlbumPackagesId);
                        mPageGridView.setFillViewMode(PageGridView.FillViewMode.QUIICKLY_INIT);
                        mPageGridView.setAdapter(mAlbumDetailAdapter);
                    } else {
                        mAlbumDetailAdapter.setData(dataList);
                        mAlbumDetailAdapter.notifyDataSetChanged();
                    }
                    // Shown again here after onAnimationStart hid it; a package with no items
                    // leaves the grid hidden.
                    mPageGridView.setVisibility(View.VISIBLE);
                    // Selecting the first item resets the grid before showSelectAlbumNum writes
                    // the count text.
                    mPageGridView.setSelection(0);
                    showSelectAlbumNum();
                }
            }
        }

    }

    /**
     * 注意comsume in---out的事件分发流程
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the guide is showing, every key, pressed or released, is consumed; only the
        // release of up or back reaches the collect manager.
        boolean handleResult;
        if (isShowSubjectCollectGuide) {
            handleResult = true;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    Logger.d("------点击了上键----------");
                    handleUpKeyOrCenterKey(true);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Logger.d("------点击了返回键----------");
                    onBackKeyIsClicked();
                }
            }
        } else {
            // Keys that handleKeyEvent does not consume fall through to the normal dispatch.
            handleResult = handleKeyEvent(event, event.getKeyCode());
            if (!handleResult) {
                handleResult = super.dispatchKeyEvent(event);
            }
        }
        return handleResult;
    }

    private boolean handleKeyEvent(KeyEvent event, int keyCode) {
        // The set may not exist yet if a key arrives before the first selection, and its duration
        // is changed below.
        if (animatorSet == null) {
            initAnimationSet();
        }
        boolean handleResult = false;
        // Key releases are never consumed here.
        if (event.getAction() == KeyEvent.ACTION_UP) {

        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            event.startTracking();
            // A held key (repeat count above 0) gets the 300 ms duration so fast scrolling keeps
            // up; single presses use 500 ms.
            animatorSet.setDuration(event.getRepeatCount() > 0 ? SPECIAL_ANIM_DURATION : NORMAL_ANIM_DURATION);

            // Up and down are dropped while a row animation runs, so each move finishes before the
            // next one begins.
            if (isAnimRunning && ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_UP))) {
                return true;
            }
            int selectPos = mListView.getSelectedItemPosition();

            if (collectButtonHasFocus()) {
                // With the collect button focused, left, right and up are swallowed so focus stays
                // on it.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                // Down from the collect button while the first row is selected reselects the
                // grid's current item, shows the focus frame, and makes the button unfocusable.
                if (selectPos == 0 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && mListView.getCount() > 0) {
                    if (mPageGridView.getCount() > 0) {
                        mPageGridView.setSelection(mPageGridView.getSelectedItemPosition());
                        showFocusView();
                    }
                    findViewById(R.id.subject_collect_button).setFocusable(false);
                    return true;
                }
            }
            // Inside the grid, right on the last item and left on the first item are consumed so
            // focus cannot leave the grid sideways.
            if (mPageGridView != null && mAlbumDetailAdapter != null && mPageGridView.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mPageGridView.getSelectedItemPosition() == mAlbumDetailAdapter.getCount() - 1) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mPageGridView.getSelectedItemPosition() == 0) {
                    return true;
                }
            }
            // Up on the first row moves focus to the collect button.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && selectPos == 0) {
                hideFocusView();
                collectButtonRequestFocus();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && mListView.getAdapter() != null
                    && selectPos < mListView.getAdapter().getCount() - 1
                    && oldView != null) {
                // Down places the next row with its top at the old row's bottom, so the list does
                // not jump before the animation resizes both rows; the selection change then fires
                // onItemSelected.
                isAnimRunning = true;
                mListView.setSelectionFromTop(selectPos + 1, oldView.getBottom());
                mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
                // The pending grid load is reset to fire after the current animation duration.
                mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, animatorSet.getDuration());
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && selectPos > 0
                    && oldView != null) {
                isAnimRunning = true;
                // Up sets the previous row's top one item_init_height above the old row's top,
                // matching that row's collapsed height.
                mListView.setSelectionFromTop(selectPos - 1,
                        oldView.getTop() - item_init_height);
                mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
                mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, animatorSet.getDuration());
                return true;
            }
        }
        return handleResult;
    }

    @Override
    protected void onDestroy() {
        // The collect manager is released before the base teardown; both animators are then ended,
        // which also stops the prompt's repeats.
        onManagerDestory();
        super.onDestroy();
        if (mPromptAnimator != null) {
            mPromptAnimator.end();
        }
        if (animatorSet != null) {
            animatorSet.end();
        }
        // Resets LeFocusUtil's current enlarged view to none as the screen goes away.
        LeFocusUtil.setCurEnlargeView(null);
    }

    @Override
    public void initCollectManager() {
        if (mCollectManager != null) {
            mCollectManager.initCollectManager();
        }
    }

    @Override
    public void initSubjectId(String subjectId) {
        if (mCollectManager != null) {
            mCollectManager.initSubjectId(subjectId);
        }
    }

    @Override
    public boolean collectButtonHasFocus() {
        return mCollectManager != null && mCollectManager.collectButtonHasFocus();
    }

    @Override
    public boolean collectButtonRequestFocus() {
        return mCollectManager != null && mCollectManager.collectButtonRequestFocus();
    }

    @Override
    public boolean hasCollectGuideShown() {
        // With no manager, the guide counts as already shown.
        return mCollectManager == null || mCollectManager.hasCollectGuideShown();
    }

    @Override
    public boolean showSubjectCollectGuide() {
        if (mCollectManager != null) {
            // The manager's answer is kept to gate dispatchKeyEvent; this method itself always
            // returns false.
            isShowSubjectCollectGuide = mCollectManager.showSubjectCollectGuide();
        }
        return false;
    }

    @Override
    public void handleUpKeyOrCenterKey(boolean isUpKey) {
        if (mCollectManager != null) {
            mCollectManager.handleUpKeyOrCenterKey(isUpKey);
        }
    }

    @Override
    public void onBackKeyIsClicked() {
        if (mCollectManager != null) {
            mCollectManager.onBackKeyIsClicked();
        }
    }

    @Override
    public void onManagerDestory() {
        if (mCollectManager != null) {
            mCollectManager.onManagerDestory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen ends the guide state, so keys go through handleKeyEvent
        // again.
        isShowSubjectCollectGuide = false;
        if (mCollectManager != null) {
            mCollectManager.onActivityResult(requestCode, resultCode);
        }
        // A result code of 1 hides the focus frame.
        if (resultCode == 1) {
            hideFocusView();
        }
    }
}
