/*
 * Plugin entry point. On enable it creates the configuration and data files, builds the managers
 * in a fixed order, starts the periodic clocks, registers the command and event listeners, and
 * loads files for players already online. On disable it saves teams, then saves each playing
 * player's file after turning off their boss bar. Other classes reach the managers through the
 * getters, which return null until onEnable has assigned them.
 */
package me.ralnelin.rebelwar.main;

import java.util.ArrayList;
import java.util.logging.Level;

import me.ralnelin.rebelwar.capture.CapturePointManager;
import me.ralnelin.rebelwar.capture.SignClickListener;
import me.ralnelin.rebelwar.commands.RebelwarCommand;
import me.ralnelin.rebelwar.config.CheckConfig;
import me.ralnelin.rebelwar.config.Configurations;
import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.deploy.DeployManager;
import me.ralnelin.rebelwar.listener.BlockBreak;
import me.ralnelin.rebelwar.listener.Chat;
import me.ralnelin.rebelwar.listener.ClickEvent;
import me.ralnelin.rebelwar.listener.CombustionListner;
import me.ralnelin.rebelwar.listener.DropEvent;
import me.ralnelin.rebelwar.listener.EntityDeath;
import me.ralnelin.rebelwar.listener.FoodChange;
import me.ralnelin.rebelwar.listener.InventoryClick;
import me.ralnelin.rebelwar.listener.PlayerDamage;
import me.ralnelin.rebelwar.listener.PlayerDeath;
import me.ralnelin.rebelwar.listener.PlayerInteract;
import me.ralnelin.rebelwar.listener.PlayerJoin;
import me.ralnelin.rebelwar.listener.PlayerLeave;
import me.ralnelin.rebelwar.listener.RespawnPlayer;
import me.ralnelin.rebelwar.listener.WorldLeave;
import me.ralnelin.rebelwar.metrics.Metrics;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.scoreboard.Refresh;
import me.ralnelin.rebelwar.shop.ShopClickEvent;
import me.ralnelin.rebelwar.shop.ShopItemManager;
import me.ralnelin.rebelwar.team.TeamManager;
import me.ralnelin.rebelwar.worlds.WorldManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Rebelwar extends JavaPlugin {

    public static ArrayList<Player> player = new ArrayList<Player>();
    public static ArrayList<String> team = new ArrayList<String>();
    private DeployManager deployManager;
    private PlayerFileManager playerFileManager;
    private TeamManager teamManager;
    private ShopItemManager shopItemManager;
    private CapturePointManager capturePointManager;
    private WorldManager worldManager;
    private Data data;

    @Override
    public void onEnable() {
        new Metrics(this);
        new Configurations(this);
        data = new Data(this);
        // The create calls run before any manager is constructed, so every file exists by the time
        // the managers below are built and initialised.
        CheckConfig cg = new CheckConfig(this);
        cg.createConfig();
        cg.createMessages();
        cg.createData();
        cg.createKits();
        cg.createRanks();
        cg.createZombies();
        cg.createShop();
        cg.createWorlds();
        teamManager = new TeamManager(this);
        // PlayerFileManager is initialised before the world, shop and deploy managers and before
        // the online-player loop at the end of onEnable, which calls loadPlayerFile on it.
        playerFileManager = new PlayerFileManager(this);
        playerFileManager.init();
        capturePointManager = new CapturePointManager(this);
        worldManager = new WorldManager(this);
        worldManager.init();
        shopItemManager = new ShopItemManager(this);
        shopItemManager.init();
        deployManager = new DeployManager(this);
        deployManager.init();

        // Starts three repeating clocks on Refresh, for the scoreboard, zombies and player-data
        // saving, passing 20, 200 and 1800 as their intervals.
        Refresh cl = new Refresh(this);
        cl.scoreclock(20);
        cl.zombieclock(200);
        cl.SavePlayerDataClock(1800);
        // A command named Rebelwar must be declared in the plugin description; otherwise
        // getCommand returns null and enabling stops here.
        this.getCommand("Rebelwar").setExecutor(new RebelwarCommand(this));
        Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryClick(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerInteract(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerDeath(this), this);
        Bukkit.getPluginManager().registerEvents(new EntityDeath(this), this);
        Bukkit.getPluginManager().registerEvents(new RespawnPlayer(this), this);
        Bukkit.getPluginManager().registerEvents(new FoodChange(this), this);
        Bukkit.getPluginManager().registerEvents(new ClickEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerLeave(this), this);
        Bukkit.getPluginManager().registerEvents(new BlockBreak(this), this);
        Bukkit.getPluginManager().registerEvents(new Chat(this), this);
        Bukkit.getPluginManager().registerEvents(new DropEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerDamage(this), this);
        Bukkit.getPluginManager().registerEvents(new ShopClickEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new SignClickListener(this), this);
        Bukkit.getPluginManager().registerEvents(new CombustionListner(this), this);
        Bukkit.getPluginManager().registerEvents(new WorldLeave(this), this);

        // Players already online when the plugin enables fire no join event, so their files are
        // loaded here; the log line appears only when loadPlayerFile returns true.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (playerFileManager.loadPlayerFile(p)) {
                Bukkit.getLogger().log(Level.INFO, "loading player: " + p.getName());
            }

        }
    }

    @Override
    public void onDisable() {
        // Teams are saved once, before the per-player loop.
        teamManager.saveTeams();
        for (Player p : Bukkit.getOnlinePlayers()) {
            PlayerFile pf = playerFileManager.getPlayerFile(p);
            // Only players with a loaded file who are marked as playing are saved; all others are
            // skipped.
            if (pf != null && pf.getPlaying()) {
                // The boss bar flag is cleared before pf.save is called for this player.
                if (pf.isBossbarEnabled()) {
                    pf.setBossbarEnabled(false);
                }
                Bukkit.getLogger().log(Level.INFO, "saving player: " + p.getName());
                pf.save(p);
            }
        }
    }

    public Data getData() {
        return data;
    }

    public DeployManager getDeployManager() {
        return deployManager;
    }

    public PlayerFileManager getPlayerFileManager() {
        return playerFileManager;
    }

    public TeamManager getTeamManager() {
        return teamManager;
    }

    public ShopItemManager getShopItemManager() {
        return shopItemManager;
    }

    public CapturePointManager getCapturePointManager() {
        return capturePointManager;
    }

    public WorldManager getWorldManager() {
        return worldManager;
    }
}
