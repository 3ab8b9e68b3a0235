/*
 * Runs external commands and returns their standard output as text. getCurrentDirectory runs pwd,
 * and PwdCheck reuses run for its Windows command.
 */
package jp.belladex.uenda0;

import java.nio.charset.Charset;

/** Mac/Linux のカレントディレクトリ（pwd）
 */  
public class PwdLinuxCmd {

    public String getCurrentDirectory() {
        return run("pwd");
    }

    /**
     * コマンドを実行し、その標準出力を返す（失敗時は空文字）。
     */
    static String run(String... command) {
        try {
            Process p = new ProcessBuilder(command).start();
            // Standard output is read to the end before waitFor, so a child that prints a lot does
            // not stall on a full pipe. The text is decoded with the platform default charset, and
            // the exit status is not checked.
            String out = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
            p.waitFor();
            return out;
        } catch (Exception e) {
            System.out.println(Msgf1.print("Exception e : " + e));
            return "";
        }
    }
}
