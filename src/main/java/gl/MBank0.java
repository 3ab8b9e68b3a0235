/*
 * Holds the program's user-facing text as parallel string arrays, one array per message, label or
 * tooltip. In every array, index 0 holds the Japanese text, index 1 the English text and index 2
 * the Chinese text, so a single language index picks matching text from any of them. `Img_genre`
 * uses the same order for its flag images, which lets one position serve as both the selected flag
 * and the language of every message. Most arrays are instance fields reached through an `MBank0`
 * object; the exceptions are marked static.
 */
package gl;

public class MBank0 {

    /**
     * Static shared reference to an `MBank0`; nothing in this class assigns it, so it stays null
     * until other code sets it.
     */
    public static MBank0 instance;
    /**
     * Flag images in language order, Japan, United Kingdom, China, matching positions 0, 1 and 2
     * of every text array below.
     */
    public final String Img_genre[] = {"/images/Japan.png", "/images/United-Kingdom.png", "/images/china.gif"};

    public final String str_searchBtn[] = {"検索", "search", "搜尋"};
    public final String str_searchBtn_tool[] = {"文字列検索", "String search", "字串搜尋"};
    public final String mesDataErr[] = {"選択が不正です", "Invalid selection.", "無效選擇。"};
    /**
     * This label and the next are the two captions for the same step 2 control, one per mode; both
     * keep the "2." prefix so the numbered steps read the same in either mode.
     */
    public final String str_holderWordChkNo[] = {"2.ホルダー検索", "2.Holder Searc", "2.持有人搜尋"};
    public final String str_holderWordChkYes[] = {"2.文字列検索", "2.String search", "2.字串搜尋"};
    public final String str_holderWordChk_tool[] = {"文字列検索/ホルダー検索 の切替をします。",
    "Switch between string search and folder search.",
    "在文字字串搜尋和資料夾搜尋之間切換。"
    };
    /**
     * Default base-holder text; all three entries are the same "java", so changing the language
     * leaves the field unchanged.
     */
    public final String str_baseHolderTfd[] = {"java", "java", "java"};
    public final String str_baseHolderTfd_tool[] = {"base-holderの追加(使用しない場合は空白にする)",
    "Add a base-holder (leave blank if not used)",
    "添加底座支架（如不使用，請留空）"
    };
    public final String str_colorChk_tool[] = {"検索文字に色を付ける", "Highlight search terms in color", "以顏色高亮顯示搜尋詞"};
    public final String str_searchfTfNG_tool[] = {
        "ホルダー検索は字間に空白文字不可能",
        "Spaces between characters are not allowed in holder searches.",
        "搜尋持有者時，字元之間不允許有空格。"
    };
    /**
     * This prompt and the next differ only in the parenthesised hint: "search characters" with a
     * space here, "searchCharacters" without one on the next line, which matches the no-space rule
     * for holder searches.
     */
    public final String str_searchfTf[] = {"検索(search characters)", "Search (search characters)", "搜尋(search characters)"};
    public final String str_HoldsearchfTf[] = {"検索(searchCharacters)", "Search (searchCharacters)", "搜尋(searchCharacters)"};

    public final String str_searchfTf_tool[] = {
        "文字列検索は字間に空白文字は可能",
        "Spaces between characters are allowed in string searches.",
        "在字串搜尋中，允許字元之間存在空格。"
    };
    public final String messearchfNotFound[] = {
        "4.検索文字を入力してください。",
        "4.Please enter your search terms.",
        "4.請輸入您的搜尋字詞。"
    };

    public final String str_referenceBtn[] = {"1.基底を指定", "1.Specify the base", "1.指定基數"};
    public final String str_referenceBtn_tool[] = {"基底ホルダーの指定", "Specifying the base holder", "指定底座支架"};
    public final String str_abortBtn[] = {"中止", "cancel", "取消"};
    public final String mesAbort[] = {"処理を中断しました", "Processing has been interrupted.", "處理過程已中斷。"};
    public final String mesCompleted[] = {"処理が終了しました。", "Processing complete.", "處理完成。"};
    public final String mesStartToSearch[] = {"検索を開始します。", "Starting the search.", "開始搜尋。"};
    public final String str_holderDetailLbl[] = {"ホルダー内の詳細", "Details within the folder", "資料夾內有詳細信息"};
    public final String str_detailBtn_tool[] = {
        "ホルダーの詳細を表示/ホルダー検索",
        "View folder details / Search folders",
        "查看資料夾詳細資訊 / 搜尋資料夾"
    };

