/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
