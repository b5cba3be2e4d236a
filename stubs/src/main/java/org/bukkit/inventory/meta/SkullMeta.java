// Stand-in for the Bukkit API: the meta of a player head, with the profile whose head it shows.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    private PlayerProfile owner;

    public void setOwnerProfile(PlayerProfile owner) {
        this.owner = owner;
    }
}
