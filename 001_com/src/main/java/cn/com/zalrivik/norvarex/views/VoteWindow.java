/*
 * Builds an interactive poll panel from a tree of layout nodes and swaps it from a voting list to
 * a results list once the user has voted. initView lays the tree out and hands it to
 * onJsonWindowView. That method builds plain views, loads the options into optionList, adds scroll
 * buttons, and then builds either clickable option rows or result rows, depending on a vote flag
 * stored in preferences. Voting and count fetching go through signed HTTP requests, and their
 * replies reach getMessage. setJsonPercent writes totals and a top-option marker into the shared
 * option objects before the results list is rebuilt.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.widgets.GoView;
import cn.com.zalrivik.norvarex.widgets.OverScrollView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;
import cn.com.zalrivik.norvarex.widgets.VotedContentItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteWindow extends FitWindowView {
    /**
     * Cached copy of the persisted per-flow vote flag; the content cases re-read it from
     * PreferenceUtils each time they build.
     */
    protected boolean voteState = false;
    /**
     * Flow id used as the preferences key for the vote flag and sent as a parameter in both vote
     * requests.
     */
    protected String orderFlowId;
    protected String nodeId;
    /**
     * Option JSON objects shared by the voting rows, the result rows and setJsonPercent, which
     * changes and may reorder them in place.
     */
    protected List<JSONObject> optionList = new ArrayList<>();
    /**
     * True when the voteview's sequence attribute is "1". In that case setJsonPercent sorts
     * optionList itself by count, so result rows appear highest first.
     */
    protected boolean sequenceFlag = true;
    /**
     * Set once counts have been applied, either from a server reply or from a local vote. The
     * votedcontent case builds rows only when both this and the vote flag are true.
     */
    protected boolean dataLoaded = false;
    /**
     * The votedcontent node, kept so the results list can be rebuilt later from a vote click or a
     * count reply.
     */
    protected TreeStruct savedStruct;
    protected OnVideoOsTagClickListener osTagClickListener;
    protected String selectedOptionId;
    /**
     * Set when the option array has more than four entries; scroll buttons and scroll listeners
     * are created only then.
     */
    protected boolean scrollable = false;
    /**
     * Scroll position flags maintained by the scroll listener; the up and down buttons ignore
     * clicks while at the matching end.
     */
    protected boolean atTop = true;
    protected boolean scrolledToBottom;
    /**
     * Extra field names this class writes into each option object: the total of all counts, the
     * top-option marker, and the option this user picked.
     */
    public static final String ADD_JSON_COUNT_SPECIAL_FIELD = "lgfCount";
    public static final String ADD_JSON_CROWN_SPECIAL_FIELD = "lgfCrown";
    public static final String ADD_JSON_WORD_SPECIAL_FIELD = "lgfWord";
    /**
     * Real height of the current content area, used as the page step when scrolling by button.
     */
    private int mScrollHight = 0;
    /**
     * Button attributes kept so the scroll listener can restyle the buttons after they are built.
     */
    private Attribute mAttributeScrollUp;
    private Attribute mAttributeScrollDown;
    /**
     * Scroll view of the list most recently built; each content build replaces it, so the buttons
     * always scroll the visible list.
     */
    private OverScrollView mScrollView;

    public VoteWindow(Context mContext) {
        super(mContext);
    }

    /**
     * Records the node and listener, resolves the flow and node ids, then builds the whole view
     * tree into one full-size FrameLayout added to this window.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        this.timeNode = timeNode;
        this.osTagClickListener = listener;

        orderFlowId = this.timeNode.getOrderFlowData().getId();
        nodeId = this.timeNode.getNode().getFlowNode().getNodeId();
        // Must run before the time check below, so the cached field keeps the stored value even
        // when the poll has just expired.
        voteState = PreferenceUtils.isVoteState(mContext,orderFlowId);

        long currentTime = System.currentTimeMillis();
        // optLong returns 0 when endTime is missing, so such a node is marked voted at once; the
        // content cases then read true from preferences.
        long endTime = timeNode.getNode().getFlowNode().getNodeData().optLong("endTime");
        if (currentTime > endTime){
            PreferenceUtils.putVoteState(mContext,orderFlowId,true);
        }
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        NorvarexLog.i("=========投票1====");
        // The tree is laid out against the parent size before any view is created from it.
        layoutNode(this.timeNode, this.timeNode.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
        NorvarexLog.i("=========投票333====");
        onJsonWindowView(this.timeNode.getNode().getTree().getTreeStruct(), frameLayout, listener);
        NorvarexLog.i("=========投票222===");
        addView(frameLayout, frameLayoutParams);

    }

    /**
     * Recursively turns one tree node into views under parentLayout, picked by the node's
     * constructor name. Order matters: voteview must fill optionList before its content children
     * run. Scroll buttons must be added before the content node, because the content case finds
     * them by tag in the same parent.
     */
    @Override
    public void onJsonWindowView(TreeStruct treeStruct, final FrameLayout parentLayout, final OnVideoOsTagClickListener listener) {
        String tagName = treeStruct.getConstructor();
        final Attribute attribute = treeStruct.getAttribute();
        final List<TreeStruct> treeStructChildren = treeStruct.getChildren();
        int childCount = 0;
        if (treeStructChildren != null) {
            childCount = treeStructChildren.size();
        }
        NorvarexLog.i("========类型===="+tagName+"====="+"宽==="+attribute.getRealWidth()+"===高====="+attribute.getRealHight());
        switch (tagName) {
            case "view":
                final RadiisFrameLayout frameLayout = LocationTypeUtil.createView(mContext, attribute);
                if (frameLayout != null) {
                    parentLayout.addView(frameLayout);
                    LocationTypeUtil.setClick(mContext, frameLayout, timeNode, treeStruct, listener);
                    for (int i = 0; i < childCount; i++) {
                        TreeStruct childTreeStruct = treeStructChildren.get(i);
                        onJsonWindowView(childTreeStruct, frameLayout, listener);
                    }
                }
                break;
            case "label":
                final TextView label = LocationTypeUtil.createTextView(mContext, attribute,false);
                label.setClickable(true);
                LocationTypeUtil.setText(mContext, label, timeNode, attribute);
                LocationTypeUtil.setClick(mContext, label, timeNode, treeStruct, listener);
                parentLayout.addView(label);
                break;
            case "imageview":
                final RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, listener);
                parentLayout.addView(imageView);
                break;
            // Same handling as "imageview"; both spellings of the constructor name are accepted.
            case "imageView":
                final RadiisImageView imageViewOther = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageViewOther, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, imageViewOther, timeNode, treeStruct, listener);
                parentLayout.addView(imageViewOther);
                break;
            case "goimageview":
                GoView goView = new GoView(mContext);
                goView.setClickable(true);
                goView.onJsonView(timeNode, treeStruct, listener);
                parentLayout.addView(goView);
                break;
            case "voteview":
                final RadiisFrameLayout voteView = LocationTypeUtil.createView(mContext, attribute);
                if (voteView != null) {
                    // Any sequence value other than "1", including null, turns sorting of the
                    // shared list off.
                    sequenceFlag = ("1".equals(attribute.getSequence()));
                    // Tag 700 lets the vote click and the count reply find this container again to
                    // rebuild the results inside it.
                    voteView.setTag(700);
                    parentLayout.addView(voteView);
                    LocationTypeUtil.setClick(mContext, voteView, timeNode, treeStruct, listener);
                    // The option array lives in the node data under the key named by the
                    // attribute. It has no null check, so the key must be present.
                    JSONArray array = (JSONArray) timeNode.getNode().getFlowNode().getNodeData().optJSONArray(attribute.getVoteViewKey());
                    int optionLength = array.length();
                    // Example: six options set scrollable, so scroll buttons are built; four or
                    // fewer leave it false.
                    if (optionLength > 4){
                        scrollable = true;
                    }
                    // Options are appended, not replacing earlier entries, so a rebuild of this
                    // node adds them again.
                    for (int i = 0; i < optionLength; i++) {
                        JSONObject childJsonObject = array.optJSONObject(i);
                        optionList.add(childJsonObject);
                    }
                    for (int i = 0; i < childCount; i++) {
                        TreeStruct childTreeStruct = treeStructChildren.get(i);
                        onJsonWindowView(childTreeStruct, voteView, listener);
                    }
                }
                break;
            case "votecontent": {
                // Voting rows are built only while no vote is stored for this flow; otherwise this
                // node produces nothing.
                voteState = PreferenceUtils.isVoteState(mContext,orderFlowId);
                if (!voteState) {
                    // The height attribute must be a decimal integer string, or Integer.valueOf
                    // throws.
                    mScrollHight = Integer.valueOf(attribute.getRealHight());
                    final FrameLayout votecontentLay = new FrameLayout(mContext);
                    FrameLayout.LayoutParams votecontentParams = LocationTypeUtil.createParams(mContext, votecontentLay, attribute);
                    LocationTypeUtil.setClick(mContext, votecontentLay, timeNode, treeStruct, listener);
                    parentLayout.addView(votecontentLay);
                    mScrollView = new OverScrollView(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    // Tags 500 and 600 are set by the scrollbutton case; if those buttons were not
                    // added to this parent first, no scroll listener is attached.
                    final RadiisImageView scrollUpView = parentLayout.findViewWithTag(500);
                    final RadiisImageView scrollDownView = parentLayout.findViewWithTag(600);
                    // The listener keeps the end flags and button images in step with the
                    // position: bottom, top, or anywhere in between.
                    if (scrollable && scrollUpView != null && scrollDownView != null) {
                        mScrollView.setOnScrollListener(new OverScrollView.OnScrollListener(){

                            @Override
                            public void onScrolledToBottom() {
                                scrolledToBottom = true;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, true);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, false);
                            }

                            @Override
                            public void onScrolledToTop() {
                                atTop = true;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, false);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, true);
                            }

                            @Override
                            public void onScrolled() {
                                scrolledToBottom = false;
                                atTop = false;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, false);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, false);
                            }
                        });
                    }
                    final LinearLayout linearLayout = new LinearLayout(mContext);
                    // String tag marks the inner list container; it is set only on the voting
                    // list.
                    linearLayout.setTag("scrollview");
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(linearLayout);
                    votecontentLay.addView(mScrollView, votecontentParams);
                    int len = optionList.size();
                    for (int i = 0; i < len; i++) {
                        // One row per option, created through the overridable factory so a
                        // subclass can supply its own row type.
                        final VoteContentItemView voteContentItemView = createContentItemView();
                        voteContentItemView.setOnVoteItemListener(new VoteContentItemView.onVoteItemListener() {
                            @Override
                            public void onVoteItem(String optionId) {
                                // Vote flow: notify the outer listener, record the choice, store a
                                // per-option flag keyed by flow id plus option id, and drop the
                                // voting list. Then count the vote locally, mark the flow voted,
                                // build the results from savedStruct, and post the vote.
                                try {
                                    if (voteOptionListener != null) {
                                        voteOptionListener.onVoteOptionItemClickListener(optionId);
                                    }
                                    selectedOptionId = optionId;
                                    PreferenceUtils.putVoteState(mContext,timeNode.getOrderFlowData().getId()+optionId,true);
                                    // Looks up the tag-700 container from this window, since
                                    // parentLayout may not be it when rows are nested deeper.
                                    FrameLayout voteView = findViewWithTag(700);
                                    voteView.removeView(votecontentLay);
                                    try {
                                        // Passing no server data makes setJsonPercent add one to
                                        // the chosen option's stored count, so results show at
                                        // once without waiting for the server.
                                        setJsonPercent(null, optionId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    PreferenceUtils.putVoteState(mContext,orderFlowId,true);
                                    dataLoaded = true;
                                    // dataLoaded and the stored flag are both set just above, so
                                    // the votedcontent case takes its building branch.
                                    onJsonWindowView(savedStruct, voteView, listener);
                                    // Sends selectedOptionId, which must be assigned before this
                                    // call.
                                    onVoteConnectServerJsonHttp();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        JSONObject jsonObject = optionList.get(i);
                        for (int j = 0; j < childCount; j++) {
                            TreeStruct childTreeStruct = treeStructChildren.get(j);
                            voteContentItemView.onJsonVoteContentView(voteContentItemView, jsonObject, timeNode, childTreeStruct, listener);
                        }
                        // A count request is sent for every option row built, each with the same
                        // parameters.
                        onVoteCountConnectServerJsonHttp();
                        linearLayout.addView(voteContentItemView);
                    }
                }
                break;
            }
            case "votedcontent": {
                NorvarexLog.i("==========进入Vote=======");
                // Saved before the state check, so it is available later even when nothing is
                // built now.
                savedStruct = treeStruct;
                voteState = PreferenceUtils.isVoteState(mContext,orderFlowId);
                // Three outcomes: voted with counts builds the results; voted without counts
                // requests them, and the reply rebuilds through this case; not voted does nothing.
                if (voteState && dataLoaded) {
                    mScrollHight = Integer.valueOf(attribute.getRealHight());
                    final FrameLayout votedcontentLay = new FrameLayout(mContext);
                    votedcontentLay.setTag("votedcontent");
                    FrameLayout.LayoutParams votedcontentParams = LocationTypeUtil.createParams(mContext, votedcontentLay, attribute);
                    LocationTypeUtil.setClick(mContext, votedcontentLay, timeNode, treeStruct, listener);
                    // A results list from an earlier build is removed first, so repeated count
                    // replies replace it instead of stacking copies.
                    View oldVotedLay = parentLayout.findViewWithTag("votedcontent");
                    if (oldVotedLay != null) {
                        parentLayout.removeView(oldVotedLay);
                    }
                    parentLayout.addView(votedcontentLay);
                    mScrollView = new OverScrollView(mContext);
                    mScrollView.setVerticalScrollBarEnabled(false);
                    final RadiisImageView scrollUpView = parentLayout.findViewWithTag(500);
                    final RadiisImageView scrollDownView = parentLayout.findViewWithTag(600);
                    if (scrollable && scrollUpView != null && scrollDownView != null) {
                        mScrollView.setOnScrollListener(new OverScrollView.OnScrollListener(){

                            @Override
                            public void onScrolledToBottom() {
                                scrolledToBottom = true;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, true);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, false);
                            }

                            @Override
                            public void onScrolledToTop() {
                                atTop = true;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, false);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, true);
                            }

                            @Override
                            public void onScrolled() {
                                scrolledToBottom = false;
                                atTop = false;
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollDownView, timeNode, mAttributeScrollDown, false);
                                LocationTypeUtil.setImageVoteBtnState(mContext, scrollUpView, timeNode, mAttributeScrollUp, false);
                            }
                        });
                    }
                    final LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    mScrollView.addView(linearLayout);
                    votedcontentLay.addView(mScrollView, votedcontentParams);
                    // Rows follow optionList order, which setJsonPercent sorts when sequenceFlag
                    // is set.
                    int len = optionList.size();
                    NorvarexLog.i("=====投票进入======");
                    for (int i = 0; i < len; i++) {
                        VotedContentItemView itemCountView = new VotedContentItemView(mContext);
                        JSONObject jsonObject = optionList.get(i);
                        for (int j = 0; j < childCount; j++) {
                            TreeStruct childTreeStruct = treeStructChildren.get(j);
                            itemCountView.onJsonVoteContentView(itemCountView, jsonObject, timeNode, childTreeStruct, listener);
                        }
                        linearLayout.addView(itemCountView);
                    }
                } else if (voteState && !dataLoaded) {
                    onVoteCountConnectServerJsonHttp();
                }
                break;
            }
            // Builds the up or down button only for lists long enough to scroll. Ids other than
            // "scrollup" and "scrolldown" still add the image, but with no tag or click action.
            case "scrollbutton":
                if (scrollable){
                    final RadiisImageView imageViewScroll = LocationTypeUtil.createScrollBtnImageView(mContext, attribute);
                    String scrollBtnId = attribute.get_id();
                    if ("scrollup".equals(scrollBtnId)){
                        mAttributeScrollUp = attribute;
                        // The up button starts with state false and the down button with true,
                        // matching the list opening at its top.
                        LocationTypeUtil.setImageVoteBtnState(mContext, imageViewScroll, timeNode, attribute, false);
                        imageViewScroll.setTag(500);
                        imageViewScroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    NorvarexLog.i("======111111====="+ mScrollView.getChildAt(0).getPaddingTop() +"====="+mScrollView.getScrollY()+"===item===="+mScrollHight);
                                    // Steps up one page, but stops at the list's top padding.
                                    // Example: page 400, top padding 0, scrollY 600: 600−400 > 0,
                                    // so scroll by −400 to 200. Next click: 200−400 > 0 is false,
                                    // so jump to 0.
                                    if (!atTop){
                                        View view = mScrollView.getChildAt(0);
                                        if (view != null){
                                            int itemTop = view.getPaddingTop();
                                            int currentY = mScrollView.getScrollY();
                                            if (currentY != itemTop){
                                                boolean isBetween = (currentY - mScrollHight) > itemTop;
                                                if (isBetween){
                                                    mScrollView.scrollBy(0,-mScrollHight);
                                                }else {
                                                    mScrollView.scrollTo(0,itemTop);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else if ("scrolldown".equals(scrollBtnId)){
                        mAttributeScrollDown = attribute;
                        LocationTypeUtil.setImageVoteBtnState(mContext, imageViewScroll, timeNode, attribute, true);
                        imageViewScroll.setTag(600);
                        imageViewScroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mScrollView != null) {
                                    NorvarexLog.i("======111111====="+ mScrollView.getChildAt(0).getPaddingTop() +"====="+mScrollView.getScrollY()+"===item===="+mScrollHight);
                                    // Down steps assume each row is a quarter of the page height,
                                    // so the content height is estimated as rows × page/4.
                                    if (!scrolledToBottom){
                                        View view = mScrollView.getChildAt(0);
                                        if (view != null){
                                            int itemTop = view.getPaddingTop();
                                            int lenth = optionList.size();
                                            int currentY = mScrollView.getScrollY();
                                            // Integer division happens before widening to double.
                                            // Example: page 401 gives 100, not 100.25.
                                            double avgScroll = (mScrollHight/4);
                                            // Example: page 400, seven rows, top padding 0: the
                                            // estimated height is 700. From scrollY 0, 400 < 700,
                                            // so scroll by 400. From 400, 800 < 700 is false, so
                                            // go to 0 + 100 × 3 = 300.
                                            boolean isAlow = ((currentY + mScrollHight) < itemTop + lenth * avgScroll);
                                            if (isAlow){
                                                mScrollView.scrollBy(0,mScrollHight);
                                            }else {
                                                // The final position shows the last four rows; with
                                                // four or fewer rows the target is at or above the
                                                // top padding.
                                                mScrollView.scrollTo(0,(int)(itemTop + avgScroll * (lenth - 4)));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    parentLayout.addView(imageViewScroll);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new row for each option; each instance is added to the list, so none may be
     * reused.
     */
    protected VoteContentItemView createContentItemView() {
        return new VoteContentItemView(mContext);
    }

    /**
     * Only passes the model to the superclass; locationModel, which the requests below read, is
     * expected to be set there.
     */
    @Override
    public void setHttpParams(ILocationModel locationModel) {
        super.setHttpParams(locationModel);
    }

    /**
     * Handles results keyed by request code: 100 is the count reply and 102 the vote reply,
     * matching the codes passed to the HTTP helper. Codes 101 and 103 resend the count request and
     * the vote.
     */
    @Override
    public void getMessage(Message message) throws Exception {
        super.getMessage(message);
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 100:
                try{
                    // Set even when the reply cannot be parsed, so a later votedcontent pass will
                    // build rows instead of requesting counts again.
                    dataLoaded = true;//如果获取到JSON数据则表示已经加载过
                    String jsonResult = (String)message.obj;

                    JSONObject rootJSONObject = new JSONObject(jsonResult);
                    // The "data" object maps option id to count; without it nothing is updated or
                    // rebuilt.
                    JSONObject jsonObject = rootJSONObject.optJSONObject("data");
                    if (jsonObject != null && optionList != null){
                        setJsonPercent(jsonObject, null);
                        FrameLayout voteView = findViewWithTag(700);
                        // Rebuilds the results from the saved node inside the tag-700 container,
                        // replacing any earlier results list.
                        onJsonWindowView(savedStruct, voteView, osTagClickListener);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 101:
                onVoteCountConnectServerJsonHttp();
                break;
            case 102:
                // A successful vote post makes the voted flag persistent for this flow.
                PreferenceUtils.putVoteState(mContext,orderFlowId,true);
                break;
            case 103:
                onVoteConnectServerJsonHttp();
                break;
            default:
                break;
        }
    }

    /**
     * Adds display fields to every option in optionList. An optionId adds one to that option's
     * count and marks it as picked. Server data replaces each count. Each option then gets the
     * total and a top-option marker. Counts must be decimal strings, or Long.valueOf throws to the
     * caller. Does nothing when the list is empty.
     */
    private void setJsonPercent(JSONObject jsonObject, String optionId) throws Exception{
        if (optionList.size() > 0){
            int len = optionList.size();
            long sumCount = 0L;
            // Only the first option whose _id matches gets the increment; the loop breaks after
            // it.
            if (!TextUtils.isEmpty(optionId)){
                for (int a = 0; a < len; a++){
                    JSONObject optionJSON = optionList.get(a);
                    if (optionJSON != null){
                        String aseelctedId =  optionJSON.optString("_id");
                        if (optionId.equals(aseelctedId)){
                            optionJSON.put(ADD_JSON_WORD_SPECIAL_FIELD,true);
                            String count = optionJSON.optString("count");
                            long nowCount = Long.valueOf(count);
                            nowCount +=1;
                            optionJSON.put("count", String.valueOf(nowCount));
                            break;
                        }
                    }
                }
            }
            // Totals the counts. Example: server data {a:"5", b:"12", c:"3"} sets those counts,
            // and the sum is 20.
            for (int i = 0; i < len; i++) {
                JSONObject optionJSON = optionList.get(i);
                if (optionJSON != null) {
                    // A server response lacking an option's id stores a zero count here.
                    if (jsonObject != null) {
                        String currentId = optionJSON.optString("_id");
                        String count = jsonObject.optString(currentId, "0");
                        optionJSON.put("count", count);
                    }
                    long longOptionCount = 0;
                    String optionIdCount = optionJSON.optString("count");
                    longOptionCount = Long.valueOf(optionIdCount);
                    sumCount += longOptionCount;
                }
            }
            // Every option gets the same total as a string, e.g. "20", and loses any earlier
            // marker before a new one is chosen.
            for (int i = 0; i < len; i++){
                JSONObject optionJSON = optionList.get(i);
                if (optionJSON != null) {
                    optionJSON.put(ADD_JSON_COUNT_SPECIAL_FIELD,String.valueOf(sumCount));
                    optionJSON.remove(ADD_JSON_CROWN_SPECIAL_FIELD);
                }
            }
            // Both branches sort by count, highest first; Collections.sort is stable, so among
            // equal counts the earlier option ranks first. Example: counts 5, 12, 3 put 12 first
            // and mark it.
            if (sequenceFlag){
                Collections.sort(optionList, new VoteComparator());
                JSONObject optionJSON = optionList.get(0);
                optionJSON.put(ADD_JSON_CROWN_SPECIAL_FIELD,true);
            }else {
                // Sorts a copy so the shown order is kept, then marks every option with the top
                // option's id as true and the rest as false.
                List<JSONObject> tempList = new ArrayList<>();
                tempList.addAll(optionList);
                Collections.sort(tempList, new VoteComparator());
                JSONObject optionTempJSON = tempList.get(0);
                String id = optionTempJSON.optString("_id");
                // When the top option has no _id, no option is marked, because the markers were
                // all removed above.
                if (!TextUtils.isEmpty(id)){
                    for (int i = 0; i < len; i++) {
                        JSONObject optionJSON = optionList.get(i);
                        if (optionJSON != null) {
                            String currentId = optionJSON.optString("_id");
                            if (id.equals(currentId)){
                                optionJSON.put(ADD_JSON_CROWN_SPECIAL_FIELD,true);
                            }else {
                                optionJSON.put(ADD_JSON_CROWN_SPECIAL_FIELD,false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the vote endpoint for current counts with a GET; its reply reaches getMessage as code
     * 100.
     */
    private void onVoteCountConnectServerJsonHttp(){
        // Insertion order is kept, so the JSON the token is computed over always lists flowId,
        // nodeId, utctime in that order.
        Map<String,String> params = new LinkedHashMap<>();
        params.put("flowId",orderFlowId);
        params.put("nodeId",nodeId);
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        params.put("utctime",utctime);

        // The token is computed from the key and package name of the location model, so
        // setHttpParams must already have supplied a model.
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(params), locationModel.getPackageName());
        // The query carries the same utctime value that was included in the token's parameters.
        String voteCountUrl = UrlConfig.NDK_URL_VOTE+"?utctime="+utctime+"&flowId="+orderFlowId+"&nodeId="+nodeId;
        if (httpUtil !=null){
            httpUtil.getHttpConnect(voteCountUrl,
                    100,
                    "",
                    locationModel.getKeyBase64(),
                    token,
                    locationModel.getIdentity(),
                    orderFlowId);
        }
    }

    /**
     * Posts the user's choice to the vote endpoint with optionId included in both the signed
     * parameters and the body; its reply reaches getMessage as code 102.
     */
    private void onVoteConnectServerJsonHttp(){
        Map<String,String> params = new LinkedHashMap<>();
        params.put("flowId",orderFlowId);
        params.put("nodeId",nodeId);
        params.put("optionId",selectedOptionId);
        String utctime = String.valueOf(UnixUtil.getUnix(mContext));
        params.put("utctime",utctime);

        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(params), locationModel.getPackageName());
        String voteUrl = UrlConfig.NDK_URL_VOTE;
        if (httpUtil !=null){
            try {
                httpUtil.postHttpConnect(voteUrl,
                        102,
                        params,
                        "",
                        locationModel.getKeyBase64(),
                        token,
                        locationModel.getIdentity(),
                        orderFlowId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders option objects by count, highest first. Raw Comparator, so callers must pass only
     * JSONObject elements.
     */
    private static class VoteComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            JSONObject jsonObjectLhs = (JSONObject)lhs;
            JSONObject jsonObjectRhs = (JSONObject)rhs;

            // optLong reads a numeric string such as "12" as 12, and a missing or unparsable count
            // as 0.
            Long numberA = new Long(jsonObjectLhs.optLong("count"));
            Long numberB = new Long(jsonObjectRhs.optLong("count"));
            //倒序
            return numberB.compareTo(numberA);
        }
    }
}
