package com.letv.tv.utils;

import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hot topic page's cache of videos by label (package id): each answer that carries a
 * package's videos is kept, so switching back to that label needs no request.
 */
public class HotDataManager {

    private static final HotDataManager sInstance = new HotDataManager();

    /**
     * Guarded by this object's lock; every access goes through the synchronized methods.
     */
    private final Map<String, List<TopicItemData>> mVideoLists = new HashMap<String, List<TopicItemData>>();

    public static HotDataManager getInstance() {
        return sInstance;
    }

    /** Keeps the videos of each package that has some; a package without videos keeps what was cached. */
    public synchronized void addHotPackagesList(List<TopicDataPackage> packages) {
        if (packages == null) {
            return;
        }
        for (TopicDataPackage topicPackage : packages) {
            // Null packages, null ids and empty lists are skipped, so a label's cached videos
            // survive an answer without them.
            if (topicPackage != null && topicPackage.getId() != null && topicPackage.getDataList() != null
                    && !topicPackage.getDataList().isEmpty()) {
                // The given list itself is stored, and a later answer for the same id replaces it.
                mVideoLists.put(topicPackage.getId(), topicPackage.getDataList());
            }
        }
    }

    /** The cached videos of a package, or null when none were fetched yet. */
    public synchronized List<TopicItemData> getHotVideoList(String packageId) {
        // A null id finds nothing, since null is never used as a key.
        return mVideoLists.get(packageId);
    }
}
