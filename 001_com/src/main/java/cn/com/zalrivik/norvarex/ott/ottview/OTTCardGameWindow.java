/*
 * Builds and drives a card-collecting overlay whose views come from a TreeStruct layout tree and
 * whose progress is a bitmask kept on the server. initView turns the stored index into a bit and
 * sends a status request, then builds the views recursively in onJsonWindowView and keeps
 * references to the ones it changes later. getMessage receives the replies: for code 800
 * updateWindow ORs this window's bit into the mark and POSTs it if it changed (reply code 900),
 * and otherwise calls showData. showData reveals the collected cards, setCollectImgBg updates the
 * progress bar and button, and setCollectFocus splits focus between the ad image and the collect
 * button. showData and the methods after it use fields set during onJsonWindowView, so replies
 * must be handled only after the tree has been built.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexDeviceUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexMD5Util;
import cn.com.norvarex.common.utils.NorvarexMapUtil;
import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.ott.ottutils.OTTLocationTypeUtil;
import cn.com.zalrivik.norvarex.url.UrlConfig;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.UnixUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisCardImageView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*===================================
卡牌右侧收集类型
===================================*/
public class OTTCardGameWindow extends OTTFitWindow {
    /**
     * mIndex holds a single bit (1, 2 or 4 for stored indexes 0 to 2) that marks this window's
     * card; mTemp is the mark with that bit merged in.
     */
    private int mTemp, mIndex;
    private String mResourceId;
    private RadiisCardImageView mAdImg;
    private Attribute mAttribute, mAttributeAd;
    private TreeStruct mTreeStruct, mTreeStructLabel;
    /**
     * Bitmask of collected cards, where bit 1 is card 0, bit 2 is card 1 and bit 4 is card 2, so 7
     * means all three; it is overwritten by each server reply that has non-empty data.
     */
    private int mMark = 0; //0一张也没有收集
    private RadiisFrameLayout mAdBgView;
    private RadiisCardImageView mCardBgImg1, mCardBgImg2, mCardBgImg3;
    private RadiisCardImageView mCardImgView1, mCardImgView2, mCardImgView3;

    private RadiisFrameLayout mTipView, mBgCollectView, mBgCollectStatusView;
    //各收集按钮的状态Text
    private TextView mCollectLabel, mTipLabel;
    private FrameLayout.LayoutParams mImgParams;
    private RadiisCardImageView mCardCollectImg;
    /**
     * Full size of the collect-progress bar, read from the viewCollectStatus attribute;
     * setCollectImgBg shrinks the width to show partial progress.
     */
    private int mRealWidthBg = 0, mRealHeightBg = 0;
    /**
     * Ad link URL taken from the node data by checkNodeData; whether it is empty decides ad focus
     * handling and the tip text.
     */
    private String mUrl = "";
    private OnVideoOsTagClickListener mTagClickListener;
    private RadiisFrameLayout mCardView1, mCardView2;
    /**
     * Card data array taken from the node data under the itemView's card-game key; showData uses
     * entries 0 to 2 as the images for the revealed cards.
     */
    private JSONArray mCardJsonAry;
    protected String orderFlowId;

    public OTTCardGameWindow(Context context) {
        super(context);
    }

    /**
     * Order matters here: the status request goes out before the views exist, and the views are
     * sized by layoutNode before they are created and attached.
     */
    @Override
    public void initView(TimeNode node, OnVideoOsTagClickListener listener) {
        timeNode = node;
        mResourceId = timeNode.getOrderFlowData().getResourceId();
        orderFlowId = timeNode.getOrderFlowData().getId();
        // Reads the card index stored for this resource id, e.g. 2, which the next line turns into
        // 1 << 2 = 4.
        mIndex = NorvarexPreferenceHelper.getInt(mContext, "video++_os", mResourceId);
        mIndex = 1 << mIndex;
        // Sends the GET whose reply comes back through getMessage with code 800.
        getCardStatus();
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        NorvarexLog.i("========类型=====1111==");
        // Sizes the layout tree against the parent's dimensions before onJsonWindowView creates
        // views from it.
        layoutNode(node, node.getNode().getTree().getTreeStruct(), parentWidth, parentHeight);
        NorvarexLog.i("========类型=====2222==");
        onJsonWindowView(node.getNode().getTree().getTreeStruct(), frameLayout, listener);
        NorvarexLog.i("========类型=====3333==");
        addView(frameLayout, layoutParams);
    }

