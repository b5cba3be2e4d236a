package fr.velneren.skylayer.layer;

import fr.velneren.skylayer.LayeredPlugin;

/**
 * A unit of plugin features passed to initModules, as KMorph does with GUILayer.
 */
public abstract class Module {
    /**
     * Function called when the modules is loaded as a layer
     * @param plugin The instance of the plugin. Can be useful to add additional code
     */
    public abstract void onInit(LayeredPlugin plugin);

    /**
     * This function is called when the layer is disabled
     */
    public abstract void onDisable();
}
