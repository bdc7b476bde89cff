/*
 * Runs the DemonProgressionTest main program with no arguments and checks that its last printed
 * line starts with "[SUCCESS] ".
 */
package com.solsalin.progression;

import com.solsalin.ConsoleCapture;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class SelfCheckProgramTest {

    @Test
    void selfCheckEndsWithSuccessLine() {
        String console = ConsoleCapture.capture(() -> DemonProgressionTest.main(new String[0])).strip();
        // For single-line output lastIndexOf returns −1, so the +1 starts at index 0 and the whole
        // text is taken.
        String lastLine = console.substring(console.lastIndexOf('\n') + 1);
        assertTrue(lastLine.startsWith("[SUCCESS] "), console);
    }
}
