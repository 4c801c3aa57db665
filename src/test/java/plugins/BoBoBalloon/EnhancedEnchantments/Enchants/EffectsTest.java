/*
 * Checks each enchantment's effect on its own by building the event a server would fire, calling
 * it through the plugin manager of ServerFixture.SERVER and reading back the event and the player.
 * Shared static helpers, also used by EffectRulesTest, equip enchanted items, build block-break
 * and mob-death events with chosen exp and drops, and advance ticks for effects that a repeating
 * task applies. Every test starts from a new player, and the block and mob events each use a new
 * World, so leftovers from earlier tests do not reach the assertions.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.ServerFixture;

/** Each enchantment's effect, through the events a server fires. */
class EffectsTest {

    /**
     * Generic so callers keep the concrete event type and can read the fields listeners changed
     * once the call returns.
     */
    static <E extends Event> E fire(E event) {
        ServerFixture.SERVER.getPluginManager().callEvent(event);
        return event;
    }

    /** The item enchanted through the /customenchant book, put in the player's main hand. */
    static ItemStack hold(Player player, Material type, String key, int level) {
        ItemStack item = ServerFixture.enchant(player, new ItemStack(type), key, level);
        // Replaces whatever was in the main hand, so calling hold again swaps tools for the same
        // player.
        player.getInventory().setItemInMainHand(item);
        return item;
    }

    static BlockBreakEvent breakBlock(Player player, Material type, int exp) {
        // A new World per call keeps that world's dropped-item list to what this break produced.
        BlockBreakEvent event = new BlockBreakEvent(new Block(type, new Location(new World())), player);
        // Exp is set before firing so listeners can read and change it.
        event.setExpToDrop(exp);
        return fire(event);
    }

    static EntityDeathEvent killMob(Player killer, int exp, ItemStack... drops) {
        // The mob is given the player as killer, which is how weapon-based effects find the held
        // item. The drops are copied into an ArrayList because Arrays.asList is fixed-size and
        // listeners remove from the list.
        LivingEntity mob = new LivingEntity(new Location(new World()));
        mob.setKiller(killer);
        return fire(new EntityDeathEvent(mob, new ArrayList<>(Arrays.asList(drops)), exp));
    }

    static boolean has(Player player, Material type) {
        // Null slots are skipped, and only the material is compared, not amount or meta.
        return Arrays.stream(player.getInventory().getContents()).anyMatch(i -> i != null && i.getType() == type);
    }

    static PotionEffect effectAfterTaskRun(Player player, PotionEffectType type) {
        // 100 ticks let the repeating task run; the result is null if no effect of that type was
        // applied.
        ServerFixture.ticks(100);
        return player.getPotionEffect(type);
    }

    @Test
    void telepathyPutsBlockAndMobDropsAndExpIntoInventory() {
        Player player = ServerFixture.join();
        hold(player, Material.DIAMOND_PICKAXE, "telepathy", 1);
        // Stone goes into the inventory instead of dropping, and the 3 exp is given straight to
        // the player, leaving 0 on the event.
        BlockBreakEvent mined = breakBlock(player, Material.STONE, 3);
        assertTrue(has(player, Material.STONE));
        assertFalse(mined.isDropItems());
        assertEquals(0, mined.getExpToDrop());
        assertEquals(3, player.getTotalExperience());

        hold(player, Material.DIAMOND_SWORD, "telepathy", 1);
        EntityDeathEvent killed = killMob(player, 5, new ItemStack(Material.BEEF, 2));
        assertTrue(has(player, Material.BEEF));
        assertTrue(killed.getDrops().isEmpty());
        assertEquals(0, killed.getDroppedExp());
        // Total exp is 3 from the block plus 5 from the mob, which makes 8.
        assertEquals(8, player.getTotalExperience());
    }

    @Test
    void allSeeingEyeGivesNightVisionWhileHelmetIsWorn() {
        Player player = ServerFixture.join();
        player.getInventory().setHelmet(
                ServerFixture.enchant(player, new ItemStack(Material.IRON_HELMET), "all_seeing_eye", 1));
        assertNotNull(effectAfterTaskRun(player, PotionEffectType.NIGHT_VISION));
    }

    @Test
    void antigravityGivesSlowFallingWhileBootsAreWorn() {
        Player player = ServerFixture.join();
        player.getInventory().setBoots(
                ServerFixture.enchant(player, new ItemStack(Material.IRON_BOOTS), "antigravity", 1));
        assertNotNull(effectAfterTaskRun(player, PotionEffectType.SLOW_FALLING));
    }

    @Test
    void determinedGivesHasteOfLevelMinusOneWhileToolIsHeld() {
        Player player = ServerFixture.join();
        hold(player, Material.IRON_PICKAXE, "determined", 3);
        // Amplifiers count from 0, so Determined III gives amplifier 2.
        assertEquals(2, effectAfterTaskRun(player, PotionEffectType.FAST_DIGGING).getAmplifier());
    }

    @Test
    void decapitationDropsTheKilledPlayersNamedHead() {
        Player killer = ServerFixture.join();
        Player victim = ServerFixture.join();
        hold(killer, Material.IRON_SWORD, "decapitation", 1);
        // The killer is set before the death event because Decapitation reads it from the victim.
        victim.setKiller(killer);
        PlayerDeathEvent death = fire(new PlayerDeathEvent(victim, new ArrayList<>(), 0));
        // The death starts with no drops, so the single entry must be the head; its owner and
        // colour-stripped display name both use the victim's name.
        assertEquals(1, death.getDrops().size());
        ItemStack head = death.getDrops().get(0);
        assertEquals(Material.PLAYER_HEAD, head.getType());
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        assertEquals(victim.getName(), meta.getOwner());
        assertEquals(victim.getName() + "'s Head", ChatColor.stripColor(meta.getDisplayName()));
    }

