/*
 * Tells whether a whole string is made only of ASCII digits 0-9. Null and empty input both give
 * false.
 */
package jp.belladex.uenda0;

/** 数字チェック
 */  
public class Numcheck {

    /**
     * 1 桁以上の数字だけなら true。
     */
    public boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
