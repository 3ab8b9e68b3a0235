/*
 * Keeps an editable, most-recent-first list of base directory paths in a JavaFX dialog and writes
 * it to disk. initialize loads the path list from PrimaryController.extensionsH and wires the
 * handlers. Choosing a directory with the chooser, or clicking an entry, puts that path first,
 * pushes it into PrimaryController's selectPath and preDirectoryTfd, and saves. A right-click menu
 * resizes the list or deletes an entry. Each change and the finish button call saveOperation,
 * which rewrites the whole list to the holder configuration file.
 */
package DradaTix;

import gl.MBank0;
import gl.PBank0;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Window;

import jp.belladex.uenda0.DirChooser;
import jp.belladex.uenda0.FileExtensions;
import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.PlayWav;
import jp.belladex.uenda0.WinMacFile;

public class SceneBaseHolderController extends AnchorPane implements Initializable {

	/**
	 * Set to the most recently initialized controller in initialize, so it stays null until the
	 * FXML has loaded.
	 */
	public static SceneBaseHolderController instance;

	@FXML 
	public ListView<String> listHolder;
	@FXML
	public Button okBtn, referenceBtn;
	@FXML
	public Label listDsize, gmessage;

	ObservableList<String> guideItemsH = null;
	ObservableList<String> guideItems = null;

	ContextMenu SelectListHolderContext = new ContextMenu();

	/**
	 * Chosen in initialize from MyApp.is_strOSwin; referenceBtnClicked appends it to every path it
	 * stores, so those entries end in a backslash on Windows and a slash elsewhere.
	 */
	static String fileSeparator = null;

	Msgf1 mf1 = new Msgf1();
	WinMacFile wmf = new WinMacFile();
	MBank0 mbank = new MBank0();
	PBank0 pbank = new PBank0();
	DirChooser DC = new DirChooser();
	FileExtensions FE = new FileExtensions();
	static PlayWav snd = new PlayWav();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		instance = this;
		if (MyApp.is_strOSwin)
			fileSeparator = "\\";
		else
			fileSeparator = "/";

		// テキスト設定処理
		setInitialValue();

		// Copies the paths into a new observable list, so edits in this dialog change the
		// displayed list, not extensionsH itself.
		guideItemsH = FXCollections.observableArrayList(PrimaryController.extensionsH);
		listHolder.setItems(guideItemsH);
		listDsize.setText(String.valueOf(listHolder.getItems().size()) + " 件");

		okBtn.setOnMouseClicked(event -> okBtnClicked(event));
		referenceBtn.setOnMouseClicked(event -> referenceBtnClicked(event));

