/*
 * Forwards Bukkit server events to the training helpers: projectile hits go to TargetBlockPoints,
 * while player clicks, entity spawns and block breaks go to DummyUtils. Damage to armor stands is
 * settled by a TestDummy built for each event. Two static collections, a player list and a
 * block-to-armor-stand map, are reachable through static getters.
 */
package me.LandaRex.BattleTraining.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.LandaRex.BattleTraining.TargetBlock.TargetBlockPoints;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.TestDummy.TestDummy;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Events implements Listener {

    private static List<Player> interactPlayers;
    private static Map<Block, ArmorStand> targetBlocks;

    /**
     * Each new instance replaces both static collections, dropping entries held before; the
     * getters return null until one instance exists.
     */
    public Events() {
        interactPlayers = new ArrayList<>();
        targetBlocks = new HashMap<>();
    }

    public static List<Player> getInteractPlayers() {
        return interactPlayers;
    }

    public static Map<Block, ArmorStand> getTargetBlocks() {
        return targetBlocks;
    }

    @EventHandler
    private void arrowHitEvent(ProjectileHitEvent ev) {
        TargetBlockPoints.runAfterEvent(ev);
    }

    @EventHandler
    private void playerInteractEvent(PlayerInteractEvent ev) {
        DummyUtils.tryToPlaceDummy(ev);
    }

    @EventHandler
    private void playerInteractAtEntity(PlayerInteractAtEntityEvent ev) {
        DummyUtils.clickAtDummy(ev);
    }

    @EventHandler
    private void inventoryInteractEvent(InventoryClickEvent ev) {
        // Only views whose title contains the dummy prefix are affected, and every click there is
        // cancelled.
        if(!ev.getView().getTitle().contains(DummyUtils.getDummyPrefix())) return;
        ev.setCancelled(true);
    }

    @EventHandler
    private void entityDamage(EntityDamageByEntityEvent ev) {
        // Any damaged armor stand, dummy or not, gets a TestDummy, whose cancelEvent result
        // decides whether the damage applies.
        if(!ev.getEntity().getType().equals(EntityType.ARMOR_STAND)) return;
        ev.setCancelled(new TestDummy(ev).cancelEvent());
    }

    @EventHandler
    private void spawnEntity(EntitySpawnEvent ev) {
        DummyUtils.checkDummySpawn(ev);
    }

    @EventHandler
    private void blockBreak(BlockBreakEvent ev) {
        DummyUtils.checkDummyBreak(ev);
    }
}
