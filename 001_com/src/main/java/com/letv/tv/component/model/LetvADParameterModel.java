/*
 * Plain holder of ad request identifiers: three strings and a nested MZSdkModel, each with a
 * getter and setter. Either constructor may be used. The no-argument one leaves every field null,
 * to be filled through the setters.
 */
package com.letv.tv.component.model;

public class LetvADParameterModel {
    /**
     * May be null; nothing here creates a default MZSdkModel.
     */
    private MZSdkModel mzsdk;
    private String cuid;
    private String uuid;
    private String oid;

    public LetvADParameterModel() {
    }

    /**
     * The parameter order (cuid, uuid, oid, mzsdk) differs from the field declaration order, so
     * callers must follow this signature.
     */
    public LetvADParameterModel(String cuid, String uuid, String oid, MZSdkModel mzsdk) {
        this.cuid = cuid;
        this.uuid = uuid;
        this.oid = oid;
        this.mzsdk = mzsdk;
    }

    public MZSdkModel getMzsdk() {
        return mzsdk;
    }

    public void setMzsdk(MZSdkModel mzsdk) {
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
     * A static nested class, so it can be created without an outer instance. Its getter and setter
     * names keep the underscores of its five field names.
     */
    public static class MZSdkModel {
        private String imp;
        private String imp_additional;
        /**
         * As an int it is 0 after the no-argument constructor, while the string fields are null.
         */
        private int imp_mid_time;
        private String imp_mid;
        private String imp_mid_additional;

        public MZSdkModel() {
        }

        /**
         * Arguments are stored as given, with no checks.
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