    @Test
    void moltenTouchSmeltsMinedAndMobDrops() {
        Player player = ServerFixture.join();
        hold(player, Material.IRON_PICKAXE, "molten_touch", 1);
        // Smelting turns off the block's normal drops and drops an ingot into the world instead.
        BlockBreakEvent mined = breakBlock(player, Material.IRON_ORE, 0);
        assertFalse(mined.isDropItems());
        List<ItemStack> blockDrops = mined.getBlock().getLocation().getWorld().getDroppedItems();
        assertEquals(Arrays.asList(new ItemStack(Material.IRON_INGOT, 1)), blockDrops);

        hold(player, Material.IRON_SWORD, "molten_touch", 1);
        // Mob drops are removed from the event and the cooked form is dropped into the world with
        // the same amount of 2.
        EntityDeathEvent killed = killMob(player, 0, new ItemStack(Material.BEEF, 2));
        assertTrue(killed.getDrops().isEmpty());
        assertEquals(Arrays.asList(new ItemStack(Material.COOKED_BEEF, 2)),
                killed.getEntity().getLocation().getWorld().getDroppedItems());
    }

    @Test
    void lifestealHealsAttackerByQuarterOfDamageAtLevelTwo() {
        Player player = ServerFixture.join();
        hold(player, Material.IRON_SWORD, "lifesteal", 2);
        player.setHealth(10);
        fire(new EntityDamageByEntityEvent(player, new LivingEntity(new Location(new World())), 10));
        // A 10-damage hit at level 2 heals a quarter, 2.5, taking 10 health to 12.5.
        assertEquals(12.5, player.getHealth(), 1e-9);
    }

    @Test
    void devourAboveLevelTenMovesAllFoodClampedToZeroAndTwenty() {
        Player attacker = ServerFixture.join();
        Player victim = ServerFixture.join();
        hold(attacker, Material.IRON_SWORD, "devour", 11);
        attacker.setFoodLevel(3);
        victim.setFoodLevel(8);
        // Starting at 3 and 8, the attacker ends full at 20 and the victim empty at 0, the bounds
        // of the food bar.
        fire(new EntityDamageByEntityEvent(attacker, victim, 4));
        assertEquals(20, attacker.getFoodLevel());
        assertEquals(0, victim.getFoodLevel());
    }

    @Test
    void unwaveringAboveLevelThreeAlwaysCancelsDurabilityLoss() {
        Player player = ServerFixture.join();
        ItemStack pickaxe = hold(player, Material.IRON_PICKAXE, "unwavering", 4);
        // Twenty events in a row, each of which must be cancelled at level 4, so even one missed
        // cancel fails the test.
        for (int i = 0; i < 20; i++) {
            assertTrue(fire(new PlayerItemDamageEvent(player, pickaxe)).isCancelled());
        }
    }

    @Test
    void untouchableHalvesDamageToSneakingWearerAtLevelThree() {
        Player player = ServerFixture.join();
        player.getInventory().setChestplate(
                ServerFixture.enchant(player, new ItemStack(Material.IRON_CHESTPLATE), "untouchable", 3));
        player.setSneaking(true);
        // Level 3 halves 10 to 5. The second event carries an extra 0.5 value that the message
        // calls armour, and it must still come to 5.
        assertEquals(5, fire(new EntityDamageEvent(player, 10)).getDamage(), 1e-9);
        assertEquals(5, fire(new EntityDamageEvent(player, 10, 0.5)).getDamage(), 1e-9, "armour is not counted twice");
    }

    @Test
    void inquiringTriplesMinedBlockExpAtLevelFour() {
        Player player = ServerFixture.join();
        hold(player, Material.IRON_PICKAXE, "inquiring", 4);
        // 5 exp at level 4 becomes 15, three times as much, matching the level-4 row for mob kills
        // in EffectRulesTest.
        assertEquals(15, breakBlock(player, Material.STONE, 5).getExpToDrop());
    }

    @Test
    void soulboundItemIsKeptAtDeathAndGivenBackOnRespawn() {
        Player player = ServerFixture.join();
        ItemStack sword = hold(player, Material.IRON_SWORD, "soulbound", 1);
        // The drops list holds every non-empty slot, as on a real death.
        player.getInventory().setItem(1, new ItemStack(Material.COBBLESTONE, 4));
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        // Only the cobblestone is left afterwards, so the listener took the soulbound sword out of
        // the drops.
        fire(new PlayerDeathEvent(player, drops, 0));
        assertEquals(Arrays.asList(new ItemStack(Material.COBBLESTONE, 4)), drops);
        // Emptying the inventory stands for the server clearing it on death, so the respawn
        // handler has to put the sword back itself.
        player.getInventory().setContents(new ItemStack[0]);

        fire(new PlayerRespawnEvent(player));
        // The sword is back but has lost Soulbound both as an enchantment and from its lore, so it
        // is kept through only this one death.
        assertTrue(Arrays.asList(player.getInventory().getContents()).contains(sword));
        assertFalse(sword.getEnchantments().containsKey(Main.soulboundEnchant));
        assertFalse(sword.getItemMeta().getLore().stream().anyMatch(l -> l.contains(Main.soulboundEnchant.getName())));
    }

    @Test
    void lightFeetGivesJumpBoostOfLevelMinusOneWhileBootsAreWorn() {
        Player player = ServerFixture.join();
        player.getInventory().setBoots(
                ServerFixture.enchant(player, new ItemStack(Material.DIAMOND_BOOTS), "light_feet", 3));
        // Light Feet III gives amplifier 2, as amplifiers count from 0.
        assertEquals(2, effectAfterTaskRun(player, PotionEffectType.JUMP).getAmplifier());
    }
}
