/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
