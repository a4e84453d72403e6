/*
 * Shows a topic page made of several album packages: it fetches the topic by id, keeps the
 * packages whose ptype is 1, lists them vertically, and opens the selected row to show its albums
 * in a paged grid over a cross-faded background image. The list itself is not focusable, so up and
 * down keys move its selection by hand in dispatchKeyEvent. Each selection change runs one shared
 * AnimatorSet that shrinks the previous row and grows the new one, then a delayed Handler message
 * fills the grid once the animation is over. oldView, oldPos and isAnimRunning carry the state
 * between key handling, the animation frames and the animation-end callback. The collect button
 * and its guide are handled by a SubjectCollectManager, to which this class forwards its
 * ISubjectCollect calls.
 */
package com.letv.tv.activity.playactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.scaleview.ScaleListView;
import com.letv.core.utils.LeDomainUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.adapter.AlbumPackageDetailAdapter;
import com.letv.tv.adapter.MutiAlbumPackagesAdapter;
import com.letv.tv.adapter.holder.AlbumPackageViewHolder;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.jump.SubjectJumpParams;
import com.letv.tv.common.view.DataErrorView;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;
import com.letv.tv.http.parameter.TopicDataParameter;
import com.letv.tv.http.request.TopicDataRequest;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.ISubjectCollect;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.SubjectCollectManager;
import com.letv.tv.view.LetvImageSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 多专辑包专题页introduction
 */
@Route(path = "/topic/multalbum")
public class MutiAlbumPackagesActivity extends LetvBackActvity implements ISubjectCollect {
    /**
     * Row open/close animation length in ms; also the delay before the grid of the newly selected
     * row is filled.
     */
    private static final int NORMAL_ANIM_DURATION = 500;
    /**
     * Shorter animation length used while a key is held down and repeating.
     */
    private static final int SPECIAL_ANIM_DURATION = 300;
    private static final int TIP_ANIMATION_DURATION = 2000;
    /**
     * One minute in ms, passed to the topic request as its cache time.
     */
    private static final long CACHE_TIME = 60 * 1000;
    private static final int BG_SWITCH_DURATION = 500;
    private static final int INFLATE_ALBUM_DATA_MSG = 0x1;
    /**
     * Rows with an index above this value get an extra animated bottom spacer when they are the
     * last row.
     */
    public static final int SHOW_ITEM_NUM = 3;
    private MutiAlbumPackagesAdapter mAlbumPackageAdapter;
    private List<TopicDataPackage> mAlbumPacakgeList;
    private String mMutiAlbumPackagesId;
    private String mSpecialTopicType;
    private AnimatorSet animatorSet;
    /**
     * These defaults are overwritten with device pixel values in initLocalData; being static, the
     * new values are shared by every instance.
     */
    public static int item_init_height = 96;
    private static int init_text_size = 36;
    private static int ultimate_text_size = 42;
    private static int item_ultimate_height = 591;
    private ListView mListView;
    private Resources mResource;
    private View oldView = null;
    /**
     * Sentinel meaning no row has finished opening yet; oldPos and oldView are only assigned in
     * onAnimationEnd.
     */
    private final int INVALID_POS = Integer.MIN_VALUE;
    private int oldPos = INVALID_POS;
    private ImageView downPromptImage;
    private ImageView upPromptImage;
    /**
     * Starts true, so up and down keys are swallowed until the first open animation has ended and
     * oldView exists.
     */
    private boolean isAnimRunning = true;
    private PageGridView mPageGridView;
    private AlbumPackageDetailAdapter mAlbumDetailAdapter;
    private DataErrorView mDataErrorView;
    private View mTopicLayout;
    private ObjectAnimator mPromptAnimator;
    private LetvImageSwitcher mBackgroundSwitcher;
    private TopicDataModel mAlbumPackagesModel;
    private String mRefPgId = "";
    private SubjectCollectManager mCollectManager;

