package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

import stubserver.StubServer;

/**
 * Starts the server stand-in with the plug-in in a fresh server folder, as the start does, and
 * drives it with the start's actions.
 */
public abstract class ServerHarness {
    @TempDir
    protected Path folder;
    protected StubServer stub;
    protected Server server;
    protected Rebelwar plugin;
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Loads the plug-in into a new server on the folder, with the game world's folder in place; not yet enabled. */
    protected void load() throws Exception {
        new File(folder.toFile(), "rebelwar").mkdirs();
        stub = new StubServer(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server = stub.getServer();
        plugin = (Rebelwar) stub.getPlugin();
    }

    /** Loads and enables the plug-in. */
    protected void start() throws Exception {
        load();
        stub.start();
    }

    /** Alice, an operator, sets the spawn at rebelwar 0 64 0 and the deploy point North at rebelwar 100 64 0, then stands at the spawn. */
    protected void setUpGame() {
        run("connect Alice op", "move Alice rebelwar 0 64 0", "cmd Alice /rebelwar admin setspawn", "move Alice rebelwar 100 64 0",
                "cmd Alice /rebelwar admin adddeploy North", "move Alice rebelwar 0 64 0");
    }

    protected void run(String... actions) {
        for (String action : actions) {
            stub.run(action);
        }
    }

    protected Player player(String name) {
        return server.getPlayer(name);
    }

    protected PlayerFile file(String name) {
        return plugin.getPlayerFileManager().getPlayerFile(player(name));
    }

    /** Key of messages.yml as the plug-in sends it, after the prefix; pairs replace placeholders. */
    protected String message(String key, String... pairs) {
        FileConfiguration messages = plugin.getData().getMessages();
        String text = messages.getString("name") + messages.getString(key);
        for (int i = 0; i < pairs.length; i += 2) {
            text = text.replace(pairs[i], pairs[i + 1]);
        }
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    protected List<String> said(String name) {
        return player(name).getMessages();
    }

    protected void assertSaid(String name, String key, String... pairs) {
        String expected = message(key, pairs);
        assertTrue(said(name).contains(expected), name + " was not told " + expected + " but " + said(name));
    }

    /** Fails when a handler, command or task threw, which the server logs. */
    protected void assertNothingThrown() {
        assertFalse(output().contains("SEVERE") || output().contains("generated an exception"), output());
    }

    /** Everything the server printed. */
    protected String output() {
        return out.toString(StandardCharsets.UTF_8);
    }
}
