/*
 * Plays a WAV resource from the class path through a javax.sound Clip and returns without waiting
 * for playback to end. A missing file or audio failure is printed through Msgf1 and is never
 * thrown.
 */
package jp.belladex.uenda0;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/** クラスパス上の WAV を鳴らす
 */  
public class PlayWav {

    /**
     * 音声装置が無い場合などは理由を表示して戻る（呼び出し元の処理は続く）。
     */
    public void playWav(String resource) {
        // The resource name is resolved against this class's package unless it starts with "/".
        try (InputStream in = PlayWav.class.getResourceAsStream(resource)) {
            if (in == null) {
                System.out.println(Msgf1.print("音声ファイルがありません: " + resource));
                return;
            }
            // AudioSystem needs a stream that supports mark and reset to detect the file format,
            // which the BufferedInputStream wrapper provides.
            AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
            Clip clip = AudioSystem.getClip();
            // The listener is added before start, so the STOP event at the end of playback closes
            // the clip and frees its line.
            clip.addLineListener(event -> {
                // 鳴り終えたら閉じる
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.open(audio);
            clip.start();
        } catch (Exception e) {
            System.out.println(Msgf1.print("音を鳴らせません: " + e));
        }
    }
}
