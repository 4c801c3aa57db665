/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final LivingEntity damager;

    public EntityDamageByEntityEvent(LivingEntity damager, LivingEntity entity, double damage) {
        super(entity, damage);
        this.damager = damager;
    }

    public LivingEntity getDamager() {
        return damager;
    }
}
