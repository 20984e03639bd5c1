/*
 * Supplies the version helper for servers older than 1.13. Rotation, break particles, silencing
 * and unbreakable checks are stubs, while health, durability, hit detection and map handling are
 * done with the older Bukkit calls. Two static methods read a shaped recipe from config under a
 * fixed prefix, build it around the plugin's dummy or target banner item, register it with the
 * server and report the outcome to the console. The map methods link items to the configured map
 * id through item durability and give that map the plugin's renderer.
 */
package me.LandaRex.BattleTraining.v;

import me.LandaRex.BattleTraining.TargetBanner.TargetBanner;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;

public class UtilsBefore1_13 implements VersionUtil {

    @Override
    public void setArmorStandRotation(ArmorStand armorStand, float yaw, float pitch) {
        // Not supported on these versions
    }

    @Override
    public void breakParticles(Location loc, EntityDamageByEntityEvent ev) {
        // Not supported on these versions
    }

    @Override
    public void setEntityHealth(LivingEntity ent, int amount) {
        // Max health is raised first because Bukkit rejects a health value above the current
        // maximum; amount 40 on an entity with max 20 works only in this order.
        ent.setMaxHealth(amount);
        ent.setHealth(amount);
    }

    @Override
    public void setSilent(LivingEntity ent) {
        // Not supported on these versions
    }

    @Override
    public ItemStack reduceDurability(ItemStack item){
        // Lowers the stored damage value by one, for example 5 becomes 4, and returns the same
        // stack it changed.
        item.setDurability((short) (item.getDurability() - 1));
        return item;
    }

    @Override
    public Entity getHitedEntity(ProjectileHitEvent ev) {
        // Stays null when no entity lies within one block on each axis of the projectile, so
        // callers get null for a miss.
        Entity hited = null;
        // Comprovar les entitats que hi han a prop del projectil
        for (Entity ent : ev.getEntity().getNearbyEntities(1, 1, 1)) {
            // Si no hi ha capturat una entitat --> hited serà aquesta
            // entitat
            if (hited == null)
                hited = ent;
            else {
                //Si ja a capturat una entitat, comprovar cual
                // és la més propera al projectil
                double d1 = ev.getEntity().getLocation()
                        .distance(hited.getLocation());
                double d2 = ev.getEntity().getLocation()
                        .distance(ent.getLocation());
                // The strict comparison keeps the earlier entity on a tie; with distances 0.8 and
                // then 0.5 the second entity wins.
                if (d2 < d1)
                    // Si la distancia amb l'entitat
                    // analizada es més petita que l'entitat
                    // capturada --> l'entitat analitzada (ent)
                    // és la més proxima fins ara-->aquesta
                    hited = ent;
            }
        }
        return hited;
    }

    @Override
    public boolean isUnbreakable(ItemStack itemStack) {
        return false;
    }

    public static void registerDummyRecipe() {

        // Prefix joined with keys such as "enable", "shape.line1" and "items.<symbol>".
        String path = "TestDummy.crafting.";

        // The default of true means a missing "enable" key still registers the recipe.
        if(!Main.config.getBoolean(path + "enable", true))
            return;

        try {
            ItemStack result = DummyUtils.getDummyItem();
            if (result == null) {
                Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cThe result item isnt a valid !!!");
            }

            ShapedRecipe recipe = new ShapedRecipe(result);
            recipe.shape(
                    Main.config.getString(path + "shape.line1"),
                    Main.config.getString(path + "shape.line2"),
                    Main.config.getString(path + "shape.line3"));

            // Each child key under "items" names a shape symbol, and only its first character is
            // used, so a key "S" mapped to "STICK" fills every S in the shape.
            for (String k : Main.config.getList_Node(path + "items")) {
                String s = Main.config.getString(path + "items." + k).toUpperCase();

                // The newer name OAK_FENCE is rewritten to the legacy enum name FENCE so configs
                // written for newer versions still resolve here.
                if(s.equals("OAK_FENCE"))
                    s = "FENCE";

                recipe.setIngredient(k.charAt(0), Material.valueOf(s));
            }

            Bukkit.addRecipe(recipe);
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7Dummys recipe registered!");
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cDummys recipe cannot be registered!!!");
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cIf you reload the plugin/server, maybe already registered!");
        }
    }

    public static void registerTargetBannerRecipe() {

        // Follows the same read, build and register flow as the dummy recipe, with its keys under
        // this prefix.
        String path = "TargetFrame.crafting.";

        if(!Main.config.getBoolean(path + "enable", true))
            return;

        try {

            ItemStack result = TargetBanner.getTargetBanner();

            if (result == null) {
                Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cThe result item isnt a valid !!!");
            }

            ShapedRecipe recipe = new ShapedRecipe(result);
            recipe.shape(
                    Main.config.getString(path + "shape.line1"),
                    Main.config.getString(path + "shape.line2"),
                    Main.config.getString(path + "shape.line3"));

            for (String k : Main.config.getList_Node(path + "items")) {
                String s = Main.config.getString(path + "items." + k).toUpperCase();

                if(s.equals("OAK_FENCE"))
                    s = "FENCE";

                Material mat = Material.valueOf(s);
                if(mat == null){
                    Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cThe material §e" + s + "§cisnt a valid material!!!");
                }

                recipe.setIngredient(k.charAt(0), mat);
            }

            Bukkit.addRecipe(recipe);
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7Target banner recipe registered!");
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cTarget banner recipe cannot be registered!!!");
            Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cIf you reload the plugin/server, maybe already registered!");
        }
    }

    @Override
    public MapView getMapView(MapView mapView) {

        // Read again on every call; a missing key gives 0, the default of getInt.
        int id = Main.config.getConfig().getInt("TargetFrame.item.mapID");

        // An ID that could not be read leaves the view untouched.
        if(getViewID(mapView) == -1)
            return mapView;

        if (mapView.getId() == id) {
            // Existing renderers are cleared so that only the plugin's renderer draws on the
            // configured map.
            mapView.getRenderers().clear();
            mapView.addRenderer(Main.render);

            return mapView;
        }
        return mapView;
    }

    public static ItemStack getMapDurability(ItemStack item) {
        // On these versions a map item's durability selects which map it shows, so this ties the
        // item to the configured id.
        item.setDurability((short) Main.config.getConfig().getInt("TargetFrame.item.mapID"));

        return item;
    }

    @Override
    public MapMeta setMapViewToMapMeta(MapMeta map, MapView view) {
        // Returns the meta unchanged because the map is tied to the item through durability here.
        return map;
    }

    private static int getViewID(MapView mapView) {
        try {
            // Any exception maps to -1, which getMapView treats as "leave unchanged".
            return mapView.getId();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public Block getHitedBlock(ProjectileHitEvent ev) {
        // Takes the block at the projectile's own position rather than a block reported by the
        // event.
        return ev.getEntity().getLocation().getBlock();
    }
}
