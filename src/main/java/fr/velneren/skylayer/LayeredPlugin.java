/*
 * Keeps the plugin's modules: initModules stores them and calls each onInit in array order, and
 * onDisable calls each module's onDisable in that same order.
 */
package fr.velneren.skylayer;

import fr.velneren.skylayer.layer.Module;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plugin built from modules: each module passed to initModules is initialised with the plugin
 * and disabled with it.
 */
public abstract class LayeredPlugin extends JavaPlugin {
    /**
     * Empty until initModules runs, so a disable before that does nothing.
     */
    private Module[] modules = new Module[0];

    public void initModules(Module[] modules) {
        this.modules = modules;
        for (Module module : modules) module.onInit(this);
    }

    @Override
    public void onDisable() {
        for (Module module : modules) module.onDisable();
    }
}
