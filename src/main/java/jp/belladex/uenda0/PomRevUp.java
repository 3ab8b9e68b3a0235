package jp.belladex.uenda0;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** pom.xml の版数の読み出しと更新
 */  
public class PomRevUp {
    Path file;

    public PomRevUp(String file) {
        this.file = Paths.get(file);
    }

    /**
     * 最初の <tag> と </tag> の間の文字列。ファイルかタグが無ければ "00"。
     */
    public String checkRevision(String tag) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            int start = text.indexOf("<" + tag + ">");
            int end = text.indexOf("</" + tag + ">", start);
            if (start < 0 || end < 0) {
                return "00";
            }
            return text.substring(start + tag.length() + 2, end);
        } catch (Exception e) {
            return "00";
        }
    }

    /**
     * 最初の <tag> と </tag> の間を value に書き換える。
     */
    public void update(String tag, String value) {
        try {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            int start = text.indexOf("<" + tag + ">");
            int end = text.indexOf("</" + tag + ">", start);
            if (start < 0 || end < 0) {
                return;
            }
            Files.writeString(file, text.substring(0, start + tag.length() + 2) + value + text.substring(end), StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.out.println(Msgf1.print("Exception e : " + e));
        }
    }
}
