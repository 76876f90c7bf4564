/*
 * Stand-in for the game server's API (not the real server): a configuration that is read from and
 * written to a file (UTF-8). Defaults set with setDefaults answer the one-argument getters and
 * contains when a path is absent here; they are never saved.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    private FileConfiguration defaults;

    public FileConfiguration() {
        super();
    }

    @Override
    protected ConfigurationSection getDefaultSection() {
        return defaults;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    /** Writes saveToString() to the file, creating missing parent folders. */
    public void save(File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            Files.createDirectories(dir.toPath());
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    /** Replaces the contents with the file's; IOException also when the file is malformed. */
    public void load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    /** Replaces the contents with the reader's (the reader is not closed). */
    public void load(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        loadFromString(text.toString());
    }

    /** Replaces the contents; on malformed text throws IOException and leaves them unchanged. */
    public abstract void loadFromString(String contents) throws IOException;

    public abstract String saveToString();
}
