/*
 * Stand-in for the usage-statistics service, which can't be reached here: it sends nothing and
 * only logs one line.
 */
package me.ralnelin.rebelwar.metrics;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
        plugin.getLogger().info("Usage statistics are not sent.");
    }
}
