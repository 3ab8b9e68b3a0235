/*
 * Reads and replaces the text between the first opening tag and its closing tag of a given name in
 * a file. The file is handled as plain UTF-8 text, with no XML parsing. The private span method
 * finds the positions, and both public methods use it to locate the value.
 */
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
            int[] span = span(text, tag);
            // Example: for the text "<version>1.2</version>" and the tag "version", span returns
            // [9, 12], so the result is "1.2".
            return span == null ? "00" : text.substring(span[0], span[1]);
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
            int[] span = span(text, tag);
            if (span != null) {
                // The whole file is written back as the text before the span, then the new value,
                // then the text after it. When either tag is missing, the file is left untouched.
                Files.writeString(file, text.substring(0, span[0]) + value + text.substring(span[1]), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Read and write errors are only printed, so the caller gets no sign that the update
            // failed.
            System.out.println(Msgf1.print("Exception e : " + e));
        }
    }

    /**
     * 最初の <tag> の直後から </tag> の手前までの位置。どちらかが無ければ null。
     */
    private static int[] span(String text, String tag) {
        int start = text.indexOf("<" + tag + ">");
        // The closing tag is searched from the opening tag onward, so a closing tag that appears
        // earlier in the file is ignored.
        int end = text.indexOf("</" + tag + ">", start);
        if (start < 0 || end < 0) {
            return null;
        }
        // The value starts past "<", the tag name and ">", which is the tag length plus 2
        // characters.
        return new int[] {start + tag.length() + 2, end};
    }
}
