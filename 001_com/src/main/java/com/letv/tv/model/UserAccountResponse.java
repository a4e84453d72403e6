/*
 * Serializable record of a user account: name, package type, valid date, point balance and senior
 * end time, each written through a setter and read back through a getter, with toString listing
 * all five.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class UserAccountResponse  implements Serializable   {

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setLetvPoint(Integer letvPoint) {
        this.letvPoint = letvPoint;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getLetvPoint() {
        // A null balance reads as 0, so setLetvPoint(null) makes this return 0 while toString
        // prints null.
        return letvPoint == null ? 0 : letvPoint;
    }

    public void setSeniorendtime(String seniorendtime) {
        this.seniorendtime = seniorendtime;
    }

    private static final long  serialVersionUID = -1577583236779175069L;
    private String  username;
    private String  packageType;
    private String  validDate;
    /**
     * Starts at 0, so a new object reports 0 points before any setter runs.
     */
    private Integer letvPoint=0;

    public String getUsername() {
        return username;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getValidDate() {
        return validDate;
    }


    public String getSeniorendtime()
    {
        return  seniorendtime;
    }

    private String  seniorendtime;//到期时间

    @Override
    public String toString() {
        return "UserAccountResponse [username=" + username + ", packageType="
                + packageType + ", validDate=" + validDate + ", letvPoint="
                + letvPoint + ", " + "seniorendtime" + "=" + seniorendtime + "]";
    }
}
