/*
 * Shows a strip of recommended videos from the play model in the fragment arguments, using a
 * horizontal list split into two rows. onCreateView pads the list to whole pages of ten with
 * invisible placeholders. It then deals the items into the two rows in alternating groups of five
 * and hands both rows to RecommendRowAdapter, along with listener objects that each receive this
 * fragment. The static helpers take the fragment explicitly and choose a scroll offset from its
 * page layout. A long press of Back or Escape removes the fragment.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.tv.DisplayConfig;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.player.adapter.RecommendItemBinder;
import com.letv.tv.player.adapter.RecommendItemCallback;
import com.letv.tv.player.adapter.RecommendRowAdapter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalFocusChangeListener;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalItemClickListener;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalItemSelectedListener;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalListView;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalScrollListener;
import com.letv.tv2.plugin.widget.horizontallistview.HorizontalScrollStateListener;

import java.util.ArrayList;

public class SingleVideoRecommendFrag extends BaseFrag implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
   /**
    * One page holds ten items, five per row.
    */
   private static int pageSize = 10;
   private View rootView = null;
   private TextView titleView = null;
   private HorizontalScrollListener scrollListener;
   private HorizontalItemSelectedListener itemSelectedListener;
   private HorizontalFocusChangeListener focusChangeListener;
   private HorizontalScrollStateListener scrollStateListener;
   private HorizontalItemClickListener itemClickListener;
   private HorizontalListView listView = null;
   Activity activity = null;
   /**
    * itemCount is the unpadded number of videos. pageCount is the number of ten-item pages,
    * rounded up.
    */
   int itemCount = 0;
   int pageCount = 0;
   private PlayModel playModel;
   private RecommendItemBinder adapter;
   private RecommendItemCallback adapterCallback;
   private ArrayList<AlbumListForSingleVideo> mayLikeList;
   /**
    * Row membership is decided by the group of five an index falls in, not by the index's own
    * parity.
    */
   private ArrayList<AlbumListForSingleVideo> evenRowItems = null;
   ArrayList<AlbumListForSingleVideo> oddRowItems = null;
   private RecommendRowAdapter horizontalAdapter = null;
   int unusedCount;
   int spareCount;
   /**
    * Scroll targets for the first, middle and last pages, set by updateOffsets.
    */
   int firstOffset;
   int middleOffset;
   int lastOffset;

   // Recomputes the scroll offsets from the item width and scrolls to the first one
   static void updateOffsets(SingleVideoRecommendFrag frag, int itemWidth) {
      frag.firstOffset = DisplayConfig.screenWidth - 165;
      frag.middleOffset = itemWidth * 5;
      frag.lastOffset = frag.middleOffset;
      frag.scrollToOffset(frag.firstOffset);
   }

   private void scrollToOffset(int offset) {
      this.logger.info("offset = " + offset);
      this.listView.scrollTo(offset);
   }

   // Picks the offset for the first page, the last page or a page in between
   static void scrollToPosition(SingleVideoRecommendFrag frag, int position) {
      // Example with pageCount 3: positions up to 5 use the first offset, 10 and above use the
      // last, and 6 to 9 use the middle.
      if(position <= 5) {
         frag.scrollToOffset(frag.firstOffset);
      } else if(position >= (frag.pageCount - 1) * 5) {
         frag.scrollToOffset(frag.lastOffset);
      } else {
         frag.scrollToOffset(frag.middleOffset);
      }

   }

   @Override
   public final boolean handleKeyLong(int keyCode, KeyEvent event) {
      // Every long press is consumed, whatever the key.
      if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE && this.activity != null) {
         FragmentNavigator.removeFragment(this.activity, this);
         if(this.activity instanceof PlayActivity) {
            ((PlayActivity)this.activity).onSubFragmentClosed();
         }
      }

      return true;
   }

   @Override
   public void onAttach(Activity activity) {
      // The activity is kept before super.onAttach runs.
      this.activity = activity;
      super.onAttach(activity);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(LayoutIds.single_video_recommend, (ViewGroup)null);
      this.titleView = (TextView)this.rootView.findViewById(ViewIds.recommend_title);
      this.titleView.setText("大家还在看");
      this.listView = (HorizontalListView)this.rootView.findViewById(ViewIds.recommend_list);
      Bundle arguments = this.getArguments();
      // The arguments must hold a play model. A null video list skips all list setup, and the view
      // is returned empty.
      this.playModel = (PlayModel)arguments.getSerializable("play_model");
      this.mayLikeList = this.playModel.getSingleVideoMayLikelists();
      if(this.mayLikeList != null) {
         int size = this.mayLikeList.size();
         // Rounds up. Example: 23 videos give 3 pages and 20 give 2.
         if(size % pageSize != 0) {
            this.pageCount = size / pageSize + 1;
         } else {
            this.pageCount = size / pageSize;
         }

         int pages = this.pageCount;
         this.itemCount = size;
         // Example: 23 videos leave remainder 3, so pages drops to 2 and the total is 3 + 2*5 =
         // 13. Remainder 7 (27 videos) keeps 3 pages, so the total is 15. 20 videos give 10.
         int remainder = size % 10;
         int totalCount;
         if(remainder < 5 && remainder > 0 && remainder < 5) {
            --pages;
            totalCount = remainder + pages * 5;
         } else {
            totalCount = pages * 5;
         }

         this.listView.setTotalCount(totalCount);
         if(this.mayLikeList != null && this.mayLikeList.size() > 0) {
            ArrayList items = this.mayLikeList;
            if(items != null && !items.isEmpty()) {
               if(this.evenRowItems == null) {
                  this.evenRowItems = new ArrayList();
               }

               if(this.oddRowItems == null) {
                  this.oddRowItems = new ArrayList();
               }

               int itemTotal = items.size();
               // Pads to a whole page with invisible items. Example: 23 videos get 7 placeholders,
               // making 30.
               if(itemTotal % pageSize != 0 && this.pageCount > 0) {
                  int padding = pageSize - itemTotal % pageSize;

                  for(int index = 0; index < padding; ++index) {
                     AlbumListForSingleVideo placeholder = new AlbumListForSingleVideo();
                     placeholder.setVisiable(false);
                     items.add(placeholder);
                  }
               }

               items.size();

               try {
                  this.evenRowItems.clear();
                  this.oddRowItems.clear();

                  // Items alternate between the two rows in groups of five
                  for(int index = 0; index < items.size(); ++index) {
                     if((index / 5) % 2 == 0) {
                        ((ArrayList)this.evenRowItems).add(items.get(index));
                     } else {
                        ((ArrayList)this.oddRowItems).add(items.get(index));
                     }
                  }

                  // With more than one page, each row gets one extra invisible item at its end.
                  if(this.pageCount > 1) {
                     AlbumListForSingleVideo placeholder = new AlbumListForSingleVideo();
                     placeholder.setVisiable(false);
                     this.evenRowItems.add(placeholder);
                     this.oddRowItems.add(placeholder);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         this.adapter = new MayLikeAdapter(this);
         this.adapterCallback = new AdapterCallbackImpl(this);
         this.focusChangeListener = new FocusChangeHandler(this);
         this.scrollListener = new ScrollListenerImpl(this);
         this.itemSelectedListener = new ItemSelectedHandler(this);
         this.itemClickListener = new ItemClickHandler(this);
         this.scrollStateListener = new ScrollStateHandler(this);
         this.listView.setColumnCount(5);
         this.listView.setScrollListener(this.scrollListener);
         this.listView.setItemSelectedListener(this.itemSelectedListener);
         this.listView.setItemClickListener(this.itemClickListener);
         this.listView.setFocusChangeListener(this.focusChangeListener);
         this.listView.setScrollStateListener(this.scrollStateListener);
         // The adapter gets both rows plus the item binder and callback created above.
         this.horizontalAdapter = new RecommendRowAdapter(this.getActivity(), this, this.adapter, this.adapterCallback);
         this.horizontalAdapter.setData(this.evenRowItems, this.oddRowItems);
         this.listView.setAdapter(this.horizontalAdapter);
         this.listView.setScrollEnabled(true);
      }

      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Focus changes are passed on to the inherited focus handler when one exists.
      if(this.focusHandler != null) {
         this.focusHandler.moveFocus();
      }

   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }

   @Override
   public void onResume() {
      super.onResume();
      // Focus is asked for again each time the fragment resumes.
      this.requestDefaultFocus();
   }
}
