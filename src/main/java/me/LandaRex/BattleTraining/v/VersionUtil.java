/*
 * Declares the operations whose Bukkit calls differ between server versions, so callers use one
 * interface while an implementation such as the pre-1.13 one supplies the behaviour. Several
 * methods may be no-ops there.
 */
package me.LandaRex.BattleTraining.v;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;

public interface VersionUtil {


    void setArmorStandRotation(ArmorStand armorStand, float yaw, float pitch);

    void breakParticles(Location loc, EntityDamageByEntityEvent ev);


    void setEntityHealth(LivingEntity ent, int amount);
    void setSilent(LivingEntity ent);

    ItemStack reduceDurability(ItemStack item);

    /**
     * May return null when no entity is found.
     */
    Entity getHitedEntity(ProjectileHitEvent ev);

    boolean isUnbreakable(ItemStack itemStack);

    /**
     * Returns the view to use, with any renderer changes applied.
     */
    MapView getMapView(MapView mapView);
    Block getHitedBlock(ProjectileHitEvent ev);

    MapMeta setMapViewToMapMeta(MapMeta map, MapView view);

}