		listHolder.setOnMouseClicked(event -> listHolderClicked(event));

	}

	private void listHolderClicked(MouseEvent event) {
		if (event.getButton().equals(MouseButton.PRIMARY)) {
			// An empty list, or one whose first slot is null, has nothing to select, so the click
			// is ignored.
			if (listHolder.getItems().isEmpty() || listHolder.getItems().get(0) == null)
				return;
			int rs1pos = listHolder.getSelectionModel().getSelectedIndex();
			// Only a selected index below the item count reaches the reorder.
			if (rs1pos >= 0 && listHolder.getItems().size() > rs1pos) {
				String wPath = listHolder.getItems().get(rs1pos);
				// Shifts every item above the selection down one slot and writes the selection
				// into slot 0, e.g. [a, b, c] with c selected becomes [c, a, b].
				String[] strwork = listHolder.getItems().toArray(new String[listHolder.getItems().size()]);

				// 選択項目を先頭へ移動
				for (int i = rs1pos; i > 0; i--)
					strwork[i] = strwork[i - 1];
				strwork[0] = wPath;
				guideItems = FXCollections.observableArrayList(strwork);
				// The reordered array becomes a fresh list that replaces the shown one; the item
				// count is unchanged, so listDsize is left alone.
				listHolder.setItems(guideItems);

				File gPath = new File(wPath);
				PrimaryController.instance.selectPath = gPath; // 選択ディレクトリ設定
				// For paths longer than four characters both halves rejoin to the same string;
				// shorter ones keep at most two characters from the colon, e.g. C:\ with the colon
				// at index 1 gives C + :\ and stays C:\.
				if (PBank0.is_strOSwin) {
					int id0 = Math.max(wPath.indexOf(":"), 0);
					if (wPath.length() > 4) {
						wPath = wPath.substring(0, id0) + wPath.substring(id0);
					} else {
						wPath = wPath.substring(0, id0) + wPath.substring(id0, id0 + 2);
					}
				}
				// The text field always shows forward slashes, e.g. C:\data\ becomes C:/data/.
				PrimaryController.instance.preDirectoryTfd.setText(wPath.replace("\\", "/"));
				gmessage.setText("完了で終了して下さい。");
				gmessage.setStyle("-fx-text-fill: #000000;-fx-background-color: #9AD7FF;");
				// Saved at once, so the new order is on disk before the finish button is pressed.
				saveOperation(event);
			} else {
				// A selected index of -1 or one past the last item plays a sound and logs the item
				// count instead.
				snd.playWav("/media/chord.wav");
				PrimaryController.instance.guideMes.appendText(mf1.selfLine("L") + ": " + listHolder.getItems().size() + "\n");
			}
		} else if (event.getButton().equals(MouseButton.SECONDARY)) {

			// Read when the menu opens; the delete action below uses this captured index, not the
			// selection at the moment the item is chosen.
			int rs1pos = listHolder.getSelectionModel().getSelectedIndex();
			// The menu is rebuilt on every right-click, so the old items and their handlers are
			// dropped first.
			SelectListHolderContext.getItems().clear();
			SelectListHolderContext.setStyle(
					"-fx-padding: 5;" + "-fx-border-style: solid inside;" + "-fx-border-width: 2;" + "-fx-border-insets: 5;"
							+ "-fx-border-radius: 5;" + "-fx-border-color: lightblue;");
			MenuItem[] selectListHolderItem = new MenuItem[4];

			// Item 0 is a disabled title; all labels come from MBank0 tables indexed by
			// MyApp.genre.
			selectListHolderItem[0] = new MenuItem(mbank.SelectTitle[MyApp.genre]);
			selectListHolderItem[0].setStyle("-fx-text-fill: #000000;");
			selectListHolderItem[0].setDisable(true);
			selectListHolderItem[1] = new MenuItem(mbank.SelectGuide01[MyApp.genre]);
			selectListHolderItem[1].setStyle("-fx-text-fill: #000000;");
			selectListHolderItem[2] = new MenuItem(mbank.SelectGuide02[MyApp.genre]);
			selectListHolderItem[2].setStyle("-fx-text-fill: #000000;");
			selectListHolderItem[3] = new MenuItem(mbank.SelectGuide07[MyApp.genre]);
			selectListHolderItem[3].setStyle("-fx-text-fill: #000000;");

			SelectListHolderContext.getItems().add(0, selectListHolderItem[0]);
			SelectListHolderContext.getItems().add(1, selectListHolderItem[1]);
			SelectListHolderContext.getItems().add(2, selectListHolderItem[2]);
			SelectListHolderContext.getItems().add(3, selectListHolderItem[3]);
			SelectListHolderContext.show(listHolder, event.getScreenX(), event.getScreenY());

			selectListHolderItem[1].setOnAction(e -> {
				selectListHolderItem[1] = new MenuItem(mbank.SelectGuide01[MyApp.genre]);	
				// Items 1 and 2 only switch the list between a large 500 by 300 size and a compact
				// 290 by 164 size.
				listHolder.setPrefWidth(500.00);
				listHolder.setPrefHeight(300.00);
			});
			selectListHolderItem[2].setOnAction(e -> {
				selectListHolderItem[2] = new MenuItem(mbank.SelectGuide02[MyApp.genre]);
				listHolder.setPrefWidth(290.00);
				listHolder.setPrefHeight(164.00);	
			});
			selectListHolderItem[3].setOnAction(e -> {
				// Deleting an entry also updates the count, clears the path field and saves at once.
				if (rs1pos >= 0 && listHolder.getItems().size() > rs1pos) {
					listHolder.getItems().remove(rs1pos);
					listDsize.setText(String.valueOf(listHolder.getItems().size()) + "　件");
					PrimaryController.instance.preDirectoryTfd.setText("");
					saveOperation(event);
				} else {
					snd.playWav("/media/chord.wav");
					PrimaryController.instance.guideMes.appendText(mf1.selfLine("L") + ": " + listHolder.getItems().size() + "\n");
				}
			});
		}
	}

	private void okBtnClicked(MouseEvent event) {
		finalOperation(event);
	}

	private void referenceBtnClicked(MouseEvent event) {
		String subdir = "";
		File gPath = DC.directoryChooser(subdir);
		if (gPath != null) {
			gPath = new File(gPath.toString() + fileSeparator);
			// The duplicate test and the new entry both use the path string plus fileSeparator, so
			// choosing a directory already listed moves it to the top instead of adding a second
			// copy.
			for (int i = 0; i < listHolder.getItems().size(); i++) { // listItems
				if ((gPath.toString() + fileSeparator).equals(listHolder.getItems().get(i))) {
					listHolder.getItems().remove(i);
					break;
				}
						}
			listHolder.getItems().add(0, gPath.toString() + fileSeparator);
			PrimaryController.instance.selectPath = gPath; // 選択ディレクトリ設定

			String wpath = gPath.toString();
			if (PBank0.is_strOSwin) {
				int id0 = Math.max(wpath.indexOf(":"), 0);
				if (wpath.length() > 4) {
					wpath = wpath.substring(0, id0) + wpath.substring(id0);
				} else {
					// Short roots keep only the colon, e.g. a path string C:\ with the colon at
					// index 1 becomes C:, and with the slash added below the field shows C:/.
					wpath = wpath.substring(0, id0) + wpath.substring(id0, id0 + 1);
				}
			}
			PrimaryController.instance.preDirectoryTfd.setText(wpath.replace("\\", "/") + "/");
		}

		// Runs even when the chooser is cancelled, so the count label is refreshed and the
		// unchanged list is written again.
		listDsize.setText(String.valueOf(listHolder.getItems().size()) + "　件");
		saveOperation(event);
	}

	/**
	 * Saves before hiding and takes the window from the clicked node's scene, so the event source
	 * must be a node that is shown in a scene.
	 */
	public void finalOperation(MouseEvent event) {
		saveOperation(event);
		Scene scene = ((Node) event.getSource()).getScene();
		Window window = scene.getWindow();
		window.hide();
	}

	/**
	 * Writes each path followed by a newline, e.g. [A, B] gives A\nB\n; an empty list writes empty
	 * contents. The target is MyApp.holderConf passed through wmf.plusUserDesktop.
	 */
	public void saveOperation(MouseEvent event) {
		Object[] work = listHolder.getItems().toArray(new String[listHolder.getItems().size()]);
		String contents = "";
		for (int i = 0; i < listHolder.getItems().size(); i++) {
			contents += work[i].toString() + "\n";
		}
		FE.save(PBank0.is_strOSwin, wmf.plusUserDesktop(MyApp.holderConf), contents);
	}

	/**
	 * Called from initialize before any handler is attached; sets the fixed captions, tooltips,
	 * cursors and colours.
	 */
	private void setInitialValue() {

		gmessage.setStyle("-fx-text-fill: #000000;-fx-background-color: #FFFFCC;");

		referenceBtn.setText("基底の指定");
		referenceBtn.setCursor(Cursor.HAND);
		referenceBtn.setTooltip(new Tooltip("ホルダーの取得をする"));
		referenceBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #ECFF9A;");

		okBtn.setText("完了");
		okBtn.setCursor(Cursor.HAND);
		okBtn.setTooltip(new Tooltip("完了"));
		okBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #9AD7FF;");
	}

}
