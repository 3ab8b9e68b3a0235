/*
 * Searches every file listed in a ListView for a keyword, ignoring case, on a daemon background
 * thread, and prints the matches into PrimaryController's guideMes once the task succeeds. The
 * task collects headings and line:column;text entries in a list, while its progress and message
 * drive the progress bar and result label through bindings that the success handler removes. The
 * scan position and counters are fields of this object, reset at the start of each search, and
 * PrimaryController.abortFlag or task cancellation stops the scan between lines or between files.
 */
package DradaTix;

import gl.MBank0;
import gl.PBank0;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.concurrent.Task;
import javafx.scene.control.ListView;

import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.PlayWav;

public class SearchWord2 {
	boolean searchflag = false;
	int operationIndex = 0;
	int tcounts = 0;
	String searchf = null;
	boolean top = true;
	String strline = null;
	int lineNum = 0;
	String Sfile = null;
	String TopSelect = null;
	int mcount = 0;
	int effective = -1;
	int id1 = 0;

	PlayWav snd = new PlayWav();
	static Msgf1 mf1 = new Msgf1();
	MBank0 mbank = new MBank0();
	PBank0 pbank = new PBank0();

	public void searchWord(File selectPath, ListView<String> listViewBase, String searchf) {

		PrimaryController.abortFlag = false;
		operationIndex = 0;

		// An absent or empty file list ends the search with a sound and a message before any task
		// is created.
		if (listViewBase==null || !(listViewBase.getItems().size() > 0)) {
			snd.playWav("/media/chord.wav");
			PrimaryController.instance.guideMes.appendText(mbank.mesfolderNotFound[MyApp.genre] + "\n");
			return;
		} else {
			PrimaryController.instance.progressBar.setProgress(0);
		}

		Task<List<String>> searchTask = new Task<List<String>>() {
			@Override
			protected List<String> call() throws Exception {
				List<String> messageList = new ArrayList<>();
				tcounts = 0;
				searchInFile(listViewBase, searchf, messageList);
				return messageList;

			}

			public void searchInFile(ListView<String> listView, String keyword, List<String> mList) {
				mcount = 0;
				// operationIndex is a field, reset at the start of each search; every pass handles
				// one file and advances it, even after a read error, so the loop moves past an
				// unreadable file.
				while (operationIndex < listView.getItems().size()) {
					top = true;
					if (PrimaryController.abortFlag || isCancelled())
						break;
					String wstr = null;
					Sfile = listView.getItems().get(operationIndex);
					PrimaryController.instance.tTop = Sfile;
					// A heading is added for every file up front and removed below if the file
					// yields no match.
					mList.add("<h1>" + selectPath.toString().replace("\\", "/") + "/ 内を検索</h1>\n");
					effective = 0;
					lineNum = 0;
					mcount++;
					try (BufferedReader br = new BufferedReader(new FileReader(Sfile))) {
						while ((strline = br.readLine()) != null && !PrimaryController.abortFlag && !isCancelled()) {
							lineNum++;
							// Tabs are widened to four spaces unless MyApp.useCode is set, before
							// matching, so reported columns count the expanded spaces.
							if (!MyApp.useCode)
								strline = strline.replace("\t", "    ");

							// Progress is per file, not per line: the third of ten obtained files
							// reports 30 of 100.
							updateProgress(mcount * 100f / PrimaryController.NumberOfObtain, 100);
							keyword = keyword.toLowerCase();

							if (strline.toLowerCase().contains(keyword)) {
								// Only the first occurrence on a line is reported, as a 1-based
								// column, e.g. keyword ab in xAbc gives index 1 and column 2.
								id1 = strline.toLowerCase().indexOf(keyword);
								wstr = strline;
								// The file heading is written only before the first match in that
								// file.
								if (top) {
									mList.add("<h2>検索ファイル: " + Sfile.replace(selectPath.toString().replace("\\", "/") + "/", "")
											+ "</h2>\n");
									top = false;
									mList.add(lineNum + ":" + (id1 + 1) + ";" + wstr + "\n");
								} else {
									mList.add(lineNum + ":" + (id1 + 1) + ";" + wstr + "\n");
								}
								effective++;
								tcounts++;
								updateMessage("集計数：" + tcounts);
							}
						}
						operationIndex++;
					} catch (IOException e) {
						e.printStackTrace();
						operationIndex++;
					}
					// このファイルで一致が無ければ見出しを削除
					if (effective == 0)
						mList.remove(mList.size() - 1);
					if (PrimaryController.abortFlag || isCancelled())
						break;

				}
			} // method
		};

		// Runs on the JavaFX thread after a normal finish, so the collected lines reach guideMes
		// only at the end and in order; it also clears the abort flag and unbinds the label and
		// bar so they can be set directly again.
		searchTask.setOnSucceeded(event -> {
			List<String> result = searchTask.getValue();
			for (int i = 0; i < result.size(); i++) {
				PrimaryController.instance.guideMes.appendText(result.get(i));
			}
			PrimaryController.abortFlag = false;
			PrimaryController.instance.resultLbl.textProperty().unbind();
			operationIndex = 0;
			PrimaryController.instance.guideMes.appendText(
					mbank.str_searchBtn_tool[MyApp.genre] + ": " + mbank.mesCompleted[MyApp.genre] + "\n");
			PrimaryController.instance.progressBar.progressProperty().unbind();
		});
		searchTask.setOnFailed(event -> {
			searchTask.getException().printStackTrace();
		});
		searchTask.setOnCancelled(event -> {
			searchTask.cancel();
		});
		PrimaryController.instance.progressBar.progressProperty().bind(searchTask.progressProperty());
		PrimaryController.instance.resultLbl.textProperty().bind(searchTask.messageProperty());
		Thread thread = new Thread(searchTask);
		// As a daemon thread it does not keep the JVM running once all non-daemon threads have
		// ended.
		thread.setDaemon(true);
		thread.start();
	}
}
