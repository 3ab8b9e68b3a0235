/*
 * Holds the program's shared settings and state as public fields, nearly all static, which other
 * code reads and assigns directly. The fields cover display language, server and database names,
 * login and registration state, PDF output names and on/off feature options. Many options come in
 * pairs: a ...Init field holds the default, and the working field is copied from it once, when the
 * class is initialized.
 */
package gl;

import java.io.File;

/** Statics and Flags
 */  
public class PBank0 {
    /**
     * Nothing in this class assigns it, so it stays null unless other code sets it.
     */
    public static PBank0 instance = null;
    final public static String fackDate = null;
    final public static int JP = 0;
    final public static int EN = 1;
    final public static int CN = 2;
    final public static int TW = 3;    
    public static int genre = JP;
    public static boolean producerflag = false; 
    final public static String MsServer = "devserver.example";
    final public static String testServer = "www.testhost.example";
    /**
     * Starts as testServer; unlike the two server constants it is not final and can be reassigned.
     */
    public static String defaultServer = testServer;
    public static String ServerConf = "defaultServer.conf";
    /**
     * This is an instance field rather than a static one, so it is reached through an object, as
     * FileExtensions does with its own PBank0.
     */
    final public String tailConf = "extensionsList.conf";
    public static String dbServer = "localhost";
    public static String DBtableBase = "mydaily";
    /**
     * The value is copied from DBtableBase at initialization, so later changes to DBtableBase do
     * not reach dbTable.
     */
    public static String dbTable = DBtableBase;  // DB put aside, select
    public static String dbUser = null;
    public static String dbPassword = null; 
    public static String userHome = System.getProperty("user.home").replace("C:","");
    public static String myplace = "/Documents/PaymasterBook"; // 実在する必要はない
    public static String mversion = null;
    public static String revision = null;
    public boolean InitialLoad = false;
    public static String RealUserName = null;
    /**
     * The value is taken while RealUserName is still null, so email starts null and does not
     * follow later assignments to RealUserName.
     */
    public static String email = RealUserName;
    public static String nickname = null;
    public static String myPass = null;
    public static String authkey = null;
    public static boolean SendOnetimePass = false;
    public static String oneTimepass = null;
    public static int effective = 0;
    public static boolean AlreadyRegist = false;
    final public static String PdfRawFileNameInit = "Raw";
    final public static String PdfCashFileNameInit = "Cash";
    final public static String PdfBankFileNameInit = "Bank";
    final public static String PdfHolderNameInit = "household.book";
    /**
     * The working names start equal to the ...Init constants, which keep the initial names after
     * these are changed.
     */
    public static String PdfRawFileName = PdfRawFileNameInit;
    public static String PdfCashFileName = PdfCashFileNameInit;
    public static String PdfBankFileName = PdfBankFileNameInit;
    public static String PdfHolderName = PdfHolderNameInit;
    public static String PdfFileName = "tmp";
    public static File SecuritySaveFile;
    public static boolean is_strOSwin = true;
    public static boolean localnetBackupflag = false;  // ローカルネットや外部へバックアップをかけるか
    public static boolean pickupflagInit = true;
    public static boolean inhibitflagInit = false;
    public static boolean recordSortflagInit = true;
    public static boolean dailyCalculateflagInit = true;
    public static boolean registPaymentsflagInit = false;
    public static boolean CheckUpdateInit = true;
    public static boolean DownloadsNewVersionInit = true;
    public static boolean DisplayableNoInit = true;
    /**
     * The int displayableNo and the boolean DisplayableNo below are separate fields that differ
     * only in case.
     */
    public static int displayableNo = 15;         // 表示レコード件数を何件にするか
    public static boolean securityDisplayInit = false;
   
    public static String bootLanguage = "Japan";
    public static String RealdbServer = "localhost";
    public static String SourcedbServer = "localhost";
    public static String TargetdbServer = "localhost";
    public static String tableName = "mydaily";
    final public static String Img_slNarita = "/images/slNarita.jpg";
    final public static int Img_slNaritax = 110;
    final public static int Img_slNaritay = 28;
    public static int LOCAL = 0;
    public static int CLOUD = 1;
    /**
     * LOCAL and CLOUD are not final, so zone copies the value LOCAL has at initialization, 0.
     */
    public static int zone = LOCAL;
    /**
     * Static fields initialize in textual order, so each working flag receives its ...Init value
     * declared above it; assigning an Init field later leaves the working flag unchanged.
     */
    public static boolean pickupflag = pickupflagInit;
    public static boolean inhibitflag = inhibitflagInit;
    public static boolean recordSortflag = recordSortflagInit;
    public static boolean dailyCalculateflag = dailyCalculateflagInit;
    public static boolean registPaymentsflag = registPaymentsflagInit;
    public static boolean CheckUpdate = CheckUpdateInit;
    public static boolean DownloadsNewVersion = DownloadsNewVersionInit;
    public static boolean DisplayableNo = DisplayableNoInit;
    public static boolean securityDisplay = securityDisplayInit;
    public static boolean is_Network_checkable = false;
    public static boolean is_login = false;
    public static boolean is_AutoLogin = true;
    public static boolean is_ServerChangable = false;
    public static boolean is_ServerDSP = true;
    public static boolean is_DBconnect = false; // JDBC BDとHEAPを区別しない、コネクションを得事が出来た時点でtrueとなる。
    public static boolean is_nicknameFixed = false;
    public static boolean is_ourUser = false; // ids属性
    public static boolean is_DefaultSelect = false;
    public static boolean is_pane1isVisible = false;
    public static boolean is_deletedRecordOp = false;
    public static boolean enable_login = false;
    public static boolean has_configfile = false; // 内容はdbTableとかな。
    public static boolean cloudActive = false;
    public static String defaultCloudDbTable = "mydailycloud";
    /**
     * Starts equal to defaultCloudDbTable and can be reassigned independently of it.
     */
    public static String cloudDbTable = defaultCloudDbTable;
    public static String cmd = "";
    public static boolean pingStat = true;
    public static String pwd = "";
    public static int programKind = 0;

}
