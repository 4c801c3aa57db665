/*
 * Starts the plugin: onEnable stores the instance and creates thirteen custom enchantments. It
 * registers each one with Bukkit's enchantment registry and then as an event listener, registers
 * five more listeners, and builds the menus and commands. The enchantments live in public static
 * fields so other classes can reach them directly, and tierOne, tierTwo and tierThree group them
 * into lists of five, three and five. registerEnchantment reopens the registry through reflection
 * before every registration, and getPlugin hands out the stored instance.
 */
package plugins.BoBoBalloon.EnhancedEnchantments;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.java.JavaPlugin;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.AllSeeingEye.AllSeeingEyeEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Antigravity.AntigravityEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.ApplyBookListener;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.CustomEnchantCommand;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Decapitation.DecapitationEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Determined.DeterminedEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Devour.DevourEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Inquiring.InquiringEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Lifesteal.LifestealEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.LightFeet.LightFeetEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.MoltenTouch.MoltenTouchEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Soulbound.SoulboundEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Telepathy.TelepathyEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Untouchable.UntouchableEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Unwavering.UnwaveringEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil.AnvilMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil.AnvilOpenListener;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable.EnchantingTableOpenListener;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable.EnchantmentMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ArmorInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.InfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.OpenInfoCommand;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ToolInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.WeaponInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.Listeners.GrindstoneOpenListener;
import plugins.BoBoBalloon.EnhancedEnchantments.Listeners.InventoryHasEnchantmentsListener;

public final class Main extends JavaPlugin {

    /**
     * Set once in onEnable and read through getPlugin(); it stays null until the server enables
     * the plugin.
     */
    public static Main PLUGIN;
    /**
     * Each enchantment field is assigned once in onEnable and holds the same object that is
     * registered both as an enchantment and as a listener.
     */
    public static TelepathyEnchant telepathyEnchant;
    public static AllSeeingEyeEnchant allSeeingEnchant;
    public static AntigravityEnchant antigravityEnchant;
    public static DeterminedEnchant determinedEnchant;
    public static DecapitationEnchant decapitationEnchant;
    public static MoltenTouchEnchant moltenTouchEnchant;
    public static LifestealEnchant lifestealEnchant;
    public static DevourEnchant devourEnchant;
    public static UnwaveringEnchant unwaveringEnchant;
    public static UntouchableEnchant untouchableEnchant;
    public static InquiringEnchant inquiringEnchant;
    public static SoulboundEnchant soulboundEnchant;
    public static LightFeetEnchant lightFeetEnchant;

    /**
     * Builds a new list on each call, so callers may change it freely; before onEnable every entry
     * is null because the fields are only assigned there.
     */
    public static List<Enchantment> tierOne() {
        List<Enchantment> list = new ArrayList<>();
        list.add(telepathyEnchant);
        list.add(allSeeingEnchant);
        list.add(antigravityEnchant);
        list.add(determinedEnchant);
        list.add(decapitationEnchant);
        return list;
    }

    /**
     * Together the three tier methods cover all thirteen enchantment fields, each in exactly one
     * list.
     */
    public static List<Enchantment> tierTwo() {
        List<Enchantment> list = new ArrayList<>();
        list.add(moltenTouchEnchant);
        list.add(lifestealEnchant);
        list.add(devourEnchant);
        return list;
    }

    public static List<Enchantment> tierThree() {
        List<Enchantment> list = new ArrayList<>();
        list.add(unwaveringEnchant);
        list.add(untouchableEnchant);
        list.add(inquiringEnchant);
        list.add(soulboundEnchant);
        list.add(lightFeetEnchant);
        return list;
    }

