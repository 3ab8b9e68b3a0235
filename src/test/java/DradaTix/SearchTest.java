/*
 * Exercises the main window's folder scan and text search on small file trees under a temporary
 * home. startIn writes both conf files, launches the app, and picks the folder through the holder
 * list. details clicks the detail button and treats the unbinding of totalLbl as the end of the
 * scan. search fills in the text, clicks search, and waits for the finish message in the guide.
 * The tests cover scanning by extension, case-insensitive hit output, aborting a scan that never
 * ends and a blocked read, the context menus, and jumping to a hit line, which is recorded in the
 * log named by CODE_STUB_LOG.
 */
package DradaTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javafx.scene.control.MenuItem;
import javafx.scene.input.Clipboard;
import javafx.scene.input.MouseButton;

import org.junit.jupiter.api.Test;

class SearchTest {

    PrimaryController pc;
    Path base;

    /** 小さなホルダーツリーを作り、ホルダーリストでクリックして選ぶ */
    void startIn(Path home, Path folder) throws Exception {
        // Only txt and java are listed, so skip.md must never be scanned or searched.
        Files.writeString(home.resolve("Desktop/extensionsList.conf"), "txt\njava\n");
        // The folder is written with a trailing "/", the same form the holder list stores.
        Files.writeString(home.resolve("Desktop/holderList.conf"), folder + "/\n");
        Fx.startApp();
        pc = PrimaryController.instance;
        SceneBaseHolderController hc = HolderListTest.openHolderList();
        Fx.run(() -> {
            // Selecting index 0 and clicking makes it the main folder, and OK closes the holder
            // list.
            hc.listHolder.getSelectionModel().select(0);
            Fx.click(hc.listHolder, MouseButton.PRIMARY);
            Fx.click(hc.okBtn, MouseButton.PRIMARY);
        });
    }

    void startInTree() throws Exception {
        Path home = Fx.newHome();
        base = home.resolve("base");
        // 一致するファイルは top の下だけ：一致の無いファイルは一覧の端に来る
        Files.createDirectories(base.resolve("top/sub"));
        Files.createDirectories(base.resolve("none/deep"));
        Files.writeString(base.resolve("top/a.txt"), "hello World\nfoo\nsay HELLO again\n");
        Files.writeString(base.resolve("top/sub/A.java"), "class A {\n  // hello\n}\n");
        Files.writeString(base.resolve("z.txt"), "nothing\n");
        Files.writeString(base.resolve("none/deep/n.txt"), "nothing\n");
        Files.writeString(base.resolve("none/deep/skip.md"), "hello\n");
        startIn(home, base);
    }

    void details() throws Exception {
        Fx.run(() -> Fx.click(pc.detailBtn, MouseButton.PRIMARY));
        Fx.waitFor(() -> !pc.totalLbl.textProperty().isBound(), 10000);
    }

    void search(String text) throws Exception {
        Fx.run(() -> {
            pc.searchfTf.setText(text);
            Fx.click(pc.searchBtn, MouseButton.PRIMARY);
        });
        // The scan or search runs off the JavaFX thread, so the test polls for its finish message
        // instead of asserting right after the click.
        Fx.waitFor(() -> pc.guideMes.getText().contains("文字列検索: 処理が終了しました。"), 10000);
    }

    String guide() throws Exception {
        return Fx.call(() -> pc.guideMes.getText());
    }

