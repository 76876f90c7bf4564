/*
 * Stand-in for the game server's API (not the real server): reads plugin.yml off the class path, creates the main class and gives it its server, name, data folder, logger and commands.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static JavaPlugin load(Server server) throws Exception {
        InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml");
        if (in == null) {
            throw new IllegalStateException("plugin.yml is not on the class path");
        }
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.name = description.getString("name");
        plugin.dataFolder = new File(server.getWorldContainer(), "plugins/" + plugin.name);
        plugin.logger = server.createLogger(plugin.name);
        ConfigurationSection commands = description.getConfigurationSection("commands");
        if (commands != null) {
            for (String name : commands.getKeys(false)) {
                server.registerCommand(new PluginCommand(name, plugin));
            }
        }
        return plugin;
    }
}
