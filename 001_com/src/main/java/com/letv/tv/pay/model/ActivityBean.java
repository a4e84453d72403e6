package com.letv.tv.pay.model;

import java.io.Serializable;

/**
 * An activity (gift, discount) of a membership package; its type picks how the cashier shows it.
 */
public class ActivityBean implements Serializable {
    /**
     * There is no getter; the value is set here and travels with the serialized object.
     */
    private int activityType;

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
