/*
 * Builds the request parameters for a card operation whose kind is set by operationType, with
 * OPERATION_RECHARGE and OPERATION_EXCHANGE as the two declared values. Each constructor fills a
 * different subset of the fields, but combineParams sends all six keys on top of the base-class
 * common parameters either way.
 */
package com.letv.tv.payment.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class UnityLeCardParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1L;
    private static final String USERNAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String CARD_SECRET = "cardSecret";
    private static final String USERID = "userId";
    /**
     * These two key names are public, unlike the other keys, so code outside the class can refer
     * to them.
     */
    public static final String OPERATION_TYPE = "operationType";
    public static final String AMOUNT = "amount";


    public static final int OPERATION_RECHARGE = 1;
    public static final int OPERATION_EXCHANGE = 2;

    private final String username;
    private final String loginTime;
    private final int operationType;
    private final String userId;

    private String cardSecret;
    private int amount;

    /**
     * Card-secret form: amount is left at 0, and combineParams still sends it as 0.
     */
    public UnityLeCardParameter(String username, String loginTime, String cardSecret, String userId, int operationType) {
        this.username = username;
        this.loginTime = loginTime;
        this.cardSecret = cardSecret;
        this.userId = userId;
        this.operationType = operationType;

    }

    /**
     * Amount form: cardSecret stays null, and combineParams still passes it to put.
     */
    public UnityLeCardParameter(String username, String loginTime, String userId, int operationType, int amount) {
        this.username = username;
        this.loginTime = loginTime;
        this.userId = userId;
        this.operationType = operationType;
        this.amount = amount;

    }

    @Override
    public RequestParams2 combineParams() {
        // Puts both cardSecret and amount whichever constructor was used, so the field the chosen
        // constructor skipped goes out at its default value.
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERNAME, username);
        parameter.put(LOGIN_TIME, loginTime);
        parameter.put(CARD_SECRET, cardSecret);
        parameter.put(USERID, userId);
        parameter.put(OPERATION_TYPE, operationType);
        parameter.put(AMOUNT, amount);
        return parameter;
    }

}
