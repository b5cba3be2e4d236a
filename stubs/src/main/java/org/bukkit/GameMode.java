// Stand-in for the Bukkit API: the game modes the project sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}
