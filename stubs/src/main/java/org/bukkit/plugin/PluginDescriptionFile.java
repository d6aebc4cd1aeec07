// Stand-in for Paper's PluginDescriptionFile: plugin.yml read with snakeyaml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> yml;

    /**
     * Nothing is checked here; Bukkit throws InvalidDescriptionException when name, version or
     * main is missing.
     */
    public PluginDescriptionFile(Reader reader) { yml = new Yaml().load(reader); }

    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    public String getMain() { return (String) yml.get("main"); }
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.get("commands"); }
}
