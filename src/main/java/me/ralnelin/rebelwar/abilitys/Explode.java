/*
 * Runs a timed explosion ability for one player, keeping its cooldown, remaining time, boss bar
 * and no-damage flag in that player's PlayerFile. checkBar rebuilds the bar from the current
 * cooldown and hides it once the ability's time runs out. startExplode fires only when time
 * remains and the cooldown has reached 0. It then restarts the cooldown at 30, damages nearby
 * players and zombies, launches the caster upward with a firework burst and sets the no-damage
 * flag. Nothing here counts the cooldown or the time down.
 */
package me.ralnelin.rebelwar.abilitys;

import java.util.List;

import me.ralnelin.rebelwar.main.Rebelwar;
import me.ralnelin.rebelwar.playerdata.PlayerFile;
import me.ralnelin.rebelwar.playerdata.PlayerFileManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class Explode {
    Rebelwar plugin;

    public Explode(Rebelwar plugin) {
        this.plugin = plugin;
    }

    /**
     * A new bar is created on every call: green and ready when the cooldown is 0 or below, red
     * with the remaining count otherwise.
     */
    public void checkBar(Player p) {
        PlayerFileManager pfm = this.plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        if (pf.getCooldown() < 1) {
            pf.setBar(Bukkit.createBossBar("Press Q to Explode!", BarColor.GREEN, BarStyle.SOLID, BarFlag.CREATE_FOG));
        }
        else {
            pf.setBar(Bukkit.createBossBar("Explode Loading... " + pf.getCooldown(), BarColor.RED, BarStyle.SOLID, BarFlag.CREATE_FOG));
        }
        // The bar is still replaced before this check, so a player whose time has run out gets a
        // fresh bar that is then switched off.
        if (pf.getTimeRemaining() < 1) {
            pf.setBossbarEnabled(false);
        }
    }

    public void startExplode(Player p) {
        PlayerFileManager pfm = this.plugin.getPlayerFileManager();
        PlayerFile pf = pfm.getPlayerFile(p);
        // Unlike checkBar, this path tolerates a missing player file and simply does nothing.
        if (pf == null || pf.getTimeRemaining() < 1) {
            return;
        }
        if (pf.getCooldown() < 1) {
            // The cooldown is set before the blast, so a second call while it is above 0 does
            // nothing at all.
            pf.setCooldown(30);
            double radius = 10.0;
            // Every entity in the caster's world is scanned and then filtered by straight-line
            // distance, so the cost grows with the size of the world's entity list.
            List<Entity> near = p.getLocation().getWorld().getEntities();
            for (Entity e : near) {
                if (e.getType() == EntityType.PLAYER) {
                    Player target = (Player) e;
                    // The caster is excluded here. Zombies below need no such check.
                    if (e.getLocation().distance(p.getLocation()) <= radius && target != p) {
                        // Targets under 5 health take their health plus 1, for example 3.0 → 4.0.
                        // Healthier targets take a flat 5.0, for example 12.0 → 5.0.
                        if (target.getHealth() < 5.0) {
                            target.damage(target.getHealth() + 1.0);
                        }
                        else {
                            target.damage(5.0);
                        }
                    }
                }
                // Zombies take 40 damage credited to the caster, so the kill is attributed to
                // them.
                if (e.getType() == EntityType.ZOMBIE) {
                    if (e.getLocation().distance(p.getLocation()) <= radius) {
                        ((Damageable) e).damage(40.0, p);
                    }
                }
            }
            p.setVelocity(new Vector(0.0, 1.3, 0.0));
            Firework fw = (Firework) p.getWorld().spawnEntity(p.getLocation(), EntityType.FIREWORK);
            FireworkMeta fwm = fw.getFireworkMeta();
            FireworkEffect effect = FireworkEffect.builder().flicker(true).withColor(Color.ORANGE).with(FireworkEffect.Type.BALL_LARGE).build();
            fwm.addEffect(effect);
            // Power 0 gives the firework its shortest flight, so the burst stays near the caster.
            fwm.setPower(0);
            fw.setFireworkMeta(fwm);
            pf.setNoDamage(true);
        }
    }
}
