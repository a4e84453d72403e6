/*
 * Holds a response made of an Agreement payload and two int status fields, the same layout
 * CommonAgency gives generically, though this class is not Serializable.
 */
package com.le.lepay.unitedsdk.model;

public class InsuranceAgreementModel {
    private Agreement data;

    private int resultStatus;

    private int status;

    public Agreement getData() {
        return data;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Agreement data) {
        this.data = data;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested record of a name and a short description string; because it is static, an
     * Agreement can be created without any enclosing InsuranceAgreementModel.
     */
    public static class Agreement {
        private String name;

        private String shorDesc;

        public String getName() {
            return name;
        }

        public String getShorDesc() {
            return shorDesc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShorDesc(String shorDesc) {
            this.shorDesc = shorDesc;
        }
    }
}
