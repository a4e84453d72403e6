/*
 * Builds a chat-style bubble from a tree of TreeStruct layout nodes and one JSON message, turning
 * each node into an Android view inside its parent by recursion. The node's constructor picks the
 * branch: the dialogue box node sizes this view itself, and view nodes become container or
 * background layouts. Label and image nodes render the message only when its type matches,
 * "string" for labels and "image" for images. Image nodes also load the picture, record one-time
 * tracking in preferences, fire monitor requests and wire a click-through to the listener.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.image.IImageLoaderResult;
import cn.com.norvarex.common.image.NorvarexBitmapInfo;
import cn.com.norvarex.common.image.NorvarexImageInfo;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.httpconnect.StatUtil;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.BubbleUtil;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogueBoxView
  extends RadiisFrameLayout
{
  private static final String MESSAGE_TYPE_IMAGE = "image";
  private static final String MESSAGE_TYPE_OPTION = "option";
  private static final String MESSAGE_TYPE_STRING = "string";
  private static final String NODE_TYPE_DIALOGUE_BOX_VIEW = "dialogueboxview";
  private static final String NODE_TYPE_IMAGE = "imageview";
  private static final String NODE_TYPE_LABEL = "label";
  private static final String NODE_TYPE_VIEW = "view";
  private Context mContext;
  
  public DialogueBoxView(Context context)
  {
    super(context);
    this.mContext = context;
  }
  
  /**
   * Recursion step: parent receives the view built for treeStruct, while message, timeNode and
   * listener pass unchanged to every child call. Started on the dialogue box node, it sizes this
   * view and then descends with this as the parent.
   */
  public void onJsonTreeBubbleDialogView(FrameLayout parent, final JSONObject message, final TimeNode timeNode, TreeStruct treeStruct, final OnVideoOsTagClickListener listener)
  {
    String constructor = treeStruct.getConstructor();
    Attribute attribute = treeStruct.getAttribute();
    String type = message.optString("type");
    message.optString("__type");
    List<TreeStruct> children = treeStruct.getChildren();
    // A node without a children list counts as zero children, so the loops below do nothing.
    int childCount;
    if (children != null) {
      childCount = children.size();
    } else {
      childCount = 0;
    }
    switch (constructor)
    {
    case "dialogueboxview": 
      // System bubbles, as BubbleUtil.isSystem decides, get an explicit size: the real size plus
      // the message offsets. For example, width "200.0" with lgfBubbleChangeDialogWidth 30 gives
      // 230, and a missing key adds 0.
      if (BubbleUtil.isSystem(timeNode, message))
      {
        int width = (int)Float.parseFloat(attribute.getRealWidth()) + message.optInt("lgfBubbleChangeDialogWidth");
        int height = (int)Float.parseFloat(attribute.getRealHight()) + message.optInt("lgfBubbleChangeDialogHight");
        LocationTypeUtil.createParams(this.mContext, this, attribute, width, height, false);
      }
      else
      {
        LocationTypeUtil.createParamsWithBubbleDialog(message, this.mContext, this, attribute, false);
      }
      for (int i = 0; i < childCount; i++) {
        onJsonTreeBubbleDialogView(this, message, timeNode, children.get(i), listener);
      }
      break;
    case "view": 
    {
      // The special background applies only to the node with id bubbleBackgroundView in a string
      // message. The same node in an image message falls through to the plain container branch
      // below.
      if (("bubbleBackgroundView".equals(attribute.get_id())) && (type.equals("string")))
      {
        int width = (int)Float.parseFloat(attribute.getRealWidth());
        int height = (int)Float.parseFloat(attribute.getRealHight());
        // x and y must be whole-number strings; Integer.valueOf rejects "12.5" with
        // NumberFormatException, unlike the width parsing above.
        int x = Integer.valueOf(attribute.getX());
        int y = Integer.valueOf(attribute.getY());
        float[] radii = LocationTypeUtil.setRadiis(attribute, width, height);
        RadiisFrameLayout backgroundLayout = new RadiisFrameLayout(this.mContext);
        backgroundLayout.setRadii(radii);
        // The layout matches its parent in size; the location type decides which parent edges x
        // and y are measured from.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // Location types map to Gravity values: 0 START|TOP, 1 END|TOP, 2 END|BOTTOM, 3
        // START|BOTTOM, 4 CENTER, 5 START|CENTER_VERTICAL, 6 END|CENTER_VERTICAL, 7
        // CENTER_HORIZONTAL|TOP, 8 CENTER_HORIZONTAL|BOTTOM. Any other value falls back to type 0.
        // Type 2 with x 10 and y 20 pins the box 10 px from the right and 20 px from the bottom.
        switch (attribute.getLocationType())
        {
        case "0": 
          params.gravity = 8388659;
          params.leftMargin = x;
          params.topMargin = y;
          break;
        case "1": 
          params.gravity = 8388661;
          params.rightMargin = x;
          params.topMargin = y;
          break;
        case "2": 
          params.gravity = 8388693;
          params.rightMargin = x;
          params.bottomMargin = y;
          break;
        case "3": 
          params.gravity = 8388691;
          params.leftMargin = x;
          params.bottomMargin = y;
          break;
        case "4": 
          params.gravity = 17;
          params.leftMargin = x;
          params.topMargin = y;
          break;
        case "5": 
          params.gravity = 8388627;
          params.leftMargin = x;
          params.topMargin = y;
          break;
        case "6": 
          params.gravity = 8388629;
          params.rightMargin = x;
          params.topMargin = y;
          break;
        case "7": 
          params.gravity = 49;
          params.leftMargin = x;
          params.topMargin = y;
          break;
        case "8": 
          params.gravity = 81;
          params.leftMargin = x;
          params.bottomMargin = y;
          break;
        default: 
          params.gravity = 8388659;
          params.leftMargin = x;
          params.topMargin = y;
          break;
        }
        backgroundLayout.setLayoutParams(params);
        LocationTypeUtil.setShadow(this.mContext, backgroundLayout, attribute);
        // The background drawable is chosen by the system/user distinction and looked up by
        // resource name at run time.
        if (BubbleUtil.isSystem(timeNode, message)) {
          backgroundLayout.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(this.mContext, "norvarex_os_dialog_bg"));
        } else {
          backgroundLayout.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(this.mContext, "norvarex_os_dialog_user_bg"));
        }
        parent.addView(backgroundLayout);
        for (int i = 0; i < childCount; i++) {
          onJsonTreeBubbleDialogView(backgroundLayout, message, timeNode, children.get(i), listener);
        }
        break;
      }
      // Every other view node becomes a transparent container, sized like the other nodes. Because
      // RadiisImageView is assigned to a RadiisFrameLayout variable, it is a subclass of
      // RadiisFrameLayout.
      RadiisFrameLayout containerLayout = new RadiisImageView(this.mContext);
      int width = (int)Float.parseFloat(attribute.getRealWidth()) + message.optInt("lgfBubbleChangeDialogWidth");
      int height = (int)Float.parseFloat(attribute.getRealHight()) + message.optInt("lgfBubbleChangeDialogHight");
      LocationTypeUtil.createParams(this.mContext, containerLayout, attribute, width, height, false);
      containerLayout.setBackgroundColor(0);
      parent.addView(containerLayout);
      for (int i = 0; i < childCount; i++) {
        onJsonTreeBubbleDialogView(containerLayout, message, timeNode, children.get(i), listener);
      }
      break;
    }
    case "label": 
      // For messages that are not "string", label nodes add no view at all.
      if (type.equals("string"))
      {
        TextView textView = LocationTypeUtil.createTextView(this.mContext, attribute, false);
        // Smaller screens get a slightly smaller font
        if (NorvarexUIUtil.getScreenWidth(this.mContext) <= 854) {
          // Unit 1 is dip, so a font size of "14" becomes 12 dip here and stays 14 on wider
          // screens.
          textView.setTextSize(1, Float.valueOf(attribute.getTextFontSize()).floatValue() - 2.0F);
        } else {
          textView.setTextSize(1, Float.valueOf(attribute.getTextFontSize()).floatValue());
        }
        textView.setTextColor(Color.parseColor(NorvarexColorUtil.parseColor(attribute.getTextColor())));
        String content = message.optString("content");
        // Empty content keeps whatever text the view already holds instead of clearing it.
        if (!TextUtils.isEmpty(content)) {
          textView.setText(content);
        }
        parent.addView(textView);
      }
      break;
    case "imageview": 
      if (type.equals("image"))
      {
        RadiisImageView imageView = new RadiisImageView(this.mContext);
        int width = (int)Float.parseFloat(attribute.getRealWidth()) + message.optInt("lgfBubbleChangeDialogWidth");
        int height = (int)Float.parseFloat(attribute.getRealHight()) + message.optInt("lgfBubbleChangeDialogHight");
        LocationTypeUtil.createParams(this.mContext, imageView, attribute, width, height, false);
        // Every corner gets a radius of one tenth of the final height; an 80 px tall image gets 8
        // px corners.
        imageView.setRadii(new float[] { 0.1F * height, 0.1F * height, 0.1F * height, 0.1F * height, 0.1F * height, 0.1F * height, 0.1F * height, height * 0.1F });
        JSONObject content = message.optJSONObject("content");
        // Without a content object the image view is neither loaded nor added.
        if (content != null)
        {
          String src = content.optString("src");
          final String id = content.optString("_id");
          if (!TextUtils.isEmpty(src))
          {
            // Report the bubble exposure only once per id
            if (PreferenceUtils.getLoopCountStat(this.mContext, "videoosbubblestat", id) == 0)
            {
              TrackUtil.track(this.mContext, timeNode, String.valueOf(10), id);
              PreferenceUtils.putLoopCountStat(this.mContext, "videoosbubblestat", id, 1);
            }
            NorvarexImageInfo.Builder builder = new NorvarexImageInfo.Builder().setUrl(src);
            // The bitmap is resized to the attribute's real size without the message offsets,
            // which can differ from the view's own size.
            int resizeWidth = (int)Float.parseFloat(attribute.getRealWidth());
            int resizeHeight = (int)Float.parseFloat(attribute.getRealHight());
            builder.setResizeWidth(resizeWidth).setResizeHeight(resizeHeight);
            imageView.getImageView().loadImageWithGif(builder.build(), new IImageLoaderResult()
            {
              @Override
              public void loadSuccess(@Nullable NorvarexImageView norvarexImageView, String url, @Nullable NorvarexBitmapInfo bitmapInfo)
              {
                // Successful loads use their own key, the id with "bubbleimage" appended. This
                // makes the load-success track fire once per id, separately from the exposure
                // track.
                if (PreferenceUtils.getLoopCountStat(DialogueBoxView.this.mContext, "videoosbubblestat", id + "bubbleimage") == 0)
                {
                  TrackUtil.track(DialogueBoxView.this.mContext, timeNode, String.valueOf(12), id);
                  PreferenceUtils.putLoopCountStat(DialogueBoxView.this.mContext, "videoosbubblestat", id + "bubbleimage", 1);
                }
              }
              
              @Override
              public void loadFailure(@Nullable NorvarexImageView norvarexImageView, String url, @Nullable Exception exception) {}
            });
            JSONArray monitors = message.optJSONObject("content").optJSONArray("monitors");
            // The lgfBubbleMonitor flag is written into the message object itself, so rebuilding
            // the tree with the same message fires exposure monitors only once. A failed put is
            // only printed, and the request is still sent.
            if ((monitors != null) && (monitors.length() > 0) && (!message.optBoolean("lgfBubbleMonitor")))
            {
              try
              {
                message.put("lgfBubbleMonitor", true);
              }
              catch (Exception exception)
              {
                exception.printStackTrace();
              }
              StatUtil.startHttpWithAdmasters(this.mContext, LocationTypeUtil.getShowAdmaster(monitors));
            }
          }
          // The click handler is attached only when a listener is given; without one the image is
          // still shown.
          if (listener != null) {
            imageView.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View clickedView)
              {
                // The link is read from the message at click time. A missing link or an empty url
                // makes the click do nothing.
                String url = null;
                JSONObject link = message.optJSONObject("content").optJSONObject("link");
                if (link != null) {
                  url = link.optString("url");
                }
                if (!TextUtils.isEmpty(url))
                {
                  // The listener receives the fixed arguments "link", "1" and "0", then the link's
                  // id and url.
                  listener.OnVideoOsTagClick(timeNode, "link", "1", "0", link.optString("_id"), url);
                  JSONArray clickMonitors = message.optJSONObject("content").optJSONArray("monitors");
                  // Click monitors fire on every qualifying click. Setting lgfBubbleMonitor here
                  // also blocks any later exposure monitor request for this message.
                  if ((clickMonitors != null) && (clickMonitors.length() > 0))
                  {
                    try
                    {
                      message.put("lgfBubbleMonitor", true);
                    }
                    catch (Exception exception)
                    {
                      exception.printStackTrace();
                    }
                    StatUtil.startHttpWithAdmasters(DialogueBoxView.this.mContext, LocationTypeUtil.getClickAdmaster(clickMonitors));
                  }
                }
              }
            });
          }
          // The image is added whenever a content object exists, even when src was empty and
          // nothing was loaded.
          parent.addView(imageView);
        }
      }
      break;
    default: 
      break;
    }
  }
}
