/*
 * Joins a player to the game. If setup is incomplete or the player is already playing, it only
 * sends a message. Otherwise it records the previous location, teleports to the configured spawn,
 * opens the deploy menu, and stores the inventory and armour in the player file. It then marks the
 * player as playing, shows the scoreboard, empties the inventory and gives default items.
 */
package me.ralnelin.rebelwar.methods;

import me.ralnelin.rebelwar.config.Data;
import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;
import me.ralnelin.rebelwar.scoreboard.SetScoreboard;
import me.ralnelin.rebelwar.setup.CheckSetup;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class JoinHandler {
    private Rebelwar plugin;
    FileConfiguration messages;

    public JoinHandler(Rebelwar plugin) {
        this.plugin = plugin;
        messages = new Data(plugin).getMessages();
    }

    public void handleJoin(Player p) {
        FileConfiguration data = plugin.getData().getData();
        // Each refusal message is the "name" prefix from the messages file followed by the
        // specific text, with & codes translated.
        if (!new CheckSetup().isSetup(data)) {
            String message = messages.getString("NotSetup");
            String prefix = messages.getString("name");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
            return;
        } else {
            PlayerFileManager pfm = plugin.getPlayerFileManager();
            // The file is loaded first so that getPlayerFile below returns this player's file.
            pfm.loadPlayerFile(p);
            PlayerFile pf = pfm.getPlayerFile(p);
            if (pf.getPlaying()) {
                String message = messages.getString("AlreadyPlaying");
                String prefix = messages.getString("name");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
                return;
            }
            // Saved before the teleport, so it records where the player stood before joining.
            pf.setPrevLocation(p.getLocation());
            World world = plugin.getServer().getWorld(data.getString("spawn.world"));
            // The spawn coordinates are read as whole numbers, so x 100 puts the player at 100.0,
            // the block corner, not its centre at 100.5.
            int x = data.getInt("spawn.x");
            int y = data.getInt("spawn.y");
            int z = data.getInt("spawn.z");
            Location loc = new Location(world, x, y, z);
            p.teleport(loc);
            String name = messages.getString("DeployMenuName").replace("%used%", Integer.toString(pf.getKitPowerUsed())).replace("%max%", Integer.toString(pf.getKitPowerMax()));
            new DeployMenu(plugin).OpenDeployMenu(p, ChatColor.translateAlternateColorCodes('&', name));
            // The contents are stored before pi.clear() runs further down, so what is saved is the
            // player's inventory from before joining.
            pf.setInventoryItems(p.getInventory().getContents());
            pf.setArmor(p.getInventory().getArmorContents());
            pf.setPlaying(true);
            String message = messages.getString("JoinMessage");
            String prefix = messages.getString("name");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
            new SetScoreboard(plugin).openScoreboard(p);
            PlayerInventory pi = p.getInventory();
            pi.clear();
            pi.setHelmet(new ItemStack(Material.AIR));
            pi.setLeggings(new ItemStack(Material.AIR));
            pi.setChestplate(new ItemStack(Material.AIR));
            pi.setBoots(new ItemStack(Material.AIR));
            new setDefaultItems(plugin).setItem(p);
        }
    }
}
