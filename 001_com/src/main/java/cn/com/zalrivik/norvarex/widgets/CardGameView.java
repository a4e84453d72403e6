/*
 * Builds a card-collection view from a TreeStruct template. The root cardgameview case loads an
 * array of cards from the node data, a card list repeats its child template once per card slot and
 * shifts each copy horizontally, and a button shows either the node's normal text and click action
 * or how many cards are still missing. The card array is shared through the mCardJsonAry field
 * during recursion, so the cardgameview case must run before the list and button cases for them to
 * see it. Collection state is read from preference flags keyed by order id plus card index; this
 * class only reads those flags.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardGameView extends FrameLayout {
    private Context mContext;
    /**
     * Set only in the cardgameview case. Until then it is null, so children get null card data and
     * the button gets no text or click from this class.
     */
    private JSONArray mCardJsonAry;

    public CardGameView(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * jsonObject is the card entry for the current branch and listPosition is its index. Plain
     * view nodes pass both through unchanged, so nested images get the card of their enclosing
     * list copy.
     */
    public void onJsonTreeCardListView(TimeNode node, TreeStruct treeStruct, FrameLayout frameLayout,
                                       final OnVideoOsTagClickListener attributeOnTagClickListener, JSONObject jsonObject, int listPosition) {
        String constructor = treeStruct.getConstructor();
        final Attribute attribute = treeStruct.getAttribute();
        final List<TreeStruct> childList = treeStruct.getChildren();

        int count;
        int childListSize = 0;
        if (childList != null) {
            childListSize = childList.size();
        }
        switch (constructor) {
            case "cardgameview":
                // Sizes this view and makes it clickable. This case does not add this view to
                // frameLayout.
                LocationTypeUtil.createParams(mContext,this,attribute);
                LocationTypeUtil.setClick(mContext,this,node,treeStruct,attributeOnTagClickListener);
                // The card array is read from node data under the attribute's key and kept for the
                // list and button cases; a missing array leaves it null and children get no card.
                mCardJsonAry = node.getNode().getFlowNode().getNodeData().optJSONArray(attribute.getCardGameKey());
                for (int i = 0; i < childListSize; i++) {
                    // Each direct child gets the card at its own child index, or null past the end
                    // of the array.
                    onJsonTreeCardListView(node, childList.get(i), this, attributeOnTagClickListener, mCardJsonAry != null ? mCardJsonAry.optJSONObject(i) : null, i);
                }
                break;
            case "cardlistview":
                RadiisFrameLayout listRadiisFrameLayout = LocationTypeUtil.createView(mContext,attribute );
                LocationTypeUtil.setClick(mContext,this,node,treeStruct,attributeOnTagClickListener);
                frameLayout.addView(listRadiisFrameLayout);
                // Integer.valueOf needs a whole-number count string. count sets how many copies of
                // the child template are built.
                count =Integer.valueOf(attribute.getCount());

                // each card is shifted right by its own width times its index
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < childListSize; j++) {
                        TreeStruct struct = childList.get(j);
                        Attribute itemattribute = struct.getAttribute();
                        // E.g. realWidth "80" gives x values 0, 80 and 160 for copies 0 to 2. The
                        // attribute object is changed in place and shared by all copies, so setX
                        // must come right before each recursive call that reads it.
                        int itemX = Integer.valueOf(itemattribute.getRealWidth())*i;
                        String setViewX= String.valueOf(itemX);
                        itemattribute.setX(setViewX);
                        struct.setAttribute(itemattribute);
                        // Every child of copy i gets card i, or null when the array is missing or
                        // too short.
                        onJsonTreeCardListView(node, childList.get(j), listRadiisFrameLayout, attributeOnTagClickListener, mCardJsonAry != null ? mCardJsonAry.optJSONObject(i) : null, i);
                    }
                }
                break;
            case "view":
                RadiisFrameLayout radiisFrameLayout = LocationTypeUtil.createView(mContext,attribute );
                // When createView returns null, this node and all its children are skipped.
                if(radiisFrameLayout!=null) {
                    frameLayout.addView(radiisFrameLayout);
                    LocationTypeUtil.setClick(mContext,radiisFrameLayout,node,treeStruct,attributeOnTagClickListener);
                    for (int i = 0; i < childListSize; i++) {
                        onJsonTreeCardListView(node, childList.get(i), radiisFrameLayout, attributeOnTagClickListener, jsonObject, listPosition);
                    }
                }
                break;
            case "imageview":
                RadiisCardImageView imageView = LocationTypeUtil.createCardImageView(mContext, attribute);
                // The image takes its content from the card entry and list position; the entry may
                // be null.
                LocationTypeUtil.setImageCardWithJson(mContext,imageView,node,treeStruct,jsonObject,listPosition);
                LocationTypeUtil.setClick(mContext,imageView,node,treeStruct,attributeOnTagClickListener);
                frameLayout.addView(imageView);
                break;
            case "cardbutton":
                final TextView textViewbt= LocationTypeUtil.createTextView(mContext,attribute,true);
                if(mCardJsonAry!=null){
                    int length=mCardJsonAry.length();
                    String cardId=node.getOrderFlowData().getId();
                    int positionCount=0;
                    // count the cards already marked in preferences
                    for(int i=0;i<length;i++){
                        // Keys join the order flow id and the index, e.g. id "a" with 3 cards
                        // checks "a0", "a1" and "a2".
                        boolean isScoll= NorvarexPreferenceHelper.getBoolean(mContext, "video++_os",cardId+i);
                        if(isScoll){
                            positionCount++;
                        }
                    }
                    // Only when every card is marked does the button get the node's text and click
                    // action; otherwise it gets no click, and its text is built from the remaining
                    // count, e.g. 3 cards with 1 marked gives 2.
                    if(positionCount==length){
                        LocationTypeUtil.setText(mContext,textViewbt,node,attribute);
                        LocationTypeUtil.setClick(mContext,textViewbt,node,treeStruct,attributeOnTagClickListener);
                    }else{
                         int lastCount=length - positionCount;
                        textViewbt.setText("还差" + lastCount + "张哦");
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.TRANSPARENT);
                        int px = NorvarexUIUtil.dip2px(mContext, 1);
                        // Transparent fill with a white outline 1dp wide, converted to pixels by
                        // dip2px.
                        gradientDrawable.setStroke(px, Color.WHITE);
                        float[] radiis = LocationTypeUtil.setRadiis(attribute, Integer.valueOf(attribute.getRealWidth()), Integer.valueOf(attribute.getRealHight()));
                        gradientDrawable.setCornerRadius(5);
                        textViewbt.setBackgroundDrawable(gradientDrawable);

                    }

                }
                // The button is added even when the card array is missing, in which case this
                // class sets no text or click on it.
                frameLayout.addView(textViewbt);
                break;
        }
    }


}
