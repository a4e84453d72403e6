/*
 * Process-wide Observable that holds the latest play-history model and tells observers when
 * history changes. The model write and the notification are both posted to the main looper. They
 * therefore run in post order on the UI thread, and observers are called there.
 */
package com.letv.tv.playhistory;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.log.Logger;
import com.letv.tv.http.model.PlayHistoryModel;

import java.util.Observable;

/**
 * @ClassName PlayHistoryObservable
 */
public class PlayHistoryObservable extends Observable {
    private static final PlayHistoryObservable mHistoryObserable = new PlayHistoryObservable();
    private PlayHistoryModel mPlayHistoryModel;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public static PlayHistoryObservable getInstance() {
        return mHistoryObserable;
    }

    public PlayHistoryObservable() {
    }

    /**
     * May return a value older than the latest setPlayHistoryModel call, because the write lands
     * only once the posted task runs.
     */
    public PlayHistoryModel getPlayHistoryModel() {
        return mPlayHistoryModel;
    }

    public void setPlayHistoryModel(final PlayHistoryModel playHistoryModel) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.print("PlayHistoryObservable", "playhistory:PlayHistoryObservable updateOneHistory");
                mPlayHistoryModel = playHistoryModel;
            }
        });
    }

    /**
     * roleId is ignored; the model is stored just as in the one-argument form.
     */
    public void setPlayHistoryModel(PlayHistoryModel playHistoryModel, Long roleId) {
        setPlayHistoryModel(playHistoryModel);
    }

    public void updateHistory() {
        updateHistory(HistoryConstants.STANDAND_ROLE_ID);

    }

    public void updateHistory(Long roleId) {
        // A null role counts as the standard role; any other role id posts nothing.
        if (roleId == null || HistoryConstants.STANDAND_ROLE_ID.equals(roleId)) {
            mUiHandler.post(new Runnable() {// 在uithread执行通知状态改变

                @Override
                public void run() {
                    Logger.print("PlayHistoryObservable", "playhistory:PlayHistoryObservable updateHistory");
                    // Without setChanged, notifyObservers returns without calling any observer.
                    setChanged();
                    notifyObservers();
                }
            });
        }
    }

}
