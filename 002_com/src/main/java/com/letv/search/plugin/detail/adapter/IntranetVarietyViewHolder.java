/*
 * Fills one row of a variety-show episode list. The constructor looks up the row's child views
 * once. Each later call to bind(position) fetches the item from the owning adapter and sets the
 * poster, guest line, description, period label and the phone and VIP icons. The adapter also
 * supplies the context used for string resources and the episode formatting, so this holder
 * depends on that adapter.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.util.PushFlagUtils;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class IntranetVarietyViewHolder
  extends VarietyViewHolder
{
  /**
   * Typed as the concrete adapter because bind reads its getVideo, context and formatEpisode
   * members through this reference.
   */
  final IntranetVarietyAdapter adapter;
  ControllableImageView posterView;
  TextView periodView;
  TextView descriptionView;
  TextView guestView;
  ImageView phoneIconView;
  ImageView vipIconView;
  
  public IntranetVarietyViewHolder(IntranetVarietyAdapter adapter, View view)
  {
    super(adapter);
    this.adapter = adapter;
    this.posterView = ((ControllableImageView)view.findViewById(R.id.iv_cover));
    this.periodView = ((TextView)view.findViewById(R.id.tv_period));
    this.descriptionView = ((TextView)view.findViewById(R.id.tv_description));
    this.guestView = ((TextView)view.findViewById(R.id.tv_guest));
    this.phoneIconView = ((ImageView)view.findViewById(R.id.tv_icon_phone));
    this.vipIconView = ((ImageView)view.findViewById(R.id.series_vip_icon));
  }
  
  @Override
  public final void bind(int position)
  {
    // Hidden first because the pay check below can only turn the icon on, so a reused holder would
    // otherwise keep the previous item's VIP icon.
    this.vipIconView.setVisibility(View.GONE);
    DetailVideoInfo info = this.adapter.getVideo(position);
    if (PushFlagUtils.isPhonePush(info.getNewPushFlag())) {
      this.phoneIconView.setVisibility(View.VISIBLE);
    } else {
      this.phoneIconView.setVisibility(View.GONE);
    }
    // With no image (or no poster view) displayUrl is skipped, so the view keeps whatever picture
    // it showed before.
    if ((info.getImage() != null) && (this.posterView != null)) {
      this.posterView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(info.getImage(), 0), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
    }
    if (!StringUtils2.isEmpty(info.getActorName())) {
      // Commas in the actor list become spaces before formatting, so "A,B" is shown as "A B"
      // inside the guest string.
      this.guestView.setText(this.adapter.context.getString(R.string.guest_n, info.getActorName().replace(",", " ")));
    } else {
      this.guestView.setText(null);
    }
    // When there is no sub-name, the full name is shown instead.
    if (!StringUtils2.isEmpty(info.getSubName())) {
      this.descriptionView.setText(info.getSubName());
    } else {
      this.descriptionView.setText(info.getName());
    }
    if (!StringUtils2.isEmpty(info.getAorder())) {
      // The period label appears only when the item has an aorder value; otherwise the text is
      // cleared so a reused row shows nothing.
      this.periodView.setText(this.adapter.context.getString(R.string.n_period, this.adapter.formatEpisode(info)));
    } else {
      this.periodView.setText(null);
    }
    // a non-numeric pay flag leaves the VIP icon hidden
    try
    {
      int isPay = Integer.parseInt(info.getIsPay());
      KeyJoiner.joinKeys(info.getPayPlatform());
      // The icon needs both a paid type and a non-preview item.
      if (CornerLabelUtils.isPaidType(isPay) && !info.isPreview()) {
        this.vipIconView.setVisibility(View.VISIBLE);
      }
    }
    catch (NumberFormatException e) {}
  }
}
