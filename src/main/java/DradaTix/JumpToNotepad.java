/*
 * Does the same caret-line parsing as the code.cmd jump, but opens the result in Notepad++. It
 * takes a "line:column;" prefix and a file path built from the nearest <h1> line above and the
 * <h2> line after it. It then runs the Notepad++ executable with the path, -n<line> and
 * -c<column>. A malformed line or a missing <h1> plays a sound and writes a localized data error
 * to the main controller's guide area.
 */
package DradaTix;

import gl.MBank0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.TextArea;

import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.Numcheck;
import jp.belladex.uenda0.PlayWav;

public class JumpToNotepad {

	/**
	 * Once a <h1> line has been found, this stays true on this instance for later calls.
	 */
	boolean normflg = false; // 「<h1>」行が見つかったか否か
    String strRest = null;
	static PlayWav snd = new PlayWav(); 
	MBank0 mbank = new MBank0();
	Numcheck nc = new Numcheck();
	
	// コンテンツの場合はここに入る
	public void jumpToNotepad(TextArea textArea) {
		
		 int caretPosition = textArea.getCaretPosition(); // キャレット位置（カーソル位置）を取得します。
		 String text = textArea.getText(); // テキストエリアの内容を取得します。
	     String textBeforeCaret = text.substring(0, caretPosition); // キャレットの位置までのテキストを取得します。
	     String[] lines = text.split("\n"); // 各行を配列形式で取り出し
	     // The zero-based caret line comes from the number of parts before the caret, with
	     // trailing empties kept; for example, "a\nb\n" gives index 2.
	     int currentLineIndex = textBeforeCaret.split("\n", -1).length - 1; // キャレットが現在、テキストエリア内の何行目に位置するか計算します。
	     // A caret on a trailing empty line can give an index past the split array, which this
	     // check rejects.
	     if (currentLineIndex >= 0 && currentLineIndex < lines.length) { // currentLineIndexが配列の境界外に行かないことを確認します。
	         String editorCommand = "notepad++"; // エラーメッセージ用のエディタ名
	         // コマンドとラインナンバーを抽出
	         List<String> jumpSource = parseLineNumber(lines, currentLineIndex);  // 具体的な解析処理を別の関数で行う
	         if (jumpSource != null) {
	             try {
	            	new ProcessBuilder(jumpSource).start();
	             } catch (IOException e) {
	        	          // On a launch failure, only a fixed text naming the editor is printed;
	        	          // the exception itself is not shown.
	        	          System.out.println(Msgf1.print("ブラウザの起動に失敗しました: " + editorCommand )); 
	             }
	         }
	     }
	 }

	
	 // コマンドとラインナンバーを解析する共通関数
	 private List<String> parseLineNumber(String[] lines, int currentLineIndex) {
        String lstr = null;
        String cstr = null;
	    List<String> command = new ArrayList<>();
	    // The executable is given as a fixed Windows install path and is run directly.
	    command.add("C:\\Program Files\\Notepad++\\notepad++.exe"); // Notepad++のパス
	    String lineText = lines[currentLineIndex];
	    // For example, "12:5;foo" gives colonIndex 2, the line "12" and the rest "5;foo".
	    int colonIndex = lineText.indexOf(":"); // 行番号（行ヘッドの左最初の「:」）を取得
	    strRest = lineText.substring(colonIndex + 1);
	    // 行番号を抽出
        if(colonIndex < 0 || !nc.isNumber(lineText.substring(0, colonIndex))) {
        	snd.playWav("/media/chord.wav");
        	PrimaryController.instance.guideMes.appendText(mbank.mesDataErr[MyApp.genre] + "\n");
	        return null;
         }else {
            lstr = lineText.substring(0, colonIndex); // 行番号を取得
	    // 列番号を抽出
        int semicolonIndex = strRest.indexOf(";"); // 列番号（「：」の次の「;」）を取得
        // Both the line and the column must pass the numeric check, or nothing is launched.
        if(semicolonIndex < 0 || !nc.isNumber(strRest.substring(0, semicolonIndex))) {
        	snd.playWav("/media/chord.wav");
        	PrimaryController.instance.guideMes.appendText(mbank.mesDataErr[MyApp.genre] + "\n");
	        return null;
         }
         cstr = strRest.substring(0, semicolonIndex ); // 列番号を取得
	     command.add("-n" + lstr);	
	     command.add("-c" + cstr);	
		// 「<h1>」を検索し、さらに上部のファイル名を取得
 		int index = 0;
		// The upward scan includes the caret line; index ends at the first <h1> found or at 0.
		for (int i = currentLineIndex; i >= 0; i--) {     
	        	index = i;
	        	if (lines[i].indexOf("<h1>") > -1) { normflg = true ; break; }
		}
        if(normflg) {
         String fname1 = (lines[index].substring(lines[index].indexOf("<h1>")+"<h1>".length(), lines[index].indexOf("</h1>")));
         // Only the folder part of the <h1> text is kept, up to and including its last slash.
         fname1 = fname1.substring(0, fname1.lastIndexOf("/") + 1); 
         String fname2 = (lines[index+1].substring(lines[index+1].indexOf("<h2>")+"<h2>".length(), lines[index+1].indexOf("</h2>")));
         fname2 = fname2.replace("検索ファイル: ", "");
         String fname = fname1 + fname2;
         // The path is inserted at position 1, so the final order is executable, path, -n, -c.
         command.add(1,fname);
	     return command;
        } else {
   	        snd.playWav("/media/chord.wav");
        	PrimaryController.instance.guideMes.appendText(mbank.mesDataErr[MyApp.genre] + "\n");
 	        return null;
        }
        }
	  }
}
