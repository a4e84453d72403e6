/*
 * Holds a policy's cue point list and its VASTInfo, and lets callers remove or look up cue points
 * by type. Every method treats a null or empty list as having no entries. The single lookups
 * return the first match in list order, or null if nothing matches. The list lookup instead always
 * returns a new list, which may be empty.
 */
package com.letv.adlib.model.ad.vast;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.CuePointType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PolicyData {
    public VASTInfo vastData;
    public List<PolicyCuePoint> policyCuePointList;

    /**
     * Removes every entry of the given type in place through the iterator, which avoids a
     * ConcurrentModificationException. The list must support removal.
     */
    public void removePolicyByCuePoint(CuePointType tagetType) {

        if (policyCuePointList == null) {
            return;
        }

        if (policyCuePointList.size() != 0) {
            Iterator<PolicyCuePoint> tem = policyCuePointList.iterator();
            while (tem.hasNext()) {
                PolicyCuePoint temp = tem.next();
                if (temp.type == tagetType) {
                    tem.remove();
                }
            }
        }

    }

    /**
     * Returns the first entry of the given type and logs each comparison. targetType and each
     * entry's type must be non-null here, because name() is called on both.
     */
    public PolicyCuePoint getPolicyByCuePoint(CuePointType targetType) {
        if (policyCuePointList == null)
            return null;
        if (policyCuePointList.size() == 0)
            return null;

        for (PolicyCuePoint point : policyCuePointList) {
            ARKDebugManager.showArkDebugInfo("getPolicyByCuePoint - type - " + point.type.name() + "  targetType - " + targetType.name());
            if (point.type == targetType)
                return point;
        }

        return null;

    }
    
    /**
     * Both type and start time must match. For example, asking for MidRoll at 600 skips a MidRoll
     * at 300.
     */
    public PolicyCuePoint getPolicyByCuePoint(CuePointType targetType,int startTime) {
        if (policyCuePointList == null)
            return null;
        if (policyCuePointList.size() == 0)
            return null;

        for (PolicyCuePoint point : policyCuePointList) {
            if (point.type == targetType && point.startTime==startTime)
                return point;
        }

        return null;
    }

    /**
     * Copies matching entries in list order into a new list, so callers can change the result
     * without touching policyCuePointList.
     */
    public List<PolicyCuePoint> getPolicyListByCuePoint(CuePointType targetType) {
        List<PolicyCuePoint> list;
        if (policyCuePointList == null || policyCuePointList.size() == 0) {
            list = new ArrayList<PolicyCuePoint>();
            return list;
        }
        list = new ArrayList<PolicyCuePoint>();
        for (PolicyCuePoint point : policyCuePointList) {
            if (point.type == targetType)
                list.add(point);
        }

        return list;

    }

}
