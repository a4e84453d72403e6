package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/** The lottery offered on a membership renewal (RenewDAO): its winners, who won what. */
public class RenewLottoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set. The nested class's name is part of its serialized identity, so renaming it
     * breaks lotteries stored earlier.
     */
    private List<awardUser> awardUsers;

    public List<awardUser> getAwardUsers() {
        return awardUsers;
    }

    public void setAwardUsers(List<awardUser> awardUsers) {
        this.awardUsers = awardUsers;
    }

    /** One winner: the user's name and the prize. */
    public static class awardUser implements Serializable {

        /**
         * The class is static, so a winner serializes without a reference to its lottery.
         */
        private static final long serialVersionUID = 1L;

        private String userName;

        private String awardName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }
    }
}
