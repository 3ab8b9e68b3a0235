/*
 * Builds a title string followed by the current local date and time.
 */
package jp.belladex.uenda0;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** タイトルに日時を付ける
 */  
public class MyTitle {
    String title;

    public MyTitle(String title) {
        this.title = title;
    }

    /**
     * タイトル、区切り、現在の日時の順に並べて返す。
     */
    public String getMyTime(String title, String separator) {
        // Uses the title parameter, not the field. The pattern gives a zero-padded year/month/day
        // date and a 24-hour time with seconds.
        return title + separator + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
    }
}
