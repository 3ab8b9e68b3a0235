/*
 * Runs the command text held in MyApp.cmd through Windows "cmd /c" and returns what it prints, or
 * an empty string on failure.
 */
package jp.belladex.uenda0;

import DradaTix.MyApp;

/** Windows のカレントディレクトリ（cmd /c MyApp.cmd）
 */  
public class PwdCheck {

    public String executeCommand() {
        return PwdLinuxCmd.run("cmd", "/c", MyApp.cmd);
    }
}
