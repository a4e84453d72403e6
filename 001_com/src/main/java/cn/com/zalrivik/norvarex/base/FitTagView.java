/*
 * Builds a tag overlay from a tree of component descriptions attached to a TimeNode, then runs its
 * appear, effect, disappear and countdown behaviour. initView makes two recursive passes over the
 * same TreeStruct. onJsonHotSize turns relative sizes and positions into pixels and writes them
 * back onto each Attribute, then onJsonHotAreaView creates one child view per node inside a
 * FrameLayout tagged "mShowLayout". The sizing pass also stores the stretch, close button, access
 * and ad attributes and the hot area size in fields that the view pass reads to place dependent
 * views, so the two passes must run in that order. Views whose ids appear in the appear, disappear
 * or effect data go into three maps: appear animations start at the end of initView, effects start
 * when the finishing appear animation ends, and FinishView plays the disappear animations before
 * removing the given image view.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.AnimUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.ParseUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.TimeCountUtil;
import cn.com.zalrivik.norvarex.views.AnimStructData;
import cn.com.zalrivik.norvarex.views.AnimStructGroup;
import cn.com.zalrivik.norvarex.views.AnimStructType;
import cn.com.zalrivik.norvarex.views.AnimStructView;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.views.animation.AnimationUtils;
import cn.com.zalrivik.norvarex.views.animation.EffectUtils;
import cn.com.zalrivik.norvarex.views.animation.RippleEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveLine;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用Tag图层view
 * 满足全部需求的view
 */

public class FitTagView extends TagView {
    /**
     * Ids listed under "views" in the tree's effect entry named by effect. isHaveEffect matches
     * attribute ids against it, and it stays null when no effect is set or the entry has no such
     * array.
     */
    private JSONArray effectArray;
    /**
     * Node name of the tree, read in initView and passed to addImageView, where "ImageTip" turns
     * off clipping on tagged ancestor FrameLayouts.
     */
    private String nodeType = "";
    /**
     * Tree theme. "soundwave" and "ripple" add a wave or ripple layer in initView, and any other
     * value adds nothing.
     */
    private String themeName;
    /**
     * Effect name read from the node data. It selects the case StartEffect plays and the entry
     * that fills effectArray.
     */
    private String effect;
    /**
     * Hot areas whose id equals either of these two constants get the integer tag 400 instead of
     * their id, and initView uses that tag to find the tip view when it mirrors the tag.
     */
    private static final String TAG_ID_GAT_TIP = "gattip_main";
    private static final String TAG_ID_OTHER_TIP = "111";
    /**
     * Animation set for this node, looked up by the node data's "animation" key or by "default".
     * While it is null, registerAnimatedView registers only effect views, and StartAnimation and
     * EndAnimation return at once.
     */
    private AnimStructType animStructType;
    /**
     * Countdown length in milliseconds, 60000 by default. The countdown attribute's limit in
     * seconds replaces it, multiplied by 1000, so a limit of "5" gives 5000.
     */
    private long mCurPostion = 1000 * 60;
    /**
     * Display time handed to setDurationTime. startCountDown compares it with mCurPostion to
     * decide how long to delay the countdown.
     */
    private long mDuration;
    /**
     * X coordinate where the wave or ripple line ends. It is 0 unless a hot area sets it to its
     * own x, and it becomes parentWidth when the direction is RIGHT.
     */
    private float end_x = 0f;
    /**
     * Pixel size of the "accessview_image" image, used as the pivot when the tip view is flipped.
     * It stays 0 until addImageView meets that id.
     */
    private int mContentWidth = 0;
    private int mContentHight = 0;
    /**
     * Flip animators are kept so clearAnimation can cancel them. Each stays null when its view was
     * not found or no flip took place.
     */
    private ObjectAnimator mTipViewOa;
    private ObjectAnimator mAccessViewOa;
    private ObjectAnimator mLabelViewOa;
    private ObjectAnimator mCountDownViewOa;
    private ObjectAnimator mAdLabelOa;

    /**
     * Pixel size of the hot area, set in the sizing pass only when inited style data exists. A
     * value of 0 means no size is known, and the adView case then adds no ad view.
     */
    protected int hotAreaWidth;
    protected int hotAreaHeight;
    /**
     * LEFT unless startFlipAnimations mirrors the tag and sets RIGHT. It decides where the wave
     * line ends and the sign of rotation angles in SetAnimation.
     */
    private WaveLine.ANIMATION_DIRECTION direction = WaveLine.ANIMATION_DIRECTION.LEFT;

    /**
     * 需要用到的view保存的Attribute
     */
    private Attribute mStretchAttribute; // 拉伸条
    /**
     * Set by the sizing pass when it meets a closeButtonView node. Its hidden flag and real size
     * shift the wave start, the access view, the countdown and the ad view.
     */
    private Attribute mCloseButtonAttribute; // 关闭按钮，了解大小和位置
    /**
     * Set when the sizing pass meets an accessView node. The adView case and setCloseButtonOffset
     * read its size and y from it.
     */
    private Attribute mAccessAttribute;// 触屏框,了解大小和位置
    /**
     * Set for an adView node. delayAdAndCloseButton hides the ad view only when this attribute
     * exists and is not hidden.
     */
    private Attribute mAdViewAttribute;// 广告标签

    public FitTagView(Context context) {
        super(context);
    }

