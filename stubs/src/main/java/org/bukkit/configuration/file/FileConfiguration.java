// Stand-in for Paper's FileConfiguration: YAML read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Concrete here; Bukkit's FileConfiguration is abstract, and YamlConfiguration is the class that
 * loads YAML.
 */
public class FileConfiguration extends ConfigurationSection {
    public void load(File file) throws IOException {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            if (new Yaml().load(in) instanceof Map<?, ?> map) read("", map);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) { new Yaml(options).dump(tree(this), out); }
    }

    private void read(String prefix, Map<?, ?> map) {
        map.forEach((k, v) -> { if (v instanceof Map<?, ?> m) read(prefix + k + ".", m); else set(prefix + k, v); });
    }

    private static Map<String, Object> tree(ConfigurationSection section) {
        Map<String, Object> map = section.getValues(false);
        map.replaceAll((k, v) -> v instanceof ConfigurationSection s ? tree(s) : v);
        return map;
    }
}
