/*
 * Shows a star's profile. onCreateView inflates and scales a layout, fills text fields and a
 * poster from starProfile, then binds one works grid from starCategory. The grid holds up to four
 * album tiles, or up to six video tiles when there are no albums. Each bound tile carries its
 * model as a tag for the inherited click handler, and uses this fragment's key handler to keep
 * focus inside the grid. Focusing the first tile and notifying the listener are posted to a
 * handler instead of being run inline. First focus happens once, and only after enableFocus.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.StringUtils;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.view.StarWorkAlbumView;
import com.letv.leso.view.StarWorkVideoView;

import java.util.HashMap;

public class StarProfileFragment extends StarDetailsBaseFragment implements View.OnKeyListener {

  /**
   * Album slot ids in display order, two per row. Index i shows the i-th album, so at most four
   * albums are displayed.
   */
  public int[] albumIds = new int[]{IdRes.work_item_1, IdRes.work_item_2, IdRes.work_item_3, IdRes.work_item_4};
  /**
   * Video slot ids, used only when the category has no albums. At most six videos are displayed.
   */
  public int[] videoIds = new int[]{IdRes.work_item_5, IdRes.work_item_6, IdRes.work_item_7, IdRes.work_item_8,
      IdRes.work_item_9, IdRes.work_item_10};
  /**
   * Runnables posted here run later on the thread that created the fragment, after onCreateView
   * has returned.
   */
  private final Handler handler = new Handler();
  private View rootView;
  /**
   * Optional. When null, neither the empty-category callback nor the notify runnables are issued.
   */
  ProfileListener listener;

  @Override
  public final int getItemWidth(Context context) {
    // Uses the wider dimension when the category has at least one album. A null category, or a
    // null or empty album list, gives profile_width. The result is scaled to the screen.
    int width =
        (this.starCategory == null || this.starCategory.getDataList().getAlbum_list() == null ||
            this.starCategory.getDataList().getAlbum_list().size() <= 0) ?
            context.getResources().getDimensionPixelSize(DimenRes.profile_width) :
            context.getResources().getDimensionPixelSize(DimenRes.profile_width_with_albums);
    ScaleCalculator.getInstance();
    return ScaleCalculator.scale(width);
  }

  public final void setListener(ProfileListener listener) {
    this.listener = listener;
  }

  /**
   * Albums take priority: the first album slot is focused if there are albums, otherwise the first
   * video slot. rootView comes from onCreateView, so that must have run first.
   */
  @Override
  public final void requestInitialFocus() {
    View worksView;
    if (this.starCategory == null) {
      return;
    }
    if (this.starCategory.getDataList().getAlbum_list() != null &&
        this.starCategory.getDataList().getAlbum_list().size() > 0) {
      worksView = this.rootView.findViewById(this.albumIds[0]);
      if (worksView != null && worksView.getVisibility() == View.VISIBLE) {
        worksView.requestFocus();
      }

    } else if (this.starCategory.getDataList().getVideo_list() != null
        && this.starCategory.getDataList().getVideo_list().size() > 0) {
      worksView = this.rootView.findViewById(this.videoIds[0]);
      if (worksView != null && worksView.getVisibility() == View.VISIBLE) {
        worksView.requestFocus();
      }

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mContentView = null;
    if (this.hasContentView()) {
      this.rootView = inflater.inflate(LayoutRes.star_profile_fragment, null);
      ScaleCalculator.getInstance();
      ScaleCalculator.scaleView(this.rootView);
      ImageView mPosterS2 = (ImageView) this.rootView.findViewById(IdRes.profile_poster);
      TextView mProfessional = (TextView) this.rootView.findViewById(IdRes.profile_professional);
      TextView mBirthday = (TextView) this.rootView.findViewById(IdRes.profile_birthday);
      TextView mOthername = (TextView) this.rootView.findViewById(IdRes.profile_other_name);
      TextView mEnglishname = (TextView) this.rootView.findViewById(IdRes.profile_english_name);
      TextView mArea = (TextView) this.rootView.findViewById(IdRes.profile_area);
      TextView mDescription = (TextView) this.rootView.findViewById(IdRes.profile_description);
      mProfessional.setText(this.getActivity().getString(StringRes.professional_format,
          this.starProfile.getProfessional().replace(",", " ")));
      mBirthday.setText(this.getActivity()
          .getString(StringRes.birthday_format, this.starProfile.getBirthday()));
      mOthername.setText(this.getActivity().getString(StringRes.other_name_format,
          this.starProfile.getOthername()));
      mEnglishname.setText(this.getActivity().getString(StringRes.english_name_format,
          this.starProfile.getEnglishname()));
      // The area code is looked up in a shared map. An unknown code shows area_default, and a null
      // map hides the area field.
      HashMap<String, String> areaMap = LesoConstants.getStarAreaMap();
      if (areaMap != null) {
        String areaName = areaMap.get(this.starProfile.getArea());
        if (!StringUtils.isEmpty(areaName)) {
          mArea.setText(this.getActivity().getString(StringRes.area_format, areaName));
        } else {
          mArea.setText(this.getActivity().getString(StringRes.area_format,
              this.getActivity().getString(StringRes.area_default)));
        }
      } else {
        mArea.setVisibility(View.GONE);
      }
      mDescription.setText(this.starProfile.getDescription());
      // The first non-empty of the three poster urls is loaded. If all three are empty, no image
      // is requested.
      if (!StringUtils.isEmpty(this.starProfile.getPostS1())) {
        ImageCacheUtils.showImageForSingleView(this.starProfile.getPostS1(), mPosterS2, null);
      } else if (!StringUtils.isEmpty(this.starProfile.getPostS2())) {
        ImageCacheUtils.showImageForSingleView(this.starProfile.getPostS2(), mPosterS2, null);
      } else if (!StringUtils.isEmpty(this.starProfile.getPostS3())) {
        ImageCacheUtils.showImageForSingleView(this.starProfile.getPostS3(), mPosterS2, null);
      }

      // With no category the listener is told the category is empty, and neither works grid is
      // shown.
      if (this.starCategory == null) {
        if (this.listener != null) {
          this.listener.onCategoryEmpty();
        }
      } else if (this.starCategory.getDataList().getAlbum_list() != null &&
          this.starCategory.getDataList().getAlbum_list().size() > 0) {
        // Only one grid is made visible: the album grid if there are any albums, otherwise the
        // video grid.
        this.rootView.findViewById(IdRes.album_works_layout).setVisibility(View.VISIBLE);

        for (int i = 0; i < 4; ++i) {
          View worksView = this.rootView.findViewById(this.albumIds[i]);
          if (worksView instanceof StarWorkAlbumView) {
            // Example: with 2 albums, slots 0 and 1 are bound and tagged, and slots 2 and 3 are
            // set GONE. The right-key check in onKey relies on that GONE state.
            if (i >= this.starCategory.getDataList().getAlbum_list().size()) {
              worksView.setVisibility(View.GONE);
            } else {
              StarWorkAlbumView mStarWorkAlbumView = (StarWorkAlbumView) worksView;
              mStarWorkAlbumView.bind(this.starCategory.getDataList().getAlbum_list().get(i));
              worksView.setTag(this.starCategory.getDataList().getAlbum_list().get(i));
              // Focus is scheduled only when enableFocus was called before this view was built.
              // Clearing firstFocusPending stops it from being scheduled again on a later
              // onCreateView.
              if (i == 0 && this.focusReady && this.firstFocusPending) {
                this.handler.post(new FocusFirstRunnable(this, worksView));
                this.firstFocusPending = false;
              }

              if (this.listener != null) {
                // One runnable is posted for each bound album, so a single pass can queue several
                // notifications.
                this.handler.post(new NotifyAlbumRunnable(this));
              }

              if (i <= 1) {
                // Slots 0 and 1 form the top row, so pressing up leads to the header. This needs
                // setHeaderView to have been called first.
                worksView.setNextFocusUpId(this.headerView.getId());
              }

              worksView.setOnClickListener(this);
              worksView.setOnKeyListener(this);
            }
          }
        }
      } else if (this.starCategory.getDataList().getVideo_list() != null &&
          this.starCategory.getDataList().getVideo_list().size() > 0) {
        this.rootView.findViewById(IdRes.video_works_layout).setVisibility(View.VISIBLE);

        for (int i = 0; i < 6; ++i) {
          View worksView = this.rootView.findViewById(this.videoIds[i]);
          if (worksView instanceof StarWorkVideoView) {
            // Example: with 3 videos, slots 0 to 2 are bound, and slots 3 to 5 are set GONE.
            if (i >= this.starCategory.getDataList().getVideo_list().size()) {
              worksView.setVisibility(View.GONE);
            } else {
              StarWorkVideoView mStarWorkVideoView = (StarWorkVideoView) worksView;
              mStarWorkVideoView
                  .bindModel(this.starCategory.getDataList().getVideo_list().get(i));
              worksView.setTag(this.starCategory.getDataList().getVideo_list().get(i));
              // Same once-only first-focus rule as the album branch, using the video-focus
              // runnable.
              if (i == 0 && this.focusReady && this.firstFocusPending) {
                this.handler.post(new FocusFirstVideoRunnable(this, worksView));
                this.firstFocusPending = false;
              }

              if (this.listener != null) {
                // As with albums, one runnable is posted for each bound video.
                this.handler.post(new NotifyVideoRunnable(this));
              }

              if (i <= 1) {
                // Video slots 0 and 1 are the top row of the video grid, so up also goes to the
                // header.
                worksView.setNextFocusUpId(this.headerView.getId());
              }

              worksView.setOnClickListener(this);
              worksView.setOnKeyListener(this);
            }
          }
        }
      }

      // The root view is returned even when starCategory is null, so the profile text still shows
      // without works.
      mContentView = this.rootView;
    }
    return mContentView;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    switch (keyCode) {
      // Items 3, 4, 9 and 10 are bottom-row slots, so down is consumed.
      case KeyEvent.KEYCODE_DPAD_DOWN:
        int viewId = view.getId();
        if (viewId == IdRes.work_item_3 || viewId == IdRes.work_item_4 || viewId == IdRes.work_item_9
            || viewId == IdRes.work_item_10) {
          return true;
        }
        break;
      // Left-column slots consume it so focus stays in the grid.
      case KeyEvent.KEYCODE_DPAD_LEFT:
        viewId = view.getId();
        if (viewId == IdRes.work_item_1 || viewId == IdRes.work_item_3 || viewId == IdRes.work_item_5
            || viewId == IdRes.work_item_7 || viewId == IdRes.work_item_9) {
          return true;
        }
        break;
      // Right is blocked at a row end when the next slot is GONE or there are no more items than
      // slots.
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        viewId = view.getId();
        if ((viewId == IdRes.work_item_1
            && this.rootView.findViewById(IdRes.work_item_2).getVisibility() == View.GONE)
            || (viewId == IdRes.work_item_5
            && this.rootView.findViewById(IdRes.work_item_6).getVisibility() == View.GONE)
            || ((viewId == IdRes.work_item_2 || viewId == IdRes.work_item_4)
            && this.starCategory.getDataList().getAlbum_list().size() <= 4)
            || ((viewId == IdRes.work_item_6 || viewId == IdRes.work_item_8 || viewId == IdRes.work_item_10)
            && this.starCategory.getDataList().getVideo_list().size() <= 6)) {
          return true;
        }
        break;
      default:
        // Keys other than the three handled directions are never consumed.
        return false;
    }
    return false;
  }


}
