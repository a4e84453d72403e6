/*
 * Builds an animated overlay view from a tree of TreeStruct nodes that describes it. initView
 * first picks the appear/disappear animation set named in the node data, then runs layoutNode over
 * the tree to turn fractional sizes and positions into pixel values stored on each node's
 * Attribute, and then runs onJsonWindowView to create one Android view per node by its constructor
 * string. While views are built, registerAnimation records those with appear or disappear
 * animations in two view-keyed maps. startAnimations plays the appear set right away, and
 * FinishView plays the disappear set and removes the overlay. setHttpParams wires a weakly
 * referenced Handler so that subclasses get messages through getMessage.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.HttpStringConnectUtil;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.ParseUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.views.AnimStructData;
import cn.com.zalrivik.norvarex.views.AnimStructGroup;
import cn.com.zalrivik.norvarex.views.AnimStructType;
import cn.com.zalrivik.norvarex.views.AnimStructView;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.views.animation.AnimationUtils;
import cn.com.zalrivik.norvarex.widgets.LoopView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses take part through the empty hooks getMessage, onTipTextAdded and onTipLayoutAdded,
 * and through the protected addImageView.
 */
public class FitWindowView extends TagView {
    /**
     * Created lazily in setHttpParams and stays null until that is called.
     */
    protected WindowHander windowHandler;
    static final public  String NODE_TYPE_SIDE_VIEW = "sideview";
    /**
     * Set in setHttpParams; the favoriteLabel and upvoteContent branches of onJsonWindowView hand
     * it to LocationTypeUtil.
     */
    protected ILocationModel locationModel;
    /**
     * Built once and bound to windowHandler, so it must be created after the handler, as
     * setHttpParams does.
     */
    protected HttpStringConnectUtil httpUtil;
    /**
     * Set as the view tag of every favoriteLabel TextView, so those views can be found by tag.
     */
    public static final int TAG_KEY_FAVORITE_LABEL = 100;
    public static final int TAG_LABEL_CODE = 0xc8;
    public static final int TAG_COPY_CODE = 0x190;
    public static final int TAG_SIDEVIEW_CODE = 0x12c;
    public static final int TAG_SCROLL_UP = 0x1f4;
    public static final int TAG_SCROLL_DOWN = 0x258;
    public static final int TAG_VOTE_VIEW = 0x2bc;
    public static final int OTT_GET_VOTE_STATUS = 0x320;
    public static final int OTT_POST_VOTE_STATUS = 0x384;

    /**
     * Chosen in initView from the node data's "animation" name, or "default" when the name is
     * empty. It stays null when the node data is null, and every animation method then does
     * nothing.
     */
    private AnimStructType animStructType;


    public FitWindowView(Context context) {
        super(context);
    }

    /**
     * Written by the loopview branch of layoutNode and used as the divisor by the pageControl
     * branch. As an instance field, a loop view's count carries over to any pageControl laid out
     * after it, and it never becomes zero because it is only set from a non-empty array.
     */
    protected int pageCount = 1;

