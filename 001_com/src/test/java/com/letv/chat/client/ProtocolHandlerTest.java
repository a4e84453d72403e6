package com.letv.chat.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.letv.chat.protocol.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProtocolHandlerTest {

    @Test
    public void packetWithoutBodyIsTheBareHeader() {
        byte[] packet = ProtocolHandler.getProtocolBytes(new Header((short) 1, 5, 6), null);
        // The header alone is 24 bytes. With no body nothing follows it, and LEN is 0.
        assertEquals(24, packet.length);
        Header header = ProtocolHandler.getHeaderObj(packet);
        assertEquals(1, header.getCmd());
        assertEquals(0, header.getLen());
        assertEquals(5, header.getFrom());
        assertEquals(6, header.getTo());
        assertEquals(0, ProtocolHandler.getBody(packet).length);
    }

    @Test
    public void truncatedPacketsGiveNoHeaderOrBody() {
        byte[] packet = ProtocolHandler.getProtocolBytes(new Header((short) 1026, 0, 0), "x");
        // 23 bytes is one short of a header, so no header is parsed. A body one byte short of LEN
        // gives null, not a partial body.
        assertNull(ProtocolHandler.byteToHeader(Arrays.copyOf(packet, 23)));
        assertNull(ProtocolHandler.getBody(Arrays.copyOf(packet, packet.length - 1)));
    }
}
