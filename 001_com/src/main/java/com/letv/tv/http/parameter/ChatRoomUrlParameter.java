/*
 * Carries a chat room id and a version string for fetching a chat room address, and appends both
 * to the common parameters in combineParams.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ChatRoomUrlParameter extends HttpCommonParameter {


    private static final long serialVersionUID = -7696564723671570118L;

    private static final String CHATROOM_ID = "chatroomId";
    private static final String VERSION = "version";

    /**
     * Both arguments are Strings, given as room id then version; reversing them still compiles.
     */
    public ChatRoomUrlParameter( String chatroomId,  String version) {
        this.chatroomId = chatroomId;
        this.version = version;
    }

    private final String chatroomId;
    private final String version;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(CHATROOM_ID, chatroomId);
        params.put(VERSION, version);
        return params;
    }

}
