/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;

/** A mob, or the base of a player. */
public class LivingEntity {
    private final Location location;
    private Player killer;
    private double health = 20;

    public LivingEntity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
        }
        this.health = health;
    }
}
