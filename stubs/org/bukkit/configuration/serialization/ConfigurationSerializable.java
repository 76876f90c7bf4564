/*
 * Stand-in for the game server's API (not the real server): an object that a configuration
 * writes as a map of its values. The class must also have a static deserialize(Map) that builds
 * it back; the configuration writes the class name under the key "==".
 */
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
