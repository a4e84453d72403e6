/*
 * Renders one selectable option of an option-type bubble: this view places itself in a horizontal
 * row of options inside the bubble and holds a button whose text comes from the option entry. The
 * constructor reads the option count and the bubble's width and height from the whole message
 * JSON. onJsonBubbleOptionView then walks the template recursively, first placing this view and
 * then adding its button into it. Selection is kept as lgfBubbleBtnClickTag flags written into
 * both the message JSON and the chosen entry; once the message carries the flag, buttons built
 * afterwards show selected or unselected styling and get no click handler. A click on an entry
 * that has messages is tracked and forwarded to the listener set with setOnBubbleOptionClick.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.BubbleUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BubbleOptionView extends FrameLayout {
    private Context mContext;
    private static final String NODE_TYPE_BUBBLE_OPTION_VIEW = "bubbleOptionView";
    private static final String NODE_TYPE_BUTTON = "button";
    private OnBubbleOptionClickListener mBubbleOptionClickListener;
    /**
     * Bubble size read from lgfBubbleWidth and lgfBubbleHight of the message JSON; both stay 0
     * when content is missing or empty. Only the width is used below.
     */
    private  int  mRootWidth,mRootHight;
    /**
     * Number of content entries, which is the number of options in the row; it stays 0 when
     * content is missing or empty.
     */
    private  int length;
    /**
     * Message JSON shared by all options of the same bubble, so a flag written on one click is
     * seen by every option built afterwards.
     */
    private  JSONObject mRootJson;
    public BubbleOptionView(Context context,JSONObject jsonObject) {
        super(context);
        this.mContext=context;
        this.mRootJson=jsonObject;
        JSONArray contentAry = jsonObject.optJSONArray("content");
        if (contentAry != null && contentAry.length() > 0) {
            length = contentAry.length();
            mRootWidth=jsonObject.optInt("lgfBubbleWidth");
            mRootHight=jsonObject.optInt("lgfBubbleHight");

        }

    }
    /**
     * jsonObject is the single option entry, not the message, and i is this option's index in the
     * row. The bubbleOptionView case must run first so this view is placed and becomes the parent
     * its button is added into. Other constructors add nothing, and a null constructor throws.
     */
    public void onJsonBubbleOptionView(FrameLayout frameLayout, final JSONObject jsonObject, final TimeNode node
            , TreeStruct treeStruct, final OnVideoOsTagClickListener onVideoOsTagClickListener,int i) {
        String constructor = treeStruct.getConstructor();
        final Attribute attribute = treeStruct.getAttribute();
        String type=jsonObject.optString("type");
        String __type=jsonObject.optString("__type");
        final List<TreeStruct> childList = treeStruct.getChildren();
        int childListSize = 0;
        if (childList != null) {
            childListSize = childList.size();
        }

        switch (constructor) {
            case NODE_TYPE_BUBBLE_OPTION_VIEW:
                FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The option size comes from the entry and is 0 when the fields are absent.
                int width = jsonObject.optInt("lgfBubbleOptionWidth");
                int hight = jsonObject.optInt("lgfBubbleOptionHight");
                // options are laid out side by side, centred within the root width
                int margin=(mRootWidth-(length*width))/2+(i*width);
                // Integer.valueOf needs the template y to be a whole-number string. It serves as a
                // top or bottom offset depending on the location type.
                int topMargin=Integer.valueOf(attribute.getY());
                float[] radiis = LocationTypeUtil.setRadiis(attribute, width, hight);
                LocationTypeUtil.setBackground(mContext, this, radiis, attribute,false);
                layoutParams.width=width;
                layoutParams.height=hight;
                // The location type picks the anchor. Start-anchored types apply margin from the
                // left and end-anchored types from the right, so with end anchoring the row
                // indices count from the right edge.
                switch (attribute.getLocationType()) {
                    // Unrecognised types fall to default and are laid out like "0".
                    case "0":
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin=margin;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin=margin;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin=margin;
                        layoutParams.bottomMargin=topMargin;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin=margin;
                        layoutParams.bottomMargin=topMargin;
                        break;
                    // With centred gravity the view starts in the middle, so subtracting
                    // (mRootWidth-width)/2 turns the left-edge offset into a shift from centre;
                    // e.g. root 300, width 100, i=1 gives 150-100 = 50.
                    case "4":
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin=margin-(mRootWidth-width)/2;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin=margin;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin=margin;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        layoutParams.leftMargin=margin-(mRootWidth-width)/2;
                        layoutParams.topMargin=topMargin;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.leftMargin=margin-(mRootWidth-width)/2;
                        layoutParams.bottomMargin=topMargin;
                        break;
                }
                // This view is added to the bubble before its children are built into it, so the
                // button is positioned inside the option rather than inside the bubble.
                this.setLayoutParams(layoutParams);
                frameLayout.addView(this);
                for (int j=0;j<childListSize;j++){
                    // Children reuse the same entry and index.
                    onJsonBubbleOptionView(this,jsonObject,node,childList.get(j),onVideoOsTagClickListener,i);
                }

                break;
            case NODE_TYPE_BUTTON:
                TextView textViewbt= LocationTypeUtil.createTextView(mContext,attribute,true);
                // The flag on the message JSON means some option of this bubble was already
                // chosen. In that case every button is drawn inactive, the chosen one (its entry
                // is also flagged) gets a different text color, and no click listener is attached.
                boolean lgfBubbleBtnClickTag = mRootJson.optBoolean("lgfBubbleBtnClickTag");
                if (lgfBubbleBtnClickTag) {
                    if(jsonObject.optBoolean("lgfBubbleBtnClickTag")){
                        textViewbt.setTextColor(Color.parseColor("#89FA9208"));
                    }else{
                        textViewbt.setTextColor(Color.parseColor("#75ffffff"));
                    }
                    GradientDrawable bg = new GradientDrawable();
                    float[] bgRadiis = LocationTypeUtil.setRadiis(attribute, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
                    bg.setCornerRadii(bgRadiis);
                    bg.setColor(Color.parseColor("#42ffffff"));
                    textViewbt.setBackgroundDrawable(bg);
                } else {
                    textViewbt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks both the whole message and this entry as chosen before
                            // forwarding, even when the entry has no messages. Buttons already on
                            // screen keep their styling and listeners; the flags take effect only
                            // when options are built again.
                            BubbleUtil.addFieldWithJson(mRootJson,"lgfBubbleBtnClickTag",true);
                            BubbleUtil.addFieldWithJson(jsonObject,"lgfBubbleBtnClickTag",true);
                            JSONArray messages = jsonObject.optJSONArray("messages");
                            if (messages != null && messages.length() > 0) {
                                if(mRootJson!=null) {
                                    String userId = mRootJson.optString("userId");
                                    // Records a track event with the fixed code 9 and the
                                    // message's userId before the entry's messages are forwarded.
                                    TrackUtil.track(mContext,node, String.valueOf(9), userId);
                                }
                                if (mBubbleOptionClickListener != null) {
                                    mBubbleOptionClickListener.onBubbleOptionClick(messages);
                                }

                            }

                        }
                    });
                }
                String s = jsonObject.optString("content");
                // The text is set only when the entry's content is non-empty; otherwise whatever
                // createTextView produced is left unchanged.
                if(!TextUtils.isEmpty(s)){textViewbt.setText(s);}
                frameLayout.addView(textViewbt);
                break;


        }
    }

    /**
     * BubbleItemView sets this to relay clicks. The field is read when a click happens, so with no
     * listener the messages are dropped after the flags and tracking are applied.
     */
    public void setOnBubbleOptionClick(OnBubbleOptionClickListener bubbleOptionClickListener) {

        this.mBubbleOptionClickListener = bubbleOptionClickListener;
    }
}
