/*
 * Tests the edge rules of the enchantment effects by building Bukkit events and firing them
 * through the server's plugin manager with the helpers from EffectsTest. Each test makes its own
 * player with ServerFixture.join and enchants items through ServerFixture.enchant. It then checks
 * inventory contents, event fields, chat messages, potion effects or health. Cases cover Telepathy
 * with a full inventory, repeating effects lapsing once their item is gone, level scaling of
 * Inquiring, Lifesteal and Untouchable, several enchantments on one tool, and Soulbound under
 * keepInventory.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EffectsTest.breakBlock;
import static plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EffectsTest.fire;
import static plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EffectsTest.has;
import static plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EffectsTest.hold;
import static plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EffectsTest.killMob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.ServerFixture;

/** The rules the effects rest on: full inventory, slot emptied, levels, keepInventory. */
class EffectRulesTest {

    @Test
    void telepathyWithFullInventoryWarnsAndLetsDropsFall() {
        Player player = ServerFixture.join();
        ItemStack sword = ServerFixture.enchant(player, new ItemStack(Material.IRON_SWORD), "telepathy", 1);
        hold(player, Material.IRON_PICKAXE, "telepathy", 1);
        // The pickaxe is in slot 0, so filling slots 1 to 35 leaves no free storage slot for
        // Telepathy to use.
        for (int slot = 1; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.COBBLESTONE));
        }
        // Setup messages are cleared so the list checked below holds only what the break and the
        // kills send.
        player.getMessages().clear();
        // With no room, the block's drops stay on the event and nothing reaches the inventory; the
        // player gets exactly one "Full inventory!" warning.
        assertTrue(breakBlock(player, Material.STONE, 2).isDropItems());
        assertFalse(has(player, Material.STONE));
        assertEquals(Arrays.asList("Full inventory!"), stripped(player));

        // A mob kill with the Telepathy sword into the same full inventory leaves the beef in the
        // event's drops and adds a second warning.
        player.getInventory().setItemInMainHand(sword);
        List<ItemStack> drops = killMob(player, 0, new ItemStack(Material.BEEF)).getDrops();
        assertEquals(Arrays.asList(new ItemStack(Material.BEEF)), drops);
        assertEquals(Arrays.asList("Full inventory!", "Full inventory!"), stripped(player));

        // Emptying slot 1 makes room for one stack. The beef takes it, and the chicken, which no
        // longer fits, ends up in the world's dropped items instead.
        player.getInventory().setItem(1, null);
        EntityDeathEvent killed = killMob(player, 0, new ItemStack(Material.BEEF), new ItemStack(Material.CHICKEN));
        assertEquals(new ItemStack(Material.BEEF), player.getInventory().getItem(1));
        assertEquals(Arrays.asList(new ItemStack(Material.CHICKEN)),
                killed.getEntity().getLocation().getWorld().getDroppedItems(), "what does not fit falls");
    }

    /**
     * Colour codes are stripped so messages compare as plain text whatever colours the plugin
     * uses.
     */
    private static List<String> stripped(Player player) {
        List<String> messages = new ArrayList<>();
        player.getMessages().forEach(m -> messages.add(ChatColor.stripColor(m)));
        return messages;
    }

    @Test
    void repeatingEffectsAreRemovedWhenTheSlotOrHandEmpties() {
        Player player = ServerFixture.join();
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(ServerFixture.enchant(player, new ItemStack(Material.IRON_HELMET), "all_seeing_eye", 1));
        ItemStack boots = ServerFixture.enchant(player, new ItemStack(Material.IRON_BOOTS), "antigravity", 1);
        inventory.setBoots(ServerFixture.enchant(player, boots, "light_feet", 1));
        hold(player, Material.IRON_SHOVEL, "determined", 1);
        PotionEffectType[] types = {PotionEffectType.NIGHT_VISION, PotionEffectType.SLOW_FALLING,
                PotionEffectType.JUMP, PotionEffectType.FAST_DIGGING};
        // After 100 ticks the repeating effects must be present: night vision from the helmet,
        // slow falling and jump from the two boot enchantments, and haste from the held shovel.
        ServerFixture.ticks(100);
        for (PotionEffectType type : types) {
            assertNotNull(player.getPotionEffect(type), type.getName());
        }

        // Emptying helmet, boots and hand, then letting 100 ticks run again, must clear all four
        // effects, since nothing else in this test removes them.
        inventory.setHelmet(null);
        inventory.setBoots(null);
        inventory.setItemInMainHand(null);
        ServerFixture.ticks(100);
        for (PotionEffectType type : types) {
            assertNull(player.getPotionEffect(type), type.getName());
        }
    }

    @Test
    void inquiringMultipliesMobExpByLevel() {
        // Rows of {level, expected exp} for a mob dropping 5 exp: 10 at level 2, 15 at 4, 20 at 6
        // and 35 at 7, so the multipliers are 2, 3, 4 and 7.
        int[][] levelAndExp = {{2, 10}, {4, 15}, {6, 20}, {7, 35}};
        for (int[] expected : levelAndExp) {
            // A fresh player per row keeps items and exp from earlier rows out of the result.
            Player player = ServerFixture.join();
            hold(player, Material.IRON_SWORD, "inquiring", expected[0]);
            assertEquals(expected[1], killMob(player, 5).getDroppedExp(), "level " + expected[0]);
        }
    }

    @Test
    void inquiringAndMoltenTouchWorkThroughTelepathy() {
        Player player = ServerFixture.join();
        ItemStack pickaxe = hold(player, Material.IRON_PICKAXE, "telepathy", 1);
        ServerFixture.enchant(player, pickaxe, "molten_touch", 1);
        ServerFixture.enchant(player, pickaxe, "inquiring", 2);
        // Setting it in the hand again makes the held stack the one carrying all three
        // enchantments.
        player.getInventory().setItemInMainHand(pickaxe);
        BlockBreakEvent mined = breakBlock(player, Material.IRON_ORE, 3);
        assertTrue(has(player, Material.IRON_INGOT));
        assertFalse(has(player, Material.IRON_ORE));
        // Ore breaking with 3 exp under Inquiring II gives 6, so the level-2 doubling applies
        // before Telepathy hands the exp over. The smelted ingot, not the ore, reaches the
        // inventory, and nothing falls to the world.
        assertEquals(6, player.getTotalExperience());
        assertTrue(mined.getBlock().getLocation().getWorld().getDroppedItems().isEmpty());
    }

    @Test
    void lifestealSharesByLevelAndCapsAtTwenty() {
        // Rows of {level, health before, health after} for a hit of 10: level 1 heals 0.5, taking
        // 10 to 10.5, and level 3 starting at 19 stops at the cap of 20.
        double[][] levelHealthHealed = {{1, 10, 10.5}, {3, 19, 20}};
        for (double[] c : levelHealthHealed) {
            Player player = ServerFixture.join();
            hold(player, Material.IRON_SWORD, "lifesteal", (int) c[0]);
            player.setHealth(c[1]);
            // The player is the damager and a bare LivingEntity the victim, so only the attacker's
            // held sword takes part.
            fire(new EntityDamageByEntityEvent(player, new LivingEntity(new Location(new World())), 10));
            assertEquals(c[2], player.getHealth(), 1e-9, "level " + c[0]);
        }
    }

    @Test
    void untouchableScalesSneakingDamageByLevel() {
        // Share of damage kept while sneaking, for levels 1 to 6, where level 6 takes none. Each
        // level is first checked standing, where 20 stays 20, then sneaking, e.g. level 2 gives 20
        // × 0.65 = 13.
        double[] share = {0.85, 0.65, 0.5, 0.35, 0.15, 0};
        for (int level = 1; level <= 6; level++) {
            Player player = ServerFixture.join();
            player.getInventory().setChestplate(ServerFixture.enchant(player,
                    new ItemStack(Material.DIAMOND_CHESTPLATE), "untouchable", level));
            assertEquals(20, fire(new EntityDamageEvent(player, 20)).getDamage(), 1e-9, "standing");
            player.setSneaking(true);
            assertEquals(20 * share[level - 1], fire(new EntityDamageEvent(player, 20)).getDamage(), 1e-9,
                    "level " + level);
        }
    }

    @Test
    void soulboundHoldsNothingBackWithKeepInventory() {
        Player player = ServerFixture.join();
        ItemStack sword = hold(player, Material.IRON_SWORD, "soulbound", 1);
        PlayerDeathEvent death = new PlayerDeathEvent(player, new ArrayList<>(), 0);
        death.setKeepInventory(true);
        // With keepInventory set, the sword must not be taken away. After death and respawn it
        // still has Soulbound and appears exactly once, so it is neither lost nor duplicated.
        fire(death);
        fire(new PlayerRespawnEvent(player));
        assertTrue(sword.getEnchantments().containsKey(Main.soulboundEnchant));
        assertEquals(1, Arrays.stream(player.getInventory().getContents()).filter(sword::equals).count());
    }
}