    /**
     * Whenever the view leaves the window, the loop state kept in preferences is reset, provided a
     * context exists.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null) {
            PreferenceUtils.resetLoopState(mContext);
        }
    }

    /**
     * initView reads the theme, node type, animation set and effect list from the node. It sizes
     * the tree, builds the views inside a full-size "mShowLayout" frame and mirrors the tag when
     * it lies right of scaledWidth. It then adds an optional wave layer and starts the appear
     * animations. The mirroring must come before the wave code and StartAnimations, because it
     * sets direction and both of them read it.
     */
    @Override
    public void initView(TimeNode node, OnVideoOsTagClickListener l) {
        super.initView(node, l);
        // The appear, disappear and effect maps are emptied so that only the views registered for
        // this tree get animated.
        firstViewAttributes.clear();
        secondViewAttributes.clear();
        thirdViewAttributes.clear();
        themeName = timeNode.getNode().getTree().getTheme();
        nodeType = node.getNode().getTree().getNode();
        JSONObject jsonObject = timeNode.getNode().getFlowNode().getNodeData();
        if (jsonObject != null) {
            String animationKey = jsonObject.optString("animation");
            // A missing or empty "animation" key falls back to the "default" entry. checkAnimEmpty
            // guards the long getter chain and an empty map; if it fails, animStructType stays
            // null.
            if (!TextUtils.isEmpty(animationKey)) {
                if (checkAnimEmpty()) {
                    animStructType = timeNode.getNode().getTree().getAnimStruct().getAnimStructType().get(animationKey);
                }
            } else {
                if (checkAnimEmpty()) {
                    animStructType = timeNode.getNode().getTree().getAnimStruct().getAnimStructType().get("default");
                }
            }
            effect = jsonObject.optString("effect");
            // effectArray is looked up only for a non-empty effect name. Otherwise it keeps its
            // previous value, which is null on the first call.
            if (!TextUtils.isEmpty(effect)) {
                JSONObject effectObject = timeNode.getNode().getTree().getEffect().optJSONObject(effect);
                effectArray = effectObject != null ? effectObject.optJSONArray("views") : null;
            }
        }
        // This frame holds every generated view. startCountDown and startDownTimer find it by its
        // tag "mShowLayout", and because it does not clip its children, they can draw outside it.
        FrameLayout mShowView = new FrameLayout(mContext);
        mShowView.setClipChildren(false);
        mShowView.setTag("mShowLayout");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Sizing must finish before any view is built. The view pass reads the pixel sizes written
        // onto each Attribute and the fields captured during sizing.
        onJsonHotSize(timeNode, timeNode.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
        onJsonHotAreaView(timeNode.getNode().getTree().getTreeStruct(), mShowView, l);

        addView(mShowView, params);

        String strAccessLocationType = "";
        int accessLocationType;
        int showX = 0;
        int showY = 0;

        // After sizing, the root attribute carries pixel coordinates. An empty access type counts
        // as 1, and only type 1 checks whether the tag should be mirrored.
        Attribute accessViewAttribute = timeNode.getNode().getTree().getTreeStruct().getAttribute();
        if (accessViewAttribute != null) {
            strAccessLocationType = accessViewAttribute.getAccessType();
            if (!TextUtils.isEmpty(strAccessLocationType)) {
                accessLocationType = Integer.valueOf(strAccessLocationType);
            } else {
                accessLocationType = 1;
            }
            // x and y must be integer strings at this point. A fractional or empty value makes
            // Integer.valueOf throw NumberFormatException.
            showX = Integer.valueOf(accessViewAttribute.getX());
            showY = Integer.valueOf(accessViewAttribute.getY());

            if (accessLocationType == 1) {
                // 重新定位进行翻转
                View tipView = mShowView.findViewWithTag(400);
                View accessView = mShowView.findViewWithTag(300);
                View countDownView = mShowView.findViewWithTag("countDownView");
                View labelView = mShowView.findViewWithTag("strechview_label");
                View bg2View = mShowView.findViewWithTag("accessview_bg2");
                View bg1View = mShowView.findViewWithTag("accessview_bg1");
                View adLabelView = mShowView.findViewWithTag("adLabel");
                startFlipAnimations(showX, tipView, accessView, labelView, countDownView, bg2View, bg1View, adLabelView);
            }
        }

        //添加波动线
        if (!TextUtils.isEmpty(themeName)) {
            // The wave starts at the placement's fractional left and top, scaled to the parent.
            // With left 0.2 and parentWidth 1000 it starts at x 200.
            int localtion_x = (int) (timeNode.getNode().getFlowNode().getPlacement().getLeft() * parentWidth);
            int localtion_y = (int) (timeNode.getNode().getFlowNode().getPlacement().getTop() * parentHeight);
            //10 dP是关闭按钮的高
            if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                // The start moves down by 10dp only when a close button attribute exists and is
                // not hidden.
                localtion_y = (localtion_y + NorvarexUIUtil.dip2px(mContext, 10));
            }
            // Both themes add a full-size layer and draw a line from the start point to end_x at
            // the same y. Both then hold back the close button and the ad view for three seconds.
            switch (themeName) {
                case "soundwave":
                    WaveEffect waveLineView = new WaveEffect(mContext);
                    mShowView.addView(waveLineView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    waveLineView.SetDirection(direction);
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        end_x = parentWidth;
                    }
                    waveLineView.setLocation(localtion_x, localtion_y, end_x, localtion_y);
                    waveLineView.showWaveAnimation();
                    delayAdAndCloseButton(mShowView);
                    break;
                case "ripple":
                    RippleEffect rippleView = new RippleEffect(mContext);
                    mShowView.addView(rippleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    rippleView.SetDirection(direction);
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        end_x = parentWidth;
                    }
                    rippleView.setLocation(localtion_x, localtion_y, end_x, localtion_y);
                    rippleView.showWaveAnimation();
                    delayAdAndCloseButton(mShowView);
                    break;
                default:
                    break;
            }
        }
        // Appear animations start only after every view is attached, because SetAnimation walks
        // each view's parents to turn off clipping.
        StartAnimations();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 计算组件尺寸和位置
     *
     * @param node
     * @param struct
     * @param width
     * @param height
     */
    private void onJsonHotSize(TimeNode node, TreeStruct struct, int width, int height) {
        // This is the sizing pass for one node, called recursively with the pixel size of its
        // parent node. Fractions for width, height, x and y are multiplied by that size.
        // Inited-style keys, pixel sizes, ratios and constructor-specific rules then adjust the
        // results, which are stored on the attribute as strings. The width, height, x and y
        // strings must parse as floats or the pass throws. For example, width "0.5" in a parent
        // 1000 pixels wide gives 500.
        Attribute attribute = ParseUtil.onJsonTipAttribute(struct.getAttribute_str());
        List<TreeStruct> treeStructList = struct.getChildren();
        int treeStructSize = 0;
        if (treeStructList != null) {
            treeStructSize = treeStructList.size();
        }
        String locationTypeConstructor = "";
        if (struct.getConstructor() != null) {
            locationTypeConstructor = struct.getConstructor();
        }
        String locationType = attribute.getLocationType();
        String sAccessLocationType = "";
        if (attribute.getAccessLocationType() != null) {
            sAccessLocationType = attribute.getAccessLocationType();
        }
        String router = attribute.getRouter();
        String widthStr = attribute.getWidth();
        float needWidth = Float.parseFloat(widthStr);
        // The raw width and height strings are saved as the real keys. They are replaced only when
        // an inited-style value overrides them.
        attribute.setRealWidthKey(widthStr);
        String widthKey = attribute.getWidthKey();
        String heightStr = attribute.getHeight();
        float needHight = Float.parseFloat(heightStr);
        attribute.setRealHightKey(heightStr);
        String heightKey = attribute.getHeightKey();
        String ratioStr = attribute.getRatio();
        String ratioKey = attribute.getRatioKey();
        String which = "";
        if (attribute.getWhich() != null) {
            which = attribute.getWhich();
        }
        String whichKey = attribute.getWhichKey();
        String localtionXStr = attribute.getX();
        float needLocalX = Float.parseFloat(localtionXStr);
        String xKey = attribute.getxKey();
        String localtionYStr = attribute.getY();
        float needLocalY = Float.parseFloat(localtionYStr);
        String yKey = attribute.getyKey();
        // Example: width 1000, height 600, x "0.1" and y "0.25" give realLocal_x 100 and
        // realLocal_y 150. The int casts truncate toward zero.
        float w2 = width;
        float h2 = height;
        int realWidth = (int) (w2 * needWidth);
        int realHight = (int) (h2 * needHight);
        int realLocal_x = (int) (w2 * needLocalX);
        int realLocal_y = (int) (h2 * needLocalY);
        String backgroundColor = attribute.getBackgroundColor();
        String backgroundColorKey = attribute.getBackgroundKey();

        // A node becomes hidden when its hidden value is "1" or when the node data maps its hidden
        // key to the string "false". Nothing here makes it visible again.
        String hideStr = attribute.getHidden();
        if (!TextUtils.isEmpty(hideStr) && TextUtils.equals(hideStr, "1")) {
            attribute.setHidden(true);
        }
        String hideKey = attribute.getHiddenKey();
        if (!TextUtils.isEmpty(hideKey)) {
            JSONObject jsonObject = timeNode.getNode().getFlowNode().getNodeData();
            String show_hide = jsonObject.optString(hideKey);
            if (TextUtils.equals(show_hide, "false")) {
                attribute.setHidden(true);
            }
        }

        // Inited style supplies overrides for size, ratio, which and position. The node data
        // supplies only the background color override.
        JSONObject jsonObject = node.getNode().getFlowNode().getInitedStyle();
        JSONObject mnode = node.getNode().getFlowNode().getNodeData();
        String valueWidth;
        String valueHeight;
        String valueRaito = ratioStr;
        String valueWhich = which;
        String valueX;
        String valueY;
        String backgroundValue;

        if (jsonObject != null) {
            // Each key may be a "|"-separated path, and only its last segment is looked up, so
            // "a|b" reads "b". An empty or absent value keeps the earlier result.
            if (!TextUtils.isEmpty(widthKey)) {
                String[] wKey = widthKey.split("\\|");
                if (wKey != null) {
                    valueWidth = jsonObject.optString(wKey[wKey.length - 1]);
                    if (!TextUtils.isEmpty(valueWidth)) {
                        realWidth = (int) (w2 * Float.parseFloat(valueWidth));
                        attribute.setRealWidthKey(valueWidth);
                    }
                }
            }
            // A pixel width in dp wins over both the fraction and the inited-style width. dip2px
            // converts it for the screen density.
            valueWidth = attribute.getPixelWidth();
            if (!TextUtils.isEmpty(valueWidth)) {
                realWidth = NorvarexUIUtil.dip2px(mContext, Float.valueOf(valueWidth));
            }
            // The height follows the same order as the width: fraction first, then the
            // inited-style key, then a dp pixel height.
            if (!TextUtils.isEmpty(heightKey)) {
                String[] wKey = heightKey.split("\\|");
                if (wKey != null) {
                    valueHeight = jsonObject.optString(wKey[wKey.length - 1]);
                    if (!TextUtils.isEmpty(valueHeight)) {
                        realHight = (int) (h2 * Float.parseFloat(valueHeight));
                        attribute.setRealHightKey(valueHeight);
                    }
                }
            }
            valueHeight = attribute.getPixelHeight();
            if (!TextUtils.isEmpty(valueHeight)) {
                realHight = NorvarexUIUtil.dip2px(mContext, Float.valueOf(valueHeight));
            }
            // which and ratio can be replaced by inited-style values under the last segment of
            // their keys. They are only read in the ratio step below.
            if (!TextUtils.isEmpty(whichKey)) {
                String[] wKey = whichKey.split("\\|");
                if (wKey != null) {
                    String key = jsonObject.optString(wKey[wKey.length - 1]);
                    if (!TextUtils.isEmpty(key)) {
                        valueWhich = key;
                    }
                }
            }
            if (!TextUtils.isEmpty(ratioKey)) {
                String[] ratioKeys = ratioKey.split("\\|");
                if (ratioKeys != null) {
                    String key = jsonObject.optString(ratioKeys[ratioKeys.length - 1]);
                    if (!TextUtils.isEmpty(key)) {
                        valueRaito = key;
                    }
                }
            }
            // Position overrides are fractions of the parent size as well. An inited-style x of
            // "0.3" in a parent 1000 wide gives 300.
            if (!TextUtils.isEmpty(xKey)) {
                String[] mxKey = xKey.split("\\|");
                if (mxKey != null) {
                    valueX = jsonObject.optString(mxKey[mxKey.length - 1]);
                    if (!TextUtils.isEmpty(valueX)) {
                        realLocal_x = (int) (Float.parseFloat(valueX) * w2);
                    }
                }
            }
            if (!TextUtils.isEmpty(yKey)) {
                String[] myKey = yKey.split("\\|");
                if (myKey != null) {
                    valueY = jsonObject.optString(myKey[myKey.length - 1]);
                    if (!TextUtils.isEmpty(valueY)) {
                        realLocal_y = (int) (Float.parseFloat(valueY) * h2);
                    }
                }
            }
        }

        if (mnode != null) {
            if (!TextUtils.isEmpty(backgroundColorKey)) {
                backgroundValue = mnode.optString(backgroundColorKey);
                if (!TextUtils.isEmpty(backgroundValue)) {
                    backgroundColor = backgroundValue;
                }
            }
        }

        // The ratio is width divided by height. which "0" derives the height from the width and
        // "1" derives the width from the height. "2" recomputes the longer side from the other,
        // and "3" recomputes the shorter side. Example: width 300, height 100 and ratio "1.5" give
        // width 150 under "2", and height 200 under "0". A ratio that is empty or "0" skips this
        // step.
        if (!TextUtils.isEmpty(valueRaito) && !"0".equals(valueRaito)) {
            if (!TextUtils.isEmpty(valueWhich)) {
                switch (valueWhich) {
                    case "0":
                        realHight = (int) (realWidth / Float.parseFloat(valueRaito));
                        break;
                    case "1":
                        realWidth = (int) (realHight * Float.parseFloat(valueRaito));
                        break;
                    case "2":
                        if (realWidth > realHight) {
                            realWidth = (int) (realHight * Float.parseFloat(valueRaito));
                            break;
                        } else {
                            realHight = (int) (realWidth / Float.parseFloat(valueRaito));
                            break;
                        }
                    case "3":
                        if (realWidth < realHight) {
                            realWidth = (int) (realHight * Float.parseFloat(valueRaito));
                            break;
                        } else {
                            realHight = (int) (realWidth / Float.parseFloat(valueRaito));
                            break;
                        }
                    default:
                        break;
                }
            }
        }

        // whichXY ties the two coordinates together. "0" sets y to x divided by ratioXY, and "1"
        // sets x to y times ratioXY. With x 200 and ratioXY "2", "0" gives y 100. ratioXY must
        // parse as a float whenever either case applies.
        String whichxy = attribute.getWhichXY();
        if ("0".equals(whichxy)) {
            realLocal_y = (int) (realLocal_x / Float.parseFloat(attribute.getRatioXY()));
        } else if ("1".equals(whichxy)) {
            realLocal_x = (int) (realLocal_y * Float.parseFloat(attribute.getRatioXY()));
        }

        // Countdown positions are scaled to 60 percent, so x 100 is stored as 60. Every other node
        // stores its pixel position unchanged.
        if ("countdownview".equals(locationTypeConstructor)) {
            attribute.setX(String.valueOf((int) (realLocal_x * 0.6f)));
            attribute.setY(String.valueOf((int) (realLocal_y * 0.6f)));
        } else {
            attribute.setX(String.valueOf(realLocal_x));
            attribute.setY(String.valueOf(realLocal_y));
        }
        if (TextUtils.equals("accessView", locationTypeConstructor)) {
            mAccessAttribute = attribute;
        }
        attribute.setRealWidth(String.valueOf(realWidth));
        attribute.setRealHight(String.valueOf(realHight));
        // The color string, possibly replaced from node data, is parsed here and stored on the
        // attribute as a color.
        if (!TextUtils.isEmpty(backgroundColor)) {
            attribute.setBackgroundColor(NorvarexColorUtil.parseColor(backgroundColor));
        }
        // LocationTypeUtil adjusts the attribute for its location type before the attribute is
        // stored back on the struct.
        LocationTypeUtil.locationType(locationType, attribute);
        struct.setAttribute(attribute);

        // Children are sized against this node's pixel size, so fractions inside a child are
        // relative to its parent node, not to the screen.
        if (!TextUtils.isEmpty(locationTypeConstructor)) {
            switch (locationTypeConstructor) {
                case "hotarea":
                    // For hotarea, children are sized first and then the hot area is resized from
                    // them. After that its x and y become top-left coordinates offset by
                    // parentLeft and parentTop.
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    LocationTypeUtil.onSizeHotView(node, struct);

                    // The conversion and the stored hot area size happen only when inited style
                    // data exists. Without it, hotAreaWidth and hotAreaHeight stay 0.
                    if (jsonObject != null) {
                        // Each access location type names the point that x and y refer to: "1" top
                        // right, "2" bottom right, "3" bottom left, "4" centre, "5" left middle,
                        // "6" right middle, "7" top middle and "8" bottom middle. Example for "4":
                        // x 500 and width 200 give 400. Any other value leaves the coordinates as
                        // they are.
                        if (!TextUtils.isEmpty(sAccessLocationType)) {
                            // 按触区定位类型将坐标换算为左上角
                            switch (sAccessLocationType) {
                                case "1":
                                    realLocal_x = realLocal_x - realWidth;
                                    break;
                                case "2":
                                    realLocal_x = realLocal_x - realWidth;
                                    realLocal_y = realLocal_y - realHight;
                                    break;
                                case "3":
                                    realLocal_y = realLocal_y - realHight;
                                    break;
                                case "4":
                                    realLocal_x = realLocal_x - realWidth / 2;
                                    realLocal_y = realLocal_y - realHight / 2;
                                    break;
                                case "5":
                                    realLocal_y = realLocal_y - realHight / 2;
                                    break;
                                case "6":
                                    realLocal_x = realLocal_x - realWidth;
                                    realLocal_y = realLocal_y - realHight / 2;
                                    break;
                                case "7":
                                    realLocal_x = realLocal_x - realWidth / 2;
                                    break;
                                case "8":
                                    realLocal_x = realLocal_x - realWidth / 2;
                                    realLocal_y = realLocal_y - realHight;
                                    break;
                            }
                        }

                        attribute.setX(String.valueOf(parentLeft + realLocal_x));
                        attribute.setY(String.valueOf(parentTop + realLocal_y));
                        // The hot area size is read back from the attribute rather than from the
                        // local variables, so it reflects what the attribute holds after
                        // onSizeHotView.
                        hotAreaWidth = Integer.valueOf(attribute.getRealWidth());
                        hotAreaHeight = Integer.valueOf(attribute.getRealHight());
                        struct.setAttribute(attribute);
                        // Countdown children are sized a second time, against the size stored on
                        // the hot area attribute. Each call starts again from getAttribute_str and
                        // ends with setAttribute, so the second result replaces the first.
                        for (int i = 0; i < treeStructSize; i++) {
                            if ("countdownview".equals(treeStructList.get(i).getConstructor())) {
                                onJsonHotSize(node, treeStructList.get(i), Integer.valueOf(struct.getAttribute().getRealWidth()), Integer.valueOf(struct.getAttribute().getRealHight()));
                            }
                        }
                    }
                    break;
                // hotareaeffect repeats the hotarea steps but skips the empty-type check and does
                // not size countdown children again. A switch on the empty default matches no
                // case.
                case "hotareaeffect":
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    LocationTypeUtil.onSizeHotView(node, struct);

                    if (jsonObject != null) {
                        // 按触区定位类型将坐标换算为左上角
                        switch (sAccessLocationType) {
                            case "1":
                                realLocal_x = realLocal_x - realWidth;
                                break;
                            case "2":
                                realLocal_x = realLocal_x - realWidth;
                                realLocal_y = realLocal_y - realHight;
                                break;
                            case "3":
                                realLocal_y = realLocal_y - realHight;
                                break;
                            case "4":
                                realLocal_x = realLocal_x - realWidth / 2;
                                realLocal_y = realLocal_y - realHight / 2;
                                break;
                            case "5":
                                realLocal_y = realLocal_y - realHight / 2;
                                break;
                            case "6":
                                realLocal_x = realLocal_x - realWidth;
                                realLocal_y = realLocal_y - realHight / 2;
                                break;
                            case "7":
                                realLocal_x = realLocal_x - realWidth / 2;
                                break;
                            case "8":
                                realLocal_x = realLocal_x - realWidth / 2;
                                realLocal_y = realLocal_y - realHight;
                                break;
                        }

                        attribute.setX(String.valueOf(parentLeft + realLocal_x));
                        attribute.setY(String.valueOf(parentTop + realLocal_y));
                        hotAreaWidth = Integer.valueOf(attribute.getRealWidth());
                        hotAreaHeight = Integer.valueOf(attribute.getRealHight());
                        struct.setAttribute(attribute);
                    }
                    break;
                // For stretchView, after onSizeStretchView, a "view" child with id
                // "stretchEffectView" is sized again against the stretch view's stored size. The
                // attribute is kept so the access view and close button can be placed later.
                case "stretchView":
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    LocationTypeUtil.onSizeStretchView(node, struct);
                    for (int i = 0; i < treeStructSize; i++) {
                        TreeStruct treeStruct = treeStructList.get(i);
                        Attribute ostemp = treeStruct.getAttribute();
                        if (ostemp != null && "view".equals(treeStruct.getConstructor()) && "stretchEffectView".equals(ostemp.get_id())) {
                            onJsonHotSize(node, treeStruct, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
                        }
                    }
                    mStretchAttribute = attribute;
                    break;
                case "label":
                    // Only the label with id "strechview_label" is measured. Its text comes from
                    // node data under the title key, or else from the attribute, and its real size
                    // becomes the measured size of a TextView holding that text. An empty text
                    // leaves the computed size.
                    if (TextUtils.equals("strechview_label", attribute.get_id())) {
                        String text = null;
                        String textKey = attribute.getTitleKey();
                        if (!TextUtils.isEmpty(textKey)) {
                            JSONObject textObj = node.getNode().getFlowNode().getNodeData();
                            text = textObj.optString(textKey);
                        }
                        if (TextUtils.isEmpty(text)) {
                            text = attribute.getText();
                        }
                        if (!TextUtils.isEmpty(text)) {
                            TextView textView = new TextView(mContext);
                            String textFontSize = attribute.getTextFontSize();
                            String tag = node.getNode().getTree().getNode();
                            if (!TextUtils.isEmpty(textFontSize)) {
                                // The font size is scaled by 0.6 for ImageTip and CardTip nodes,
                                // so "20" becomes 12 dip. Other nodes keep the full size. The font
                                // size must be an integer string.
                                if ("ImageTip".equals(tag) || "CardTip".equals(tag)) {
                                    attribute.setScaleTextSize(0.6f);
                                } else {
                                    attribute.setScaleTextSize(1.0f);
                                }
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(textFontSize) * attribute.getScaleTextSize());
                            }
                            textView.setText(text);
                            // UNSPECIFIED specs let the TextView report its natural text size with
                            // no width limit.
                            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int labelWidth = textView.getMeasuredWidth();
                            int labelHight = textView.getMeasuredHeight();

                            attribute.setRealWidth(String.valueOf(labelWidth));
                            attribute.setRealHight(String.valueOf(labelHight));
                            struct.setAttribute(attribute);
                        }
                    }
                    break;
                case "closeButtonView":
                    // closeButtonView and adView store their attributes before their children are
                    // sized. The default case only recurses.
                    mCloseButtonAttribute = attribute;
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    break;
                case "adView":
                    mAdViewAttribute = attribute;
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    break;
                default:
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotSize(node, treeStructList.get(i), realWidth, realHight);
                    }
                    break;
            }
        }
    }

