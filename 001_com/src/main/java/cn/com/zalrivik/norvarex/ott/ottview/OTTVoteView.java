/*
 * Builds a TV voting window from a tree of layout nodes and keeps it in step with the vote server.
 * Setting up the view records the flow, node and resource ids, checks whether the node's endTime
 * has passed and asks the server for the stored vote mark. That reply (message 800) triggers a
 * build of the whole tree and a count request, whose reply (message 100) adds counts, totals and a
 * crown flag to the options and rebuilds the result list. Before voting each option is a focusable
 * row; choosing one sets a one-bit mark, swaps to the result list and posts both the vote and the
 * mark. The ad image takes focus and grows only when its banner carries a link URL, and row key
 * listeners move focus between the ad and the list.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexDeviceUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.ott.ottutils.VoteCountComparaotr;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.GoView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTTVoteView 投票
 */
public class OTTVoteView extends OTTFitWindow {

    /**
     * Ad image with the id adsImg; its size follows its focus, and the row key listeners switch
     * its focusability on and off.
     */
    private RadiisImageView mAdsImgView;

    /**
     * Frame with the id adRounder, shown as a white border around the ad image only while the
     * image has focus.
     */
    private RadiisFrameLayout mAdsRounderView;

    /**
     * Subtree for the result list, saved when the votedcontent node is first met so the vote
     * callback and the count reply can rebuild it later into the root tagged 700.
     */
    protected TreeStruct votedTreeStruct;

    /**
     * Set when the count reply arrives; the result list is built only once this is true.
     */
    protected boolean isDataLoaded = false;

    /**
     * Resource id from the order flow data, used as the last path segment of the vote-status URL
     * for both reading and posting the mark.
     */
    private String mResourceId;

    /**
     * Flow and node ids copied from the time node; both go into the count and vote requests, and
     * flowId is passed to every HTTP call.
     */
    protected String flowId;

    protected String nodeId;

    /**
     * 用于存储json投票项数据的对象
     */
    protected List<JSONObject> voteItems = new ArrayList<>();
    /**
     * Holds the same option objects as voteItems, in the order the node data lists them; voteItems
     * may be re-sorted by count, while this list keeps the position used to turn a mark bit back
     * into an option.
     */
    private final List<JSONObject> mOriginalVoteItems = new ArrayList<>();

    /**
     * True when the voteview attribute sequence is exactly "1"; setJsonPercent then sorts
     * voteItems itself, so result rows appear in comparator order.
     */
    protected boolean useSequenceOrder = false;
    protected boolean isVoteEnabled = false;
    /**
     * 标识是否有超过四个的item被截取掉
     */
    protected boolean hasOverflowItems = false;

    /**
     * 标示是否在页面的顶部
     */
    protected boolean isAtTop = true;

    /**
     * Keys written into each option object: the total of all counts, the flag for the option this
     * client just chose, and the flag for the option the count comparator puts first.
     */
    public static final String ADD_JSON_COUNT_SPECIAL_FIELD = "lgfCount";
    public static final String ADD_JSON_WORD_SPECIAL_FIELD = "lgfWord";
    public static final String ADD_JSON_CROWN_SPECIAL_FIELD = "lgfCrown";


    /**
     * Hint label with the id tipText; its text is replaced with the remote-control hint as soon as
     * it is created.
     */
    private TextView mTipLabel;
    private RadiisFrameLayout mTipView;

    /**
     * 标示是否在页面的底部
     */
    protected boolean isAtBottom;

    /**
     * Scroll container of the list shown now; both votecontent and votedcontent replace it, so the
     * scroll buttons act on the latest list.
     */
    private ScrollviewNoFocus mScrollView;
    /**
     * Window height taken from the attribute's real height; each scroll-button click moves by this
     * much, and a quarter of it counts as one row.
     */
    private int mScrollHight = 0;
    /**
     * 适配广告的缩放比例
     */
    private float scale = 0.0f;

    /**
     * 后台接口判断投过票项的标示数
     */
    private int mMark = 0;
    /**
     * 点击的投票项id
     */
    protected String selectedOptionId;

    /**
     * 广告是否获取焦点
     */
    private boolean mCanRequestFocus = false;

    /**
     * 初始化广告的nargintop
     */
    private int initTopMargin = 0;

    /**
     * 是否过期
     */
    private boolean isOverDate = false;

    /**
     * Kept from initView so rebuilds triggered later by network replies wire clicks the same way.
     */
    protected OnVideoOsTagClickListener tagClickListener;