    public final String str_detailBtnBtn[] = {"ホルダー詳細", "Holder details", "資料夾詳細信息"};
    public final String str_detailBtnSearch[] = {"ホルダー検索", "Holder Search", "持有人搜尋"};

    public final String mesfolderNotFound[] = {
        "3.ホルダー詳細を実行してください。",
        "3.Please run Folder Details.",
        "3.請執行“資料夾詳細資料”程式。"
    };

    /**
     * Each entry ends with a space or punctuation, so further text can follow directly.
     */
    public final String mesFileNotValid[] = {"ファイルが無効です！ ", "file is not valid ! ", "文件无效！"};
    public final String mesBasePathNotFound[] = {"1.基底ホルダーを入力してください。", "1.Please enter the base holder.", "1.請放入底座支架。"};
    public final String mesSelectPathNotFound[] = {"3.対象ホルダーを入力してください。", "3.Please enter the target folder.", "3.請輸入目標資料夾。"};
    public final String str_extensionsList_tool[] = {
        "検索対象にするファイル拡張子", "File extensions to search", "要搜尋的檔案副檔名"};

    /**
     * `SelectGuide01` to `SelectGuide11` are the entries of a command menu whose title is
     * `SelectTitle`; each array keeps the same three-language layout.
     */
    public final String SelectGuide01[] = {"表示領域拡張", "Display area expansion", "顯示區域擴展"};
    public final String SelectGuide02[] = {"表示領域初期値", "Display area initial value", "顯示區域初始值"};
    public final String SelectGuide03[] = {"切り取り", "Cut", "剪切"};
    public final String SelectGuide04[] = {"コピー", "Copy", "複製"};
    public final String SelectGuide05[] = {"貼り付け", "Paste", "粘貼"};
    public final String SelectGuide06[] = {"全てのテキストを選択", "Select all text", "選擇所有文本"};
    public final String SelectGuide07[] = {"行削除", "Delete Row", "刪除行"};
    public final String SelectGuide08[] = {"上段にデータを移動", "Move data to the upper row.", "將資料移至上一行。"};
    public final String SelectGuide09[] = {"webView に表示する", "Display in a WebView.", "在 WebView 中顯示。"};
    public final String SelectGuide10[] = {"htmlファイルを作成して、それを表示する", "Create an HTML file and display it.", "建立一個 HTML 文件並將其顯示出來。"};
    public final String SelectGuide11[] = {
        "VS Code で選択している行にジャンプする",
        "Jump to the selected line in VS Code",
        "跳到 VS Code 中的選取行"
    };
    public final String meswebViewReset[] = {"webView 取消", "WebView Cancel", "WebView 取消"};

    public final String SelectTitle[] = {"メニュー一覧", "Menu list", "菜单列表"};
    public final String mesSelectCommand[] = {"コマンド一覧", "command List", "命令列表"};

    public final String mesRemove[] = {"これを削除", "Remove this", "删除这个"};
    public final String mesAddition[] = {"追加", "addition", "添加"};
    public final String mesSave[] = {"保存", "keep", "保持"};

    public final String mesAppNotAlive[] = {
        "サーバーは有効ですが、サービスが起動していません。",
        "The server is valid, but the service is not started.",
        "服务器有效，但服务未启动。"
    };
    public final String mesRefused[] = {"接続拒否", "Connection refused", "连接被拒绝"};
	public final String mesNotFound[] = {"見つかりません", "not found", "未找到"};
	public final String mesSrvErr[] = {"サーバーエラー", "Server error", "服務器錯誤"};

    /**
     * Declared static, unlike its neighbours, so it can be read through the class without an
     * instance.
     */
    public static final String mesSrvNotFound[] = {
        "サーバーが見つかりません。",
        "The server cannot be found.",
        "找不到服务器。",
    };

    /**
     * Static, and unlike the other arrays it has four elements, so its length differs from the
     * three languages.
     */
    public final static String mesConnectionRefused[] = {
        "接続拒否",
        "Connection refused",
        "连接被拒绝",
        ""
    };

