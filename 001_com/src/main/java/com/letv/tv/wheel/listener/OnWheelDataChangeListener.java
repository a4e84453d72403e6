package com.letv.tv.wheel.listener;

import com.letv.tv.wheel.model.WheelTypeValues;

import java.util.ArrayList;

/**
 * callback free search to refresh dialog data.
 * <p>the method is called when the wheel have finished scrolling
 */
public interface OnWheelDataChangeListener {
    /**
     * get retrieve data from wheel change value
     * @param condKey condition for retrieve in json format
     * @return retrieve data that array list wheel adapter
     */
    public ArrayList<ArrayList<WheelTypeValues>> getRetrieveData(String condKey);

    /**
     * data change from wheel change value,refresh view
     * @param isSearch false select all video from typess
     *                 true search options
     * @param options search key and value
     */
    public void wheelDataChange(boolean isSearch,String[] options,ArrayList<WheelTypeValues> typess);

    /**
     * change search dialog or retrieve dialog
     * @param isSearch  true is search dailog
     *                  false is retrieve dialog
     */
    public void changeSearchOrRetrieve(boolean isSearch);

}
