/*
 * Builds a floating push card from a parsed layout tree, then lets the user expand and collapse
 * its content panel. initView first runs onJsonHotSize, which turns fractional sizes and positions
 * into pixels across the whole tree. It then runs onJsonWindowView, which builds the matching
 * views, and finally starts the appear animations for the views registered along the way. The
 * sizing pass fills the fields that the build pass and the ripple placement read later: the
 * main-content and close-button attributes, the main view size and the expand height. Clicking the
 * tagged main view toggles the expand panel through pullDownContentClick and pullUpContentClick.
 * FinishView plays the disappear animations before the card is removed.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.Pushe;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.ParseUtil;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.views.animation.AnimationUtils;
import cn.com.zalrivik.norvarex.views.animation.RippleEffect;
import cn.com.zalrivik.norvarex.views.animation.WaveLine;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tag view for one push; keeps the animation config, the shared sizing results and the
 * expand/collapse animators between the sizing pass, the build pass and later clicks.
 */
public class PushWindow extends TagView {

    /**
     * Node ids looked up in the layout tree; most of them are also set as view tags, so later
     * clicks can find those views with findViewWithTag.
     */
    private static final String NODE_ID_MAINVIEW = "vnews_mainview";
    private static final String NODE_ID_BANNERVIEW = "vnews_banner_view";
    private static final String NODE_ID_MAIN_CONTENTVIEW = "vnews_main_content_view";
    private static final String NODE_ID_EXPEND_CONTENT_VIEW = "vnews_expand_content_view_animate";
    private static final String NODE_ID_EXPEND_ICON = "vnews_expand_icon";
    private static final String NODE_ID_HINT_VIEW = "vnews_hint";
    private static final String NODE_ID_EXPEND_ARROW = "vnews_expand_shape_arrow";
    /**
     * Screen-width thresholds used when sizing labels: below 1280 a label's font shrinks by 2,
     * from 1280 to 1919 it shrinks by 1, and from 1920 up it is unchanged.
     */
    private static final int VGA_720 = 1280;
    private static final int VGA_1080 = 1920;
    /**
     * The "default" entry of the push's animation config; it supplies the per-node appear and
     * disappear animations looked up by attribute id.
     */
    private AnimStructType animStructType;
    /**
     * Holds only the most recently started disappear animator, because EndAnimation overwrites it
     * for each view; clearAnimation cancels just this one.
     */
    private Animator mEndAnim;
    private AnimatorSet mStartAnimSet;
    private ObjectAnimator mRotateAnim;
    private ObjectAnimator mTranslationAnim;
    private AlphaAnimation mAlphaAnimation;
    /**
     * Pixel height of the expand content view, set during sizing; the expand panel slides in from
     * minus this value to 0 and slides back out the same way.
     */
    private int expandViewHight;
    /**
     * Main view pixel size from the sizing pass; initView uses it to centre the ripple on the
     * card.
     */
    private int mainViewHight;
    private int mainViewWidth;
    /**
     * Attribute of the main content view, captured during sizing so that a hidden banner can move
     * its rounded bottom corners onto it.
     */
    private Attribute mMainContentAttribute;
    private OnPullUpListener mPullListener;
    private String mPushId;
    /**
     * Close button attribute captured during sizing; when it exists, the outer vnewsview container
     * is grown by its size.
     */
    private Attribute mCloseButtonAttribute;
    /**
     * Corner radii returned for the main view; the collapsed state reapplies them in full, and the
     * expanded state keeps only the first value.
     */
    private float[] mainRadiis;
    private String bannerShowContent;
    private String hotShowContent;
    /**
     * Starts true, turns false when the panel expands and true again when it collapses; exposed
     * through getDelteStat.
     */
    private boolean isDeleteStat = true;
    private OnCloseButtonClickListener mCloseButtonClickListener;

    public PushWindow(Context context) {
        super(context);
    }

    /**
     * Views that have an appear or a disappear animation entry for their attribute id, filled by
     * registerAnimView while the views are built.
     */
    Map<View, Attribute> appearViews = new HashMap<View, Attribute>();
    Map<View, Attribute> disappearViews = new HashMap<View, Attribute>();
    /**
     * Snapshots of each animation entry's values and base keyed by object identity, so
     * SetAnimation can restore them before scaling and repeated runs never compound the scaling.
     */
    private final Map<AnimStructView, float[]> mOriginalValues = new IdentityHashMap<AnimStructView, float[]>();
    private final Map<AnimStructView, String> mOriginalBases = new IdentityHashMap<AnimStructView, String>();

