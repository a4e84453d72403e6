/*
 * Renders a lottery tip overlay from a tree of layout nodes and swaps its content as a two-step
 * network draw goes on. onJsonWindowView walks the tree recursively and builds a view for each
 * node type. It picks which branches and texts appear from mLotteryStatus and the last draw
 * response held in mResultJson. Pressing the lottery button in status 0 sends a validation
 * request; getMessage handles its response by setting status 0 or 1 and sending the draw request,
 * whose response or error picks the final status. Each final change empties the layout tagged
 * "showLayout" and rebuilds the whole tree, either at once or after an animation on the tagged
 * banner ends.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.constuct.TreeStruct;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LotteryTipWindow extends FitWindowView {
    /**
     * Set on the "lotteryTipSuccessBanner" image, not on "expressionView"; getMessage looks the
     * banner up by this tag to decide whether to animate before redrawing.
     */
    private static final String TAG_EXPRESSION_VIEW = "expressionView";
    /**
     * Values matched against msg.what in getMessage; the two success codes are the ones handed to
     * httpUtil with each request.
     */
    private static final int NET_VALIDATE_LOTTERY_SUCCESS = 810;
    private static final int NET_VALIDATE_LOTTERY_ERROR = 811;
    private static final int NET_INVOLVEMENT_LOTTERY_SUCCESS = 820;
    private static final int NET_INVOLVEMENT_LOTTERY_ERROR = 821;
    private OnVideoOsTagClickListener mClickListener;
    /**
     * Starts at 0, is written by getMessage and CustomAnimationListener, and is read by
     * onJsonWindowView on every rebuild, so a change only shows after the tree is drawn again.
     */
    private int mLotteryStatus; //0 未抽奖 1 曾经抽过奖，2 未中奖 3 中奖了 4 未抽中
    /**
     * The "data" object of the latest draw response; the status 2 and 3 branches read button,
     * label and banner content from it, each behind a null check.
     */
    private JSONObject mResultJson;
    /**
     * True after a passed validation and false after a refused one; only the draw error branch
     * reads it, to choose between the rotating and the plain shrink on the banner.
     */
    private boolean isRotationAnim = true;
    /**
     * Both animator fields are kept so onDetachedFromWindow can cancel them: this one holds the
     * shrink played on a draw response, the next one the shrink played on a draw error.
     */
    private AnimatorSet mScaleAnimatorSetLeft;
    private AnimatorSet mRoteAnimatorSet;

    public LotteryTipWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        // Kept because later rebuilds in onConfigurationChanged, getMessage and
        // CustomAnimationListener pass it to onJsonWindowView again.
        this.mClickListener = listener;
        super.initView(timeNode, listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds only on a switch to landscape and only when the show layout holds no children.
        // This keeps a second copy of the tree from being added on top of content already shown.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            FrameLayout showLayout = (FrameLayout) findViewWithTag("showLayout");
            if (showLayout != null && showLayout.getChildCount() == 0) {
                // Positions are computed again from the parent size before the views are created,
                // so the rebuilt views use the new dimensions.
                layoutNode(timeNode, timeNode.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
                onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), showLayout, mClickListener);
            }
        }
    }

    /**
     * Container nodes add their own view first and then recurse into their children with that view
     * as parent, so the view hierarchy mirrors the tree. A constructor string matching no case
     * adds nothing.
     */
    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout showLayout, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String constructor = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> subsets = treeStruct.getChildren();
        // Stays 0 when there are no children, so the child loops below are skipped without
        // touching the null list.
        int size = 0;
        if (subsets != null) {
            size = subsets.size();
        }

        switch (constructor) {
            case "view":
                FrameLayoutWithClip frameLayoutWithClip = (FrameLayoutWithClip) LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                if (frameLayoutWithClip != null) {
                    showLayout.addView(frameLayoutWithClip);
                    LocationTypeUtil.setClick(mContext, frameLayoutWithClip, timeNode, treeStruct, onVideoOsTagClickListener);
                    for (int i = 0; i < size; i++) {
                        TreeStruct node = subsets.get(i);
                        onJsonWindowView(node, frameLayoutWithClip, onVideoOsTagClickListener);
                    }
                    // Animation is registered after the children are attached, so the container is
                    // complete when its animation is set up.
                    registerAnimation(attribute, frameLayoutWithClip);
                }
                break;
            case "lotteryview":
                RadiisFrameLayout frameLayout = LocationTypeUtil.createView(mContext, attribute);
                if (frameLayout != null) {
                    showLayout.addView(frameLayout);
                    LocationTypeUtil.setClick(mContext, frameLayout, timeNode, treeStruct, onVideoOsTagClickListener);
                    for (int i = 0; i < size; i++) {
                        TreeStruct node = subsets.get(i);
                        onJsonWindowView(node, frameLayout, onVideoOsTagClickListener);
                    }
                    registerAnimation(attribute, frameLayout);
                }
                break;
            // The camel-case "imageView" always takes the node's own image; the lower-case
            // "imageview" case below is the one with lottery-specific ids.
            case "imageView":
                RadiisImageView simpleImageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, simpleImageView, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, simpleImageView, timeNode, treeStruct, onVideoOsTagClickListener);
                showLayout.addView(simpleImageView);
                registerAnimation(attribute, simpleImageView);
                break;
            case "imageview":
                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                // Status 1 loads the normal-status image and statuses 2 and 4 load the
                // click-status image; statuses 0 and 3 load nothing here. The grow animation runs
                // in every status.
                if (attribute.get_id().equals("expressionView")) {
                    if (mLotteryStatus == 1) {//曾经抽过奖的情况
                        JSONObject normalJsonObject = attribute.getNormalStatus();
                        if (normalJsonObject == null) {
                            // This break leaves the whole switch, so when the status object is
                            // absent the image is neither wired for clicks nor added to the
                            // layout; the same holds at the click-status check below.
                            break;
                        }
                        String normalUrl = normalJsonObject.optString("image");
                        if (!TextUtils.isEmpty(normalUrl)) {
                            LocationTypeUtil.loadImage(imageView.getImageView(), timeNode, attribute, normalUrl, null);
                        }
                    } else if (mLotteryStatus == 2 || mLotteryStatus == 4) {//未中奖和未抽中情况
                        JSONObject clickJsonObject = attribute.getClickStatus();
                        if (clickJsonObject == null) {
                            break;
                        }
                        String clickUrl = clickJsonObject.optString("image");
                        if (!TextUtils.isEmpty(clickUrl)) {
                            LocationTypeUtil.loadImage(imageView.getImageView(), timeNode, attribute, clickUrl, null);
                        }
                    }
                    middleToScale2(imageView);
                } else if (attribute.get_id().equals("lotteryTipSuccessBanner")) {
                    // Tagged in every status so a later draw response can find and animate it,
                    // whether or not it shows the prize image.
                    imageView.setTag(TAG_EXPRESSION_VIEW);
                    if (mLotteryStatus == 3 && mResultJson != null) {
                        JSONObject imageJsonObject = mResultJson.optJSONObject("image");
                        if (imageJsonObject != null) {
                            String url = imageJsonObject.optString("src");
                            String advId = imageJsonObject.optString("_id");
                            // Event code 10 is tracked before the URL is checked, so it fires even
                            // when "src" is empty.
                            TrackUtil.track(mContext, timeNode, String.valueOf(10), advId);
                            if (!TextUtils.isEmpty(url)) {
                                LocationTypeUtil.loadImage(imageView.getImageView(), timeNode, attribute, url, null, advId);
                            }
                        }
                        // Plays the reverse of the shrink-and-spin, so the banner that spun away
                        // before the rebuild spins back in with the prize.
                        scaleToRotationAnimSet2(imageView);
                    } else {
                        LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                    }
                } else {
                    LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                }
                // Click wiring and adding come after the image choice, so all three id cases share
                // them.
                LocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, onVideoOsTagClickListener);
                showLayout.addView(imageView);
                registerAnimation(attribute, imageView);
                break;
            case "button":
                final TextView buttonView = LocationTypeUtil.createTextView(mContext, attribute, true);
                // Text comes from the attribute first; the lottery button branches below override
                // it for statuses 1 to 4.
                LocationTypeUtil.setText(mContext, buttonView, timeNode, attribute);
                if (attribute.get_id().equals("lotteryButton")) {
                    // In status 0 the button starts the flow: it tracks event code 9, sends the
                    // validation request and hides itself, so a gone view takes no second press
                    // while the request runs.
                    if (mLotteryStatus == 0) {
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String resourceId = timeNode.getOrderFlowData().getResourceId();
                                //埋点
                                TrackUtil.track(mContext, timeNode, String.valueOf(9), resourceId);
                                //进行图片展现并获取账户抽奖状态
                                validateLotteryHttp(resourceId, timeNode.getOrderFlowData().getId());
                                buttonView.setVisibility(GONE);
                            }
                        });
                    } else if (mLotteryStatus == 1) {//曾经抽过奖，直接感谢参与
                        // Width and height are parsed as floats and truncated, so "120.6" gives
                        // 120; a value that is not numeric throws NumberFormatException here.
                        LocationTypeUtil.setBackground(mContext, buttonView, LocationTypeUtil.setRadiis(attribute, (int) Float.parseFloat(attribute.getRealWidth()), (int) Float.parseFloat(attribute.getRealHight())), attribute, false);
                        buttonView.setText("感谢参与");
                    } else if (mLotteryStatus == 2 && mResultJson != null) {
                        ///按钮颜色需重置一下
                        LocationTypeUtil.setBackground(mContext, buttonView, LocationTypeUtil.setRadiis(attribute, (int) Float.parseFloat(attribute.getRealWidth()), (int) Float.parseFloat(attribute.getRealHight())), attribute, false);
                        // For status 2 with no result yet, no branch matches and the button keeps
                        // its attribute text.
                        buttonView.setText(mResultJson.optString("failureButton"));
                    } else if (mLotteryStatus == 3 && mResultJson != null) {
                        // Unlike statuses 1, 2 and 4, the background is left as created; the
                        // button is made clickable and opens the prize link.
                        buttonView.setText(mResultJson.optString("successButton"));
                        buttonView.setClickable(true);
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onVideoOsTagClickListener != null) {
                                    try {
                                        // A missing "link" object makes optJSONObject return null,
                                        // and the NullPointerException that follows is caught and
                                        // printed.
                                        onVideoOsTagClickListener.OnVideoOsTagClick(timeNode, "SLOT_LINK", "0", "0", mResultJson.optJSONObject("link").optString("_id"), mResultJson.optJSONObject("link").optString("url"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else if (mLotteryStatus == 4) {
                        LocationTypeUtil.setBackground(mContext, buttonView, LocationTypeUtil.setRadiis(attribute, (int) Float.parseFloat(attribute.getRealWidth()), (int) Float.parseFloat(attribute.getRealHight())), attribute, false);
                        buttonView.setText("感谢参与");

                    }
                }
                showLayout.addView(buttonView);
                break;
            case "lottery":
                // The draw branch shows before a draw and after a win; the "success" branch below
                // covers the other three statuses, so each status shows exactly one of the two.
                if (mLotteryStatus == 0 || mLotteryStatus == 3) {
                    RadiisFrameLayout lottery = LocationTypeUtil.createView(mContext, attribute);
                    if (lottery != null) {
                        showLayout.addView(lottery);
                        LocationTypeUtil.setClick(mContext, lottery, timeNode, treeStruct, onVideoOsTagClickListener);
                        for (int i = 0; i < size; i++) {
                            TreeStruct node = subsets.get(i);
                            onJsonWindowView(node, lottery, onVideoOsTagClickListener);
                        }
                        registerAnimation(attribute, lottery);
                    }
                }
                break;
            case "success":
                if (mLotteryStatus == 2 || mLotteryStatus == 1 || mLotteryStatus == 4) {
                    RadiisFrameLayout success = LocationTypeUtil.createView(mContext, attribute);
                    if (success != null) {
                        showLayout.addView(success);
                        LocationTypeUtil.setClick(mContext, success, timeNode, treeStruct, onVideoOsTagClickListener);
                        for (int i = 0; i < size; i++) {
                            TreeStruct node = subsets.get(i);
                            onJsonWindowView(node, success, onVideoOsTagClickListener);
                        }
                        registerAnimation(attribute, success);
                    }
                }
                break;
            case "label":
                TextView labelView = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setText(mContext, labelView, timeNode, attribute);
                // Only the "lotteryDetail" label changes with the status; statuses 2 and 3 take
                // their texts from the draw response.
                if (attribute.get_id().equals("lotteryDetail")) {
                    if (mLotteryStatus == 1) {//曾经抽过奖的
                        labelView.setText("您已经抽过了哟~");
                    } else if (mLotteryStatus == 2 && mResultJson != null) {
                        labelView.setText(mResultJson.optString("failureDesc"));
                    } else if (mLotteryStatus == 3 && mResultJson != null) {
                        labelView.setText(mResultJson.optString("successDesc"));
                    } else if (mLotteryStatus == 4) {
                        labelView.setText("好可惜，差一点就抽中了~");
                    }
                }
                LocationTypeUtil.setClick(mContext, labelView, timeNode, treeStruct, onVideoOsTagClickListener);
                showLayout.addView(labelView);
                registerAnimation(attribute, labelView);
                break;
        }
    }


    @Override
    public void setHttpParams(ILocationModel locationModel) {
        super.setHttpParams(locationModel);
    }


    /**
     * The superclass handles the message first; the cases here only react to the lottery codes.
     */
    @Override
    public void getMessage(Message msg) throws Exception {
        super.getMessage(msg);
        switch (msg.what) {
            // A validation error changes nothing, so the status stays at 0 and the views stay as
            // they are.
            case NET_VALIDATE_LOTTERY_ERROR:
                break;
            case NET_VALIDATE_LOTTERY_SUCCESS:
                try {
                    String string = (String) msg.obj;
                    JSONObject object = new JSONObject(string);
                    // A missing "data" object makes the status read throw inside the try, and the
                    // exception is only printed.
                    JSONObject dataJson = object.optJSONObject("data");
                    String status = dataJson.optString("status");
                    // Both outcomes go on to the draw request. Setting status 1 here lets a later
                    // "denied" response keep it, and clearing isRotationAnim makes a draw error
                    // play the plain shrink.
                    if (status.equals("passed")) {//此活动当次可用
                        isRotationAnim = true;
                        mLotteryStatus = 0;
                        //进行抽奖
                        involvementLotteryHttp(timeNode.getOrderFlowData().getResourceId(), timeNode.getOrderFlowData().getId());
                    } else {//此活动当次不可用
                        isRotationAnim = false;
                        mLotteryStatus = 1;
                        involvementLotteryHttp(timeNode.getOrderFlowData().getResourceId(), timeNode.getOrderFlowData().getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The draw response drives the final screen. picked=true leads to status 3, status
            // "denied" leads to status 4 after a passed validation and otherwise leaves the status
            // unchanged, and any other result leads to status 2. When
            // the tagged banner is shown, its shrink animation is played first and the status
            // change is deferred to the listener; otherwise the change and the redraw happen at
            // once.
            case NET_INVOLVEMENT_LOTTERY_SUCCESS:
                try {
                    String string = (String) msg.obj;
                    // Logs the raw draw response before it is parsed.
                    NorvarexLog.i("===devlog2====" + string);

                    JSONObject object = new JSONObject(string);
                    // Replaced before any status change, so the rebuild reads the new texts and
                    // image.
                    mResultJson = object.optJSONObject("data");
                    boolean picked = mResultJson.optBoolean("picked");
                    String normalStatus = mResultJson.optString("status");
                    // Looked up on each response because every rebuild replaces the views; a null
                    // banner selects the immediate redraw below.
                    final View imageView = findViewWithTag(TAG_EXPRESSION_VIEW);
                    final FrameLayout lotteryTipLayout = (FrameLayout) findViewWithTag("showLayout");
                    if (picked) {//已成功抽中
                        if (imageView != null) {
                            // The animation already runs when the listener is attached; the set
                            // lasts 600 ms, so the listener is in place long before it ends.
                            mScaleAnimatorSetLeft = scaleToRotationAnimSet(imageView);
                            mScaleAnimatorSetLeft.addListener(new CustomAnimationListener(LotteryTipWindow.this,lotteryTipLayout,3));
                        } else {
                            mLotteryStatus = 3;
                            // Without the banner there is nothing to animate, so the status is set
                            // and the tree is rebuilt at once.
                            lotteryTipLayout.clearAnimation();
                            lotteryTipLayout.removeAllViews();
                            onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), lotteryTipLayout, mClickListener);
                        }
                    } else {//未成功抽中
                        if (!TextUtils.isEmpty(normalStatus) && normalStatus.equals("denied")) {//未抽中
                            if (imageView != null) {
                                mScaleAnimatorSetLeft = scaleToRotationAnimSet(imageView);
                                mScaleAnimatorSetLeft.addListener(new CustomAnimationListener(LotteryTipWindow.this,lotteryTipLayout,mLotteryStatus == 0 ? 4 : -1));
                            } else {
                                // Only status 0 moves to 4 here; status 1 from a refused
                                // validation stays, matching the -1 passed to the listener above.
                                if (mLotteryStatus == 0) {
                                    mLotteryStatus = 4;
                                }
                                lotteryTipLayout.clearAnimation();
                                lotteryTipLayout.removeAllViews();
                                onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), lotteryTipLayout, mClickListener);
                            }
                        } else {
                            if (imageView != null) {
                                mScaleAnimatorSetLeft = scaleToRotationAnimSet(imageView);
                                mScaleAnimatorSetLeft.addListener(new CustomAnimationListener(LotteryTipWindow.this,lotteryTipLayout,2));
                            } else {
                                mLotteryStatus = 2;
                                lotteryTipLayout.clearAnimation();
                                lotteryTipLayout.removeAllViews();
                                onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), lotteryTipLayout, mClickListener);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The draw error always targets status 4, even after a refused validation, unlike the
            // "denied" branch.
            case NET_INVOLVEMENT_LOTTERY_ERROR:
                final View imageView = findViewWithTag(TAG_EXPRESSION_VIEW);
                final FrameLayout lotteryTipLayout = (FrameLayout) findViewWithTag("showLayout");
                if (imageView != null) {
                    // The flag picks the spinning shrink after a passed validation and the plain
                    // shrink after a refused one.
                    if (isRotationAnim) {
                        mRoteAnimatorSet = scaleToRotationAnimSet(imageView);
                    } else {
                        mRoteAnimatorSet = middleToScale(imageView);
                    }
                    mRoteAnimatorSet.addListener(new CustomAnimationListener(LotteryTipWindow.this,lotteryTipLayout,4));
                } else {
                    mLotteryStatus = 4;
                    lotteryTipLayout.clearAnimation();
                    lotteryTipLayout.removeAllViews();
                    onJsonWindowView(timeNode.getNode().getTree().getTreeStruct(), lotteryTipLayout, mClickListener);
                }
                break;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        // Each field holds only the latest animation started for its branch; both are cancelled so
        // nothing keeps animating views of a detached window.
        if(mScaleAnimatorSetLeft != null){
            mScaleAnimatorSetLeft.cancel();
        }
        if(mRoteAnimatorSet!=null){
            mRoteAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }



    /**
     * 抽奖资格校验
     */
    private void validateLotteryHttp(String nodeId, String resourceId) {
        if (httpUtil != null) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("flowId", resourceId);
            params.put("resourceId", nodeId);
            // The timestamp is read once and used both in the signed map and in the URL, so the
            // two always agree.
            String localTime = String.valueOf(UnixUtil.getUnix(mContext));
            params.put("utctime", localTime);
            String verifyKey = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(params), locationModel.getPackageName());
            String url = UrlConfig.NDK_URL_LOTTERY_PREDRAW
                    + "?resourceId=" + nodeId
                    + "&flowId=" + resourceId
                    + "&utctime=" + localTime;
            // The response arrives later in getMessage under NET_VALIDATE_LOTTERY_SUCCESS.
            httpUtil.getHttpConnect(url, NET_VALIDATE_LOTTERY_SUCCESS, "", locationModel.getKeyBase64(), verifyKey, locationModel.getIdentity());
        }
    }

    /**
     * 参与抽奖
     */
    private void involvementLotteryHttp(String nodeId, String resourceId) {
        if (httpUtil != null) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("flowId", resourceId);
            params.put("resourceId", nodeId);
            String localTime = String.valueOf(UnixUtil.getUnix(mContext));
            params.put("utctime", localTime);
            String verifyKey = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(params), locationModel.getPackageName());
            String url = UrlConfig.NDK_URL_LOTTERY_DRAW;
            try {
                // The response is handled in getMessage under NET_INVOLVEMENT_LOTTERY_SUCCESS.
                httpUtil.postHttpUnlimitedConnect(url, NET_INVOLVEMENT_LOTTERY_SUCCESS, params, "", locationModel.getKeyBase64(), verifyKey, locationModel.getIdentity());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spins the view two full turns while it fades out and shrinks to 10 percent. The set's
     * setDuration(600) overrides the 1000 ms given to each child, so the whole thing lasts 600 ms.
     * The set starts here and is returned so callers can attach a listener.
     */
    private AnimatorSet scaleToRotationAnimSet(View imageView) {//缩小+旋转
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 720f).setDuration(1000);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f).setDuration(1000);
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.1f).setDuration(1000);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.1f).setDuration(1000);
        animatorSet.playTogether(
                rotateAnimation,
                alphaAnimation,
                scaleXAnimation,
                scaleYAnimation
        );
        animatorSet.setDuration(600);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * The reverse of scaleToRotationAnimSet: from 720 degrees, transparent and 10 percent size
     * back to the normal state, over 1000 ms.
     */
    private AnimatorSet scaleToRotationAnimSet2(View imageView) {//开始时是缩小的，然后放大+旋转
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(imageView, "rotation", 720f, 0f).setDuration(1000);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f).setDuration(1000);
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 1f).setDuration(1000);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 1.0f).setDuration(1000);
        animatorSet.playTogether(
                rotateAnimation,
                alphaAnimation,
                scaleXAnimation,
                scaleYAnimation
        );
        animatorSet.setDuration(1000);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Fades and shrinks to 10 percent over 600 ms without rotation; used on a draw error after a
     * refused validation.
     */
    private AnimatorSet middleToScale(View imageView) {//由大变小
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f).setDuration(600);
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.1f).setDuration(600);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.1f).setDuration(600);
        animatorSet.playTogether(
                alphaAnimation,
                scaleXAnimation,
                scaleYAnimation
        );
        animatorSet.setDuration(600);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Fades in and grows from 10 percent to full size over 600 ms without rotation.
     */
    private AnimatorSet middleToScale2(View imageView) {//由小变大
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f).setDuration(600);
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 1.0f).setDuration(600);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 1.0f).setDuration(600);
        animatorSet.playTogether(
                alphaAnimation,
                scaleXAnimation,
                scaleYAnimation
        );
        animatorSet.setDuration(600);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Static and holding only weak references, so a pending animation does not keep the window or
     * its layout reachable.
     */
    private static class CustomAnimationListener implements Animator.AnimatorListener{
        private WeakReference<FrameLayout> mParentViewReference;
        private WeakReference<LotteryTipWindow> weakReference;
        /**
         * The status to apply when the animation ends; a negative value keeps the current one.
         */
        private int targetValue;

        public CustomAnimationListener(LotteryTipWindow lotteryTipWindow,FrameLayout frameLayout,int value){
            targetValue = value;
            weakReference = new WeakReference<>(lotteryTipWindow);
            mParentViewReference = new WeakReference<>(frameLayout);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // If either the window or the layout has been collected, the listener does nothing and
            // no rebuild happens.
            LotteryTipWindow lotteryTipWindow = weakReference.get();
            FrameLayout lotteryTipLayout = mParentViewReference.get();
            if(lotteryTipWindow == null || lotteryTipLayout == null){
                return;
            }
            // A negative target means "keep the current status". The denied branch passes -1 after
            // a failed validation, so status 1 stays when the view is redrawn.
            if(targetValue >= 0){
                lotteryTipWindow.mLotteryStatus = targetValue;
            }
            // Does the same as the immediate branches in getMessage: it empties the layout and
            // rebuilds the tree, so the new status takes effect.
            lotteryTipLayout.clearAnimation();
            lotteryTipLayout.removeAllViews();
            lotteryTipWindow.onJsonWindowView(lotteryTipWindow.timeNode.getNode().getTree().getTreeStruct(), lotteryTipLayout, lotteryTipWindow.mClickListener);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
