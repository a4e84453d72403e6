/*
 * Binds a video search result to a clip card that shows the clip's duration and a relative release
 * date, hiding either label when the result has no value for it. Card size and poster placeholder
 * come from overrides the base holder calls. Clicking a bound card opens the result's jump target,
 * marked as coming from search, and then reports the click. initViews must run before bind or
 * resetViews, because both use the two label fields it fills in.
 */
package com.letv.search.plugin.result.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.util2.TimeFormatUtils;

public final class ClipsHolder2 extends BaseHolder {
  private TextView durationView;
  private TextView dateView;
  private Logger2 logger;

  public ClipsHolder2(View view) {
    super(view);
    this.logger = new Logger2("ClipsHolder");
  }

  @Override
  public final void bind(BaseResult baseResult, int position) {
    super.bind(baseResult, position);
    // Any other result type gets only the base binding, so the duration and date labels are left
    // as they were.
    if(baseResult != null && (baseResult instanceof VideoResult)) {
      VideoResult result = (VideoResult)baseResult;
      // An empty duration hides the label with View.GONE (8), so it takes no space. Otherwise the
      // string is parsed as an integer, formatted by TimeFormatUtils and shown with View.VISIBLE
      // (0).
      if(StringUtils2.isEmpty(result.getDuration())) {
        this.durationView.setVisibility(8);
      }
      else {
        this.durationView.setText(TimeFormatUtils.formatDuration(Integer.parseInt(result.getDuration())));
        this.durationView.setVisibility(0);
      }

      // A release time of zero or less counts as missing. For example, 0L hides the date, and any
      // positive value is shown relative to now.
      if(result.getReleaseTime() <= 0L) {
        this.dateView.setVisibility(8);
      }
      else {
        this.dateView.setText(TimeFormatUtils.formatRelativeTime(result.getReleaseTime()));
        this.dateView.setVisibility(0);
      }
    }
  }

  @Override
  protected final void setDefaultImage() {
    super.poster.setPlaceholderResource(R.drawable.variety_episodes_bg);
  }

  @Override
  protected final void loadDimens() {
    // getDimension returns pixels as a float, and the cast drops the fraction.
    super.cardWidth = ((int)super.resources.getDimension(R.dimen.dp_213));
    super.cardHeight = ((int)super.resources.getDimension(R.dimen.dp_160));
  }

  @Override
  public final void initViews() {
    super.initViews();
    this.durationView = (TextView)super.itemView.findViewById(R.id.clip_duration);
    this.dateView = (TextView)super.itemView.findViewById(R.id.clip_date);
  }

  @Override
  public final void resetViews() {
    super.resetViews();
    // Only the text is cleared here; the next bind sets each label's visibility again.
    this.durationView.setText(null);
    this.dateView.setText(null);
  }

  @Override
  protected final void onItemClick() {
    if(super.result != null) {
      this.logger.info("jump = " + super.result.getJump() + "   name = " + super.result.getName());
      Bundle extras = new Bundle();
      // The extras flag the launch as coming from a search result.
      extras.putBoolean("isFromSearchResult", true);
      JumpLauncher.jumpWithTencentCheck(super.itemView.getContext(), super.result.getJump(), super.result.getName(), extras);
      // The click is reported only when a result is bound, and only after the jump is started.
      super.reportClick();
    }
  }
}
