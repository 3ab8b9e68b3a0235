/*
 * Builds the main search window of a JavaFX app, acting as both the AnchorPane root and the
 * controller of its FXML. The constructor loads the FXML into itself, and the loader calls
 * initialize before loading returns. initialize styles the widgets, wires the buttons and loads
 * the extension list from a file on the desktop. The reference button either opens a holder-list
 * scene or picks a folder into selectPath, which the search and detail buttons then pass on.
 * Right-click menus edit and save the extension list, resize the result and guide panes, and start
 * an AnimationTimer that shows the frame rate and alternates the credit label.
 */
package DradaTix;

import gl.MBank0;
import gl.PBank0;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

import jp.belladex.uenda0.DirChooser;
import jp.belladex.uenda0.FileExtensions;
import jp.belladex.uenda0.GetWord;
import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.MyLocalDate;
import jp.belladex.uenda0.MyLocalDateTime;
import jp.belladex.uenda0.MyTitle;
import jp.belladex.uenda0.PlayWav;
import jp.belladex.uenda0.PomRevUp;
import jp.belladex.uenda0.WinMacFile;

/**
 * Is its own view root and FXML controller, so the FXML must use fx:root with an AnchorPane type
 * and must not name a controller.
 */
public class PrimaryController extends AnchorPane implements Initializable {

    /**
     * Holds the most recently built controller so other classes can reach it; saveData also writes
     * to its extensions0list through this reference.
     */
    public static PrimaryController instance;

    static Boolean is_strOSwin = false;
    Integer irowCounts = 0;
    /**
     * Pads integers to at least four digits, so 7 formats as 0007.
     */
    DecimalFormat df4 = new DecimalFormat("0000");

    @FXML
    public AnchorPane parent0;

	@FXML
	public CheckBox detailBox;
	/**
	 * Follows detailBox: true makes the reference button open the holder-list scene, and false
	 * opens a directory chooser instead.
	 */
	public boolean noCall = true;

	@FXML
	public Label uendaLbl;

	@FXML
	public Button searchBtn;

	@FXML
	public Button detailBtn;

	@FXML
	public TextField searchfTf;

	@FXML
	public Button abortBtn;

	@FXML
	public Button referenceBtn;

	@FXML
	public TextField preDirectoryTfd;

	@FXML
	public Label totalLbl;

	@FXML
	public TextArea guideMes;

	@FXML
	public ProgressBar progressBar;

	@FXML
	public Label resultLbl;

	@FXML
	public ListView<String> extensionsList;

	/**
	 * Backs extensionsList once initialize builds it from extensionsH.
	 */
	ObservableList<String> guideItemsH = null;
	/**
	 * Shared static buffer: initialize replaces it with the conf-file entries, and every
	 * holder-list read replaces it again, so the initial 100 slots never reach the list.
	 */
	static String[] extensionsH = new String[100];
	public ContextMenu extensionsContext = new ContextMenu();
	MenuItem extensionsItem;
	/**
	 * Index captured on right-click; it is -1 when nothing is selected, which the remove action
	 * checks.
	 */
	Integer contexindex = 0;

	String searchf = null;
	/**
	 * Remains null until a folder is picked through the chooser branch of the reference button,
	 * yet the search and detail buttons pass it on as it is.
	 */
	public File selectPath = null;
	/**
	 * Created in code rather than injected, and handed to the search and detail operations and to
	 * the resize menu.
	 */
	public ListView<String> listView = new ListView<String>();

	public String tTop = null;

	boolean unShow = true;
	static boolean operationEnable = false;
	/**
	 * Set to true by the abort button; nothing in this class clears it.
	 */
	static boolean abortFlag = false;
	List<String> fileList = new ArrayList<String>(500);
	static int NumberOfObtain=0;
	/**
	 * Recorded in initialize before setItems replaces the list, so it counts the items the FXML
	 * supplied, not those from the conf file.
	 */
	static int extensionsListSize=0;
	/**
	 * saveData appends every current item on each call and this class never clears the list, so
	 * two saves of three items leave six entries.
	 */
	List<String> extensions0list = new ArrayList<String>(100);
	String exeCmd = null;

	static String Gmessage = "";
	int forwardidx=0;

	ContextMenu SelectGuideMesContext = new ContextMenu();
	ContextMenu SelectListViewContext = new ContextMenu();