    /**
     * Maps the ad's design width of 440 onto a slot five twenty-thirds of the screen width,
     * truncated to whole pixels first: on a 1920-pixel screen 1920 × 5 / 23 = 417.39 → 417, and
     * 417 / 440 ≈ 0.948.
     */
    public OTTVoteView(Context context) {
        super(context);
        // 5:23为广告位比例 440为广告位
        scale = (int) (NorvarexUIUtil.getScreenWidth(mContext) * 5.0f / 23) / 440.0f;
    }
    /**
     * Only records the node and starts the status request; nothing is built here, the build waits
     * for the status reply.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener tagClickListener) {
        setRelativeParams(timeNode, tagClickListener);

    }

    /**
     * Rounded 5dp shape used as the ad border; true gives a 2-pixel white stroke, false a fully
     * transparent one.
     */
    private Drawable getImgRoundConer(boolean isFourCor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dip2px(mContext, 5));
        if (isFourCor) {
            gradientDrawable.setStroke(2, 0xffffffff);
        } else {
            gradientDrawable.setStroke(2, 0x00000000);
        }
        return gradientDrawable;
    }

    /**
     * Builds one tree node into the given layout according to its constructor string; view and
     * voteview recurse into children, votecontent and votedcontent apply their children as row
     * templates, and an unknown type adds nothing. Several branches store views or flags in fields
     * that later branches and click handlers read, so the order of nodes in the tree matters.
     */
    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout layout, OnVideoOsTagClickListener tagClickListener) {
        String type = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> childs = treeStruct.getChildren();
        int count = 0;
        if (childs != null) {
            count = childs.size();
        }
        switch (type) {
            case "view": {
                RadiisFrameLayout viewRoot = LocationTypeUtil.createView(mContext, attribute);
                if (viewRoot != null) {
                    layout.addView(viewRoot);
                    LocationTypeUtil.setClick(mContext, viewRoot, timeNode, treeStruct, tagClickListener);
                    for (int i = 0; i < count; i++) {
                        TreeStruct struct = childs.get(i);
                        onJsonWindowView(struct, viewRoot, tagClickListener);
                    }
                    // The tip frame and the ad border are picked out by attribute id after their
                    // children are built; the tip frame gets a white fully rounded background.
                    if ("tipImage".equals(attribute.get_id())) {
                        mTipView = viewRoot;
                        GradientDrawable gradientDrawable = createBackColor();
                        mTipView.setBackgroundDrawable(gradientDrawable);
                    } else if (TextUtils.equals("adRounder", attribute.get_id())) {
                        mAdsRounderView = viewRoot;
                    }
                }
            }
            break;
            case "label": {
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, false);
                textView.setClickable(true);
                LocationTypeUtil.setText(mContext, textView, timeNode, attribute);
                LocationTypeUtil.setClick(mContext, textView, timeNode, treeStruct, tagClickListener);
                layout.addView(textView);
                if (TextUtils.equals("tipText", attribute.get_id())) {
                    mTipLabel = textView;
                    setTipViewBackground();
                }
            }
            break;
            case "imageView": {
                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, tagClickListener);
                layout.addView(imageView);
            }
            break;
            // Lowercase imageview: only the adsImg image gets a picture, click handling and focus
            // logic; an image with any other id is added as created.
            case "imageview": {
                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                if ("adsImg".equals(attribute.get_id())) {
                    NorvarexLog.i("====广告图check是否获取焦点====");
                    mAdsImgView = imageView;
                    mAdsImgView.setOnKeyListener(createWindowKeyListener());
                    // Reads the image's layout params now to store its base top margin, before any
                    // focus change replaces them.
                    setAdsImageViewFocusChangeListener();
                    LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                    LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, tagClickListener);
                }
                layout.addView(imageView);
            }
            break;
            case "goimageview": {
                GoView goImageView = new GoView(mContext);
                goImageView.setClickable(true);
                goImageView.onJsonView(timeNode, treeStruct, tagClickListener);
                layout.addView(goImageView);
            }
            break;
            case "voteview": {
                RadiisFrameLayout voteviewRoot = LocationTypeUtil.createView(mContext, attribute);
                if (voteviewRoot != null) {
                    String sequence = attribute.getSequence();
                    useSequenceOrder = "1".equals(sequence) ? true : false;
                    // Tag 700 lets the vote callback and the count reply find this root again
                    // through findViewWithTag.
                    voteviewRoot.setTag(700);
                    layout.addView(voteviewRoot);
                    LocationTypeUtil.setClick(mContext, voteviewRoot, timeNode, treeStruct, tagClickListener);
                    String voteViewKey = attribute.getVoteViewKey();
                    // Options come from the node-data array named by the attribute's voteViewKey;
                    // each object goes into both lists.
                    JSONArray jsonArray = timeNode.getNode().getFlowNode().getNodeData().optJSONArray(voteViewKey);
                    int id = jsonArray.length();
                    // More than four options turn on the scroll buttons, matching the four rows
                    // per window the scroll code assumes; the flag is set before the children are
                    // built, so buttons nested under this node see it.
                    if (id > 4) {
                        hasOverflowItems = true;
                    }
                    for (int i = 0; i < id; i++) {
                        voteItems.add(jsonArray.optJSONObject(i));
                        mOriginalVoteItems.add(jsonArray.optJSONObject(i));
                    }
                    for (int i = 0; i < count; i++) {
                        TreeStruct struct = childs.get(i);
                        onJsonWindowView(struct, voteviewRoot, tagClickListener);
                    }
                }
            }
            break;
            case "scrollbutton":
                // 添加上下滚动的按钮
                if (hasOverflowItems) {
                    RadiisImageView button = LocationTypeUtil.createScrollBtnImageView(mContext, attribute);
                    String btid = attribute.get_id();
                    if ("scrollup".equals(btid)) {
                        LocationTypeUtil.setImageVoteBtnState(mContext, button, timeNode, attribute, false);

                        // Tags 500 and 600 mark the up and down buttons.
                        button.setTag(500);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mScrollView != null)
                                    NorvarexLog.e("======111111=====" + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);

                                if (mScrollView != null) {
                                    if (isAtTop == true) {
                                        return;
                                    }

                                    View rootView = mScrollView.getChildAt(0);
                                    if (rootView != null) {
                                        int paddingTop = rootView.getPaddingTop();
                                        // 偏移量
                                        int oldScrollHeight = mScrollView.getScrollY();
                                        // At the top offset (the content's top padding) nothing
                                        // happens; otherwise it moves up one window, or snaps to
                                        // the padding when a full step would pass it. Example with
                                        // step 400 and padding 0: from 600, 600 − 400 = 200 > 0,
                                        // so scroll by −400 to 200; from 200, −200 is not above 0,
                                        // so scroll to 0.
                                        if (oldScrollHeight != paddingTop) {

                                            if (oldScrollHeight - mScrollHight > paddingTop) {
                                                mScrollView.scrollBy(0, -mScrollHight);
                                            } else {
                                                mScrollView.scrollTo(0, paddingTop);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else if ("scrolldown".equals(btid)) {
                        LocationTypeUtil.setImageVoteBtnState(mContext, button, timeNode, attribute, true);

                        button.setTag(600);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null)
                                    NorvarexLog.e("======111111=====" + mScrollView.getChildAt(0).getPaddingTop() + "=====" + mScrollView.getScrollY() + "===item====" + mScrollHight);

                                if (mScrollView != null) {

                                    View rootView = mScrollView.getChildAt(0);
                                    if (rootView != null) {
                                        if (isAtBottom == true) {
                                            return;
                                        }
                                        int paddingTop = rootView.getPaddingTop();
                                        int itemCount = voteItems.size();
                                        // 偏移量
                                        int oldScrollHeight = mScrollView.getScrollY();
                                        // mScrollHight / 4 is integer division done before
                                        // widening to double, so a 402-pixel window gives rows of
                                        // 100, not 100.5.
                                        double itemViewHeight = mScrollHight / 4;

                                        // Moves down a full window while the window's bottom stays
                                        // above the end of all rows, else jumps to the offset
                                        // where the last four rows fill the window. Example with
                                        // step 400, padding 0, six options and rows of 100: from
                                        // 0, 0 + 400 < 600, so scroll by 400; from 400, 800 is not
                                        // below 600, so scroll to 0 + 2 × 100 = 200.
                                        if (oldScrollHeight + mScrollHight < (paddingTop + itemViewHeight * itemCount)) {
                                            mScrollView.scrollBy(0, mScrollHight);
                                        } else {
                                            mScrollView.scrollTo(0, (int) (paddingTop + (itemCount - 4) * itemViewHeight));
                                        }
                                    }
                                }
                            }
                        });
                    }
                    layout.addView(button);
                }
                break;
            case "votecontent":
                NorvarexLog.i("=====投票前状态=====" + mMark);
                // The pre-vote list is built only while the node has not expired and no mark is
                // known; the mark comes from the status reply, so this branch depends on that
                // reply arriving first.
                if (!isOverDate && mMark == 0) {
                    NorvarexLog.i("=====投票前状态进入=====" + mMark);

                    mScrollHight = Integer.valueOf(attribute.getRealHight());
                    final FrameLayout windowVoteContent = new FrameLayout(mContext);
                    FrameLayout.LayoutParams layoutParams = LocationTypeUtil.createParams(mContext, windowVoteContent, attribute);
                    LocationTypeUtil.setClick(mContext, windowVoteContent, timeNode, treeStruct, tagClickListener);
                    layout.addView(windowVoteContent);
                    mScrollView = new ScrollviewNoFocus(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    mScrollView.setVerticalFadingEdgeEnabled(false);
                    mScrollView.setHorizontalScrollBarEnabled(false);
                    LinearLayout secondLineralLayout = new LinearLayout(mContext);
                    secondLineralLayout.setOrientation(LinearLayout.VERTICAL);
                    secondLineralLayout.setOnKeyListener(createWindowKeyListener());
                    mScrollView.addView(secondLineralLayout);
                    windowVoteContent.addView(mScrollView, layoutParams);
                    final int voteItemsCount = voteItems.size();
                    for (int vindex = 0; vindex < voteItemsCount; vindex++) {
                        // Each row keeps its own index, used for the mark and for its key
                        // listener.
                        final int itemIndex = vindex;
                        final VoteContentItemView voteContentItemView = createVoteItemView();
                        voteContentItemView.setOnVoteItemListener(new VoteContentItemView.onVoteItemListener() {
                            @Override
                            public void onVoteItem(String optionId) {
                                // Steps run in order: the pre-vote window is removed and the local
                                // count raised before the result list is rebuilt, so the new list
                                // already shows the chosen option; only then are the vote and the
                                // mark posted.
                                try {
                                    if (voteOptionListener != null) {
                                        voteOptionListener.onVoteOptionItemClickListener(optionId);
                                    }
                                    selectedOptionId = optionId;
                                    // The root tagged 700 is the one the voteview built, and the
                                    // result list is built into that same root.
                                    FrameLayout rootWindow = (FrameLayout) findViewWithTag(700);
                                    // After removal the mark becomes one bit for the row's
                                    // position: the third row gives 1 << 2 = 4. It is an int
                                    // shift, so only positions 0 to 30 give distinct positive
                                    // marks.
                                    rootWindow.removeView(windowVoteContent);
                                    //点击投票项之后，记录mark
                                    mMark = 1 << itemIndex;
                                    // 设置投票后选项信息
                                    try {
                                        // With only the chosen id, the count of that option goes
                                        // up by one locally and the total and crown are recomputed
                                        // without server data.
                                        setJsonPercent(null, optionId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // 重新渲染视图界面
                                    onJsonWindowView(votedTreeStruct, rootWindow, tagClickListener);
                                    // Posts the vote (reply code 102), then the mark (reply code
                                    // 900); the mark reply re-reads the mark and asks for fresh
                                    // counts.
                                    onVoteConnectServerJsonHttp();

                                    NorvarexLog.i("=====点击投票选项的mark值的计算======", "" + mMark);

                                    postVoteMarkToServer();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        JSONObject object = voteItems.get(vindex);
                        // Every child of votecontent is a template applied to each row together
                        // with that row's option object.
                        for (int contentItemIndex = 0; contentItemIndex < count; contentItemIndex++) {
                            voteContentItemView.onJsonVoteContentView(voteContentItemView, object, timeNode, childs.get(contentItemIndex), tagClickListener);
                        }
                        // Each row must contain a view tagged ottItemClick; it gets the key
                        // listener, and the first row's one takes focus.
                        View itemClick = voteContentItemView.findViewWithTag("ottItemClick");
                        itemClick.setOnKeyListener(createKeyListener(itemIndex));
                        secondLineralLayout.addView(voteContentItemView);
                    }
                    secondLineralLayout.getChildAt(0).findViewWithTag("ottItemClick").requestFocus();
                }
                break;
            case "votedcontent":
                NorvarexLog.i("==========投票后的状态=======" + mMark);
                // Stored before the condition so a later rebuild can use it even when this first
                // pass builds nothing.
                votedTreeStruct = treeStruct;
                // 数据加载成功之后才能进行视图构建
                if ((!isOverDate && mMark > 0 && isDataLoaded) || (isOverDate && isDataLoaded)) {
                    NorvarexLog.i("==========投票后的状态进入=======" + mMark);

                    mScrollHight = Integer.valueOf(attribute.getRealHight());
                    FrameLayout voteContentWindow = new FrameLayout(mContext);
                    voteContentWindow.setTag("votedcontent");
                    FrameLayout.LayoutParams params = LocationTypeUtil.createParams(mContext, voteContentWindow, attribute);
                    LocationTypeUtil.setClick(mContext, voteContentWindow, timeNode, treeStruct, tagClickListener);
                    // Removing any window tagged votedcontent from the same layout keeps repeated
                    // rebuilds, from the vote and from each count reply, from stacking lists.
                    View oldVotedWindow = layout.findViewWithTag("votedcontent");
                    if (oldVotedWindow != null) {
                        layout.removeView(oldVotedWindow);
                    }
                    layout.addView(voteContentWindow);
                    mScrollView = new ScrollviewNoFocus(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    mScrollView.setVerticalFadingEdgeEnabled(false);
                    mScrollView.setHorizontalScrollBarEnabled(false);
                    LinearLayout secondlinearLayoutnext = new LinearLayout(mContext);
                    secondlinearLayoutnext.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(secondlinearLayoutnext);

                    voteContentWindow.addView(mScrollView, params);
                    int voteAfterItemCount = voteItems.size();
                    NorvarexLog.i("=====投票进入======");
                    for (int i = 0; i < voteAfterItemCount; i++) {
                        final OTTAfterVoteItemView afterVoteItemView = new OTTAfterVoteItemView(mContext);
                        secondlinearLayoutnext.addView(afterVoteItemView);
                        JSONObject object = voteItems.get(i);
                        for (int itemChildIndex = 0; itemChildIndex < count; itemChildIndex++) {
                            afterVoteItemView.onJsonVoteContentView(afterVoteItemView, object, timeNode, childs.get(itemChildIndex), tagClickListener);
                        }
                        // Highlights the row whose position in the received order matches the mark
                        // bit. indexOf compares by identity since JSONObject does not override
                        // equals, so sorting voteItems does not change the answer. Example: mark 4
                        // matches the option received third; a mark with several bits set matches
                        // none.
                        if (mMark == 1 << mOriginalVoteItems.indexOf(object)) {
                            afterVoteItemView.setProgressColor();
                        }
                        View itemClick = afterVoteItemView.findViewWithTag("ottItemClick");
                        itemClick.setOnKeyListener(createKeyListener(i));

                    }
                    // Focus goes to the ad when its banner has a link URL, otherwise to the first
                    // result row.
                    if (mCanRequestFocus) {

                        NorvarexLog.i("====广告获取焦点=========" + mCanRequestFocus);
                        mAdsImgView.setFocusable(true);
                        mAdsImgView.requestFocus();
                    } else {
                        View itemClick = secondlinearLayoutnext.getChildAt(0).findViewWithTag("ottItemClick");
                        itemClick.requestFocus();
                    }
                }
                break;
        }

    }

    /**
     * Subclasses can override this to give each row other key handling; the index is the row's
     * position in the list being built.
     */
    protected View.OnKeyListener createKeyListener(int itemIndex) {
        return new ItemKeyListener(itemIndex);
    }

    /**
     * 创建投票项之前的containerView
     *
     * @return
     */
    protected VoteContentItemView createVoteItemView() {
        // Subclasses can override this to supply another pre-vote row view.
        return new OTTBeforeVoteItemView(mContext);
    }

    @Override
    public void setHttpParams(ILocationModel model) {
        super.setHttpParams(model);
    }

    /**
     * Dispatches by msg.what: 100 is the count reply, 101 and 103 send the count or vote request
     * again, 800 is the status reply and 900 the reply to posting the mark.
     */
    @Override
    public void getMessage(Message msg) throws Exception {
        super.getMessage(msg);
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 100: {
                try {
                    // Set before parsing, so even a reply that fails to parse or has no data
                    // object lets a later votedcontent pass build results.
                    isDataLoaded = true;
                    String responseString = (String) msg.obj;
                    JSONObject json = new JSONObject(responseString);
                    JSONObject datajson = json.optJSONObject("data");
                    // datajson可能为null
                    if (datajson == null || voteItems == null) return;
                    // Server counts replace the local ones, then the result list is rebuilt into
                    // the vote root.
                    setJsonPercent(datajson, null);
                    FrameLayout root = (FrameLayout) findViewWithTag(700);
                    onJsonWindowView(votedTreeStruct, root, tagClickListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 101: {
                onVoteCountConnectServerJsonHttp();
                break;
            }
            case 103: {
                onVoteConnectServerJsonHttp();
                break;
            }
            case 800: {
                NorvarexLog.i("====从服务端返回的值=====" + msg);

                // Mark first, so the tree build that follows lets votecontent or votedcontent
                // choose by it; counts are requested last, and their reply fills in the result
                // list.
                setmMarkValue((String) msg.obj);
                initViewByMark();
                onVoteCountConnectServerJsonHttp();
                break;

            }
            case 900: {
                NorvarexLog.i("====POST到服务端的返回数据=====" + msg);
                // The server's reply to the posted mark replaces the local mark before counts are
                // read again.
                setmMarkValue((String) msg.obj);
                onVoteCountConnectServerJsonHttp();
                break;

            }
        }
    }


    /**
     * 功能描述:设置投票项的百分比
     *
     * @return :void
     */
    private void setJsonPercent(JSONObject datajson, String selId) throws Exception {
        //添加投票计算占比
        long voteOptionTotalCount = 0;
        // An empty option list changes nothing. Otherwise the steps run in order: raise the chosen
        // option, load server counts, total them, store the total on every option, then set the
        // crown.
        if (voteItems.size() > 0) {
            int count = voteItems.size();
            //先给被点击的item添加字段
            if (!TextUtils.isEmpty(selId)) {

                // Example: counts 3, 5 and 2 with the first chosen: its count becomes 4 and it
                // gets lgfWord true; the total is 4 + 5 + 2 = 11, stored as "11" in each option's
                // lgfCount.
                for (int i = 0; i < count; i++) {
                    JSONObject item = voteItems.get(i);
                    if (item != null) {
                        String itemId = item.optString("_id");
                        if (selId.equals(itemId)) {
                            item.put(ADD_JSON_WORD_SPECIAL_FIELD, true);
                            // A missing or non-numeric count makes Long.valueOf throw
                            // NumberFormatException; both callers catch it, leaving the steps
                            // already done in place.
                            item.put("count", String.valueOf(Long.valueOf(item.optString("count")) + 1));
                            break;
                        }
                    }
                }
            }
            for (int i = 0; i < count; i++) {
                JSONObject item = voteItems.get(i);
                if (item != null) {
                    // Server counts overwrite the local ones. An id missing from datajson yields
                    // zero here.
                    if (datajson != null) {
                        String itemId = item.optString("_id");
                        String countvalue = datajson.optString(itemId, "0");
                        item.put("count", countvalue);
                    }
                    String count2 = item.optString("count");
                    // The sum is a long, so large server counts add up without int overflow.
                    voteOptionTotalCount += Long.valueOf(count2);
                }
            }
            //遍历投票项所有的item对VoteItem添加字段
            for (int i = 0; i < count; i++) {
                JSONObject item = voteItems.get(i);
                if (item != null) {
                    item.put(ADD_JSON_COUNT_SPECIAL_FIELD, String.valueOf(voteOptionTotalCount));
                }
            }
            //判断是否是投票置顶给Item添加属性
            if (useSequenceOrder) {
                Collections.sort(voteItems, new VoteCountComparaotr());
                voteItems.get(0).put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
                for (int i = 1; i < voteItems.size(); i++) {
                    voteItems.get(i).put(ADD_JSON_CROWN_SPECIAL_FIELD, false);
                }
            } else {
                List<JSONObject> votes = new ArrayList<>();
                votes.addAll(voteItems);
                Collections.sort(votes, new VoteCountComparaotr());
                // If the leading option has no id, no crown flags are written on this pass.
                String firstItemId = votes.get(0).optString("_id");
                if (!TextUtils.isEmpty(firstItemId)) {
                    for (int i = 0; i < count; i++) {
                        JSONObject item = voteItems.get(i);
                        if (item != null) {
                            String itemId = item.optString("_id");
                            if (firstItemId.equals(itemId)) {
                                item.put(ADD_JSON_CROWN_SPECIAL_FIELD, true);
                            } else {
                                item.put(ADD_JSON_CROWN_SPECIAL_FIELD, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 功能描述:初始话投票数据
     *
     * @return :void
     */
    private void onVoteCountConnectServerJsonHttp() {
        // The token is computed over the JSON of these fields and the same values go in the query
        // string; LinkedHashMap keeps insertion order, so the JSON is always built in the same
        // field order. The reply arrives as message 100.
        Map<String, String> postParams = new LinkedHashMap<>();
        postParams.put("flowId", flowId);
        postParams.put("nodeId", nodeId);
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        postParams.put("utctime", utctime);
        String json = NorvarexMapUtil.mapToJson(postParams);
        String token = NorvarexMD5Util.vvcommontokenencryption(config.getKey(), json, config.getPackageName());
        String postByDataUrl = UrlConfig.NDK_URL_VOTE + "?" + "utctime=" + utctime + "&flowId=" + flowId + "&nodeId=" + nodeId;
        if (null != httpUtil) {
            httpUtil.getHttpConnect(postByDataUrl, 100, "", config.getKeyBase64(), token, config.getIdentity(), flowId);
        }
    }


    /**
     * 功能描述: 点击投票之后访问的接口
     *
     * @return :void
     */
    private void onVoteConnectServerJsonHttp() {
        // Sends selectedOptionId as a POST to the vote URL with reply code 102, so it must run
        // after selectedOptionId is set.
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        postParams.put("flowId", flowId);
        postParams.put("nodeId", nodeId);
        postParams.put("optionId", selectedOptionId);
        postParams.put("utctime", String.valueOf(UnixUtil.getUnix(mContext)));
        String json = NorvarexMapUtil.mapToJson(postParams);
        String token = NorvarexMD5Util.vvcommontokenencryption(config.getKey(), json, config.getPackageName());
        String postByDataUrl = UrlConfig.NDK_URL_VOTE;
        if (null != httpUtil) {
            try {
                httpUtil.postHttpConnect(postByDataUrl, 102, postParams, "", config.getKeyBase64(), token, config.getIdentity(), flowId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 广告获取焦点后调用:改变广告中广告图和边框UI
     */
    private void focusView() {
        FrameLayout.LayoutParams imgev = (FrameLayout.LayoutParams) mAdsImgView.getLayoutParams();
        // Sizes are fixed design pixels times scale: at scale ≈ 0.948 the image becomes 474 × 179
        // and the border frame 477 × 182.
        FrameLayout.LayoutParams imgevP = new FrameLayout.LayoutParams((int) (501 * scale), (int) (189 * scale));
        imgevP.leftMargin = imgev.leftMargin;
        // Offsets are taken from the stored base margin, not the current one, so repeated focus
        // changes do not drift; the image rises 8dp and the border 9dp, so the border sits just
        // outside the image.
        imgevP.topMargin = initTopMargin - NorvarexUIUtil.dip2px(mContext, 8);
        imgevP.gravity = imgev.gravity;
        NorvarexLog.i("====广告图获取焦点topmargin===="+imgev.topMargin);

        mAdsImgView.setLayoutParams(imgevP);

        FrameLayout.LayoutParams imgrdP = new FrameLayout.LayoutParams((int) (504 * scale), (int) (193 * scale));
        imgrdP.leftMargin = imgev.leftMargin;
        imgrdP.topMargin = initTopMargin - NorvarexUIUtil.dip2px(mContext, 9);
        imgrdP.gravity = imgev.gravity;
        mAdsRounderView.setLayoutParams(imgrdP);

        mAdsRounderView.setBackgroundDrawable(getImgRoundConer(true));
        mAdsRounderView.setVisibility(View.VISIBLE);

    }

    /**
     * 广告失去焦点后的UI:改变广告中广告图和边框UI
     */
    private void unfocusView() {
        //广告图
        FrameLayout.LayoutParams imgev = (FrameLayout.LayoutParams) mAdsImgView.getLayoutParams();
        // Unfocused size is 414 × 154 design pixels (392 × 145 at scale ≈ 0.948), placed 8dp below
        // the base margin; the border is hidden, not resized.
        FrameLayout.LayoutParams imgevunP = new FrameLayout.LayoutParams((int) (414 * scale), (int) (154 * scale));
        imgevunP.leftMargin = imgev.leftMargin;
        imgevunP.topMargin = initTopMargin + NorvarexUIUtil.dip2px(mContext, 8);
        imgevunP.gravity = imgev.gravity;
        NorvarexLog.i("====广告图没有获取焦点topmargin===="+imgev.topMargin);
        mAdsImgView.setLayoutParams(imgevunP);
        //边框
        mAdsRounderView.setVisibility(View.GONE);

    }


    /**
     * 给有外链的广告图设置焦点事件
     */
    private void setAdsImageViewFocusChangeListener() {
        // 适配广告图尺寸的参数
        final FrameLayout.LayoutParams pm = (FrameLayout.LayoutParams) mAdsImgView.getLayoutParams();
        // The base margin is stored once here; focusView and unfocusView both offset from it.
        initTopMargin = pm.topMargin;
        // Must run before setFocusable, since it decides mCanRequestFocus.
        checkNodeData();
        mAdsImgView.setFocusable(mCanRequestFocus);
        if (mCanRequestFocus) {
            mAdsImgView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        focusView();
                    } else {
                        unfocusView();
                    }
                }
            });
        }
    }


    /**
     * 获取投票项的mark标示
     */
    private void getVoteStatus() {
        // The token covers a JSON of utctime alone; the URL carries the client type and the
        // resource id. The reply arrives as message 800.
        Map<String, String> getParams = new LinkedHashMap<String, String>();
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        getParams.put("utctime", utctime);
        String json = NorvarexMapUtil.mapToJson(getParams);
        String token = NorvarexMD5Util.vvcommontokenencryption(config.getKey(), json, config.getPackageName());
        // 获取当前客户端
        String client = NorvarexDeviceUtil.getClient();
        // 从flowNode中获取resourceId
        String postByDataUrl = UrlConfig.NDK_URL_VOTE_STATUS + client + "/" + mResourceId + "?" + "utctime=" + utctime;
        if (null != httpUtil) {
            httpUtil.getHttpConnect(postByDataUrl, 800, "", config.getKeyBase64(), token, config.getIdentity(), flowId);
        }
    }

    /**
     * 功能描述：从服务端获取到的数据
     */
    private void setmMarkValue(String data) {
        // An empty or missing data field leaves mMark unchanged. Only JSONException is caught
        // here, so a non-numeric data value leaves as a NumberFormatException to getMessage's
        // caller.
        try {
            JSONObject obj = new JSONObject(data);
            String markStr = obj.optString("data");
            if (!TextUtils.isEmpty(markStr)) {
                mMark = Integer.valueOf(markStr);
                NorvarexLog.i("======获取到的mark字段====", "mMark=====" + mMark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            NorvarexLog.e("=======解析mark字段出错====", e);
        }
    }

    /**
     * 功能描述：Post数据到服务端mark投票项的值
     */
    private void postVoteMarkToServer() {
        // Posts the current mark to the same status URL that getVoteStatus reads, with reply code
        // 900.
        Map<String, String> paMap = new LinkedHashMap<>();
        paMap.put("mark", String.valueOf(mMark));
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        paMap.put("utctime", utctime);
        String json = NorvarexMapUtil.mapToJson(paMap);
        String token = NorvarexMD5Util.vvcommontokenencryption(config.getKey(), json, config.getPackageName());
        // 获取当前客户端
        String client = NorvarexDeviceUtil.getClient();
        String postByDataUrl = UrlConfig.NDK_URL_VOTE_STATUS + client + "/" + mResourceId + "?" + "utctime=" + utctime;
        if (null != httpUtil) {
            try {
                httpUtil.postHttpConnect(postByDataUrl, 900, paMap, "", config.getKeyBase64(), token, config.getIdentity(), flowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断广告位是否有外链，是否该获取焦点
     */
    private void checkNodeData() {
        // If the node or flow node is missing, mCanRequestFocus keeps its previous value.
        if (timeNode == null) {
            return;
        }
        if (timeNode.getNode() == null) {
            return;
        }
        if (timeNode.getNode().getFlowNode() == null) {
            return;
        }
        JSONObject banner = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("banner");
        // The banner's link field is itself JSON text holding url. With no banner the link is
        // empty, which does not parse as JSON; the exception is caught, url stays empty and the ad
        // is not focusable.
        String bannerString = banner != null ? banner.optString("link") : "";
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(bannerString);
            url = jsonObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            NorvarexLog.e("====解析投票信息层广告图外链URL===Exception==" + e.toString());
        }
        mCanRequestFocus = !TextUtils.isEmpty(url);
        NorvarexLog.i("=====外链URl=====" + url);
        NorvarexLog.i("=====广告是否可以获取焦点=====" + mCanRequestFocus);
    }

    /**
     * 设置绝大多数view的共有参数
     *
     * @param timeNode
     * @param tagClickListener
     */
    private void setRelativeParams(TimeNode timeNode, OnVideoOsTagClickListener tagClickListener) {
        // timeNode and the ids must be set before checkOverDate, which reads the node and then
        // sends the status request built from mResourceId and flowId.
        this.timeNode = timeNode;
        this.tagClickListener = tagClickListener;
        flowId = this.timeNode.getOrderFlowData().getId();
        nodeId = this.timeNode.getNode().getFlowNode().getNodeId();
        mResourceId = this.timeNode.getOrderFlowData().getResourceId();
        checkOverDate();
    }


    /**
     * 根据mark值展现界面
     */
    private void initViewByMark() {
        // Lays out the whole node tree for the parent size, then builds it into a new full-size
        // frame added to this window. Each status reply runs this.
        FrameLayout responseLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutNode(timeNode, timeNode.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
        onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), responseLayout, tagClickListener);
        addView(responseLayout, layoutParams);
    }

    /**
     * 检查时间节点是否过期
     */
    private void checkOverDate() {
        // endTime is compared directly with the millisecond clock; a node without endTime reads as
        // 0 and counts as expired. The status request is sent in either case.
        if (System.currentTimeMillis() > timeNode.getNode().getFlowNode().getNodeData().optLong("endTime")) {
            isOverDate = true;
        } else {
            isOverDate = false;
        }
        getVoteStatus();
    }

    /**
     * TV 端遥控器控制的提示文字
     */
    private void setTipViewBackground() {
        // Sets the fixed remote-control hint text.
        mTipLabel.setText("按上下查看,按返回关闭");
    }

    /**
     * White background with all eight radius values (x and y for each of the four corners) set to
     * 50 pixels.
     */
    private GradientDrawable createBackColor() {
        int mRadiis = 50;
        float r[] = new float[8];
        for (int i = 0; i < 8; i++) {
            r[i] = mRadiis;
        }
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        backgroundGradientDrawable.setColor(Color.parseColor("#ffffff"));
        backgroundGradientDrawable.setCornerRadii(r);
        return backgroundGradientDrawable;
    }

    /**
     * Handles keys on one row, on key-down only: Back is consumed and closes the window; Up and
     * Down are not consumed, so normal focus movement follows once the ad's focusability has been
     * adjusted.
     */
    class ItemKeyListener implements OnKeyListener {
        private int index = -1;

        ItemKeyListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean ret = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        ret = true;
                        if (ottCloudWindowCloseListener != null) {
                            ottCloudWindowCloseListener.OTTCloudWindowClose();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // From the first row, Up makes the ad focusable again when it has a link,
                        // so focus can leave the list for it.
                        if (index == 0) {
                            mAdsImgView.setFocusable(mCanRequestFocus);
                        }
                        NorvarexLog.i("=====按下上键====");
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down makes the ad unfocusable so focus stays within the list.
                        mAdsImgView.setFocusable(false);
                        NorvarexLog.i("=====按下下键====");
                        break;
                    default:
                        break;
                }
                return ret;
            }
            return ret;
        }
    }
}
