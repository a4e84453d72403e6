/*
 * Shows a topic's packages as a list of labels and switches playback from one package to another.
 * setTopicData builds the adapter from the package names and gives it to the list view. A click,
 * through mLabelItemPolicy, and the end of a package, through onCompleted, both go through
 * switchToPackage. That method takes a package's videos from the HotDataManager cache or requests
 * them, then hands the package to the IVideoTopicsDataSource local service. Every path indexes
 * mPackages, so setTopicData must run first; the player-bounds listener shows or dismisses the
 * list as the player window changes.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.ListAdapterWrapper;
import com.letv.tv.http.model.HotLabelVideoListModel;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;
import com.letv.tv.http.parameter.HotLabelParameter;
import com.letv.tv.http.request.HotLabelRequest;
import com.letv.tv.utils.HotDataManager;

import java.util.ArrayList;
import java.util.List;

public class LabelListController extends BaseController implements ILabelList {
    /**
     * Prefix of the reported action code, to which the 1-based position is appended, so a click on
     * position 0 reports "3-1".
     */
    private static final String LABEL_ACTION_RANK = "3-";
    private List<TopicDataPackage> mPackages;
    private ITopicLabelListView mListView = null;
    private TopicLabelAdapter mAdapter = null;

    /**
     * the caching time of hot video 1 minutes
     */
    private static final long CACHE_TIME = 1 * 60 * 1000;

    /**
     * Null bounds dismiss the list at once, while non-null bounds post the show to the UI thread
     * handler, so it runs after the current message instead of inside this callback.
     */
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(final Rect bounds) {
            if (null == bounds) {
                getViewManager().dismissView(LabelListController.this, ITopicLabelListView.class);
            } else {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getViewManager().showView(LabelListController.this, ITopicLabelListView.class, getListView());
                    }
                });
            }
        }
    };
    /**
     * Shared with the adapter through getItemPolicy; onClick ignores positions outside mPackages,
     * reports the click, then switches packages.
     */
    private final IPlayListItemPolicy mLabelItemPolicy = new IPlayListItemPolicy() {
        @Override
        public void onClick(int selectedPos) {
            if (selectedPos >= 0 && selectedPos < mPackages.size()) {
                IStaticsReporter staticsReporter = getControllerManager().getLocalService(IStaticsReporter.class);
                if (staticsReporter != null) {
                    staticsReporter.reportAction("", LABEL_ACTION_RANK + (selectedPos + 1), mPackages.get(selectedPos).getName(), getControllerManager()
                            .getConfiguration().getReportPageId());
                }
                switchToPackage(mPackages.get(selectedPos));
            }
        }

        @Override
        public boolean isPlaying(int pos) {
            // getCurrentPlayingLabelPos gives -1 when there is no data source or no match, so then
            // no item is marked as playing.
            return pos == getCurrentPlayingLabelPos();
        }
    };

    @Override
    protected String getControllerName() {
        return "LabelListController";
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // Lets other controllers reach this instance through getLocalService(ILabelList.class).
        getControllerManager().registerLocalService(ILabelList.class, this);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(ILabelList.class, this);
    }

    @Override
    public void setTopicData(TopicDataModel topicData) {
        // Reference comparison: only a different list object rebuilds the adapter and re-adds the
        // packages to HotDataManager, and the same list reuses mAdapter.
        if (mPackages != topicData.getPackageList()) {
            mPackages = topicData.getPackageList();
            SimpleVideoListAdapter.Builder builder = new SimpleVideoListAdapter.Builder(getContext());
            // The item's layout and resource ids come from the PlayListItemDefinitionFactory view
            // held by the view manager.
            PlayListItemDefinitionFactory.Definition definition = getViewManager().getView(this, PlayListItemDefinitionFactory.class)
                    .getTopicLabelListItemDefinition();
            builder.setList(convertToVideoItemList(mPackages)).setNameId(definition.nameId).setLayoutId(definition.layoutId).setPolicy(mLabelItemPolicy)
                    .setPlayingId(definition.playingId).setBackgrounds(definition.backgrounds).setImageId(definition.imageId)
                    .setNameColor(definition.nameColors);

            mAdapter = new TopicLabelAdapter(builder.build());
            HotDataManager.getInstance().addHotPackagesList(mPackages);
        }
        // Position -1 is passed here, while onCompleted passes the index of the package it moves
        // to.
        getListView().setAdapter(mAdapter, -1, null);
    }

    @Override
    public boolean hasFocus() {
        return getListView().getView().hasFocus();
    }

    @Override
    public boolean requestFocus() {
        return getListView().getView().requestFocus();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The && short-circuits, so a hidden list never receives the key event and the method
        // returns false.
        return getViewManager().isViewShown(this, ITopicLabelListView.class) && getListView().getView().dispatchKeyEvent(event);
    }

    /**
     * Returns false only when no data source is registered; otherwise it moves to the next
     * package, wrapping to the first, and returns true.
     */
    @Override
    public boolean onCompleted() {
        Logger.print("LabelListController", "Videos of a topic package has been finished. now going to play next package");
        IVideoTopicsDataSource topicDataSource = getControllerManager().getLocalService(IVideoTopicsDataSource.class);
        if (topicDataSource != null) {
            TopicDataPackage finishedPackage = topicDataSource.getCurrentTopicPackage();
            int pos = getPackagePosition(finishedPackage);
            Logger.print("LabelListController", "Finished package is " + finishedPackage.getName() + " pos:" + pos + " of " + mPackages.size());

            TopicDataPackage nextPackage;
            // With 5 packages, a finished package at 2 gives 3, at 4 (the last) gives 0, and one
            // not found (-1) also gives 0.
            int nextPos = pos >= 0 && pos < mPackages.size() - 1 ? pos + 1 : 0;
            nextPackage = mPackages.get(nextPos);
            Logger.print("LabelListController", "Next package is " + nextPackage.getName() + " pos:" + nextPos);

            switchToPackage(nextPackage);
            // Resetting the adapter with nextPos moves the list's position to the new package.
            getListView().setAdapter(mAdapter, nextPos, null);
        } else {
            Logger.print("LabelListController", "IVideoTopicDataSource is not available, not finish us.");
            return false;
        }
        return true;
    }

    /**
     * -1 when no data source is registered or its current package has no id match in mPackages.
     */
    private int getCurrentPlayingLabelPos() {
        IVideoTopicsDataSource topicDataSource = getControllerManager().getLocalService(IVideoTopicsDataSource.class);
        return topicDataSource == null ? -1 : getPackagePosition(topicDataSource.getCurrentTopicPackage());
    }

    /**
     * A non-empty cached list is copied onto the package and handed to the data source at once,
     * with no request; an empty or absent one falls through to a server request.
     */
    private void switchToPackage(final TopicDataPackage oldPackage) {
        Logger.print("LabelListController", "requesting package " + oldPackage.getId());
        final long startTime = System.currentTimeMillis();
        List<TopicItemData> itemList = HotDataManager.getInstance().getHotVideoList(oldPackage.getId());
        if (itemList != null && itemList.size() > 0) {
            oldPackage.setDataList(itemList);
            Logger.print("LabelListController", "got package data from cache, and cost " + (System.currentTimeMillis() - startTime));
            IVideoTopicsDataSource topicDataSource = getControllerManager().getLocalService(IVideoTopicsDataSource.class);
            if (topicDataSource != null) {
                topicDataSource.setTopicPackage(oldPackage);
            }
        } else {
            int oldPackagePos = getPackagePosition(oldPackage);
            String packageId = oldPackage.getId();
            // When the package is not the last, the next package's id is appended so one request
            // fetches both; with ids a, b, c, d and position 1, packageId becomes "b, c".
            if (oldPackagePos >= 0 && oldPackagePos < mPackages.size() - 1) {
                packageId += ", " + mPackages.get(oldPackagePos + 1).getId();
            }

            IVideoTopicsDataSource topicDataSource = getControllerManager().getLocalService(IVideoTopicsDataSource.class);
            // No request is made without a data source, since the topic id and type come from it.
            if (topicDataSource != null) {
                new HotLabelRequest(getContext(), new TaskCallBack() {
                    @Override
                    public void callback(final int code, String message, String data, Object result) {
                        Logger.print("LabelListController", "loading package data costs：" + (System.currentTimeMillis() - startTime));
                        // Results that arrive after the activity starts finishing are dropped
                        // without touching views.
                        if (getActivity().isFinishing()) return;
                        // Code 0 means the request succeeded; any other code shows the
                        // server-error toast.
                        if (code == 0) {
                            // Unchecked cast; the request is expected to deliver a CommonResponse
                            // holding a HotLabelVideoListModel.
                            CommonResponse<HotLabelVideoListModel> labelResult = (CommonResponse<HotLabelVideoListModel>) result;
                            boolean success = handlerHotLabelResponse(labelResult.getData());
                            if (!success) {
                                // no data return
                                Logger.print("LabelListController", "label data is empty.");
                                getViewManager().showToast(getContext().getString(R.string.hot_label_no_data), Toast.LENGTH_LONG);
                            }
                        } else {
                            // server error to get data
                            Logger.print("LabelListController", "failed to get package data from server");
                            getViewManager().showToast(getContext().getString(R.string.hot_label_server_error), Toast.LENGTH_LONG);
                        }
                    }
                }).execute(
                        new HotLabelParameter(topicDataSource.getTopicId(), topicDataSource.getTopicType(), packageId).combineParams(), true, CACHE_TIME);
            }
        }
    }

    /**
     * Every returned package is cached first, so switching later to the appended next package can
     * be served from HotDataManager. Only the first package is then used, and only if its ptype is
     * 2, its data list is non-empty and its id is in mPackages. Returns true with no data source,
     * and false for a null model or empty list.
     */
    private boolean handlerHotLabelResponse(HotLabelVideoListModel model) {
        if (model != null && model.getPackageList().size() > 0) {
            List<TopicDataPackage> list = model.getPackageList();
            HotDataManager.getInstance().addHotPackagesList(list);

            IVideoTopicsDataSource topicDataSource = getControllerManager().getLocalService(IVideoTopicsDataSource.class);
            if (topicDataSource == null) return true;

            TopicDataPackage nextPackage = list.get(0);
            if (nextPackage != null && 2 == Integer.valueOf(nextPackage.getPtype())) {
                List<TopicItemData> subList = nextPackage.getDataList();
                if (subList != null && subList.size() > 0) {
                    int pos = getPackagePosition(nextPackage);
                    if (pos >= 0 && pos < mPackages.size()) {
                        // The data is copied onto this controller's own instance, so the data
                        // source gets the same object that mPackages holds.
                        TopicDataPackage targetPackage = mPackages.get(pos);
                        targetPackage.setDataList(subList);
                        topicDataSource.setTopicPackage(targetPackage);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fetched on first use and kept once non-null; a null result is fetched again on the next
     * call.
     */
    private ITopicLabelListView getListView() {
        if (mListView == null) {
            mListView = getViewManager().getView(this, ITopicLabelListView.class);
        }
        return mListView;
    }

    /**
     * Each package becomes one item carrying only its name, in the same order, so adapter
     * positions equal mPackages indices, as onClick and isPlaying expect.
     */
    private List<SimpleVideoListAdapter.VideoItemInfo> convertToVideoItemList(List<TopicDataPackage> packages) {
        List<SimpleVideoListAdapter.VideoItemInfo> videoItemInfos = new ArrayList<SimpleVideoListAdapter.VideoItemInfo>();
        for (int i = 0; i < packages.size(); i++) {
            videoItemInfos.add(new SimpleVideoListAdapter.VideoItemInfo("", packages.get(i).getName(), ""));
        }
        return videoItemInfos;
    }

    /**
     * Linear search by id equality, returning the first match or -1; the argument's id must be
     * non-null, since equals is called on it.
     */
    private int getPackagePosition(TopicDataPackage pack) {
        for (int i = 0; i < mPackages.size(); i++) {
            if (pack.getId().equals(mPackages.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Wraps the built list adapter; the fetch and feed hooks do nothing because the whole package
     * list is set at once, and only page reporting and the item policy do work.
     */
    private class TopicLabelAdapter extends ListAdapterWrapper implements ControllerPlayListAdapter {
        public TopicLabelAdapter(BaseAdapter innerAdapter) {
            super(innerAdapter);
        }

        @Override public void reFetchData() {}

        @Override public void feedDataForward() {}

        @Override public void feedDataBackward() {}

        @Override public int getIndexOffset() {
            return 0;
        }

        @Override public int getItemWidth() {return -1;}

        @Override public int getItemHeight() {return -1;}

        @Override public int getItemCountPerScreen() {return 0;}

        @Override
        public void onPageSeen(int pagePos) {
            IStaticsReporter staticsReporter = getControllerManager().getLocalService(IStaticsReporter.class);
            if (staticsReporter != null) {
                staticsReporter.reportPlayListPageDisplayed(pagePos, null);
            }
        }

        @Override
        public IPlayListItemPolicy getItemPolicy() {
            return mLabelItemPolicy;
        }
    }
}
