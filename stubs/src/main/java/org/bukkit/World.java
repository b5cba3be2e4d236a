// Stand-in for the Bukkit API: a world holding the living entities spawned in it.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
    private final String name;
    private final Map<UUID, LivingEntity> entities = new LinkedHashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = new LivingEntity(type, location);
        entities.put(entity.getUniqueId(), entity);
        return entity;
    }

    /**
     * The live map itself; Bukkit's World returns a List instead.
     */
    public Map<UUID, LivingEntity> getEntities() {
        return entities;
    }
}
