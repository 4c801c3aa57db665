/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/**
 * Keyed by NamespacedKey and equal when the keys are equal. The registry refuses new
 * enchantments while acceptingNew is false, as it is once the server has started.
 */
public abstract class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new HashMap<>();
    /**
     * Nothing in this stub sets this to true, so registerEnchantment always throws here.
     */
    private static boolean acceptingNew = false;

    public static final Enchantment ARROW_DAMAGE = vanilla("power");
    public static final Enchantment ARROW_FIRE = vanilla("flame");
    public static final Enchantment ARROW_INFINITE = vanilla("infinity");
    public static final Enchantment ARROW_KNOCKBACK = vanilla("punch");
    public static final Enchantment BINDING_CURSE = vanilla("binding_curse");
    public static final Enchantment CHANNELING = vanilla("channeling");
    public static final Enchantment DAMAGE_ALL = vanilla("sharpness");
    public static final Enchantment DAMAGE_ARTHROPODS = vanilla("bane_of_arthropods");
    public static final Enchantment DAMAGE_UNDEAD = vanilla("smite");
    public static final Enchantment DEPTH_STRIDER = vanilla("depth_strider");
    public static final Enchantment DIG_SPEED = vanilla("efficiency");
    public static final Enchantment DURABILITY = vanilla("unbreaking");
    public static final Enchantment FIRE_ASPECT = vanilla("fire_aspect");
    public static final Enchantment FROST_WALKER = vanilla("frost_walker");
    public static final Enchantment IMPALING = vanilla("impaling");
    public static final Enchantment KNOCKBACK = vanilla("knockback");
    public static final Enchantment LOOT_BONUS_BLOCKS = vanilla("fortune");
    public static final Enchantment LOOT_BONUS_MOBS = vanilla("looting");
    public static final Enchantment LOYALTY = vanilla("loyalty");
    public static final Enchantment LUCK = vanilla("luck_of_the_sea");
    public static final Enchantment LURE = vanilla("lure");
    public static final Enchantment MENDING = vanilla("mending");
    public static final Enchantment MULTISHOT = vanilla("multishot");
    public static final Enchantment OXYGEN = vanilla("respiration");
    public static final Enchantment PIERCING = vanilla("piercing");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = vanilla("protection");
    public static final Enchantment PROTECTION_EXPLOSIONS = vanilla("blast_protection");
    public static final Enchantment PROTECTION_FALL = vanilla("feather_falling");
    public static final Enchantment PROTECTION_FIRE = vanilla("fire_protection");
    public static final Enchantment PROTECTION_PROJECTILE = vanilla("projectile_protection");
    public static final Enchantment QUICK_CHARGE = vanilla("quick_charge");
    public static final Enchantment RIPTIDE = vanilla("riptide");
    public static final Enchantment SILK_TOUCH = vanilla("silk_touch");
    public static final Enchantment SWEEPING_EDGE = vanilla("sweeping");
    public static final Enchantment THORNS = vanilla("thorns");
    public static final Enchantment VANISHING_CURSE = vanilla("vanishing_curse");
    public static final Enchantment WATER_WORKER = vanilla("aqua_affinity");

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object other) {
        return other instanceof Enchantment && key.equals(((Enchantment) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return byKey.get(key);
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (!acceptingNew) {
            throw new IllegalStateException("The server no longer accepts new enchantments");
        }
        // A key that is already registered is silently replaced here, where Bukkit throws
        // IllegalArgumentException for an already-set enchantment.
        byKey.put(enchantment.getKey(), enchantment);
    }

    private static Enchantment vanilla(String key) {
        Enchantment enchantment = new Enchantment(NamespacedKey.minecraft(key)) {
            @Override public String getName() { return key.toUpperCase(Locale.ROOT); }
            // Every built-in enchantment tops out at level 1 in this stub, unlike Bukkit, where
            // sharpness, for example, goes to 5.
            @Override public int getMaxLevel() { return 1; }
            @Override public int getStartLevel() { return 1; }
            // No target, no conflicts and every item accepted, so checks that Bukkit would refuse,
            // such as sharpness beside smite, pass here.
            @Override public EnchantmentTarget getItemTarget() { return null; }
            @Override public boolean isTreasure() { return false; }
            @Override public boolean isCursed() { return false; }
            @Override public boolean conflictsWith(Enchantment other) { return false; }
            @Override public boolean canEnchantItem(ItemStack item) { return true; }
        };
        byKey.put(enchantment.getKey(), enchantment);
        return enchantment;
    }
}
