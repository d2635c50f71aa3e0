/*
 * Copies clipboard text into savegame.xml in the working directory, but only when it begins with a
 * fixed marker comment. main reads it through getClipboardContents, writes the file, then empties
 * the clipboard. Any other clipboard content leaves both the file and the clipboard untouched.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

public class clip2file implements ClipboardOwner {
    /**
     * Fetched once at class load, so a headless JVM throws here and the program cannot start.
     */
    private static Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    public static void main(String[] args) {

        String save = getClipboardContents();
        if (save != null) {
            try (FileWriter writer = new FileWriter("savegame.xml")) {
                writer.write(save);
                writer.close();
                // Cleared only after the write succeeded, so a failed write keeps the save for
                // another try.
                clipboard.setContents(new StringSelection(""), null);
            } catch (IOException e) {
                // The save was not written: fail loudly and leave it on the clipboard.
                throw new UncheckedIOException(e);
            }
        }
    }


    private static String getClipboardContents() {
        Transferable contents = clipboard.getContents(null);

        // Non-text or empty clipboard content yields null, which main treats as nothing to save.
        if (contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return null;
        }

        String s = null;

        try {
            // A flavor or read failure is swallowed, leaving s null so nothing is written.
            s = (String) contents.getTransferData(DataFlavor.stringFlavor);
        } catch (UnsupportedFlavorException | IOException e) {
            // do nothing
        }

        return (s != null && s.startsWith("<!--validvoyanuistring-->")) ? s : null;
    }

    @Override
    public void lostOwnership(Clipboard clip, Transferable contents)
    {
    }
}