	/**
	 * Appended to chosen folder paths, so holder entries and the path field end with a separator.
	 */
	static String fileSeparator = null;

	static String message = "";
	static String status = "";

	@FXML
    public Label fpsLabel;

	@FXML
    public Label fps;

	/**
	 * Counts 0.1 s ticks of FPSCounter; at 1,000,000 ticks, about 100,000 seconds, it raises
	 * changeLimit and restarts from zero.
	 */
	static long dspinterval = 0L;
	static Boolean changeLimit = false;

	MyTitle myTitle = new MyTitle("");
	WinMacFile wmf = new WinMacFile();
	Msgf1 mf1 = new Msgf1();
	static PlayWav snd = new PlayWav();

	MyLocalDate MLocalDate = new MyLocalDate();
	MyLocalDateTime MLocalDateTime = new MyLocalDateTime();
	PomRevUp PomRU = new PomRevUp("pom.xml");

	GetWord GW = new GetWord();

	PBank0 pbank = new PBank0();
	MBank0 mbank = new MBank0();
	DetailsOperation DO = new DetailsOperation();
	SearchWord2 SW2 = new SearchWord2();
	FileExtensions FE = new FileExtensions();
	DirChooser DC = new DirChooser();
	JumpToNotepad JTN = new JumpToNotepad();
	JumpToCode JTC = new JumpToCode();

	public static void setGuideMessage(String msg) {
		Gmessage = msg;
	}

    public static String getMessage() {
        return message;
    }

    public static void setMessage(String message0) {
        message = message0;
    }

    public String getStatus() {
        return status;
    }

    public static void setStatus(String status0) {
        status = status0;
    }

    /**
     * The leading slash resolves the path from the classpath root, not from MyApp's package.
     */
    private final String defaultTemplate = "/DradaTix/DradaTixM00.fxml";

    public void fxmlLoader() {
    	URL resource = MyApp.class.getResource(defaultTemplate);
          FXMLLoader fxmlLoader = new FXMLLoader(resource);
          fxmlLoader.setRoot(this);
          fxmlLoader.setController(this);

          try {
              fxmlLoader.load();
          } catch (IOException exception) {
              throw new RuntimeException(exception);
          }
    }

    /**
     * instance is set before loading so that code run by initialize can already see it;
     * MyApp.mystage must exist, because the window title is set here.
     */
    public PrimaryController() {
    	instance = this;
        fxmlLoader();
        if( MyApp.is_strOSwin ) {
            fileSeparator = "\\";
        } else {
            fileSeparator  = "/";
        }
        MyApp.verTail = " ( " + MyApp.BaseTitle[PBank0.genre] + " )";
        MyApp.verAll = MyApp.ProgramName + " " + MyApp.myrevision + " ; バージョンアップ機能付ではありません.";
        MyApp.mystage.setTitle(myTitle.getMyTime(MyApp.verAll, " "));
    }

    /**
     * Creates a picker that is never added to a scene and sets it to today, so the only visible
     * effect is the console line, printed whenever MLocalDate.now() yields a value.
     */
    @FXML
    public void onDatePicker() {

    	DatePicker datePicker=new DatePicker();//日付入力のコンポーネントを生成
    	datePicker.setValue(MLocalDate.now());

    	// valueプロパティに日付が設定されたらコンソールに日付出力
    	if(datePicker.getValue()!=null) {
    		System.out.println(Msgf1.print("New date selected: " + datePicker.getValue()));
    	}

    }

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Runs inside fxmlLoader(), before the rest of the constructor, which is why the instance
		// and separator setup appear here too.
		instance = this;
		if( MyApp.is_strOSwin ) {
		    fileSeparator = "\\";
		} else {
		    fileSeparator  = "/";
		}

		// setup initial value
		setInitialValue();

		// CheckBox getChkBox
		detailBox.setOnAction( event -> {
			// Keeps noCall in step with the box on every user toggle.
			if( detailBox.isSelected() ) {
			    noCall=true;	// call holderlist
			} else {
			    noCall=false;
			}
		});

	    // Search File TextField
		searchfTf.textProperty().addListener((observable, oldValue, newValue) -> {
			searchfTf.setText(newValue);
	    });

