// Stand-in for Paper's ConfigurationSection: dotted paths read and create nested sections; getValues gives this level only.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(values); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection s ? s : null; }

    /**
     * Null is stored here as a value; Bukkit's set removes the key when given null.
     */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) { values.put(path, value); return; }
        String head = path.substring(0, dot);
        if (!(values.get(head) instanceof ConfigurationSection)) values.put(head, new ConfigurationSection());
        ((ConfigurationSection) values.get(head)).set(path.substring(dot + 1), value);
    }

    private Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        return values.get(path.substring(0, dot)) instanceof ConfigurationSection s ? s.get(path.substring(dot + 1)) : null;
    }
}
