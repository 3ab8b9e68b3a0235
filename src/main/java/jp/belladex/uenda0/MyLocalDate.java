/*
 * Returns today's date from the system clock in the default time zone.
 */
package jp.belladex.uenda0;

import java.time.LocalDate;

/** 今日の日付
 */  
public class MyLocalDate {

    public LocalDate now() {
        return LocalDate.now();
    }
}
