// Stand-in for the Bukkit API: a YAML configuration read with SnakeYAML, with defaults behind it.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * —
 */
public class YamlConfiguration {
    private Map<?, ?> values = Map.of();
    private YamlConfiguration defaults;

    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (loaded != null && !(loaded instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        values = loaded == null ? Map.of() : (Map<?, ?>) loaded;
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    public Object get(String path) {
        // Looks up the path as one top-level key, so a dotted path such as a.b finds nothing here,
        // unlike Bukkit, which walks nested sections.
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
