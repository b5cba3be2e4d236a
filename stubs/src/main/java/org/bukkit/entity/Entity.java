// Stand-in for the Bukkit API: an entity with its id, type, place and the flags the project sets.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final EntityType type;
    private Location location;
    private boolean invulnerable;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public UUID getUniqueId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        // This always reports success, unlike Bukkit, where teleport can return false, as for an
        // entity carrying passengers.
        return true;
    }

    /** Takes the entity out of its world. */
    public void remove() {
        getWorld().getEntities().remove(id);
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }
}
