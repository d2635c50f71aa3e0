/*
 * Exercises clip2file.main against the real system clipboard and a savegame.xml in the working
 * directory. Each test puts text on the clipboard, runs main with no arguments, then checks the
 * file and the clipboard. Text carrying the marker comment is saved unchanged and the clipboard
 * emptied, unmarked text is ignored, and a failed write throws and keeps the clipboard.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

public class clip2fileTest {
    private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    private final File save = new File("savegame.xml");

    @After
    public void removeSave() {
        // Runs after every test so a saved file, or the empty directory from the failure test,
        // does not carry into the next; delete removes a directory only when it is empty.
        save.delete();
    }

    @Test
    public void writesMarkedTextAndClearsClipboard() throws Exception {
        String text = "<!--validvoyanuistring--><game>\n  <ship name=\"a\"/>\n  <crew>2</crew>\n</game>";
        clipboard.setContents(new StringSelection(text), null);
        clip2file.main(new String[0]);
        assertEquals(text, new String(Files.readAllBytes(save.toPath()), Charset.defaultCharset()));
        assertEquals("", clipboard.getData(DataFlavor.stringFlavor));
    }

    @Test
    public void failsAndKeepsClipboardWhenSaveCannotBeWritten() throws Exception {
        String text = "<!--validvoyanuistring--><game/>";
        // A directory under the save name makes writing the file fail.
        save.mkdir();
        clipboard.setContents(new StringSelection(text), null);
        assertThrows(UncheckedIOException.class, () -> clip2file.main(new String[0]));
        assertEquals(text, clipboard.getData(DataFlavor.stringFlavor));
    }

    @Test
    public void ignoresTextWithoutMarker() throws Exception {
        clipboard.setContents(new StringSelection("<game>plain</game>"), null);
        clip2file.main(new String[0]);
        assertFalse(save.exists());
        assertEquals("<game>plain</game>", clipboard.getData(DataFlavor.stringFlavor));
    }
}
