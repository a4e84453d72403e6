/*
 * Turns layout attributes (Attribute objects taken from a tree of TreeStruct nodes) and per-node
 * or per-push JSON into configured Android views: containers, images, text, percentage labels and
 * vote buttons, each with its size, margins, gravity, corner radii, border and background. Content
 * setters read text and image URLs out of the JSON by '|'-separated key paths, load images through
 * NorvarexImageView and fire show monitors. Several image setters also write click, clickKey,
 * clickType and click monitors back into the Attribute. The setClick methods read those values
 * once, when they attach their listener, so the image setter has to run first. Preference helpers
 * hold the shared state between calls: vote flags and counts, once-only show counters, and the
 * flag that SLOT_PRIMARY clicks write and setImageCardWithJson reads.
 */
package cn.com.zalrivik.norvarex.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.image.IImageLoaderResult;
import cn.com.norvarex.common.image.NorvarexBitmapInfo;
import cn.com.norvarex.common.image.NorvarexImageInfo;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexAPIUtil;
import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexPreferenceHelper;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.base.TagView;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.Gradient;
import cn.com.zalrivik.norvarex.constuct.Pushe;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;
import cn.com.zalrivik.norvarex.presenter.ThumbUpPresenter;
import cn.com.zalrivik.norvarex.presenter.ThumbUpServePresenter;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.PercentTextView;
import cn.com.zalrivik.norvarex.widgets.RadiisCardImageView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 控件布局
 */
public class LocationTypeUtil {

    /**
     * Group name under which loadImageWithLoop keeps its once-only tracking counters. It holds one
     * counter per flow map id for the main image and one per show id for show areas.
     */
    private static final String TAG_TRUCK_LOOP = "videoosloopstat";
    /**
     * Element id that marks a view to be moved by the offsets that a fitSizeView text element
     * stored on the same TimeNode. createTextView shifts only X; the TimeNode overload of
     * createView shifts X and Y.
     */
    private static final String TAG_CHANGE_VIEW = "changeView";
    /**
     * Used in two ways: as the JSON key of the option object whose _id identifies a vote option,
     * and as a "type" value that makes both bubble setters return without doing anything.
     */
    private static final String JSON_OPTION_KEY = "option";
    /**
     * Element id whose text view createTextView measures at its natural size. The difference from
     * the declared size is stored on the TimeNode as x and y offsets.
     */
    private static final String TAG_FIT_SIZE_VIEW = "fitSizeView";

    /**
     * 根据位置与大小转换成gravity
     *
     * @param locationAlignType 相对位置
     */
    public static void locationType(String locationAlignType, Attribute attribute) {
        // Turns an alignment code into "gravity,gravity" text, which setGravity later splits and
        // ORs together. Codes 0 to 3 are the corners, clockwise from top-left; 4 is the centre; 5
        // to 8 are the midpoints of the left, right, top and bottom edges. Any other code,
        // including an empty string, falls back to top-left. A null code throws
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (locationAlignType) {
            case "0":
                attribute.setGravity(Gravity.START + "," + Gravity.TOP);
                break;
            case "1":
                attribute.setGravity(Gravity.END + "," + Gravity.TOP);
                break;
            case "2":
                attribute.setGravity(Gravity.END + "," + Gravity.BOTTOM);
                break;
            case "3":
                attribute.setGravity(Gravity.START + "," + Gravity.BOTTOM);
                break;
            case "4":
                // The trailing comma leaves an empty second field. Code "4" becomes "17,"
                // (Gravity.CENTER is 17), and String.split drops trailing empty strings, so
                // setGravity gets a one-element array holding "17".
                attribute.setGravity(Gravity.CENTER + ",");
                break;
            case "5":
                attribute.setGravity(Gravity.CENTER_VERTICAL + "," + Gravity.START);
                break;
            case "6":
                attribute.setGravity(Gravity.CENTER_VERTICAL + "," + Gravity.END);
                break;
            case "7":
                attribute.setGravity(Gravity.CENTER_HORIZONTAL + "," + Gravity.TOP);
                break;
            case "8":
                attribute.setGravity(Gravity.CENTER_HORIZONTAL + "," + Gravity.BOTTOM);
                break;
            default:
                attribute.setGravity(Gravity.START + "," + Gravity.TOP);
                break;
        }
    }

    /**
     * 设置阴影
     *
     * @param context    Context，方便转换使用
     * @param view       需要设置阴影的View
     * @param attributes View的属性值
     */
    public static void setShadow(Context context, View view, Attribute attributes) {
        if (view == null || attributes == null) {
            return;
        }
        // shadowRadius must be a whole-number string: Integer.valueOf throws NumberFormatException
        // for a value such as "2.5", and nothing in this method catches it.
        String shadowRadius = attributes.getShadowRadius();
        if (!TextUtils.isEmpty(shadowRadius)) {
            int shadowRadiusDi = NorvarexUIUtil.dip2px(context, Integer.valueOf(shadowRadius));
        }
        // A non-null offset array is read at index 0 without a length check, so it must hold at
        // least one element. The Y offset is read only when a second element exists.
        float[] shadowOffset = attributes.getShadowOffset();
        if (shadowOffset != null) {
            int shadowOffsetX = (int) shadowOffset[0];
            if (shadowOffset.length >= 2) {
                int shadowOffsetY = (int) shadowOffset[1];
            }
        }
        if ((shadowOffset == null && TextUtils.isEmpty(shadowRadius)) || !(view instanceof RadiisFrameLayout)) {
            return;
        }
    }

