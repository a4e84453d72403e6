package com.letv.spo.subtitle.parser;

import static org.junit.Assert.assertEquals;

import com.letv.spo.subtitle.Subtitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class AssParserTest {

    @Test
    public void readsDialoguesInTheOrderTheFormatLineGives() throws Exception {
        // The Dialogue before [Events] must be dropped. Fields follow the Format line, where Start
        // is the third field. The last line's text is only an override tag, so it is empty and
        // dropped: 2 subtitles, not 4.
        String ass = "[Script Info]\n"
                + "Dialogue: 0,0:00:09.00,0:00:10.00,Default,,0,0,0,,before events\n"
                + "[Events]\n"
                + "Format: Layer, Style, Start, End, Name, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,Default,0:00:01.00,0:00:03.00,,0,0,0,,{\\pos(10,20)}Hello, world\n"
                + "Dialogue: 0,Default,1:02:03.00,1:02:04.00,,0,0,0,,first\\Nsecond\n"
                + "Dialogue: 0,Default,0:00:05.00,0:00:06.00,,0,0,0,,{\\b1}\n";
        // The parser is chosen by the ".ass" ending of the URL.
        LinkedList<Subtitle> subtitles = ParserFactory.getParser("http://host/sub.ass")
                .parse(new ByteArrayInputStream(ass.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, subtitles.size());
        Subtitle first = subtitles.get(0);
        assertEquals(1000, first.startTime);
        assertEquals(3000, first.endTime);
        assertEquals(2000, first.getDuration());
        // The {\pos} tag is stripped. The comma stays because Text is the last field.
        assertEquals("Hello, world", first.getText());
        Subtitle second = subtitles.get(1);
        // 1:02:03.00 = 3600000 + 120000 + 3000 = 3723000 ms.
        assertEquals(3723000, second.startTime);
        assertEquals("first\nsecond", second.getText());
    }
}
