/*
 * Tests PomRevUp on a temporary file: reading the first matching tag, rewriting tags in place, and
 * the "00" answer for an absent tag or file.
 */
package jp.belladex.uenda0;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PomRevUpTest {

    @Test
    void readsAndRewritesOnlyTheFirstTagAndAnswers00WhenMissing() throws Exception {
        Path pom = Files.createTempFile("pom", ".xml");
        // The second version element lets the final assertion show that only the first match is
        // rewritten.
        Files.writeString(pom, "<version>0.0.${revision}</version><revision>29</revision><version>9</version>");
        PomRevUp pru = new PomRevUp(pom.toString());

        assertEquals("0.0.${revision}", pru.checkRevision("version"));
        assertEquals("00", pru.checkRevision("version0"));
        pru.update("revision", "30");
        pru.update("version", "1.0.${revision}");
        assertEquals("<version>1.0.${revision}</version><revision>30</revision><version>9</version>", Files.readString(pom));
        // A path that was never created also yields "00" instead of an exception.
        assertEquals("00", new PomRevUp(pom + ".missing").checkRevision("revision"));
    }
}
