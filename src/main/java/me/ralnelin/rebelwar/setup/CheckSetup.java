/*
 * Reports setup as complete only when the given configuration holds both a "Deploy" key and a
 * "spawn" key.
 */
package me.ralnelin.rebelwar.setup;

import org.bukkit.configuration.file.FileConfiguration;

public class CheckSetup {
    public boolean isSetup(FileConfiguration data) {
        if (data.contains("Deploy") && data.contains("spawn")) {
            return true;
        } else {
            return false;
        }
    }
}