    /**
     * The order matters: the maps are cleared, the animation set is resolved, sizes are computed,
     * views are built (which fills the maps), and only then are appear animations started.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        super.initView(timeNode, onVideoOsTagClickListener);
        // Emptied so that a second initView does not animate or remove views from a previous tree.
        firstViewAttributes.clear();
        secondViewAttributes.clear();
        JSONObject jsonObject = this.timeNode.getNode().getFlowNode().getNodeData();
        if(jsonObject != null){
            String animation = jsonObject.optString("animation");
            if(!TextUtils.isEmpty(animation)){
                animStructType = (AnimStructType) this.timeNode.getNode().getTree().getAnimStruct().getAnimStructType().get(animation);
            }else{
                animStructType = (AnimStructType) this.timeNode.getNode().getTree().getAnimStruct().getAnimStructType().get("default");
            }
        }
        // The non-null tag makes this layout one of the FrameLayout ancestors whose clipping
        // SetAnimation turns off for rotations.
        FrameLayout view = new FrameLayout(mContext);
        view.setTag("showLayout");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Must run before onJsonWindowView, which reads the Attribute that this pass stores on
        // each node.
        layoutNode(this.timeNode, this.timeNode.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
        onJsonWindowView(this.timeNode.getNode().getTree().getTreeStruct(), view, onVideoOsTagClickListener);

        addView(view, layoutParams);

        // Runs after the whole tree is built, because registerAnimation fills firstViewAttributes
        // during that build.
        startAnimations();
    }

    /**
     * Clears the vote and loop state kept in preferences once the overlay leaves the window, so
     * the next overlay starts fresh.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContext != null){
            PreferenceUtils.resetVoteNetState(mContext);
            PreferenceUtils.resetLoopState(mContext);
        }
    }

    /**得到每一个component的属性
     *
     * @param timeNode
     * @param treeStruct
     * @param parentWidth
     * @param parentHeight
     */
    @SuppressWarnings("unchecked")
    protected void layoutNode(TimeNode timeNode, TreeStruct treeStruct, int parentWidth, int parentHeight) {
        // A null constructor becomes "", and then the node's children are never laid out, because
        // the switch at the end is skipped.
        String constructor = treeStruct.getConstructor() == null ? "" : treeStruct.getConstructor();
        // The attribute string is parsed again on every call, so pixel values written back below
        // do not feed into a later pass. Width, height, x and y are fractions of the parent size,
        // for example width "0.5" with parentWidth 1280 gives realWidth 640.
        Attribute mAttr = ParseUtil.onJsonTipAttribute(treeStruct.getAttribute_str());
        List<TreeStruct> childNodes = treeStruct.getChildren();
        int childViewNum = childNodes == null ? 0 : childNodes.size();

        //是否是局部居中
        String locationType = mAttr.getLocationType();
        //原宽
        int realWidth = (int) (Float.parseFloat(mAttr.getWidth()) * parentWidth);
        // Records the fraction in use; a style override below replaces it with the override value.
        mAttr.setRealWidthKey(mAttr.getWidth());
        String widthKey = mAttr.getWidthKey();
        //原高
        int realHeight = (int) (Float.parseFloat(mAttr.getHeight()) * parentHeight);
        mAttr.setRealHightKey(mAttr.getHeight());
        String heightKey = mAttr.getHeightKey();
        //长宽比
        String ratio = mAttr.getRatio();
        String ratioKey = mAttr.getRatioKey();
        //是宽还是高起决定功能
        String which = mAttr.getWhich() == null ? "" : mAttr.getWhich();
        //宽高决定功能对应的key
        String whichKey = mAttr.getWhichKey();
        int realX = (int) (Float.parseFloat(mAttr.getX()) * parentWidth);
        String xKey = mAttr.getxKey();
        int realY = (int) (Float.parseFloat(mAttr.getY()) * parentHeight);
        String yKey = mAttr.getyKey();
        //背景颜色
        String backgroundColor = mAttr.getBackgroundColor();
        String backgroundColorKey = mAttr.getBackgroundKey();
        //字体等属性
        String textSize = mAttr.getTextFontSize();

        //是否隐藏
        String hideType = mAttr.getHidden();
        // A hidden value of "1" in the attribute hides the node.
        if (!TextUtils.isEmpty(hideType)) {
            if (TextUtils.equals(hideType, "1")) {
                mAttr.setHidden(true);
            }
        }
        String hiddenKey = mAttr.getHiddenKey();
        // A hidden key also hides the node when the node data holds the text "false" under that
        // key.
        if (!TextUtils.isEmpty(hiddenKey)) {
            JSONObject hiddenData = this.timeNode.getNode().getFlowNode().getNodeData();
            String hiddendAttr = hiddenData == null ? "" : hiddenData.optString(hiddenKey);
            if (TextUtils.equals(hiddendAttr, "false")) {
                mAttr.setHidden(true);
            }
        }

        //改变属性
        JSONObject changeAttr = timeNode.getNode().getFlowNode().getInitedStyle();
        JSONObject changeConstructor = timeNode.getNode().getFlowNode().getNodeData();
        if (changeAttr != null) {

            if (!TextUtils.isEmpty(widthKey)) {
                String widthList[] = widthKey.split("\\|");
                if (widthList != null) {
                    String key = widthList[widthList.length - 1];
                    String changWidthValue = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changWidthValue)) {
                        realWidth = (int) (Float.parseFloat(changWidthValue) * parentWidth);
                        mAttr.setRealWidthKey(changWidthValue);
                    }
                }
            }

