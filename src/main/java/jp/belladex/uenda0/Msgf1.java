/*
 * Builds log text tagged with the class and line of whatever code called it, read from the current
 * thread's stack trace.
 */
package jp.belladex.uenda0;

/** メッセージの整形（呼び出し元のクラスと行番号を付ける）
 */  
public class Msgf1 {

    /**
     * 呼び出し元の「クラス名:行番号」を先頭に付けたメッセージを返す。
     */
    public static String print(String message) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        return caller.getClassName() + ":" + caller.getLineNumber() + " " + message;
    }

    /**
     * prefix に呼び出し元の行番号を付けて返す（例 "L123"）。
     */
    public String selfLine(String prefix) {
        return prefix + Thread.currentThread().getStackTrace()[2].getLineNumber();
    }
}
