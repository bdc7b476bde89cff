package com.solsalin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs an action and returns what it printed to System.out, for the parts whose output is a console line. */
public final class ConsoleCapture {

    private ConsoleCapture() {}

    public static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so an action that throws cannot leave System.out pointing at the
            // buffer for later tests.
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
