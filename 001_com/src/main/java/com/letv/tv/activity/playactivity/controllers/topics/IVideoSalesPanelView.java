/*
 * Declares a sales panel view that receives sales data and separate click listeners for its
 * positive and negative actions.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.view.View;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.http.model.VideoSalesModel;

public interface IVideoSalesPanelView extends IControllerView {
    void setCallbacks(View.OnClickListener positiveCallback, View.OnClickListener negativeCallback);
    void setData(VideoSalesModel data);
}
