/*
 * Defines the Determined enchantment for tools and applies its haste effect. When the server
 * finishes loading, a repeating task checks every online player. A player holding a tool with this
 * enchantment gets haste at a strength read from the item's lore through EnchantUtils.getLevel. A
 * player whose main hand is empty loses haste if hasHaste matches the kind of effect this task
 * applies. The other overrides return fixed metadata.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Determined;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class DeterminedEnchant extends Enchantment implements Listener {

    public DeterminedEnchant(String namespace) {
        // The key is built from the plugin instance and the namespace passed in, and the listeners
        // below compare against it through getKey.
        super(new NamespacedKey(Main.getPlugin(), namespace));
    }

    @EventHandler
    public void enchantmentEffect(ServerLoadEvent event) {
        // Periodically grants haste to players holding a tool with this enchantment
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.PLUGIN, new Runnable() {
            public void run() {
                for(Player player : Bukkit.getServer().getOnlinePlayers()) {
                    // The item must not be air, must be a tool according to canEnchantItem, must
                    // have enchantments in its meta, and its enchantment map must contain this
                    // enchantment looked up by key.
                    if(player.getInventory().getItemInMainHand().getType() != Material.AIR
                    && canEnchantItem(player.getInventory().getItemInMainHand())
                    && player.getInventory().getItemInMainHand().getItemMeta().hasEnchants() 
                    && player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.determinedEnchant.getKey()))) {
                        // The 300-tick duration is longer than the 80-tick period, so the haste
                        // stays on between runs. The amplifier is the lore level minus one, so
                        // level 1 gives Haste I. Ambient and particles are false, and the final
                        // true forces this effect to replace any existing haste.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 300,
                        EnchantUtils.getLevel(Main.determinedEnchant,  player.getInventory().getItemInMainHand().getItemMeta().getLore()) - 1,
                        false, false), true);
                    } else if(player.getInventory().getItemInMainHand().getType() == Material.AIR && hasHaste(player)) {
                        player.removePotionEffect(PotionEffectType.FAST_DIGGING);
                    }
                }
            }
        }, 20L, 80L);
    }

    // Detects haste as applied by this enchantment (short duration, no icon, no particles)
    private static boolean hasHaste(Player player) {
        boolean value = false;
        // The loop stops at the first haste effect that matches. If none matches, the method
        // returns false.
        for(PotionEffect effect : player.getActivePotionEffects()) {
            // An effect must have under 300 ticks left and show neither an icon nor particles.
            // Haste shown with an icon or particles is therefore not matched and is not removed.
            if(effect.getType().getName() == PotionEffectType.FAST_DIGGING.getName() 
            && effect.getDuration() < 300
            && !effect.hasIcon()
            && !effect.hasParticles()) {
                value = true;
                break;
            }
        }
        return value;
    }
    
    @Override
    public EnchantmentTarget getItemTarget() {
        // Because the item target is null, applicability is decided in canEnchantItem.
        return null;
    }

    @Override
    public String getName() {
        return "Determined";
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }
    
    @Override
    public NamespacedKey getKey() {
        return super.getKey();
    }

    @Override
    public boolean isTreasure() {
        return false;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean conflictsWith(Enchantment other) {
        return false;
    }

    @Override
    public boolean canEnchantItem(ItemStack item) {
        // An item is accepted only when Conditions.isTool returns true.
        if (Conditions.isTool(item))
            return true;

        return false;
    }
}
