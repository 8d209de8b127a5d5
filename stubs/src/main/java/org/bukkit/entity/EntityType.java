// Stand-in for the Bukkit API's EntityType: the entity kinds the stand-in world can hold, each with its class.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), HORSE(Horse.class), DONKEY(Donkey.class), MULE(Mule.class), LLAMA(Llama.class),
    TRADER_LLAMA(TraderLlama.class), SKELETON_HORSE(SkeletonHorse.class), ZOMBIE_HORSE(ZombieHorse.class),
    PIG(Pig.class), STRIDER(Strider.class), BOAT(Boat.class), ARROW(Arrow.class), ARMOR_STAND(ArmorStand.class),
    /**
     * These kinds map to LivingEntity here; Bukkit gives each its own class.
     */
    ZOMBIE(LivingEntity.class), VILLAGER(LivingEntity.class), COW(LivingEntity.class), SHULKER(LivingEntity.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }

    public Class<? extends Entity> getEntityClass() { return entityClass; }
}
