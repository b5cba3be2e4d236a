// Stand-in for the Bukkit API: a player profile made from a name alone.
package org.bukkit.profile;

public class PlayerProfile {
    private final String name;

    public PlayerProfile(String name) {
        this.name = name;
    }
}
