package jp.belladex.uenda0;

import java.nio.charset.Charset;

import DradaTix.MyApp;

/** Windows のカレントディレクトリ（cmd /c MyApp.cmd）
 */  
public class PwdCheck {

    public String executeCommand() {
        try {
            Process p = new ProcessBuilder("cmd", "/c", MyApp.cmd).start();
            String out = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
            p.waitFor();
            return out;
        } catch (Exception e) {
            System.out.println(Msgf1.print("Exception e : " + e));
            return "";
        }
    }
}