    @Test
    void detailsListsEveryFileWithAListedExtensionAtAnyDepth() throws Exception {
        Path home = Fx.newHome();
        Files.writeString(home.resolve("Desktop/extensionsList.conf"), "txt\n");
        Fx.startApp();
        pc = PrimaryController.instance;
        Fx.run(() -> Fx.click(pc.detailBtn, MouseButton.PRIMARY));
        // Before any folder is chosen, the detail button only prompts for one in the guide.
        assertTrue(guide().contains("1.対象ホルダーを入力してください。"), guide());

        startInTree();
        details();
        // Compared as a set because the listing order is not fixed. The four files lie at depths
        // 0, 1, 2 and 2, and skip.md is left out by its extension.
        assertEquals(Set.of(base + "/z.txt", base + "/top/a.txt", base + "/top/sub/A.java", base + "/none/deep/n.txt"),
                Set.copyOf(Fx.call(() -> pc.listView.getItems())));
        assertEquals("該当数：4", Fx.call(() -> pc.totalLbl.getText()));

        // Windows でコロンの無いパス（ネットワーク共有など）も一覧に入る
        gl.PBank0.is_strOSwin = true;
        // finally restores the Windows flag even when details times out, so later tests run with
        // the usual setting.
        try {
            details();
        } finally {
            gl.PBank0.is_strOSwin = false;
        }
        assertEquals(4, Fx.call(() -> pc.listView.getItems().size()));
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void searchWritesEachHitUnderItsFileHeadingIgnoringCase() throws Exception {
        startInTree();
        // Searching before any scan only prompts for step 3 in the guide.
        Fx.run(() -> Fx.click(pc.searchBtn, MouseButton.PRIMARY));
        assertTrue(guide().contains("3.ホルダー詳細を実行してください。"), guide());

        details();
        search("HeLLo");
        // The folder heading carries its trailing "/". Each file with hits gets an h2 with its
        // path relative to the folder, then one "line:column;text" row per hit, such as "3:5;say
        // HELLO again".
        String h1 = "<h1>" + base + "/ 内を検索</h1>\n";
        String g = guide();
        assertTrue(g.contains(h1 + "<h2>検索ファイル: top/a.txt</h2>\n1:1;hello World\n3:5;say HELLO again\n"), g);
        assertTrue(g.contains(h1 + "<h2>検索ファイル: top/sub/A.java</h2>\n2:6;  // hello\n"), g);
        // split with limit -1 gives the number of occurrences plus 1. Exactly two folder headings
        // means one per file with hits, and z.txt and n.txt add none.
        assertEquals(2, g.split("<h1>", -1).length - 1, g);
        // Two hits in a.txt and one in A.java make 3.
        assertEquals("集計数：3", Fx.call(() -> pc.resultLbl.getText()));
        // The progress bar must be full when the search ends.
        assertEquals(1.0, Fx.call(() -> pc.progressBar.getProgress()));
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void abortStopsTheScanAndTheSearchAndKeepsWhatWasFound() throws Exception {
        // 自分を指すリンク二つ：中止しなければ終わらない走査
        Path home = Fx.newHome();
        Path loop = Files.createDirectories(home.resolve("loop"));
        Files.writeString(loop.resolve("a.txt"), "hello\n");
        // The links x and y both point back to loop, so a walk that follows links finds
        // loop/x/y/x/... without end.
        Files.createSymbolicLink(loop.resolve("x"), Path.of("."));
        Files.createSymbolicLink(loop.resolve("y"), Path.of("."));
        startIn(home, loop);
        Fx.run(() -> Fx.click(pc.detailBtn, MouseButton.PRIMARY));
        // Waiting for a positive count makes the abort land in the middle of the scan.
        Fx.waitFor(() -> pc.totalLbl.getText().matches("該当数：[1-9][0-9]*"), 10000);
        Fx.run(() -> Fx.click(pc.abortBtn, MouseButton.PRIMARY));
        Fx.waitFor(() -> !pc.totalLbl.textProperty().isBound(), 10000);
        // After the abort, the count label must equal the number of entries kept in the list.
        assertEquals("該当数：" + Fx.call(() -> pc.listView.getItems().size()), Fx.call(() -> pc.totalLbl.getText()));

        // 名前付きパイプは書き手が来るまで読めない：その手前で中止する
        Path tree = Files.createDirectories(home.resolve("fifo"));
        Files.writeString(tree.resolve("a.txt"), "hello a\n");
        Files.writeString(tree.resolve("z.txt"), "hello z\n");
        Path fifo = tree.resolve("p.txt");
        // Needs a system with mkfifo. A read of p.txt blocks until something writes to it.
        assertEquals(0, new ProcessBuilder("mkfifo", fifo.toString()).start().waitFor());
        Fx.run(() -> {
            // Sets the folder directly, without going through the holder list.
            pc.selectPath = tree.toFile();
            Fx.click(pc.detailBtn, MouseButton.PRIMARY);
        });
        // The list must hold all three files, a.txt, p.txt and z.txt, before the search starts.
        Fx.waitFor(() -> !pc.totalLbl.textProperty().isBound() && pc.listView.getItems().size() == 3, 10000);
        List<String> files = Fx.call(() -> List.copyOf(pc.listView.getItems()));
        Fx.run(() -> {
            pc.searchfTf.setText("hello");
            Fx.click(pc.searchBtn, MouseButton.PRIMARY);
        });
        // tTop matching the pipe's path is the test's sign that the search has reached it and is
        // waiting on the read.
        Fx.waitFor(() -> fifo.toString().equals(pc.tTop), 10000);
        Fx.run(() -> Fx.click(pc.abortBtn, MouseButton.PRIMARY));
        // Abort first, then write, which lets the blocked read return so the search can finish.
        Files.writeString(fifo, "hello fifo\n");
        Fx.waitFor(() -> pc.guideMes.getText().contains("文字列検索: 処理が終了しました。"), 10000);
        String g = guide();
        boolean before = true;
        // Walks the files in list order. before stays true until the pipe's entry. Files ahead of
        // the pipe must have a heading, and the pipe and every file after it must not. With the
        // order [a.txt, p.txt, z.txt], only a.txt gets a heading.
        for (String f : files) {
            before &= !f.equals(fifo.toString());
            String name = Path.of(f).getFileName().toString();
            assertEquals(before && !name.equals("p.txt"), g.contains("<h2>検索ファイル: " + name + "</h2>"), g);
        }
        // Text written after the abort must never reach the output.
        assertFalse(g.contains("hello fifo"), g);
        Fx.run(() -> MyApp.mystage.hide());
    }

    @Test
    void guideAndResultMenusResizeAndEdit() throws Exception {
        startInTree();
        Fx.run(() -> {
            pc.guideMes.setText("one two");
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "表示領域拡張");
        });
        // Widening the guide to 1000 hides the file list, and resetting it to 250 shows the list
        // again.
        assertEquals(1000.0, Fx.call(() -> pc.guideMes.getPrefWidth()));
        assertFalse(Fx.call(() -> pc.listView.isVisible()));
        Fx.run(() -> {
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "表示領域初期値");
        });
        assertEquals(250.0, Fx.call(() -> pc.guideMes.getPrefWidth()));
        assertTrue(Fx.call(() -> pc.listView.isVisible()));

        Fx.run(() -> {
            // Range 0 to 4 is "one ", so cutting it leaves "two".
            pc.guideMes.selectRange(0, 4);
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "切り取り");
        });
        assertEquals("two", guide());
        Fx.run(() -> {
            // The caret moves to the end, so pasting gives "two" plus "one ", which is "twoone ".
            pc.guideMes.end();
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "貼り付け");
        });
        assertEquals("twoone ", guide());
        Fx.run(() -> {
            pc.guideMes.selectRange(0, 3);
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "コピー");
        });
        assertEquals("two", Fx.call(() -> Clipboard.getSystemClipboard().getString()));
        Fx.run(() -> {
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            // Select all must also put the whole text on the clipboard.
            Fx.choose(pc.SelectGuideMesContext, "全てのテキストを選択");
        });
        assertEquals("twoone ", Fx.call(() -> Clipboard.getSystemClipboard().getString()));
        assertEquals("twoone ", Fx.call(() -> pc.guideMes.getSelectedText()));
        // genre is set on the test thread around the click. With genre 1, items 3 to 5 of the menu
        // read Cut, Copy and Paste. The menu that the click shows is hidden afterwards.
        MyApp.genre = 1;
        Fx.run(() -> Fx.click(pc.guideMes, MouseButton.SECONDARY));
        MyApp.genre = 0;
        assertEquals(List.of("Cut", "Copy", "Paste"), Fx.call(() -> pc.SelectGuideMesContext.getItems().subList(3, 6)
                .stream().map(MenuItem::getText).toList()));
        Fx.run(() -> pc.SelectGuideMesContext.hide());

        Fx.run(() -> {
            Fx.click(pc.listView, MouseButton.SECONDARY);
            Fx.choose(pc.SelectListViewContext, "表示領域拡張");
        });
        // Expand gives 1000 by 525, and reset gives back 250 by 75.
        assertEquals(List.of(1000.0, 525.0), Fx.call(() -> List.of(pc.listView.getPrefWidth(), pc.listView.getPrefHeight())));
        Fx.run(() -> {
            Fx.click(pc.listView, MouseButton.SECONDARY);
            Fx.choose(pc.SelectListViewContext, "表示領域初期値");
        });
        assertEquals(List.of(250.0, 75.0), Fx.call(() -> List.of(pc.listView.getPrefWidth(), pc.listView.getPrefHeight())));
        Fx.run(() -> MyApp.mystage.hide());
    }

    /** 案内欄の文字列 at から offset 文字目にキャレットを置き、メニューからジャンプする */
    void jumpFrom(String at, int offset) throws Exception {
        Fx.run(() -> {
            // Puts the caret offset characters into the first occurrence of at.
            pc.guideMes.positionCaret(pc.guideMes.getText().indexOf(at) + offset);
            Fx.click(pc.guideMes, MouseButton.SECONDARY);
            Fx.choose(pc.SelectGuideMesContext, "VS Code で選択している行にジャンプする");
        });
    }

    /** 代役のログが lines 行そろうまで待ち、その中身を返す */
    static String logOf(Path log, int lines) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // A log holding n newline-ended lines splits into n+1 parts, so "x\n" gives 2 parts, which
        // is more than 1 line. After 10 seconds the current content is returned, or readString
        // fails if the file does not exist.
        while (!(Files.exists(log) && Files.readString(log).split("\n", -1).length > lines) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return Files.readString(log);
    }

    @Test
    void jumpStartsCodeOnTheHitLineAndRefusesOtherLines() throws Exception {
        // The path comes from the CODE_STUB_LOG environment variable. Deleting the log first makes
        // line counts start from zero.
        Path log = Path.of(System.getenv("CODE_STUB_LOG"));
        Files.deleteIfExists(log);
        startInTree();
        details();
        search("hello");
        jumpFrom("3:5;say", 2);
        // The log line is "-g", then the file path with ":line:column", a tab, and the hit text. A
        // caret two characters into "3:5;say" still resolves to that hit.
        assertEquals("-g " + base + "/top/a.txt:3:5\tsay HELLO again\n", logOf(log, 1));

        // 行頭のキャレットはその行を指す
        jumpFrom("3:5;say", 0);
        // A caret at the start of the hit row must give the same jump, so the log now holds the
        // line twice.
        assertEquals(("-g " + base + "/top/a.txt:3:5\tsay HELLO again\n").repeat(2), logOf(log, 2));
        // With useCode off, the jump from a valid hit row must not report an invalid selection.
        // finally turns the flag back on.
        MyApp.useCode = false;
        try {
            jumpFrom("1:1;hello", 0);
        } finally {
            MyApp.useCode = true;
        }
        assertFalse(guide().endsWith("選択が不正です\n"), guide());

        // A caret inside the folder heading is not a hit row, so the guide must end with the
        // invalid-selection message.
        jumpFrom("<h1>", 1);
        assertTrue(guide().endsWith("選択が不正です\n"), guide());
        Fx.run(() -> MyApp.mystage.hide());
    }
}