	    // TextArea guideMes
	    guideMes.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, e->e.consume());
		// The filter above consumes the built-in context-menu request, so a right click shows only
		// the menu built in guideMesClicked.
		guideMes.setOnMouseClicked( event -> {
			guideMesClicked( event );
		});

	    // Search Word Button
		searchBtn.setOnMouseClicked( event -> {
			// Passes selectPath as it stands, including null before any folder is chosen.
			SW2.searchWord( selectPath, listView, searchfTf.getText() );
		});

	    // Search Detail Button
		detailBtn.setOnMouseClicked( event -> {
	  		// This handler already runs on the FX application thread, so both queued appends run
	  		// only after detailsOperation returns, start message first.
	  		Platform.runLater( () -> guideMes.appendText( mbank.mesStartToSearch[MyApp.genre]+"\n") );
			DO.detailsOperation( selectPath, totalLbl, listView, guideMes);
	        Platform.runLater( () -> guideMes.appendText( mbank.mesCompleted[MyApp.genre]+"\n") );
		});

		// Directory Button
		referenceBtn.setOnMouseClicked( event -> {

			// Holder mode reloads the holder conf each time; if the read fails, extensionsH
			// becomes empty rather than keeping the previous contents.
			if( noCall ) {
				List<String> holders = new ArrayList<String>();
				boolean retf = FE.read( MyApp.is_strOSwin, wmf.plusUserDesktop(MyApp.holderConf), holders);
				if(retf) {
					extensionsH = holders.toArray(new String[holders.size()]);
				} else {
					// A failed read (no holderList.conf yet) starts an empty list.
					extensionsH = new String[0];
				}

				// call holderlist
				if( (SceneBaseHolderController.instance != null ) ) {
					// Empties the list of an already open holder view before a new SceneBaseHolder
					// is built on the main stage.
					SceneBaseHolderController.instance.listHolder.getItems().clear();
				}
				// Built only for the side effects of its constructor; the reference itself is not
				// used.
				@SuppressWarnings("unused")
				SceneBaseHolder scb = new SceneBaseHolder( MyApp.mystage );

			} else {
				String subdir = "";
				File gPath = DC.directoryChooser( subdir );

				// A null result, such as a cancelled dialog, leaves selectPath and the path field
				// unchanged.
				if( gPath != null ) {
					if( SceneBaseHolderController.instance != null ) {
						// Moves the chosen folder to the top without duplicates: with [B/, A/] and
						// A chosen, the first matching A/ is removed and A/ is reinserted at 0,
						// giving [A/, B/].
						for( int i=0; i<SceneBaseHolderController.instance.listHolder.getItems().size(); i++ ) {
							if( (gPath.toString()+fileSeparator).equals( SceneBaseHolderController.instance.listHolder.getItems().get(i) ) ) {
								SceneBaseHolderController.instance.listHolder.getItems().remove(i);
								break;
							}
						}
						SceneBaseHolderController.instance.listHolder.getItems().add(0,gPath.toString()+fileSeparator);
						SceneBaseHolderController.instance.listDsize.setText( String.valueOf( SceneBaseHolderController.instance.listHolder.getItems().size() )+"　件");

						// Writes all entries newest-first, one per line, over the holder conf;
						// when no holder view exists, the chosen folder is not written to the
						// file.
						Object[] work = SceneBaseHolderController.instance.listHolder.getItems().toArray( new String[SceneBaseHolderController.instance.listHolder.getItems().size()] );
						String contents = "";
						for( int i=0; i< SceneBaseHolderController.instance.listHolder.getItems().size(); i++ ) {
							contents += work[i].toString()+"\n";
						}
						FE.save( PBank0.is_strOSwin, wmf.plusUserDesktop(MyApp.holderConf), contents);
					}
					selectPath = gPath;
					String wpath = gPath.toString()+fileSeparator;
					// On Windows, a drive root doubles its separator, e.g. "C:\" becomes "C:\\" (4
					// chars); with id0 = 1 the short branch keeps "C" + ":\" to give "C:\", while
					// longer paths pass through unchanged.
					if( PBank0.is_strOSwin ) {
						int id0 = Math.max(wpath.indexOf(":"), 0);
						if( wpath.length() > 4 ) {
							wpath = wpath.substring(0,id0) + wpath.substring(id0);
						} else {
							wpath = wpath.substring(0,id0) + wpath.substring(id0,id0+2);
						}
					}
					// Shows the path with forward slashes, so C:\ appears as C:/.
					preDirectoryTfd.setText( wpath.replace("\\","/") );
				}

			}
		});

	    // Search abort Button
		abortBtn.setOnMouseClicked( event -> {
			abortBtnClicked( event );
		});

		// listView
		listView.setOnMouseClicked( event -> {
			listViewClicked( event );
		});

		// extensionList
		extensionsList.setCellFactory( TextFieldListCell.forListView() );
		// Writes the edited text back at the event's index, but only while an item is selected;
		// otherwise the edit is dropped.
		extensionsList.setOnEditCommit(
				new EventHandler<ListView.EditEvent<String>>() {
					@Override
					public void handle(ListView.EditEvent<String> t) {
				        if (extensionsList.getSelectionModel().getSelectedItem() != null) {
					        extensionsList.getItems().set(t.getIndex(), t.getNewValue());
				        }
				}
			}
		);
		// An empty cancel handler keeps the cell's previous text.
		extensionsList.setOnEditCancel(
				new EventHandler<ListView.EditEvent<String>>() {
					@Override
					public void handle(ListView.EditEvent<String> t) {
				}
			}
		);
		extensionsList.setOnMouseClicked( event -> {
			extensionsListClicked( event );
		});
		extensionsListSize = extensionsList.getItems().size();

		List<String> stocks = new ArrayList<String>();
		// Loads the extension entries from the desktop conf; on failure, a one-slot array holding
		// null gives one blank row.
		boolean retf = FE.read( PBank0.is_strOSwin, wmf.plusUserDesktop(MyApp.tailConf), stocks);
		if(retf) {
			extensionsH = stocks.toArray(new String[stocks.size()]);
		} else {
			extensionsH = new String[1];
		}
		guideItemsH = FXCollections.observableArrayList(extensionsH);

		extensionsList.setItems(guideItemsH);
		// Starts the per-frame timer that drives the frame-rate and credit labels for the life of
		// the window.
		AnimationTimer timer1 = new FPSCounter();
		timer1.start();
	}

	/**
	 * The right-click menu is rebuilt on each click after clearing, so items do not pile up; item
	 * 0 is a disabled header, and Remove, Add and Save each end by calling saveData.
	 */
	private void extensionsListClicked(MouseEvent event) {
		if( event.getButton().equals(MouseButton.SECONDARY) ) {
			contexindex = extensionsList.getSelectionModel().getSelectedIndex();
			// edit context
			extensionsContext.getItems().clear();
			extensionsContext.setStyle("-fx-padding: 5;-fx-border-style: solid inside;-fx-border-width: 2;-fx-border-insets: 5;-fx-border-radius: 5;-fx-border-color: lightblue;");
			MenuItem[] stockwordsItem = new MenuItem[4];
			stockwordsItem[0] = new MenuItem( " "+mbank.mesSelectCommand[PBank0.genre] );
		   	stockwordsItem[0].setStyle("-fx-text-fill: #000000;");
		   	stockwordsItem[0].setDisable(true);
			stockwordsItem[1] = new MenuItem( "1."+mbank.mesRemove[PBank0.genre] );
		   	stockwordsItem[1].setStyle("-fx-text-fill: #ff0000;");
			stockwordsItem[2] = new MenuItem( "2."+mbank.mesAddition[PBank0.genre] );
		   	stockwordsItem[2].setStyle("-fx-text-fill: #000000;");
			stockwordsItem[3] = new MenuItem( "3."+mbank.mesSave[PBank0.genre] );
		   	stockwordsItem[3].setStyle("-fx-text-fill: #000000;");
			extensionsContext.getItems().add(0,stockwordsItem[0]);
			extensionsContext.getItems().add(1,stockwordsItem[1]);
			extensionsContext.getItems().add(2,stockwordsItem[2]);
			extensionsContext.getItems().add(3,stockwordsItem[3]);
			extensionsContext.show( extensionsList, event.getScreenX(), event.getScreenY() );

			stockwordsItem[1].setOnAction(e -> {
				stockwordsItem[1] = new MenuItem( "*"+mbank.mesRemove[PBank0.genre] );
				if( contexindex >= 0 ) extensionsList.getItems().remove( extensionsList.getItems().get(contexindex));
				saveData();
			});
			stockwordsItem[2].setOnAction(e -> {
				stockwordsItem[2] = new MenuItem( "*"+mbank.mesAddition[PBank0.genre] );
				// Adds a placeholder row that can then be renamed by editing the cell.
				extensionsList.getItems().add( "newItem" );
				saveData();
			});
			stockwordsItem[3].setOnAction(e -> {
				stockwordsItem[3] = new MenuItem( "*"+mbank.mesSave[PBank0.genre] );
				saveData();
			});
		}
	}

	/**
	 * Writes only while a list item is selected: items ["java","txt"] become "java\ntxt\n" over
	 * the conf file; with no selection, it plays a sound and writes nothing.
	 */
	private void saveData() {
		if( extensionsList.getSelectionModel().getSelectedItem() != null ) {

			Object[] work = extensionsList.getItems().toArray( new String[extensionsList.getItems().size()] );
			String contents = "";
			for( int i=0; i< extensionsList.getItems().size(); i++ ) {
				instance.extensions0list.add( extensionsList.getItems().get(i) );
				contents += work[i].toString()+"\n";
			}
			FE.save( PBank0.is_strOSwin, wmf.plusUserDesktop(MyApp.tailConf), contents );

		} else {
			// error sound
			snd.playWav("/media/chord.wav");
		}
	}

	/**
	 * Only raises the static flag; nothing here stops running work directly.
	 */
	private void abortBtnClicked(MouseEvent event) {
		abortFlag = true;	// abort flag
	}

	/**
	 * The right-click menu offers two fixed sizes for the result list, 1000 x 525 or 250 x 75,
	 * after a disabled header.
	 */
	private void listViewClicked(MouseEvent event) {
		if( event.getButton().equals(MouseButton.SECONDARY) ) {
			SelectListViewContext.getItems().clear();
			SelectListViewContext.setStyle("-fx-padding: 5;-fx-border-style: solid inside;-fx-border-width: 2;-fx-border-insets: 5;-fx-border-radius: 5;-fx-border-color: lightblue;");

			MenuItem[] selectListViewItem = new MenuItem[3];
			selectListViewItem[0] = new MenuItem( mbank.SelectTitle[MyApp.genre] );
			selectListViewItem[0].setStyle("-fx-text-fill: #000000;");
			selectListViewItem[0].setDisable(true);

			selectListViewItem[1] = new MenuItem( mbank.SelectGuide01[MyApp.genre] );
			selectListViewItem[1].setStyle("-fx-text-fill: #000000;");

			selectListViewItem[2] = new MenuItem( mbank.SelectGuide02[MyApp.genre] );
			selectListViewItem[2].setStyle("-fx-text-fill: #000000;");

			SelectListViewContext.getItems().add(0,selectListViewItem[0]);
			SelectListViewContext.getItems().add(1,selectListViewItem[1]);
			SelectListViewContext.getItems().add(2,selectListViewItem[2]);

			SelectListViewContext.show( listView, event.getScreenX(), event.getScreenY() );

			selectListViewItem[1].setOnAction(e -> {
				                                             selectListViewItem[1] = new MenuItem( mbank.SelectGuide01[MyApp.genre] );
				                                             listView.setPrefWidth(1000.0);
				                                             listView.setPrefHeight(525.0);
			});

			selectListViewItem[2].setOnAction(e -> {
				                                             selectListViewItem[2] = new MenuItem( mbank.SelectGuide02[MyApp.genre] );
				                                             listView.setPrefWidth(250.0);
				                                             listView.setPrefHeight(75.0);
			});
		}
	}

	/**
	 * Item 1 enlarges the guide text to 1000 x 600 and hides the result list, item 2 shrinks it to
	 * 250 x 75 and shows the list again, items 3 to 6 are clipboard actions, and item 7 hands the
	 * text to another tool.
	 */
	private void guideMesClicked(MouseEvent event) {
		if( event.getButton().equals(MouseButton.SECONDARY) ) {
			SelectGuideMesContext.getItems().clear();
			SelectGuideMesContext.setStyle("-fx-padding: 5;-fx-border-style: solid inside;-fx-border-width: 2;-fx-border-insets: 5;-fx-border-radius: 5;-fx-border-color: lightblue;");

			MenuItem[] selectGuideMesItem = new MenuItem[8];
			selectGuideMesItem[0] = new MenuItem( mbank.SelectTitle[MyApp.genre] );
			selectGuideMesItem[0].setStyle("-fx-text-fill: #000000;");
			selectGuideMesItem[0].setDisable(true);

			selectGuideMesItem[1] = new MenuItem( mbank.SelectGuide01[MyApp.genre] );
			selectGuideMesItem[1].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[2] = new MenuItem( mbank.SelectGuide02[MyApp.genre] );
			selectGuideMesItem[2].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[3] = new MenuItem( mbank.SelectGuide03[MyApp.genre] );
			selectGuideMesItem[3].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[4] = new MenuItem( mbank.SelectGuide04[MyApp.genre] );
			selectGuideMesItem[4].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[5] = new MenuItem( mbank.SelectGuide05[MyApp.genre] );
			selectGuideMesItem[5].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[6] = new MenuItem( mbank.SelectGuide06[MyApp.genre] );
			selectGuideMesItem[6].setStyle("-fx-text-fill: #000000;");

			selectGuideMesItem[7] = new MenuItem( mbank.SelectGuide11[MyApp.genre] );
			selectGuideMesItem[7].setStyle("-fx-text-fill: #FF0000;");

			SelectGuideMesContext.getItems().add(0,selectGuideMesItem[0]);
			SelectGuideMesContext.getItems().add(1,selectGuideMesItem[1]);
			SelectGuideMesContext.getItems().add(2,selectGuideMesItem[2]);
			SelectGuideMesContext.getItems().add(3,selectGuideMesItem[3]);
			SelectGuideMesContext.getItems().add(4,selectGuideMesItem[4]);
			SelectGuideMesContext.getItems().add(5,selectGuideMesItem[5]);
			SelectGuideMesContext.getItems().add(6,selectGuideMesItem[6]);
			SelectGuideMesContext.getItems().add(7,selectGuideMesItem[7]);

			SelectGuideMesContext.show( guideMes, event.getScreenX(), event.getScreenY() );

			selectGuideMesItem[1].setOnAction(e -> {
				                                             selectGuideMesItem[1] = new MenuItem( mbank.SelectGuide01[MyApp.genre] );
				                                             guideMes.setPrefWidth(1000.0);
				                                             guideMes.setPrefHeight(600.0);
				                                             listView.setVisible(false);
			});

			selectGuideMesItem[2].setOnAction(e -> {
				                                             selectGuideMesItem[2] = new MenuItem( mbank.SelectGuide02[MyApp.genre] );
				                                             guideMes.setPrefWidth(250.0);
				                                             guideMes.setPrefHeight(75.0);
				                                             listView.setVisible(true);
			});

			selectGuideMesItem[3].setOnAction(e -> {
				guideMes.cut();
			});

			selectGuideMesItem[4].setOnAction(e -> {
				guideMes.copy();
			});

			selectGuideMesItem[5].setOnAction(e -> {
				guideMes.paste();
			});

			// Selects the whole text first, so the copy takes everything and not just the current
			// selection.
			selectGuideMesItem[6].setOnAction(e -> {
				guideMes.selectAll();
				guideMes.copy();
			});

			// Jump to the code editor or the notepad
			selectGuideMesItem[7].setOnAction(e -> {
				                                             selectGuideMesItem[7] = new MenuItem( mbank.SelectGuide11[MyApp.genre] );
				                                             // MyApp.useCode chooses between the code-editor and
				                                             // notepad handlers.
				                                             if( MyApp.useCode ) {
				                                            	 JTC.jumpToCode( guideMes );
				                                             } else {
				                                            	 JTN.jumpToNotepad( guideMes );
				                                             }
			});
		}
	}

	/**
	 * Called before any handler is attached, so the box starts checked with noCall true, and
	 * fields, labels and the guide text start empty.
	 */
	private void setInitialValue() {

		detailBox.setText("");
		detailBox.setSelected(true);
		if( detailBox.isSelected() ) {
		    noCall=true;	// call holderlist
		} else {
		    noCall=false;
		}

		uendaLbl.setText("produced by devname");
		uendaLbl.setStyle( "-fx-text-fill: #009999;" );

		// Half opacity dims the credit label that FPSCounter later alternates.
		uendaLbl.setOpacity(0.5);
		searchBtn.setTooltip(new Tooltip(mbank.str_searchBtn_tool[MyApp.genre]));
		searchBtn.setCursor(Cursor.HAND);
		searchBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #3399FF;");

		searchfTf.setText("");

		abortBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #FF66AA;");
		abortBtn.setCursor(Cursor.HAND);

		referenceBtn.setTooltip(new Tooltip(mbank.str_referenceBtn_tool[MyApp.genre]));
		referenceBtn.setCursor(Cursor.HAND);
		referenceBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #ECFF9A;");

		detailBtn.setTooltip(new Tooltip(mbank.str_detailBtn_tool[MyApp.genre]));
		detailBtn.setCursor(Cursor.HAND);
		detailBtn.setStyle("-fx-text-fill: #000000;-fx-background-color: #9AD7FF;");

		preDirectoryTfd.setText("");

		resultLbl.setText("");
		totalLbl.setText("");

		guideMes.setText("");
		guideMes.setStyle("-fx-text-fill: #000000;-fx-background-color: #f4ffcd;");

		progressBar.setStyle("-fx-background-color: #F7C10F;");
		progressBar.setVisible(true);
	}

	/**
	 * Math.random() * 9999 cast to int gives 0 to 9998; the loop redraws only on 0, so the result
	 * is 1 to 9998, e.g. 0.00005 * 9999 = 0.49, which truncates to 0 and triggers a redraw.
	 */
	public int dial4rand() {

		int range = 9999;
		int randnum = (int)(Math.random()*range);
		while(true) {
			if( randnum > 0 && randnum < 10000 ) {
				break;
			}
			randnum = (int)(Math.random()*range);
		}
		return randnum;
	}

	/**
	 * Runtime.exec(String) splits the command on whitespace, and this call blocks until the
	 * process ends; it returns false only when starting or waiting throws, whatever the exit code.
	 */
	public boolean SysCmd( String exeCmd ) {

		boolean retf = true;

		Runtime rt = Runtime.getRuntime();
		Process p = null;

		try {
			p = rt.exec( exeCmd );
		} catch( IOException e ) {
			retf = false;
			System.out.println( Msgf1.print(String.format("%s%s", "IOException e : ", e)) );
		}

		// the process could not be started
		if( p == null ) {
			return retf;
		}

		try {
			p.waitFor();
		} catch( InterruptedException e1 ) {
			retf = false;
			System.out.println( Msgf1.print(String.format("%s%s", "InterruptedException e : ", e1)) );
		}

		p.destroy();

		return retf;
	}

	/**
	 * JavaFX calls handle once per frame on the FX thread with a nanosecond timestamp; the fields
	 * keep the timing and blink state between frames.
	 */
	private class FPSCounter extends AnimationTimer {
		long oldNowTime = 0;
		long currentFramerate=0;
		long tmpTime = 0;
		long mytime = 0;
		long mytime1 = 0;

		boolean	blinkflag = false;

		@Override
		public void handle(long now) {
			long elapsedTime = now - oldNowTime;
			long tmpElapsedTime = now - tmpTime;
			// Frames 16,666,667 ns apart give 1,000,000,000 / 16,666,667 = 60; on the first frame
			// oldNowTime is 0, so the value is near zero.
			currentFramerate = 1000000000 / elapsedTime;

			// Counts at most one tick per 100 ms, so the fps label refreshes about ten times a
			// second.
			if( tmpElapsedTime >= 100000000 ) { //0.1 s = 100 ms = 100000000 ns
				Platform.runLater(() -> {
						fps.setText( String.valueOf(currentFramerate) );
				});

				tmpTime = now;
				dspinterval++;
				mytime++;
				mytime1++;

			} else {
				// The limit check runs only on frames that are not ticks.
				if( dspinterval >= 1000000L ) {
					changeLimit = true;
					dspinterval = 0;
				}
			}

			// The label alternates after 51 ticks, about every 5.1 seconds.
			if( mytime > 50 ) {
				if( blinkflag ) {
					uendaLbl.setStyle( "-fx-text-fill: #000000;" );
					uendaLbl.setText("produced by 開発者");
				} else {
					uendaLbl.setStyle( "-fx-text-fill: #009999;" );
					uendaLbl.setText("produced by devname");
				}
				blinkflag = !blinkflag;
				mytime=0;
			}

			if( mytime1 > 1 ) {
				mytime1=0;

			}
			oldNowTime = now;
		}
	}

}