    /**
     * 初始化布局
     *
     * @param push
     */
    public void initView(final Pushe push, final OnVideoOsTagClickListener listener) {
        // Clears registrations from any earlier initView so that only this tree's views are
        // animated.
        appearViews.clear();
        disappearViews.clear();
        animStructType = push.getTree().getAnimStruct().getAnimStructType().get("default");
        mPushId = push.getId();
        FrameLayout showLayout = new FrameLayout(mContext);
        showLayout.setClipChildren(false);
        showLayout.setTag("mShowLayout");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Sizing must run before building: onJsonWindowView reads the real sizes and the
        // main-content and close-button attributes that onJsonHotSize stores.
        TreeStruct treeStruct = push.getTree().getTreeStruct();
        onJsonHotSize(push, treeStruct, parentWidth, parentHeight);
        onJsonWindowView(push, treeStruct, showLayout, listener);
        addView(showLayout, layoutParams);

        // The ripple sits at 96% of the parent width minus half the card width, and 2% of the
        // height plus half the card height. Example: parent 1000x500 with a 200x100 card gives
        // (860, 60).
        RippleEffect rippleEffect = new RippleEffect(mContext);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        showLayout.addView(rippleEffect, layoutParams1);
        rippleEffect.SetDirection(WaveLine.ANIMATION_DIRECTION.LEFT);
        rippleEffect.setLocation((int) (parentWidth * 0.96) - mainViewWidth / 2, (int) (parentHeight * 0.02) + mainViewHight / 2, -200f, -200f);
        rippleEffect.showWaveAnimation();
        // Runs after the whole tree is built, so every view registered for an appear animation
        // exists before it starts.
        StartAnimations();
        showLayout.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * 处理热点坐标和大小
     *
     * @param struct
     * @param parentWidth
     * @param parentHeight
     */
    public void onJsonHotSize(Pushe push, TreeStruct struct, int parentWidth, int parentHeight) {
        // Sizes one node and then recurses into its children. The attribute's width, height, x and
        // y are fractions of the parent size passed in; for example, width "0.5" under parentWidth
        // 1080 gives 540. A node whose attribute does not parse is skipped together with its
        // subtree.
        Attribute attribute = ParseUtil.onJsonTipAttribute(struct.getAttribute_str());
        if (attribute != null) {
            String constructor = struct.getConstructor();
            List<TreeStruct> childList = struct.getChildren();
            int childCount = 0;
            if (childList != null) {
                childCount = childList.size();
            }
            String mLocationType = attribute.getLocationType();
            int realWidth = (int) (parentWidth * Float.parseFloat(attribute.getWidth()));
            attribute.setRealWidthKey(attribute.getWidth());
            int realHight = (int) (parentHeight * Float.parseFloat(attribute.getHeight()));
            attribute.setRealHightKey(attribute.getHeight());
            String ratio = attribute.getRatio();
            String which = attribute.getWhich();
            int realX = (int) (parentWidth * Float.parseFloat(attribute.getX()));
            int realY = (int) (parentHeight * Float.parseFloat(attribute.getY()));
            String backgroundColor = attribute.getBackgroundColor();
            String textFontSize = attribute.getTextFontSize();
            String hidden = attribute.getHidden();
            // A node is hidden when its hidden flag is "1", or when its hiddenKey names a data
            // field whose value is the string "false".
            if (!TextUtils.isEmpty(hidden) && TextUtils.equals(hidden, "1")) {
                attribute.setHidden(true);
            }
            String hiddenKey = attribute.getHiddenKey();
            if (!TextUtils.isEmpty(hiddenKey)) {
                JSONObject dataJson = push.getDataJson();
                if (dataJson != null) {
                    String jsonString = dataJson.optString(hiddenKey);
                    if (TextUtils.equals(jsonString, "false")) {
                        attribute.setHidden(true);
                    }
                }
            }

            // which chooses how the ratio fixes the aspect: "0" derives height from width, "1"
            // derives width from height, "2" recomputes the larger side from the smaller, and "3"
            // recomputes the smaller side from the larger. Example: width 540, ratio "2", which
            // "0" gives height 270. A null which throws here, since a switch on a String needs a
            // value.
            switch (which) {
                case "0":
                    realHight = (int) (realWidth / Float.parseFloat(ratio));
                    break;
                case "1":
                    realWidth = (int) (realHight * Float.parseFloat(ratio));
                    break;
                case "2":
                    if (realWidth > realHight) {
                        realWidth = (int) (realHight * Float.parseFloat(ratio));
                    } else {
                        realHight = (int) (realWidth / Float.parseFloat(ratio));
                    }
                    break;
                case "3":
                    if (realWidth < realHight) {
                        realWidth = (int) (realHight * Float.parseFloat(ratio));
                    } else {
                        realHight = (int) (realWidth / Float.parseFloat(ratio));
                    }
                    break;
                default:
                    break;
            }
            // whichXY ties the two coordinates by ratioXY. With "0", y = x / ratioXY; for example,
            // x 300 and ratio "1.5" give y 200. With "1", x = y * ratioXY.
            if ("0".equals(attribute.getWhichXY())) {
                realY = (int) (realX / Float.parseFloat(attribute.getRatioXY()));
            } else if ("1".equals(attribute.getWhichXY())) {
                realX = (int) (realY * Float.parseFloat(attribute.getRatioXY()));
            }
            final String keyName = attribute.get_id();
            // The main view gets the same radius fraction in all eight entries. A hidden banner
            // moves the radius, set only in the last four entries, to the main content view. That
            // branch reads mMainContentAttribute, so the main content node must be sized before
            // the banner node.
            if (keyName.equals(NODE_ID_MAINVIEW)) {
                attribute.setRadii(new float[]{0.01515f, 0.01515f, 0.01515f, 0.01515f, 0.01515f, 0.01515f, 0.01515f, 0.01515f});
                attribute.setIsRoundRadii("1");
                attribute.setWhichRadii("0");
            } else if (keyName.equals(NODE_ID_MAIN_CONTENTVIEW)) {
                mMainContentAttribute = attribute;
            } else if (keyName.equals(NODE_ID_BANNERVIEW)) {
                if (attribute.isHidden()) {
                    mMainContentAttribute.setRadii(new float[]{0f, 0f, 0f, 0f, 0.01515f, 0.01515f, 0.01515f, 0.01515f});
                    mMainContentAttribute.setIsRoundRadii("1");
                    mMainContentAttribute.setWhichRadii("0");
                } else {
                    attribute.setRadii(new float[]{0f, 0f, 0f, 0f, 0.01515f, 0.01515f, 0.01515f, 0.01515f});
                    attribute.setIsRoundRadii("1");
                    attribute.setWhichRadii("0");
                }
            }
            String wides = attribute.getPixelWidth();
            String pixelHeight = attribute.getPixelHeight();
            // A non-empty pixel width or height is taken in dp and converted to px; it overrides
            // the fraction and the ratio results above.
            if (!TextUtils.isEmpty(wides)) {
                realWidth = NorvarexUIUtil.dip2px(mContext, Float.valueOf(wides));
            }
            if (!TextUtils.isEmpty(pixelHeight)) {
                realHight = NorvarexUIUtil.dip2px(mContext, Float.valueOf(pixelHeight));
            }
            attribute.setX(String.valueOf(realX));
            attribute.setY(String.valueOf(realY));
            attribute.setRealWidth(String.valueOf(realWidth));
            attribute.setRealHight(String.valueOf(realHight));
            struct.setAttribute(attribute);
            // Keeps the computed sizes that other methods need. The close button's x is forced to
            // -10 after realX has been stored.
            if (TextUtils.equals(attribute.get_id(), NODE_ID_MAINVIEW)) {
                mainViewWidth = (int) Float.parseFloat(attribute.getRealWidth());
                mainViewHight = (int) Float.parseFloat(attribute.getRealHight());
            } else if (TextUtils.equals(attribute.get_id(), NODE_ID_EXPEND_CONTENT_VIEW)) {
                expandViewHight = (int) Float.parseFloat(attribute.getRealHight());
            } else if (TextUtils.equals(attribute.get_id(), "closeButtonView")) {
                mCloseButtonAttribute = attribute;
                attribute.setX(String.valueOf(-10));
            }
            if (!TextUtils.isEmpty(backgroundColor)) {
                attribute.setBackgroundColor(NorvarexColorUtil.parseColor(backgroundColor));
            }
            /* 根据坐标参考模式调整x y坐标 */
            LocationTypeUtil.locationType(mLocationType, attribute);

            /*layer页面的大小和坐标*/
            struct.setAttribute(attribute);
            // The constructor decides the children's parent size. A cardlistview divides its width
            // by count, so 900 with count "3" gives each child a 300-wide parent. Labels, buttons
            // and the percent and favorite labels adjust their fonts and do not recurse. Every
            // other type passes its own size down.
            switch (constructor) {
                case "cardlistview":
                    int horizontal = Integer.valueOf(attribute.getCount());
                    int mCardWidth = realWidth / horizontal;
                    int mCardHeight = realHight;
                    for (int i = 0; i < childCount; i++) {
                        TreeStruct childStruct = struct.getChildren().get(i);
                        onJsonHotSize(push, childStruct, mCardWidth, mCardHeight);
                    }
                    break;
                case "label":
                    if (!TextUtils.isEmpty(textFontSize)) {
                        // A label is never shorter than its font size in px; a 10 px-high label
                        // with a 14 dp font on a density-2 screen becomes 28 px high.
                        int realFontSize = NorvarexUIUtil.dip2px(mContext, Integer.valueOf(textFontSize));
                        if (realHight < realFontSize) {
                            attribute.setRealHight(String.valueOf(realFontSize));
                        }
                        /*设置字体大小*/
                        String textSize = attribute.getTextFontSize();
                        if (!TextUtils.isEmpty(textSize)) {
                            int textSizes = Integer.valueOf(textSize);
                            int screenWidth = NorvarexUIUtil.getScreenWidth(mContext);
                            if (screenWidth < VGA_720) {
                                textSizes = textSizes - 2;
                                attribute.setTextFontSize(String.valueOf(textSizes));
                            } else if (screenWidth >= VGA_720 && screenWidth < VGA_1080) {
                                textSizes = textSizes - 1;
                                attribute.setTextFontSize(String.valueOf(textSizes));
                            }
                            struct.setAttribute(attribute);
                        }
                    }
                    break;
                case "favoriteLabel":
                    if (!TextUtils.isEmpty(textFontSize)) {
                        // Favorite labels, buttons and percent labels always lose 2 from their
                        // font size, whatever the screen width.
                        int textSizes = Integer.valueOf(textFontSize) - 2;
                        attribute.setTextFontSize(String.valueOf(textSizes));
                        struct.setAttribute(attribute);
                    }
                    break;
                case "button":
                    if (!TextUtils.isEmpty(textFontSize)) {
                        int textSizes = Integer.valueOf(textFontSize) - 2;
                        attribute.setTextFontSize(String.valueOf(textSizes));
                        struct.setAttribute(attribute);
                    }
                    break;
                case "percentlabel":
                    if (!TextUtils.isEmpty(textFontSize)) {
                        int textSizes = Integer.valueOf(textFontSize) - 2;
                        attribute.setTextFontSize(String.valueOf(textSizes));
                        struct.setAttribute(attribute);
                    }
                    break;
                default:
                    for (int i = 0; i < childCount; i++) {
                        TreeStruct childStruct = struct.getChildren().get(i);
                        onJsonHotSize(push, childStruct, realWidth, realHight);
                    }
                    break;
            }

        }
    }

    /**
     * 获取布局
     *
     * @param struct
     * @param showLayout
     */
    public void onJsonWindowView(final Pushe push, final TreeStruct struct, FrameLayout showLayout, final OnVideoOsTagClickListener listener) {
        // Builds the view for one node, adds it to showLayout and recurses into its children; a
        // constructor not listed here is skipped along with its whole subtree. It reads the sizes
        // and ids stored by onJsonHotSize.
        String constructor = struct.getConstructor();
        Attribute attribute = struct.getAttribute();
        List<TreeStruct> childList = struct.getChildren();
        String keyName = attribute.get_id();
        int childCount = 0;
        if (childList != null) {
            childCount = childList.size();
        }
        switch (constructor) {
            // Grows the outer container by the close button's size, for example 600 + 40 = 640
            // wide. Both values are integer strings written by the sizing pass.
            case "vnewsview":
                if (mCloseButtonAttribute != null) {
                    int realWidth = Integer.valueOf(attribute.getRealWidth()) + Integer.valueOf(mCloseButtonAttribute.getRealWidth());
                    int realHight = Integer.valueOf(attribute.getRealHight()) + Integer.valueOf(mCloseButtonAttribute.getRealHight());
                    attribute.setRealWidth(String.valueOf(realWidth));
                    attribute.setRealHight(String.valueOf(realHight));
                }
                FrameLayout frameLayout = LocationTypeUtil.createFrameLayoutView(mContext, attribute);
                frameLayout.setClipChildren(false);
                showLayout.addView(frameLayout);
                for (int i = 0; i < childCount; i++) {
                    onJsonWindowView(push, struct.getChildren().get(i), frameLayout, listener);
                }
                // Registration happens after the children are built, so in each map a container is
                // added after its descendants.
                registerAnimView(attribute, frameLayout);
                break;
            case "newsClickShowView":
                RadiisFrameLayout layout = LocationTypeUtil.createView(mContext, attribute);
                if (layout != null) {
                    showLayout.addView(layout);
                    for (int i = 0; i < childCount; i++) {
                        TreeStruct childStruct = struct.getChildren().get(i);
                        onJsonWindowView(push, childStruct, layout, listener);
                    }
                    registerAnimView(attribute, layout);
                }
                break;
            case "view":
                Attribute mAttribute;
                // The main content node takes the attribute captured during sizing, which carries
                // any radii moved there from a hidden banner.
                if (keyName.equals(NODE_ID_MAIN_CONTENTVIEW)) {
                    mAttribute = mMainContentAttribute;
                } else {
                    mAttribute = attribute;
                }
                final RadiisFrameLayout viewLayout = LocationTypeUtil.createView(mContext, mAttribute);
                viewLayout.setClipChildren(false);
                if (viewLayout != null) {
                    // The first non-empty show id found on a view node is kept; mainClick reports
                    // it when the panel expands.
                    String hotShowId = getHotShowContent(push, mAttribute);
                    if (!TextUtils.isEmpty(hotShowId) && TextUtils.isEmpty(hotShowContent)) {
                        hotShowContent = hotShowId;
                        struct.setAttribute(mAttribute);
                    }
                    showLayout.addView(viewLayout);
                    // The close button and the ad view stay hidden for 1500 ms unless their
                    // attribute is hidden, and they are never registered for animations.
                    if (TextUtils.equals(keyName, "closeButtonView")) {
                        if (!mAttribute.isHidden()) {
                            viewLayout.setVisibility(View.GONE);
                            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                @Override
                                public void run() {
                                    viewLayout.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                        }
                    }else if (TextUtils.equals(keyName, "adView")){
                        if (!mAttribute.isHidden()) {
                            viewLayout.setVisibility(View.GONE);
                            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                @Override
                                public void run() {
                                    viewLayout.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                        }
                    }else {
                        registerAnimView(mAttribute, viewLayout);
                    }
                    switch (keyName) {
                        // The main view's radii are resolved against its pixel size and stored, so
                        // the expand and collapse clicks can reshape its corners; its click
                        // toggles the panel.
                        case NODE_ID_MAINVIEW:
                            mainRadiis = LocationTypeUtil.setRadiis(
                                    mAttribute,
                                    (int) Float.parseFloat(mAttribute.getRealWidth()),
                                    (int) Float.parseFloat(mAttribute.getRealHight()));
                            viewLayout.setTag(NODE_ID_MAINVIEW);
                            viewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainClick(push);
                                }
                            });
                            break;
                        // The expand panel starts gone, and mainClick uses that visibility to
                        // decide whether to expand or collapse.
                        case NODE_ID_EXPEND_CONTENT_VIEW:
                            viewLayout.setVisibility(View.GONE);
                            viewLayout.setTag(NODE_ID_EXPEND_CONTENT_VIEW);
                            break;
                        case NODE_ID_MAIN_CONTENTVIEW:
                            viewLayout.setTag(NODE_ID_MAIN_CONTENTVIEW);
                            break;
                        case NODE_ID_BANNERVIEW:
                            viewLayout.setTag(NODE_ID_BANNERVIEW);
                            break;
                        case "closeButtonView":
                            viewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCloseButtonClickListener != null) {
                                        mCloseButtonClickListener.onCloseButtonClick(push.getId());
                                    }

                                }
                            });
                            break;
                    }
                    // Every view node gets the general click setup with an empty show id; the main
                    // view and the close button have already been given their own listeners above.
                    LocationTypeUtil.setClickWithNew(mContext, "", viewLayout, push, struct, listener);
                    for (int i = 0; i < childCount; i++) {
                        onJsonWindowView(push, struct.getChildren().get(i), viewLayout, listener);
                    }
                }
                break;
            case "imageview":
                RadiisImageView imageview = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImageWithNew(mContext, imageview, push, struct);
                // The first non-empty show id found on an image becomes bannerShowContent and its
                // view id; later images reuse that value in their click setup.
                String hotShowId = getHotShowContent(push, attribute);
                if (!TextUtils.isEmpty(hotShowId) && TextUtils.isEmpty(bannerShowContent)) {
                    bannerShowContent = hotShowId;
                    attribute.setViewId(bannerShowContent);
                    struct.setAttribute(attribute);
                }
                LocationTypeUtil.setClickWithNew(mContext, bannerShowContent, imageview, push, struct, listener);
                switch (keyName) {
                    // The hint and the expand icon are made fully transparent at once by a
                    // zero-length 1-to-0 fade that keeps its end state; the expand icon is faded
                    // back in by pullDownContentClick.
                    case NODE_ID_HINT_VIEW:
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1, 0);
                        mAlphaAnimation.setDuration(0L);
                        mAlphaAnimation.setFillAfter(true);
                        imageview.startAnimation(mAlphaAnimation);
                        imageview.setTag(NODE_ID_HINT_VIEW);
                        break;
                    case NODE_ID_EXPEND_ICON:
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(0L);
                        alphaAnimation.setFillAfter(true);
                        imageview.startAnimation(alphaAnimation);
                        imageview.setTag(NODE_ID_EXPEND_ICON);
                        break;
                    case NODE_ID_EXPEND_ARROW:
                        imageview.setTag(NODE_ID_EXPEND_ARROW);
                        break;
                }
                showLayout.addView(imageview);
                registerAnimView(attribute, imageview);
                break;
            case "label":
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setTextWithNew(mContext, textView, push, attribute);
                LocationTypeUtil.setClickWithNew(mContext, "", textView, push, struct, listener);
                if (!TextUtils.isEmpty(attribute.getTextFontSize())) {
                    // The font is applied in sp, using the size already lowered during sizing.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(attribute.getTextFontSize()));
                }
                showLayout.addView(textView);
                registerAnimView(attribute, textView);
                break;
            case "button":
                TextView textButoon = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setClickWithNew(mContext, "", textButoon, push, struct, listener);
                showLayout.addView(textButoon);
                registerAnimView(attribute, textButoon);
                break;
        }
    }

    @Override
    public void FinishView(IVideoOslistener listener, View view) {
        // Plays the disappear animations and removes the view afterwards.
        EndAnimations(listener, view);
    }

    private void EndAnimations(IVideoOslistener listener, View view) {
        // With no disappear animations the view is removed at once. Otherwise removal happens only
        // in the end listener of the animation whose name matches the disappear finish name; if
        // none matches, the view stays. The HashMap gives no fixed order between views.
        if (disappearViews.size() > 0) {
            for (View view1 : disappearViews.keySet()) {
                EndAnimation(disappearViews.get(view1), view1, listener, view);
            }
        } else {
            listener.getLandscapeShowLayout().removeView(view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the expand/collapse animators so none keeps running on a detached view.
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        if (mTranslationAnim != null) {
            mTranslationAnim.cancel();
        }
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void EndAnimation(Attribute attribute, View attView, final IVideoOslistener listener, final View view) {
        if (animStructType != null) {
            // Group entries first rescale each sub-animation's values; single entries rescale
            // their own. The animator is then built from the whole entry.
            AnimStructView animStructView = animStructType.getDisappear().getData().getAnimStructView().get(attribute.get_id());
            if (animStructView != null) {
                if (animStructView.getType().equals("Group")) {
                    if (animStructView.getAnimates() != null) {
                        int count = animStructView.getAnimates().size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                AnimStructView structView = animStructView.getAnimates().get(i);
                                SetAnimation(attribute, attView, structView);
                            }
                        }
                    }
                } else {
                    SetAnimation(attribute, attView, animStructView);
                }
                mEndAnim = AnimationUtils.getAnimator(attView, animStructView);

                if (animStructView.getName().equals(animStructType.getDisappear().getFinish())) {
                    mEndAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            listener.getLandscapeShowLayout().removeView(view);
                        }
                    });
                }
                mEndAnim.start();
            }
        }
    }

    protected void registerAnimView(Attribute attribute, View attView) {
        // A view is registered for appear or disappear only when the config has an entry under its
        // attribute id; both maps are keyed by view, so registering the same view twice keeps one
        // entry.
        if (animStructType != null) {
            AnimStructGroup appear = animStructType.getAppear();
            if (appear != null) {
                AnimStructData appearData = appear.getData();
                if (appearData != null) {
                    AnimStructView animStructView = appearData.getAnimStructView().get(attribute.get_id());
                    if (animStructView != null) {
                        appearViews.put(attView, attribute);
                    }
                }
            }
            AnimStructGroup disappear = animStructType.getDisappear();

            if (disappear != null) {
                AnimStructData disData = disappear.getData();
                if (disData != null) {
                    AnimStructView animStructView = disData.getAnimStructView().get(attribute.get_id());
                    if (animStructView != null) {
                        disappearViews.put(attView, attribute);
                    }
                }
            }
        }
    }

    private void StartAnimations() {
        // Starts one appear animator per registered view; mStartAnimSet keeps only the last one
        // started.
        for (View view : appearViews.keySet()) {
            StartAnimation(appearViews.get(view), view);
        }
    }

    private void StartAnimation(Attribute attribute, View attView) {
        if (animStructType != null) {
            // Reached only for views registered in appearViews, so the appear group and its data
            // are non-null here.
            AnimStructView animStructView = animStructType.getAppear().getData().getAnimStructView().get(attribute.get_id());
            if (animStructView != null) {
                if (animStructView.getType().equals("Group")) {
                    if (animStructView.getAnimates() != null) {
                        int count = animStructView.getAnimates().size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                AnimStructView structView = animStructView.getAnimates().get(i);
                                SetAnimation(attribute, attView, structView);
                            }
                        }
                    }
                } else {
                    SetAnimation(attribute, attView, animStructView);
                }

                mStartAnimSet = AnimationUtils.getAnimator(attView, animStructView);
                mStartAnimSet.start();
            }
        }
    }

    private void SetAnimation(Attribute attribute, View attView, AnimStructView animStructView) {
        // The first use snapshots the values and base. Later uses copy the snapshot back first, so
        // scaling always starts from the configured numbers rather than from an earlier result.
        float[] original = mOriginalValues.get(animStructView);
        if (original == null) {
            mOriginalValues.put(animStructView, animStructView.getValues().clone());
            mOriginalBases.put(animStructView, animStructView.getBasicValue());
        } else {
            System.arraycopy(original, 0, animStructView.getValues(), 0, original.length);
            animStructView.setBasicValue(mOriginalBases.get(animStructView));
        }
        // The base "width" or "height" is replaced by the view's real pixel size as a string; any
        // other base must already be numeric for the parsing below.
        if (animStructView.getBasicValue().equals("width")) {
            animStructView.setBasicValue(attribute.getRealWidth());
        } else if (animStructView.getBasicValue().equals("height")) {
            animStructView.setBasicValue(attribute.getRealHight());
        }
        // For rotation, each value is multiplied by the base and converted from radians to
        // degrees. With base "1", 1.5708 becomes about 90.
        if (animStructView.getKeyPath().equals("rotation")) {
            int count = animStructView.getValues().length;
            if (count > 0) {
                for (int j = 0; j < count; j++) {
                    float[] values = animStructView.getValues();
                    animStructView.getValues()[j] = (float) (values[j] * (Float.parseFloat(animStructView.getBasicValue()) / Math.PI * 180));
                }
            }

            // The anchor point is a fraction of the view's size: (0.5, 0.5) on a 200x100 view puts
            // the pivot at (100, 50).
            float x = (float) (animStructView.getAnchorPoint().getX() * Float.parseFloat(attribute.getRealWidth()));
            float y = (float) (animStructView.getAnchorPoint().getY() * Float.parseFloat(attribute.getRealHight()));
            ViewHelper.setPivotX(attView, x);
            ViewHelper.setPivotY(attView, y);
            // Turns off child and padding clipping on every tagged FrameLayout ancestor, so
            // content rotating past its parent's bounds stays drawn.
            ViewParent mViewParent = attView.getParent();
            while (mViewParent != null) {
                if (mViewParent instanceof FrameLayout) {
                    FrameLayout mParentView = (FrameLayout) mViewParent;
                    if (mParentView.getTag()!=null){
                        mParentView.setClipChildren(false);
                        mParentView.setClipToPadding(false);
                    }
                }
                mViewParent = mViewParent.getParent();
            }
        } else {
            // Other animations scale each value by the base: 0.5 with a base width of "400"
            // becomes 200.
            int count = animStructView.getValues().length;
            if (count > 0) {
                for (int j = 0; j < count; j++) {
                    animStructView.getValues()[j] = animStructView.getValues()[j] * Float.parseFloat(animStructView.getBasicValue());

                }
            }
        }
    }


    public boolean getDelteStat() {
        return isDeleteStat;
    }

    public String getPushId() {
        return mPushId;
    }

    public void setPullUpListener(OnPullUpListener mPullListener) {
        this.mPullListener = mPullListener;
    }

    public void setCloseButtonClickListener(OnCloseButtonClickListener mCloseButtonClickListener) {
        this.mCloseButtonClickListener = mCloseButtonClickListener;
    }

    /**
     * 控制mainview的显示事件
     */
    private void mainClick(Pushe push) {
        // The expand panel's visibility is the toggle state: visible collapses it, anything else
        // expands it. Only expanding reports the stored show id under event codes 10 and 12, using
        // an empty string when none was found.
        RadiisFrameLayout expandView = (RadiisFrameLayout) findViewWithTag(NODE_ID_EXPEND_CONTENT_VIEW);
        if (expandView != null) {
            if (expandView.getVisibility() == View.VISIBLE) {
                pullUpContentClick(push, expandView);
            } else {
                pullDownContentClick(push, expandView);
                if (TextUtils.isEmpty(hotShowContent)) {
                    hotShowContent = "";
                }
                TrackUtil.track(mContext, push, String.valueOf(10), hotShowContent);
                TrackUtil.track(mContext, push, String.valueOf(12), hotShowContent);

            }
        }
    }

    /**
     * 展开内容页面
     *
     * @param expandView
     */
    private void pullDownContentClick(Pushe push, RadiisFrameLayout expandView) {
        // Reports event code 9 and marks the panel as expanded.
        TrackUtil.track(mContext, push, String.valueOf(9), null);
        isDeleteStat = false;
        RadiisFrameLayout mainView = (RadiisFrameLayout) findViewWithTag(NODE_ID_MAINVIEW);
        if (mainView != null) {
            // mainRadiis was set in the same branch that tags the main view, so it exists whenever
            // the main view does. The first four entries take its first value and the last four
            // become 0.
            float mainRound = mainRadiis[0];
            mainView.setRadii(new float[]{mainRound, mainRound, mainRound, mainRound, 0f, 0f, 0f, 0f});
            mainView.invalidate();
        }
        RadiisFrameLayout bannerView = (RadiisFrameLayout) findViewWithTag(NODE_ID_BANNERVIEW);
        // The banner reports its show id only while it is visible.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(bannerShowContent)) {
                bannerShowContent = "";
            }
            TrackUtil.track(mContext, push, String.valueOf(10), bannerShowContent);
            TrackUtil.track(mContext, push, String.valueOf(12), bannerShowContent);
        }
        View arrowView = findViewWithTag(NODE_ID_EXPEND_ARROW);
        if (arrowView != null) {
            // Cancels any running flip before starting a new one. rotationAnim has zero duration,
            // so the arrow flips at once from 0 to 180 degrees.
            if (mRotateAnim != null) {
                mRotateAnim.cancel();
                mRotateAnim = null;
            }
            mRotateAnim = rotationAnim(arrowView, 0f, 180f);
            mRotateAnim.start();
        }
        /*修改tips提示图标动画*/
        View hintView = findViewWithTag(NODE_ID_EXPEND_ICON);
        if (hintView != null) {
            if (mAlphaAnimation != null) {
                mAlphaAnimation.cancel();
                mAlphaAnimation = null;
            }
            mAlphaAnimation = alphaAnim(0, 1);
            hintView.startAnimation(mAlphaAnimation);
        }

        // The panel becomes visible and slides down over 300 ms from minus its own height to its
        // laid-out position.
        if (expandView != null) {
            expandView.setVisibility(View.VISIBLE);
            if (mTranslationAnim != null) {
                mTranslationAnim.cancel();
                mTranslationAnim = null;
            }
            mTranslationAnim = translationAnim(expandView, -expandViewHight, 0);
            mTranslationAnim.start();
        }

        // Sends the banner's monitor URLs from the push data, when the array exists and is not
        // empty.
        JSONObject dataJson = push.getDataJson();
        if (dataJson != null) {
            JSONObject bannerJson = dataJson.optJSONObject("banner");
            if (bannerJson != null) {
                JSONArray monitorArray = bannerJson.optJSONArray("monitors");
                if (monitorArray != null && monitorArray.length() > 0) {
                    StatUtil.startHttpWithAdmasters(mContext, LocationTypeUtil.getShowAdmaster(monitorArray));
                }
            }
        }
    }

    /**
     * 收起内容页面
     *
     * @param expandView
     */
    private void pullUpContentClick(Pushe push, RadiisFrameLayout expandView) {
        // Reverses pullDownContentClick: the full stored radii come back, the arrow flips back to
        // 0, the expand icon fades out, and the panel slides up.
        isDeleteStat = true;
        RadiisFrameLayout mainView = (RadiisFrameLayout) findViewWithTag(NODE_ID_MAINVIEW);
        if (mainView != null) {
            mainView.setRadii(mainRadiis);
            mainView.invalidate();
        }

        View arrowView = findViewWithTag(NODE_ID_EXPEND_ARROW);
        if (arrowView != null) {
            if (mRotateAnim != null) {
                mRotateAnim.cancel();
                mRotateAnim = null;
            }
            mRotateAnim = rotationAnim(arrowView, 180f, 0f);
            mRotateAnim.start();
        }

        /*修改tips提示图标动画*/
        View hintView = findViewWithTag(NODE_ID_EXPEND_ICON);
        if (hintView != null) {
            if (mAlphaAnimation != null) {
                mAlphaAnimation.cancel();
                mAlphaAnimation = null;
            }
            mAlphaAnimation = alphaAnim(1, 0);
            hintView.startAnimation(mAlphaAnimation);
        }
        if (expandView != null) {

            final FrameLayout mParentView = (FrameLayout) findViewWithTag("mShowLayout");
            // Listeners are removed before cancelling, because cancelling an Animator also sends
            // onAnimationEnd; a pending collapse listener would otherwise clear the layout.
            if (mTranslationAnim != null) {
                mTranslationAnim.removeAllListeners();
                mTranslationAnim.cancel();
                mTranslationAnim = null;
            }
            mTranslationAnim = translationAnim(expandView, 0, -expandViewHight);
            // When the slide-up ends, the listener empties the whole show layout and tells the
            // pull-up listener the push id.
            mTranslationAnim.addListener(new CustomAnimationListener(push.getId(), this, mParentView));
            mTranslationAnim.start();
        }
    }

    private String getHotShowContent(Pushe push, Attribute attribute) {
        // showIdKey names a data path split on "|". The first part picks an object and the last
        // part a string in it, so "banner|id" reads data.banner.id, and a single key "a" reads
        // data.a.a. The result is null when there is no key, data or object; a missing final field
        // gives an empty string.
        String showId = attribute.getShowIdKey();
        String showContent = null;
        if (!TextUtils.isEmpty(showId)) {
            String[] showKeys = showId.split("\\|");
            JSONObject dataJson = push.getDataJson();
            if (dataJson != null) {
                JSONObject mainJsonObject = dataJson.optJSONObject(showKeys[0]);
                if (mainJsonObject != null) {
                    showContent = mainJsonObject.optString(showKeys[showKeys.length - 1]);
                }
            }
        }
        return showContent;
    }

    /**
     * Receives the push id when the close button is clicked.
     */
    public interface OnCloseButtonClickListener {
        void onCloseButtonClick(String pushId);
    }

    /**
     * Receives the push id once a collapse animation has finished and the show layout has been
     * emptied.
     */
    public interface OnPullUpListener {
        void onPushUp(String pushId);
    }

    /**
     * Only the first two values are used. The animation has zero duration and zero delay, so the
     * X-axis rotation takes effect at once when started.
     */
    private ObjectAnimator rotationAnim(Object target, float... values) {
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(target, "rotationX", new float[]{values[0], values[1]});
        mObjectAnimator.setStartDelay(0l);
        mObjectAnimator.setDuration(0l);
        return mObjectAnimator;
    }

    /**
     * Builds a 300 ms Y translation between the first two values, with no delay.
     */
    private ObjectAnimator translationAnim(Object target, float... values) {
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(target, "translationY", new float[]{values[0], values[1]});
        mObjectAnimator.setStartDelay(0l);
        mObjectAnimator.setDuration(300l);
        return mObjectAnimator;
    }

    /**
     * Builds a 300 ms fade between the first two values that keeps its end alpha.
     */
    private AlphaAnimation alphaAnim(float... value) {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(value[0], value[1]);
        mAlphaAnimation.setDuration(300l);
        mAlphaAnimation.setFillAfter(true);
        return mAlphaAnimation;
    }

    @Override
    public void clearAnimation() {
        // Besides clearing this view's own animation, cancels the last appear and disappear
        // animators stored in the fields.
        super.clearAnimation();
        if (mStartAnimSet != null) {
            mStartAnimSet.cancel();
        }
        if (mEndAnim != null) {
            mEndAnim.cancel();
        }
    }

    /**
     * Collapse end handler. It holds the window and the show layout only weakly, so a pending
     * animation does not keep them alive; if either has been collected, nothing happens.
     */
    private static class CustomAnimationListener implements Animator.AnimatorListener {
        private WeakReference<PushWindow> weakReference;
        private WeakReference<FrameLayout> mParentViewReference;
        private String pushId;

        private CustomAnimationListener(String pushId, PushWindow tag, FrameLayout view) {
            weakReference = new WeakReference<>(tag);
            mParentViewReference = new WeakReference<>(view);
            this.pushId = pushId;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            PushWindow pushWindow = weakReference.get();
            FrameLayout parentView = mParentViewReference.get();
            if (pushWindow != null && parentView != null) {
                // Clears the show layout's animation and all its children, then tells the pull-up
                // listener, if one is set, the push id.
                parentView.clearAnimation();
                parentView.removeAllViews();
                if (pushWindow.mPullListener != null) {
                    pushWindow.mPullListener.onPushUp(pushId);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
