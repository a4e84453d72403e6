/*
 * Every detail event callback here is an empty method. A listener can extend this class and
 * override only the events it handles before registering with the dispatcher.
 */
package com.letv.tv.detail.data;

import com.letv.tv.control.letv.model.TvodInfo;

public class DetailEventListenerImpl implements DetailEventListener {

    @Override
    public void notifyCollectCharged(boolean charged) {

    }

    @Override
    public void onBack2Top() {

    }

    @Override
    public void notifySeriesUpdate(int position) {

    }

    @Override
    public void notifySidelightsUpdate(int position) {

    }

    @Override
    public void refreshPrice(TvodInfo info, String price) {

    }

    @Override
    public void detailDestory() {

    }

    @Override
    public void refreshHead(int typeId, String typeName) {

    }

}
