package fr.velneren.skylayer.gui;

import org.bukkit.entity.Player;

/**
 * Gets a value of type T from a player and hands it to the executor.
 */
public interface ValueSetter<T> {
    /**
     *
     * @param value The executor that receives the retrieved value
     */
    void retrieveValue(Player player, RetrievedValueExecutor<T> value);
}
