/*
 * Stand-in for the game server's API (not the real server): a section of a configuration, a tree
 * of values addressed by dotted paths ("Deploy.3.name"). Empty path segments are ignored, so
 * ".name" is the same path as "name".
 */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    List<?> getList(String path);

    ConfigurationSection getConfigurationSection(String path);

    String getName();

    String getCurrentPath();
}
