// Stand-in for the Bukkit API: a player the server knows, online or not.
package org.bukkit;

public interface OfflinePlayer {
    boolean isOnline();
}