    public final String mesOriginServerMissing[] = {
        "オリジンサーバーは、ターゲットリソースの現在の表現を見つけられなかった。",
        "The origin server could not find a current representation of the target resource.",
        "源服务器找不到目标资源的当前表示。"
    };
    public final String mesBadGateway[] = {" 準備中", " in preparation", " 在准备"};

    public final String mesServiceUnavailable[] = {"サービスは利用できません", "Service Unavailable", "暂停服务"};
    public final String mesInternalServerError[] = {" サーバ内部エラー", " Server internal error", " 服务器内部错误"};
    public final String mesLoginNG[] = {"サーバーの接続に失敗しました。", "Server connection failed.", "未能连接到服务器。"};

    /**
     * The trailing space separates this label from a date or value appended after it.
     */
    public final String str_uuidLimit[] = {"現時点の使用期限 ", "Current expiry date ", "当前到期日 "};

    public final String str_latestVersion[] = {"最新バージョン", "Latest version", "最新版本"};
    public final String str_Uselatest[] = {"お使いのバージョンは最新です。", "Your version is up to date.", "您的版本已是最新版本。"};
    public final String mesFileNotFound[] = {
        "サーバーに最新バージョンのファイルがありません!",
        "The latest version of the file is not available on the server!",
        "伺服器上沒有該文件的最新版本！"};
    public final String str_devided_tool[] = {"新バージョンの確認及びインストール", "Check for and install the new version", "檢查並安裝新版本"};

    public final String messagelastformsi[] = {
		"最終バージョンはダウンロードホルダーにあります。",
		"The final version is in the download folder.",
        "最終版本在下載資料夾中。"
    };

    /**
     * Entries contain `\n` line breaks and doubled backslashes, so they display as multi-line text
     * with single backslashes in the Windows path.
     */
    public final String messageforJar[] = {
        "※ .msi の提供は終了しました。以降 .jar に切替わります。\n  但し *.jar, *.bat ファイルは $HOME/Upp/ (C:\\Users\\'あなたのID'\\Upp) にあることを想定してます。 \n openjdk-17 以上の Java がインストールされていることをご確認ください。",
    
        "※* .msi support has ended. From now on, it will be switched to .jar.\n However, it is assumed that *.jar and *.bat files are located in $HOME/Upp/ (C:\\Users\\'Your ID'\\Upp).\n Please ensure that Java version openjdk-17 or later is installed.",
		"※ .msi 檔案支援已停止。從現在起，將切換到 .jar 檔案。\n 但是，我們假設 *.jar 和 *.bat 檔案位於 $HOME/Upp/ 目錄下（例如 C:\\Users\\'您的使用者名稱'\\Upp）。\n 請確保已安裝 Java 版本 openjdk-17 或更高版本。"
    };
    /**
     * Opening half of a sentence whose closing half is `mes_gstart2`; the Japanese and Chinese
     * entries are padded with spaces on both sides so text can go between the two parts, while the
     * English entry has no trailing space.
     */
    public final String[] mes_gstart1 = {
        " 以降 C:\\Users\\'あなたのID'\\Upp にある ",
        "From now on, in C:\\Users\\'Your ID'\\Upp",
        " 從現在開始，在 C:\\Users\\'您的 ID'\\Upp 目錄下 "
    };

    public final String[] mes_gstart2 = {
        " を使ってプログラムを起動してください。\n 以前と同様にお使いいただけます。",
        "Please use this to start the program.\n You can use it as before.",
        " 請使用此命令啟動程式。\n 您可以像以前一樣使用它。"
    };
    public final String mes_finishMessage[] = {
        "更新しました。最新バージョンをお使いいただけます。",
        "Updated. You can now use the latest version.",
        "已更新。現在您可以使用最新版本。"
    };

    // 電子メール対応>>>>
    public final String mesSendEmailDone[] = {"メールを送信しました。", "we sent an e-mail.", "我们发了一封电子邮件。"};
    public final String mesSendEmailFailed[] = {"メール送信が失敗しました。", "Email transmission failed.", "电子邮件传输失败。"};

    /**
     * Message for running locally, where the version check is not performed.
     */
    public final String str_Version[] = {"ローカル動作状態なので、バージョンチェックは行いません。",
     "Since it's running locally, a version check won't be performed.",
     "由於程式在本機上運行，因此不會執行版本檢查。"};
}
