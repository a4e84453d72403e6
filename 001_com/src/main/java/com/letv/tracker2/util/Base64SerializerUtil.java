/*
 * Converts tracker protobuf messages to and from a single Base64 string. Its decoded bytes are one
 * message-type code byte followed by the serialized message. encode writes that layout. decode
 * reads the type byte, picks the matching generated parser and returns the type paired with the
 * parsed message, so both sides must agree on the MsgType codes.
 */
package com.letv.tracker2.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64SerializerUtil {

    /**
     * The buffer is presized to one type byte plus the message's serialized size. NO_WRAP keeps
     * the output free of line breaks.
     */
    public static String encode(MsgType msgType, GeneratedMessage message) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1 + message.getSerializedSize());
        outputStream.write(new byte[] { msgType.getCode() });
        message.writeTo(outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Throws IOException for empty input, for fewer than two decoded bytes, or for a type without
     * a parser below. Malformed Base64 instead surfaces as IllegalArgumentException from
     * android.util.Base64.
     */
    public static Pair<MsgType, GeneratedMessage> decode(String base64) throws IOException {
        if (TextUtils.isEmpty(base64)) {
            throw new IOException("Empty base 64 string.");
        }
        byte[] contents = Base64.decode(base64, Base64.NO_WRAP);
        if (contents == null || contents.length < 2) {
            throw new IOException("Illegal data length.");
        }
        MsgType msgType = MsgType.parse(contents[0]);
        // Views the array from index 1 so the parser sees only the message bytes; ten decoded
        // bytes give a nine-byte stream.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(contents, 1, contents.length - 1);

        GeneratedMessage message = null;
        switch (msgType) {
            case App:
                message = AppRequestProto.AppRequest.parseFrom(inputStream);
                break;
            case Batch:
                message = BatchRequestProto.BatchRequest.parseFrom(inputStream);
                break;
            case Event:
                message = EventRequestProto.EventRequest.parseFrom(inputStream);
                break;
            case EvtMsg:
                message = EvtMsgRequestProto.EvtMsgRequest.parseFrom(inputStream);
                break;
            case Widget:
                message = WidgetRequestProto.WidgetRequest.parseFrom(inputStream);
                break;
            // PlayMsg shares the EvtMsgRequest parser, and ItvEvent below shares the EventRequest
            // parser, so their payloads must use those message layouts.
            case PlayMsg:
                message = EvtMsgRequestProto.EvtMsgRequest.parseFrom(inputStream);
                break;
            case ItvEvent:
                message = EventRequestProto.EventRequest.parseFrom(inputStream);
                break;
            case Heartbeat:
                message = HeartbeatRequestProto.HeartbeatRequest.parseFrom(inputStream);
                break;
            case MusicPlay:
                message = MusicPlayRequestProto.MusicPlayRequest.parseFrom(inputStream);
                break;
            case VideoPlay:
                message = PlayRequestProto.PlayRequest.parseFrom(inputStream);
                break;
            case Environment:
                message = EnvironmentRequestProto.EnvironmentRequest.parseFrom(inputStream);
                break;
            default:
                throw new IOException("Unrecognized event type: " + msgType);

        }
        return new Pair<MsgType, GeneratedMessage>(msgType, message);
    }
}
