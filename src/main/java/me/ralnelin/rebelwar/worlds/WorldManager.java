/*
 * Tracks the game world named by the "world" key of worlds.yml and loads or fetches it. init reads
 * that name and loads the world if its folder exists in the server's world container but the world
 * is not loaded yet. downloadWorld fetches a zip archive off the main thread and unpacks it into
 * the world container. Back on the main thread it loads the selected world and tells the player
 * whether this worked.
 */
package me.ralnelin.rebelwar.worlds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.ralnelin.rebelwar.main.Rebelwar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WorldManager {

    Rebelwar plugin;
    /**
     * Set by init; downloadWorld needs it set before its callback runs, because that callback
     * creates the world by this name.
     */
    private World selectedWorld;

    public WorldManager(Rebelwar plugin) {
        this.plugin = plugin;
    }

    public void init() {
        FileConfiguration worlds = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "worlds.yml"));
        selectedWorld = new World(worlds.getString("world"));
        if (new File(Bukkit.getWorldContainer(), selectedWorld.getName()).isDirectory() && Bukkit.getWorld(selectedWorld.getName()) == null) {
            Bukkit.createWorld(new WorldCreator(selectedWorld.getName()));
        }
    }

    public World getSelectedWorld() {
        return selectedWorld;
    }

    public void downloadWorld(URL url, String fileName, Player p) {
        // Network and disk work runs asynchronously, while world creation and messaging run in a
        // follow-up task on the main thread, where Bukkit's world and player calls are made.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            boolean downloaded = download(url, fileName);
            Bukkit.getScheduler().runTask(plugin, () -> {
                FileConfiguration messages = plugin.getData().getMessages();
                String message = messages.getString("WorldDownloadFailed");
                if (downloaded) {
                    // The world that is created is the selected one, so the archive must unpack
                    // into a folder with exactly that name.
                    Bukkit.createWorld(new WorldCreator(selectedWorld.getName()));
                    message = messages.getString("WorldDownloaded");
                }
                String prefix = messages.getString("name");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
            });
        });
    }

    private boolean download(URL url, String fileName) {
        try {
            // Each entry's canonical path below is checked against this canonical container path.
            File container = Bukkit.getWorldContainer().getCanonicalFile();
            File archive = new File(container, fileName);
            try (InputStream in = url.openStream()) {
                Files.copy(in, archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    File out = new File(container, entry.getName()).getCanonicalFile();
                    // An entry whose resolved path leaves the container, for example through ../
                    // segments, aborts the whole unpack.
                    if (!out.toPath().startsWith(container.toPath())) {
                        throw new IOException("Zip entry outside the world container: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        // Parent folders are created for files whose directory entry came later or
                        // is absent; Files.copy reads the zip stream only up to the end of the
                        // current entry.
                        out.getParentFile().mkdirs();
                        Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
