/*
 * Shows a copy confirmation overlay: a dimmed shadow panel and a grey text badge, each sized from
 * an Attribute's real width and height and placed over the screen position of an anchor view.
 * Callers first register anchors and attributes through setCopyView, setShadowView and
 * setShadowAttribute. startCopy then lays out both children, writes the text to the system
 * clipboard and plays a horizontal bounce on the badge. The shadow child is added before the text
 * child, so the badge draws on top of it.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexAPIUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;

public class CopyView
  extends FrameLayout
{
  private View mBaseCopyView;
  private View mBaseShadowView;
  private Context mContext;
  private Attribute mCopyAttribute;
  private TextView mCopyView;
  private ObjectAnimator mObjectAnimator;
  private Attribute mShadowAttribute;
  private FrameLayout mShadowView;
  
  public CopyView(Context context)
  {
    super(context);
    initView(context);
  }
  
  private void initView(Context context)
  {
    this.mContext = context;
    // -1 is MATCH_PARENT, so the overlay spans its parent and each child's margins act as offsets
    // within it.
    setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    this.mCopyView = new TextView(this.mContext);
    this.mShadowView = new FrameLayout(this.mContext);
    addView(this.mShadowView);
    addView(this.mCopyView);
  }
  
  /**
   * Sizes and styles the text badge from the attribute and moves it over the anchor. It overwrites
   * the attribute's background colour before styling, so the caller's Attribute object is changed.
   */
  public void setCopyParams(View view, Attribute attribute)
  {
    // Real width and height arrive as decimal strings: "120.7" becomes 120 by truncation, and a
    // non-numeric string throws NumberFormatException.
    int width = (int)Float.parseFloat(attribute.getRealWidth());
    int height = (int)Float.parseFloat(attribute.getRealHight());
    float[] radii = LocationTypeUtil.setRadiis(attribute, width, height);
    attribute.setBackgroundColor("#ff949596");
    LocationTypeUtil.setBackground(this.mContext, this.mCopyView, radii, attribute, false);
    LocationTypeUtil.setLabel(this.mCopyView, attribute, true);
    this.mCopyView.setTextColor(Color.parseColor("#fff9f2f1"));
    this.mCopyView.setText("复制成功");
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    // Positions are relative to the content area, so exclude the status bar when it is shown
    if (NorvarexUIUtil.isShowStatus(this.mContext)) {
      top = location[1] - NorvarexUIUtil.getStatusBarHeight(this.mContext);
    }
    // The -2 (WRAP_CONTENT) size is replaced at once by the explicit size. For example, an anchor
    // at screen (40, 300) with a 50 px status bar shown ends at leftMargin 40 and topMargin 250.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    params.width = width;
    params.height = height;
    params.leftMargin = left;
    params.topMargin = top;
    this.mCopyView.setLayoutParams(params);
  }
  
  public void setCopyView(View view, Attribute attribute)
  {
    this.mBaseCopyView = view;
    this.mCopyAttribute = attribute;
  }
  
  public void setShadowAttribute(Attribute attribute)
  {
    this.mShadowAttribute = attribute;
  }
  
  /**
   * Same layout steps as setCopyParams, applied to the shadow panel with a half-transparent black
   * fill and no label.
   */
  public void setShadowParams(View view, Attribute attribute)
  {
    int width = (int)Float.parseFloat(attribute.getRealWidth());
    int height = (int)Float.parseFloat(attribute.getRealHight());
    float[] radii = LocationTypeUtil.setRadiis(attribute, width, height);
    attribute.setBackgroundColor("#80000000");
    LocationTypeUtil.setBackground(this.mContext, this.mShadowView, radii, attribute, false);
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    if (NorvarexUIUtil.isShowStatus(this.mContext)) {
      top = location[1] - NorvarexUIUtil.getStatusBarHeight(this.mContext);
    }
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    params.width = width;
    params.height = height;
    params.leftMargin = left;
    params.topMargin = top;
    this.mShadowView.setLayoutParams(params);
  }
  
  public void setShadowView(View view)
  {
    this.mBaseShadowView = view;
  }
  
  /**
   * Layout runs on every call, so positions follow where the anchors are at that moment. Each part
   * is skipped unless both its anchor and its attribute were set. A null or empty text leaves the
   * clipboard untouched and plays no animation.
   */
  @SuppressLint({"NewApi"})
  public void startCopy(String text)
  {
    if ((this.mBaseShadowView != null) && (this.mShadowAttribute != null)) {
      setShadowParams(this.mBaseShadowView, this.mShadowAttribute);
    }
    if ((this.mBaseCopyView != null) && (this.mCopyAttribute != null)) {
      setCopyParams(this.mBaseCopyView, this.mCopyAttribute);
    }
    if (!TextUtils.isEmpty(text))
    {
      // When isSupport(11) is true the ClipData clipboard API is used, otherwise the text-only
      // android.text.ClipboardManager. Both are fetched by the "clipboard" service name.
      if (NorvarexAPIUtil.isSupport(11)) {
        ((ClipboardManager)this.mContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", text));
      } else {
        ((android.text.ClipboardManager)this.mContext.getSystemService("clipboard")).setText(text);
      }
      // Scale runs 0.9 to 1.1 to 1.0 over 500 ms. The animator is kept in a field so
      // onDetachedFromWindow can cancel it.
      this.mObjectAnimator = ObjectAnimator.ofFloat(this.mCopyView, "scaleX", new float[] { 0.9F, 1.1F, 1.0F }).setDuration(500L);
      this.mObjectAnimator.start();
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    super.onWindowFocusChanged(hasWindowFocus);
  }
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    // Stops a running bounce so it does not keep animating a view that has left its window.
    if (this.mObjectAnimator != null) {
      this.mObjectAnimator.cancel();
    }
    super.onDetachedFromWindow();
  }
}
