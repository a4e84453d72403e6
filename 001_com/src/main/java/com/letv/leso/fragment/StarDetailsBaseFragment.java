/*
 * Base class for the star-detail panels. Before creation, the caller sets the content view, header
 * view, profile and category models. It may also call enableFocus so a subclass can focus its
 * first tile automatically. A click on a view tagged with a StarVideoInfoModel plays that single
 * video. A StarAlbumInfoModel tag plays the album by id, source and push flags. A fragment created
 * without a content view removes itself.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.letv.core.activity.BaseFragment;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.StarAlbumInfoModel;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarProfileModel;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.common.utils.PlatformCombineUtils;

public abstract class StarDetailsBaseFragment extends BaseFragment implements View.OnClickListener {

  protected View contentView;
  protected View headerView;
  /**
   * Set only by enableFocus. Subclasses check it together with firstFocusPending, so automatic
   * first focus happens at most once and only after the caller allows it.
   */
  protected boolean focusReady = false;
  /**
   * Cleared by a subclass once first focus has been scheduled, so a later onCreateView does not
   * steal focus again.
   */
  protected boolean firstFocusPending = true;
  protected StarProfileModel starProfile;
  protected StarCategoryInfoModel starCategory;

  public abstract int getItemWidth(Context context);

  public final void setHeaderView(View headerView) {
    this.headerView = headerView;
  }

  public final void setModels(StarProfileModel starProfile, StarCategoryInfoModel starCategory) {
    this.starProfile = starProfile;
    this.starCategory = starCategory;
  }

  protected final boolean hasContentView() {
    return this.contentView != null;
  }

  public final View getContentView() {
    return this.contentView;
  }

  public final void setContentView(View view) {
    this.contentView = view;
  }

  public final void enableFocus() {
    this.focusReady = true;
  }

  public abstract void requestInitialFocus();

  @Override
  public void onClick(View v) {
    Object tag = v.getTag();
    if (tag instanceof StarVideoInfoModel) {
      StarVideoInfoModel videoInfoModel = (StarVideoInfoModel) tag;
      VideoPlayModel model = new VideoPlayModel();
      // For a single video the source is fixed to "1", while the remaining fields are copied from
      // the tagged model.
      model.src = "1";
      model.playUrl = videoInfoModel.getUrl();
      model.setPushFlags(videoInfoModel.getPushFlag());
      model.videoId = videoInfoModel.getVid();
      model.videoName = videoInfoModel.getName();
      model.categoryId = videoInfoModel.getCategory();
      PlaybackLauncher.play(model);
    } else if (tag instanceof StarAlbumInfoModel) {
      StarAlbumInfoModel albumInfoModel = (StarAlbumInfoModel) tag;
      // Albums go through the id-based play call, with the push-flag map turned into a string by
      // PlatformCombineUtils.
      PlaybackLauncher.play(albumInfoModel.getAid(), albumInfoModel.getSrc(),
          PlatformCombineUtils.getPushFlagStringFromMap(albumInfoModel.getPushFlag()));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must come before onCreate. Without it, the fragment commits a transaction
    // that removes itself from the activity.
    if (!this.hasContentView()) {
      this.getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }

  }

}
