package zenmebex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

/**
 * Runs the stand-in server in this JVM with the built plugin jar in its plugins folder, and hands
 * back what it prints for the lines typed.
 */
class TestServer {
    final File folder;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    StandInServer server;
    /** What the last start printed. */
    String started;

    /** Files given as name and content pairs are written into the plugin's data folder first. */
    TestServer(Path folder, String... files) throws IOException {
        this.folder = folder.toFile();
        Path plugins = Files.createDirectories(folder.resolve("plugins/ZenmeBex"));
        // The jar must already be built under target; it is replaced on each run so a rebuilt one
        // is used.
        Files.copy(Path.of("target/ZenmeBex.jar"), folder.resolve("plugins/ZenmeBex.jar"), StandardCopyOption.REPLACE_EXISTING);
        // Names and contents come in pairs; an odd count throws on the missing content.
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(plugins.resolve(files[i]), files[i + 1]);
        }
        start();
    }

    String start() {
        // Reset first so started holds only this start's output.
        bytes.reset();
        // Auto-flush makes every println reach bytes at once; UTF-8 matches the decoding in
        // output().
        server = new StandInServer(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        server.start();
        return started = output();
    }

    String run(String... lines) {
        // Each call returns only what its own lines printed.
        bytes.reset();
        for (String line : lines) {
            server.line(line);
        }
        return output();
    }

    String restart() {
        server.stop();
        return start();
    }

    void stop() {
        server.stop();
    }

    String file(String name) throws IOException {
        return Files.readString(folder.toPath().resolve("plugins/ZenmeBex").resolve(name));
    }

    void write(String name, String content) throws IOException {
        Files.writeString(folder.toPath().resolve("plugins/ZenmeBex").resolve(name), content);
    }

    private String output() {
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
