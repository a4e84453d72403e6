/*
 * Wraps a sports live id as the value of a SportBaseModel whose type is fixed at 5; Param is a
 * non-static inner class, so each instance keeps a reference to its enclosing model.
 */
package com.letv.leso.common.jump.model;

public class SportLiveModel extends SportBaseModel<SportLiveModel.Param> {
    public SportLiveModel(String liveId) {
        super();
        setType(5);
        Param param = new Param(liveId);
        setValue(param);
    }

    public class Param {
        private String liveId;

        public Param(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }
    }
}