    /**
     * @param struct    当前组件所有属性
     * @param parent    父组件
     * @param listener  点击事件监听器
     */
    public void onJsonHotAreaView(TreeStruct struct, FrameLayout parent, OnVideoOsTagClickListener listener) {

        // In the view pass, each node gets one view, which is tagged, has clicks bound and is
        // added to parent. Its children are built recursively with the new view as their parent,
        // and the view is then registered for animation. A node with an empty constructor returns
        // without a view, and an unknown constructor adds nothing, so the children of either are
        // never built.
        String locationTypeConstructor = struct.getConstructor();
        Attribute attribute = struct.getAttribute();
        List<TreeStruct> treeStructList = struct.getChildren();
        int treeStructSize = 0;
        if (treeStructList != null) {
            treeStructSize = treeStructList.size();
        }
        if (TextUtils.isEmpty(locationTypeConstructor)) {
            return;
        }

        switch (locationTypeConstructor) {
            case "hotarea":
                FrameLayout hotArea = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                String hotAreaId = attribute.get_id();
                hotArea.setTag(hotAreaId);
                // end_x takes the hot area's x, so the wave line ends there unless the direction
                // later becomes RIGHT.
                end_x = Integer.parseInt(attribute.getX());
                if (TAG_ID_GAT_TIP.equals(hotAreaId) || TAG_ID_OTHER_TIP.equals(hotAreaId)) {
                    hotArea.setTag(400);
                }
                bindClickListener(mContext, hotArea, timeNode, struct, listener);
                parent.addView(hotArea);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), hotArea, listener);
                }
                registerAnimatedView(attribute, hotArea);
                break;
            case "hotareaeffect":
                FrameLayout effectHotArea = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                String effectHotAreaId = attribute.get_id();
                effectHotArea.setTag(effectHotAreaId);
                if (TAG_ID_GAT_TIP.equals(effectHotAreaId) || TAG_ID_OTHER_TIP.equals(effectHotAreaId)) {
                    effectHotArea.setTag(400);
                }
                bindClickListener(mContext, effectHotArea, timeNode, struct, listener);
                parent.addView(effectHotArea);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), effectHotArea, listener);
                }
                registerAnimatedView(attribute, effectHotArea);
                break;
            case "stretchView":
                FrameLayout stretchView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                stretchView.setTag(attribute.get_id());
                bindClickListener(mContext, stretchView, timeNode, struct, listener);
                parent.addView(stretchView);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), stretchView, listener);
                }
                registerAnimatedView(attribute, stretchView);
                break;
            case "accessView":
                // Without a stretch view, a tag placed on the left switches the access view to
                // location type "3". With a stretch view the type is always "5".
                if (mStretchAttribute == null) {
                    if (isLocationLeft()) {
                        attribute.setLocationType(String.valueOf(3));
                    }
                } else {
                    attribute.setLocationType(String.valueOf(5));
                }

                // When there is no stretch view, the tag is not on the left and a visible close
                // button exists, the access view makes room for the button. For ImageTip with
                // theme "aside", y and x become the button's height and width. For ImageTip with
                // no theme, or GatTip with theme "image", y becomes the button's height. In every
                // other case y moves up by that height, so y 120 with height 30 gives 90.
                if (mStretchAttribute == null && !isLocationLeft() && mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                    String tag = timeNode.getNode().getTree().getNode();
                    String themeName = timeNode.getNode().getFlowMapNode().getThemeName();
                    if (TextUtils.equals(tag, "ImageTip") && TextUtils.equals(themeName, "aside")) {
                        int y = Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue();
                        int rightMargin = Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue();
                        attribute.setY(String.valueOf(y));
                        attribute.setX(String.valueOf(rightMargin));
                    } else if (TextUtils.equals(tag, "ImageTip") && TextUtils.isEmpty(themeName)) {
                        int y = Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue();
                        attribute.setY(String.valueOf(y));
                    } else if (TextUtils.equals(tag, "GatTip") && TextUtils.equals(themeName, "image")) {
                        int y = Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue();
                        attribute.setY(String.valueOf(y));
                    } else {
                        int y = Integer.valueOf(attribute.getY()).intValue();
                        y = y - Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue();
                        attribute.setY(String.valueOf(y));
                    }
                }
                FrameLayout accessView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                String accessViewId = attribute.get_id();
                accessView.setTag(accessViewId);
                // Access views with either of these two ids get the integer tag 300, which
                // initView uses to find them when mirroring.
                if ("accessview".equals(accessViewId) || "222".equals(accessViewId)) {
                    accessView.setTag(300);
                }
                bindClickListener(mContext, accessView, timeNode, struct, listener);
                parent.addView(accessView);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), accessView, listener);
                }
                registerAnimatedView(attribute, accessView);
                break;
            case "content":
                FrameLayout contentView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                bindClickListener(mContext, contentView, timeNode, struct, listener);
                parent.addView(contentView);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), contentView, listener);
                }
                registerAnimatedView(attribute, contentView);
                break;
            // accessEffectView gets a plain FrameLayout, and every other "view" gets a
            // RadiisFrameLayout, the only kind the blade effect adds its strip to. The id must not
            // be null at this point.
            case "view":
                String id = attribute.get_id();
                if (id.equals("accessEffectView")) {
                    FrameLayout accessEffectView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                    accessEffectView.setTag(attribute.get_id());
                    bindClickListener(mContext, accessEffectView, timeNode, struct, listener);
                    parent.addView(accessEffectView);
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotAreaView(treeStructList.get(i), accessEffectView, listener);
                    }
                    registerAnimatedView(attribute, accessEffectView);
                } else {
                    RadiisFrameLayout view = LocationTypeUtil.createView(mContext, attribute);
                    view.setTag(attribute.get_id());
                    bindClickListener(mContext, view, timeNode, struct, listener);
                    parent.addView(view);
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotAreaView(treeStructList.get(i), view, listener);
                    }
                    registerAnimatedView(attribute, view);
                }
                break;
            case "flexibleview":
                FrameLayout flexibleView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                bindClickListener(mContext, flexibleView, timeNode, struct, listener);
                parent.addView(flexibleView);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), flexibleView, listener);
                }
                registerAnimatedView(attribute, flexibleView);
                break;
            case "imageview":
                addImageView(parent, attribute, struct, listener, nodeType);
                break;
            case "label":
                TextView labelView = LocationTypeUtil.createTextView(mContext, attribute, false);
                String labelId = attribute.get_id();
                // A label without an id is tagged "adLabel" only when its text equals this fixed
                // string. initView looks for that tag when mirroring.
                if (!TextUtils.isEmpty(labelId)) {
                    labelView.setTag(labelId);
                } else {
                    if (TextUtils.equals(attribute.getText(), "广告")) {
                        labelView.setTag("adLabel");
                    }
                }
                LocationTypeUtil.setText(mContext, labelView, timeNode, attribute);
                bindClickListener(mContext, labelView, timeNode, struct, listener);
                parent.addView(labelView);
                registerAnimatedView(attribute, labelView);
                break;
            case "button":
                TextView button = LocationTypeUtil.createTextView(mContext, attribute, true);
                String buttonId = attribute.get_id();
                if (!TextUtils.isEmpty(buttonId)) {
                    button.setTag(buttonId);
                }
                LocationTypeUtil.setText(mContext, button, timeNode, attribute);
                bindClickListener(mContext, button, timeNode, struct, listener);
                parent.addView(button);
                registerAnimatedView(attribute, button);
                break;
            case "countdownview":
                // With a visible close button, the countdown moves right by half the close width
                // plus 4dp and down by half its height minus 4dp. Example: x 60 and y 60, a 40 by
                // 40 button and 4dp as 12 pixels give x 92 and y 68.
                if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                    int x = Integer.valueOf(attribute.getX()).intValue() + Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue() / 2 + NorvarexUIUtil.dip2px(mContext, 4);
                    int y = Integer.valueOf(attribute.getY()).intValue() + Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue() / 2 - NorvarexUIUtil.dip2px(mContext, 4);
                    attribute.setX(String.valueOf(x));
                    attribute.setY(String.valueOf(y));
                }
                RadiisFrameLayout countDownView = LocationTypeUtil.createView(mContext, attribute);
                // Only the node with id "countDownView" is found later by startCountDown. Its
                // limit attribute sets the seconds, and an inited-style value under the last
                // segment of the limit key overrides it. A non-numeric value throws
                // NumberFormatException.
                if ("countDownView".equals(attribute.get_id())) {
                    countDownView.setTag("countDownView");
                    String limit = attribute.getLimit();
                    if (!TextUtils.isEmpty(limit)) {
                        this.mCurPostion = Long.valueOf(limit) * 1000;
                    }
                    String key = attribute.getLimitKey();
                    if (!TextUtils.isEmpty(key)) {
                        String keys[] = key.split("\\|");
                        if (keys != null) {
                            int lastKey = keys.length;
                            JSONObject obj = timeNode.getNode().getFlowNode().getInitedStyle();
                            if (obj != null) {
                                lastKey = lastKey - 1;
                                String values = obj.optString(keys[lastKey]);
                                if (!TextUtils.isEmpty(values)) {
                                    this.mCurPostion = Long.valueOf(values) * 1000;
                                }
                            }
                        }
                    }
                }
                bindClickListener(mContext, countDownView, timeNode, struct, listener);
                // The countdown stays hidden until startDownTimer shows it.
                countDownView.setVisibility(View.GONE);
                parent.addView(countDownView);
                for (int i = 0; i < treeStructSize; i++) {
                    onJsonHotAreaView(treeStructList.get(i), countDownView, listener);
                }
                break;
            case "adView":
                // The ad view is built only once the hot area size is known. By default it is
                // centred 10dp below the hot area, so a hot area 300 wide and an ad 60 wide give x
                // 120. With a stretch view and a visible close button, it moves left by a quarter
                // of the close width and up by half its height.
                if (hotAreaWidth != 0 && hotAreaHeight != 0) {
                    int x = 0;
                    int y = 0;
                    if (mCloseButtonAttribute == null) {
                        x = (hotAreaWidth - Integer.valueOf(attribute.getRealWidth()).intValue()) / 2;
                        y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10);
                    } else {
                        if (mStretchAttribute != null) {
                            if (mCloseButtonAttribute.isHidden()) {
                                x = (hotAreaWidth - Integer.valueOf(attribute.getRealWidth()).intValue()) / 2;
                                y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10);
                            } else {
                                x = (hotAreaWidth - Integer.valueOf(attribute.getRealWidth()).intValue() - Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue() / 2) / 2;
                                y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10) - Integer.valueOf(mCloseButtonAttribute.getRealHight()).intValue() / 2;
                            }
                        } else {
                            // Without a stretch view, the ad is centred on the access view's
                            // width, which requires the sizing pass to have captured an access
                            // view.
                            x = (Integer.valueOf(mAccessAttribute.getRealWidth()).intValue() - Integer.valueOf(attribute.getRealWidth()).intValue()) / 2;
                            String tag = timeNode.getNode().getTree().getNode();
                            String themeName = timeNode.getNode().getFlowMapNode().getThemeName();
                            if ((TextUtils.equals(tag, "ImageTip") && TextUtils.equals(themeName, "aside"))
                                    || (TextUtils.equals(tag, "GatTip") && TextUtils.equals(themeName, "image"))) {
                                // For these two theme pairs, a tag on the left keeps the default
                                // spot below the hot area. A hidden close button puts the ad 10dp
                                // under the access view. Otherwise the ad is centred in the hot
                                // area width minus the button width, and for ImageTip it also
                                // shifts right past the button.
                                if (isLocationLeft()) {
                                    y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10);
                                } else {
                                    if (mCloseButtonAttribute.isHidden()) {
                                        y = Integer.valueOf(mAccessAttribute.getRealHight()).intValue() + NorvarexUIUtil.dip2px(mContext, 10);
                                    } else {
                                        if (TextUtils.equals(tag, "ImageTip")) {
                                            x = (hotAreaWidth - Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue() - Integer.valueOf(attribute.getRealWidth()).intValue()) / 2 + Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue();
                                        } else {
                                            x = (hotAreaWidth - Integer.valueOf(mCloseButtonAttribute.getRealWidth()).intValue() - Integer.valueOf(attribute.getRealWidth()).intValue()) / 2;
                                        }
                                        y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10);
                                    }
                                }
                            } else {
                                y = hotAreaHeight + NorvarexUIUtil.dip2px(mContext, 10);
                            }
                        }
                    }
                    attribute.setX(String.valueOf(x));
                    attribute.setY(String.valueOf(y));
                    FrameLayout adView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                    adView.setTag("adview");
                    bindClickListener(mContext, adView, timeNode, struct, listener);
                    parent.addView(adView);
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotAreaView(treeStructList.get(i), adView, listener);
                    }
                }
                break;
            case "closeButtonView":
                // A hidden close button gets no view, so delayAdAndCloseButton finds nothing to
                // delay.
                if (!attribute.isHidden()) {
                    setCloseButtonOffset(attribute);
                    FrameLayout closeButtonView = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                    closeButtonView.setTag("closeButtonView");
                    bindClickListener(mContext, closeButtonView, timeNode, struct, listener);
                    parent.addView(closeButtonView);
                    for (int i = 0; i < treeStructSize; i++) {
                        onJsonHotAreaView(treeStructList.get(i), closeButtonView, listener);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call setDurationTime before this. When the display time fits inside the countdown length,
     * the timer counts the whole display time. Otherwise it waits for the difference and then
     * counts mCurPostion, so both end together when measured from this call. Example: duration
     * 20000 and limit 5000 wait 15000 ms, then count 5000. Any exception is swallowed and leaves
     * the countdown hidden.
     */
    @Override
    public void startCountDown() {
        super.startCountDown();
        try {
            FrameLayout mShowView = (FrameLayout) findViewWithTag("mShowLayout");
            View view = mShowView.findViewWithTag("countDownView");
            if (view != null) {
                if (mDuration <= mCurPostion) {
                    startDownTimer(mDuration);
                } else {
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            startDownTimer(mCurPostion);
                        }
                    }, mDuration - mCurPostion);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setDurationTime(long duration) {
        super.setDurationTime(duration);
        // The display time is stored for startCountDown, which compares it with the countdown
        // length.
        this.mDuration = duration;
    }

    /**
     * The countdown is shown only when a TextView tagged "countDownLabel" exists in "mShowLayout".
     * It then plays a scale-in animation and ticks once per 1000 ms starting from curPostion. A
     * failed cast or lookup is caught, and nothing is shown.
     */
    private void startDownTimer(long curPostion) {
        try {
            FrameLayout mShowView = (FrameLayout) findViewWithTag("mShowLayout");
            View view = mShowView.findViewWithTag("countDownView");
            if (view != null) {
                TextView textView = (TextView) mShowView.findViewWithTag("countDownLabel");
                if (textView != null) {
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(AnimUtil.middleToScaleAnimation());
                    TimeCountUtil timeCountUtil = new TimeCountUtil(curPostion, 1000);
                    timeCountUtil.setRefreshView(textView);
                    timeCountUtil.start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the relative values of an animation into concrete ones for this view. The base value
     * names "width" and "height" are replaced by the real size. Rotation values are scaled to
     * degrees, with the sign flipped when the direction is RIGHT. All other values are multiplied
     * by the base value. The values array is changed in place; its first-seen values are restored
     * before each call, so a second call scales from the original values again.
     */
    private void SetAnimation(Attribute view, View animationView, AnimStructView i) {
        FitWindowView.restoreAnimStruct(i);
        if (i.getBasicValue().equals("width")) {
            i.setBasicValue(view.getRealWidth());
        } else if (i.getBasicValue().equals("height")) {
            i.setBasicValue(view.getRealHight());
        }
        // Rotation values count in units of pi times the basic value. With basic value "1", 0.5
        // becomes about 28.6 degrees, or about -28.6 when the tag is mirrored.
        if (i.getKeyPath().equals("rotation")) {
            int line = i.getValues().length;

            if (line > 0) {
                for (int j = 0; j < line; j++) {
                    if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                        i.getValues()[j] *= (Float.parseFloat(i.getBasicValue()) / Math.PI) * (-180);
                    } else {
                        i.getValues()[j] *= (Float.parseFloat(i.getBasicValue()) / Math.PI) * (180);
                    }
                }
            }

            // The anchor point is a fraction of the real size, so 0.5, 0.5 on a 200 by 100 view
            // pivots at 100, 50.
            float pivotX = i.getAnchorPoint().getX() * Float.parseFloat(view.getRealWidth());
            float pivotY = i.getAnchorPoint().getY() * Float.parseFloat(view.getRealHight());
            ViewHelper.setPivotX(animationView, pivotX);
            ViewHelper.setPivotY(animationView, pivotY);

            // Each FrameLayout ancestor that has a tag stops clipping, up to the root, so a
            // rotating view can swing outside its parents. Untagged ancestors are left alone.
            ViewParent viewParent = animationView.getParent();
            while (viewParent != null) {
                if (viewParent instanceof FrameLayout) {
                    FrameLayout parent = (FrameLayout) viewParent;
                    if (parent.getTag() != null) {
                        parent.setClipChildren(false);
                        parent.setClipToPadding(false);
                    }
                }
                viewParent = viewParent.getParent();
            }

        } else {
            // Example: basic value "200" turns 0.5 into 100. The basic value must parse as a
            // float.
            int line = i.getValues().length;
            if (line > 0) {
                for (int j = 0; j < line; j++) {
                    i.getValues()[j] *= Float.parseFloat(i.getBasicValue());
                }
            }
        }
    }

    /**
     * A view and its attribute go into the appear map when the appear data has an entry for the
     * attribute id, and into the disappear map in the same way. They go into the effect map when
     * the id is listed in effectArray. A view can sit in all three maps, and a view in none is
     * never animated.
     */
    protected void registerAnimatedView(Attribute attribute, View animationView) {
        if (animStructType != null) {
            AnimStructGroup appear = animStructType.getAppear();
            if (appear != null) {
                AnimStructData data = appear.getData();
                if (data != null) {
                    AnimStructView i = data.getAnimStructView().get(attribute.get_id());
                    if (i != null)
                        firstViewAttributes.put(animationView, attribute);
                }
            }
            AnimStructGroup disappear = animStructType.getDisappear();
            if (disappear != null) {
                AnimStructData data = disappear.getData();
                if (data != null) {
                    AnimStructView i = data.getAnimStructView().get(attribute.get_id());
                    if (i != null)
                        secondViewAttributes.put(animationView, attribute);
                }
            }

        }

        if (isHaveEffect(attribute.get_id())) {
            thirdViewAttributes.put(animationView, attribute);
        }
    }

    private void StartAnimations() {
        // Each registered appear view starts its own animation with the attribute it was
        // registered with.
        for (View animationView : firstViewAttributes.keySet()) {
            Attribute view = firstViewAttributes.get(animationView);
            StartAnimation(view, animationView);
        }

    }

    /**
     * This is reached only when the appear animation named by the appear finish ends, so without
     * such an animation no effect plays.
     */
    private void StartEffects() {
        for (View animationView : thirdViewAttributes.keySet()) {
            Attribute view = thirdViewAttributes.get(animationView);
            StartEffect(animationView, view);
        }
    }

    private void EndAnimations(IVideoOslistener videoOslistener, View imageView) {
        // With no disappear views, the image view is removed from the listener's landscape layout
        // at once. Otherwise removal waits for the disappear animation named by the disappear
        // finish.
        if (secondViewAttributes.size() > 0) {
            for (View animationView : secondViewAttributes.keySet()) {
                Attribute view = secondViewAttributes.get(animationView);
                EndAnimation(view, animationView, videoOslistener, imageView);
            }
        } else {
            imageView.clearAnimation();
            videoOslistener.getLandscapeShowLayout().removeView(imageView);
        }
    }

    private void StartAnimation(Attribute attribute, View animationView) {
        if (animStructType == null) return;
        // Appear data needs no null check here, because only views with an appear entry are in
        // firstViewAttributes. A Group entry scales each child animation, while other entries
        // scale themselves, and AnimationUtils then builds the AnimatorSet from the scaled struct.
        AnimStructData data = animStructType.getAppear().getData();
        AnimStructView i = data.getAnimStructView().get(attribute.get_id());
        AnimatorSet children;
        if (i == null) return;
        if (i.getType().equals("Group")) {
            if (i.getAnimates() != null) {
                int line = i.getAnimates().size();
                if (line > 0) {
                    for (int j = 0; j < line; j++) {
                        SetAnimation(attribute, animationView, i.getAnimates().get(j));
                    }
                }
            }
        } else {
            SetAnimation(attribute, animationView, i);
        }
        children = AnimationUtils.getAnimator(animationView, i);

        // A bounds animation on a FrameLayoutWithClip first sets its clip rectangle to the full
        // real size.
        if ("bounds".equals(i.getKeyPath())) {
            if (animationView instanceof FrameLayoutWithClip) {
                FrameLayoutWithClip contentLayout = (FrameLayoutWithClip) animationView;
                contentLayout.setClipBounds(new Rect(0, 0, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight())));
            }
        }
        // Only the animation whose name equals the appear finish name starts the effects when it
        // ends.
        if (i.getName().equals(animStructType.getAppear().getFinish())) {
            children.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    StartEffects();
                }
            });
        }

        children.start();
    }

    private void EndAnimation(Attribute attribute, View animationView, final IVideoOslistener videoOslistener, final View imageView) {
        if (animStructType == null) return;
        // This mirrors StartAnimation with the disappear data. The disappear map holds only views
        // that have an entry there.
        AnimStructData data = animStructType.getDisappear().getData();
        AnimStructView i = data.getAnimStructView().get(attribute.get_id());
        if (i == null) return;
        AnimatorSet children;
        if (TextUtils.equals("Group", i.getType())) {
            if (i.getAnimates() != null) {
                int line = i.getAnimates().size();
                if (line > 0) {
                    for (int j = 0; j < line; j++) {
                        SetAnimation(attribute, animationView, i.getAnimates().get(j));
                    }
                }
            }
        } else {
            SetAnimation(attribute, animationView, i);
        }
        children = AnimationUtils.getAnimator(animationView, i);

        // Only the animation named by the disappear finish clears and removes the image view when
        // it ends.
        if (TextUtils.equals(i.getName(), animStructType.getDisappear().getFinish())) {
            children.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    imageView.clearAnimation();
                    videoOslistener.getLandscapeShowLayout().removeView(imageView);
                }
            });
        }

        children.start();
    }


    private boolean isHaveEffect(String id) {
        // Returns true when any entry of effectArray equals the id. The loop does not stop at the
        // first match, and a null array or a null id gives false.
        boolean result = false;
        if (effectArray != null) {
            int line = effectArray.length();
            if (line > 0) {
                for (int i = 0; i < line; i++) {
                    if (effectArray.optString(i).equals(id)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    private void StartEffect(View animationView, Attribute mAttribute) {
        // Runs the effect named by effect on one registered view. swing and rollover animate the
        // view itself. breathe and blade add an image inside the view and animate that image.
        if (!TextUtils.isEmpty(effect)) {
            switch (effect) {
                case "swing":
                    // 摇摆动画
                    AnimatorSet animatorSetSwing = EffectUtils.getAnimatorSetSwing(animationView);
                    animatorSetSwing.start();
                    break;
                case "rollover":
                    // 回环动画
                    AnimatorSet animatorSetRollover = EffectUtils.setAnimatorSetRollover(animationView);
                    animatorSetRollover.start();
                    break;
                case "breathe":
                    // 呼吸动画
                    ImageView breatheImageView = new ImageView(mContext);
                    // The breathing image is 22dp larger than the view on each axis and centred. A
                    // 100 by 40 view with 22dp as 66 pixels gives 166 by 106.
                    FrameLayout.LayoutParams breathParams = new FrameLayout.LayoutParams(Integer.parseInt(mAttribute.getRealWidth()) + NorvarexUIUtil.dip2px(mContext, 22), Integer.parseInt(mAttribute.getRealHight()) + NorvarexUIUtil.dip2px(mContext, 22));
                    breatheImageView.setLayoutParams(breathParams);
                    breatheImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    breathParams.gravity = Gravity.CENTER;
                    breatheImageView.setBackgroundDrawable((BitmapDrawable) mContext.getResources().getDrawable(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_animation_breath")));
                    if (animationView instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) animationView;
                        frameLayout.addView(breatheImageView);
                    }
                    // Each tagged FrameLayout ancestor stops clipping so that the larger image can
                    // show beyond the view.
                    ViewParent viewParent = animationView.getParent();
                    while (viewParent != null) {
                        if (viewParent instanceof FrameLayout) {
                            FrameLayout parent = (FrameLayout) viewParent;
                            if (parent.getTag() != null) {
                                parent.setClipChildren(false);
                                parent.setClipToPadding(false);
                            }
                        }
                        viewParent = viewParent.getParent();
                    }
                    AnimatorSet animatorSetBreathe = EffectUtils.getAnimatorSetBreathe(breatheImageView);
                    animatorSetBreathe.start();
                    break;
                case "blade":
                    // 刀光动画
                    ImageView bladeImageView = new ImageView(mContext);
                    // The blade strip is 26dp wide, as tall as the view and starts at the top
                    // left. It is added and animated only inside a RadiisFrameLayout, and it
                    // sweeps across the view's real width.
                    FrameLayout.LayoutParams bladeParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mContext, 26), Integer.parseInt(mAttribute.getRealHight()));
                    bladeParams.gravity = Gravity.START | Gravity.TOP;
                    bladeImageView.setLayoutParams(bladeParams);
                    bladeImageView.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_animation_knifelight_left"));
                    bladeImageView.clearAnimation();
                    if (animationView instanceof RadiisFrameLayout) {
                        RadiisFrameLayout frameLayout = (RadiisFrameLayout) animationView;
                        frameLayout.addView(bladeImageView);
                        EffectUtils.setAnimatorSetBlade(bladeImageView, Integer.parseInt(mAttribute.getRealWidth()));
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void FinishView(IVideoOslistener videoOslistener, View imageView) {
        // The disappear animations run, and the given image view is removed when they finish, or
        // at once if none are registered.
        EndAnimations(videoOslistener, imageView);
    }

    /**
     * 设置点击事件
     *
     * @param context  上下文
     * @param view     自定义事件
     * @param timeNode 时间节点对象
     * @param struct   当前组件
     * @param listener 点击事件监听器
     */
    protected void bindClickListener(Context context, View view, TimeNode timeNode, TreeStruct struct, OnVideoOsTagClickListener listener) {
        // Every view this class creates binds its clicks through this one protected method, so a
        // subclass can change click handling in one place.
        LocationTypeUtil.setClick(context, view, timeNode, struct, listener);
    }

    /**
     * layout添加View
     *
     * @param parent   父容器
     * @param attibute 属性
     * @param struct   当前节点
     * @param listener 点击事件监听
     * @param nodeType 界面类型
     */
    protected void addImageView(FrameLayout parent, Attribute attibute, final TreeStruct struct, final OnVideoOsTagClickListener listener, String nodeType) {
        // closeImage moves 3dp right when it has an x. accessview_image stores its size as the
        // flip pivot, and closeImage may be hidden by node data. Clipping changes only after
        // addView, because the ancestor walk needs the image to be attached.
        String attributeId = attibute.get_id();
        if (TextUtils.equals("closeImage", attributeId) && attibute != null && !TextUtils.isEmpty(attibute.getX())) {
            int closeX = Integer.valueOf(attibute.getX()) + NorvarexUIUtil.dip2px(mContext, 3);
            attibute.setX(String.valueOf(closeX));
        }
        RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attibute);
        imageView.setTag(attributeId);
        if (TextUtils.equals("accessview_image", attributeId)) {
            mContentWidth = Integer.valueOf(attibute.getRealWidth());
            mContentHight = Integer.valueOf(attibute.getRealHight());
        } else if (TextUtils.equals("closeImage", attributeId)) {
            checkCloseView(attibute, imageView);
        }
        LocationTypeUtil.setImage(mContext, imageView, timeNode, struct);
        bindClickListener(mContext, imageView, timeNode, struct, listener);
        parent.addView(imageView);
        registerAnimatedView(attibute, imageView);
        disableParentClipForTip(imageView, nodeType);
    }

    /**
     * 当前的 View 会超过父容器缓存的区域
     *
     * @param view     当前控件
     * @param nodeType 云图类型 默认图片云图类型
     */
    protected void disableParentClipForTip(View view, String nodeType) {
        // Only ImageTip nodes walk up. Each FrameLayout ancestor that has a tag stops clipping, up
        // to the root.
        if (TextUtils.equals("ImageTip", nodeType)) {
            ViewParent viewParent = view.getParent();
            while (viewParent != null) {
                if (viewParent instanceof FrameLayout) {
                    FrameLayout parent = (FrameLayout) viewParent;
                    if (parent.getTag() != null) {
                        parent.setClipChildren(false);
                        parent.setClipToPadding(false);
                    }
                }
                viewParent = viewParent.getParent();
            }
        }
    }

    /**
     * 检查关闭按钮View
     *
     * @param attibute
     * @param imageView
     */
    private void checkCloseView(Attribute attibute, RadiisImageView imageView) {
        // Visibility changes only when the close image has a hidden key.
        if (attibute != null && imageView != null) {
            String hiddenKey = attibute.getHiddenKey();
            if (!TextUtils.isEmpty(hiddenKey)) {
                applyNodeVisibility(imageView, hiddenKey);
            }
        }
    }

    /**
     * 应用节点可见性
     *
     * @param imageView
     * @param key
     */
    protected void applyNodeVisibility(RadiisImageView imageView, String key) {
        // optBoolean returns false for an absent key or a value that is not a boolean. The image
        // is therefore hidden unless the node data holds true or "true" under the key. The guard
        // returns early without changing visibility when any link is null.
        JSONObject nodeData;
        if (null == timeNode ||
            null == timeNode.getNode() ||
            null == timeNode.getNode().getFlowNode() ||
            null == timeNode.getNode().getFlowNode().getNodeData() ||
            null == key) {
            return;
        }
        nodeData = timeNode.getNode().getFlowNode().getNodeData();
        if (nodeData != null) {
            try {
                boolean show = nodeData.optBoolean(key);
                if (!show) {
                    imageView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                NorvarexLog.e("====创建云图FitTagView===Exception==" + e.toString());
            }
        }
    }

    private boolean checkAnimEmpty() {
        // True only when every link up to the animation type map exists and the map is non-empty.
        return null != timeNode &&
               null != timeNode.getNode() &&
               null != timeNode.getNode().getTree() &&
               null != timeNode.getNode().getTree().getAnimStruct() &&
               null != timeNode.getNode().getTree().getAnimStruct().getAnimStructType() &&
               (timeNode.getNode().getTree().getAnimStruct().getAnimStructType().size() > 0);
    }

    /**
     * 设置关闭按钮显示位置 需要进行偏移矫正
     */
    private void setCloseButtonOffset(Attribute attribute) {
        // With a stretch view, the button sits one button height above the stretch view, at the
        // hot area's right edge, so a hot area 300 wide and a button 40 wide give x 260. That case
        // also copies the stretch view's location type. With an access view, ImageTip with "aside"
        // gets x 0, GatTip with "image" gets the right edge, and other tags also copy the access
        // view's y. Otherwise x and y are 0.
        int x = 0;
        int y = 0;
        int closeHight = Integer.valueOf(attribute.getRealHight());
        if (mStretchAttribute != null) {
            y = Integer.valueOf(mStretchAttribute.getY()) - closeHight;
            //对于关闭按钮位置的特殊处理
            int maxX = hotAreaWidth - Integer.valueOf(attribute.getRealWidth());
            x = maxX;
            attribute.setLocationType(mStretchAttribute.getLocationType());
        } else if (mAccessAttribute != null) {
            String tag = timeNode.getNode().getTree().getNode();
            String themeName = timeNode.getNode().getFlowMapNode().getThemeName();
            if (TextUtils.equals(tag, "ImageTip") && TextUtils.equals(themeName, "aside")) {
                int rightMargin = 0;
                x = rightMargin;
            } else if (TextUtils.equals(tag, "GatTip") && TextUtils.equals(themeName, "image")) {
                int maxX = hotAreaWidth - Integer.valueOf(attribute.getRealWidth());
                x = maxX;
            } else {
                y = Integer.valueOf(mAccessAttribute.getY());
                x = hotAreaWidth - Integer.valueOf(attribute.getRealWidth());
            }
        } else {
            x = 0;
        }
        attribute.setX(String.valueOf(x));
        attribute.setY(String.valueOf(y));
    }

    protected void startFlipAnimations(int showX, View tipView, View accessView, View labelView, View countDownView, View bg2View, View bg1View, View adLabelView) {
        // The tag is mirrored when showX reaches scaledWidth. Duration 0 sets rotationY at once:
        // 180 for the tip, label, countdown and ad label, and -180 for the access view. The tip
        // pivots on half the access image size, and the flip sets direction to RIGHT.
        if (showX >= scaledWidth) {
            if (tipView != null) {
                ViewHelper.setPivotX(tipView, (mContentWidth / 2));
                ViewHelper.setPivotY(tipView, (mContentHight / 2));
                mTipViewOa = ObjectAnimator.ofFloat(tipView, "rotationY", 0.0F, 180).setDuration(0);
                mTipViewOa.start();
            }

            if (accessView != null) {
                mAccessViewOa = ObjectAnimator.ofFloat(accessView, "rotationY", 0.0F, -180).setDuration(0);
                mAccessViewOa.start();
            }

            if (labelView != null) {
                mLabelViewOa = ObjectAnimator.ofFloat(labelView, "rotationY", 0.0F, 180).setDuration(0);
                mLabelViewOa.start();
            }

            if (countDownView != null) {
                mCountDownViewOa = ObjectAnimator.ofFloat(countDownView, "rotationY", 0.0F, 180).setDuration(0);
                mCountDownViewOa.start();
            }

            if (adLabelView != null) {
                mAdLabelOa = ObjectAnimator.ofFloat(adLabelView, "rotationY", 0.0F, 180).setDuration(0);
                mAdLabelOa.start();
            }

            direction = WaveLine.ANIMATION_DIRECTION.RIGHT;
        }
    }

    // 是否坐标在左边
    private boolean isLocationLeft() {
        // The tag counts as left when the root x is below scaledWidth and its location type is
        // none of "1", "2" or "6". The root x must be an integer string.
        Attribute attribute = timeNode.getNode().getTree().getTreeStruct().getAttribute();
        return Integer.valueOf(attribute.getX()) < scaledWidth && !TextUtils.equals(attribute.getLocationType(), "1")
                && !TextUtils.equals(attribute.getLocationType(), "2")
                && !TextUtils.equals(attribute.getLocationType(), "6");
    }

    private void delayAdAndCloseButton(FrameLayout showLayout) {
        // The close button and the ad view are hidden and then shown again after 3000 ms. Each is
        // delayed only when its attribute exists, is not hidden and its view was created.
        if (showLayout != null) {
            final View closeButtonView = showLayout.findViewWithTag("closeButtonView");

            if (mCloseButtonAttribute != null && !mCloseButtonAttribute.isHidden()) {
                if (closeButtonView != null) {
                    closeButtonView.setVisibility(View.GONE);
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            closeButtonView.setVisibility(View.VISIBLE);
                        }
                    }, 3 * 1000);
                }
            }

            final View adView = showLayout.findViewWithTag("adview");
            if (mAdViewAttribute != null && !mAdViewAttribute.isHidden()) {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }, 3 * 1000);
                }
            }
        }
    }

    @Override
    public void clearAnimation() {
        // Beyond the base behaviour, this cancels any flip animators that were started.
        super.clearAnimation();
        if (mTipViewOa != null) {
            mTipViewOa.cancel();
        }

        if (mAccessViewOa != null) {
            mAccessViewOa.cancel();
        }

        if (mLabelViewOa != null) {
            mLabelViewOa.cancel();
        }

        if (mCountDownViewOa != null) {
            mCountDownViewOa.cancel();
        }

        if (mAdLabelOa != null) {
            mAdLabelOa.cancel();
        }
    }
}
