/*
 * Builds a percentage bar with labels from a tree of nodes and the JSON object that holds the
 * counts. onJsonPercentView is called first with the percentview root, which stores its attribute
 * as rootAttribute and recurses into its children. A progressview node adds a rounded bar layout,
 * while label and percentlabel nodes add text views. A percentlabel starts its count-up text and,
 * when a progress layout exists, sizes that layout in proportion to the number and slides it in
 * from the left. Order matters: rootAttribute must be set before a progressview node is read, and
 * a progressview must come before a percentlabel for the bar to be sized.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.SwitchNumberUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONObject;

public class PercentView extends FrameLayout {
	protected Context viewContext;
	protected Attribute rootAttribute;
	protected FrameLayout progressLayout;
    private  FrameLayout.LayoutParams mProgressParams;
    private Attribute mAttributeProgress;

	public PercentView(Context context) {
		super(context);
        this.viewContext = context;

	}
    public void onJsonPercentView(TimeNode timeNode, TreeStruct treeStruct,
								  JSONObject jsonObject, FrameLayout fatherLayout,
								  OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String constructor = treeStruct.getConstructor();
        Attribute percentAttribute = treeStruct.getAttribute();
        List<TreeStruct> constructorNode = treeStruct.getChildren();
        int count = 0;
        if (constructorNode != null) {
            count = constructorNode.size();
        }
        switch (constructor) {
            case "percentview":
                // Kept for the progressview and percentlabel branches, which read its width and
                // height.
                rootAttribute =percentAttribute;
                LocationTypeUtil.createParams(viewContext, this, percentAttribute);
                LocationTypeUtil.setClick(viewContext,this, timeNode, treeStruct, onVideoOsTagClickListener);
                for (int i = 0; i < count; i++) {
                    TreeStruct nodeChild = constructorNode.get(i);
                    // Children of the root are added to this view itself.
                    onJsonPercentView(timeNode, nodeChild, jsonObject, this, onVideoOsTagClickListener);
                }
                break;
            case "progressview":
                mAttributeProgress = percentAttribute;
                //Set the progress bar corner radius
                int height = Integer.valueOf(rootAttribute.getRealHight())/2;
                //Set the progress bar set width
                mAttributeProgress.setRealWidth(String.valueOf(height));
                // Half the root height (40 gives 20) serves both as the corner radius and as the
                // progress attribute's width, which later enters the bar width; the radius array
                // leaves its first and last pairs at 0.
                float[] radius = new float[]{0, 0, height, height, height, height, 0, 0};
                progressLayout = new FrameLayout(viewContext);
                mProgressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                progressLayout.setLayoutParams(mProgressParams);
                 LocationTypeUtil.setBackground(viewContext,progressLayout,radius,percentAttribute,false);
                // The bar is added to the parent, and its children go into that same parent rather
                // than inside the bar.
                fatherLayout.addView(progressLayout);
                for (int i = 0; i < count; i++) {
                    TreeStruct progressNode = constructorNode.get(i);
                    onJsonPercentView(timeNode, progressNode, jsonObject, fatherLayout, onVideoOsTagClickListener);
                }
                break;
            case "label":
                TextView mTextLabel = LocationTypeUtil.createTextView(viewContext, percentAttribute, false);
                // The view is tagged with its id string when the id matches.
                if(TextUtils.equals("voteTitle",percentAttribute.get_id())){
                    mTextLabel.setTag("voteTitle");//Label Title marked
                }
                LocationTypeUtil.setTextWithJson(viewContext, mTextLabel, treeStruct,jsonObject);
                LocationTypeUtil.setClick(viewContext,mTextLabel, timeNode, treeStruct, onVideoOsTagClickListener);
                fatherLayout.addView(mTextLabel);
                break;
            case "percentlabel":
                PercentTextView mPercentTextLabel = LocationTypeUtil.createPercentTextView(viewContext, percentAttribute,jsonObject,false);
                if(TextUtils.equals("percentLabel",percentAttribute.get_id())){
                    mPercentTextLabel.setTag("percentLabel");//PercentLabel Mark with a percentage
                }
                LocationTypeUtil.setClick(viewContext,mPercentTextLabel, timeNode, treeStruct, onVideoOsTagClickListener);
                fatherLayout.addView(mPercentTextLabel);
                // The count-up runs for 1000 ms, starting right after the view is added.
                mPercentTextLabel.setDuration(1000L);
                mPercentTextLabel.start();
                //Get the number of digits
                String decimalDigits = percentAttribute.getDecimalDigits();
                // Recomputes the same target the text view shows, with decimalDigits parsed as an
                // integer.
                float number = Float.valueOf(SwitchNumberUtil.accuracy(jsonObject.optDouble("count"), jsonObject.optDouble("lgfCount"), Integer.valueOf(decimalDigits)));
                if( progressLayout!=null){
                    TextView mChildLabel = new TextView(viewContext);
                    // A detached TextView holding the number and suffix, such as "45.6%", is
                    // measured without constraints to get the label's natural width.
                    mChildLabel.setText(number+percentAttribute.getAdditionalBackward());
                    //Width measurement
                    mChildLabel.measure(View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth = mChildLabel.getMeasuredWidth();
                    if(progressLayout!=null) {
                        // Width available to the bar per percent, by integer division: a root
                        // width of 300, label 60 and progress width 20 give (300 - 60 - 20) / 100
                        // = 2.
                        updateProgressParams(number,(Integer.valueOf(rootAttribute.getRealWidth()) - measuredWidth - Integer.valueOf(mAttributeProgress.getRealWidth())) / 100, measuredWidth);

                        //Set the progress bar in percentage
                        Animation animation = new TranslateAnimation(-mProgressParams.width, 0, 0, 0);
                        animation.setDuration(1000);//setting time
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(animation);
                        //Do not revert to previous status
                        animationSet.setFillEnabled(true);
                        progressLayout.setAnimation(animationSet);
                        animationSet.startNow();
                    }

                }
                break;
        }
    }



    /**
     * Rebuilds the bar's params: the width adds the truncated number times per to the label and
     * progress widths, so 45.6 with per 2, label 60 and width 20 gives 45 * 2 + 60 + 20 = 170; the
     * height is the root height, and the margins come from the progress node's x and y.
     */
    protected void updateProgressParams( float number,int per,int measuredWidth) {
        mProgressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mProgressParams.width = (int) number * (per) + measuredWidth + Integer.valueOf(mAttributeProgress.getRealWidth());//progress bar and label occupy the whole width
        mProgressParams.height =Integer.valueOf(rootAttribute.getRealHight());
        mProgressParams.leftMargin =  Integer.valueOf(mAttributeProgress.getX());
        mProgressParams.topMargin =  Integer.valueOf(mAttributeProgress.getY());
        progressLayout.setLayoutParams(mProgressParams);
    }

}
