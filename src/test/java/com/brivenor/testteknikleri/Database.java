package com.brivenor.testteknikleri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import realtimedb.DatabaseServer;

/**
 * Runs the database stand-in once for all tests, with a node for every index the app can draw:
 * question i of a source is "source i", its choices "source i 1" to "source i 4", its answer
 * choice i % 4 + 1 and its hint "ipucu i"; word i is "word i", "kelime i" and "synonym i".
 */
final class Database {
    static final String[] SOURCES = {"vocab", "translation", "synonym"};
    private static boolean started;

    static void start() throws Exception {
        if (started) return;
        ObjectMapper json = new ObjectMapper();
        Map<String, JsonNode> trees = new HashMap<>();
        for (String source : SOURCES) {
            ObjectNode tree = json.createObjectNode();
            for (int i = 0; i < 1599; i++) {
                ObjectNode node = tree.putObject(String.valueOf(i));
                node.put("question", source + " " + i);
                for (int choice = 1; choice <= 4; choice++) node.put("choice" + choice, source + " " + i + " " + choice);
                node.put("answer", source + " " + i + " " + (i % 4 + 1));
                node.put("ipucu", "ipucu " + i);
            }
            trees.put(source + "-questions.example", tree);
        }
        ObjectNode words = json.createObjectNode();
        for (int i = 0; i < 1637; i++) {
            words.putObject(String.valueOf(i)).put("ingilizcekelime", "word " + i)
                    .put("turkcekelime", "kelime " + i).put("esanlamkelime", "synonym " + i);
        }
        trees.put("words-db.example", words);
        new DatabaseServer(443, trees, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword")).start();
        while (true) {
            try (Socket listening = new Socket("localhost", 443)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(20);
            }
        }
        started = true;
    }

    /** Runs the main looper, where the database client delivers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the database");
            Thread.sleep(10);
        }
    }
}
