/*
 * Plain mutable pair of a click state flag and the clicked object, read and written only through
 * its getters and setters.
 */
package cn.gardario.voiceassistant.service.talk;

public class FullVoiceElement {
    //点击的状态
    private boolean mStatus;
    //点击对象
    private Object object;

    public boolean ismStatus() {
        return mStatus;
    }

    public void setmStatus(boolean mStatus) {
        this.mStatus = mStatus;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
