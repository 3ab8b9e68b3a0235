package jp.belladex.uenda0;

import java.nio.charset.Charset;

/** Mac/Linux のカレントディレクトリ（pwd）
 */  
public class PwdLinuxCmd {

    public String getCurrentDirectory() {
        try {
            Process p = new ProcessBuilder("pwd").start();
            String out = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
            p.waitFor();
            return out;
        } catch (Exception e) {
            System.out.println(Msgf1.print("Exception e : " + e));
            return "";
        }
    }
}
