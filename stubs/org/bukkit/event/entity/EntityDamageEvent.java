/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/** No armour or other modifiers here: the final damage is the damage. */
public class EntityDamageEvent extends Event {
    private final LivingEntity entity;
    private double damage;

    public EntityDamageEvent(LivingEntity entity, double damage) {
        this.entity = entity;
        this.damage = damage;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getFinalDamage() {
        return damage;
    }
}
