/*
 * Defines the Devour enchantment for weapons. When a player hits another player while holding a
 * weapon with this enchantment, getDevour picks a food amount from the lore level and a random
 * roll. That amount is taken from the victim's food level and added to the attacker's. Each change
 * is clamped to the 0 to 20 food range. The enchantment's presence is checked in the item's
 * enchantment map, but its strength comes from the lore.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Devour;

import java.util.Random;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class DevourEnchant extends Enchantment implements Listener {

    public DevourEnchant(String namespace) {
        super(new NamespacedKey(Main.getPlugin(), namespace));
    }

    private static void addFood(Player player, int foodlevel) {
        // The result is capped at 20, so food 18 plus 5 becomes 20.
        int food = player.getFoodLevel() + foodlevel;
        if(food > 20) { food = 20; }
        player.setFoodLevel(food);
    }

    private static void takeFood(Player player, int foodlevel) {
        // The result is floored at 0, so food 3 minus 5 becomes 0.
        int food = player.getFoodLevel() - foodlevel;
        if(food < 0) { food = 0; }
        player.setFoodLevel(food);
    }

    /**
     * Levels are handled in pairs, and the higher level of each pair gives one more point. Levels
     * 9 and 10 have a 20% chance of 5 or 6, levels 7 and 8 a 20% chance of 3 or 4, levels 5 and 6
     * a 10% chance of 3 or 4, levels 3 and 4 a 10% chance of 1 or 2, and levels 1 and 2 a 5%
     * chance of 1 or 2. In every other case the result is 0.
     */
    private int getDevour(ItemStack item) {
        int number = 0;
        int level = EnchantUtils.getLevel(this, item.getItemMeta().getLore());
        // A lore level above the maximum of 10 always returns 20, which fills an empty food bar.
        if(level > 10) { number = 20; } 
        else if(level > 8 && level <= 10) {
            // nextInt(10)+1 yields a value from 1 to 10, so random <= 2 succeeds 2 times in 10.
            int random = new Random().nextInt(10) + 1;
            if(random <= 2) {
                if(level == 10) {
                    number = 6;
                } else {
                    number = 5;
                }
            }
        } else if(level > 6 && level <= 8) {
            int random = new Random().nextInt(10) + 1;
            if(random <= 2) {
                if(level == 8) {
                    number = 4;
                } else {
                    number = 3;
                }
            }
        } else if(level > 4 && level <= 6) {
            int random = new Random().nextInt(10) + 1;
            if(random == 1) {
                if(level == 6) {
                    number = 4;
                } else {
                    number = 3;
                }
            }
        } else if(level > 2  && level <= 4) {
            int random = new Random().nextInt(10) + 1;
            if(random == 1) {
                if(level == 4) {
                    number = 2;
                } else {
                    number = 1;
                }
            }
        } else if(level > 0 && level <= 2) {
            // The wider range of 1 to 20 makes the roll succeed 1 time in 20.
            int random = new Random().nextInt(20) + 1;
            if(random == 1) {
                if(level == 2) {
                    number = 2;
                } else {
                    number = 1;
                }
            }
        } 
        return number;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        // The effect applies only when a player damages another player and the event has not been
        // cancelled by the time this handler runs.
        if(!event.isCancelled() && event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            Player player = (Player)event.getDamager();
            Player entity = (Player)event.getEntity();
            if(player.getInventory().getItemInMainHand() != null
            && player.getInventory().getItemInMainHand().hasItemMeta()
            && player.getInventory().getItemInMainHand().getItemMeta().hasEnchants()
            && player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.devourEnchant.getKey()))
            && canEnchantItem(player.getInventory().getItemInMainHand())
            && EnchantUtils.getLevel(this, player.getInventory().getItemInMainHand().getItemMeta().getLore()) != 0) {
                int devour = getDevour(player.getInventory().getItemInMainHand());
                // The attacker gains the full amount even when the victim had less food than that,
                // because both calls receive the same devour value.
                takeFood(entity, devour);
                addFood(player, devour);
            }
        }
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return null;
    }

    @Override
    public String getName() {
        return "Devour";
    }

    @Override
    public int getMaxLevel() {
        // A maximum of 10 matches the highest level that getDevour scales by chance. Anything
        // above 10 falls into the fixed 20 case.
        return 10;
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
        // An item is accepted only when Conditions.isWeapon returns true.
        if (Conditions.isWeapon(item))
            return true;

        return false;
    }
}
