/*
 * Stand-in for the game server's API (not the real server): a connected player. What the player is shown (messages, opened inventories, teleports) is printed by the server as it happens.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private boolean op;
    private boolean online = true;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private Scoreboard scoreboard;
    private Vector velocity = new Vector(0, 0, 0);
    private int heldItemSlot;

    public Player(String name, boolean op, Location location) {
        // Every player gets the offline-mode id derived from the name, whereas an online-mode
        // server uses the account's id.
        super(location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
        this.name = name;
        this.op = op;
        this.scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        // This is always the plain name here, whereas the real display name can be changed.
        return name;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String perm) {
        // Ops pass every check here, whereas on the real server a permission whose default is
        // false is denied even to ops.
        return op || permissions.contains(perm.toLowerCase());
    }

    /** Gives the player one permission (the server's permission plug-ins would). */
    public void addPermission(String perm) {
        permissions.add(perm.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        for (String line : message.split("\n")) {
            Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(line));
        }
    }

    /** Every message the player got, as sent. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean teleport(Location loc) {
        World from = getWorld();
        // No teleport event is called here, whereas the real server calls one that listeners can
        // cancel.
        super.teleport(loc);
        Bukkit.getServer().print("[" + name + " teleport] " + loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
        if (from != loc.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        }
        return true;
    }

    /** Walks to a place without a teleport; a changed world calls the world change event. */
    public void move(Location loc) {
        World from = getWorld();
        location = loc.clone();
        if (from != loc.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        }
    }

    @Override
    public void openInventory(Inventory inv) {
        super.openInventory(inv);
        Bukkit.getServer().print("[" + name + " opens] " + ChatColor.stripColor(inv.getName()));
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) {
                Bukkit.getServer().print("  slot " + i + ": " + ChatColor.stripColor(inv.getItem(i).toString()));
            }
        }
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** The boss bars the player sees. */
    public List<BossBar> getBossBars() {
        return bossBars;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public ItemStack getItemInHand() {
        return getInventory().getItem(heldItemSlot);
    }

    /** Dies: the death event, drops and death message, then the respawn at the main world's spawn. */
    @Override
    public void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack i : getInventory().getContents()) {
            if (i != null) {
                drops.add(i);
            }
        }
        PlayerDeathEvent e = new PlayerDeathEvent(this, drops, name + " died");
        Bukkit.getPluginManager().callEvent(e);
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) {
            Bukkit.getServer().broadcastMessage(e.getDeathMessage());
        }
        if (!e.getDrops().isEmpty()) {
            Bukkit.getServer().print("[drops] " + e.getDrops());
        }
        getInventory().clear();
        health = 20;
        killer = null;
        // The player respawns at once at the first world's spawn, whereas the real server waits
        // for the player to respawn and may use a bed instead.
        PlayerRespawnEvent r = new PlayerRespawnEvent(this, Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
        Bukkit.getPluginManager().callEvent(r);
        Location at = r.getRespawnLocation();
        Bukkit.getServer().print("[" + name + " respawn] " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ());
        move(at);
    }
}
