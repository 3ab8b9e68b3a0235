/*
 * Launches the application in a fresh home and checks the main window. It expects a title with a
 * fixed prefix, a showing window, a loaded icon, one stylesheet, an fps label that reaches a
 * positive number, and a uendaLbl text that changes within 20 seconds. It also checks that pom.xml
 * is byte-for-byte unchanged after startup.
 */
package DradaTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startOpensTitledWindowThatCountsAndBlinksAndLeavesPomAlone() throws Exception {
        Fx.newHome();
        // The bytes are read before startup, so the comparison at the end catches any write made
        // while starting.
        byte[] pom = Files.readAllBytes(Path.of("pom.xml"));
        Fx.startApp();
        PrimaryController pc = PrimaryController.instance;

        assertTrue(Fx.call(() -> MyApp.mystage.getTitle())
                .startsWith("DradaTixMini v0.0.30 ; バージョンアップ機能付ではありません. 20"));
        assertTrue(Fx.call(() -> MyApp.mystage.isShowing()));
        assertFalse(Fx.call(() -> MyApp.mystage.getIcons().get(0).isError()));
        assertEquals(1, Fx.call(() -> MyApp.mystage.getScene().getStylesheets().size()));
        Fx.waitFor(() -> pc.fps.getText().matches("[1-9][0-9]*"), 10000);
        String produced = Fx.call(() -> pc.uendaLbl.getText());
        // Waits until the label differs from its first value, showing that it keeps updating.
        Fx.waitFor(() -> !pc.uendaLbl.getText().equals(produced), 20000);
        assertArrayEquals(pom, Files.readAllBytes(Path.of("pom.xml")));
        Fx.run(() -> MyApp.mystage.hide());
    }
}
