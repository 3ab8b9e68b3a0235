/*
 * Reads a text file line by line into a caller's list and writes strings to files. When the
 * extensions list cannot be read, read first writes a default list to the desktop, plays a sound
 * and reports in the guide area. read decodes as MS932 or UTF-8 according to its flag, while save
 * always writes UTF-8.
 */
package jp.belladex.uenda0;

import DradaTix.MyApp;
import DradaTix.PrimaryController;

import gl.PBank0;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

/** 拡張子、その読み込み
 */  
public class FileExtensions {
    final String[] mesNotFound = {"ファイルがありません。", "The file does not exist.", "文件不存在。"};
    Msgf1 mf1 = new Msgf1();
    WinMacFile wmf = new WinMacFile();
    PBank0 pbank = new PBank0();
    PlayWav snd = new PlayWav();
    
    public boolean read(boolean is_strOSwin, String dfile, List<String> stocks){
        String str = null;
        File mfile = new File (dfile);
        // The default list goes to the desktop path from plusUserDesktop, not to dfile; canRead is
        // checked again below, so the new file is read back only when both paths name the same
        // file.
        if (!mfile.canRead() && mfile.getName().equals(pbank.tailConf)) {
            // write a default extensions list to the desktop (only when the extensions list itself is missing)
            save(MyApp.is_strOSwin,wmf.plusUserDesktop(pbank.tailConf), "txt\nhtml\njava\nh\nc\n");
            snd.playWav("/media/chord.wav");
            PrimaryController.instance.guideMes.appendText("検索対象をフィルタリングできる、ファイル拡張子を記述した " 
                + mesNotFound[MyApp.genre] + "\n");
            PrimaryController.instance.guideMes.appendText("default で作成しました。ご使用環境に合うように変更してお使い下さい。 \n");
        }
        if (mfile.canRead()) {
            InputStream inputstream = null;
            Reader reader = null;
            BufferedReader bufferedreader = null;
            try{
                inputstream = new FileInputStream(mfile);
                if (is_strOSwin) {
                    reader = new InputStreamReader(inputstream,"MS932");
                } else {
                    reader = new InputStreamReader(inputstream,"UTF-8");
                }
                bufferedreader = new BufferedReader(reader);
                while ((str = bufferedreader.readLine()) != null){
                    // Lines are appended without clearing stocks, so the list must be mutable and
                    // it keeps whatever it already held.
                    stocks.add(str);
                }
                bufferedreader.close();
                reader.close();
                inputstream.close();
            } 
            catch (Exception e) {
                // Read errors surface as unchecked exceptions rather than a false return, after the file is closed.
                try { if (inputstream != null) inputstream.close(); } catch (Exception e1) { }
                throw new RuntimeException(e); 
            } 
            return true;
        } 
    // Returns false when dfile is still unreadable, even if a default list was just written.
    return false; 
    }    
    
    public boolean save(boolean is_strOSwin, String dfile, String content) {
        boolean stat = true;
        Path sourcePath = Paths.get(dfile);
        if (sourcePath.toFile().exists()) {
            // Deleting first matters because the open options lack TRUNCATE_EXISTING, and shorter
            // text written over an existing file would leave its old trailing bytes.
            sourcePath.toFile().delete();
        }
        try (BufferedWriter writer = Files.newBufferedWriter(
        sourcePath, StandardCharsets.UTF_8, 
        StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
            writer.write(content);
        } catch (Exception e) {
            // Write errors are printed and returned as false rather than thrown.
            stat = false;
            System.out.println(Msgf1.print(String.format("Exception e : " + e)));
        }
        return stat;
    }
    
}
