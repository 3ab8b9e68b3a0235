/*
 * JavaFX entry point that first detects Windows and copies that flag to PrimaryController and
 * PBank0. Through PomRevUp it brings revision fields in pom.xml into line with the mversion and
 * revision constants. From the current directory it works out programKind, then builds the
 * PrimaryController scene with its stylesheet, icon and title. Static fields share the language
 * choice, version strings and stage with other classes. Closing the window is intercepted so the
 * base holder list is saved to a desktop file, when that window's controller exists, before the
 * process exits.
 */
package DradaTix;

import gl.PBank0;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import jp.belladex.uenda0.CheckJava;
import jp.belladex.uenda0.FileExtensions;
import jp.belladex.uenda0.Msgf1;
import jp.belladex.uenda0.MyTitle;
import jp.belladex.uenda0.NumcheckL;
import jp.belladex.uenda0.PlayWav;
import jp.belladex.uenda0.PomRevUp;
import jp.belladex.uenda0.PwdCheck;
import jp.belladex.uenda0.PwdLinuxCmd;
import jp.belladex.uenda0.WinMacFile;

public class MyApp extends Application { 

    //*** 静的インスタンスの定義
    public static MyApp instance; 

    public static String owner = "mine"; 
    public static String fullyOwner = "mine"; 
    
    //*** Language 
    public static final int JP = 0; // JP
    public static final int EN = 1; // EN
    public static final int CN = 2; // CN
    public static final int TW = 3; // TW
    /**
     * genre selects the entry in every localized string array.
     */
    public static int genre = JP;

    public static final String Body = "DradaTix";
    public static final String extBody = "Mini";
    public static final String ProgramName = Body + extBody;
    public static final String genreName = Body + extBody + "Genre.xml";
    public static final String securityName = Body + extBody + "Security.xml";
    public static final String InitXmlHolder = "myXML" + extBody;
    public static final String Base = Body + extBody;
    public static final String ImageHolder = Body + extBody;

    public static final String tailConf = "extensionsList.conf" ; // 拡張子
    public static final String holderConf = "holderList.conf" ; // ホルダーリスト
    
	public static boolean useCode = true ;  // false=notepad++, true=code
	
	/**
	 * The launch time is formatted with millisecond precision and reshaped below.
	 */
	static String ldt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS")); // 文字列に日時を変換
	static int wid = ldt.indexOf("T"); // 2022-11-03T00:00:00.333
	/**
	 * This turns uuuu-MM-ddTHH:mm:ss.SSS into uuuu.MM.dd_HHmmss: dashes become dots, T becomes an
	 * underscore, and the time keeps hours, minutes and seconds without colons.
	 */
	static String fDateTime = ldt.substring(0, ldt.indexOf("T")).replace("-", ".") + "_" + ldt.substring( wid + 1, ldt.indexOf(".")).replace(":", "");
    public static String mversion = "0.0"; // マジョリバージョン
	public static String revision = "30"; // マイナーバージョン
	public static String subversion = null; // for asking on "x.x.@@@" on  pom.xml
	public static String myrevision =  null; // for this program "v@.@.@@@"
	public static String PGversion =  null; // for this program "@.@.@@@"
	public static String verTail = null; // バージョン末尾
	
	public static String cmd = ""; // 初期値は空
	public static boolean pingStat = true; // pingが通るかどうかの初期値（true=通る）
	public static String pwd = ""; // 初期値は空
	public static int programKind = 0; // 0=maven, 1=JAR, 2=Mac
	
	public static String versionKey = null;
	public static String myplace = "/Documents/DradaTixMini";

	/**
	 * Dropping the last two characters removes the seconds, leaving uuuu.MM.dd_HHmm, 15 characters
	 * long.
	 */
	private static String verTailShort = fDateTime.substring(0, fDateTime.length()-2);
	/**
	 * Characters 11 and 12 of that string are the hour digits, so verRetail is uuuu.MM.dd_HHmm
	 * followed by the hour again.
	 */
	private static final String verRetailOpt = verTailShort.substring(11, 13);
	public static final String verRetail = verTailShort + verRetailOpt; // 通常リリース
	public static String verAll = null; // version_revision(just)

