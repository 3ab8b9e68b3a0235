/*
 * Joins the home folder, "Desktop" and a name with the platform separator. For example, home /h
 * and "a.conf" give /h/Desktop/a.conf on Linux.
 */
package jp.belladex.uenda0;

import java.nio.file.Paths;

/** ホームのデスクトップにあるファイルのパス
 */  
public class WinMacFile {

    /**
     * user.home は呼ばれるたびに読む。
     */
    public String plusUserDesktop(String name) {
        return Paths.get(System.getProperty("user.home"), "Desktop", name).toString();
    }
}
