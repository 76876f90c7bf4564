/*
 * Stand-in for the game server's API (not the real server): a FileConfiguration in YAML, over
 * SnakeYAML. Saved in block style, indent 2, keys in order. A ConfigurationSerializable value is
 * written as a map whose first key "==" holds its class name, then its serialize() entries; on
 * loading such a map is turned back into the object by the class's static deserialize(Map).
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private static final Logger LOGGER = Logger.getLogger(YamlConfiguration.class.getName());
    private static final String TYPE_KEY = "==";

    public YamlConfiguration() {
        super();
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setAllowUnicode(true);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    @Override
    public String saveToString() {
        if (map.isEmpty()) {
            return "";
        }
        return yaml().dump(toPlain(this));
    }

    @Override
    public void loadFromString(String contents) throws IOException {
        Object loaded;
        try {
            loaded = yaml().load(contents);
        } catch (YAMLException e) {
            // A malformed text gives an IOException here, whereas the real class throws
            // InvalidConfigurationException.
            throw new IOException("Malformed YAML: " + e.getMessage(), e);
        }
        map.clear();
        // A top level that is a scalar or a list gives an empty configuration here, whereas the
        // real class rejects it as not a map.
        if (loaded instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) loaded).entrySet()) {
                if (e.getKey() != null) {
                    set(String.valueOf(e.getKey()), fromPlain(e.getValue()));
                }
            }
        }
    }

    /** A missing or empty file gives an empty configuration; a malformed one is logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            config.load(file);
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration();
        }
        return config;
    }

    /** A malformed stream is logged and gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Cannot load configuration from stream", e);
            return new YamlConfiguration();
        }
        return config;
    }

    /** Turns a value into plain maps, lists and scalars that SnakeYAML writes without tags. */
    private static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        if (value instanceof ConfigurationSection) {
            ConfigurationSection section = (ConfigurationSection) value;
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : section.getKeys(false)) {
                result.put(key, toPlain(section.get(key)));
            }
            return result;
        }
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> result = new LinkedHashMap<>();
            // This stub always writes the full class name, whereas the real class writes the alias
            // from @SerializableAs when one is declared.
            result.put(TYPE_KEY, value.getClass().getName());
            for (Map.Entry<String, Object> e : ((ConfigurationSerializable) value).serialize().entrySet()) {
                result.put(e.getKey(), toPlain(e.getValue()));
            }
            return result;
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                result.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return result;
        }
        if (value instanceof Collection || value instanceof Object[]) {
            Iterable<?> elements = value instanceof Object[]
                    ? Arrays.asList((Object[]) value) : (Collection<?>) value;
            List<Object> result = new ArrayList<>();
            for (Object element : elements) {
                result.add(toPlain(element));
            }
            return result;
        }
        return value.toString();
    }

    /** Gives maps String keys and turns maps with a "==" key back into their objects. */
    private static Object fromPlain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                result.put(String.valueOf(e.getKey()), fromPlain(e.getValue()));
            }
            Object type = result.remove(TYPE_KEY);
            if (type == null) {
                return result;
            }
            try {
                // This stub only tries a static deserialize(Map), whereas the real class also
                // accepts a static valueOf(Map) or a constructor taking a Map.
                return Class.forName(String.valueOf(type)).getMethod("deserialize", Map.class).invoke(null, result);
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                LOGGER.log(Level.WARNING, "Cannot deserialize " + type + "; kept as a map", e);
                Map<String, Object> kept = new LinkedHashMap<>();
                kept.put(TYPE_KEY, type);
                kept.putAll(result);
                return kept;
            }
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) value) {
                result.add(fromPlain(element));
            }
            return result;
        }
        return value;
    }
}
