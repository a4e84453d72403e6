/*
 * Carries the request identifiers cuid, uuid and oid together with a nested MZSdkModel of imp
 * values. It has no logic beyond constructors and accessors. After the no-argument constructor,
 * the string fields are null and imp_mid_time is 0.
 */
package com.letv.tv.ad.model;

public class ADParameterModel {

    private String cuid;
    private String uuid;
    private String oid;
    /**
     * Held by reference: getMzsdk returns the same object, so changes made through it show up in
     * this model. setMzsdk also accepts null.
     */
    private ADParameterModel.MZSdkModel mzsdk;


    public ADParameterModel() {

    }

    /**
     * Stores each argument as given, with no checks, so any of them may be null.
     */
    public ADParameterModel(String cuid, String uuid, String oid, ADParameterModel.MZSdkModel mzsdk) {
        this.cuid = cuid;
        this.uuid = uuid;
        this.oid = oid;
        this.mzsdk = mzsdk;
    }

    public ADParameterModel.MZSdkModel getMzsdk() {
        return mzsdk;
    }

    public void setMzsdk(ADParameterModel.MZSdkModel mzsdk) {
        this.mzsdk = mzsdk;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }


    /**
     * A static nested holder, so it can be created without an ADParameterModel instance; each
     * field has a plain getter and setter.
     */
    public static class MZSdkModel {
        private String imp;
        private String imp_additional;
        private int imp_mid_time;
        private String imp_mid;
        private String imp_mid_additional;

        public MZSdkModel() {

        }

        /**
         * Argument order follows field order: imp, imp_additional, imp_mid_time, imp_mid,
         * imp_mid_additional. The int sits third, between the two pairs of strings.
         */
        public MZSdkModel(String imp, String imp_additional, int imp_mid_time, String imp_mid, String imp_mid_additional) {
            this.imp = imp;
            this.imp_additional = imp_additional;
            this.imp_mid_time = imp_mid_time;
            this.imp_mid = imp_mid;
            this.imp_mid_additional = imp_mid_additional;
        }

        public String getImp() {
            return imp;
        }

        public void setImp(String imp) {
            this.imp = imp;
        }

        public String getImp_additional() {
            return imp_additional;
        }

        public void setImp_additional(String imp_additional) {
            this.imp_additional = imp_additional;
        }

        public int getImp_mid_time() {
            return imp_mid_time;
        }

        public void setImp_mid_time(int imp_mid_time) {
            this.imp_mid_time = imp_mid_time;
        }

        public String getImp_mid() {
            return imp_mid;
        }

        public void setImp_mid(String imp_mid) {
            this.imp_mid = imp_mid;
        }

        public String getImp_mid_additional() {
            return imp_mid_additional;
        }

        public void setImp_mid_additional(String imp_mid_additional) {
            this.imp_mid_additional = imp_mid_additional;
        }
    }

}