    /**
     * Fills the grid after an animation; callers remove any pending message before posting, so
     * only the last selection inside the delay gets loaded.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INFLATE_ALBUM_DATA_MSG:
                    // Uses the list's selection at delivery time, not the position current when
                    // the message was posted.
                    loadDisplayInfo(mListView.getSelectedItemPosition());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the "jump_value" extra as JSON; returns null when there are no extras or the string is
     * empty.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent intent) {
        SubjectJumpParams subjectJumpParams = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String jumpValue = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                subjectJumpParams = LeJsonUtil.getBean(jumpValue, SubjectJumpParams.class);
            }
        }
        return subjectJumpParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Referring page id, sent as ref in the PV report; it can be null if the extra is absent.
        mRefPgId = intent.getStringExtra("report_pre_page_id_key");
        SubjectJumpParams subjectJumpParam = buildParamByJumpValue(intent);
        // A jump_value id takes precedence over the "switchpo" object; if neither is present the
        // id stays null and is still sent in the request.
        if (subjectJumpParam != null) {//jump value
            mMutiAlbumPackagesId = subjectJumpParam.getSubjectId();
        } else {
            BaseExternalPo po = (BaseExternalPo) intent.getSerializableExtra("switchpo");
            if (po != null) {
                mMutiAlbumPackagesId = po.getId();
            }
        }
        // Must be set before initLocalData, which reads dimensions from it.
        mResource = getResources();
        // Topic type sent with the request for this kind of page.
        mSpecialTopicType = "4";
        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.MULTIALBUMPACKAGES);
        initLocalData();
        initView();
        initCollectManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the collect button kept focus when the page came back, hide the enlarged focus view
        // so only the button looks focused.
        if (collectButtonHasFocus()) {
            hideFocusView();
        }
    }

    /**
     * Converts dimension resources to pixels; all row height and offset arithmetic in the
     * animation uses these values.
     */
    private void initLocalData() {
        init_text_size = (int) mResource.getDimension(R.dimen.dimen_24sp);
        ultimate_text_size = (int) mResource.getDimension(R.dimen.dimen_28dp);
        item_init_height = (int) mResource.getDimension(R.dimen.dimen_64dp);
        item_ultimate_height = (int) mResource.getDimension(R.dimen.dimen_394dp);
    }

