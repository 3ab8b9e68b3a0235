/*
 * Drives the holder list window, which the main window's reference button opens, with
 * holderList.conf on the temporary Desktop as its backing file. The tests cover clicking an entry
 * to move it to the top and make it the main window's folder, the width and delete menu items,
 * first use with an empty list, direct choosing from the main window, and saving when the main
 * window closes. choosing swaps the native dialog for a fixed folder by assigning an anonymous
 * DirChooser to a controller's DC field.
 */
package DradaTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;

import jp.belladex.uenda0.DirChooser;

import org.junit.jupiter.api.Test;

class HolderListTest {

    /** ネイティブのダイアログの代わりに、決まったホルダーを選ぶ */
    static DirChooser choosing(Path dir) {
        // The override ignores subdir and opens no window, so a folder choice needs no user input.
        return new DirChooser() {
            @Override
            public File directoryChooser(String subdir) {
                return dir.toFile();
            }
        };
    }

    static List<String> items() throws Exception {
        // The items are copied on the JavaFX thread, so the returned list is a snapshot that later
        // changes cannot alter.
        return Fx.call(() -> List.copyOf(SceneBaseHolderController.instance.listHolder.getItems()));
    }

    static SceneBaseHolderController openHolderList() throws Exception {
        // The title check confirms that the click opened the holder list window and not some other
        // one.
        Fx.run(() -> Fx.click(PrimaryController.instance.referenceBtn, MouseButton.PRIMARY));
        assertEquals("基底ホルダーリスト", Fx.call(() -> SceneBaseHolder.instance.getTitle()));
        assertTrue(Fx.call(() -> SceneBaseHolder.instance.isShowing()));
        return SceneBaseHolderController.instance;
    }

