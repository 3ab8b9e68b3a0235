/*
 * Holds helpers shared by the GUI tests. They start the JavaFX toolkit once per JVM, give each
 * test a throwaway home folder, launch MyApp, run code on the JavaFX thread and wait for its
 * result, and build mouse events and menu picks. Test code runs on the JUnit thread and reaches
 * nodes only through call or run. click, mouse and choose touch nodes directly, so they must be
 * called inside run or call.
 */
package DradaTix;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/** テスト用：JavaFX スレッドでの実行、待ち合わせ、クリック */
final class Fx {

    static {
        try {
            // startup throws IllegalStateException when the toolkit is already running, and that
            // case is ignored so the class can load in any order.
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        // Without this, hiding the last window at the end of a test would shut the platform down,
        // and later runLater tasks would never run.
        Platform.setImplicitExit(false);
    }

    /** Desktop を持つ一時ホームを user.home にする */
    static Path newHome() throws Exception {
        Path home = Files.createTempDirectory("home");
        Files.createDirectories(home.resolve("Desktop"));
        System.setProperty("user.home", home.toString());
        return home;
    }

    /** 本物の MyApp を新しい Stage で起動する */
    static MyApp startApp() throws Exception {
        // Clears the holder-list controller reference left over from any earlier launch in this
        // JVM before the new app starts.
        SceneBaseHolderController.instance = null;
        return call(() -> {
            MyApp app = new MyApp();
            app.start(new Stage());
            return app;
        });
    }

    static <T> T call(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Blocks for at most 20 seconds. A failure inside the task surfaces as an
        // ExecutionException. Calling this from the JavaFX thread itself would block that thread
        // until the timeout, because the queued task could not run.
        return result.get(20, TimeUnit.SECONDS);
    }

    static void run(Runnable task) throws Exception {
        call(() -> {
            task.run();
            return null;
        });
    }

    /** 条件が JavaFX スレッドで真になるまで待つ */
    static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked on the JavaFX thread every 50 ms, and at least once even when
        // millis is 0. An AssertionError is thrown once the deadline passes.
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** 人のクリックと同じ MOUSE_CLICKED を送る（JavaFX スレッドで呼ぶ） */
    static void click(Node node, MouseButton button) {
        mouse(node, MouseEvent.MOUSE_CLICKED, button, 1);
    }

    /** ノードの左上付近を押したマウスイベントを送る */
    static void mouse(Node node, EventType<MouseEvent> type, MouseButton button, int clicks) {
        // Local point (5, 5) is converted to both scene and screen coordinates, so the event's
        // positions agree with each other.
        Point2D scene = node.localToScene(5, 5);
        Point2D screen = node.localToScreen(5, 5);
        // Only the flag for the given button is set as held. popupTrigger is false, and
        // stillSincePress is true, so the node's own click handlers see an ordinary MOUSE_CLICKED.
        Event.fireEvent(node, new MouseEvent(type, scene.getX(), scene.getY(), screen.getX(), screen.getY(),
                button, clicks, false, false, false, false, button == MouseButton.PRIMARY, false,
                button == MouseButton.SECONDARY, false, false, true, null));
    }

    /** 表示中のコンテキストメニューから、文字列を含む項目を選ぶ */
    static void choose(ContextMenu menu, String text) {
        for (MenuItem item : menu.getItems()) {
            // The first item whose text contains the given string wins, so a short string can
            // match an earlier, longer label. fire() runs the item's action whether or not the
            // menu is shown.
            if (item.getText().contains(text)) {
                item.fire();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