    private void initView() {
        setContentView(R.layout.layout_muti_album_packages);
        mBackgroundSwitcher = (LetvImageSwitcher) findViewById(R.id.album_bg);
        mBackgroundSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                //Create a new ImageView
                ImageView imageView = new ImageView(MutiAlbumPackagesActivity.this);
                return imageView;
            }
        });
        // The names are swapped: the 1→0 fade is used as the out animation and the 0→1 fade as the
        // in animation, so the two images cross-fade over 500 ms.
        Animation inAnimation = new AlphaAnimation(1.0f, 0.0f);
        Animation outAnimation = new AlphaAnimation(0.0f, 1.0f);
        outAnimation.setDuration(BG_SWITCH_DURATION);
        inAnimation.setDuration(BG_SWITCH_DURATION);
        mBackgroundSwitcher.setOutAnimation(inAnimation);
        mBackgroundSwitcher.setInAnimation(outAnimation);

        mTopicLayout = findViewById(R.id.topic_all);
        mListView = (ListView) findViewById(R.id.album_listView);
        downPromptImage = (ImageView) findViewById(R.id.image_down);
        upPromptImage = (ImageView) findViewById(R.id.image_up);
        mListView.setOnItemSelectedListener(mSelectListener);
        // The list never takes focus; handleKeyEvent changes its selection directly.
        mListView.setFocusable(false);
        mDataErrorView = (DataErrorView) findViewById(R.id.topic_detail_data_error);
        mPageGridView = (PageGridView) findViewById(R.id.album_pageGridView);
        mPageGridView.setOnItemSelectedListener(mSelectListener);
        // The request starts only after all views are bound, because its callback touches them.
        getMutiAlbumPackgesData();
    }

    /**
     * pv打点
     */
    private void reportPv(String cid) {
        // Page view report for this topic: cid from the topic model, zid is the topic id, ref is
        // the referring page id.
        ReportTools.reportPv(PvDataModel
                .getBuilder()
                .tid("z")
                .ct(2)
                .cid(cid)
                .cur_url("1000008")
                .ref(mRefPgId)
                .zid(mMutiAlbumPackagesId)
                .build());
    }

    /**
     * Keeps only non-null packages whose ptype parses to 1; a null or non-numeric ptype throws
     * inside the try, so that entry is skipped and the rest are kept. For ptypes "1", "2", null,
     * "1" two packages remain.
     */
    private void initViewData(List<TopicDataPackage> dataList) {
        setLoadingShown(false);
        mAlbumPacakgeList = new ArrayList<TopicDataPackage>();
        for (int i = 0; i < dataList.size(); i++) {
            try {
                if (dataList.get(i) != null && 1 == Integer.valueOf(dataList.get(i).getPtype()).intValue()) { //1代表多专辑包
                    mAlbumPacakgeList.add(dataList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no usable package the page shows a toast and closes instead of showing an empty
        // list.
        if (mAlbumPacakgeList.size() <= 0) {
            Logger.i("MutiAlbumPackagesActivity", "多专辑包专题数据为空");
            handlerDataError(mResource.getString(R.string.muti_album_package_no_data));
        } else {
            preLoadAlbumPackagebg();
            // A topic-level picture is used as the background for the whole page; without one,
            // loadDisplayInfo uses each package's own picture.
            if (!TextUtils.isEmpty(mAlbumPackagesModel.getTvPic())) {
                FrescoUtils.addLoadImgListener(mAlbumPackagesModel.getTvPic(), dataSubscriber);
            }
            mAlbumPackageAdapter = new MutiAlbumPackagesAdapter(this, mAlbumPacakgeList);
            mListView.setAdapter(mAlbumPackageAdapter);
            downPromptImage.setVisibility(View.VISIBLE);
            mTopicLayout.setVisibility(View.VISIBLE);
            // The blinking down arrow is created and started only once.
            startPromptAnimation();
            reportPv(mAlbumPackagesModel.getCid());
        }
    }

    private void getMutiAlbumPackgesData() {
        setLoadingShown(true);
        new TopicDataRequest(this, new TaskCallBack() {

            @Override
            public void callback(int key, String url, String domain, Object object) {
                // A key of 0 is handled as success; any other key is treated as a network error
                // that closes the page.
                if (key == 0) {
                    CommonResponse<TopicDataModel> response = (CommonResponse<TopicDataModel>) object;
                    mAlbumPackagesModel = response.getData();
                    if (mAlbumPackagesModel != null && mAlbumPackagesModel.getPackageList() != null) {
                        // The collect guide is requested before the list is filled, and the
                        // subject id is handed to the collect manager afterwards.
                        showSubjectCollectGuide();
                        initViewData(mAlbumPackagesModel.getPackageList());
                        initSubjectId(mAlbumPackagesModel.getId());
                    } else {
                        Logger.i("MutiAlbumPackagesActivity", "多专辑包专题数据为空");
                        handlerDataError(mResource.getString(R.string.muti_album_package_no_data));
                    }
                } else {
                    Logger.i("MutiAlbumPackagesActivity", "请求服务器出错");
                    handlerDataError(mResource.getString(R.string.play_video_topic_net_error));
                }

            }
        }).execute(
                new TopicDataParameter(mMutiAlbumPackagesId, mSpecialTopicType).combineParams(),
                false, CACHE_TIME);
    }

    /**
     * Shows the message as a toast, hides the loading view and finishes the activity, so no error
     * screen stays on display.
     */
    private void handlerDataError (String text) {
        LetvToast.makeText(this, text, Toast.LENGTH_SHORT).show();
        mDataErrorView.hide();
        finish();
    }

    /**
     * Loading hides the topic layout with INVISIBLE, not GONE, so its space is kept.
     */
    private void setLoadingShown(boolean loading) {
        if (loading) {
            mDataErrorView.showLoading();
            mTopicLayout.setVisibility(View.INVISIBLE);
        } else {
            mDataErrorView.hide();
            mTopicLayout.setVisibility(View.VISIBLE);
        }
        mDataErrorView.invalidate();
    }

    /**
     * Dims the previous row's labels and turns the selected row's labels white; it expects
     * getSelectedView to be non-null, which holds when called from onItemSelected.
     */
    private void handleTextColor() {
        if (oldView != null) {
            ((AlbumPackageViewHolder) oldView.getTag()).albumType.setTextColor(mResource.getColor(R.color.color_9affffff));
            ((AlbumPackageViewHolder) oldView.getTag()).totalNumAndSelectPos.setTextColor(mResource.getColor(R.color.color_9affffff));
        }
        ((AlbumPackageViewHolder) mListView.getSelectedView().getTag()).albumType.setTextColor(mResource.getColor(R.color.white));
        ((AlbumPackageViewHolder) mListView.getSelectedView().getTag()).totalNumAndSelectPos.setTextColor(mResource.getColor(R.color.white));
    }

    /**
     * Writes the grid position (1-based) and the album count of the selected package into that
     * row's label; count stays 0 when the package has no album list.
     */
    private void showSelectAlbumNum() {
        if (mListView.getSelectedView() != null) {
            AlbumPackageViewHolder holder = (AlbumPackageViewHolder) mListView.getSelectedView().getTag();
            int count = 0; //传进来的数据有专辑包，但专辑包没有专辑的情况，专辑数为0
            if (mAlbumPacakgeList.get(mListView.getSelectedItemPosition()).getDataList() != null) {
                count = mAlbumPacakgeList.get(mListView.getSelectedItemPosition()).getDataList().size();
            }
            String templateText = String.format(mResource.getString(R.string.select_list_text), mPageGridView.getSelectedItemPosition() + 1, count);
            SpannableString spanText = new SpannableString(templateText);
            // Colours the characters from index 1 up to, but not including, the first '/' in the
            // formatted text.
            spanText.setSpan(new ForegroundColorSpan(mResource.getColor(R.color.color_c2261f)), 1, templateText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.totalNumAndSelectPos.setText(spanText);
        }
    }

    /**
     * Puts the total album count back into the previous row's label in place of the
     * "selected/total" text; relies on oldView being set together with oldPos.
     */
    private void recoveryInitAlbumNum() {
        if (oldPos != INVALID_POS) {
            List<TopicItemData> oldDataList = mAlbumPacakgeList.get(oldPos).getDataList();
            int count = oldDataList != null ? oldDataList.size() : 0;
            String albumText = String.format(mResource.getString(R.string.total_album_count), count);
            ((AlbumPackageViewHolder) oldView.getTag()).totalNumAndSelectPos.setText(albumText);
        }
    }

    /**
     * Built lazily, as handleKeyEvent may already have created the set to adjust its duration.
     */
    private void startDisplayAnimation() {
        if (animatorSet == null) {
            initAnimationSet();
        }
        animatorSet.start();
    }

    /**
     * A single int animator from 1 to 100; the update listener turns each value into a fraction,
     * and the duration is later switched between 500 and 300 ms per key event.
     */
    private void initAnimationSet() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(mAnimationListener);
        ValueAnimator switchAnimation = ValueAnimator.ofInt(1, 100);
        switchAnimation.addUpdateListener(mAnimatorUpdatListener);
        animatorSet.play(switchAnimation);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(NORMAL_ANIM_DURATION);
    }

    /**
     * Fades the down arrow from opaque to transparent and back, 2000 ms each way, repeating as
     * often as the animator allows.
     */
    private void startPromptAnimation() {
        if (mPromptAnimator == null) {
            mPromptAnimator = ObjectAnimator.ofFloat(downPromptImage, "alpha", new float[]{1.0f, 0.0f});
            mPromptAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mPromptAnimator.setRepeatCount(Integer.MAX_VALUE);
            mPromptAnimator.setDuration(TIP_ANIMATION_DURATION);
            mPromptAnimator.start();
        }
    }

    /**
     * A negative position, such as ListView's invalid position, or an empty package list loads
     * nothing.
     */
    private void loadDisplayInfo(int position) {
        if (mAlbumPacakgeList != null && mAlbumPacakgeList.size() > 0 && position >= 0) {
            TopicDataPackage topicDataPackage = mAlbumPacakgeList.get(position);
            List<TopicItemData> dataList = null;
            if (topicDataPackage != null) {
                dataList = topicDataPackage.getDataList();
            }
            // mAlbumPackagesModel is non-null here because the package list is only filled in the
            // success path.
            if (TextUtils.isEmpty(mAlbumPackagesModel.getTvPic())) {//专题没有背景图，取专辑包背景
                FrescoUtils.addLoadImgListener(topicDataPackage.getPackagePic(), dataSubscriber);
            }
            if (dataList != null && dataList.size() > 0) {
                // The grid adapter is created once and reused with new data for later rows;
                // onAnimationStart empties it in between.
                if (mAlbumDetailAdapter == null) {
                    mAlbumDetailAdapter = new AlbumPackageDetailAdapter(dataList, this, mMutiAlbumPackagesId);
                    mPageGridView.setFillViewMode(PageGridView.FillViewMode.QUIICKLY_INIT);
                    mPageGridView.setAdapter(mAlbumDetailAdapter);
                } else {
                    mAlbumDetailAdapter.setData(dataList);
                    mAlbumDetailAdapter.notifyDataSetChanged();
                }
                mAlbumDetailAdapter.setPvCid("1000008");
                mAlbumDetailAdapter.setOnAlbumActionReportListener(mActionReportListener);
                mPageGridView.setVisibility(View.VISIBLE);
                // Each newly opened row starts at its first album, and the counter label is
                // refreshed to match.
                mPageGridView.setSelection(0);
                showSelectAlbumNum();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Consumed keys never reach the default focus handling.
        if (handleKeyEvent(event, keyCode)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true when the key is consumed; key-up events are never consumed.
     */
    private boolean handleKeyEvent(KeyEvent event, int keyCode) {
        // The set must exist here because its duration is set and read before any row has
        // animated.
        if (animatorSet == null) {
            initAnimationSet();
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            event.startTracking();
            // A held key shortens the animation to 300 ms, and that duration also times the
            // delayed grid load below.
            if (event.getRepeatCount() > 0) {
                animatorSet.setDuration(SPECIAL_ANIM_DURATION);
            } else {
                animatorSet.setDuration(NORMAL_ANIM_DURATION);
            }
            // While a row is animating, up and down are swallowed so the selection cannot change
            // mid-animation; left and right still pass.
            if (isAnimRunning && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                return true;
            }
            int selectPos = mListView.getSelectedItemPosition();
            // With the collect button focused, left, right and up go nowhere; down from the first
            // row sends focus back to the grid at its current album and makes the button
            // unfocusable.
            if (collectButtonHasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                if (selectPos == 0 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mListView.getCount() > 0) {
                    if (mPageGridView.getCount() > 0) {
                        mPageGridView.setSelection(mPageGridView.getSelectedItemPosition());
                        showFocusView();
                    }
                    findViewById(R.id.subject_collect_button).setFocusable(false);
                    return true;
                }
            }
            // Right on the last album and left on the first are consumed so focus cannot leave the
            // grid sideways.
            if (mPageGridView != null && mAlbumDetailAdapter != null && mPageGridView.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mPageGridView.getSelectedItemPosition() == mAlbumDetailAdapter.getCount() - 1) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mPageGridView.getSelectedItemPosition() == 0) {
                    return true;
                }
            }
            // Up from the first row moves focus to the collect button and hides the grid's focus
            // view.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && selectPos == 0) {
                hideFocusView();
                collectButtonRequestFocus();
                return true;
            }
            // Down selects the next row, placing its top at the old row's bottom so it starts
            // right under the row that is closing; the grid load is rescheduled to fire after the
            // animation. With 5 rows and selectPos 2, row 3 is selected.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mListView.getAdapter() != null
                    && (selectPos < mListView.getAdapter().getCount() - 1) && oldView != null) {
                isAnimRunning = true;
                mListView.setSelectionFromTop(++selectPos, oldView.getBottom());
                mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
                mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, animatorSet.getDuration());
                return true;
            }
            // Up selects the previous row, placed one collapsed row height above the old row's
            // top.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && selectPos > 0 && oldView != null) {
                isAnimRunning = true;
                mListView.setSelectionFromTop(--selectPos, oldView.getTop() - item_init_height);
                mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
                mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, animatorSet.getDuration());
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by the list and the grid; the parent's type decides which branch runs.
     */
    private final AdapterView.OnItemSelectedListener mSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent instanceof ScaleListView) {
                // The up arrow is hidden on the first row and the down arrow on the last.
                upPromptImage.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);
                downPromptImage.setVisibility((position == parent.getAdapter().getCount() - 1) ? View.INVISIBLE : View.VISIBLE);
                // Reselecting the same row runs no animation.
                if (position != oldPos) {
                    // 先将新、旧字体设置为白/灰
                    handleTextColor();
                    recoveryInitAlbumNum(); //将旧的专辑包选到的专辑位置归零，先赋值新的pos进行计算
                    startDisplayAnimation(); //再将专辑包的pos赋值给oldPos;
                    // onAnimationStart has already cleared pending load messages, so the grid
                    // fills NORMAL_ANIM_DURATION after this point.
                    mHandler.sendEmptyMessageDelayed(INFLATE_ALBUM_DATA_MSG, NORMAL_ANIM_DURATION);
                }
            } else if (parent instanceof PageGridView) {
                showSelectAlbumNum();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Per frame, the old row collapses and the new one expands by the same fraction; an animated
     * value of 50 gives 0.5.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdatListener = new ValueAnimator.AnimatorUpdateListener() {

        private IntEvaluator mEvaluator;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // One IntEvaluator is created on the first frame and reused; evaluate returns start +
            // fraction × (end − start).
            if (mEvaluator == null) {
                mEvaluator = new IntEvaluator();
            }
            float percent = ((Integer) animation.getAnimatedValue()) / 100f;
            closeOldSelectView(percent, oldView);
            if (mListView != null && mListView.getSelectedView() != null) {
                displaySelectView(percent, mListView.getSelectedView());
            }
        }

        // With item_init_height 64, item_ultimate_height 394, a padding height of 20 and fraction
        // 0.5, the top spacer becomes 10 and the row height evaluate(0.5, 414, 64) = 239.
        private void closeOldSelectView(float percent, View oldView) {
            if (oldView != null) {
                int addBottomHeight = 0;
                AlbumPackageViewHolder holder = (AlbumPackageViewHolder) oldView.getTag();
                int paddingHeight = holder.getPaddingViewHeight();
                //paddingTop 是从paddingHeight --> 0
                int evaluatePaddingTop = mEvaluator.evaluate(percent, paddingHeight, 0);
                // A last row with an index above SHOW_ITEM_NUM had an extra bottom spacer while
                // open; it shrinks back to 0 and is counted in the starting height.
                if (holder.position > SHOW_ITEM_NUM && holder.position == mAlbumPackageAdapter.getCount() - 1) {
                    //paddingBottom 是从item_init_height --> 0
                    addBottomHeight = mEvaluator.evaluate(percent, item_init_height, 0);
                    holder.paddingBottmView.getLayoutParams().height = addBottomHeight;
                }
                holder.paddingTopView.getLayoutParams().height = evaluatePaddingTop;
                holder.paddingTopView.requestLayout();
                //item_height 是从x + item_ultimate_height --> item_init_height
                int evaluateHeight = mEvaluator.evaluate(percent, paddingHeight + item_ultimate_height + addBottomHeight, item_init_height);
                oldView.getLayoutParams().height = evaluateHeight;
                // For the last row, at any index, the bottom spacer also shrinks from
                // item_init_height to 0.
                if (holder.position == mAlbumPackageAdapter.getCount() - 1) {
                    int bottomPading = mEvaluator.evaluate(percent, item_init_height, 0);
                    holder.paddingBottmView.getLayoutParams().height = bottomPading;
                }
                // The old row's prompt fades out as the row closes.
                holder.promptView.setAlpha(1.0f - percent);
                oldView.requestLayout();
            }
        }

        // Mirror of closeOldSelectView: with padding height 20 and fraction 0.5 the top spacer is
        // 10 and, using 64 and 394, the height is evaluate(0.5, 64, 404) = 234.
        private void displaySelectView(float percent, View scaleView) {
            int addBottomHeight = 0;
            AlbumPackageViewHolder selectHolder = (AlbumPackageViewHolder) scaleView.getTag();
            AlbumPackageViewHolder oldHolder = null;
            if (oldView != null) {
                oldHolder = (AlbumPackageViewHolder) oldView.getTag();
            }

            float target = selectHolder.getPaddingViewHeight() * percent;
            selectHolder.paddingTopView.getLayoutParams().height = (int) target;
            if (selectHolder.position > SHOW_ITEM_NUM && selectHolder.position == mAlbumPackageAdapter.getCount() - 1) {
                addBottomHeight = mEvaluator.evaluate(percent, 0, item_init_height);
                selectHolder.paddingBottmView.getLayoutParams().height = addBottomHeight;
            }
            float itemHeight = target + addBottomHeight + item_ultimate_height;
            int scaleHeight = mEvaluator.evaluate(percent, item_init_height, (int) itemHeight);
            scaleView.getLayoutParams().height = scaleHeight;
            selectHolder.promptView.setAlpha(percent);
            scaleView.requestLayout();

            // Rows past index 3 are scrolled as they open: going down, the top offset moves from
            // ultimate + 3 × init to 3 × init (586 to 192 with 64 and 394); otherwise from 2 ×
            // init to 3 × init (128 to 192).
            if (selectHolder.position > 3) {
                int paddingTop;
                if (oldHolder != null && selectHolder.position > oldHolder.position) { //往下
                    paddingTop = (item_ultimate_height + item_init_height * 3);
                    paddingTop = mEvaluator.evaluate(percent, paddingTop, item_init_height * 3);
                } else {
                    paddingTop = mEvaluator.evaluate(percent, item_init_height * 2, item_init_height * 3);
                }
                mListView.setSelectionFromTop(selectHolder.position, paddingTop);
            } else if (oldHolder != null && selectHolder.position < oldHolder.position) {//往上
                int paddingTop = mEvaluator.evaluate(percent, item_init_height * 2, selectHolder.position * item_init_height);
                mListView.setSelectionFromTop(selectHolder.position, paddingTop);
            }
        }
    };

    /**
     * Cancel and repeat do nothing here; only start and end change state.
     */
    private final Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The finished row becomes the one the next animation closes, and up/down keys are
            // accepted again.
            oldView = mListView.getSelectedView();
            oldPos = mListView.getSelectedItemPosition();
            isAnimRunning = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // The previous package's albums are cleared and the grid hidden while the new row
            // opens, so stale albums never show in the growing row.
            mHandler.removeMessages(INFLATE_ALBUM_DATA_MSG);
            mPageGridView.setVisibility(View.INVISIBLE);
            if (mAlbumDetailAdapter != null) {
                mAlbumDetailAdapter.setData(null);
                mPageGridView.notifyDataSetChanged(true);
            }
            mPageGridView.clearSelection();
        }
    };

    /**
     * page is the 1-based index of the selected package row.
     */
    private final AlbumPackageDetailAdapter.OnAlbumActionReportListener mActionReportListener = new AlbumPackageDetailAdapter.OnAlbumActionReportListener() {

        @Override
        public void onReportAction(String rank, String pid, String name) {
            String page = String.valueOf(mListView.getSelectedItemPosition() + 1);
            ReportTools.reportAction(ActionDataModel
                    .getBuilder()
                    .pid(pid) //专辑包视频id
                    .page(page) //专辑包第几页
                    .rank(rank) //专辑包中的第几个视频
                    .name(name) //视频名称
                    .ar("0")
                    .acode("0")
                    .cur_url("1000008")
                    .targetUrl("1000201")
                    .zid(mMutiAlbumPackagesId)
                    .ztype("zt_d")
                    .build());
        }
    };


    @Override
    protected void onDestroy() {
        // The collect manager is torn down first; the animators are then ended so no frame
        // callback keeps running after destruction.
        onManagerDestory();
        super.onDestroy();
        if (mPromptAnimator != null) {
            mPromptAnimator.end();
        }
        if (animatorSet != null) {
            animatorSet.end();
        }
        // Clears the globally held enlarged view so it does not keep a reference to this page's
        // views.
        LargeFocusUtil.setCurEnlargeView(null);

    }

    /**
     * Warms the Fresco cache with the topic picture and every package picture so later background
     * switches can be served from cache.
     */
    private void preLoadAlbumPackagebg() {
        //预加载背景图片
        String refreshURL = LeDomainUtils.urlDomainReplace(mAlbumPackagesModel.getTvPic());
        if (!StringUtils.equalsNull(refreshURL)) {
            FrescoUtils.loadImageUrl(refreshURL);
        }
        for (int i = 0; i < mAlbumPacakgeList.size(); i++) {
            TopicDataPackage topicDataPackage = mAlbumPacakgeList.get(i);
            FrescoUtils.loadImageUrl(topicDataPackage.getPackagePic());
        }
    }

    /**
     * Feeds every loaded picture to the background switcher; on failure the default layout
     * background is shown instead.
     */
    private BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {
        @Override
        protected void onNewResultImpl(final Bitmap bitmap) {
            // The bitmap is copied because Fresco releases the delivered bitmap after this
            // callback returns; a null config falls back to ARGB_8888.
            Bitmap copy = bitmap != null ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false) : null;
            mBackgroundSwitcher.setImageDrawable(new BitmapDrawable(copy));
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            mBackgroundSwitcher.setImageResource(R.drawable.layout_bg);
        }
    };

    //=======================================
    //   subject collect
    //=======================================
    @Override
    public void initCollectManager() {
        // Each ISubjectCollect method here forwards to the manager and does nothing when it is
        // null.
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
        // Reports false when there is no manager, so key handling treats the button as unfocused.
        return (mCollectManager != null && mCollectManager.collectButtonHasFocus());
    }

    @Override
    public boolean collectButtonRequestFocus() {
        return (mCollectManager != null && mCollectManager.collectButtonRequestFocus());
    }

    @Override
    public boolean hasCollectGuideShown() {
        // Without a manager the guide counts as already shown, so nothing waits for it.
        if (mCollectManager == null) {
            return true;
        }
        return mCollectManager.hasCollectGuideShown();
    }

    @Override
    public boolean showSubjectCollectGuide() {
        return mCollectManager != null && mCollectManager.showSubjectCollectGuide();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the manager, which may need it for a flow it started.
        if (mCollectManager != null) {
            mCollectManager.onActivityResult(requestCode, resultCode);
        }
    }
}
