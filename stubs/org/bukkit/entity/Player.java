/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player with no client: messages and opened views are kept and printed. */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = Bukkit.createInventory(null, InventoryType.CRAFTING);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private int totalExperience;
    private ItemStack cursor;
    private InventoryView view;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = Math.max(0, Math.min(20, foodLevel));
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = Math.max(0, totalExperience);
    }

    public void giveExp(int amount) {
        setTotalExperience(totalExperience + amount);
    }

    /** Moves the level by the amount, never below 0, keeping the share of the way to the next level. */
    public void giveExpLevels(int amount) {
        int level = getLevel();
        double share = (double) (totalExperience - experienceFor(level)) / (experienceFor(level + 1) - experienceFor(level));
        int newLevel = Math.max(0, level + amount);
        setTotalExperience(experienceFor(newLevel) + (int) (share * (experienceFor(newLevel + 1) - experienceFor(newLevel))));
    }

    /** The highest level whose total experience, by the vanilla formula, the player has. */
    public int getLevel() {
        int level = 0;
        while (experienceFor(level + 1) <= totalExperience) {
            level++;
        }
        return level;
    }

    private static int experienceFor(int level) {
        if (level <= 16) {
            return level * level + 6 * level;
        } else if (level <= 31) {
            return (int) (2.5 * level * level - 40.5 * level + 360);
        }
        return (int) (4.5 * level * level - 162.5 * level + 2220);
    }

    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    /**
     * Plays nothing here, while on a Bukkit server the sound reaches the player's client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Does nothing here, since there is no client to resend the inventory to.
     */
    public void updateInventory() {
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (!force && effects.containsKey(effect.getType())) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** One tick of time: every active effect counts down by one and is dropped at 0. */
    public void tickPotionEffects() {
        for (PotionEffect effect : getActivePotionEffects()) {
            if (effect.getDuration() <= 1) {
                effects.remove(effect.getType());
            } else {
                effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1,
                        effect.getAmplifier(), effect.isAmbient(), effect.hasParticles(), effect.hasIcon()));
            }
        }
    }

    /** The open view, or the player's own inventory under an empty crafting grid. */
    public InventoryView getOpenInventory() {
        return view != null ? view : new InventoryView(this, crafting);
    }

    /** Closes the open view, then opens this one unless its InventoryOpenEvent is cancelled. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView opening = new InventoryView(this, inventory);
        InventoryOpenEvent event = new InventoryOpenEvent(opening);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        view = opening;
        System.out.println("[" + name + "] opened " + ChatColor.stripColor(opening.getTitle()));
        return opening;
    }

    public void closeInventory() {
        if (view != null) {
            InventoryView closing = view;
            view = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
        }
    }
}