    /**
     * 设置渐变背景
     *
     * @param view       需要渐变色
     * @param attributes 需要设置的属性值
     */
    public static void setLinearGradient(View view, Attribute attributes) {
        if (view == null || attributes == null) {
            return;
        }
        // With no gradient the view keeps the background it already has, for example the drawable
        // that setBackground installed just before this call in createTextView.
        Gradient gradient = attributes.getGradient();
        if (gradient == null) {
            return;
        }
        gradient.getStartPoint();
        gradient.getEndPoint();
        String[] colorStr = gradient.getBackgroundColors();
        // A null colour array gives size 0, so the loop is skipped, colors stays empty, and the
        // drawable below is never built.
        int size = colorStr != null ? colorStr.length : 0;
        int[] colors = new int[size];
        // Every colour string goes through NorvarexColorUtil.parseColor before Color.parseColor, so
        // each entry must end up in a form Color.parseColor accepts or parsing throws.
        for (int i = 0; i < size; i++) {
            colors[i] = Color.parseColor(NorvarexColorUtil.parseColor(colorStr[i]));
        }
        if (colors.length > 0) {
            // Colours are spread left to right in array order. With two colours the first sits at
            // the left edge and the second at the right; with three, the middle one falls at half
            // the width.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            String borderColor = attributes.getBorderColor();//边界颜色
            String borderWidth = attributes.getBorderWidth();//边界宽度
            if (!TextUtils.isEmpty(borderColor) && !TextUtils.isEmpty(borderWidth)) {
                // The border width is used as raw pixels through Integer.valueOf, with no dip
                // conversion, unlike setBackground. It must be a whole-number string, and the
                // border colour must still parse after NorvarexColorUtil.parseColor.
                gradientDrawable.setStroke(Integer.valueOf(borderWidth), Color.parseColor(NorvarexColorUtil.parseColor(borderColor)));
            }
            // Radii are scaled by the element's real size. Both sizes are float strings cut to
            // int, so "120.7" becomes 120; an empty or null size makes Float.parseFloat throw.
            float[] radii = setRadiis(attributes, (int) Float.parseFloat(attributes.getRealWidth()), (int) Float.parseFloat(attributes.getRealHight()));
            gradientDrawable.setCornerRadii(radii);
            // The gradient drawable replaces whatever background the view had, including one built
            // by setBackground a moment earlier.
            view.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * 设置透明度
     *
     * @param view  View类型
     * @param alpha 透明度
     */
    @SuppressLint("NewApi")
    public static void setAlpha(View view, String alpha) {
        // Every failure is swallowed by the empty catch below, whether a non-numeric alpha such as
        // "abc" or a null view. A bad value therefore leaves the view unchanged and is not
        // reported.
        try {
            if (!TextUtils.isEmpty(alpha)) {
                // From Honeycomb on, View.setAlpha takes the 0 to 1 fraction directly and fades
                // the whole view, children and text included.
                if (NorvarexAPIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
                    view.setAlpha(Float.valueOf(alpha));
                } else {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        // Before Honeycomb only the background drawable fades. The fraction is
                        // scaled to 0 to 255 and truncated, so "0.5" gives (int)127.5 = 127. A
                        // view without a background is left unchanged.
                        background.setAlpha((int) (0xff * Float.valueOf(alpha)));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置上下滚轮带透明度动画
     *
     * @param view View
     * @param alpha 属性动画
     */
    public static void setAlphaAnim(View view, String alpha) {
        if (view != null && !TextUtils.isEmpty(alpha)) {
            // Uses the nineoldandroids ObjectAnimator, so the alpha property can be set on older
            // platform versions too. A zero duration makes the value jump to the target at once.
            // Float.valueOf throws for a non-numeric string, and unlike setAlpha nothing here
            // catches it.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", Float.valueOf(alpha));
            objectAnimator.setDuration(0);
            objectAnimator.start();
        }
    }

    /**
     * 设置是否是圆角
     *
     * @param attributes 属性
     * @param width      View宽
     * @param hight      View高
     */
    public static float[] setRadiis(Attribute attributes, int width, int hight) {
        // Returns a new array of eight values in GradientDrawable order: top-left, top-right,
        // bottom-right and bottom-left, each as an x radius then a y radius. When the attribute
        // has no ratios, or fewer than eight, the array stays all zeros, and setBackground treats
        // that as square corners.
        float[] newRadii = new float[8];
        float[] radii = attributes.getRadii();
        if (radii != null && radii.length >= 8) {
            //是否是圆形按钮
            if ("1".equals(attributes.getIsRoundRadii())) {
                // In round mode every ratio is multiplied by one side chosen by whichRadii: "0"
                // the width, "1" the height, "2" the shorter side, "3" the width. For a 200×80
                // view with all ratios 0.5, "2" picks 80 and every radius becomes 40, giving a
                // pill shape. Any other whichRadii leaves the array at zeros.
                if ("0".equals(attributes.getWhichRadii())) {
                    newRadii[0] = radii[0] * width;
                    newRadii[1] = radii[1] * width;
                    newRadii[2] = radii[2] * width;
                    newRadii[3] = radii[3] * width;
                    newRadii[4] = radii[4] * width;
                    newRadii[5] = radii[5] * width;
                    newRadii[6] = radii[6] * width;
                    newRadii[7] = radii[7] * width;
                } else if ("1".equals(attributes.getWhichRadii())) {
                    newRadii[0] = radii[0] * hight;
                    newRadii[1] = radii[1] * hight;
                    newRadii[2] = radii[2] * hight;
                    newRadii[3] = radii[3] * hight;
                    newRadii[4] = radii[4] * hight;
                    newRadii[5] = radii[5] * hight;
                    newRadii[6] = radii[6] * hight;
                    newRadii[7] = radii[7] * hight;
                } else if ("2".equals(attributes.getWhichRadii())) {
                    if (width > hight) {
                        newRadii[0] = radii[0] * hight;
                        newRadii[1] = radii[1] * hight;
                        newRadii[2] = radii[2] * hight;
                        newRadii[3] = radii[3] * hight;
                        newRadii[4] = radii[4] * hight;
                        newRadii[5] = radii[5] * hight;
                        newRadii[6] = radii[6] * hight;
                        newRadii[7] = radii[7] * hight;
                    } else {
                        newRadii[0] = radii[0] * width;
                        newRadii[1] = radii[1] * width;
                        newRadii[2] = radii[2] * width;
                        newRadii[3] = radii[3] * width;
                        newRadii[4] = radii[4] * width;
                        newRadii[5] = radii[5] * width;
                        newRadii[6] = radii[6] * width;
                        newRadii[7] = radii[7] * width;
                    }
                } else if ("3".equals(attributes.getWhichRadii())) {
                    if (width > hight) {
                        newRadii[0] = radii[0] * width;
                        newRadii[1] = radii[1] * width;
                        newRadii[2] = radii[2] * width;
                        newRadii[3] = radii[3] * width;
                        newRadii[4] = radii[4] * width;
                        newRadii[5] = radii[5] * width;
                        newRadii[6] = radii[6] * width;
                        newRadii[7] = radii[7] * width;
                    } else {
                        newRadii[0] = radii[0] * width;
                        newRadii[1] = radii[1] * width;
                        newRadii[2] = radii[2] * width;
                        newRadii[3] = radii[3] * width;
                        newRadii[4] = radii[4] * width;
                        newRadii[5] = radii[5] * width;
                        newRadii[6] = radii[6] * width;
                        newRadii[7] = radii[7] * width;
                    }
                }
            } else {
                // Outside round mode each corner gets its own x and y radius: even indexes are
                // scaled by width and odd ones by height. Ratios of 0.1 on a 200×80 view give x
                // radii of 20 and y radii of 8, which makes elliptical corners.
                newRadii[0] = radii[0] * width;
                newRadii[1] = radii[1] * hight;
                newRadii[2] = radii[2] * width;
                newRadii[3] = radii[3] * hight;
                newRadii[4] = radii[4] * width;
                newRadii[5] = radii[5] * hight;
                newRadii[6] = radii[6] * width;
                newRadii[7] = radii[7] * hight;
            }
        }
        return newRadii;
    }

    /**
     * gravity转换
     *
     * @param gravity 相对位置
     * @param params  LayoutParams
     */
    public static void setGravity(String gravity, FrameLayout.LayoutParams params) {
        // Expects the "a,b" text that locationType writes, where both parts are integer strings.
        // "8388611,48" (START, TOP) becomes 8388611 | 48 = 8388659. A single part is used as it
        // is. Text with three or more parts matches neither branch, so params.gravity keeps its
        // old value.
        if (!TextUtils.isEmpty(gravity)) {
            // The comma is escaped for the regex. Because split drops trailing empty fields, "17,"
            // yields ["17"] and the one-element branch runs.
            String[] split = gravity.split("\\,");
            if (split != null) {
                if (split.length == 1) {
                    if (!TextUtils.isEmpty(split[0])) {
                        params.gravity = Integer.valueOf(split[0]);
                    }
                } else if (split.length == 2) {
                    // A leading empty part, as in ",48", reaches Integer.valueOf("") and throws
                    // NumberFormatException.
                    int gravityStart = Integer.valueOf(split[0]);
                    params.gravity = gravityStart | Integer.valueOf(split[1]);
                }
            }
        }
    }

    /**
     * 设置背景
     *
     * @param context    Context，方便转换
     * @param view       需要设置背景的View
     * @param newRadii   圆角半径
     * @param attributes 属性值
     */
    public static void setBackground(Context context, View view, float[] newRadii, Attribute attributes, boolean isCenter) {
        // Builds a GradientDrawable from the fill colour, the corner radii and the border.
        // isCenter chooses clickStatus as the source of border overrides; otherwise normalStatus
        // is used, and the two branches are otherwise the same. If colour, border colour and
        // border width are all empty after the overrides, the view falls back to an image
        // StateListDrawable.
        if (context == null || view == null || attributes == null) {
            return;
        }
        String backgroundColor = attributes.getBackgroundColor();
        // backgroundWidth holds the border width, not a background size. It may be replaced below
        // by the borderWidth in the status object.
        String backgroundWidth = attributes.getBorderWidth();
        String borderColor = attributes.getBorderColor();
        if (isCenter) {//点击时颜色会发生变化
            GradientDrawable gradientDrawable = new GradientDrawable();
            JSONObject clickStatus = attributes.getClickStatus();
            if (!TextUtils.isEmpty(backgroundColor)) {
                // The fill colour goes straight to Color.parseColor, without NorvarexColorUtil, so
                // it must already be a form that method accepts, such as "#RRGGBB" or "#AARRGGBB".
                // Anything else throws IllegalArgumentException.
                gradientDrawable.setColor(Color.parseColor(backgroundColor));//背景色
            }
            // Radii are applied only when at least one of the eight values is non-zero. An
            // all-zero array from setRadiis leaves the drawable's default square corners.
            if (newRadii != null && newRadii.length >= 8) {
                if (!((newRadii[0] == 0.0 && newRadii[1] == 0.0 && newRadii[2] == 0.0 && newRadii[3] == 0.0) &&
                        (newRadii[4] == 0.0 && newRadii[5] == 0.0 && newRadii[6] == 0.0 && newRadii[7] == 0.0))) {
                    gradientDrawable.setCornerRadii(newRadii);//圆角半径
                }
            }
            // A non-empty borderColor or borderWidth in the status object takes precedence over
            // the attribute's own. optString returns "" for a missing key, so a missing key keeps
            // the attribute value.
            if (clickStatus != null) {
                String strokeColor = clickStatus.optString("borderColor");//边界颜色
                borderColor = TextUtils.isEmpty(strokeColor) ? borderColor : strokeColor;

                String strokeWidth = clickStatus.optString("borderWidth");//边界宽度
                backgroundWidth = TextUtils.isEmpty(strokeWidth) ? backgroundWidth : strokeWidth;
            }
            if (!TextUtils.isEmpty(backgroundWidth) && !TextUtils.isEmpty(borderColor)) {
                // The border width is in dip and is converted by dip2px; at density 3.0, 2 dip is
                // about 6 px. The same pixel value is set as padding on all four sides so the
                // content sits inside the stroke. Float.valueOf accepts values such as "1.5".
                gradientDrawable.setStroke(NorvarexUIUtil.dip2px(context, Float.valueOf(backgroundWidth)), Color.parseColor(NorvarexColorUtil.parseColor(borderColor)));
                int i = NorvarexUIUtil.dip2px(context, Float.valueOf(backgroundWidth));
                view.setPadding(i, i, i, i);
            }
            // With no colour and no border at all, the view gets the normal and highlighted image
            // URLs instead. If those are also empty, setStateDrawable leaves the current
            // background in place.
            if (TextUtils.isEmpty(backgroundColor) && TextUtils.isEmpty(borderColor) && TextUtils.isEmpty(backgroundWidth)) {
                setStateDrawable(context, view, attributes);
            } else {
                view.setBackgroundDrawable(gradientDrawable);
            }
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Same steps as the branch above, with normalStatus as the override source. This
            // branch serves every caller that passes false, which is all the create methods except
            // createTextView with isCenter set.
            JSONObject normalStatus = attributes.getNormalStatus();
            if (!TextUtils.isEmpty(backgroundColor)) {
                gradientDrawable.setColor(Color.parseColor(backgroundColor));
            }
            if (newRadii != null && newRadii.length >= 8) {
                if (!((newRadii[0] == 0.0 && newRadii[1] == 0.0 && newRadii[2] == 0.0 && newRadii[3] == 0.0) &&
                        (newRadii[4] == 0.0 && newRadii[5] == 0.0 && newRadii[6] == 0.0 && newRadii[7] == 0.0))) {
                    gradientDrawable.setCornerRadii(newRadii);
                }
            }
            if (normalStatus != null) {
                String strokeColor = normalStatus.optString("borderColor");
                borderColor = TextUtils.isEmpty(strokeColor) ? borderColor : strokeColor;

                String strokeWidth = normalStatus.optString("borderWidth");
                backgroundWidth = TextUtils.isEmpty(strokeWidth) ? backgroundWidth : strokeWidth;
            }
            if (!TextUtils.isEmpty(backgroundWidth) && !TextUtils.isEmpty(borderColor)) {
                gradientDrawable.setStroke(NorvarexUIUtil.dip2px(context, Float.valueOf(backgroundWidth)), Color.parseColor(NorvarexColorUtil.parseColor(borderColor)));
                int i = NorvarexUIUtil.dip2px(context, Float.valueOf(backgroundWidth));
                view.setPadding(i, i, i, i);
            }

            if (TextUtils.isEmpty(backgroundColor) && TextUtils.isEmpty(borderColor) && TextUtils.isEmpty(backgroundWidth)) {
                setStateDrawable(context, view, attributes);
            } else {
                view.setBackgroundDrawable(gradientDrawable);
            }
        }

    }

    /**
     * 设置背景,带选择状态
     *
     * @param context    Context，方便转换
     * @param view       需要设置背景的View
     * @param attributes 属性值
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setStateDrawable(Context context, View view, Attribute attributes) {
        // Loads the normal and highlighted images asynchronously and adds them to a
        // StateListDrawable once both have arrived. The drawable is set as the background at the
        // end of this method while it is still empty, so the view draws nothing until both
        // callbacks have run.
        StateListDrawable drawable = new StateListDrawable();
        JSONObject normalStatus = attributes.getNormalStatus();
        JSONObject highlightedStatus = attributes.getHighlightedStatus();
        String url = null;
        if (normalStatus != null) {
            // optString gives "" for a missing key, and the isEmpty checks below treat that the
            // same as a missing status object.
            url = normalStatus.optString("url");
        }
        String highlightedUrl = null;
        if (highlightedStatus != null) {
            highlightedUrl = highlightedStatus.optString("url");
        }
        // Real width and height must be float strings that Float.parseFloat accepts; null or empty
        // values throw before any image starts loading. Both values only size the loader views
        // created below.
        int width = (int) Float.parseFloat(attributes.getRealWidth());
        int hight = (int) Float.parseFloat(attributes.getRealHight());
        // Shared by the two load callbacks. Each callback locks on the map, so its check-then-put
        // and the follow-up addStateDrawable call do not interleave with the other callback.
        final HashMap<String, Drawable> stateListDrawables = new HashMap<>();
        if (!TextUtils.isEmpty(highlightedUrl)) {
            // The loader view is created only to run this download and is not attached to any
            // parent in this method. Its layout params carry the element's real size.
            NorvarexImageView ivHighlighted = new NorvarexImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, hight);
            ivHighlighted.setLayoutParams(params);
            // LocationPresenter.mPlatFrom has to be set before this runs, because getReport() is
            // called on it without a null check.
            ivHighlighted.setReport(LocationPresenter.mPlatFrom.getReport());
            ivHighlighted.loadImage(new NorvarexImageInfo.Builder().setUrl(highlightedUrl).build(), new IImageLoaderResult() {
                @Override
                public void loadSuccess(NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo norvarexBitmapInfo) {
                    if (norvarexBitmapInfo != null && norvarexBitmapInfo.getBitmap() != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(norvarexBitmapInfo.getBitmap());
                        synchronized (stateListDrawables) {
                            // containsKey keeps the first highlighted drawable if a success is
                            // reported more than once. Only successes with a non-null bitmap reach
                            // this point.
                            if (!stateListDrawables.containsKey("highlight")) {
                                stateListDrawables.put("highlight", bitmapDrawable);
                            }
                            // Called after every successful load; it adds states only once both
                            // keys are in the map.
                            addStateDrawable(drawable, stateListDrawables);
                        }
                    }
                }

                @Override
                public void loadFailure(NorvarexImageView imageView, String url, @Nullable Exception e) {
                }
            });
        }
        if (!TextUtils.isEmpty(url)) {
            NorvarexImageView ivNormal = new NorvarexImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, hight);
            ivNormal.setLayoutParams(params);
            ivNormal.setReport(LocationPresenter.mPlatFrom.getReport());
            ivNormal.loadImage(new NorvarexImageInfo.Builder().setUrl(url).build(), new IImageLoaderResult() {
                @Override
                public void loadSuccess(NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo norvarexBitmapInfo) {
                    if (norvarexBitmapInfo != null && norvarexBitmapInfo.getBitmap() != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(norvarexBitmapInfo.getBitmap());
                        synchronized (stateListDrawables) {
                            if (!stateListDrawables.containsKey("normal")) {
                                stateListDrawables.put("normal", bitmapDrawable);
                            }
                            addStateDrawable(drawable, stateListDrawables);
                        }
                    }
                }

                @Override
                public void loadFailure(NorvarexImageView imageView, String url, @Nullable Exception e) {
                }
            });
        }
        // The background is assigned when at least one URL exists. States are added only once both
        // drawables are in the map, so until then this StateListDrawable has no states and draws
        // nothing.
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(highlightedUrl)) {
            // View.setBackground exists from Jelly Bean on; older versions use
            // setBackgroundDrawable, which installs the same drawable.
            if (NorvarexAPIUtil.isSupport(Build.VERSION_CODES.JELLY_BEAN)) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    private static void addStateDrawable(StateListDrawable drawable, HashMap<String, Drawable> stateListDrawables) {
        // The pressed state is added before the empty state set because a StateListDrawable uses
        // the first entry whose states match, and the empty set matches every state; in the other
        // order the highlighted image would never show. Clearing the map afterwards makes any
        // later call find neither key and add nothing.
        if (stateListDrawables.containsKey("normal") && stateListDrawables.containsKey("highlight")) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, stateListDrawables.get("highlight"));
            drawable.addState(new int[]{}, stateListDrawables.get("normal"));
            stateListDrawables.clear();
        }
    }

    /**
     * 设置文本
     * 文本支持大小写切换比例转换，单位加前后缀，手动换行
     *
     * @param tvLabel TextView
     * @param center  是否居中，用于设置change_view修元素样式
     */
    public static void setLabel(TextView tvLabel, Attribute att, boolean center) {
        // Applies text styling from the attribute: font size, gravity, bold and italic, colour,
        // line count and an end ellipsis. It sets no text. The line-count watcher for "0" reacts
        // only to text set after it is added, which is why createTextView calls this before
        // setText.
        if (att == null) {
            return;
        }
        // center sets Gravity.CENTER first; a horizontal or vertical alignment code below can
        // still replace it.
        if (center) {
            tvLabel.setGravity(Gravity.CENTER);
        }
        // Removes the extra padding that a TextView adds by default above and below the text for
        // accents and descenders.
        tvLabel.setIncludeFontPadding(false);
        String textFontSize = att.getTextFontSize();
        if (!TextUtils.isEmpty(textFontSize)) {
            float scaleTextSize = att.getScaleTextSize();
            // A scale of 0 means the size is used unscaled; any other scale multiplies it, so size
            // "14" with scale 1.5 gives 21 dip. The font size must be a whole-number string, since
            // Integer.valueOf rejects "14.0".
            if (scaleTextSize == 0 && scaleTextSize == 0.0) {
                tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(textFontSize));
            } else {
                tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (Integer.valueOf(textFontSize) * scaleTextSize));
            }
        }
        String textAlignment = att.getTextAlignment();//水平对齐方式
        String textVerticalAlignment = att.getTextVerticalAlignment();//垂直对齐方式
        // Horizontal codes: 0 start, 1 centre, 2 end. Vertical codes: 0 centre, 1 top, 2 bottom.
        // When only one code is given it alone sets the gravity, and an unknown code leaves the
        // gravity as it was.
        if (!TextUtils.isEmpty(textAlignment) || !TextUtils.isEmpty(textVerticalAlignment)) {
            if (!TextUtils.isEmpty(textAlignment) && TextUtils.isEmpty(textVerticalAlignment)) {//水平对齐
                switch (textAlignment) {
                    case "0":
                        tvLabel.setGravity(Gravity.START);
                        break;
                    case "1":
                        tvLabel.setGravity(Gravity.CENTER);
                        break;
                    case "2":
                        tvLabel.setGravity(Gravity.END);
                        break;
                }
            } else if (TextUtils.isEmpty(textAlignment) && !TextUtils.isEmpty(textVerticalAlignment)) {//垂直对齐
                switch (textVerticalAlignment) {
                    case "0"://中
                        tvLabel.setGravity(Gravity.CENTER);
                        break;
                    case "1"://上
                        tvLabel.setGravity(Gravity.TOP);
                        break;
                    case "2"://下
                        tvLabel.setGravity(Gravity.BOTTOM);
                        break;
                }
            } else if (!TextUtils.isEmpty(textAlignment) && !TextUtils.isEmpty(textVerticalAlignment)) {
                switch (textAlignment) {//水平对齐
                    case "0":
                        switch (textVerticalAlignment) {
                            case "0":
                                tvLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                            case "1":
                                tvLabel.setGravity(Gravity.START | Gravity.TOP);
                                break;
                            case "2":
                                tvLabel.setGravity(Gravity.START | Gravity.BOTTOM);
                                break;
                        }
                        break;
                    case "1":
                        switch (textVerticalAlignment) {
                            case "0":
                                tvLabel.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                                break;
                            case "1":
                                tvLabel.setGravity(Gravity.CENTER | Gravity.TOP);
                                break;
                            case "2":
                                tvLabel.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                                break;
                        }
                        break;
                    case "2":
                        switch (textVerticalAlignment) {
                            case "0":
                                tvLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                break;
                            case "1":
                                tvLabel.setGravity(Gravity.END | Gravity.TOP);
                                break;
                            case "2":
                                tvLabel.setGravity(Gravity.END | Gravity.BOTTOM);
                                break;
                        }
                        break;
                }
            }
        } else {
            // With no alignment codes, a label that is not centred is vertically centred at its
            // start. A centred label keeps the Gravity.CENTER set above.
            if (!center && TextUtils.isEmpty(textAlignment) && TextUtils.isEmpty(textVerticalAlignment)) {
                tvLabel.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        //字体加粗、斜体
        String textBold = att.getTextBold();
        String textItalic = att.getTextItalic();
        // Bold and italic are applied on the monospace family. With neither flag set to "1", the
        // typeface the TextView already has is left unchanged.
        if ("1".equals(textBold)) {//是否加粗
            if ("1".equals(textItalic)) {//是否斜体
                tvLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
            } else {
                tvLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            }
        } else if ("1".equals(textItalic)) {
            tvLabel.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        String textColor = att.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            // Removes every '#' and puts one back in front, so "ff0000", "#ff0000" and "##ff0000"
            // all become "#ff0000" before Color.parseColor.
            textColor = textColor.replaceAll("#", "");
            textColor = "#" + textColor;
            tvLabel.setTextColor(Color.parseColor(textColor));
        }
        String numberOfLines = att.getNumberOfLines();
        if (!TextUtils.isEmpty(numberOfLines)) {
            // A count other than "0" fixes the number of lines and must be a whole-number string.
            if (!"0".equals(numberOfLines)) {
                tvLabel.setLines(Integer.valueOf(numberOfLines));
            } else {
                // A count of "0" means as many lines as the height allows, recomputed after each
                // text change. A real height of 100 with a line height of 24 gives 100 / 24 = 4
                // lines. Real height must be a whole-number string here, because Integer.valueOf
                // rejects "100.0", and a line height of zero would divide by zero.
                tvLabel.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int hight = Integer.valueOf(att.getRealHight());
                        int lineHeight = tvLabel.getLineHeight();
                        int lineNumber = hight / lineHeight;
                        tvLabel.setLines(lineNumber);
                        tvLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    }
                });
            }
        } else {
            // With no line count at all the label is single-line.
            tvLabel.setSingleLine();
        }
        // The end ellipsis is set in every case, after the line settings above.
        String truncateModel = "END";
        tvLabel.setEllipsize(TextUtils.TruncateAt.valueOf(truncateModel));
    }

    /**
     * 设置文本
     * 文本支持大小写切换比例转换，单位加前后缀，手动换行
     *
     * @param context 用于转换使用
     * @param tv      需要设置文本的View
     * @param att     属性值
     */
    public static void setText(Context context, TextView tv, TimeNode timeNode, Attribute att) {
        // Resolves the display string and writes it, with optional number formatting and a styled
        // prefix or suffix. The title comes from the node data under titleKey and falls back to
        // the attribute's fixed text. A non-numeric title is set unchanged.
        if (timeNode == null || tv == null || att == null) {
            return;
        }
        String titleKey = att.getTitleKey();
        // getNode(), getFlowNode() and getNodeData() must all return non-null values. optString
        // returns "" when titleKey names no field, which moves the title to the fixed text.
        String title = timeNode.getNode().getFlowNode().getNodeData().optString(titleKey);
        if (TextUtils.isEmpty(title)) {
            title = att.getText();
        }
        if (!TextUtils.isEmpty(title)) {
            String decimalDigits1 = att.getDecimalDigits();
            // An empty digit count becomes "0". With "0", a numeric title skips the unit
            // conversion but still goes through the prefix, suffix and strike-through handling
            // below.
            String decimalDigits = TextUtils.isEmpty(decimalDigits1) ? "0" : decimalDigits1;
            if (!TextUtils.isEmpty(decimalDigits)) {
                // Only titles that SwitchNumberUtil.isNumeric accepts enter this branch; other
                // titles fall through to the plain setText at the end.
                if (SwitchNumberUtil.isNumeric(title)) {
                    String carryMode = att.getCarryMode();
                    String[] carryUnit = att.getCarryUnit();
                    String decimal = "0";
                    // switchUnit runs only for a non-zero digit count. For digits "2" it receives
                    // 2 along with the carry mode and the carry units, and its result replaces the
                    // title.
                    if (!decimal.equals(decimalDigits)) {
                        title = SwitchNumberUtil.switchUnit(title, Integer.valueOf(decimalDigits), carryMode, carryUnit);
                    }
                    String additionalBackward = att.getAdditionalBackward();
                    String additionalForward = att.getAdditionalForward();
                    // The prefix branch is tried before the suffix branch, so when both are set
                    // the prefix is used and the suffix is dropped.
                    if (TextUtils.isEmpty(additionalForward) && TextUtils.isEmpty(additionalBackward)) {//都为空
                        tv.setText(title);
                    } else if (!TextUtils.isEmpty(additionalForward)) {//前缀不为空
                        JSONObject textAttributeStringInfo = att.getAttributeStringList();
                        if (textAttributeStringInfo == null) {
                            tv.setText(additionalForward + title);
                        } else {
                            // The prefix style comes from attributeStringList.additionalForward. A
                            // missing sub-object is replaced by an empty one, whose optString
                            // calls return "", so it behaves like a prefix with no style.
                            JSONObject additionalForwardInfo = textAttributeStringInfo.optJSONObject("additionalForward") != null ? textAttributeStringInfo.optJSONObject("additionalForward") : new JSONObject();
                            String textFontSize = additionalForwardInfo.optString("textFontSize");
                            String textColor = additionalForwardInfo.optString("textColor");
                            if (TextUtils.isEmpty(textFontSize) && TextUtils.isEmpty(textColor)) {
                                tv.setText(additionalForward + title);
                            } else {
                                // Spans cover the range from the start to the end of the prefix,
                                // so only the prefix text is recoloured or resized.
                                SpannableString spannableString = new SpannableString(additionalForward + title);
                                if (!TextUtils.isEmpty(textColor)) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(NorvarexColorUtil.parseColor(textColor))), 0, additionalForward.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (!TextUtils.isEmpty(textFontSize)) {
                                    // AbsoluteSizeSpan takes pixels, so the dip font size is
                                    // converted with dip2px first. textFontSize must be a
                                    // whole-number string.
                                    spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(context, Integer.valueOf(textFontSize))), 0, additionalForward.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The styled text is appended after a newline instead of replacing
                                // the TextView's content, so any text already in the view stays
                                // above it. The unstyled prefix path above uses setText instead.
                                tv.append("\n");
                                tv.append(spannableString);
                            }
                        }
                    } else if (!TextUtils.isEmpty(additionalBackward)) {//后缀不为空
                        JSONObject textAttributeStringInfo = att.getAttributeStringList();
                        if (textAttributeStringInfo == null) {
                            tv.setText(title + additionalBackward);
                        } else {
                            JSONObject additionalBackwardInfo = textAttributeStringInfo.optJSONObject("additionalBackward") != null ? textAttributeStringInfo.optJSONObject("additionalBackward") : new JSONObject();
                            String textFontSize = additionalBackwardInfo.optString("textFontSize");
                            String textColor = additionalBackwardInfo.optString("textColor");
                            if (TextUtils.isEmpty(textFontSize) && TextUtils.isEmpty(textColor)) {
                                tv.setText(title + additionalBackward);
                            } else {
                                // Suffix spans start at title.length(), so only the suffix is
                                // styled. For title "12" and suffix "k" the span covers index 2 to
                                // 3.
                                SpannableString spannableString = new SpannableString(title + additionalBackward);
                                if (!TextUtils.isEmpty(textColor)) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(NorvarexColorUtil.parseColor(textColor))),
                                            title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (!TextUtils.isEmpty(textFontSize)) {
                                    spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(context, Integer.valueOf(textFontSize))),
                                            title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                tv.append("\n");
                                tv.append(spannableString);
                            }
                        }
                    }
                    // Strike-through is checked after the prefix and suffix handling, and only for
                    // numeric titles. Only the value "1" in originalText.strikeLines sets the
                    // flag; any other value leaves the paint as it is.
                    JSONObject attributeInfo = att.getAttributeStringList();
                    if (attributeInfo != null) {
                        JSONObject originalTextObject = attributeInfo.optJSONObject("originalText");
                        if (originalTextObject != null) {
                            String strikeLines = originalTextObject.optString("strikeLines");
                            switch (strikeLines) {
                                case "1":
                                    tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    //中划线
                                    break;
                            }
                        }
                    }
                    // Returning here skips the plain setText at the end, which would otherwise
                    // overwrite the formatted text.
                    return;
                }
            }
            tv.setText(title);
        }
    }

    /**
     * Variant of setText for push data: the title is read from Pushe.getDataJson() under titleKey,
     * with the attribute text as fallback, and an optional suffix can be styled. No number
     * formatting or prefix is applied; without a suffix the title is set as is.
     */
    public static void setTextWithNew(Context context, TextView tv, Pushe puShe, Attribute att) {
        if (puShe == null || tv == null || att == null) {
            return;
        }
        String titleKey = att.getTitleKey();
        String title = puShe.getDataJson().optString(titleKey);
        if (TextUtils.isEmpty(title)) {
            title = att.getText();
        }
        if (!TextUtils.isEmpty(title)) {
            String decimalDigits = att.getDecimalDigits();
            String additionalBackward = att.getAdditionalBackward();
            String additionalForward = att.getAdditionalForward();
            if (!TextUtils.isEmpty(additionalBackward)) {
                // Colour and size for the suffix are read from the top level of
                // attributeStringList here, not from an additionalBackward sub-object as in
                // setText.
                JSONObject textAttributeStringInfo = att.getAttributeStringList() != null ? att.getAttributeStringList() : new JSONObject();
                SpannableString spannableString = new SpannableString(title + additionalBackward);
                String textFontSize = textAttributeStringInfo.optString("textFontSize");
                String textColor = textAttributeStringInfo.optString("textColor");
                if (!TextUtils.isEmpty(textColor)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(NorvarexColorUtil.parseColor(textColor))), title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(textFontSize)) {
                    spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(context, Integer.valueOf(textFontSize))), title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The additionalBackward sub-object controls only the underline and the underline
                // colour, which the ClickableSpan below draws. Without that sub-object no
                // ClickableSpan is added.
                JSONObject additionalBackwardInfo = textAttributeStringInfo.optJSONObject("additionalBackward");
                if (additionalBackwardInfo != null) {
                    String underLines = additionalBackwardInfo.optString("underLines");
                    String underLinesColor = additionalBackwardInfo.optString("underLinesColor");
                    // onClick is empty; only updateDrawState has an effect. super.updateDrawState
                    // first applies the default link colour and underline, then a non-empty
                    // underLinesColor replaces that colour.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            if (!(TextUtils.isEmpty(underLines)) && underLines.equals("1")) {
                                ds.setUnderlineText(true);
                            }
                            if (!TextUtils.isEmpty(underLinesColor)) {
                                ds.setColor(Color.parseColor(NorvarexColorUtil.parseColor(underLinesColor)));
                            }
                        }
                    }, title.length(), (title + additionalBackward).length(),
                            spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // append adds the styled text after whatever the view already shows, instead of
                // replacing it.
                tv.append(spannableString);
            } else if (TextUtils.isEmpty(additionalBackward)) {//后缀为空
                tv.setText(title);
            }
        }
    }

    /**
     * Loads an image for a push element. normalStatus.imageKey is a '|'-separated path into the
     * push data, and the object at its end supplies src, link and monitors. If the path does not
     * resolve, the whole key is read as a flat string URL, with normalStatus.image as fallback.
     * When a link URL is found, click routing data is written into the attribute for
     * setClickWithNew.
     */
    public static void setImageWithNew(Context context, RadiisImageView image, Pushe puShe, TreeStruct struct) {
        if (context == null || image == null || puShe == null || struct == null) {
            return;
        }
        Attribute attributes = struct.getAttribute();
        if (attributes == null) {
            return;
        }
        JSONObject normalStatus = attributes.getNormalStatus();
        if (normalStatus != null) {
            String imageKey = normalStatus.optString("imageKey");
            String normalImageUrl = normalStatus.optString("image");
            String color = normalStatus.optString("fillColor");//背景色
            String alpha = normalStatus.optString("alpha");//透明度
            if (!TextUtils.isEmpty(imageKey)) {
                String[] split = imageKey.split("\\|");
                int length = split.length;
                JSONObject optJsonObject = puShe.getDataJson();
                // For imageKey "banner|image" the loop steps from the push data into banner and
                // then into image.
                for (int i = 0; i < length && optJsonObject != null; i++) {
                    // The walk stops at the first missing level, and the resulting null is
                    // handled by the check below.
                    optJsonObject = optJsonObject.optJSONObject(split[i]);
                }
                if (optJsonObject != null) {
                    String imageUrl = optJsonObject.optString("src");
                    // Only a non-empty src counts as found. With an empty src the fixed
                    // normalStatus.image is loaded instead, and no click data is written.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImage(image.getImageView(), puShe, attributes, imageUrl, color);
                        JSONObject link = optJsonObject.optJSONObject("link");
                        JSONObject tmpLink = puShe.getDataJson().optJSONObject("link");
                        // A link inside the resolved object is used first. The push data's
                        // top-level link is used only when the resolved object has none.
                        if (link != null) {
                            String linkJson = link.optString("url");
                            if (!TextUtils.isEmpty(linkJson)) {
                                String clickKey = null;
                                // A single-segment key becomes the click path: "link" stays
                                // "link", and any other key K becomes "K|link". Longer paths are
                                // stored in clickKey instead, with "link" added unless it is
                                // already the last segment.
                                if (length == 1) {
                                    String imageKeyOne = split[0];
                                    if ("link".equals(imageKeyOne)) {
                                        attributes.setClick("link");
                                    } else {
                                        attributes.setClick(imageKeyOne + "|link");
                                    }
                                } else {
                                    for (int i = 0; i < length; i++) {
                                        clickKey += split[i] + "|";
                                    }
                                    attributes.setClickKey(!split[length - 1].equals("link") ? clickKey + "link" : clickKey);
                                }
                                // Click monitors are taken from the resolved object's monitors
                                // array. clickType "1" then sends setClickWithNew to its
                                // path-resolving branch.
                                List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                attributes.setClickAdmaster(clickAdmaster);
                                attributes.setClickType("1");
                                struct.setAttribute(attributes);
                            }
                        } else {
                            if (tmpLink != null) {
                                String urlStr = tmpLink.optString("url");
                                if (!TextUtils.isEmpty(urlStr)) {
                                    // With only a top-level link, the click path is plain "link",
                                    // and the monitors still come from the resolved object.
                                    attributes.setClick("link");
                                    List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                    attributes.setClickAdmaster(clickAdmaster);
                                    attributes.setClickType("1");
                                    struct.setAttribute(attributes);
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImage(image.getImageView(), puShe, attributes, normalImageUrl, color);
                    }
                } else {
                    // Here the whole imageKey, bars included, is one flat key, so "a|b" is looked
                    // up literally as the field "a|b". If that is empty, the fixed image is used.
                    String imageUrlStr = puShe.getDataJson().optString(imageKey);
                    if (TextUtils.isEmpty(imageUrlStr)) {
                        imageUrlStr = normalImageUrl;
                    }
                    loadImage(image.getImageView(), puShe, attributes, imageUrlStr, color);
                }
            } else {
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    loadImage(image.getImageView(), puShe, attributes, normalImageUrl, color);
                }
            }
        }
    }

    /**
     * 添加点击事件方法
     *
     * @param buttonClose 需要添加点击事件的View
     */
    public static void setClickWithNew(final Context context, String key, final View buttonClose, final Pushe pushe,
                                       final TreeStruct struct, final OnVideoOsTagClickListener verygoodtalkeyListener) {
        // Attaches click behaviour to a push element according to clickType. "0" reads a slot name
        // through clickKey, "1" resolves a link object and needs a non-empty url, and any other
        // value only gives a "sideview" element an empty listener. Each listener ignores taps
        // within 500 ms of the previous one. struct and clickType must be non-null; clickType is
        // switched on directly.
        final Attribute attribute = struct.getAttribute();
        if (attribute != null) {
            final String viewId = attribute.get_id();
            final String click = attribute.getClick();
            final String clickType = attribute.getClickType();
            final String linkType = attribute.getLinkType();
            String clickKey = "";
            String clickUrl = "";
            switch (clickType) {
                case "0"://中间
                    // clickKey path: segment 0 stands for the root and is skipped, the middle
                    // segments step into nested objects, and the last names the string field to
                    // read. For "data|trigger|slot" the loop visits only "trigger" and then reads
                    // its "slot". Every middle segment must exist, because the read below is not
                    // null-checked.
                    String clickKeyPath = attribute.getClickKey();
                    if (!TextUtils.isEmpty(clickKeyPath)) {
                        JSONObject triggerMap = pushe.getDataJson();
                        if (triggerMap != null) {
                            String[] clickKeyArray = clickKeyPath.split("\\|");
                            int length = clickKeyArray.length;
                            for (int i = 1; i < length - 1; i++) {
                                triggerMap = triggerMap.optJSONObject(clickKeyArray[i]);
                            }
                            String slot = triggerMap.optString(clickKeyArray[length - 1]);//打开slot1或slot2
                            // The click URL is the push data's top-level link.url, or "" when
                            // there is no link object.
                            clickUrl = pushe.getDataJson().optJSONObject("link") != null ? pushe.getDataJson().optJSONObject("link").optString("url") : "";
                            clickKey = slot;
                            // This break leaves the whole switch, so no listener is attached when
                            // the slot is SLOT_NONE or SLOT_CLOSE_BTN.
                            if ("SLOT_NONE".equals(slot) || "SLOT_CLOSE_BTN".equals(slot)) {
                                break;
                            }
                        }
                    }
                    // Copied into final locals so the anonymous listener can capture the values
                    // computed above.
                    final String finalClickKey = clickKey;
                    final String finalClickUrl = clickUrl;
                    buttonClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            //防止点击过快二次调用
                            if (FastClickUtil.isFastClick(500L)) {
                                return;
                            }
                            // A SLOT_PRIMARY click stores a true flag keyed by the push id plus
                            // the value found at clickOutKey in the push data. The flag is written
                            // even when no listener is registered.
                            if ("SLOT_PRIMARY".equals(click)) {//临时记录slot1未关闭的用户
                                String data = pushe.getDataJson().optString(attribute.getClickOutKey());
                                String flowId = pushe.getId();
                                NorvarexPreferenceHelper.putBoolean(context, "video++_os", flowId + data, true);
                            }
                            // Hiding, forwarding, tracking and monitors all need a listener; with
                            // a null listener a click only writes the SLOT_PRIMARY flag.
                            if (verygoodtalkeyListener != null) {
                                // The view becomes INVISIBLE, keeping its space, for the closing
                                // and primary slots and for the element id accessview_image.
                                if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "SLOT_PRIMARY".equals(click)) {
                                    buttonClose.setVisibility(View.INVISIBLE);
                                }
                                if ("accessview_image".equals(viewId)) {
                                    buttonClose.setVisibility(View.INVISIBLE);
                                }
                                verygoodtalkeyListener.OnVideoOsTagClick(null, click, clickType, linkType, finalClickKey, finalClickUrl);
                                // Tracking uses type "9" with the resolved slot name as its extra
                                // value.
                                TrackUtil.track(context, pushe, String.valueOf(9), finalClickKey);
                                // Banner click monitors fire only when a click URL exists, the
                                // tapped view is a RadiisImageView, and the element id is not
                                // closeButtonView.
                                if (!(TextUtils.isEmpty(finalClickUrl))) {
                                    if (buttonClose instanceof RadiisImageView) {
                                        JSONObject obj = pushe.getDataJson();
                                        if (obj != null) {
                                            JSONObject banner = obj.optJSONObject("banner");
                                            if (banner != null) {
                                                JSONArray monitors = banner.optJSONArray("monitors");
                                                if (monitors != null && monitors.length() > 0 && !TextUtils.equals(attribute.get_id(), "closeButtonView")) {
                                                    StatUtil.startHttpWithAdmasters(context, getClickAdmaster(monitors));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
                case "1"://上下左右
                    // click must be non-null, since split is called on it directly. A value
                    // without bars gives a one-element array.
                    String[] clickArrays = click.split("\\|");
                    JSONObject clickJson = null;
                    if (clickArrays != null) {
                        int length = clickArrays.length;
                        // For an "imageview" element the link is found through
                        // normalStatus.imageKey. "|link" is added unless the key already contains
                        // "link", so "banner" is walked as banner then link. contains matches
                        // substrings, so a key like "linkimg" gets no suffix. If the walk fails,
                        // click is tried as a flat top-level key.
                        if ("imageview".equals(struct.getConstructor())) {
                            JSONObject normalStatus = attribute.getNormalStatus();
                            if (normalStatus != null) {
                                String imageKey = normalStatus.optString("imageKey");
                                if (!TextUtils.isEmpty(imageKey)) {
                                    if (!imageKey.contains("link")) {
                                        imageKey = imageKey + "|link";
                                    }
                                    String[] split = imageKey.split("\\|");
                                    int imageKeyLength = split.length;
                                    clickJson = pushe.getDataJson();
                                    for (int i = 0; i < imageKeyLength && clickJson != null; i++) {
                                        clickJson = clickJson.optJSONObject(split[i]);
                                    }
                                    if (clickJson == null) {
                                        clickJson = pushe.getDataJson().optJSONObject(click);
                                    }
                                }
                            } else {
                                // With no normalStatus only the first and last click segments are
                                // used: "a|b|c" reads data.a.c and skips b.
                                if (length == 1) {
                                    clickJson = pushe.getDataJson().optJSONObject(click);
                                } else {
                                    clickJson = pushe.getDataJson().optJSONObject(clickArrays[0]);
                                    clickJson = clickJson != null ? clickJson.optJSONObject(clickArrays[length - 1]) : null;
                                }
                            }
                        } else {
                            // Other element types walk every click segment. A missing level turns
                            // clickJson null, and no listener is attached.
                            if (length == 1) {
                                clickJson = pushe.getDataJson().optJSONObject(click);
                            } else {
                                clickJson = pushe.getDataJson();
                                for (int i = 0; i < length && clickJson != null; i++) {
                                    clickJson = clickJson.optJSONObject(clickArrays[i]);
                                }
                            }
                        }
                        if (clickJson != null) {
                            // optString returns "" for missing fields, so an object without url
                            // leaves the view without a listener.
                            final String url = clickJson.optString("url");
                            final String linkId = clickJson.optString("_id");
                            if (!TextUtils.isEmpty(url)) {
                                buttonClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //防止点击过快二次调用
                                        if (FastClickUtil.isFastClick(500L)) {
                                            return;
                                        }
                                        // Unlike case "0", SLOT_PRIMARY does not hide the view
                                        // here, and tracking with type "9" and the link id runs
                                        // even when the listener is null.
                                        if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click)) {
                                            buttonClose.setVisibility(View.INVISIBLE);
                                        }
                                        if ("accessview_image".equals(viewId)) {
                                            buttonClose.setVisibility(View.INVISIBLE);
                                        }
                                        if (verygoodtalkeyListener != null) {
                                            verygoodtalkeyListener.OnVideoOsTagClick(null, click, clickType, linkType, linkId, url);
                                        }
                                        TrackUtil.track(context, pushe, String.valueOf(9), linkId);
                                        if (!TextUtils.isEmpty(url)) {
                                            if (buttonClose instanceof RadiisImageView) {
                                                JSONObject obj = pushe.getDataJson();
                                                if (obj != null) {
                                                    JSONObject banner = obj.optJSONObject("banner");
                                                    if (banner != null) {
                                                        JSONArray monitors = banner.optJSONArray("monitors");
                                                        if (monitors != null && monitors.length() > 0 && !TextUtils.equals(attribute.get_id(), "closeButtonView")) {
                                                            StatUtil.startHttpWithAdmasters(context, getClickAdmaster(monitors));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                default:
                    // Only the "sideview" element gets a listener, and it is empty. Setting any
                    // click listener makes the view clickable, so the view takes the tap and
                    // nothing happens.
                    if (!TextUtils.isEmpty(viewId)) {
                        if ("sideview".equals(viewId)) {
                            buttonClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置气泡文本
     * 文本支持大小写切换比例转换，单位加前后缀，手动换行
     */

    public static void setBubbleTextWithJson(Context context, TextView tv, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute) {
        // Fills a bubble label. Entries whose JSON type is "option" are skipped. A titleKey with
        // no bar is read straight from the node data. A key starting with "user|" searches the
        // node's users array for the entry whose userId matches this entry's userId and shows that
        // user's name.
        if (tv == null || timeNode == null || treeStruct == null || attribute == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        if (attribute.optString("type").equals(JSON_OPTION_KEY)) {
            return;
        }
        String userId = attribute.optString("userId");
        String titleKey = att.getTitleKey();
        String title = att.getText();
        // With no titleKey the fixed text is used; with neither a key nor a text, the view is left
        // unchanged.
        if (TextUtils.isEmpty(titleKey) && !TextUtils.isEmpty(title)) {
            tv.setText(title);
        } else if (!TextUtils.isEmpty(titleKey)) {
            String[] titleKeys = titleKey.split("\\|");
            int titleKeylength = titleKeys.length;
            JSONObject timeNodeData = timeNode.getNode().getFlowNode().getNodeData();
            if (titleKeylength == 1) {
                title = timeNodeData.optString(titleKey);
                if (!TextUtils.isEmpty(title)) {
                    tv.setText(title);
                }
            } else {
                // Only the first segment is checked. A multi-segment key that does not start with
                // "user" leaves the text unchanged.
                String user = titleKeys[0];
                if (user.equals("user")) {
                    title = null;
                    // The node data must contain a users array whose elements are objects, because
                    // neither is null-checked. The first entry with a matching userId wins; with
                    // no match the title stays null and nothing is set.
                    JSONArray users = timeNodeData.optJSONArray("users");
                    int length = users.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject = users.optJSONObject(i);
                        String tempId = optJSONObject.optString("userId");
                        if (tempId.equals(userId)) {
                            String name = optJSONObject.optString("name");
                            title = name;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(title)) {
                        tv.setText(title);
                    }
                }
            }
        }
    }

    /**
     * 设置气泡图片
     */
    public static void setBubbleImageWithJson(Context context, RadiisImageView image, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute) {
        // Shows the avatar of the user the bubble belongs to. The first users entry whose userId
        // matches this entry's userId supplies avatar.src. The node data must hold a users array,
        // and the matching entry must hold an avatar object. Option-type entries are skipped, as
        // in setBubbleTextWithJson.
        if (image == null || timeNode == null || treeStruct == null || attribute == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        if (attribute.optString("type").equals(JSON_OPTION_KEY)) {
            return;
        }
        String userId = attribute.optString("userId");
        JSONObject timeNodeData = timeNode.getNode().getFlowNode().getNodeData();
        JSONArray users = timeNodeData.optJSONArray("users");
        int size = users.length();
        String avatar = null;
        for (int i = 0; i < size; i++) {
            JSONObject optJSONObject = users.optJSONObject(i);
            String tempId = optJSONObject.optString("userId");
            if (tempId.equals(userId)) {
                JSONObject optJSONObjectAvatar = optJSONObject.optJSONObject("avatar");
                String src = optJSONObjectAvatar.optString("src");
                avatar = src;
                break;
            }
        }
        if (!TextUtils.isEmpty(avatar)) {
            // The avatar loads without a tint, resized to the element's real size; loadImage may
            // send a show track when mainImage is set.
            loadImage(image.getImageView(), timeNode, att, avatar, null);
        }
    }

    /**
     * Sets text from a JSON entry, such as a list option, instead of from the node. The title is
     * the entry's value under titleKey, then the attribute's fixed text. For a "percentlabel" with
     * neither, the title is computed from the entry's count and lgfCount.
     */
    public static void setTextWithJson(Context context, TextView tv, TreeStruct treeStruct, JSONObject attribute) {
        if (attribute == null || tv == null || treeStruct == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        String title = attribute.optString(att.getTitleKey());
        if (TextUtils.isEmpty(title)) {
            title = att.getText();
        }
        if (TextUtils.isEmpty(title) && "percentlabel".equals(treeStruct.getConstructor())) {
            String decimalDigits = att.getDecimalDigits();
            // optDouble returns NaN for a missing key. decimalDigits must be a whole-number string
            // here, because Integer.valueOf throws on an empty or null value.
            title = SwitchNumberUtil.accuracy(attribute.optDouble("count"), attribute.optDouble("lgfCount"), Integer.valueOf(decimalDigits));
        }
        if (!TextUtils.isEmpty(title)) {
            String decimalDigits = att.getDecimalDigits();
            // Unlike setText, an empty decimalDigits skips formatting entirely, and switchUnit
            // runs for every digit count, "0" included. Only a suffix is supported here; a prefix
            // is never read.
            if (!TextUtils.isEmpty(decimalDigits)) {
                if (SwitchNumberUtil.isNumeric(title)) {
                    String carryMode = att.getCarryMode();
                    String[] carryUnit = att.getCarryUnit();
                    title = SwitchNumberUtil.switchUnit(title, Integer.valueOf(decimalDigits), carryMode, carryUnit);
                    String additionalBackward = att.getAdditionalBackward();
                    if (TextUtils.isEmpty(additionalBackward)) {
                        tv.setText(title);
                    } else {
                        JSONObject textAttributeStringInfo = att.getAttributeStringList();
                        if (textAttributeStringInfo == null) {
                            tv.setText(title + additionalBackward);
                        } else {
                            JSONObject additionalBackwardInfo = textAttributeStringInfo.optJSONObject("additionalBackward") != null ? textAttributeStringInfo.optJSONObject("additionalBackward") : new JSONObject();
                            String textFontSize = additionalBackwardInfo.optString("textFontSize");
                            String textColor = additionalBackwardInfo.optString("textColor");
                            if (TextUtils.isEmpty(textFontSize) && TextUtils.isEmpty(textColor)) {
                                tv.setText(title + additionalBackward);
                            } else {
                                SpannableString spannableString = new SpannableString(title + additionalBackward);
                                if (!TextUtils.isEmpty(textColor)) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(NorvarexColorUtil.parseColor(textColor))),
                                            title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (!TextUtils.isEmpty(textFontSize)) {
                                    spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(context, Integer.valueOf(textFontSize))),
                                            title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The spanned text is appended after any text already in the view,
                                // without a newline.
                                tv.append(spannableString);
                            }
                        }
                    }
                    // Returning skips the plain setText below, which would otherwise replace the
                    // formatted text.
                    return;
                }
            }
            tv.setText(title);
        }
    }

    /**
     * Uses the same title rules as setTextWithJson on a PercentTextView, then runs the view's 1000
     * ms animation whenever a title was set. Formatting needs a non-empty digit count and a
     * numeric title; otherwise the title is set as it is.
     */
    public static void setPercentText(Context context, PercentTextView tv, TreeStruct treeStruct, JSONObject attribute) {
        if (attribute == null || tv == null || treeStruct == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        String title = attribute.optString(att.getTitleKey());
        if (TextUtils.isEmpty(title)) {
            title = att.getText();
        }
        if (TextUtils.isEmpty(title) && "percentlabel".equals(treeStruct.getConstructor())) {
            String decimalDigits = att.getDecimalDigits();
            title = SwitchNumberUtil.accuracy(attribute.optDouble("count"), attribute.optDouble("lgfCount"), Integer.valueOf(decimalDigits));
        }
        if (!TextUtils.isEmpty(title)) {
            String decimalDigits = att.getDecimalDigits();
            if (!TextUtils.isEmpty(decimalDigits) && SwitchNumberUtil.isNumeric(title)) {
                String carryMode = att.getCarryMode();
                String[] carryUnit = att.getCarryUnit();
                title = SwitchNumberUtil.switchUnit(title, Integer.valueOf(decimalDigits), carryMode, carryUnit);
                String additionalBackward = att.getAdditionalBackward();
                if (TextUtils.isEmpty(additionalBackward)) {
                    tv.setText(title);
                } else {
                    // The suffix style is read from getAdditionalAttribute at its top level, not
                    // from an additionalBackward sub-object as in setTextWithJson.
                    JSONObject textAttributeStringInfo = att.getAdditionalAttribute();
                    if (textAttributeStringInfo == null) {
                        tv.setText(title + additionalBackward);
                    } else {
                        String textFontSize = textAttributeStringInfo.optString("textFontSize");
                        String textColor = textAttributeStringInfo.optString("textColor");
                        if (TextUtils.isEmpty(textFontSize) && TextUtils.isEmpty(textColor)) {
                            tv.setText(title + additionalBackward);
                        } else {
                            SpannableString spannableString = new SpannableString(title + additionalBackward);
                            if (!TextUtils.isEmpty(textColor)) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(NorvarexColorUtil.parseColor(textColor))),
                                        title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (!TextUtils.isEmpty(textFontSize)) {
                                spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(context, Integer.valueOf(textFontSize))),
                                        title.length(), (title + additionalBackward).length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tv.append(spannableString);
                        }
                    }
                }
            } else {
                tv.setText(title);
            }
            // The duration is set before start so this run lasts 1000 ms. With an empty title
            // neither call happens.
            tv.setDuration(1000);
            tv.start();
        }
    }

    /**
     * 设置ContentMode
     */
    public static void setScaleType(NorvarexImageView image, Attribute att) {
        // "0" FIT_CENTER keeps the aspect ratio inside the bounds, "1" FIT_XY stretches to fill,
        // and "2" CENTER_CROP fills and crops the overflow. Any other value, null included, falls
        // back to FIT_XY. att itself must be non-null.
        if ("0".equals(att.getContentMode())) {//保持大小自适应
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if ("1".equals(att.getContentMode())) {//铺满，宽高未等比
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if ("2".equals(att.getContentMode())) {//指定宽铺满
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * 设置图片
     * 图片有三种设置录入
     *
     * @param context    Conetxt
     * @param image      需要设置的View
     * @param timeNode   节点
     * @param treeStruct 树结构
     */
    public static void setImage(Context context, RadiisImageView image, TimeNode timeNode, TreeStruct treeStruct) {
        // Node-data counterpart of setImageWithNew, with the same imageKey walk, link handling and
        // fallbacks. It also sends the resolved object's show monitors as soon as the object is
        // found, whether or not its src is empty.
        if (context == null || image == null || timeNode == null || treeStruct == null) {
            return;
        }
        Attribute attribute = treeStruct.getAttribute();
        if (attribute == null) {
            return;
        }
        JSONObject normalStatus = attribute.getNormalStatus();
        if (normalStatus != null) {
            String imageKey = normalStatus.optString("imageKey");
            String normalImageUrl = normalStatus.optString("image");
            String color = normalStatus.optString("fillColor");//背景色
            String alpha = normalStatus.optString("alpha");//透明度
            if (!TextUtils.isEmpty(imageKey)) {
                String[] split = imageKey.split("\\|");
                int length = split.length;
                JSONObject optJsonObject = timeNode.getNode().getFlowNode().getNodeData();//初始的得设置一个值
                for (int i = 0; i < length && optJsonObject != null; i++) {
                    optJsonObject = optJsonObject.optJSONObject(split[i]);
                }
                if (optJsonObject != null) {
                    String imageUrl = optJsonObject.optString("src");
                    // Only show and ad_show entries are sent. An empty list is still passed to
                    // startHttpWithAdmasters.
                    StatUtil.startHttpWithAdmasters(context, getShowAdmaster(optJsonObject.optJSONArray("monitors")));
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImage(image.getImageView(), timeNode, attribute, imageUrl, color);
                        JSONObject link = optJsonObject.optJSONObject("link");
                        // tmpLink, the node's top-level link, is used only when the resolved
                        // object has no link of its own.
                        JSONObject tmpLink = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
                        if (link != null) {
                            String linkJson = link.optString("url");
                            if (!TextUtils.isEmpty(linkJson)) {
                                String clickKey = null;
                                if (length == 1) {
                                    String imageKeyOne = split[0];
                                    if ("link".equals(imageKeyOne)) {
                                        attribute.setClick("link");
                                    } else {
                                        attribute.setClick(imageKeyOne + "|link");
                                    }
                                } else {
                                    for (int i = 0; i < length; i++) {
                                        clickKey += split[i] + "|";
                                    }
                                    attribute.setClickKey(!split[length - 1].equals("link") ? clickKey + "link" : clickKey);
                                }
                                List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                attribute.setClickAdmaster(clickAdmaster);
                                attribute.setClickType("1");
                                treeStruct.setAttribute(attribute);
                            }
                        } else {
                            if (tmpLink != null) {
                                String urlStr = tmpLink.optString("url");
                                if (!TextUtils.isEmpty(urlStr)) {
                                    attribute.setClick("link");
                                    List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                    attribute.setClickAdmaster(clickAdmaster);
                                    attribute.setClickType("1");
                                    treeStruct.setAttribute(attribute);
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImage(image.getImageView(), timeNode, attribute, normalImageUrl, color);
                    }
                } else {
                    // The whole imageKey, bars included, is used as one flat key, with the fixed
                    // image as fallback. If both are empty, loadImage does nothing.
                    String imageUrlStr = timeNode.getNode().getFlowNode().getNodeData().optString(imageKey);
                    if (TextUtils.isEmpty(imageUrlStr)) {
                        imageUrlStr = normalImageUrl;
                    }
                    loadImage(image.getImageView(), timeNode, attribute, imageUrlStr, color);
                }
            } else {
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    loadImage(image.getImageView(), timeNode, attribute, normalImageUrl, color);
                }
            }
        }
    }

    /**
     * 设置赞，踩按钮
     */
    public static void setImageVoteBtnState(Context context, RadiisImageView image, TimeNode timeNode, Attribute attribute, boolean isVoteState) {
        // Shows the vote button's selected image from selectedStatus.url when isVoteState is true,
        // otherwise the image from normalStatus.url, with no tint. A missing status or an empty
        // URL leaves the current image in place. timeNode is not checked here, but loadImage's
        // success callback calls timeNode.isTrack() when mainImage is set.
        if (context == null || image == null || attribute == null) {
            return;
        }
        if (isVoteState) {
            JSONObject selectedStatus = attribute.getSelectedStatus();
            if (selectedStatus != null) {
                String selectedUrl = selectedStatus.optString("url");
                if (!TextUtils.isEmpty(selectedUrl)) {
                    loadImage(image.getImageView(), timeNode, attribute, selectedUrl, null);
                }
            }
        } else {
            JSONObject normalStatus = attribute.getNormalStatus();
            if (normalStatus != null) {
                String normalUrl = normalStatus.optString("url");
                if (!TextUtils.isEmpty(normalUrl)) {
                    loadImage(image.getImageView(), timeNode, attribute, normalUrl, null);
                }
            }
        }
    }

    /**
     * Loads a card image from a JSON entry at list position position. When isClickKey is
     * "isClick", a stored flag chooses clickStatus if the card was already clicked, otherwise
     * normalStatus. The chosen status supplies an optional background colour, an image key into
     * the entry, a fallback image URL and a tint colour.
     */
    public static void setImageCardWithJson(Context context, RadiisCardImageView image, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute, int position) {
        if (context == null || image == null || treeStruct == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        JSONObject normalStatus = null;
        String isClickKey = att.getIsClickKey();
        if (!TextUtils.isEmpty(isClickKey) && "isClick".equals(isClickKey)) {
            // timeNode is used here without a null check, so it must be non-null when isClickKey
            // is "isClick". The flag is read from the same preference name that the SLOT_PRIMARY
            // click handlers write. The key is flow id plus position, so flow "f1" at position 2
            // reads "f12".
            boolean flag = NorvarexPreferenceHelper.getBoolean(context, "video++_os", timeNode.getOrderFlowData().getId() + position);
            if (flag) {//表示已点击
                normalStatus = att.getClickStatus();
            } else {
                normalStatus = att.getNormalStatus();
            }
        } else {
            normalStatus = att.getNormalStatus();
        }
        if (normalStatus != null) {
            String imageKey = normalStatus.optString("imageKey");
            String normalImageUrl = normalStatus.optString("image");
            String color = normalStatus.optString("fillColor");//背景色
            String backgroundColor = normalStatus.optString("backgroundColor");
            if (!TextUtils.isEmpty(backgroundColor)) {
                // The value from NorvarexColorUtil.parseColor is turned into an int colour by
                // Color.parseColor before it reaches setBackgroundColor.
                image.setBackgroundColor(Color.parseColor(NorvarexColorUtil.parseColor(backgroundColor)));
            }
            String alpha = normalStatus.optString("alpha");//透明度
            if (!TextUtils.isEmpty(imageKey)) {
                String[] split = imageKey.split("\\|");
                int length = split.length;
                JSONObject optJsonObject = null;
                // Every segment is looked up on the entry's top level, each result replacing the
                // last. After the loop optJsonObject is the entry for the final segment only:
                // "a|b" gives entry.b, not entry.a.b.
                for (int i = 0; i < length; i++) {
                    optJsonObject = attribute.optJSONObject(split[i]);
                }
                if (optJsonObject != null) {
                    String imageUrl = optJsonObject.optString("src");
                    StatUtil.startHttpWithAdmasters(context, getShowAdmaster(optJsonObject.optJSONArray("monitors")));
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadImage(image.getImageView(), timeNode, att, imageUrl, color);
                        JSONObject link = optJsonObject.optJSONObject("link");
                        if (link != null) {
                            String linkJson = link.optString("url");
                            if (!TextUtils.isEmpty(linkJson)) {
                                // Click path: "link" for a single segment, otherwise the first
                                // segment plus "|link".
                                if (length == 1) {
                                    att.setClick("link");
                                } else {
                                    att.setClick(split[0] + "|link");
                                }
                                List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                att.setClickAdmaster(clickAdmaster);
                                att.setClickType("1");
                                treeStruct.setAttribute(att);
                            }
                        }
                    } else if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                    }
                } else {
                    // The whole key is looked up as one flat field, with the status image as
                    // fallback; loadImage ignores an empty URL.
                    String imageUrlStr = attribute.optString(imageKey);
                    if (TextUtils.isEmpty(imageUrlStr)) {
                        imageUrlStr = normalImageUrl;
                    }
                    loadImage(image.getImageView(), timeNode, att, imageUrlStr, color);
                }
            } else {
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                }
            }
        }
    }


    /**
     * 设置动画图片，动画数组
     */

    public static void setImageWithLoopJson(Context context, RadiisImageView image, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute, boolean isClick) {
        // Loads one frame of an image sequence from a JSON entry, using clickStatus when isClick
        // is true and normalStatus otherwise. The status alpha is applied first. After each load,
        // a show monitor is sent only when PreferenceUtils.isLoopStat returns false for entry id
        // plus URL.
        if (context == null || image == null || treeStruct == null || attribute == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        if (isClick) {//闪动点击状态
            JSONObject clickStatus = att.getClickStatus();
            if (clickStatus != null) {
                String imageKey = clickStatus.optString("imageKey");
                String normalImageUrl = clickStatus.optString("image");
                String color = clickStatus.optString("fillColor");//背景色
                String alpha = clickStatus.optString("alpha");//透明度
                setAlphaAnim(image.getImageView(), alpha);
                // loopId is the entry's _id. Together with the URL it forms the stat key, so id
                // "p1" and URL "u" give "p1u".
                String loopId = attribute.optString("_id");//图片数组展示ID
                if (!TextUtils.isEmpty(imageKey)) {
                    String[] split = imageKey.split("\\|");
                    int length = split.length;
                    JSONObject optJsonObject = null;
                    for (int i = 0; i < length; i++) {
                        optJsonObject = attribute.optJSONObject(split[i]);
                    }
                    if (optJsonObject != null) {
                        String imageUrl = optJsonObject.optString("src");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // A resolved src goes through loadImage, while the fallback URLs below
                            // use loadImageWithLoop with loopId as the show id; only
                            // loadImageWithLoop keeps the once-only tracking counters.
                            loadImage(image.getImageView(), timeNode, att, imageUrl, color);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + imageUrl);//展示图片ID+url
                            if (!stat10148) {
                                List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    // Only the first show monitor URL is sent, and loopId plus URL
                                    // is passed with it as its key.
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + imageUrl);
                                }
                            }
                            JSONObject link = optJsonObject.optJSONObject("link");
                            if (link != null) {
                                String linkJson = link.optString("url");
                                if (!TextUtils.isEmpty(linkJson)) {
                                    if (length == 1) {
                                        att.setClick("link");
                                    } else {
                                        att.setClick(split[0] + "|link");
                                    }
                                    List<String> clickAdmaster = getClickAdmaster(optJsonObject.optJSONArray("monitors"));
                                    att.setClickAdmaster(clickAdmaster);
                                    att.setClickType("1");
                                    treeStruct.setAttribute(att);
                                }
                            }
                        } else if (!TextUtils.isEmpty(normalImageUrl)) {
                            loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                            if (!stat10148) {
                                // optJsonObject is non-null on this branch, so its monitors are
                                // used. The flat-key branch below uses the entry's own monitors.
                                List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                                }
                            }
                        }
                    } else {
                        String imageUrlStr = attribute.optString(imageKey);
                        if (TextUtils.isEmpty(imageUrlStr)) {
                            imageUrlStr = normalImageUrl;
                        }
                        loadImageWithLoop(image.getImageView(), timeNode, att, imageUrlStr, color, loopId);
                        boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + imageUrlStr);
                        if (!stat10148) {
                            List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                            if (showAdmaster != null && showAdmaster.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + imageUrlStr);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                        boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                        if (!stat10148) {
                            List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                            if (showAdmaster != null && showAdmaster.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                            }
                        }
                    }
                }
                // When the status names no image key, no fixed image and no tint, a solid
                // background from backgroundColor is drawn with the element's rounded corners.
                if (TextUtils.isEmpty(imageKey) && TextUtils.isEmpty(normalImageUrl) && TextUtils.isEmpty(color)) {
                    String backgroundColor = clickStatus.optString("backgroundColor");
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(NorvarexColorUtil.parseColor(backgroundColor)));
                        float[] radii = setRadiis(att, (int) Float.parseFloat(att.getRealWidth()), (int) Float.parseFloat(att.getRealHight()));
                        gradientDrawable.setCornerRadii(radii);
                        image.setBackgroundDrawable(gradientDrawable);
                    }
                }
            }
        } else {//正常状态
            // Normal state: the same flow as the click state, except that a link found here stores
            // no click monitors, and in the flat-key branch a non-empty value loads through
            // loadImage while only the fixed image falls back to loadImageWithLoop.
            JSONObject normalStatus = att.getNormalStatus();
            if (normalStatus != null) {
                String imageKey = normalStatus.optString("imageKey");
                String normalImageUrl = normalStatus.optString("image");
                String color = normalStatus.optString("fillColor");//背景色
                String alpha = normalStatus.optString("alpha");//透明度
                setAlphaAnim(image.getImageView(), alpha);
                String loopId = attribute.optString("_id");
                if (!TextUtils.isEmpty(imageKey)) {
                    String[] split = imageKey.split("\\|");
                    int length = split.length;
                    JSONObject optJsonObject = null;
                    for (int i = 0; i < length; i++) {
                        optJsonObject = attribute.optJSONObject(split[i]);
                    }
                    if (optJsonObject != null) {
                        String imageUrl = optJsonObject.optString("src");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, imageUrl, color);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + imageUrl);
                            if (!stat10148) {
                                List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + imageUrl);
                                }
                            }
                            JSONObject link = optJsonObject.optJSONObject("link");
                            if (link != null) {
                                String linkJson = link.optString("url");
                                if (!TextUtils.isEmpty(linkJson)) {
                                    if (length == 1) {
                                        att.setClick("link");
                                    } else {
                                        att.setClick(split[0] + "|link");
                                    }
                                    att.setClickType("1");
                                    treeStruct.setAttribute(att);
                                }
                            }
                        } else if (!TextUtils.isEmpty(normalImageUrl)) {
                            loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                            if (!stat10148) {
                                List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                                }
                            }
                        }
                    } else {
                        String secondImageUrl = attribute.optString(imageKey);
                        if (!TextUtils.isEmpty(secondImageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, secondImageUrl, color);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + secondImageUrl);
                            if (!stat10148) {
                                List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + secondImageUrl);
                                }
                            }
                        } else if (!TextUtils.isEmpty(normalImageUrl)) {
                            loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                            boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                            if (!stat10148) {
                                List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                                if (showAdmaster != null && showAdmaster.size() > 0) {
                                    StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                                }
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                        boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                        if (!stat10148) {
                            List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                            if (showAdmaster != null && showAdmaster.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(imageKey) && TextUtils.isEmpty(normalImageUrl) && TextUtils.isEmpty(color)) {
                    String backgroundColor = normalStatus.optString("backgroundColor");
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(NorvarexColorUtil.parseColor(backgroundColor)));
                        float[] radii = setRadiis(att, (int) Float.parseFloat(att.getRealWidth()), (int) Float.parseFloat(att.getRealHight()));
                        gradientDrawable.setCornerRadii(radii);
                        image.setBackgroundDrawable(gradientDrawable);
                    }
                }
            }
        }
    }

    /**
     * Same status choice and imageKey resolution as setImageWithLoopJson, but with no show
     * statistics and no background fallback; every load goes through loadImage. A link in the
     * resolved object sets click "link" or "first|link" and clickType "1", with no click monitors.
     */
    public static void setImageWithVoteJson(Context context, RadiisImageView image, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute, boolean isClick) {
        if (context == null || image == null || treeStruct == null || attribute == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        if (isClick) {//闪动点击状态
            JSONObject clickStatus = att.getClickStatus();
            if (clickStatus != null) {
                String imageKey = clickStatus.optString("imageKey");
                String normalImageUrl = clickStatus.optString("image");
                String color = clickStatus.optString("fillColor");//背景色
                String alpha = clickStatus.optString("alpha");//透明度
                setAlphaAnim(image.getImageView(), alpha);
                if (!TextUtils.isEmpty(imageKey)) {
                    String[] split = imageKey.split("\\|");
                    int length = split.length;
                    JSONObject optJsonObject = null;
                    for (int i = 0; i < length; i++) {
                        optJsonObject = attribute.optJSONObject(split[i]);
                    }
                    if (optJsonObject != null) {
                        String imageUrl = optJsonObject.optString("src");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, imageUrl, color);
                            JSONObject link = optJsonObject.optJSONObject("link");
                            if (link != null) {
                                String linkJson = link.optString("url");
                                if (!TextUtils.isEmpty(linkJson)) {
                                    if (length == 1) {
                                        att.setClick("link");
                                    } else {
                                        att.setClick(split[0] + "|link");
                                    }
                                    att.setClickType("1");
                                    treeStruct.setAttribute(att);
                                }
                            }
                        } else if (!TextUtils.isEmpty(normalImageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                        }
                    } else {
                        String imageUrlStr = attribute.optString(imageKey);
                        if (TextUtils.isEmpty(imageUrlStr)) {
                            imageUrlStr = normalImageUrl;
                        }
                        loadImage(image.getImageView(), timeNode, att, imageUrlStr, color);
                    }
                } else {
                    if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                    }
                }
            }
        } else {//正常状态
            JSONObject normalStatus = att.getNormalStatus();
            if (normalStatus != null) {
                String imageKey = normalStatus.optString("imageKey");
                String normalImageUrl = normalStatus.optString("image");
                String color = normalStatus.optString("fillColor");//背景色
                String alpha = normalStatus.optString("alpha");//透明度
                setAlphaAnim(image.getImageView(), alpha);
                if (!TextUtils.isEmpty(imageKey)) {
                    String[] split = imageKey.split("\\|");
                    int length = split.length;
                    JSONObject optJsonObject = null;
                    for (int i = 0; i < length; i++) {
                        optJsonObject = attribute.optJSONObject(split[i]);
                    }
                    if (optJsonObject != null) {
                        String imageUrl = optJsonObject.optString("src");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, imageUrl, color);
                            JSONObject link = optJsonObject.optJSONObject("link");
                            if (link != null) {
                                String linkJson = link.optString("url");
                                if (!TextUtils.isEmpty(linkJson)) {
                                    if (length == 1) {
                                        att.setClick("link");
                                    } else {
                                        att.setClick(split[0] + "|link");
                                    }
                                    att.setClickType("1");
                                    treeStruct.setAttribute(att);
                                }
                            }
                        } else if (!TextUtils.isEmpty(normalImageUrl)) {
                            loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                        }
                    } else {
                        String imageUrlStr = attribute.optString(imageKey);
                        if (TextUtils.isEmpty(imageUrlStr)) {
                            imageUrlStr = normalImageUrl;
                        }
                        loadImage(image.getImageView(), timeNode, att, imageUrlStr, color);
                    }
                } else {
                    if (!TextUtils.isEmpty(normalImageUrl)) {
                        loadImage(image.getImageView(), timeNode, att, normalImageUrl, color);
                    }
                }
            }
        }
    }

    /**
     * Loads a JSON entry's image through loadImageWithLoop, so show tracking is keyed by loopId.
     * Only normalStatus is consulted, and its alpha is not applied. attribute is read below
     * without a check, so it must be non-null.
     */
    public static void setImageWithJson(Context context, RadiisImageView image, TimeNode timeNode, TreeStruct treeStruct, JSONObject attribute, boolean isLoop) {
        if (context == null || image == null || treeStruct == null) {
            return;
        }
        Attribute att = treeStruct.getAttribute();
        if (att == null) {
            return;
        }
        JSONObject normalStatus = att.getNormalStatus();
        if (normalStatus != null) {
            String imageKey = normalStatus.optString("imageKey");
            String normalImageUrl = normalStatus.optString("image");
            String color = normalStatus.optString("fillColor");//背景色
            String alpha = normalStatus.optString("alpha");//透明度
            //这里仅设置轮播动画图片没有透明度；
            String loopId = attribute.optString("_id");//图片数组展示ID
            // With no _id on the entry, the _id of its "image" sub-object is used. With neither,
            // loopId is "" and the stat keys are the URL alone.
            if (TextUtils.isEmpty(loopId)) {
                JSONObject obj = attribute.optJSONObject("image");
                if (obj != null) {
                    loopId = obj.optString("_id");
                }
            }
            if (!TextUtils.isEmpty(imageKey)) {
                String[] split = imageKey.split("\\|");
                int length = split.length;
                JSONObject optJsonObject = null;
                for (int i = 0; i < length; i++) {
                    optJsonObject = attribute.optJSONObject(split[i]);
                }
                if (optJsonObject != null) {
                    String imageUrl = optJsonObject.optString("src");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // The show monitor request follows the load unless isLoopStat already
                        // reports entry id plus URL.
                        loadImageWithLoop(image.getImageView(), timeNode, att, imageUrl, color, loopId);
                        boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + imageUrl);//展示图片ID+url
                        if (!stat10148) {
                            List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                            if (showAdmaster != null && showAdmaster.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + imageUrl);
                            }
                        }
                        JSONObject link = optJsonObject.optJSONObject("link");
                        if (link != null) {
                            String linkJson = link.optString("url");
                            if (!TextUtils.isEmpty(linkJson)) {
                                if (length == 1) {
                                    att.setClick("link");
                                } else {
                                    att.setClick(split[0] + "|link");
                                }
                                att.setClickType("1");
                                treeStruct.setAttribute(att);
                            }
                        }
                    } else if (!TextUtils.isEmpty(normalImageUrl)) {
                        boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                        if (!stat10148) {
                            List<String> showAdmaster = getShowAdmaster(optJsonObject.optJSONArray("monitors"));
                            if (showAdmaster != null && showAdmaster.size() > 0) {
                                StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                            }
                        }
                        loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                    }
                } else {
                    String imageUrlStr = attribute.optString(imageKey);
                    if (TextUtils.isEmpty(imageUrlStr)) {
                        imageUrlStr = normalImageUrl;
                    }
                    loadImageWithLoop(image.getImageView(), timeNode, att, imageUrlStr, color, loopId);
                    boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + imageUrlStr);
                    if (!stat10148) {
                        List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                        if (showAdmaster != null && showAdmaster.size() > 0) {
                            StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + imageUrlStr);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    loadImageWithLoop(image.getImageView(), timeNode, att, normalImageUrl, color, loopId);
                    boolean stat10148 = PreferenceUtils.isLoopStat(context, loopId + normalImageUrl);
                    if (!stat10148) {
                        List<String> showAdmaster = getShowAdmaster(attribute.optJSONArray("monitors"));
                        if (showAdmaster != null && showAdmaster.size() > 0) {
                            StatUtil.onStartHttpWithAdmaster(context, showAdmaster.get(0), loopId + normalImageUrl);
                        }
                    }
                }
            }
            // With no image key, no fixed image and no tint, the entry's own src is loaded
            // untinted as a last fallback.
            if (TextUtils.isEmpty(imageKey) && TextUtils.isEmpty(normalImageUrl) && TextUtils.isEmpty(color)) {
                String src = attribute.optString("src");
                if (!TextUtils.isEmpty(src)) {
                    loadImageWithLoop(image.getImageView(), timeNode, att, src, null, loopId);
                }
            }
        }
    }


    /**
     * 设置点击事件方法
     *
     * @param context 上下文
     * @param view    需要设置点击事件的View
     */
    public static void setClickWithJson(final Context context, final View view, final JSONObject attributes,
                                        final TimeNode timeNode, final TreeStruct treeStruct, final OnVideoOsTagClickListener cloudClickListener) {
        // Click wiring for elements built from a JSON entry (attributes) instead of node data.
        // Nothing is attached when the struct, view, context or listener is null, or when the
        // attribute is missing. clickType must be non-null, because it is switched on.
        if (treeStruct == null || view == null || context == null || cloudClickListener == null) {
            return;
        }
        final Attribute attribute = treeStruct.getAttribute();
        if (attribute == null) {
            return;
        }
        final String viewId = attribute.get_id();
        final String click = attribute.getClick();
        final String clickType = attribute.getClickType();
        final String linkType = attribute.getLinkType();
        switch (clickType) {
            case "0"://中间
                String clickKey = attribute.getClickKey();
                if (!TextUtils.isEmpty(clickKey)) {
                    // Same clickKey walk as setClick, reading the slot from the node's trigger
                    // map. Here the slot value only decides whether to skip SLOT_NONE and
                    // SLOT_CLOSE_BTN; it is not passed to the listener.
                    JSONObject triggerMap = timeNode.getNode().getFlowNode().getTriggerMap();
                    if (triggerMap != null) {
                        String[] clickKeyArray = clickKey.split("\\|");
                        int length = clickKeyArray.length;
                        for (int i = 1; i < length - 1; i++) {
                            triggerMap = triggerMap.optJSONObject(clickKeyArray[i]);
                        }
                        String slot = triggerMap.optString(clickKeyArray[length - 1]);//打开slot1或slot2
                        if ("SLOT_NONE".equals(slot) || "SLOT_CLOSE_BTN".equals(slot)) {
                            break;
                        }
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //防止点击过快二次调用
                        if (FastClickUtil.isFastClick(500L)) {
                            return;
                        }
                        // A SLOT_PRIMARY click stores a flag keyed by flow id plus the node-data
                        // value found at clickOutKey; setImageCardWithJson reads the same
                        // preference name.
                        if ("SLOT_PRIMARY".equals(click)) {//临时记录slot1未关闭的用户
                            String data = timeNode.getNode().getFlowNode().getNodeData().optString(attribute.getClickOutKey());
                            String flowId = timeNode.getOrderFlowData().getId();
                            NorvarexPreferenceHelper.putBoolean(context, "video++_os", flowId + data, true);
                        }
                        // Hiding also marks the node clicked through timeNode.setClick(true).
                        if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "SLOT_PRIMARY".equals(click)
                                || "accessview_image".equals(viewId)) {
                            view.setVisibility(View.INVISIBLE);
                            timeNode.setClick(true);
                        }
                        if (cloudClickListener != null) {
                            // Case "0" always sends an empty link id and URL.
                            cloudClickListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, "", "");
                        }
                    }
                });
                break;
            case "1"://上下左右
                // For clickType "1", the data entry named by click is a JSON object; a missing
                // entry leaves the view without a click listener.
                String linkUrl = attributes.optJSONObject(click) != null ? attributes.optJSONObject(click).optString("url") : "";
                final String linkId = attributes.optJSONObject(click) != null ? attributes.optJSONObject(click).optString("_id") : "";
                // The entry's _id is sent as the link id together with the url, and an empty url
                // attaches nothing.
                if (!TextUtils.isEmpty(linkUrl)) {
                    final String finalLinkUrl = linkUrl;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //防止点击过快二次调用
                            if (FastClickUtil.isFastClick(500L)) {
                                return;
                            }
                            if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "accessview_image".equals(viewId)) {
                                view.setVisibility(View.INVISIBLE);
                                timeNode.setClick(true);
                            }
                            if (cloudClickListener != null) {
                                cloudClickListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, linkId, finalLinkUrl);
                            }
                        }
                    });
                }
                break;
            default:
                if (!TextUtils.isEmpty(viewId)) {
                    if ("sideview".equals(viewId)) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 添加点击事件方法
     *
     * @param context 用于保存点击属性
     * @param view    需要添加点击事件的View
     */
    public static void setClick(final Context context, final View view, final TimeNode timeNode, final TreeStruct treeStruct,
                                final OnVideoOsTagClickListener verygoodtalkeyListener) {
        // Main click wiring for node elements. clickType "0" reads a slot name from the node's
        // trigger map, "1" resolves a link object from node data, and other values only give
        // "sideview" an empty listener. Both real listeners drop taps within 500 ms, hide the
        // TagView or the view for closing slots, call the listener and send click monitors except
        // for SLOT_CLOSE. treeStruct and clickType must be non-null.
        final Attribute attribute = treeStruct.getAttribute();
        if (attribute != null) {
            final String viewId = attribute.get_id();
            final String click = attribute.getClick();
            final String clickType = attribute.getClickType();
            final String linkType = attribute.getLinkType();
            String clickKey = null;
            String clickUrl = "";
            switch (clickType) {
                case "0"://中间
                    String clickKeyPath = attribute.getClickKey();
                    if (!TextUtils.isEmpty(clickKeyPath)) {
                        JSONObject triggerMap = timeNode.getNode().getFlowNode().getTriggerMap();
                        if (triggerMap != null) {
                            String[] clickKeyArray = clickKeyPath.split("\\|");
                            int length = clickKeyArray.length;
                            for (int i = 1; i < length - 1; i++) {
                                triggerMap = triggerMap.optJSONObject(clickKeyArray[i]);
                            }
                            String slot = triggerMap.optString(clickKeyArray[length - 1]);//打开slot1或slot2
                            // The click URL is the node's top-level link.url, or "" when there is
                            // no link.
                            clickUrl = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link") != null ? timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link").optString("url") : "";
                            clickKey = slot;
                            // This break leaves the switch, so SLOT_NONE and SLOT_CLOSE_BTN get no
                            // listener.
                            if ("SLOT_NONE".equals(slot) || "SLOT_CLOSE_BTN".equals(slot)) {
                                break;
                            }
                        }
                    }
                    final String finalClickKey = clickKey;
                    final String finalClickUrl = clickUrl;
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            //防止点击过快二次调用
                            if (FastClickUtil.isFastClick(500L)) {
                                return;
                            }
                            if ("SLOT_PRIMARY".equals(click)) {//临时记录slot1未关闭的用户
                                String data = timeNode.getNode().getFlowNode().getNodeData().optString(attribute.getClickOutKey());
                                String flowId = timeNode.getOrderFlowData().getId();
                                NorvarexPreferenceHelper.putBoolean(context, "video++_os", flowId + data, true);
                            }
                            // With a null listener a click only stores the SLOT_PRIMARY flag;
                            // hiding, forwarding and monitors all happen inside this check.
                            if (verygoodtalkeyListener != null) {
                                if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "SLOT_PRIMARY".equals(click)
                                        || "accessview_image".equals(viewId)) {
                                    timeNode.setClick(true);
                                    // When the node has a TagView the whole tag is hidden rather
                                    // than just the tapped view.
                                    TagView tagView = timeNode.getNode().getTagView();
                                    if (tagView != null) {
                                        tagView.setVisibility(View.INVISIBLE);
                                    } else {
                                        view.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // A link slot, named by click or by the resolved slot, is
                                // forwarded only when the node's link has __type "Link". Its _id
                                // and url are sent, and a non-empty resolved slot name replaces
                                // click as the event name.
                                if ("SLOT_LINK".equals(click) || TextUtils.equals("SLOT_LINK", finalClickKey)) {
                                    JSONObject link = timeNode.getNode().getFlowNode().getNodeData().optJSONObject("link");
                                    if (link != null) {
                                        String type = link.optString("__type");
                                        if (!TextUtils.isEmpty(type) && type.equals("Link")) {
                                            String urlJson = link.optString("url");
                                            String idJson = link.optString("_id");
                                            if (!TextUtils.isEmpty(finalClickKey)) {
                                                verygoodtalkeyListener.OnVideoOsTagClick(timeNode, finalClickKey, clickType, linkType, idJson, urlJson);
                                            } else {
                                                verygoodtalkeyListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, idJson, urlJson);
                                            }
                                        }
                                    }
                                } else {
                                    verygoodtalkeyListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, finalClickKey, finalClickUrl);
                                }
                                // Click monitors are the node's click and ad_click entries, and
                                // are not sent for SLOT_CLOSE.
                                if (!TextUtils.equals(click, "SLOT_CLOSE")) {
                                    List<String> clickAdmaster = getClickAdmaster(timeNode.getNode().getFlowNode().getNodeData().optJSONArray("monitors"));
                                    StatUtil.startHttpWithAdmasters(context, clickAdmaster);
                                }
                            }
                        }
                    });
                    break;
                case "1"://上下左右
                    String[] clickArrays = click.split("\\|");
                    JSONObject clickJson = null;
                    if (clickArrays != null) {
                        int length = clickArrays.length;
                        if ("imageview".equals(treeStruct.getConstructor())) {
                            JSONObject normalStatus = attribute.getNormalStatus();
                            if (normalStatus != null) {
                                String imageKey = normalStatus.optString("imageKey");
                                if (!TextUtils.isEmpty(imageKey)) {
                                    if (!imageKey.contains("link")) {
                                        imageKey = imageKey + "|link";
                                    }
                                    String[] split = imageKey.split("\\|");
                                    int imageKeyLength = split.length;
                                    clickJson = timeNode.getNode().getFlowNode().getNodeData();
                                    for (int i = 0; i < imageKeyLength && clickJson != null; i++) {
                                        clickJson = clickJson.optJSONObject(split[i]);
                                    }
                                    if (clickJson == null) {
                                        clickJson = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                                    }
                                }
                            } else {
                                if (length == 1) {
                                    clickJson = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                                } else {
                                    clickJson = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(clickArrays[0]);
                                    clickJson = clickJson != null ? clickJson.optJSONObject(clickArrays[length - 1]) : null;
                                }
                            }
                        } else {
                            if (length == 1) {
                                clickJson = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(click);
                            } else {
                                clickJson = timeNode.getNode().getFlowNode().getNodeData();
                                for (int i = 0; i < length && clickJson != null; i++) {
                                    clickJson = clickJson.optJSONObject(clickArrays[i]);
                                }
                            }
                        }
                        if (clickJson != null) {
                            final String url = clickJson.optString("url");
                            final String linkId = clickJson.optString("_id");
                            if (!TextUtils.isEmpty(url)) {
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //防止点击过快二次调用
                                        if (FastClickUtil.isFastClick(500L)) {
                                            return;
                                        }
                                        // Unlike case "0", hiding here does not call
                                        // timeNode.setClick(true).
                                        if ("SLOT_CLOSE".equals(click) || "SLOT_1".equals(click) || "accessview_image".equals(viewId)) {
                                            TagView tagView = timeNode.getNode().getTagView();
                                            if (tagView != null) {
                                                tagView.setVisibility(View.INVISIBLE);
                                            } else {
                                                view.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        if (verygoodtalkeyListener != null) {
                                            verygoodtalkeyListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, linkId, url);
                                        }
                                        // Monitors stored on the attribute by the image setters
                                        // are used first; a missing or empty list falls back to
                                        // the node's own monitors.
                                        List<String> clickAdmaster = attribute.getClickAdmaster();
                                        if (clickAdmaster == null || clickAdmaster.size() == 0) {//若是关闭按钮等使用节点内返回的ad_click数据
                                            JSONObject nodeData = timeNode.getNode().getFlowNode().getNodeData();
                                            JSONArray admasters = nodeData.optJSONArray("monitors");
                                            clickAdmaster = getClickAdmaster(admasters);
                                        }
                                        if (!TextUtils.equals(click, "SLOT_CLOSE")) {
                                            StatUtil.startHttpWithAdmasters(context, clickAdmaster);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(viewId)) {
                        if ("sideview".equals(viewId)) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 点击复制
     *
     * @param btnClose       关闭按钮
     * @param copyView       复制
     * @param flVideoOsLabel 用于布局
     * @param timeNode       节点
     * @param attributes     属性
     */
    public static void setClickWithCopy(final View btnClose, final CopyView copyView, final FrameLayout flVideoOsLabel,
                                        final TimeNode timeNode, final Attribute attributes,
                                        final OnVideoOsTagClickListener verygoodtalkeyListener) {
        // Attaches a button listener by clickType: "0" forwards a plain click, "1" forwards the
        // link object in node data named by click, "4" runs a copy effect, and other values give
        // "sideview" an empty listener. The listener null check happens at tap time, and every
        // action ignores taps within 500 ms. clickType must be non-null.
        if (attributes == null) {
            return;
        }
        if (btnClose == null) {
            return;
        }
        final String click = attributes.getClick();
        final String clickType = attributes.getClickType();
        final String linkType = attributes.getLinkType();
        switch (clickType) {
            case "0"://中间
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verygoodtalkeyListener != null) {
                            if (!FastClickUtil.isFastClick(500L)) {
                                verygoodtalkeyListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, "", "");
                            }
                        }
                    }
                });
                break;
            case "1"://上下左右
                // Node data must be reachable from timeNode. A missing link object or an empty url
                // leaves the button without a listener.
                JSONObject obj = timeNode.getNode().getFlowNode().getNodeData();
                JSONObject jsonObject = obj.optJSONObject(click);
                if (jsonObject != null) {
                    final String url = jsonObject.optString("url");
                    final String linkId = jsonObject.optString("_id");
                    if (!TextUtils.isEmpty(url)) {
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (verygoodtalkeyListener != null) {
                                    if (!FastClickUtil.isFastClick(500L)) {
                                        verygoodtalkeyListener.OnVideoOsTagClick(timeNode, click, clickType, linkType, linkId, url);
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case "4":
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastClick(500L)) {
                            // The copy effect runs only when the label holds no view tagged 400.
                            // The view tagged 300 becomes the copy view's shadow view. The text of
                            // the view tagged 200, which must be a TextView, is passed to
                            // startCopy when it is not empty.
                            View view = flVideoOsLabel.findViewWithTag(400);
                            if (view == null) {
                                if (view != copyView) {
                                    View textView = flVideoOsLabel.findViewWithTag(300);
                                    copyView.setShadowView(textView);
                                    TextView textViewCopy = (TextView) flVideoOsLabel.findViewWithTag((200));
                                    String copyText = textViewCopy.getText().toString();
                                    if (!TextUtils.isEmpty(copyText)) {
                                        copyView.startCopy(copyText);
                                    }
                                    // copyView is added to the label and removed again 1000 ms
                                    // later on the UI thread.
                                    flVideoOsLabel.addView(copyView);
                                    NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            flVideoOsLabel.removeView(copyView);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }
                });
                break;
            default:
                String viewId = attributes.get_id();
                if (!TextUtils.isEmpty(viewId)) {
                    if ("sideview".equals(viewId)) {
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }
                break;

        }
    }


    /**
     * 生成容器View方法
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 容器View
     */
    public static RadiisFrameLayout createView(Context context, TimeNode timeNode, TreeStruct treeStruct) {
        // Builds a rounded container for a node element. Width and height are float strings cut to
        // int. X and Y must be whole-number strings, because Integer.valueOf rejects "10.0". The
        // element id and locationType must be non-null, since both are switched on.
        RadiisFrameLayout box = null;
        if (context == null || timeNode == null || treeStruct == null) {
            return null;
        }
        Attribute attribute = treeStruct.getAttribute();
        if (attribute == null) {
            return null;
        }
        box = new RadiisFrameLayout(context);
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());

        String attributeId = attribute.get_id();
        switch (attributeId) {
            // A changeView container moves by the offsets a fitSizeView text element stored on the
            // same node, so that text view must be created first. Declared width 200 measured at
            // 150 gives an x offset of 50, and X 30 becomes -20.
            case TAG_CHANGE_VIEW:
                X -= timeNode.getxOffSet();
                Y -= timeNode.getyOffSet();
                break;
        }
        // The radii come from the declared size and are used both for the clip shape and for the
        // background drawable.
        float[] newRadii = setRadiis(attribute, width, hight);
        box.setRadii(newRadii);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = hight;
        // Margins go on the edges the gravity anchors to: for "1" (end and top), X 12 is a 12 px
        // gap from the end edge. For centred gravities FrameLayout adds the left and top margins
        // to the centred position, so X and Y move the element right and down.
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        box.setLayoutParams(params);
        // setBackground runs after setGradient and setShadow, and replaces the view's background
        // whenever it builds a drawable.
        box.setGradient(context, attribute);
        //设置阴影
        setShadow(context, box, attribute);
        setBackground(context, box, newRadii, attribute, false);
        // A hidden element is still built and given layout params, but GONE means it takes no
        // space.
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成容器View方法
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 容器View
     */
    public static RadiisFrameLayout createView(Context context, Attribute attribute) {
        // Same as the node overload but without offsets. Two element ids are sized differently:
        // bubbleBackgroundView wraps its content, and vnews_main_content_view is made 1 dip taller
        // than declared. get_id() must be non-null, since equals is called on it.
        RadiisFrameLayout box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        box = new RadiisFrameLayout(context);
        box.setRadii(newRadii);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String viewId = attribute.get_id();
        if (viewId.equals("bubbleBackgroundView")) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (viewId.equals("vnews_main_content_view")) {
            params.width = width;
            params.height = hight + NorvarexUIUtil.dip2px(context, 1.0F);
        } else {
            params.width = width;
            params.height = hight;
        }
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        box.setLayoutParams(params);
        box.setGradient(context, attribute);
        //设置阴影
        setShadow(context, box, attribute);
        setBackground(context, box, newRadii, attribute, false);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成容器View方法
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 容器View
     */
    public static FrameLayout createFrameLayoutView(Context context, Attribute attribute) {
        // Builds a FrameLayoutWithClip with the same size and position rules as createView. It
        // sets no clip radii, gradient or shadow; the radii here only shape the background
        // drawable.
        FrameLayoutWithClip box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        box = new FrameLayoutWithClip(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = hight;
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        box.setLayoutParams(params);
        setBackground(context, box, newRadii, attribute, false);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * Builds FrameLayout params for an existing view, sets them on the view and returns them; the
     * view's background is configured from the attribute as well. With notSureSize 1 the view
     * keeps WRAP_CONTENT in both directions. A null attribute returns WRAP_CONTENT params and
     * leaves the view untouched.
     */
    public static FrameLayout.LayoutParams createParams(Context context, View lp, Attribute attribute) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (attribute != null) {
            int width = (int) Float.parseFloat(attribute.getRealWidth());
            int hight = (int) Float.parseFloat(attribute.getRealHight());
            int X = Integer.valueOf(attribute.getX());
            int Y = Integer.valueOf(attribute.getY());
            float[] newRadii = setRadiis(attribute, width, hight);
            setBackground(context, lp, newRadii, attribute, false);
            //是否需要自适应宽高
            if (attribute.getNotSureSize() != 1) {
                params.width = width;
                params.height = hight;
            }
            switch (attribute.getLocationType()) {
                case "0"://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "1"://右上
                    params.gravity = Gravity.END | Gravity.TOP;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "2"://右下
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    params.rightMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "3"://左下
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "4"://中心
                    params.gravity = Gravity.CENTER;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "5"://左中
                    params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "6"://右中
                    params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "7"://顶中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "8"://底中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                default://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
            }
            lp.setLayoutParams(params);
        }
        return params;
    }

    /**
     * 创建列表
     */

    public static AbsListView.LayoutParams createListParams(Context context, View lp, Attribute attribute, int realWidth, int realHight, boolean autoWidthAndHight) {
        // AbsListView params for list rows carry only a size, no gravity or margins. X and Y are
        // still parsed, so they must be whole-number strings.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (attribute != null) {
            int width = (int) Float.parseFloat(attribute.getRealWidth());
            int hight = (int) Float.parseFloat(attribute.getRealHight());
            int X = Integer.valueOf(attribute.getX());
            int Y = Integer.valueOf(attribute.getY());
            float[] newRadii = setRadiis(attribute, width, hight);
            setBackground(context, lp, newRadii, attribute, false);
            // A non-zero realWidth or realHight replaces the declared size: realWidth 0 with
            // declared "320.5" gives 320. With autoWidthAndHight set, both stay WRAP_CONTENT.
            if (!autoWidthAndHight) {
                if (realWidth != 0) {
                    params.width = realWidth;
                } else {
                    params.width = width;
                }
                if (realHight != 0) {
                    params.height = realHight;
                } else {
                    params.height = hight;
                }
            }
            lp.setLayoutParams(params);
            if (attribute.isHidden()) {
                lp.setVisibility(View.GONE);
            }
        }
        return params;
    }

    /**
     * Same as the three-argument createParams, except the size comes from realWidth and realHight
     * when they are non-zero, else from the declared size, and autoWidthAndHight keeps
     * WRAP_CONTENT. Unlike createListParams it applies gravity and margins and never hides the
     * view.
     */
    public static FrameLayout.LayoutParams createParams(Context context, View lp, Attribute attribute, int realWidth, int realHight, boolean autoWidthAndHight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (attribute != null) {
            int width = (int) Float.parseFloat(attribute.getRealWidth());
            int hight = (int) Float.parseFloat(attribute.getRealHight());
            int X = Integer.valueOf(attribute.getX());
            int Y = Integer.valueOf(attribute.getY());
            float[] newRadii = setRadiis(attribute, width, hight);
            setBackground(context, lp, newRadii, attribute, false);
            //是否需要自适应宽高
            if (!autoWidthAndHight) {
                if (realWidth != 0) {
                    params.width = realWidth;
                } else {
                    params.width = width;
                }
                if (realHight != 0) {
                    params.height = realHight;
                } else {
                    params.height = hight;
                }
            }
            switch (attribute.getLocationType()) {
                case "0"://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "1"://右上
                    params.gravity = Gravity.END | Gravity.TOP;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "2"://右下
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    params.rightMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "3"://左下
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "4"://中心
                    params.gravity = Gravity.CENTER;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "5"://左中
                    params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "6"://右中
                    params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "7"://顶中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "8"://底中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                default://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
            }
            lp.setLayoutParams(params);
        }
        return params;
    }

    /***
     * 暂时仅适用于气泡布局结构
     */

    public static FrameLayout.LayoutParams createParamsWithBubbleDialog(JSONObject attributeConfig, Context context, View lp, Attribute attribute, boolean isBubbleChange) {
        // Positions a bubble dialog. attributeConfig must be non-null; optInt gives 0 for a
        // missing key.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (attribute != null) {
            int width = (int) Float.parseFloat(attribute.getRealWidth());
            int hight = (int) Float.parseFloat(attribute.getRealHight());
            // X is moved by a fixed 90 dip. The size grows by lgfBubbleChangeDialogWidth and
            // lgfBubbleChangeDialogHight, so declared 200×60 with extras 40 and 20 gives 240×80.
            int X = Integer.valueOf(attribute.getX()) + NorvarexUIUtil.dip2px(context, 90.0F);
            int Y = Integer.valueOf(attribute.getY());
            float[] newRadii = setRadiis(attribute, width, hight);
            setBackground(context, lp, newRadii, attribute, false);
            params.width = width + attributeConfig.optInt("lgfBubbleChangeDialogWidth");
            params.height = attributeConfig.optInt("lgfBubbleChangeDialogHight") + hight;
            switch (attribute.getLocationType()) {
                case "0"://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "1"://右上
                    params.gravity = Gravity.END | Gravity.TOP;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "2"://右下
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    params.rightMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "3"://左下
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                case "4"://中心
                    params.gravity = Gravity.CENTER;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "5"://左中
                    params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "6"://右中
                    params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    params.rightMargin = X;
                    params.topMargin = Y;
                    break;
                case "7"://顶中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
                case "8"://底中
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    params.leftMargin = X;
                    params.bottomMargin = Y;
                    break;
                default://左上
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.leftMargin = X;
                    params.topMargin = Y;
                    break;
            }
            lp.setLayoutParams(params);
        }
        return params;
    }

    /**
     * 生成容器ImageView方法
     * 图片
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 图片
     */
    public static RadiisImageView createImageView(Context context, Attribute attribute) {
        // Creates a rounded image view. The background is applied before the layout params and
        // radii, and setScaleType maps contentMode onto the inner NorvarexImageView.
        RadiisImageView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        String backgroundColor = attribute.getBackgroundColor();
        box = new RadiisImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String viewId = attribute.get_id();
        // bubbleBackgroundView wraps its content; every other id uses the declared size. get_id()
        // must be non-null.
        if (viewId.equals("bubbleBackgroundView")) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = width;
            params.height = hight;
        }
        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        setBackground(context, box, newRadii, attribute, false);
        box.setLayoutParams(params);
        box.setRadii(newRadii);
        //设置ContentMode
        setScaleType(box.getImageView(), attribute);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成容器ImageView方法
     * 轮播图片
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 图片
     */
    public static RadiisImageView createScrollBtnImageView(Context context, Attribute attribute) {
        // Like createImageView, but it always uses the declared size and sets no background
        // drawable.
        RadiisImageView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        String backgroundColor = attribute.getBackgroundColor();
        box = new RadiisImageView(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.width = width;
        params.height = hight;

        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        box.setLayoutParams(params);
        box.setRadii(newRadii);
        //设置ContentMode
        setScaleType(box.getImageView(), attribute);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 卡片图片
     *
     * @param context 上下文
     */
    public static RadiisCardImageView createCardImageView(Context context, Attribute attribute) {
        // Same steps as createImageView for a RadiisCardImageView, always at the declared size.
        RadiisCardImageView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        String backgroundColor = attribute.getBackgroundColor();
        box = new RadiisCardImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.width = width;
        params.height = hight;

        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        setBackground(context, box, newRadii, attribute, false);
        box.setLayoutParams(params);
        box.setRadii(newRadii);
        //设置ContentMode
        setScaleType(box.getImageView(), attribute);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成percentTextView
     */
    public static PercentTextView createPercentTextView(Context context, Attribute attribute, JSONObject localRelationship, boolean isCenter) {
        // Creates a PercentTextView at the declared size. The attribute and localRelationship go
        // to its constructor, then the background and the label styling from setLabel are applied.
        PercentTextView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        box = new PercentTextView(context, attribute, localRelationship);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = hight;
        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        setBackground(context, box, newRadii, attribute, false);
        box.setLayoutParams(params);
        setLabel(box, attribute, isCenter);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成容器TextView方法
     * 文本
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 文本View
     */
    public static TextView createTextView(Context context, JSONObject localRelationship, TimeNode timeNode, TreeStruct treeStruct, boolean isCenter) {
        // Creates a node's text view. The label style is applied first, then the text, taken from
        // the node when localRelationship is null and from the given JSON entry otherwise, so a
        // fitSizeView can be measured with its real text.
        TextView box = null;
        if (context == null || timeNode == null || treeStruct == null) {
            return null;
        }
        Attribute attribute = treeStruct.getAttribute();
        if (attribute == null) {
            return null;
        }
        int width;
        int hight;
        box = new TextView(context);
        // setLabel must come before setText: for a line count of "0" its TextWatcher only reacts
        // to text set after it is added.
        setLabel(box, attribute, isCenter);
        if (localRelationship == null) {
            setText(context, box, timeNode, attribute);
        } else {
            setTextWithJson(context, box, treeStruct, localRelationship);
        }
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        String attributeId = attribute.get_id();
        switch (attributeId) {
            case TAG_FIT_SIZE_VIEW:
                //获取view的宽高
                box.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                // Measuring with UNSPECIFIED gives the text's natural size. The shortfall against
                // the declared size becomes the node's x and y offsets: declared 200×40 measured
                // at 150×30 gives 50 and 10.
                width = box.getMeasuredWidth();
                hight = box.getMeasuredHeight();
                timeNode.setxOffSet((int) Float.parseFloat(attribute.getRealWidth()) - width);
                timeNode.setyOffSet((int) Float.parseFloat(attribute.getRealHight()) - hight);
                break;
            case TAG_CHANGE_VIEW:
                width = (int) Float.parseFloat(attribute.getRealWidth());
                hight = (int) Float.parseFloat(attribute.getRealHight());
                // Only X is shifted for a changeView text; Y keeps its declared value.
                X = X - timeNode.getxOffSet();
                break;
            default:
                width = (int) Float.parseFloat(attribute.getRealWidth());
                hight = (int) Float.parseFloat(attribute.getRealHight());
                break;
        }
        // For fitSizeView the radii use the measured size, so the rounded corners match the
        // wrapped text.
        float[] newRadii = setRadiis(attribute, width, hight);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // fitSizeView and changeView wrap their content; every other id uses the declared size.
        if (TAG_FIT_SIZE_VIEW.equals(attributeId) || TAG_CHANGE_VIEW.equals(attributeId)) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = width;
            params.height = hight;
        }
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        // isCenter makes setBackground take its border overrides from clickStatus instead of
        // normalStatus.
        setBackground(context, box, newRadii, attribute, isCenter);
        box.setLayoutParams(params);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成容器TextView方法
     * 文本
     *
     * @param context {@link LocationPresenter} ，为上下文
     * @return 文本View
     */
    public static TextView createTextView(Context context, Attribute attribute, boolean isCenter) {
        // Creates a text view without content. countDownLabel is a square whose sides both equal
        // the declared height. bubbleLabel wraps its content and gets no label styling. get_id()
        // must be non-null.
        TextView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        box = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String viewId = attribute.get_id();
        if (TextUtils.equals(viewId, "countDownLabel")) {
            params.width = hight;
            params.height = hight;
        } else if (TextUtils.equals(viewId, "bubbleLabel")) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = width;
            params.height = hight;
        }
        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        setBackground(context, box, newRadii, attribute, false);
        box.setLayoutParams(params);
        //渐变颜色
        setLinearGradient(box, attribute);
        // The gradient above, when present, replaced the background just set. bubbleLabel is the
        // only id that skips setLabel here.
        if (!viewId.equals("bubbleLabel")) {
            setLabel(box, attribute, isCenter);
        }
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 生成系统气泡文本
     */
    public static TextView createBubbleSystemTextView(JSONObject jo, Context context, Attribute attribute, boolean isCenter) {
        // Same as createTextView(Context, Attribute, boolean), except that X is moved, no gradient
        // is applied, and bubbleLabel still gets setLabel styling. jo must be non-null.
        TextView box = null;
        if (attribute == null || context == null) {
            return null;
        }
        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        // lgfBubbleChangeDialogWidth is added to X; optInt gives 0 when the key is missing.
        int X = Integer.valueOf(attribute.getX()) + jo.optInt("lgfBubbleChangeDialogWidth");
        int Y = Integer.valueOf(attribute.getY());
        float[] newRadii = setRadiis(attribute, width, hight);
        box = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String viewId = attribute.get_id();
        if (viewId.equals("countDownLabel")) {
            params.width = hight;
            params.height = hight;
        } else if (viewId.equals("bubbleLabel")) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = width;
            params.height = hight;
        }
        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        setBackground(context, box, newRadii, attribute, false);
        box.setLayoutParams(params);
        setLabel(box, attribute, isCenter);
        if (attribute.isHidden()) {
            box.setVisibility(View.GONE);
        }
        return box;
    }

    /**
     * 设置收藏状态
     */

    public static void setFavoriteLabel(ILocationModel model, final Context context, final TextView tvNumber, final List<JSONObject> jsonObjectList, final TimeNode timeNode,
                                        final Attribute attribute, final int indexNum) {
        // Shows or seeds the vote count for option indexNum. The preference key is a fixed prefix
        // plus the flow id plus the option id, so flow "f" and option "o1" give prefix + "fo1".
        if (context == null || timeNode == null) {
            return;
        }
        String flowId = timeNode.getOrderFlowData().getId();
        String nodeId = timeNode.getNode().getFlowNode().getNodeId();
        String[] optionId;
        // Option ids come from each list entry's option._id, or from the node's own option when
        // the list is null or empty. indexNum must be a valid index into that array: 0 to size-1
        // for a list, 0 for the node's own option. An entry without an option object leaves a null
        // id, which turns into "null" in the key.
        if (jsonObjectList != null && jsonObjectList.size() > 0) {
            int length = jsonObjectList.size();
            optionId = new String[length];
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jsonObjectList.get(i).optJSONObject(JSON_OPTION_KEY);
                if (optJSONObject != null) {
                    optionId[i] = optJSONObject.optString("_id");
                }
            }
        } else {
            optionId = new String[1];
            JSONObject optJSONObject = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(JSON_OPTION_KEY);
            if (optJSONObject != null) {
                optionId[0] = optJSONObject.optString("_id");
            }
        }
        // Both flags use the same key: one records that the user voted, the other that the vote
        // upload succeeded.
        boolean voteState = PreferenceUtils.isVoteState(context, "VideoOsVote" + flowId + optionId[indexNum]);
        boolean voteNetState = PreferenceUtils.isVoteNetState(context, "VideoOsVote" + flowId + optionId[indexNum]);
        // Voted and uploaded: the stored count is shown, defaulting to 1. Voted but not uploaded:
        // ThumbUpPresenter sends the vote again and is given the TextView.
        if (voteState) {
            if (voteNetState) {
                long voteLong = PreferenceUtils.getVoteLong(context, "VideoOsVote" + flowId + optionId[indexNum], 1L);
                tvNumber.setText(String.valueOf(voteLong));
            } else {//若网络请求失败需要重新请求
                new ThumbUpPresenter(context, model).connect(tvNumber, flowId, nodeId, optionId, indexNum);
            }
        } else {
            // Not voted yet: the stored count is seeded from data without touching the TextView.
            // With a null list, the titleKey path "a|...|b" reads node data a.b, skipping middle
            // segments; with a list, the option's count is used. Counts must be whole-number
            // strings for Long.valueOf.
            if (jsonObjectList == null) {
                String nodeTitle = attribute.getTitleKey();
                if (!TextUtils.isEmpty(nodeTitle)) {
                    String[] split = nodeTitle.split("\\|");
                    JSONObject optJSONObject = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(split[0]);
                    if (optJSONObject != null) {
                        String string = optJSONObject.optString(split[split.length - 1]);
                        if (!TextUtils.isEmpty(string)) {
                            PreferenceUtils.putVote(context, "VideoOsVote" + flowId + optionId[indexNum], Long.valueOf(string));
                        }
                    }
                }
            } else {
                JSONObject optJSONObject = jsonObjectList.get(indexNum).optJSONObject(JSON_OPTION_KEY);
                if (optJSONObject != null) {
                    String string = optJSONObject.optString("count");
                    if (!TextUtils.isEmpty(string)) {
                        PreferenceUtils.putVote(context, "VideoOsVote" + flowId + optionId[indexNum], Long.valueOf(string));
                    }
                }
            }
        }
    }

    /**
     * 点赞内容
     *
     * @param context     上下文
     * @param model       网络请求
     * @param frameLayout 父布局
     * @param jo          节点数据
     * @param timeNode    节点
     * @param attribute   属性
     * @param indexNum    下标
     */

    public static FrameLayout setUpvoteContent(final Context context, ILocationModel model, final ViewGroup frameLayout, final List<JSONObject> jo, final TimeNode timeNode,
                                               final Attribute attribute, final int indexNum) {
        // Builds the vote button: a FrameLayout placed like the other elements, holding a centred
        // image scaled by upVoteButtonScale and a "+1" text that animates after a vote. Option ids
        // and the preference key follow setFavoriteLabel. The count TextView is looked up at tap
        // time as the view tagged 100 in frameLayout; without it a tap does nothing.
        FrameLayout box = null;
        if (attribute == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        // timeNode is not null-checked and is used here, so it must be non-null.
        final String flowId = timeNode.getOrderFlowData().getId();
        final String nodeId = timeNode.getNode().getFlowNode().getNodeId();

        final String[] optionId;
        if (jo != null && jo.size() > 0) {
            int length = jo.size();
            optionId = new String[length];
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jo.get(i).optJSONObject(JSON_OPTION_KEY);
                if (optJSONObject != null) {
                    optionId[i] = optJSONObject.optString("_id");
                }
            }
        } else {
            optionId = new String[1];
            JSONObject optJSONObject = timeNode.getNode().getFlowNode().getNodeData().optJSONObject(JSON_OPTION_KEY);
            if (optJSONObject != null) {
                optionId[0] = optJSONObject.optString("_id");
            }
        }

        int width = (int) Float.parseFloat(attribute.getRealWidth());
        int hight = (int) Float.parseFloat(attribute.getRealHight());
        int X = Integer.valueOf(attribute.getX());
        int Y = Integer.valueOf(attribute.getY());
        final String infiniteClick = attribute.getShouldInfiniteClick();//是否可以无限点击赞，可以的话为1，不可以为0；默认为0
        //圆角
        float[] newRadii = setRadiis(attribute, width, hight);
        String backgroundColor = attribute.getBackgroundColor();
        box = new FrameLayout(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackground(context, box, newRadii, attribute, false);

        params.width = width;
        params.height = hight;

        //设置对齐方式
        switch (attribute.getLocationType()) {
            case "0"://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "1"://右上
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "2"://右下
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = X;
                params.bottomMargin = Y;
                break;
            case "3"://左下
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            case "4"://中心
                params.gravity = Gravity.CENTER;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "5"://左中
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "6"://右中
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = X;
                params.topMargin = Y;
                break;
            case "7"://顶中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
            case "8"://底中
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.leftMargin = X;
                params.bottomMargin = Y;
                break;
            default://左上
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = X;
                params.topMargin = Y;
                break;
        }
        box.setLayoutParams(params);
        final FrameLayout layout = box;
        final TextView plusOneTextView = new TextView(context);
        plusOneTextView.setText("+1");
        plusOneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        final RadiisImageView image = new RadiisImageView(context);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        // upVoteButtonScale must be a numeric string: 0.6 on a 100×50 box gives a 60×30 image
        // centred in the box.
        Float btnScale = Float.valueOf(attribute.getUpVoteButtonScale());
        int width1 = (int) (width * btnScale);
        int hight1 = (int) (hight * btnScale);
        params2.width = width1;
        params2.height = hight1;
        final RadiisImageView imageView = image;
        layout.addView(image, params2);
        // Read once to choose the initial tint; the click handler reads the flag again on each
        // tap.
        final boolean isVoteUp = PreferenceUtils.isVoteState(context, "VideoOsVote" + flowId + optionId[indexNum]);
        String imageNormalColor = attribute.getImageNormalColor();
        String normalColor = NorvarexColorUtil.parseColor(imageNormalColor);//默认颜色
        String imageSelectedColor = attribute.getImageSelectedColor();
        String selectedColor = NorvarexColorUtil.parseColor(imageSelectedColor);//点击后颜色;
        if (!TextUtils.isEmpty(selectedColor)) {
            plusOneTextView.setTextColor(Color.parseColor(NorvarexColorUtil.parseColor(selectedColor)));
        }
        String buttonImage = attribute.getButtonImage();
        // Initial tint: the selected colour when already voted and one is set; white when voted
        // without a selected colour or when no normal colour is set; otherwise the normal colour.
        if (isVoteUp && !TextUtils.isEmpty(selectedColor)) {//已点赞
            normalColor = selectedColor;
        } else if (isVoteUp || TextUtils.isEmpty(normalColor)) {//已点赞但无点击后颜色，或默认颜色不存在
            normalColor = "#ffffff";
        }
        // The button image loads with the chosen tint and is resized to the element's real size.
        loadImage(image.getImageView(), timeNode, attribute, buttonImage, normalColor);
         /*禁止无限点击*/
        if (PreferenceUtils.isVoteState(context, "VideoOsVote" + optionId[indexNum]) && !TextUtils.equals(infiniteClick, "1")) {
            // A touch listener that returns true takes every touch, so the click listener below
            // never fires and voting is blocked.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        final String[] finalOptionId = optionId;
        final FrameLayout finalLayout = layout;
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view is found at tap time, so the tagged TextView only has to exist
                // when the user taps.
                final TextView textView = (TextView) frameLayout.findViewWithTag(100);
                if (textView != null) {
                    final boolean isVoteUp = PreferenceUtils.isVoteState(context, "VideoOsVote" + flowId + finalOptionId[indexNum]);
                    // infiniteClick must be non-null, since it is switched on. "0" and any other
                    // value allow one vote; "1" allows a vote on every tap.
                    switch (infiniteClick) {
                        case "0":
                            if (!isVoteUp) {//未点赞
                                // The voted flag is stored before the upload;
                                // ThumbUpServePresenter then sends the vote and is given the count
                                // TextView.
                                PreferenceUtils.putVoteState(context, "VideoOsVote" + flowId + finalOptionId[indexNum], true);//上传点赞状态，
                                TrackUtil.track(context, timeNode, String.valueOf(9), finalOptionId[indexNum]);//点击埋点

                                ThumbUpServePresenter model1 = new ThumbUpServePresenter(context, model);
                                model1.connect(textView, flowId, nodeId, finalOptionId, indexNum);//数据上传

                                // Removing the +1 view before adding it again avoids ViewGroup's
                                // error for a child that already has a parent, so the same view
                                // can be reused on each tap.
                                finalLayout.removeView(plusOneTextView);
                                FrameLayout.LayoutParams plusOneTvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                plusOneTvParams.gravity = Gravity.CENTER;
                                finalLayout.addView(plusOneTextView, plusOneTvParams);//+1动画
                                AnimUtil.onAnimLiked(plusOneTextView);//+1动画
                                // After 500 ms the +1 text is removed and a touch listener that
                                // takes every touch blocks further taps on the button.
                                NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        plusOneTextView.clearAnimation();
                                        finalLayout.removeView(plusOneTextView);
                                        finalLayout.setOnTouchListener(new View.OnTouchListener() {//防止快速点击
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                return true;
                                            }
                                        });
                                    }
                                }, 500);
                            }
                            break;
                        case "1"://可以无限点击赞
                            PreferenceUtils.putVoteState(context, "VideoOsVote" + flowId + finalOptionId[indexNum], true);//上传点赞状态，
                            TrackUtil.track(context, timeNode, String.valueOf(9), finalOptionId[indexNum]);//点击埋点

                            ThumbUpServePresenter model2 = new ThumbUpServePresenter(context, model);
                            model2.connect(textView, flowId, nodeId, finalOptionId, indexNum);//数据上传

                            finalLayout.removeView(plusOneTextView);
                            FrameLayout.LayoutParams plusOneTvParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            plusOneTvParams2.gravity = Gravity.CENTER;
                            finalLayout.addView(plusOneTextView, plusOneTvParams2);//+1动画
                            AnimUtil.onAnimLiked(plusOneTextView);//+1动画
                            // In unlimited mode the button is not blocked, so the next tap votes
                            // again.
                            NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                @Override
                                public void run() {
                                    plusOneTextView.clearAnimation();
                                    finalLayout.removeView(plusOneTextView);
                                }
                            }, 500);
                            break;
                        default://默认点赞一次
                            if (!isVoteUp) {//未点赞
                                // Same steps as "0", except that the count view is looked up again
                                // by tag and the +1 text is added to frameLayout.
                                TextView tempTextView = (TextView) frameLayout.findViewWithTag(100);
                                PreferenceUtils.putVoteState(context, "VideoOsVote" + flowId + finalOptionId[indexNum], true);//上传点赞状态，
                                TrackUtil.track(context, timeNode, String.valueOf(9), finalOptionId[indexNum]);//点击埋点

                                ThumbUpServePresenter model3 = new ThumbUpServePresenter(context, model);
                                model3.connect(tempTextView, flowId, nodeId, finalOptionId, indexNum);//数据上传

                                finalLayout.removeView(plusOneTextView);
                                FrameLayout.LayoutParams plusOneTvParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                plusOneTvParams3.gravity = Gravity.CENTER;
                                frameLayout.addView(plusOneTextView, plusOneTvParams3);//+1动画
                                AnimUtil.onAnimLiked(plusOneTextView);//+1动画
                                NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        plusOneTextView.clearAnimation();
                                        finalLayout.removeView(plusOneTextView);
                                        finalLayout.setOnTouchListener(new View.OnTouchListener() {//防止快速点击
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                return true;
                                            }
                                        });
                                    }
                                }, 500);
                            }
                            break;
                    }
                    // After any tap that found the count view, the image is reloaded with the
                    // selected colour, or with a fixed fallback colour when none is set.
                    String selectedColor1 = "#ff4a90e2";
                    if (!TextUtils.isEmpty(selectedColor)) {//已点赞
                        selectedColor1 = selectedColor;
                    }
                    loadImage(imageView.getImageView(), timeNode, attribute, buttonImage, selectedColor1);
                }
            }
        });
        return box;
    }

    /**
     * 大控件宽随元素大小变化
     */
    public static void onSizeStretchView(TimeNode timeNode, TreeStruct treeStruct) {
        // Resizes a stretch container from its child label with id strechview_label: width is x
        // plus realWidth / realWidthKey, height is realHight / realHightKey plus y. Codes 4, 7 and
        // 8 double x, and codes 4 and 6 double y. With x 10, realWidth 300 and key 1.5 the width
        // is 10 + 200 = 210.
        if (timeNode == null || treeStruct == null) {
            return;
        }
        Attribute box = treeStruct.getAttribute();
        List<TreeStruct> childNode = treeStruct.getChildren();
        int length = childNode.size();
        for (int i = 0; i < length; i++) {
            TreeStruct attributeTreeStruct = childNode.get(i);
            String constructor = attributeTreeStruct.getConstructor();
            if ("label".equals(constructor)) {
                Attribute atts = attributeTreeStruct.getAttribute();
                if (atts != null) {
                    String attId = atts.get_id();
                    if ("strechview_label".equals(attId)) {
                        int x = Integer.valueOf(atts.getX());
                        int y = Integer.valueOf(atts.getY());
                        // Real sizes must be whole-number strings here, unlike elsewhere where
                        // float strings are accepted; the key values divide them as floats.
                        int realWidth = Integer.valueOf(atts.getRealWidth());
                        int realHight = Integer.valueOf(atts.getRealHight());
                        int finalWidth = 0;
                        int finalHight = 0;
                        switch (atts.getLocationType()) {
                            case "0"://左上
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "1"://右上
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "2"://右下
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "3"://左下
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "4"://中心
                                finalWidth = x * 2 + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y * 2;
                                break;
                            case "5"://左中
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "6"://右中
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y * 2;
                                break;
                            case "7"://顶中
                                finalWidth = x * 2 + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            case "8"://底中
                                finalWidth = x * 2 + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                            default://左上
                                finalWidth = x + (int) (realWidth / Float.valueOf(atts.getRealWidthKey()));
                                finalHight = (int) (realHight / Float.valueOf(atts.getRealHightKey())) + y;
                                break;
                        }
                        // Each matching label overwrites the result, so with several matching
                        // labels the last one decides the size.
                        box.setRealWidth(String.valueOf(finalWidth));
                        box.setRealHight(String.valueOf(finalHight));
                        treeStruct.setAttribute(box);
                    }
                }
            }
        }
    }

    /**
     * 设置热区的宽高
     *
     * @param timeNode   节点
     * @param treeStruct 节点树对应结构
     */
    public static void onSizeHotView(TimeNode timeNode, TreeStruct treeStruct) {
        // Sets a hot-area container's size from its children. A closeButtonView (only when
        // visible) and an accessView add both width and height; a stretchView adds its width minus
        // its x. Close 30×30, access 100×40 and stretch 200 wide at x 20 give 310×70. Children's
        // constructor must be non-null and their sizes whole-number strings.
        if (timeNode == null || treeStruct == null) {
            return;
        }
        Attribute container = treeStruct.getAttribute();
        List<TreeStruct> childNode = treeStruct.getChildren();
        int length = childNode.size();
        int hightTotal = 0;
        int widthTotal = 0;
        for (int i = 0; i < length; i++) {
            TreeStruct attributeTreeStruct = childNode.get(i);
            if (attributeTreeStruct != null) {
                Attribute atts = attributeTreeStruct.getAttribute();
                if (atts != null) {
                    String constructor = attributeTreeStruct.getConstructor();
                    switch (constructor) {
                        case "closeButtonView":
                            if (!atts.isHidden()) {
                                widthTotal += Integer.valueOf(atts.getRealWidth());
                                hightTotal += Integer.valueOf(atts.getRealHight());
                            }
                            break;
                        case "accessView":
                            widthTotal += Integer.valueOf(atts.getRealWidth());
                            hightTotal += Integer.valueOf(atts.getRealHight());
                            break;
                        case "stretchView":
                            widthTotal = widthTotal + Integer.valueOf(atts.getRealWidth()) - Integer.valueOf(atts.getX());
                            break;
                    }
                }
            }
        }
        // The container's size is always overwritten, so with no matching children it becomes 0×0.
        container.setRealWidth(String.valueOf(widthTotal));
        container.setRealHight(String.valueOf(hightTotal));
        treeStruct.setAttribute(container);
    }

    /**
     * 提取展示监测
     *
     * @param show 监测数组，取show或ad_show类型
     * @return Url
     */

    public static List<String> getShowAdmaster(JSONArray show) {
        // Collects the URLs of monitor entries typed show or ad_show, in array order, skipping
        // non-object elements and empty URLs. It never returns null; a null array gives an empty
        // list.
        List<String> showAdmaster = new ArrayList<>();
        if (show != null) {
            int length = show.length();
            for (int j = 0; j < length; j++) {
                JSONObject optJSONObject = show.optJSONObject(j);
                if (optJSONObject != null) {
                    String type = optJSONObject.optString("type");
                    if (TextUtils.equals(type, "show") || TextUtils.equals(type, "ad_show")) {
                        String url = optJSONObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            showAdmaster.add(url);
                        }
                    }
                }
            }
        }
        return showAdmaster;
    }

    /**
     * 提取点击监测
     *
     * @param click 监测数组，取click或ad_click类型
     * @return Url
     */

    public static List<String> getClickAdmaster(JSONArray click) {
        // Collects the URLs of entries typed click or ad_click, in array order, skipping
        // non-object elements and empty URLs. It never returns null; a null array gives an empty
        // list.
        List<String> clickAdmasterList = new ArrayList<>();
        if (click != null) {
            int length = click.length();
            for (int j = 0; j < length; j++) {
                JSONObject optJSONObject = click.optJSONObject(j);
                if (optJSONObject != null) {
                    String type = optJSONObject.optString("type");
                    if (TextUtils.equals(type, "click") || TextUtils.equals(type, "ad_click")) {
                        String url = optJSONObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            clickAdmasterList.add(url);
                        }
                    }
                }
            }
        }
        return clickAdmasterList;
    }


    /**
     * 图片下载；
     *
     * @param image      需要设置的图片
     * @param timeNode   节点
     * @param attributes 属性
     * @param imageUrl   图片链接
     * @param color      颜色值
     */
    public static void loadImage(NorvarexImageView image, TimeNode timeNode, Attribute attributes, String imageUrl, String color) {
        // Node image load with no show id; the success track then carries a null show id.
        loadImage(image, timeNode, attributes, imageUrl, color, null);
    }

    /**
     * 图片下载；
     *
     * @param image      需要设置的图片
     * @param timeNode   节点
     * @param attributes 属性
     * @param imageUrl   图片链接
     * @param color      颜色值
     */
    public static void loadImage(final NorvarexImageView image, final TimeNode timeNode, final Attribute attributes, String imageUrl, String color, final String showId) {
        // Loads imageUrl, including GIFs, into the view, optionally tinted and resized to the
        // element's real size. An empty URL does nothing. On success, when the attribute has a
        // mainImage and the node tracks, event "12" is sent with showId. The callback reads
        // attributes and timeNode, so both must be non-null when a load succeeds.
        if (!TextUtils.isEmpty(imageUrl)) {
            NorvarexImageInfo.Builder builder = new NorvarexImageInfo.Builder().setUrl(imageUrl);
            // Tinting happens only when NorvarexColorUtil.parseColor returns a non-empty string,
            // and that string must then be accepted by Color.parseColor.
            if (!TextUtils.isEmpty(color)) {
                String newColor = NorvarexColorUtil.parseColor(color);
                if (!TextUtils.isEmpty(newColor)) {
                    builder.needPaintColor(true)
                            .setDrawColor(Color.parseColor(newColor));
                }
            }
            if (attributes != null) {
                // The resize target is the declared size cut to int, so "99.9" gives 99.
                int width = (int) Float.parseFloat(attributes.getRealWidth());
                int hight = (int) Float.parseFloat(attributes.getRealHight());
                builder.setResizeWidth(width)
                        .setResizeHeight(hight);
            }
            // The callback runs after every successful load, so loading the same view again sends
            // event 12 again; loadImageWithLoop uses once-only counters instead.
            image.loadImageWithGif(builder.build(), new IImageLoaderResult() {
                @Override
                public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo bitmapInfo) {
                    String mainImage = attributes.getMainImage();
                    NorvarexLog.i("mainImage=" + mainImage);
                    if (!TextUtils.isEmpty(mainImage) && timeNode.isTrack()) {
                        TrackUtil.track(image.getContext(), timeNode, String.valueOf(12), showId);
                    }
                }

                @Override
                public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {
                }
            });
        }
    }

    /**
     * 图片下载；
     *
     * @param image      需要设置的图片
     * @param timeNode   节点
     * @param attributes 属性
     * @param imageUrl   图片链接
     * @param color      颜色值
     */
    public static void loadImageWithLoop(final NorvarexImageView image, final TimeNode timeNode, final Attribute attributes, String imageUrl, String color, final String showId) {
        // Like loadImage, but it needs a non-null attribute and records tracking at most once per
        // key through loop counters in the TAG_TRUCK_LOOP group. There is one counter per flow map
        // id for the main image, and one per showId when the attribute has a showIdKey.
        if (!TextUtils.isEmpty(imageUrl) && attributes != null) {
            NorvarexImageInfo.Builder builder = new NorvarexImageInfo.Builder().setUrl(imageUrl);
            if (!TextUtils.isEmpty(color)) {
                String newColor = NorvarexColorUtil.parseColor(color);
                if (!TextUtils.isEmpty(newColor)) {
                    builder.needPaintColor(true)
                            .setDrawColor(Color.parseColor(newColor));
                }
            }
            int width = (int) Float.parseFloat(attributes.getRealWidth());
            int hight = (int) Float.parseFloat(attributes.getRealHight());
            builder.setResizeWidth(width)
                    .setResizeHeight(hight);
            final String showIdKey = attributes.getShowIdKey();
            image.loadImageWithGif(builder.build(), new IImageLoaderResult() {
                @Override
                public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo bitmapInfo) {
                    String mainImage = attributes.getMainImage();
                    if (!TextUtils.isEmpty(mainImage) && timeNode.isTrack()) {
                        // A stored count of 0 means not tracked yet. The counter is set to 1
                        // before the event is sent, so later successes skip it.
                        int stat10415 = PreferenceUtils.getLoopCountStat(image.getContext(), TAG_TRUCK_LOOP, timeNode.getOrderFlowData().getFlowMapId());//总数统计
                        if (stat10415 == 0) {
                            PreferenceUtils.putLoopCountStat(image.getContext(), TAG_TRUCK_LOOP, timeNode.getOrderFlowData().getFlowMapId(), 1);
                            TrackUtil.track(image.getContext(), timeNode, String.valueOf(12), null);
                        }
                    }
                    // Per-show tracking needs a non-empty showIdKey on the attribute. The counter
                    // key is the showId passed in, for example the loopId from setImageWithJson.
                    if (!TextUtils.isEmpty(showIdKey) && timeNode.isTrack()) {//展示区域统计
                        int stat10416 = PreferenceUtils.getLoopCountStat(image.getContext(), TAG_TRUCK_LOOP, showId);
                        if (stat10416 == 0) {
                            PreferenceUtils.putLoopCountStat(image.getContext(), TAG_TRUCK_LOOP, showId, 1);
                            TrackUtil.track(image.getContext(), timeNode, String.valueOf(12), showId);
                        }
                    }
                }

                @Override
                public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {
                }
            });
        }
    }

    /**
     * Push counterpart of loadImage, with the same tint and resize. On success it tracks event
     * "12" against the Pushe with no show id whenever mainImage is set, with no track-flag check.
     * attribute is read in the callback, so it must be non-null when a load succeeds.
     */
    public static void loadImage(NorvarexImageView image, Pushe puShe, Attribute attribute, String imageUrl, String color) {
        if (!TextUtils.isEmpty(imageUrl)) {
            NorvarexImageInfo.Builder builder = new NorvarexImageInfo.Builder().setUrl(imageUrl);
            if (!TextUtils.isEmpty(color)) {
                String newColor = NorvarexColorUtil.parseColor(color);
                if (!TextUtils.isEmpty(newColor)) {
                    builder.needPaintColor(true)
                            .setDrawColor(Color.parseColor(newColor));
                }
            }
            if (attribute != null) {
                int width = (int) Float.parseFloat(attribute.getRealWidth());
                int hight = (int) Float.parseFloat(attribute.getRealHight());
                builder.setResizeWidth(width)
                        .setResizeHeight(hight);
            }
            image.loadImageWithGif(builder.build(), new IImageLoaderResult() {
                @Override
                public void loadSuccess(@Nullable NorvarexImageView imageView, String url, @Nullable NorvarexBitmapInfo bitmapInfo) {
                    String mainImage = attribute.getMainImage();
                    if (!TextUtils.isEmpty(mainImage)) {
                        TrackUtil.track(image.getContext(), puShe, String.valueOf(12), null);
                    }
                }

                @Override
                public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {
                }
            });
        }
    }
}