    /**
     * Dispatches on the node's constructor string and builds one view per node. Only "view" nodes
     * recurse into their children, so children under any other kind of node are never created.
     * Views are matched by attribute _id, and the ones later methods need are stored in fields.
     */
    @Override
    public void onJsonWindowView(TreeStruct treeStruct, FrameLayout container, final OnVideoOsTagClickListener listener) {
        String locationType = treeStruct.getConstructor();
        Attribute attribute = treeStruct.getAttribute();
        List<TreeStruct> children = treeStruct.getChildren();
        // A missing child list counts as zero children, so the recursion loop below is skipped.
        int childrensNumber = children != null ? children.size() : 0;
        switch (locationType) {
            case "view":
                // The container with _id itemView is the node that names the JSON key of the card
                // array.
                if (TextUtils.equals("itemView", attribute.get_id())) {
                    mCardJsonAry = timeNode.getNode().getFlowNode().getNodeData().optJSONArray(attribute.getCardGameKey());
                }

                // If createView returns null, the node and its whole subtree are skipped.
                RadiisFrameLayout view = LocationTypeUtil.createView(mContext, attribute);
                if (view != null) {
                    container.addView(view);
                    OTTLocationTypeUtil.setClick(mContext, view, timeNode, treeStruct, listener);
                    if (TextUtils.equals("itemView1", attribute.get_id())) {
                        mCardView1 = view;
                        //设置左侧卡牌的角度
                        setRotationViewLeft(attribute);
                        setRotationViewLeft(attribute);
                    } else if (TextUtils.equals("itemView2", attribute.get_id())) {
                        mCardView2 = view;
                        //设置右侧卡牌的角度
                        setRotationViewRight(attribute);
                    } else if (TextUtils.equals("viewCollectStatus", attribute.get_id())) {
                        mBgCollectStatusView = view;
                        //收集状态指示进度条的宽度和高度
                        mRealWidthBg = Integer.valueOf(attribute.getRealWidth());
                        mRealHeightBg = Integer.valueOf(attribute.getRealHight());
                    } else if (TextUtils.equals("viewCollect", attribute.get_id())) {
                        mBgCollectView = view;
                        //收集按钮获取到焦点后，控制显示背景的遮罩
                        mBgCollectView.setVisibility(View.GONE);
                    } else if (TextUtils.equals("adBg", attribute.get_id())) {
                        mAdBgView = view;
                    } else if (TextUtils.equals("tipImage", attribute.get_id())) {
                        mTipView = view;
                    }
                    // Children are added into the view just created, so the view tree follows the
                    // layout tree.
                    for (int i = 0; i < childrensNumber; i++) {
                        onJsonWindowView(children.get(i), view, listener);
                    }
                }

                break;
            case "imageview":
                //圆角的
                RadiisCardImageView imageViews = LocationTypeUtil.createCardImageView(mContext, attribute);
                if (TextUtils.equals("firstImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_default"));
                    OTTLocationTypeUtil.setImage(mContext, imageViews, timeNode, treeStruct);
                } else if (TextUtils.equals("secondImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_bg"));
                    //牌背景
                    mCardBgImg1 = imageViews;
                } else if (TextUtils.equals("thirdImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_default"));
                    OTTLocationTypeUtil.setImage(mContext, imageViews, timeNode, treeStruct);
                } else if (TextUtils.equals("fourthImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_bg"));
                    mCardBgImg2 = imageViews;
                } else if (TextUtils.equals("fifthImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_default"));
                    OTTLocationTypeUtil.setImage(mContext, imageViews, timeNode, treeStruct);
                } else if (TextUtils.equals("sixthImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_bg"));
                    mCardBgImg3 = imageViews;
                } else if (TextUtils.equals("realImg1", attribute.get_id())) {
                    // realImg1 to 3 are empty slots that showData fills with card JSON. Only
                    // realImg1's tree node is kept, and it serves as the template for all three
                    // slots.
                    mCardImgView1 = imageViews;
                    mTreeStruct = treeStruct;
                } else if (TextUtils.equals("realImg2", attribute.get_id())) {
                    mCardImgView2 = imageViews;
                } else if (TextUtils.equals("realImg3", attribute.get_id())) {
                    mCardImgView3 = imageViews;
                } else if (TextUtils.equals("collectImg", attribute.get_id())) {
                    // Badge whose background setCollectImgBg picks according to how many cards
                    // have been collected.
                    mCardCollectImg = imageViews;
                } else if (TextUtils.equals("adImg", attribute.get_id())) {//广告
                    mAdImg = imageViews;
                    mAttributeAd = attribute;
                    OTTLocationTypeUtil.setImage(mContext, imageViews, timeNode, treeStruct);
                } else if (TextUtils.equals("viewCollectImg", attribute.get_id())) {
                    imageViews.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_card_btn_bg"));

                }
                OTTLocationTypeUtil.setClick(mContext, imageViews, timeNode, treeStruct, listener);
                container.addView(imageViews);
                break;
            // The camel-case "imageView" is a separate constructor that builds a plain image with
            // no id-specific handling.
            case "imageView":
                RadiisImageView imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImage(mContext, imageView, timeNode, treeStruct);
                OTTLocationTypeUtil.setClick(mContext, imageView, timeNode, treeStruct, listener);
                container.addView(imageView);
                break;
            case "label":
                TextView label = LocationTypeUtil.createTextView(mContext, attribute, false);
                if (TextUtils.equals("tipText", attribute.get_id())) {
                    //提示框文字
                    mTipLabel = label;
                } else if (TextUtils.equals("tvDesc", attribute.get_id())) {
                    label.setLineSpacing(0, 1.3f);
                }
                LocationTypeUtil.setText(mContext, label, timeNode, attribute);
                OTTLocationTypeUtil.setClick(mContext, label, timeNode, treeStruct, listener);
                container.addView(label);
                break;
            // The collect button is created without text or a click handler. setCollectImgBg sets
            // its text for one or two cards, and adds the configured text and click (using the
            // listener and nodes saved here) only when the mark reaches 7.
            case "cardbutton":
                TextView buttons = LocationTypeUtil.createTextView(mContext, attribute, true);
                mCollectLabel = buttons;
                mTagClickListener = listener;
                mAttribute = attribute;
                mTreeStructLabel = treeStruct;
                container.addView(mCollectLabel);
                break;
        }
    }

    /*
        设置左侧卡牌的角度
     */
    protected void setRotationViewLeft(Attribute attribute) {
        // Tilts the left card by -20 degrees around a pivot set from the real width, e.g. width
        // 200 gives pivot (100, 150).
        if (mCardView1 != null) {
            mCardView1.setRotation(-20f);
            mCardView1.setPivotX((float) (0.5 * Float.valueOf(attribute.getRealWidth())));
            mCardView1.setPivotY((float) (0.75 * Float.valueOf(attribute.getRealWidth())));
        }
    }

    /*
        设置右侧卡牌的角度
     */
    protected void setRotationViewRight(Attribute attribute) {
        // Mirrors the left card with a +20 degree tilt around the same width-based pivot.
        if (mCardView2 != null) {
            mCardView2.setRotation(20f);
            mCardView2.setPivotX((float) (0.5 * Float.valueOf(attribute.getRealWidth())));
            mCardView2.setPivotY((float) (0.75 * Float.valueOf(attribute.getRealWidth())));
        }
    }

    @Override
    public void getMessage(Message msg) throws Exception {
        // The parent handles the message first, and then this window reacts to the two request
        // codes it uses.
        super.getMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                // Reply to the status GET: merge this window's bit in, then either POST the new
                // mark or show it directly.
                case 800:
                    NorvarexLog.i("====从服务端返回的值=====" + msg);
                    // msg.obj is cast to String, so a non-String object throws ClassCastException
                    // out of getMessage.
                    setmMarkValue((String) msg.obj);
                    updateWindow();

                    break;
                // Reply to the mark POST: the server's returned mark is shown without merging
                // again, which ends the GET, POST, show cycle.
                case 900:
                    NorvarexLog.i("====POST到服务端的返回数据=====" + msg);
                    setmMarkValue((String) msg.obj);
                    showData();

                    break;
                default:
                    break;
            }
        }
    }

    /*
        获取当前的收集状态
     */
    private void getCardStatus() {
        // The token is signed over the JSON of a map holding only utctime, using the same
        // timestamp that goes into the query string.
        Map<String, String> collectCardMap = new LinkedHashMap<>();
        //校验时间
        String curTime = String.valueOf(UnixUtil.getUnix(mContext));
        collectCardMap.put("utctime", curTime);
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(collectCardMap), locationModel.getPackageName());
        StringBuilder stringBuilder = new StringBuilder();
        // URL shape: status base + client + "/" + resourceId + "?utctime=" + time.
        stringBuilder.append(UrlConfig.NDK_URL_VOTE_STATUS);
        //get请求参数
        stringBuilder.append(NorvarexDeviceUtil.getClient()).append("/").append(mResourceId).append("?").append("utctime").append("=").append(curTime);
        String collectCardStatusUrl = stringBuilder.toString();//请求的URL地址
        // With no httpUtil no request is made, so getMessage never runs and the cards are never
        // revealed.
        if (httpUtil != null) {
            httpUtil.getHttpConnect(collectCardStatusUrl, 800, "", locationModel.getKeyBase64(), token, locationModel.getIdentity(), orderFlowId);
        }
    }

    /*
        获取当前的mark值
     */
    private void setmMarkValue(String message) {
        // The reply is expected as {"data": "<number>"}. If data is missing or empty, mMark keeps
        // its previous value.
        try {
            JSONObject result = new JSONObject(message);
            String data = result.optString("data");
            if (!TextUtils.isEmpty(data)) {
                // A non-numeric data value throws NumberFormatException, which the JSONException
                // handler does not catch, so it propagates out of getMessage.
                mMark = Integer.valueOf(data);
                NorvarexLog.i("======获取到的mark字段====", "mMark=====" + mMark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            NorvarexLog.e("=======解析mark字段出错====", e);
        }
    }

    /*
        上传当前的mark值
     */
    private void postCardMarkToServer() {
        // LinkedHashMap keeps insertion order (mark, then utctime), which sets the key order of
        // the JSON the token is signed over.
        Map<String, String> collectCardMap = new LinkedHashMap<>();
        collectCardMap.put("mark", String.valueOf(mMark));
        //校验时间
        String curTime = String.valueOf(UnixUtil.getUnix(mContext));
        collectCardMap.put("utctime", curTime);
        // The same signing as getCardStatus, but over a map that also holds the new mark.
        String token = NorvarexMD5Util.vvcommontokenencryption(locationModel.getKey(), NorvarexMapUtil.mapToJson(collectCardMap), locationModel.getPackageName());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UrlConfig.NDK_URL_VOTE_STATUS);
        //get请求参数
        stringBuilder.append(NorvarexDeviceUtil.getClient()).append("/").append(mResourceId).append("?").append("utctime").append("=").append(curTime);
        String collectCardStatusUrl = stringBuilder.toString();//请求的URL地址
        // Any failure from the POST is only printed, so no 900 reply arrives and showData is not
        // called.
        if (httpUtil != null) {
            try {
                httpUtil.postHttpConnect(collectCardStatusUrl, 900, collectCardMap, "", locationModel.getKeyBase64(), token, locationModel.getIdentity(), orderFlowId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
            * 从返回的数据中取出当前收集状态值mark；
            1.判断取出值与当前值与是否相同：
                1）若相同，直接显示当前卡牌状态：
                2）若不同，取出的值刷新卡牌状态并上传。
         */
    private void updateWindow() {
        //判断当前值与从服务端获取的值
        mTemp = mMark | mIndex;
        // Example: server mark 1 and mIndex 4 give mTemp 5, which differs, so 5 is POSTed. Server
        // mark 5 and mIndex 4 give 5, which is unchanged, so it is shown directly.
        if (mTemp != mMark) {//执行Post请求
            mMark = mTemp;
            postCardMarkToServer();
        } else {
            showData();
        }
    }

    /**
     * Maps the mark to revealed slots. A single card always goes into slot 3, two cards fill slots
     * 1 and 3 in index order, and 7 fills all three. Any mark outside 1 to 7 reveals nothing, but
     * the button and focus are still updated.
     */
    private void showData() {
        // Each branch hides the card-back covers and fills slots with card JSON. optJSONObject
        // returns null when the array has fewer entries, and mCardJsonAry itself is null if no
        // itemView key matched.
        if (mMark == 1) {//收集成功第一张卡
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(0));

        } else if (mMark == 2) {//收集成功第二张卡
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(1));

        } else if (mMark == 4) {//收集成功第三张卡
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(2));

        } else if (mMark == 3) {
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView1, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(0));
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(1));
        } else if (mMark == 5) {
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView1, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(0));
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(2));

        } else if (mMark == 6) {
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView1, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(1));
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(2));
        } else if (mMark == 7) {
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg2.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);

            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView1, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(0));
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView2, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(1));
            OTTLocationTypeUtil.setImageWithJson(mContext, mCardImgView3, timeNode, mTreeStruct, mCardJsonAry.optJSONObject(2));

        }
        //设置收集按钮和收集状态
        setCollectImgBg();
    }

    /*
        设置收集按钮和收集状态
     */
    private void setCollectImgBg() {
        // The progress bar width scales with the count: with mRealWidthBg 300, one card gives 105
        // px and two cards give 210 px. At 7 the bar keeps its original layout size.
        if (mMark == 1 || mMark == 2 || mMark == 4) {
            mCardCollectImg.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_collection_super"));
            mCollectLabel.setText("还差两张就成功啦!继续收集");
            FrameLayout.LayoutParams collectStatusLayout = new FrameLayout.LayoutParams((int) (mRealWidthBg * 0.35f), mRealHeightBg);
            mBgCollectStatusView.setLayoutParams(collectStatusLayout);

        } else if (mMark == 3 || mMark == 5 || mMark == 6) {
            mCardCollectImg.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_collection_nice"));
            mCollectLabel.setText("还差一张就成功啦!继续收集");
            FrameLayout.LayoutParams collectStatusLayout = new FrameLayout.LayoutParams((int) (mRealWidthBg * 0.7f), mRealHeightBg);
            mBgCollectStatusView.setLayoutParams(collectStatusLayout);

        } else if (mMark == 7) {
            mCardCollectImg.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_collection_great"));
            mCollectLabel.setBackgroundColor(Color.parseColor("#00A0EB"));
            LocationTypeUtil.setText(mContext, mCollectLabel, timeNode, mAttribute);
            OTTLocationTypeUtil.setClick(mContext, mCollectLabel, timeNode, mTreeStructLabel, mTagClickListener);
        }
        // Focus is set after the button state so that it reflects the final mark.
        setCollectFocus();
    }

    /*
        设置收集按钮的焦点状态
     */
    private void setCollectFocus() {
        // mUrl must be loaded before setFocusForAd and the tip text below read it.
        checkNodeData();
        // At 7 the collect button takes focus instead of the ad, and the mask view appears only
        // while the button is focused.
        if (mMark == 7) {
            //全部收集后，广告图不主动请求焦点
            setFocusForAd(false);

            mCollectLabel.setFocusable(true);
            mCollectLabel.requestFocus();
            mCollectLabel.setOnKeyListener(createWindowKeyListener());
            // The mask visibility is set once from the current focus, and the listener below keeps
            // it in sync afterwards.
            if (mCollectLabel.isFocused()) {
                mBgCollectView.setVisibility(View.VISIBLE);
            } else {
                mBgCollectView.setVisibility(View.GONE);
            }
            mCollectLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mBgCollectView.setVisibility(View.VISIBLE);
                    } else {
                        mBgCollectView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            setFocusForAd(true);
        }
        //触发提示框文案
        if (TextUtils.isEmpty(mUrl)) {
            // With no ad URL, the tip offers a confirm action only when everything is collected.
            // With a URL it always does.
            if (mMark == 7) {
                setTipViewBackground(true);
            } else {
                setTipViewBackground(false);
            }
        } else {
            setTipViewBackground(true);
        }
    }

    /**
     * 4 dp rounded border with a 2 px stroke that is white when focused and transparent otherwise,
     * so the stroke width stays the same in both states.
     */
    private Drawable getImgRoundConer(boolean hasFocus) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float diameter = NorvarexUIUtil.dip2px(mContext, 4);
        gradientDrawable.setCornerRadius(diameter);
        if (hasFocus) {
            gradientDrawable.setStroke(2, Color.WHITE);
        } else {
            gradientDrawable.setStroke(2, Color.TRANSPARENT);
        }
        return gradientDrawable;
    }

    private void focusView(int adWidth, int adHeight) {
        // Enlarges the ad to 1.2 times its size, centered, e.g. 200x100 becomes 240x120.
        // unFocusView restores the original size.
        mImgParams = new FrameLayout.LayoutParams((int) (adWidth * 1.2f), (int) (adHeight * 1.2f));
        mImgParams.gravity = Gravity.CENTER;
        mAdImg.setLayoutParams(mImgParams);
    }

    private void unFocusView(int adWidth, int adHeight) {
        mImgParams = new FrameLayout.LayoutParams(adWidth, adHeight);
        mImgParams.gravity = Gravity.CENTER;
        mAdImg.setLayoutParams(mImgParams);
    }

    /**
     * Null checks guard each level of the node chain. The nodeData object itself is not checked.
     */
    private void checkNodeData() {
        if (timeNode != null) {
            if (timeNode.getNode() != null) {
                if (timeNode.getNode().getFlowNode() != null) {
                    //NodeData数据源
                    JSONObject nodeDataJson = timeNode.getNode().getFlowNode().getNodeData();
                    // The image's link field holds a JSON string that is parsed again to get url.
                    // A missing image gives "", which throws JSONException here and leaves mUrl as
                    // it was.
                    JSONObject image = nodeDataJson.optJSONObject("image");
                    String link = image != null ? image.optString("link") : "";
                    try {
                        JSONObject jo = new JSONObject(link);
                        mUrl = jo.optString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        NorvarexLog.e("====解析卡牌信息层广告图外链URL===Exception==" + e.toString());
                    }
                }
            }
        }
    }

    /*
        设置广告图的焦点状态
     */
    private void setFocusForAd(boolean focus) {
        // Uses mAttributeAd and mAdImg, which are set only when the tree contains an adImg node.
        if (!TextUtils.isEmpty(mUrl)) {
            final int adWidth = Integer.valueOf(mAttributeAd.getRealWidth());
            final int adHeight = Integer.valueOf(mAttributeAd.getRealHight());
            mAdImg.setFocusable(true);
            if (focus) {
                mAdImg.requestFocus();
            }
            // The current focus chooses the starting size and border, and the listener below
            // updates both on each later focus change.
            if (mAdImg.isFocused()) {
                focusView(adWidth, adHeight);
                mAdBgView.setBackgroundDrawable(getImgRoundConer(true));
            } else {
                unFocusView(adWidth, adHeight);
                mAdBgView.setBackgroundDrawable(getImgRoundConer(false));
            }
            mAdImg.setOnKeyListener(createWindowKeyListener());
            mAdImg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mAdBgView.setBackgroundDrawable(getImgRoundConer(hasFocus));
                    if (hasFocus) {
                        focusView(adWidth, adHeight);
                    } else {
                        unFocusView(adWidth, adHeight);
                    }
                }
            });
        } else {
            // Without a URL the ad is still focusable and handles keys, but it gets no size or
            // border change on focus.
            mAdImg.setFocusable(true);
            mAdImg.setOnKeyListener(createWindowKeyListener());
            if (mMark != 7) {
                //全部收集后，广告图不请求焦点
                mAdImg.requestFocus();
            }
        }
    }

    /*
        提示框背景
     */
    private void setTipViewBackground(boolean hasImg) {
        // The tip box gets a white rounded background, and its text depends on hasImg.
        mTipView.setBackgroundDrawable(createBackColor());
        if (hasImg) {
            mTipLabel.setText("按确认查看,按返回关闭");
        } else {
            mTipLabel.setText("按返回继续收集");
        }
    }

    private GradientDrawable createBackColor() {
        int r = 50;
        // setCornerRadii takes an x,y pair for each of the four corners, so eight values of 50 px
        // give equal rounding on every corner.
        float[] radius = new float[]{r, r, r, r, r, r, r, r};
        GradientDrawable drawable = new GradientDrawable();
        //示例AAARRGGBB注意透明度
        drawable.setColor(Color.parseColor("#ffffff"));
        drawable.setCornerRadii(radius);
        return drawable;
    }


}