    @Override
    public void onEnable() {
        // Assigned first so that any later step of onEnable that calls getPlugin() receives this
        // instance rather than null.
        PLUGIN = this;

        //Enchant Setup
        telepathyEnchant = new TelepathyEnchant("telepathy");
        // Each constructor receives a lowercase, underscore-separated name string; the instances
        // must exist before the registration calls below, which pass these same objects.
        allSeeingEnchant = new AllSeeingEyeEnchant("all_seeing_eye");
        antigravityEnchant = new AntigravityEnchant("antigravity");
        determinedEnchant = new DeterminedEnchant("determined");
        decapitationEnchant = new DecapitationEnchant("decapitation");
        moltenTouchEnchant = new MoltenTouchEnchant("molten_touch");
        lifestealEnchant = new LifestealEnchant("lifesteal");
        devourEnchant = new DevourEnchant("devour");
        unwaveringEnchant = new UnwaveringEnchant("unwavering");
        untouchableEnchant = new UntouchableEnchant("untouchable");
        inquiringEnchant = new InquiringEnchant("inquiring");
        soulboundEnchant = new SoulboundEnchant("soulbound");
        lightFeetEnchant = new LightFeetEnchant("light_feet");

        //Register Enchants
        registerEnchantment(telepathyEnchant);
        // Registration must follow construction, since these calls read the fields assigned just
        // above.
        registerEnchantment(allSeeingEnchant);
        registerEnchantment(antigravityEnchant);
        registerEnchantment(determinedEnchant);
        registerEnchantment(decapitationEnchant);
        registerEnchantment(moltenTouchEnchant);
        registerEnchantment(lifestealEnchant);
        registerEnchantment(devourEnchant);
        registerEnchantment(unwaveringEnchant);
        registerEnchantment(untouchableEnchant);
        registerEnchantment(inquiringEnchant);
        registerEnchantment(soulboundEnchant);
        registerEnchantment(lightFeetEnchant);

        //Register Listeners
        getServer().getPluginManager().registerEvents(new ApplyBookListener(), this);
        // These listeners, unlike the enchantments, are created inline and not kept in fields, so
        // nothing else here can reach them.
        getServer().getPluginManager().registerEvents(new InventoryHasEnchantmentsListener(), this);
        getServer().getPluginManager().registerEvents(new GrindstoneOpenListener(), this);
        getServer().getPluginManager().registerEvents(new EnchantingTableOpenListener(), this);
        getServer().getPluginManager().registerEvents(new AnvilOpenListener(), this);

        //Register Enchant Listeners
        getServer().getPluginManager().registerEvents(telepathyEnchant, this);
        // registerEvents accepts these objects because each enchantment class also implements
        // Listener, so one instance is both the registered enchantment and the handler of its
        // events.
        getServer().getPluginManager().registerEvents(allSeeingEnchant, this);
        getServer().getPluginManager().registerEvents(antigravityEnchant, this);
        getServer().getPluginManager().registerEvents(determinedEnchant, this);
        getServer().getPluginManager().registerEvents(decapitationEnchant, this);
        getServer().getPluginManager().registerEvents(moltenTouchEnchant, this);
        getServer().getPluginManager().registerEvents(lifestealEnchant, this);
        getServer().getPluginManager().registerEvents(devourEnchant, this);
        getServer().getPluginManager().registerEvents(unwaveringEnchant, this);
        getServer().getPluginManager().registerEvents(untouchableEnchant, this);
        getServer().getPluginManager().registerEvents(inquiringEnchant, this);
        getServer().getPluginManager().registerEvents(soulboundEnchant, this);
        getServer().getPluginManager().registerEvents(lightFeetEnchant, this);

        //Setup Enchanting Table UI
        new EnchantmentMenuUI();

        //Setup Anvil UI
        new AnvilMenuUI();

        //Setup Info UI
        new InfoMenuUI();
        // The menu objects are constructed without keeping a reference; whatever setup they
        // perform happens in their constructors.
        new ToolInfoMenuUI();
        new WeaponInfoMenuUI();
        new ArmorInfoMenuUI();

        //Set Commands
        new CustomEnchantCommand();
        // Commands follow the same pattern: created for their constructors' effects and not
        // stored.
        new OpenInfoCommand();
        new MasterCommand();
    }

    // Enchantment registration is closed after startup, so reopen it via reflection first
    public static void registerEnchantment(Enchantment enchantment)
    {
        try
        {
            // The field is static, so the null target passed to set() addresses the class itself;
            // setAccessible lets the write go through even when the field isn't visible to this
            // class.
            Field f = Enchantment.class.getDeclaredField("acceptingNew");
            f.setAccessible(true);
            f.set(null, true);
            // Each call reopens the flag first, so every registration in onEnable gets the same
            // treatment regardless of its order.
            Enchantment.registerEnchantment(enchantment);
        }
        catch (Exception e)
        {
            // Any exception, from the reflection or from registration, is printed and swallowed,
            // so onEnable continues with the remaining enchantments and listeners.
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance stored by onEnable, or null if called before it.
     */
    public static Main getPlugin() {
        return PLUGIN;
    }
}
