/*
 * Launches the real application in a fresh temporary home and drives its extension list through
 * the JavaFX thread with the Fx helpers. The first test expects a missing extensionsList.conf to
 * be written with five default extensions and explained in the guide text. The second edits a row
 * in place and then uses the context menu to save, delete and add, checking the file after each
 * step.
 */
package DradaTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.event.Event;
import javafx.scene.control.ListCell;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

class ExtensionsListTest {

    @Test
    void missingListIsWrittenWithDefaultsAndExplained() throws Exception {
        Path home = Fx.newHome();
        Fx.startApp();
        PrimaryController pc = PrimaryController.instance;

        // The file must hold exactly one extension per line, each ending in a newline.
        assertEquals("txt\nhtml\njava\nh\nc\n", Files.readString(home.resolve("Desktop/extensionsList.conf")));
        assertEquals(List.of("txt", "html", "java", "h", "c"), Fx.call(() -> List.copyOf(pc.extensionsList.getItems())));
        String guide = Fx.call(() -> pc.guideMes.getText());
        assertTrue(guide.contains("ファイル拡張子を記述した ファイルがありません。"), guide);
        assertTrue(guide.contains("default で作成しました。"), guide);

        // 行を選んでいなければ保存しない
        Files.writeString(home.resolve("Desktop/extensionsList.conf"), "java\n");
        Fx.run(() -> {
            Fx.click(pc.extensionsList, MouseButton.SECONDARY);
            Fx.choose(pc.extensionsContext, "保存");
        });
        // The file was overwritten after startup, so still reading "java\n" proves that save wrote
        // nothing while no row was selected.
        assertEquals("java\n", Files.readString(home.resolve("Desktop/extensionsList.conf")));
        // Hiding the stage ends the test while the JavaFX platform stays up for the next test.
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void rowIsEditedInPlaceAndTheMenuRemovesAddsAndSaves() throws Exception {
        Path home = Fx.newHome();
        Path conf = home.resolve("Desktop/extensionsList.conf");
        Files.writeString(conf, "txt\njava\nmd\n");
        Fx.startApp();
        PrimaryController pc = PrimaryController.instance;
        // An existing file must produce no guide message at all.
        assertEquals("", Fx.call(() -> pc.guideMes.getText()));

        // ダブルクリック、入力、Enter
        ListCell<?> cell = Fx.call(() -> (ListCell<?>) pc.extensionsList.lookupAll(".list-cell").stream()
                .filter(n -> n.getParent().isVisible() && ((ListCell<?>) n).getIndex() == 0).findFirst().get());
        // The cell was picked as the visible cell at index 0. A press and release carrying a click
        // count of 2 act as a double-click, which should start editing that row.
        Fx.run(() -> {
            Fx.mouse(cell, MouseEvent.MOUSE_PRESSED, MouseButton.PRIMARY, 2);
            Fx.mouse(cell, MouseEvent.MOUSE_RELEASED, MouseButton.PRIMARY, 2);
        });
        // Waits until the row shows a TextField that already has its skin, so the Enter key fired
        // next reaches a field that is fully set up.
        Fx.waitFor(() -> cell.getGraphic() instanceof TextField && ((TextField) cell.getGraphic()).getSkin() != null, 5000);
        Fx.run(() -> {
            TextField field = (TextField) cell.getGraphic();
            field.setText("xml");
            // Enter should commit "xml" in place of "txt" at index 0, leaving the other rows
            // unchanged.
            Event.fireEvent(field, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
        });
        assertEquals(List.of("xml", "java", "md"), Fx.call(() -> List.copyOf(pc.extensionsList.getItems())));

        Fx.run(() -> {
            Fx.click(pc.extensionsList, MouseButton.SECONDARY);
            Fx.choose(pc.extensionsContext, "保存");
        });
        assertEquals("xml\njava\nmd\n", Files.readString(conf));

        Fx.run(() -> {
            pc.extensionsList.getSelectionModel().select(1);
            Fx.click(pc.extensionsList, MouseButton.SECONDARY);
            // With index 1 selected, delete removes "java". The file is rewritten by the delete
            // itself, with no separate save.
            Fx.choose(pc.extensionsContext, "これを削除");
        });
        assertEquals("xml\nmd\n", Files.readString(conf));

        Fx.run(() -> {
            Fx.click(pc.extensionsList, MouseButton.SECONDARY);
            Fx.choose(pc.extensionsContext, "追加");
        });
        // Add appends "newItem" as the last row and writes the file at once.
        assertEquals("xml\nmd\nnewItem\n", Files.readString(conf));
        Fx.run(() -> MyApp.mystage.hide());
    }
}
