// Stand-in for the Bukkit API: a plugin that the stand-in Server loads from its plugin.yml, with its
// data folder (plugins/<name>), its config.yml and the resources of its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private final String name = Bukkit.getServer().getPluginName();
    private final File configFile = new File(new File(Bukkit.getServer().getPluginsFolder(), name), "config.yml");
    private final Logger logger = Logger.getLogger(name);
    private YamlConfiguration config;
    private boolean enabled;

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Enables the plugin, then calls onEnable; or disables it after calling onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        if (enabled) {
            this.enabled = true;
            onEnable();
        } else {
            // onDisable runs while isEnabled is still true, unlike Bukkit, which clears the flag
            // before calling onDisable.
            onDisable();
            this.enabled = false;
        }
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public Logger getLogger() {
        return logger;
    }

    /** Copies the jar's config.yml into the data folder unless a config.yml is already there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder's config.yml, read once, with the jar's config.yml as its defaults. */
    public YamlConfiguration getConfig() {
        // The config is read once and cached, and there is no reloadConfig here, so later edits to
        // the file are never seen.
        if (config != null) return config;
        config = new YamlConfiguration();
        YamlConfiguration defaults = new YamlConfiguration();
        try (InputStream in = getResource("config.yml")) {
            defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (configFile.exists()) config.loadFromString(Files.readString(configFile.toPath()));
        } catch (IOException | InvalidConfigurationException e) {
            logger.severe("Cannot load " + configFile + ": " + e.getMessage());
        }
        config.setDefaults(defaults);
        return config;
    }
}
