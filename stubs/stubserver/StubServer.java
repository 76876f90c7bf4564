/*
 * The start, a stand-in for the game server program (not the real server): it takes a server
 * folder, reads the plug-in's plugin.yml, creates the main class and enables it, then takes one
 * action a line on standard input and prints what each player sees; at the end of input it
 * disables the plug-in. The folder stays between runs.
 *
 *   connect NAME [op]            quit NAME                   perm NAME PERMISSION
 *   cmd NAME /COMMAND ARGS...    chat NAME TEXT...           click NAME SLOT
 *   sign NAME X Y Z L1|L2|L3|L4  rightclick NAME X Y Z       use NAME SLOT
 *   drop NAME SLOT               break NAME X Y Z            move NAME WORLD X Y Z
 *   hit ATTACKER VICTIM AMOUNT   (a player's name, or "zombie": the zombie nearest the other one, spawned if there is none)
 *   fall NAME AMOUNT             die NAME [KILLER]           hunger NAME
 *   burn NAME                    (the zombie nearest the player catches fire)
 *   inventory NAME               (prints the player's slots and armour)
 *   tick N
 */
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.Material;

public class StubServer {
    private final Server server;
    private final JavaPlugin plugin;

    /** Makes the server in the folder and loads the plug-in, not yet enabled. */
    public StubServer(File folder, PrintStream out) throws Exception {
        server = new Server(folder, out);
        plugin = JavaPluginLoader.load(server);
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public void start() {
        server.getPluginManager().enablePlugin(plugin);
        server.render();
    }

    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
        server.render();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: StubServer SERVER_FOLDER < actions");
            System.exit(2);
        }
        StubServer s = new StubServer(new File(args[0]), System.out);
        s.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            s.server.print("> " + line);
            try {
                s.run(line);
            } catch (RuntimeException e) {
                s.server.print("! " + e.getMessage());
            }
        }
        s.stop();
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player online named " + name);
        }
        return p;
    }

    private static String rest(String[] w, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(w, from, w.length));
    }

    private static Block block(Player p, String[] w, int at) {
        return p.getWorld().getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    /** The zombie nearest the player in the player's world; one is spawned beside the player when there is none. */
    private Zombie zombieNear(Player p) {
        Zombie best = null;
        for (Entity e : p.getWorld().getEntities()) {
            if (e instanceof Zombie && (best == null || e.getLocation().distance(p.getLocation()) < best.getLocation().distance(p.getLocation()))) {
                best = (Zombie) e;
            }
        }
        if (best == null) {
            Location l = p.getLocation();
            best = (Zombie) p.getWorld().spawnEntity(new Location(l.getWorld(), l.getX() + 1, l.getY(), l.getZ()), EntityType.ZOMBIE);
            server.render();
        }
        return best;
    }

    /** Runs one action, then prints what changed on the players' screens. */
    public void run(String line) {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
        case "connect":
            server.connect(w[1], w.length > 2 && w[2].equals("op"));
            break;
        case "quit":
            server.quit(player(w[1]));
            break;
        case "perm":
            player(w[1]).addPermission(w[2]);
            break;
        case "cmd":
            server.dispatchCommand(player(w[1]), rest(w, 2));
            break;
        case "chat":
            server.chat(player(w[1]), rest(w, 2));
            break;
        case "click": {
            Player p = player(w[1]);
            if (p.getOpenInventory() == null) {
                throw new IllegalArgumentException(w[1] + " has no inventory open");
            }
            server.getPluginManager().callEvent(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
            break;
        }
        case "sign": {
            Player p = player(w[1]);
            Block b = block(p, w, 2);
            // On the real server this event comes after a player edits a sign already placed; here
            // the action first turns the block into an oak sign itself, then fires the event and
            // copies the listener's lines onto it.
            b.setType(Material.OAK_SIGN);
            String[] lines = (rest(w, 5) + "|||").split("\\|", -1);
            SignChangeEvent e = new SignChangeEvent(b, p, new String[] { lines[0], lines[1], lines[2], lines[3] });
            server.getPluginManager().callEvent(e);
            if (!e.isCancelled()) {
                Sign s = (Sign) b.getState();
                for (int i = 0; i < 4; i++) {
                    s.setLine(i, e.getLine(i));
                }
                server.print("[sign] " + String.join(" | ", s.getLines()));
            }
            break;
        }
        case "rightclick": {
            Player p = player(w[1]);
            server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), block(p, w, 2)));
            break;
        }
        case "use": {
            Player p = player(w[1]);
            server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(Integer.parseInt(w[2])), null));
            break;
        }
        case "drop": {
            Player p = player(w[1]);
            int slot = Integer.parseInt(w[2]);
            ItemStack item = p.getInventory().getItem(slot);
            PlayerDropItemEvent e = new PlayerDropItemEvent(p, item);
            server.getPluginManager().callEvent(e);
            if (!e.isCancelled()) {
                p.getInventory().setItem(slot, null);
            }
            server.print("[" + p.getName() + " drop] " + item + (e.isCancelled() ? ": cancelled, kept" : ": dropped"));
            break;
        }
        case "break": {
            Player p = player(w[1]);
            Block b = block(p, w, 2);
            BlockBreakEvent e = new BlockBreakEvent(b, p);
            server.getPluginManager().callEvent(e);
            server.print("[" + p.getName() + " break] " + b.getType() + (e.isCancelled() ? ": cancelled" : ": broken"));
            if (!e.isCancelled()) {
                b.setType(Material.AIR);
            }
            break;
        }
        case "move": {
            Player p = player(w[1]);
            if (server.getWorld(w[2]) == null) {
                throw new IllegalArgumentException("no world loaded named " + w[2]);
            }
            p.move(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
            break;
        }
        case "hit": {
            double amount = Double.parseDouble(w[3]);
            LivingEntity victim = w[2].equals("zombie") ? zombieNear(player(w[1])) : player(w[2]);
            Entity attacker = w[1].equals("zombie") ? zombieNear(player(w[2])) : player(w[1]);
            victim.damage(amount, attacker);
            server.print("[" + (victim instanceof Player ? ((Player) victim).getName() : "zombie") + " health] " + victim.getHealth());
            break;
        }
        case "fall": {
            Player p = player(w[1]);
            p.handleDamage(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(w[2])));
            server.print("[" + p.getName() + " health] " + p.getHealth());
            break;
        }
        case "die": {
            Player p = player(w[1]);
            p.setKiller(w.length > 2 ? player(w[2]) : null);
            p.die();
            break;
        }
        case "hunger": {
            Player p = player(w[1]);
            // The real server fires this event each time a player's food level changes as hunger
            // sets in; here one action always proposes 19, one below the full level of 20, and
            // only prints whether a listener cancelled it.
            FoodLevelChangeEvent e = new FoodLevelChangeEvent(p, 19);
            server.getPluginManager().callEvent(e);
            server.print("[" + p.getName() + " food] " + (e.isCancelled() ? "stays full" : "drops to 19"));
            break;
        }
        case "burn": {
            Zombie z = zombieNear(player(w[1]));
            // The real server fires this event when the game sets an entity alight, such as a
            // zombie in daylight; here it is fired directly with a duration of 8, and only whether
            // it was cancelled is printed.
            EntityCombustEvent e = new EntityCombustEvent(z, 8);
            server.getPluginManager().callEvent(e);
            server.print("[zombie] " + (e.isCancelled() ? "does not burn" : "burns"));
            break;
        }
        case "inventory": {
            Player p = player(w[1]);
            ItemStack[] items = p.getInventory().getContents();
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    server.print("  slot " + i + ": " + org.bukkit.ChatColor.stripColor(items[i].toString()));
                }
            }
            for (ItemStack armor : p.getInventory().getArmorContents()) {
                if (armor != null) {
                    server.print("  worn: " + org.bukkit.ChatColor.stripColor(armor.toString()));
                }
            }
            break;
        }
        case "tick":
            server.tick(Integer.parseInt(w[1]));
            break;
        default:
            throw new IllegalArgumentException("unknown action: " + w[0]);
        }
        server.render();
    }
}