    @Test
    void clickedEntryGoesToTopAndBecomesTheFolderAndTheMenuDeletes() throws Exception {
        Path home = Fx.newHome();
        Path conf = home.resolve("Desktop/holderList.conf");
        // Entries end in "/" and are compared as plain strings, so the expected values must match
        // the file text exactly.
        String a = home + "/a/", b = home + "/b/", c = home + "/c/";
        Files.writeString(conf, a + "\n" + b + "\n" + c + "\n");
        Fx.startApp();
        PrimaryController pc = PrimaryController.instance;
        SceneBaseHolderController hc = openHolderList();
        assertEquals(List.of(a, b, c), items());
        assertEquals("3 件", Fx.call(() -> hc.listDsize.getText()));

        Fx.run(() -> {
            hc.listHolder.getSelectionModel().select(2);
            // Selecting index 2 and clicking should move c to the front while a and b keep their
            // order: [a, b, c] becomes [c, a, b].
            Fx.click(hc.listHolder, MouseButton.PRIMARY);
        });
        assertEquals(List.of(c, a, b), items());
        assertEquals(new File(c), pc.selectPath);
        assertEquals(c, Fx.call(() -> pc.preDirectoryTfd.getText()));
        assertEquals("完了で終了して下さい。", Fx.call(() -> hc.gmessage.getText()));
        // The new order must already be in the file, with no OK click needed.
        assertEquals(c + "\n" + a + "\n" + b + "\n", Files.readString(conf));

        Fx.run(() -> {
            Fx.click(hc.listHolder, MouseButton.SECONDARY);
            Fx.choose(hc.SelectListHolderContext, "表示領域拡張");
        });
        // Expand sets the preferred width to 500 and reset sets it back to 290.
        assertEquals(500.0, Fx.call(() -> hc.listHolder.getPrefWidth()));
        Fx.run(() -> {
            Fx.click(hc.listHolder, MouseButton.SECONDARY);
            Fx.choose(hc.SelectListHolderContext, "表示領域初期値");
        });
        assertEquals(290.0, Fx.call(() -> hc.listHolder.getPrefWidth()));
        Fx.run(() -> {
            hc.listHolder.getSelectionModel().select(1);
            Fx.click(hc.listHolder, MouseButton.SECONDARY);
            // The list is now [c, a, b], so index 1 is a. Deleting it leaves [c, b], and the main
            // window's folder text is emptied.
            Fx.choose(hc.SelectListHolderContext, "行削除");
        });
        assertEquals(List.of(c, b), items());
        assertEquals("", Fx.call(() -> pc.preDirectoryTfd.getText()));
        assertEquals(c + "\n" + b + "\n", Files.readString(conf));

        // 選択の無いクリックも削除も、リストを変えない
        Fx.run(() -> {
            // With nothing selected, neither the click nor the delete may change the list.
            hc.listHolder.getSelectionModel().clearSelection();
            Fx.click(hc.listHolder, MouseButton.PRIMARY);
            Fx.click(hc.listHolder, MouseButton.SECONDARY);
            Fx.choose(hc.SelectListHolderContext, "行削除");
        });
        assertEquals(List.of(c, b), items());
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void firstUseChoosesAFolderOnceAtTheTopAndOkSavesAndHides() throws Exception {
        Path home = Fx.newHome();
        Path conf = home.resolve("Desktop/holderList.conf");
        Path dir = Files.createDirectories(home.resolve("work"));
        Fx.startApp();
        Path extensions = home.resolve("Desktop/extensionsList.conf");
        Files.writeString(extensions, "java\n");
        SceneBaseHolderController hc = openHolderList();
        // With no conf file the list starts empty. The extensions file written after startup still
        // reads "java\n", so opening this window does not rewrite it.
        assertEquals(List.of(), items());
        assertEquals("java\n", Files.readString(extensions));

        hc.DC = choosing(dir);
        Fx.run(() -> Fx.click(hc.referenceBtn, MouseButton.PRIMARY));
        // The same folder is chosen twice, yet the list must hold it only once.
        Fx.run(() -> Fx.click(hc.referenceBtn, MouseButton.PRIMARY));
        // The chosen folder is stored with a trailing "/".
        assertEquals(List.of(dir + "/"), items());
        assertEquals(dir + "/\n", Files.readString(conf));
        assertEquals(dir.toFile(), PrimaryController.instance.selectPath);
        assertEquals(dir + "/", Fx.call(() -> PrimaryController.instance.preDirectoryTfd.getText()));

        // The file is deleted first, so the file checked afterwards proves that OK writes it
        // itself.
        Files.delete(conf);
        Fx.run(() -> Fx.click(hc.okBtn, MouseButton.PRIMARY));
        assertEquals(dir + "/\n", Files.readString(conf));
        // OK must also hide the holder list window.
        assertFalse(Fx.call(() -> SceneBaseHolder.instance.isShowing()));
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void untickedBoxChoosesDirectlyAndMovesItToTheTopOfTheOpenList() throws Exception {
        Path home = Fx.newHome();
        Path conf = home.resolve("Desktop/holderList.conf");
        Path dir = Files.createDirectories(home.resolve("work"));
        Files.writeString(conf, home + "/a/\n" + dir + "/\n");
        Fx.startApp();
        PrimaryController pc = PrimaryController.instance;
        openHolderList();

        Fx.run(() -> {
            // A full press, release and click on detailBox. Afterwards noCall must be false, and
            // in that state the main reference button uses pc.DC directly.
            Fx.mouse(pc.detailBox, MouseEvent.MOUSE_PRESSED, MouseButton.PRIMARY, 1);
            Fx.mouse(pc.detailBox, MouseEvent.MOUSE_RELEASED, MouseButton.PRIMARY, 1);
            Fx.click(pc.detailBox, MouseButton.PRIMARY);
        });
        assertFalse(pc.noCall);
        pc.DC = choosing(dir);
        Fx.run(() -> Fx.click(pc.referenceBtn, MouseButton.PRIMARY));
        assertEquals(dir.toFile(), pc.selectPath);
        assertEquals(dir + "/", Fx.call(() -> pc.preDirectoryTfd.getText()));
        // work/ was second in the file and must now be first, with a/ after it, in both the open
        // list and the file.
        assertEquals(List.of(dir + "/", home + "/a/"), items());
        assertEquals(dir + "/\n" + home + "/a/\n", Files.readString(conf));
        Fx.run(() -> MyApp.mystage.hide());
    }

    /** 別の JVM で：ホルダーリストを開き、メインウィンドウを閉じる */
    public static void main(String[] args) throws Exception {
        System.setProperty("user.home", args[0]);
        Fx.startApp();
        openHolderList();
        // Deleting the file first means that matching content afterwards can only come from the
        // close handler.
        Files.delete(Path.of(args[0], "Desktop", "holderList.conf"));
        // Fires the same close request a user closing the window would send.
        Fx.run(() -> MyApp.mystage.fireEvent(new WindowEvent(MyApp.mystage, WindowEvent.WINDOW_CLOSE_REQUEST)));
        // Reached only when the close did not end the JVM. The parent expects 0, so status 3 fails
        // the test.
        System.exit(3);
    }

    @Test
    void closingTheMainWindowSavesTheHolderListAndEnds() throws Exception {
        Path home = Fx.newHome();
        Path conf = home.resolve("Desktop/holderList.conf");
        Files.writeString(conf, home + "/a/\n" + home + "/b/\n");
        // The child uses the same java binary and class path and receives the home folder.
        // inheritIO shows the child's output in this test's output.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), HolderListTest.class.getName(), home.toString())
                .inheritIO().start();
        // Allows the child 60 seconds to finish.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        // The file must be written back with both entries in their original order.
        assertEquals(home + "/a/\n" + home + "/b/\n", Files.readString(conf));
    }
}
