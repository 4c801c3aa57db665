/*
 * Defines the Inquiring enchantment, which raises dropped experience. Breaking a block with a
 * tool, or killing a non-player with a weapon, passes the original experience and the item to
 * getInquiring, and the result replaces the drop. Both handlers skip items that also carry the
 * telepathy enchantment and drops worth zero experience. Block breaks in creative mode are also
 * skipped.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Inquiring;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class InquiringEnchant extends Enchantment implements Listener {

    public InquiringEnchant(String namespace) {
        super(new NamespacedKey(Main.getPlugin(), namespace));
    }
    
    /**
     * Even levels always multiply: level 2 doubles, level 4 triples, and level 6 quadruples. Odd
     * levels 1, 3 and 5 have a 50% chance of the next even level's multiplier and otherwise leave
     * the experience unchanged. A lore level above 6 multiplies by the level itself, so 5
     * experience at level 8 becomes 40. A level of 0 or below returns 0.
     */
    public static int getInquiring(ItemStack item, int exp) {
        int number = 0;
        int level = EnchantUtils.getLevel(Main.inquiringEnchant, item.getItemMeta().getLore());
        if(level > 6) {
            number = exp * level;
        } else if(level == 6) {
            number = exp * 4;
        } else if(level == 5) {
            // nextBoolean gives an even chance, so 10 experience at level 5 becomes either 40 or
            // 10.
            boolean random = new Random().nextBoolean();
            if(random) {
                number = exp * 4;
            } else {
                number = exp;
            }
        } else if(level == 4) {
            number = exp * 3;
        } else if(level == 3) {
            boolean random = new Random().nextBoolean();
            if(random) {
                number = exp * 3;
            } else {
                number = exp;
            }
        } else if(level == 2) {
            number = exp * 2;
        } else if(level == 1) {
            boolean random = new Random().nextBoolean();
            if(random) {
                number = exp * 2;
            } else {
                number = exp;
            }
        }
        return number;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Only tools qualify here, and creative players are excluded. A zero experience drop is
        // skipped because multiplying it would change nothing.
        if(event.getPlayer().getInventory().getItemInMainHand().hasItemMeta()
        && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchants()
        && event.getPlayer().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))
        && !event.getPlayer().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))
        && Conditions.isTool(event.getPlayer().getInventory().getItemInMainHand())
        && event.getPlayer().getGameMode() != GameMode.CREATIVE && event.getExpToDrop() != 0) {
            // The computed value replaces the block's drop. For example, 3 experience at level 4
            // becomes 9.
            event.setExpToDrop(getInquiring(event.getPlayer().getInventory().getItemInMainHand(), event.getExpToDrop()));
        }
    }

    @EventHandler
    public void onEntityKill(EntityDeathEvent event) {
        // The victim must not be a player and the killer must be one. Only weapons qualify, and a
        // kill that drops no experience is ignored.
        if(event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof Player) && event.getEntity().getKiller() instanceof Player
        && event.getEntity().getKiller().getInventory().getItemInMainHand().hasItemMeta()
        && event.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().hasEnchants()
        && event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))
        && !event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))
        && Conditions.isWeapon(event.getEntity().getKiller().getInventory().getItemInMainHand())
        && event.getDroppedExp() != 0) {
            // Experience from kills uses the same table as block breaks, applied to the experience
            // the death event drops.
            event.setDroppedExp(getInquiring(event.getEntity().getKiller().getInventory().getItemInMainHand(), event.getDroppedExp()));
        }
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return null;
    }

    @Override
    public String getName() {
        return "Inquiring";
    }

    @Override
    public int getMaxLevel() {
        // Level 6 is the highest level with its own table entry. Lore levels above it multiply by
        // the level instead.
        return 6;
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
        // Either category is accepted here, but each handler narrows it further: block breaks
        // require a tool and kills require a weapon.
        if (Conditions.isWeapon(item) || Conditions.isTool(item))
            return true;

        return false;
    }
}
