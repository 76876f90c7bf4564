/*
 * Stand-in for the game server's API (not the real server): the in-memory configuration section.
 * Values are kept in insertion order; a Map set as a value becomes a sub-section, an Object[]
 * becomes a List (nulls kept). When a path is absent, the one-argument getters fall back to the
 * root's defaults (see getDefaultSection). getKeys gives the direct keys alone.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String name;

    /** Creates a root section. */
    protected MemorySection() {
        this(null, "");
    }

    protected MemorySection(MemorySection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /** The defaults of the root configuration, or null; overridden by FileConfiguration. */
    protected ConfigurationSection getDefaultSection() {
        return null;
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("\\.")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts.toArray(new String[0]);
    }

    private MemorySection root() {
        MemorySection section = this;
        while (section.parent != null) {
            section = section.parent;
        }
        return section;
    }

    /** The value stored here (no defaults), or null. */
    private Object getLocal(String[] parts) {
        if (parts.length == 0) {
            return this;
        }
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.map.get(parts[i]);
            if (!(child instanceof MemorySection)) {
                return null;
            }
            section = (MemorySection) child;
        }
        return section.map.get(parts[parts.length - 1]);
    }

    private Object getDefault(String[] parts) {
        ConfigurationSection defaults = root().getDefaultSection();
        if (defaults == null || parts.length == 0) {
            return null;
        }
        String base = getCurrentPath();
        String rel = String.join(".", parts);
        return defaults.get(base.isEmpty() ? rel : base + "." + rel);
    }

    /**
     * The deep flag is ignored and default keys are left out here, while the real section lists
     * nested paths when deep is true and includes the keys of its defaults.
     */
    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        String[] parts = split(path);
        Object value = getLocal(parts);
        return value != null ? value : getDefault(parts);
    }

    @Override
    public void set(String path, Object value) {
        String[] parts = split(path);
        if (parts.length == 0) {
            throw new IllegalArgumentException("Cannot set an empty path");
        }
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.map.get(parts[i]);
            if (!(child instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                child = new MemorySection(section, parts[i]);
                section.map.put(parts[i], child);
            }
            section = (MemorySection) child;
        }
        section.put(parts[parts.length - 1], value);
    }

    /**
     * Maps and arrays become sub-sections and lists here, while the real set stores such values as
     * given.
     */
    private void put(String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else if (value instanceof Map) {
            MemorySection child = new MemorySection(this, key);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getKey() != null) {
                    child.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            map.put(key, child);
        } else if (value instanceof Object[]) {
            map.put(key, new ArrayList<>(Arrays.asList((Object[]) value)));
        } else {
            map.put(key, value);
        }
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * Every non-null element is turned into a string here, while the real getter keeps only
     * strings and primitive wrapper values.
     */
    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element != null) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCurrentPath() {
        if (parent == null) {
            return "";
        }
        String base = parent.getCurrentPath();
        return base.isEmpty() ? name : base + "." + name;
    }
}
