/*
 * Holds phone identity fields and a list of SIM cards that several threads may use. Adding,
 * listing and replacing cards all lock the object. The list is handed out only as a new list of
 * cloned cards, so callers cannot change the stored cards through it. hasRequiredFields checks
 * that every stored card has its required fields.
 */
package com.letv.tracker2.env;

import java.util.ArrayList;
import java.util.List;

public class Phone {
    /**
     * These identifiers, like the adid and imei2 fields below, start as empty strings, so their
     * getters return "" rather than null until a value is set.
     */
    private volatile String mFuuid = "";
    private volatile String mUuid = "";
    private String mAdid = "";
    private String mImei2 = "";
    private volatile String mUserAccount;

    private volatile String mLocation;

    private List<SimCard> mCardList;

    public Phone() {
        mCardList = new ArrayList<>();
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public void setUserAccount(final String userAccount) {
        mUserAccount = userAccount;
    }

    public String getFuuid() {
        return mFuuid;
    }

    public void setFuuid(final String fuuid) {
        mFuuid = fuuid;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(final String uuid) {
        mUuid = uuid;
    }

    public String getAdid() {
        return mAdid;
    }

    public void setAdid(final String adid) {
        mAdid = adid;
    }

    public String getImei2() {
        return mImei2;
    }

    public void setImei2(String imei2) { mImei2 = imei2; }

    public synchronized void add(SimCard input) {
        mCardList.add(input);
    }

    /**
     * Copies under the lock, so a concurrent add or replaceCard cannot change the list in the
     * middle of the copy.
     */
    public synchronized List<SimCard> getCardList() throws CloneNotSupportedException {
        List<SimCard> list = null;
        list = getCardsClone();
        return list;
    }

    private List<SimCard> getCardsClone() throws CloneNotSupportedException{
        List<SimCard> list =  new ArrayList<>();
        for (SimCard cardInList : mCardList) {
            // SimCard.clone copies its fields one by one; they are all strings, so the copy shares
            // nothing a caller could modify.
            SimCard cardClone = (SimCard) cardInList.clone();
            list.add(cardClone);
        }
        return list;
    }

    /**
     * Removes the card at index first. A non-null card is then inserted at the same position; with
     * null the list simply shrinks by one. An index outside 0..size-1 makes ArrayList.remove throw
     * IndexOutOfBoundsException before anything changes.
     */
    public synchronized void replaceCard(final int index, final SimCard simCard) {
        mCardList.remove(index);
        if(simCard != null)
            mCardList.add(index, simCard);
    }

    public String getLocation() {
        return mLocation;
    }
    public void setLocation(final String location) {
        mLocation = location;
    }

    /**
     * With no cards this returns true.
     */
    public boolean hasRequiredFields(){
        for(SimCard card : mCardList){
            if (!card.hasRequiredFields()) {
                return false;
            }
        }
        return true;
    }
}