	public static boolean secureflag = false; // true=セキュリティOK

	public static boolean is_strOSwin = true;
    public final String[] str_transferLbl = {"転送中", "Transferring", "轉移"};        
	
    public static String Img_favicon = "/images/ICON-00.jpg"; //***正式版
    public static File SecuritySaveFile; // 保存ファイル名(履歴用)
    
    public static final String[] BaseTitle = 
	    	{"ファイル内検索","File search","文件搜尋"};
//-----------------------------
	Msgf1 mf1 = new Msgf1(); 
	MyTitle myTitle = new MyTitle(""); 
	static WinMacFile wmf = new WinMacFile();
	PlayWav snd = new PlayWav(); 
	NumcheckL ncL = new NumcheckL();
	PomRevUp PomRU = new PomRevUp("pom.xml");
	PwdCheck pwdC = new PwdCheck();
	PwdLinuxCmd PLC = new PwdLinuxCmd(); 
	CheckJava CJ = new CheckJava(); 
	FileExtensions FE = new FileExtensions(); 	
//-----------------------------	
	public static Stage mystage;
	public static Scene scene;
//********************************************************************************************

	public static boolean getSecureflag() {
  	    return secureflag;
      }

	@Override
    public void start(Stage primaryStage) {
        instance = this;

        mystage = primaryStage;

	    // Windowsでは「windows」が含まれている→Macでは含まれていない
        String stros = System.getProperty("os.name").toLowerCase();
        // Any os.name containing windows, in any letter case, counts as Windows; every other
        // system takes the non-Windows path.
        if(stros.indexOf("windows")>=0) {is_strOSwin = true;} else {is_strOSwin = false;}
        PrimaryController.is_strOSwin = is_strOSwin; // インスタンス変数に受け渡す (is_strOSwin ==> PrimaryController.is_strOSwin)
        PBank0.is_strOSwin = is_strOSwin;
	
		//***Program版数***
	String wrevision = null;
	// PomRevUp reads pom.xml from the working directory; the steps below write to it only when a
	// stored value differs from the constants here.
	String Revision = PomRU.checkRevision("revision"); // Get current version in mother file ( pom.xml ) & // 現在の版数を取得
		// A stored revision of 00 leaves pom.xml untouched; any other value makes the revision and
		// major version fields get synced.
		if(Revision.equals("00")) {
		  subversion =  "." + revision ;
		} else {
		  subversion =  "." + revision ;
		  if(!revision.equals(Revision)) 
		      { PomRU.update("revision", revision); } // 版数アップ＆更新
		  String Mversion = PomRU.checkRevision("version0"); // メジャー版数を取得
	    // When the major version differs, the revision is reset to 00 both in pom.xml and in
	    // subversion, so the version string becomes v<mversion>.00. A sound plays if the revision
	    // constant was not already 00.
	    if(!mversion.equals(Mversion)) {
	      PomRU.update("version0", mversion); 
		  wrevision = "00";
          if(!revision.equals("00")) 
            { snd.playWav("/media/chord.wav"); }
		  subversion =  "." + wrevision ;
		  PomRU.update("revision", wrevision); 
        }
		  String Version = PomRU.checkRevision("version"); // 現在の版数を取得し、「.$」までをメジャー版数と比較
        // Only the part before .$ is compared and replaced, and the suffix from .$ on is kept; a
        // stored A.$rest becomes <mversion>.$rest.
        if(!mversion.equals(Version.substring(0, Version.indexOf(".$"))))
            { PomRU.update("version", mversion + Version.substring(Version.indexOf(".$"))); } // じゃない場合はUPDATE
		}

		//*** PWD ***
		if(is_strOSwin) {
			cmd = "cd";
			// The Windows output becomes a drive-less slash path with newlines and spaces removed;
			// for example, C:\Work\My App gives /Work/MyApp.
			pwd = pwdC.executeCommand().replace("C:", "").replace("\n","").replace("\\", "/").replace(" ", "");
        } else { 
           pwd = PLC.getCurrentDirectory().replace("\n",""); 						
        }
		programKind = 0; // 初期値：maven
		if(is_strOSwin) {
    	   // A path containing /Upp marks the JAR layout (1) and anything else on Windows is maven
    	   // (0); every other system is 2.
    	   if( pwd.indexOf("/Upp") > -1) // /Upp以下から実行した場合はJAR
    	      { programKind = 1; }
    	   else 
              { programKind = 0; }
		}
		else
		{ programKind = 2; } // Mac

		// With mversion 0.0, revision 30 and no major reset, this gives v0.0.30 and 0.0.30.
		myrevision = "v" + mversion + subversion ; 
		PGversion  = mversion + subversion ; System.out.println(PGversion );

        //*** ウィンドウが閉じられるときに呼び出されます。 ***//
        primaryStage.setOnCloseRequest(evt -> {
            // The request is consumed so JavaFX does not close the window itself; shutdown saves
            // state, then closes the window and exits.
            evt.consume();
            shutdown(primaryStage);
        });

	    verTail   = " ( " + BaseTitle[genre] + " )";
	    verAll = ProgramName + " " + myrevision  ;

        double wPrefWidth = 310.0;
        double wPrefHeight = 200.0;
		try {
			PrimaryController root = new PrimaryController(); 
			Scene scene = new Scene(root, wPrefWidth, wPrefHeight, Color.BLACK);

                primaryStage.setMaxWidth(1020.0);
                primaryStage.setMaxHeight(710.0);
            
             // アプリケーションのスタイルシート（CSSファイル）を追加
            scene.getStylesheets().add( this.getClass().getResource("/DradaTix/DradaTixM00.css").toExternalForm() );		
			// アプリケーションのシーン（ウィンドウの内容）を設定
			primaryStage.setScene(scene);
	        primaryStage.getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
	        mystage.setTitle(myTitle.getMyTime(verAll, " "));   // タイトル
			// owner becomes the last path segment of user.home, so /home/user gives user;
			// separators are unified to slashes only to locate that segment.
			owner = System.getProperty("user.home").substring( System.getProperty("user.home").replace(File.separator, "/").lastIndexOf("/") + 1);

			primaryStage.show();

            // The minimum size is read after show, so the window cannot shrink below its first
            // laid-out size; the maximum was set before.
            primaryStage.setMinWidth(primaryStage.getWidth());
            primaryStage.setMinHeight(primaryStage.getHeight());

		} catch(Exception e) {
			e.printStackTrace();
		}
		
		}

	public static void main(String[] args) {
        launch(args);
    }

    private void shutdown(Stage mainWindow) {
      	finalOperation3(); // 最終処理
      	mainWindow.close();
    }  
    
    //********************************************************************************************
    public void finalOperation3() {
    	if(SceneBaseHolderController.instance != null) {
    	// The holder items are copied to an array and joined with a newline after each item; an
    	// empty list saves an empty string.
    	Object work[] =  SceneBaseHolderController.instance.listHolder.getItems().toArray(new String[SceneBaseHolderController.instance.listHolder.getItems().size()]) ;
    	String contents = "";
        for(int i=0; i < SceneBaseHolderController.instance.listHolder.getItems().size(); i++) {
		  contents = contents + work[i].toString() +"\n";
        }  
	    // The list is saved as holderConf on the user's desktop, and only when the base holder
	    // window's controller was ever created.
	    FE.save(PBank0.is_strOSwin, wmf.plusUserDesktop(holderConf), contents);
	    }  
    	Platform.exit();
    	// System.exit follows Platform.exit, so remaining non-daemon threads also end.
    	System.exit(0); // プログラム終了
    }  
}
