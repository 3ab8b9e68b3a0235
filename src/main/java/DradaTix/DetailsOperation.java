/*
 * Walks every file below a chosen folder on a background JavaFX Task and lists the files whose
 * extension equals an entry in the main controller's extension list. The walk recurses into
 * subfolders and counts hits in the controller's shared irowCounts field. It posts the running
 * count as the task message, which is bound to the total label until the task succeeds. Setting
 * the shared abortFlag or cancelling the task stops the walk between files. With no folder chosen
 * it plays a sound and writes a localized prompt instead.
 */
package DradaTix;

import gl.PBank0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.concurrent.Task;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;

import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.PlayWav;

// 詳細版－－＞ファイルを特定ファイルのみ→
public class DetailsOperation {
	
    /**
     * Localized texts with one entry per language, picked at use by MyApp.genre.
     */
    final String[] mesAbort = 
        {"処理を中断しました","Processing has been interrupted.","處理過程已中斷。"};
	final String[] messelectPathNotFound =
		{"1.対象ホルダーを入力してください。","1.Please enter the target folder.","1.請輸入目標資料夾。"};
	static PlayWav snd = new PlayWav();
	Msgf1 mf1 = new Msgf1();
		    
	//*** 詳細版－－＞ファイルを特定ファイルのみ
	//********************************************************************************************
	public void detailsOperation(File selectPath, Label totalLbl, ListView<String> listView, TextArea guideMes) {
         guideMes.clear(); 
         totalLbl.setText("");
         
		if (selectPath != null) {
	        // The shared hit counter and abort flag are reset before a new run, so the count and
	        // the stop check start fresh.
	        PrimaryController.instance.irowCounts = 0;
	    	PrimaryController.abortFlag = false;
	        listView.getItems().clear();
	    	
	    	// タスクの作成
	        Task<List<String>> detailTask = new Task<List<String>>() {
	            @Override
	            protected List<String> call() throws Exception {

	                List<String> fileList = new ArrayList<>();
	                collectFiles(selectPath, fileList);
	                return fileList;
	            }

	            // Depth-first walk: a subfolder's matches are added, in listFiles order, before
	            // those of later entries at the same level.
	            private void collectFiles(File dir, List fileList) {

	            	File[] files = dir.listFiles();
	              	
	            	// listFiles returns null for a path it cannot list, and such a folder is
	            	// skipped silently.
	            	if (files != null) {
                         String ext = null;
                         int sep = -1;
                         // ファイル毎の処理
		                 for (File f : files) {
		                	// Checked before each entry, so an abort or cancel stops the walk
		                	// early; break only leaves this level, but every outer level checks
		                	// again on its next entry.
		                	if(PrimaryController.abortFlag || isCancelled()) break;
	                        if (f.isDirectory()) {
                                 collectFiles(f, fileList);
		                    } else {
			                 // The text after the last dot of the full path is compared with each
			                 // listed extension, case-sensitively; for example, /a/b/x.java gives
			                 // java. A name with no dot never matches, and a file is added once
			                 // per equal list entry.
			                 for(int i=0; i<PrimaryController.instance.extensionsList.getItems().size() && !PrimaryController.abortFlag && !isCancelled(); i++) {
			                  sep = f.getAbsolutePath().lastIndexOf(".");
	                          if(sep > -1) {
	        	               ext = f.getAbsolutePath().substring(sep + 1);
		                       if(PrimaryController.instance.extensionsList.getItems().get(i).equals(ext)) {
		                        String AbsolutePath = f.getAbsolutePath();
		                        if(PBank0.is_strOSwin) {
  	                              int id0 = Math.max(AbsolutePath.indexOf(":"), 0);
   	                              AbsolutePath = AbsolutePath.substring(0,id0) + AbsolutePath.substring(id0);
   	                              AbsolutePath = AbsolutePath.replace("\\", "/");
		                        }
		                        // Stored paths use forward slashes, so C:\x\y.txt is listed as
		                        // C:/x/y.txt.
		                        fileList.add(AbsolutePath.replace("\\", "/") );
		                        PrimaryController.instance.irowCounts += 1;
                                // updateMessage may be called from this worker thread; the label
                                // bound to messageProperty shows the latest count.
                                updateMessage( "該当数：" + PrimaryController.instance.irowCounts );  // 合計を更新
		                       }}}
		                    }
		                 }
		            }
	            }
	        };
	     
	        // 正常終了した場合の処理
	        detailTask.setOnSucceeded(event -> {
	            // Success handlers run on the FX thread, so the list view can be replaced here.
	            // Unbinding keeps the final count text on the label and lets it be set directly
	            // again.
	            List<String> result = detailTask.getValue();
	            PrimaryController.instance.listView.getItems().setAll(result);
	    		PrimaryController.abortFlag = false;
                PrimaryController.instance.totalLbl.textProperty().unbind();
                // The final hit count is copied to NumberOfObtain for other code to read.
                PrimaryController.NumberOfObtain = PrimaryController.instance.irowCounts;
	        });
	    
	        // 例外が発生した場合の処理
	        detailTask.setOnFailed(event -> {
	            detailTask.getException().printStackTrace();
	        });
	    
	        // キャンセルされた場合の処理
	        detailTask.setOnCancelled(event -> {
	        	detailTask.cancel(); 
	        });
	        
	        // バインド
            PrimaryController.instance.totalLbl.textProperty().bind(detailTask.messageProperty());
	    
	    	// タスクの実行（別スレッドで実行）
	        Thread detailthread = new Thread(detailTask);
	        // The thread is a daemon, so a running walk does not keep the JVM alive at exit.
	        detailthread.setDaemon(true);
	        detailthread.start();
	    	
		}else {	
			snd.playWav("/media/chord.wav");
		    guideMes.appendText(messelectPathNotFound[MyApp.genre] + "\n");
		}
		// This runs in both branches right after the task is started, not after it ends.
		PrimaryController.instance.progressBar.setProgress(0); // プログレスバーをリセット	

	}

}
