package com.letv.core.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.letv.core.subtitle.srt.SrtInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SubtitleFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 and picks a parser by file name. It then waits up to 100 × 20 ms (2
     * s) for either callback. The parser is returned even if neither arrived, so the asserts then
     * show the failure.
     */
    private ISubTitleParser load(String name, String text) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        ISubTitleParser parser = SubtitleFactory.getSubTitleParser(file.getAbsolutePath());
        // An array so the anonymous callback can set it.
        final boolean[] done = new boolean[1];
        parser.setSubtitleCallback(new ISubTitleParser.SubtitleCallback() {
            @Override
            public void onSuccess(long time) {
                done[0] = true;
            }

            @Override
            public void onfailure(long time) {
                done[0] = true;
            }
        });
        parser.parse(file.getAbsolutePath());
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(20);
        }
        return parser;
    }

    @Test
    public void srtCuesAreFoundByPlayTime() throws Exception {
        ISubTitleParser parser = load("movie.srt",
                "1\n00:00:01,000 --> 00:00:04,000\nHello\nthere\n\n2\n00:00:05,500 --> 00:00:07,000\nBye\n");
        assertEquals("srt", parser.getSubtitleFileType());
        // 1500 ms falls inside the 1000–4000 ms cue. The next cue begins at 5500.
        SrtInfo first = parser.getCurrentSubtitle(1500);
        assertEquals("Hello", first.getFirstBody());
        assertEquals("there", first.getSecondBody());
        assertEquals(5500, first.getNextBeginTime());
        // 4500 ms lies between the two cues, so no cue is found.
        assertNull(parser.getCurrentSubtitle(4500));
        assertEquals("Bye", parser.getCurrentSubtitle(5500).getFirstBody());
        // The extension is matched case-sensitively, so ".Srt" has no parser.
        assertNull(SubtitleFactory.getSubTitleParser("movie.Srt"));
    }

    @Test
    public void lrcAssAndSmiCuesAreParsed() throws Exception {
        ISubTitleParser lrc = load("song.lrc", "[ti:Song]\n[00:01.50]first line\n[00:03.00]second line\n");
        assertEquals("first line", lrc.getCurrentSubtitle(2000).getFirstBody());
        // An lrc line ends where the next one begins, at 3.00 s = 3000 ms.
        assertEquals(3000, lrc.getCurrentSubtitle(2000).getEndTime());

        ISubTitleParser ass = load("show.ass", "[Events]\n"
                + "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,0:00:02.50,0:00:04.00,Default,,0,0,0,,{\\i1}Top, left\\Nbottom\n");
        // {\i1} is dropped and \N splits the two lines. The comma stays in the text because Text
        // is the last field of Format.
        SrtInfo cue = ass.getCurrentSubtitle(3000);
        assertEquals("Top, left", cue.getFirstBody());
        assertEquals("bottom", cue.getSecondBody());
        assertEquals(4000, cue.getEndTime());

        ISubTitleParser smi = load("clip.smi", "<SAMI><BODY>\n<SYNC Start=1000><P Class=KRCC>one<br>two\n"
                + "<SYNC Start=2000><P Class=KRCC>&nbsp;\n</BODY></SAMI>\n");
        assertEquals("two", smi.getCurrentSubtitle(1500).getSecondBody());
        // The &nbsp; sync at 2000 clears the cue, so 2500 finds nothing. The <br> above splits
        // "one" and "two".
        assertNull(smi.getCurrentSubtitle(2500));
    }
}
