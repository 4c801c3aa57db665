/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.enchantments;

/** The plug-in's enchantments name no target. */
public enum EnchantmentTarget {
}
