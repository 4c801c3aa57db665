/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/** The only modifier is armour, which takes away a share of the damage; the rest is the final damage. */
public class EntityDamageEvent extends Event {
    private final LivingEntity entity;
    private double damage;
    private final double armour;

    public EntityDamageEvent(LivingEntity entity, double damage) {
        this(entity, damage, 0);
    }

    public EntityDamageEvent(LivingEntity entity, double damage, double armour) {
        this.entity = entity;
        this.damage = damage;
        this.armour = armour;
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
        return damage * (1 - armour);
    }
}
