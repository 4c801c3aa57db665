/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit;

public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
