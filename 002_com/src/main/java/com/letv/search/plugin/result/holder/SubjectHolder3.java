/*
 * Binds subject search results to poster cards with a highlighted HTML title and a styled corner
 * label. initViews looks up the poster, title, label and container, and attaches the package's
 * click and focus listeners. Those listeners call back into onItemFocusChanged and onItemClick. On
 * focus, the title is widened and raised, shown on one scrolling line or two ending in an
 * ellipsis, and then restored to a single line when focus leaves.
 */
package com.letv.search.plugin.result.holder;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

public final class SubjectHolder3 extends BaseHolder {
  private Logger2 logger;
  protected TextView cornerLabel;
  protected FrameLayout posterContainer;

  public SubjectHolder3(View view) {
    super(view);
    logger = new Logger2("SubjectHolder");
  }

  @Override
  protected final void onItemFocusChanged(View view, boolean hasFocus) {
    super.title.setSelected(hasFocus);
    // This margin is only used when focus is lost, to restore the unfocused bottom margin.
    int unfocusedBottomMargin = ((int)super.resources.getDimension(R.dimen.dp_m_10));
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)super.title.getLayoutParams();
    if(hasFocus) {
      super.poster.setBackgroundResource(R.drawable.search_result_item_focus_bg);
      super.title.setTextColor(super.resources.getColor(R.color.white));
      Rect textBounds = new Rect();
      // The whole title is measured with the view's own paint. It is compared against the width
      // the view has now, before the wider focused width below is applied.
      super.title.getPaint().getTextBounds(super.title.getText().toString(), 0, super.title.getText().length(), textBounds);
      // A title narrower than the view stays on one scrolling line; otherwise it wraps to two lines.
      if(textBounds.width() < super.title.getWidth()) {
        super.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        super.title.setSingleLine(true);
        super.title.setBackgroundResource(R.drawable.album_tv_single_line_bg);
        // A negative bottom margin pushes the one-line title down past the container's bottom
        // edge.
        layoutParams.setMargins(0, 0, 0, -(((int)super.resources.getDimension(R.dimen.dp_24))));
        layoutParams.height = ((int)super.resources.getDimension(R.dimen.dp_55));
      }
      else {
        super.title.setSingleLine(false);
        super.title.setLines(2);
        layoutParams.height = ((int)super.resources.getDimension(R.dimen.dp_75));
        super.title.setEllipsize(TextUtils.TruncateAt.END);
        super.title.setBackgroundResource(R.drawable.album_tv_two_line_bg);
        int leftMargin = -(((int)super.resources.getDimension(R.dimen.dp_16)));
        int rightMargin = (((int)super.resources.getDimension(R.dimen.dp_16)));
        int bottomMargin = (((int)super.resources.getDimension(R.dimen.dp_42)));
        // Negating rightMargin makes both side margins negative. The call becomes
        // setMargins(-dp_16, 0, -dp_16, -dp_42), so the label extends dp_16 beyond each side and
        // dp_42 below.
        layoutParams.setMargins(leftMargin, 0, -rightMargin, -bottomMargin);
      }

      layoutParams.width = ((int)super.resources.getDimension(R.dimen.dp_196));
      // The params object was changed in place, and setting it again makes the view lay out with
      // the new size and margins.
      super.title.setLayoutParams(layoutParams);
      // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is not
      // scaled a second time.
      super.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.resources.getDimension(R.dimen.sp_23));
      // Raising both the poster container and the title lets the enlarged card draw above its
      // neighbours.
      ViewCompat.setElevation(this.posterContainer, super.resources.getDimension(R.dimen.dp_40));
      ViewCompat.setElevation(super.title, super.resources.getDimension(R.dimen.dp_40));
      LargeFocusUtil.playAnimationFocusIn(view);
    }
    else {
      // Resource 0 removes the focus background from the poster.
      super.poster.setBackgroundResource(0);
      layoutParams.width = ((int)super.resources.getDimension(R.dimen.dp_180));
      layoutParams.height = ((int)super.resources.getDimension(R.dimen.dp_40));
      layoutParams.setMargins(0, 0, 0, unfocusedBottomMargin);
      super.title.setSingleLine(true);
      super.title.setLayoutParams(layoutParams);
      super.title.setTextColor(super.resources.getColor(R.color.child_search_result_item_text_color));
      super.title.setEllipsize(TextUtils.TruncateAt.END);
      super.title.setBackgroundResource(R.drawable.result_title_bg_gradient);
      super.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.resources.getDimension(R.dimen.sp_21));
      ViewCompat.setElevation(this.posterContainer, 0f);
      ViewCompat.setElevation(super.title, 0f);
      LargeFocusUtil.playAnimationFocusOut(view);
    }

    // The base focus handling runs last, after this holder has restyled the title.
    super.onItemFocusChanged(view, hasFocus);
  }

  @Override
  public final void bind(BaseResult result, int position) {
    super.bind(result, position);
    if(result != null && (result instanceof SubjectResult)) {
      // Result markers are removed from the name first, and the rest is parsed as HTML so any
      // remaining tags show as styled text.
      super.title.setText(Html.fromHtml(SearchHighlighter.stripResultMarkers(result.getName())));
      TagLabelStyler.applyTagStyle(this.cornerLabel, result, super.resources);
    }
  }

  @Override
  protected final void setDefaultImage() {
    // The placeholder corners are rounded with a dp_8 radius.
    super.poster.setRoundedPlaceholder(R.drawable.default_album_child, ((int)super.resources.getDimension(R.dimen.dp_8)));
  }

  @Override
  protected final void loadDimens() {
    super.cardWidth = ((int)super.resources.getDimension(R.dimen.dp_180));
    super.cardHeight = ((int)super.resources.getDimension(R.dimen.dp_240));
    // Loaded images get rounded corners whose radius is the dimension resource named by
    // PanoResourceProvider.getItemSpacing().
    super.displayOptions = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(((int)super.resources.getDimension(PanoResourceProvider.getItemSpacing())));
  }

  @Override
  protected final void initViews() {
    // The base initViews is not called; the poster is looked up here first because setDefaultImage
    // on the next line uses it.
    super.poster = (ControllableImageView)super.itemView.findViewById(R.id.poster);
    this.setDefaultImage();
    super.title = (TextView)super.itemView.findViewById(R.id.main_title);
    // These listeners send focus and click events back into this holder.
    super.itemView.setOnFocusChangeListener(new SubjectFocusListener(this));
    super.itemView.setOnClickListener(new SubjectClickListener(this));
    this.cornerLabel = (TextView)super.itemView.findViewById(R.id.corner_label);
    this.posterContainer = (FrameLayout)super.itemView.findViewById(R.id.rl_poster);
    // The title ends in an ellipsis from the start, before any focus change sets its style.
    super.title.setEllipsize(TextUtils.TruncateAt.END);
  }

  @Override
  protected final void resetViews() {
    super.resetViews();
  }

  @Override
  protected final void onItemClick() {
    if(super.result != null) {
      // The jump target is read once and used for both the log line and the launch.
      String jump = super.result.getJump();
      this.logger.info("jump = " + jump + "   name = " + super.result.getName());
      Bundle extras = new Bundle();
      extras.putBoolean("isFromSearchResult", true);
      JumpLauncher.jumpWithTencentCheck(super.itemView.getContext(), jump, super.result.getName(), extras);
      // The click is reported only after the jump has been started for a bound result.
      super.reportClick();
    }
  }
}
