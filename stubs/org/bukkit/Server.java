/*
 * Stand-in for the game server's API (not the real server): the server itself: worlds in a world container folder, online and known players, entities, commands, listeners, the tick scheduler, boss bars, scoreboards and inventories. It prints what players are shown and the logs to one stream.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final File worldContainer;
    private final PrintStream out;
    private final Logger logger;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<UUID, Player> known = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Entity> spawned = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Player, String> shownSidebar = new HashMap<>();
    private final Map<Player, String> shownBars = new HashMap<>();

    /** A server whose world container is the given folder, with its main world "world". */
    public Server(File worldContainer, PrintStream out) {
        this.worldContainer = worldContainer;
        this.out = out;
        worldContainer.mkdirs();
        Bukkit.setServer(this);
        logger = createLogger("Server");
        createWorld(new WorldCreator("world"));
    }

    public synchronized void print(String line) {
        out.println(line);
    }

    public Logger createLogger(String name) {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                print("[" + name + (r.getLevel() == Level.INFO ? "" : " " + r.getLevel()) + "] " + r.getMessage());
                for (Throwable t = r.getThrown(); t != null; t = t.getCause()) {
                    print("  " + (t == r.getThrown() ? "" : "caused by ") + t);
                    StackTraceElement[] st = t.getStackTrace();
                    for (int i = 0; i < Math.min(6, st.length); i++) {
                        print("    at " + st[i]);
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return log;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    /**
     * World names match case-sensitively here, while the real server looks worlds up ignoring
     * case.
     */
    public World getWorld(String name) {
        return name == null ? null : worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name());
        if (world == null) {
            File folder = new File(worldContainer, creator.name());
            folder.mkdirs();
            print("[Server] Preparing level \"" + creator.name() + "\"");
            world = new World(creator.name());
            worlds.put(creator.name(), world);
        }
        return world;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /**
     * Only a full name, ignoring case, matches here, while the real server also accepts a prefix
     * of an online player's name.
     */
    public Player getPlayer(String name) {
        for (Player p : online) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public Player getPlayer(UUID id) {
        for (Player p : online) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = known.get(id);
        if (p != null) {
            return p;
        }
        return new OfflinePlayer() {
            @Override
            public boolean isOnline() {
                return false;
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public Player getPlayer() {
                return null;
            }
        };
    }

    /** The online players and the other entities of every world. */
    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>(online);
        list.addAll(entities);
        return list;
    }

    public void addEntity(Entity e) {
        entities.add(e);
        spawned.add(e);
    }

    public void removeEntity(Entity e) {
        entities.remove(e);
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new BossBar(title, color, style, flags);
    }

    /**
     * The owner is dropped and any size is accepted here, while the real server keeps the owner as
     * the inventory's holder and rejects a size that is not a multiple of 9 from 9 to 54.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public int broadcastMessage(String message) {
        for (Player p : online) {
            p.sendMessage(message);
        }
        return online.size();
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a typed command line ("/rebelwar join"); an executor that throws is logged and the sender told. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            return command.getExecutor().onCommand(sender, command, words[0], args);
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine.trim() + "' in plugin " + command.getPlugin().getName(), e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** A player connects at the main world's spawn. */
    public Player connect(String name, boolean op) {
        Player p = new Player(name, op, worlds.values().iterator().next().getSpawnLocation());
        Player before = known.get(p.getUniqueId());
        if (before != null) {
            before.setOnline(false);
        }
        known.put(p.getUniqueId(), p);
        online.add(p);
        print("[Server] " + name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(Player p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        online.remove(p);
        p.setOnline(false);
        print("[Server] " + p.getName() + " left the game");
    }

    /** A player says something; unless a listener cancels it, everyone sees it. */
    public void chat(Player p, String message) {
        // The chat event runs on the calling thread, and the message then goes to every online
        // player in a fixed format, while the real server fires typed chat off the main thread and
        // uses the event's format and recipients.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, message);
        pluginManager.callEvent(e);
        if (!e.isCancelled()) {
            broadcastMessage("<" + p.getDisplayName() + "> " + e.getMessage());
        }
    }

    /** Lets ticks pass; after each, prints what changed on the players' screens. */
    public void tick(int ticks) {
        // Ticks pass only when this is called, on the caller's thread, while a real server
        // advances about twenty ticks a second on its own.
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            render();
        }
    }

    /** Prints the entities spawned since the last call, and every sidebar and boss bar that changed. */
    public void render() {
        for (Entity e : new ArrayList<>(spawned)) {
            Location l = e.getLocation();
            print("[spawn] " + ChatColor.stripColor(e.toString()) + " at " + l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
        }
        spawned.clear();
        for (Player p : online) {
            Objective o = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
            String sidebar = o == null ? "" : ChatColor.stripColor(o.getDisplayName());
            if (o != null) {
                for (String entry : o.getEntries()) {
                    sidebar += "\n  " + ChatColor.stripColor(entry);
                }
            }
            if (!sidebar.equals(shownSidebar.getOrDefault(p, ""))) {
                print("[" + p.getName() + " sidebar] " + (sidebar.isEmpty() ? "(none)" : sidebar));
            }
            shownSidebar.put(p, sidebar);
            List<String> titles = new ArrayList<>();
            for (BossBar b : p.getBossBars()) {
                titles.add(ChatColor.stripColor(b.getTitle()));
            }
            String bars = String.join(" | ", titles);
            if (!bars.equals(shownBars.getOrDefault(p, ""))) {
                print("[" + p.getName() + " bossbar] " + (bars.isEmpty() ? "(none)" : bars));
            }
            shownBars.put(p, bars);
        }
    }
}
