/*
 * Opens a JavaFX folder-picking dialog owned by MyApp.mystage and returns the folder the user
 * picks. The dialog starts under the user's home folder when the requested start folder exists.
 */
package jp.belladex.uenda0;

import java.io.File;

import DradaTix.MyApp;

import javafx.stage.DirectoryChooser;

/** ホルダー選択ダイアログ
 */  
public class DirChooser {

    /**
     * ホーム + subdir から選ばせる。取り消しなら null。
     */
    public File directoryChooser(String subdir) {
        DirectoryChooser chooser = new DirectoryChooser();
        // subdir is appended to the home path as plain text, so it needs its own leading
        // separator, as in "/Documents". When that folder is missing, the dialog keeps its default
        // start folder and does not fail.
        File initial = new File(System.getProperty("user.home") + subdir);
        if (initial.isDirectory()) {
            chooser.setInitialDirectory(initial);
        }
        return chooser.showDialog(MyApp.mystage);
    }
}