            if (!TextUtils.isEmpty(heightKey)) {
                String heightList[] = heightKey.split("\\|");
                if (heightList != null) {
                    String key = heightList[heightList.length - 1];
                    String changHeighValue = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changHeighValue)) {
                        realHeight = (int) (Float.parseFloat(changHeighValue) * parentHeight);
                        mAttr.setRealHightKey(changHeighValue);
                    }
                }
            }

            if (!TextUtils.isEmpty(whichKey)) {
                String whichList[] = whichKey.split("\\|");
                if (whichList != null) {
                    String key = whichList[whichList.length - 1];
                    String changeWhichValue = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changeWhichValue)) {
                        which = changeWhichValue;
                    }
                }
            }

            if (!TextUtils.isEmpty(ratioKey)) {
                String ratioList[] = ratioKey.split("\\|");
                if (ratioList != null) {
                    String key = ratioList[ratioList.length - 1];
                    String changeRatioValue = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changeRatioValue)) {
                        ratio = changeRatioValue;
                    }
                }
            }


            if (!TextUtils.isEmpty(xKey)) {
                String xList[] = xKey.split("\\|");
                if (xList != null) {
                    String key = xList[xList.length - 1];
                    String changeX = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changeX)) {
                        realX = (int) (Float.parseFloat(changeX) * parentWidth);
                    }
                }
            }

            if (!TextUtils.isEmpty(yKey)) {
                String yList[] = yKey.split("\\|");
                if (yList != null) {
                    String key = yList[yList.length - 1];
                    String changeY = changeAttr.optString(key);
                    if (!TextUtils.isEmpty(changeY)) {
                        realY = (int) (Float.parseFloat(changeY) * parentHeight);
                    }
                }
            }
        }

        // Unlike the style keys, the background key is used whole, without splitting, and its
        // value replaces the attribute's colour when it is not empty.
        if (changeConstructor != null) {
            if (!TextUtils.isEmpty(backgroundColorKey)) {
                String colorOrUrl = changeConstructor.optString(backgroundColorKey);
                if (!TextUtils.isEmpty(colorOrUrl)) {
                    backgroundColor = colorOrUrl;
                }
            }

        }

        // which chooses how the aspect ratio (width / height) fixes the size. "0" derives height
        // from width, so 640 wide with ratio "1.6" gives height 400. "1" derives width from
        // height. "2" shrinks toward the smaller side: 640x480 with ratio "1" gives width 480. "3"
        // grows toward the larger side. Any other value leaves both sizes as they are.
        switch (which) {
            case "0":
                realHeight = (int) (realWidth / Float.parseFloat(ratio));
                break;
            case "1":
                realWidth = (int) (realHeight * Float.parseFloat(ratio));
                break;
            case "2":
                if (realWidth > realHeight) {
                    realWidth = (int) (realHeight * Float.parseFloat(ratio));
                } else {
                    realHeight = (int) (realWidth / Float.parseFloat(ratio));
                }
                break;
            case "3":
                if (realWidth < realHeight) {
                    realWidth = (int) (realHeight * Float.parseFloat(ratio));
                } else {
                    realHeight = (int) (realWidth / Float.parseFloat(ratio));
                }
                break;
            default:
                break;
        }

        // whichXY ties the position axes together in the same way: "0" derives y from x, "1"
        // derives x from y, using ratioXY.
        if ("0".equals(mAttr.getWhichXY())) {
            realY = (int) (realX / Float.parseFloat(mAttr.getRatioXY()));
        } else if ("1".equals(mAttr.getWhichXY())) {
            realX = (int) (realY * Float.parseFloat(mAttr.getRatioXY()));
        }


        // Fixed sizes in dp are applied last, so they replace any fraction, override or ratio
        // result computed above.
        String pixelWidthStr = mAttr.getPixelWidth();
        if (!TextUtils.isEmpty(pixelWidthStr)) {
            int pixelWidth = NorvarexUIUtil.dip2px(mContext, Float.valueOf(pixelWidthStr));
            realWidth = pixelWidth;
        }
        String pixelHeightStr = mAttr.getPixelHeight();
        if (!TextUtils.isEmpty(pixelHeightStr)) {
            int pixelHeight = NorvarexUIUtil.dip2px(mContext, Float.valueOf(pixelHeightStr));
            realHeight = pixelHeight;
        }


        // From here on x, y, width and height hold pixel counts as strings, not fractions, and
        // onJsonWindowView and SetAnimation read them that way.
        mAttr.setX(String.valueOf(realX));
        mAttr.setY(String.valueOf(realY));
        mAttr.setRealWidth(String.valueOf(realWidth));
        mAttr.setRealHight(String.valueOf(realHeight));
        treeStruct.setAttribute(mAttr);

        // The colour string is turned into a colour value only after the attribute has been stored
        // on the node.
        if (!TextUtils.isEmpty(backgroundColor)) {
            mAttr.setBackgroundColor(NorvarexColorUtil.parseColor(backgroundColor));
        }

        // Stored again once LocationTypeUtil.locationType has worked on the attribute with the
        // location type read at the start.
        LocationTypeUtil.locationType(locationType, mAttr);
        treeStruct.setAttribute(mAttr);


        if (!TextUtils.isEmpty(constructor)) {
            switch (constructor) {
                case "loopview": {
                    String id = mAttr.getLoopViewKey();

                    JSONObject loopViewData = this.timeNode.getNode().getFlowNode().getNodeData();
                    // The page count is taken from the length of the data array named by the loop
                    // view key. It stays at its previous value when the array is absent or empty.
                    JSONArray jsonArray = loopViewData.optJSONArray(id);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        pageCount = jsonArray.length();
                    }

                    // Children of a loop view are laid out against the loop view's full pixel
                    // size.
                    for (int i = 0; i < childViewNum; i++) {
                        layoutNode(timeNode, childNodes.get(i), realWidth, realHeight);
                    }
                }

                break;
                case "cardlistview": {
                    // Each card gets an equal share of the width, for example realWidth 900 with
                    // count "3" gives children a parent width of 300.
                    int cardCount = Integer.valueOf(mAttr.getCount());
                    int cardWidth = realWidth / cardCount;
                    for (int i = 0; i < childViewNum; i++) {
                        layoutNode(timeNode, childNodes.get(i), cardWidth, realHeight);
                    }
                }
                break;
                // Labels do not lay out children. A label is never shorter than its font size
                // converted from dp, and the font is scaled by 0.8, so textSize "20" becomes "16".
                case "label":
                    //label缩小1.25倍
                    if (!TextUtils.isEmpty(textSize)) {
                        int minHeight = NorvarexUIUtil.dip2px(mContext, Integer.valueOf(textSize));
                        if (realHeight < minHeight) {
                            mAttr.setRealHight(String.valueOf(minHeight));
                        }
                        int reduceSize = (int) (Integer.valueOf(textSize) *0.8f);
                        mAttr.setTextFontSize(String.valueOf(reduceSize));
                        treeStruct.setAttribute(mAttr);
                    }
                    break;
                // Favourite labels lose 3 from the font size ("14" becomes "11"), and buttons and
                // percent labels lose 2.
                case "favoriteLabel":
                    if (!TextUtils.isEmpty(textSize)) {
                        int textFontSize = Integer.valueOf(textSize) - 3;
                        mAttr.setTextFontSize(String.valueOf(textFontSize));
                        treeStruct.setAttribute(mAttr);
                    }
                    break;
                case "button":
                    if (!TextUtils.isEmpty(textSize)) {
                        int textFontSize = Integer.valueOf(textSize) - 2;
                        mAttr.setTextFontSize(String.valueOf(textFontSize));
                        treeStruct.setAttribute(mAttr);
                    }
                    break;
                case "percentlabel":
                    if (!TextUtils.isEmpty(textSize)) {
                        int textFontSize = Integer.valueOf(textSize) - 2;
                        mAttr.setTextFontSize(String.valueOf(textFontSize));
                        treeStruct.setAttribute(mAttr);
                    }
                    break;

                // Each page indicator gets an equal slice of the width: 300 pixels with pageCount
                // 5 gives each child 60.
                case "pageControl":
                    for (int i = 0; i < childViewNum; i++) {
                        layoutNode(timeNode, childNodes.get(i), realWidth / pageCount, realHeight);
                    }
                    break;
                // Any other constructor lays out its children against its own pixel size.
                default:
                    for (int i = 0; i < childViewNum; i++) {
                        layoutNode(timeNode, childNodes.get(i), realWidth, realHeight);
                    }
                    break;
            }

        }
    }

    /**
     * Builds views depth first from the attributes that layoutNode stored. Constructors with no
     * case, and the label, button and imageView cases, create no views for their children. Only
     * label, view, imageView and imageview views are passed to registerAnimation, so only those
     * can animate.
     */
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout parentView, OnVideoOsTagClickListener
            onVideoOsTagClickListener) {
        String constructor = treeStruct.getConstructor() == null ? "" : treeStruct.getConstructor();

        Attribute mAttr = treeStruct.getAttribute();
        List<TreeStruct> childNodes = treeStruct.getChildren();
        int childViewNum = childNodes == null ? 0 : childNodes.size();

        // Matches layoutNode: a node with no constructor produces no view and its subtree is
        // skipped.
        if (TextUtils.isEmpty(constructor)) return;

        switch (constructor) {

            case "label": {
                TextView mTextView = LocationTypeUtil.createTextView(mContext, mAttr, false);
                LocationTypeUtil.setText(mContext, mTextView, timeNode, mAttr);
                LocationTypeUtil.setClick(mContext, mTextView, timeNode, treeStruct, onVideoOsTagClickListener);
                parentView.addView(mTextView);

                // The label whose id is "tipText" is handed to the subclass hook after it has been
                // added to its parent.
                if (TextUtils.equals("tipText", mAttr.get_id())) {
                    onTipTextAdded(mTextView);
                }
                registerAnimation(mAttr, mTextView);
            }
            break;

            // Buttons are not registered for animation, so they do not take part in appear or
            // disappear.
            case "button": {
                TextView mTextView = LocationTypeUtil.createTextView(mContext, mAttr, true);
                LocationTypeUtil.setText(mContext, mTextView, timeNode, mAttr);
                LocationTypeUtil.setClick(mContext, mTextView, timeNode, treeStruct, onVideoOsTagClickListener);
                parentView.addView(mTextView);
            }
            break;

            // A null view from createView drops the whole subtree. The container is added to its
            // parent before its children are built into it.
            case "view": {
                RadiisFrameLayout radiisLayoutView = LocationTypeUtil.createView(mContext, mAttr);
                if (radiisLayoutView != null) {
                    parentView.addView(radiisLayoutView);
                    LocationTypeUtil.setClick(mContext, radiisLayoutView,timeNode, treeStruct, onVideoOsTagClickListener);
                    for (int i = 0; i < childViewNum; i++) {
                        onJsonWindowView(childNodes.get(i), radiisLayoutView, onVideoOsTagClickListener);
                    }
                    if ("tipImage".equals(mAttr.get_id())) {
                        onTipLayoutAdded(radiisLayoutView);
                    }
                    registerAnimation(mAttr, radiisLayoutView);
                }
            }
            break;

            // The loop view builds its own content from the node and receives this view, so
            // children are not walked here.
            case "loopview": {
                LoopView loopView = new LoopView(mContext);
                loopView.onJsonTreeLoopView(timeNode, treeStruct, this, loopView, onVideoOsTagClickListener);
                parentView.addView(loopView);

            }
            break;

            case "imageView": {
                RadiisImageView view = LocationTypeUtil.createImageView(mContext, mAttr);
                LocationTypeUtil.setImage(mContext, view, timeNode, treeStruct);
                LocationTypeUtil.setClick(mContext, view,timeNode, treeStruct, onVideoOsTagClickListener);
                parentView.addView(view);
                registerAnimation(mAttr, view);
            }
            break;


            // The lowercase spelling goes through the overridable addImageView, which repeats the
            // steps of the "imageView" case.
            case "imageview":
                NorvarexLog.i("=======\u6dfb\u52a0\u672a\u6536\u96c6\u7684viewfit======" + mAttr.get_id());
                addImageView(mAttr, treeStruct, parentView, onVideoOsTagClickListener);
                break;

            case "favoriteLabel": {
                // Favourite labels get rounded corners unless the tree's node is "BasicWiki".
                boolean isRound = !timeNode.getNode().getTree().getNode().equals("BasicWiki");

                TextView textView = LocationTypeUtil.createTextView(mContext, mAttr, isRound);

                textView.setTag(TAG_KEY_FAVORITE_LABEL);
                LocationTypeUtil.setFavoriteLabel(locationModel, mContext, textView, null, timeNode, mAttr, 0);
                parentView.addView(textView);
            }
            break;

            // LocationTypeUtil supplies the container layout, and the node's children are then
            // built inside it.
            case "upvoteContent": {
                FrameLayout layout = LocationTypeUtil.setUpvoteContent(mContext, locationModel, this, null, timeNode,
                        mAttr, 0);
                parentView.addView(layout);
                for (int i = 0; i < childViewNum; i++) {
                    onJsonWindowView(childNodes.get(i), layout, onVideoOsTagClickListener);
                }
            }
            break;
            case "upvotebutton":
                // As in "view", a null view skips the subtree.
                RadiisFrameLayout radiisLayoutView = LocationTypeUtil.createView(mContext, mAttr);
                if (radiisLayoutView != null) {
                    LocationTypeUtil.setClick(mContext, radiisLayoutView,timeNode, treeStruct, onVideoOsTagClickListener);
                    parentView.addView(radiisLayoutView);
                    for (int i = 0; i < childViewNum; i++) {
                        onJsonWindowView(childNodes.get(i), radiisLayoutView, onVideoOsTagClickListener);
                    }
                }
                break;

        }
    }

    /**
     * Safe to call more than once for setup purposes: the handler and HTTP helper are made only on
     * the first call, while locationModel is replaced every time.
     */
    @Override
    public void setHttpParams(ILocationModel model) {
        super.setHttpParams(model);
        locationModel = model;
        if (windowHandler == null) {
            windowHandler = new WindowHander(this);
        }
        if (httpUtil == null) {
            httpUtil = new HttpStringConnectUtil(mContext, windowHandler);
        }
    }

    /**
     * Empty hook that WindowHander calls for each message; any exception it throws is caught and
     * printed by the handler.
     */
    public void getMessage(Message msg) throws Exception {
    }

    /**
     * Holds the view through a WeakReference so queued messages do not keep it alive. Messages are
     * dropped once the view is gone or its mContext is null.
     */
    protected  static  class WindowHander extends Handler{
        private final WeakReference<FitWindowView> ref;
        public WindowHander(FitWindowView view) {
            ref = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            try {
                FitWindowView view = ref.get();
                if (view != null && view.mContext != null){
                    view.getMessage(msg);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the disappear animations; the parent view is removed either right away or when the
     * finishing animation ends.
     */
    @Override
    public void FinishView(IVideoOslistener onPlSListener, View view) {
        EndAnimations(onPlSListener, view);
    }

    /**
     * With no views registered for disappear, the parent is removed at once. Otherwise removal
     * happens only in the listener that EndAnimation adds to the struct named as the disappear
     * group's finish, so if no registered struct has that name, the parent is not removed here.
     */
    private void EndAnimations(final IVideoOslistener onPlSListener, final View parentView) {
        if (secondViewAttributes.size() > 0) {
            Set<View> views = secondViewAttributes.keySet();
            Iterator<View> iterator = views.iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                Attribute mAttribute = secondViewAttributes.get(view);
                EndAnimation(mAttribute, view, onPlSListener, parentView);
            }
        } else {
            parentView.clearAnimation();
            onPlSListener.getLandscapeShowLayout().removeView(parentView);
        }
    }

    /**
     * A "Group" struct has each of its child structs rescaled by SetAnimation, while the animator
     * itself is built from the group struct. A single struct is rescaled directly.
     */
    private void EndAnimation(Attribute mAttribute, final View view, final IVideoOslistener onTipClickListener, final View parentView) {
        if (animStructType != null) {
            AnimStructGroup mAnimStructGroup = animStructType.getDisappear();
            AnimStructView mAnimStructView = (AnimStructView) mAnimStructGroup.getData().getAnimStructView().get(mAttribute.get_id());
            if (mAnimStructView != null) {
                if (mAnimStructView.getType().equals("Group")) {
                    if (mAnimStructView.getAnimates() != null) {
                        int size = mAnimStructView.getAnimates().size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                SetAnimation(mAttribute, view, (AnimStructView) mAnimStructView.getAnimates().get(i));
                            }
                        }
                    }

                } else {
                    SetAnimation(mAttribute, view, mAnimStructView);
                }

                AnimatorSet animatorSet = AnimationUtils.getAnimator(view, mAnimStructView);
                // Only the struct whose name matches the group's finish name removes the overlay,
                // and only after its animator ends.
                if (mAnimStructView.getName().equals(animStructType.getDisappear().getFinish())) {
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            parentView.clearAnimation();
                            onTipClickListener.getLandscapeShowLayout().removeView(parentView);
                        }
                    });

                }

                animatorSet.start();
            }
        }
    }

    /**
     * A view can go into both maps. It is added to the first for an appear struct under its
     * attribute id and to the second for a disappear struct. Both maps are keyed by view, so
     * registering the same view twice keeps only the latest attribute.
     */
    protected void registerAnimation(Attribute mAttr, View view) {
        if (animStructType != null) {
            AnimStructGroup mAppearAnimStruct = animStructType.getAppear();
            if (mAppearAnimStruct != null) {
                AnimStructData mAppearAnimStructData = mAppearAnimStruct.getData();
                if (mAppearAnimStructData != null) {
                    AnimStructView mAppearAnimStructView = (AnimStructView) mAppearAnimStructData.getAnimStructView().get(mAttr.get_id());
                    if (mAppearAnimStructView != null) {
                        firstViewAttributes.put(view, mAttr);
                    }
                }
            }

            AnimStructGroup mEndAnimStruct = animStructType.getDisappear();
            if (mEndAnimStruct != null) {
                AnimStructData mEndAnimStructData = mEndAnimStruct.getData();
                if (mEndAnimStructData != null) {
                    AnimStructView mEndAnimStructView = (AnimStructView) mEndAnimStructData.getAnimStructView().get(mAttr.get_id());
                    if (mEndAnimStructView != null) {
                        secondViewAttributes.put(view, mAttr);
                    }
                }
            }
        }
        NorvarexLog.i("=======addanim======");
    }

    /**
     * Plays the appear animation for each view that registerAnimation recorded.
     */
    private void startAnimations() {
        Set<View> views = firstViewAttributes.keySet();
        Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            Attribute mAttribute = firstViewAttributes.get(view);
            StartAnimation(mAttribute, view);
        }
    }

    /**
     * Same lookup and rescaling as EndAnimation, but with the appear group and no removal
     * listener.
     */
    private void StartAnimation(Attribute mAttribute, View view) {
        if (animStructType != null) {
            AnimStructGroup mAnimStructGroup = animStructType.getAppear();
            AnimStructView mAnimStructView = (AnimStructView) mAnimStructGroup.getData().getAnimStructView().get(mAttribute.get_id());
            if (mAnimStructView != null) {
                if (mAnimStructView.getType().equals("Group")) {
                    if (mAnimStructView.getAnimates() != null) {
                        int size = mAnimStructView.getAnimates().size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                SetAnimation(mAttribute, view, (AnimStructView) mAnimStructView.getAnimates().get(i));
                            }
                        }
                    }
                } else {
                    SetAnimation(mAttribute, view, mAnimStructView);
                }

                AnimatorSet animatorSet = AnimationUtils.getAnimator(view, mAnimStructView);
                animatorSet.start();
            }
        }

    }

    /**
     * First-seen basic value and values of each AnimStructView, shared by all instances. The weak
     * keys let an entry go once the struct is no longer referenced elsewhere.
     */
    private static final Map<AnimStructView, String> sOriginalBasicValues = new WeakHashMap<>();
    private static final Map<AnimStructView, float[]> sOriginalValues = new WeakHashMap<>();

    /**
     * On the first call for a struct it takes a snapshot of its current values; on later calls it
     * writes that snapshot back. This keeps SetAnimation from scaling values that were already
     * scaled.
     */
    static void restoreAnimStruct(AnimStructView animStructView) {
        int size = animStructView.getValues().length;
        float[] original = sOriginalValues.get(animStructView);
        if (original == null) {
            original = new float[size];
            for (int i = 0; i < size; i++) {
                original[i] = (float) animStructView.getValues()[i];
            }
            sOriginalValues.put(animStructView, original);
            sOriginalBasicValues.put(animStructView, animStructView.getBasicValue());
        } else {
            animStructView.setBasicValue(sOriginalBasicValues.get(animStructView));
            // Bounded by both lengths in case the struct's values array has changed size since the
            // snapshot.
            for (int i = 0; i < size && i < original.length; i++) {
                animStructView.getValues()[i] = original[i];
            }
        }
    }

    /**
     * Rewrites the shared AnimStructView in place. Its first-seen values are restored before each
     * call, so a second call scales from the original values again.
     */
    private void SetAnimation(Attribute mAttribute, View view, AnimStructView mAnimStructView) {
        // Worked case: values [0.5] with basic "width" at a width of 400 gives 200. A later call
        // at a width of 300 restores 0.5 and "width" first, so it gives 150, not 200 times 300.
        restoreAnimStruct(mAnimStructView);
        // The names "width" and "height" become the view's pixel width or height; any other basic
        // value must already be a number string.
        if (mAnimStructView.getBasicValue().equals("width")) {
            mAnimStructView.setBasicValue(mAttribute.getRealWidth());
        } else if (mAnimStructView.getBasicValue().equals("height")) {
            mAnimStructView.setBasicValue(mAttribute.getRealHight());
        }

        // Rotation values are multiplied by the basic value and converted from radians to degrees,
        // for example 3.14159 with basic "1" gives about 180.
        if (mAnimStructView.getKeyPath().equals("rotation")) {
            int valuesSize = mAnimStructView.getValues().length;
            if (valuesSize > 0) {
                for (int i = 0; i < valuesSize; i++) {
                    mAnimStructView.getValues()[i] = (float) (mAnimStructView.getValues()[i]
                            * (Float.parseFloat(mAnimStructView.getBasicValue()) / Math.PI * 180.0d));
                }
            }

            // The pivot is the anchor fraction times the pixel size, for example anchor x 0.5 on a
            // 200-pixel-wide view gives pivotX 100.
            float pivotX = mAnimStructView.getAnchorPoint().getX() * Float.parseFloat(mAttribute.getRealWidth());
            float pivotY = mAnimStructView.getAnchorPoint().getY() * Float.parseFloat(mAttribute.getRealHight());
            ViewHelper.setPivotX(view, pivotX);
            ViewHelper.setPivotY(view, pivotY);

            // Walks every ancestor and stops clipping on each FrameLayout that has a tag, so a
            // rotating view can draw outside its parents' bounds.
            ViewParent parent = view.getParent();

            while (parent != null) {
                if (parent instanceof FrameLayout) {
                    FrameLayout parentView = (FrameLayout) parent;
                    if (parentView.getTag() != null) {
                        parentView.setClipChildren(false);
                        parentView.setClipToPadding(false);
                    }
                }

                parent = parent.getParent();
            }
        } else {
            // Other key paths scale by the basic value, for example value 0.5 with a width of
            // "640" gives 320.
            int valuesSize = mAnimStructView.getValues().length;
            if (valuesSize > 0) {
                for (int i = 0; i < valuesSize; i++) {
                    mAnimStructView.getValues()[i] = mAnimStructView.getValues()[i]
                            * Float.parseFloat(mAnimStructView.getBasicValue());
                }
            }
        }
    }
    /**
     * Overridable builder for the lowercase "imageview" constructor: it creates the image, loads
     * it, sets its click, adds it and registers its animations.
     */
    protected void addImageView(Attribute attribute, TreeStruct treeStruct, FrameLayout parentView, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        RadiisImageView view = LocationTypeUtil.createImageView(mContext, attribute);
        LocationTypeUtil.setImage(mContext, view, timeNode, treeStruct);
        LocationTypeUtil.setClick(mContext, view,timeNode, treeStruct, onVideoOsTagClickListener);
        parentView.addView(view);
        registerAnimation(attribute, view);
    }

    /**
     * Called only for the label whose id is "tipText", after it is added to its parent.
     */
    protected void onTipTextAdded(TextView textView) {

    }

    /**
     * Called only for the "view" container whose id is "tipImage", after its children are built.
     */
    protected void onTipLayoutAdded(RadiisFrameLayout view) {

    }
}
