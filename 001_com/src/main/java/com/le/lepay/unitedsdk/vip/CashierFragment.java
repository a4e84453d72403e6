/*
 * Base fragment for cashier pages with no-op hooks: handleBackPress returns false, and bindData,
 * loadContent and reset do nothing until a subclass overrides them.
 */
package com.le.lepay.unitedsdk.vip;

import android.support.v4.app.Fragment;

import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;

public class CashierFragment extends Fragment{
    public boolean handleBackPress() {
        return false;
    }

    public void loadContent() {

    }

    public void bindData(BurrowInfo burrowInfo, CashierInfo cashierInfo) {

    }

    public void reset() {

    }
}
