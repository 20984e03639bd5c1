/*
 * Tests the training dummy: placing it from its item, hits with damage messages and particles, the
 * dressing GUI, a timed training, breaking its fence or the block below, its death drops and the
 * helpers isADummy, createDummy, getArmor and fillInventory. The world is shared by every test, so
 * each test works at its own coordinates (100, 110, 120 and so on) and near() then finds only that
 * test's entities.
 */
package me.LandaRex.BattleTraining;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class DummyTest extends ServerTest {

	static final String prefix = DummyUtils.getDummyPrefix();

	// A dummy on a fence at x 64 z, looking at the given yaw
	static ArmorStand dummyAt(double x, double z, float yaw) {
		// The dummy stands on the block that holds x and z, at its centre (floor + 0.5), which is
		// where near() looks for it.
		DummyUtils.createDummy(new Location(world, x, 64, z), new Location(world, x, 64, z, yaw, 0));
		return (ArmorStand) near(Math.floor(x) + 0.5, 64, Math.floor(z) + 0.5).get(0);
	}

	static double hit(Entity damager, Entity dummy, double damage) {
		// Every hit on a dummy must be cancelled, so the dummy never loses health.
		assertTrue(call(new EntityDamageByEntityEvent(damager, dummy, damage)).isCancelled());
		return damage;
	}

	@Test
	void placeFromTheDummyItem() {
		Player p = join("Placer", 100, 100, false);
		// Using the dummy item marks the player: the armor stand spawned next is removed and a
		// dummy appears instead, centred on block 101, 100.
		call(new PlayerInteractEvent(p, DummyUtils.getDummyItem()));
		Entity plain = world.spawnEntity(new Location(world, 101.2, 64, 100.7), EntityType.ARMOR_STAND);
		assertFalse(plain.isValid());
		ArmorStand dummy = (ArmorStand) near(101.5, 64, 100.5).get(0);
		assertEquals(prefix + "§6Test Dummy", dummy.getCustomName());
		assertTrue(dummy.isCustomNameVisible());
		// Yaw 0 snaps to 0 and turns 180 degrees to face the looker, giving 180.
		assertEquals(180, dummy.getLocation().getYaw());
		assertEquals(Material.OAK_FENCE, world.getBlockAt(101, 64, 100).getType());
		assertEquals(Material.HAY_BLOCK, dummy.getEquipment().getHelmet().getType());
		LeatherArmorMeta chest = (LeatherArmorMeta) dummy.getEquipment().getChestplate().getItemMeta();
		assertEquals(Color.fromRGB(254, 216, 61), chest.getColor());

		// The mark lapses after 2 ticks
		call(new PlayerInteractEvent(p, DummyUtils.getDummyItem()));
		// After 2 ticks the mark has lapsed, so an armor stand spawned now stays a plain stand.
		ticks(2);
		Entity later = world.spawnEntity(new Location(world, 103.5, 64, 100.5), EntityType.ARMOR_STAND);
		assertTrue(later.isValid());
		assertFalse(DummyUtils.isADummy(later));
	}

	@Test
	void hitTellsDamageAndShowsParticles() {
		Player p = join("Hitter", 110, 110, false);
		ArmorStand dummy = dummyAt(111, 110, 0);
		int particles = world.getParticleCount();
		hit(p, dummy, 7.5);
		assertEquals("§7Damage: §c7.5", last(p.getMessages()));
		// 7.5 damage times 5 particles a point is 37.5, shown as 38.
		assertEquals(particles + 38, world.getParticleCount()); // 5 for each point of damage
		hit(p, dummy, 20);
		// 20 damage would give 100 particles, but the count stops at 60.
		assertEquals(particles + 38 + 60, world.getParticleCount()); // maxParticleAmount
		Projectile arrow = (Projectile) world.spawnEntity(new Location(world, 111, 65, 110), EntityType.ARROW);
		arrow.setShooter(p);
		// The arrow's damage is credited to its shooter, so the message goes to the player.
		hit(arrow, dummy, 3);
		assertEquals("§7Damage: §c3", last(p.getMessages()));

		Entity plain = world.spawnEntity(new Location(world, 113.5, 64, 110.5), EntityType.ARMOR_STAND);
		int messages = p.getMessages().size();
		// A plain armor stand takes the hit as usual, and no message is sent.
		assertFalse(call(new EntityDamageByEntityEvent(p, plain, 5)).isCancelled());
		assertEquals(messages, p.getMessages().size());
	}

	@Test
	void guiShowsTheDispenserArmorAndDressesTheDummy() {
		// The player at z 121 stands one block from the dummy, the far one five blocks away.
		Player p = join("Dresser", 120, 121, false), far = join("Faraway", 120, 125, false);
		ArmorStand dummy = dummyAt(120, 120, 0);
		Block under = world.getBlockAt(120, 63, 120);
		under.setType(Material.DISPENSER);
		((Dispenser) under.getState()).getInventory().addItem(new ItemStack(Material.DIAMOND_HELMET));

		// The far player's click is cancelled too, but no GUI opens for them.
		assertTrue(call(new PlayerInteractAtEntityEvent(far, dummy)).isCancelled());
		assertNull(far.getOpenInventory());
		assertTrue(call(new PlayerInteractAtEntityEvent(p, dummy)).isCancelled());
		assertTrue(p.getOpenInventory().getTitle().contains(prefix));
		Inventory gui = p.getOpenInventory().getTopInventory();
		// Slots 11, 20, 29 and 38 hold helmet, chestplate, leggings and boots, and slot 23 the
		// training item; an empty armor slot shows a named placeholder.
		assertEquals(Material.DIAMOND_HELMET, gui.getItem(11).getType());
		assertEquals("§eEmpty slot", gui.getItem(20).getItemMeta().getDisplayName());
		assertEquals(Material.LEATHER_BOOTS, gui.getItem(38).getType());
		assertEquals(Material.CLOCK, gui.getItem(23).getType());
		assertEquals(Material.HAY_BLOCK, gui.getItem(0).getType());
		assertEquals(Material.WHEAT, gui.getItem(10).getType());

		// Clicks in the GUI are cancelled, on a border slot as well as on an armor slot.
		assertTrue(call(new InventoryClickEvent(p.getOpenInventory(), 0)).isCancelled());
		assertTrue(call(new InventoryClickEvent(p.getOpenInventory(), 11)).isCancelled());
		assertTrue(gui.getItem(11).isSimilar(dummy.getEquipment().getHelmet()));
		// TrainingGUI puts a clone on the stand, so it holds an equal but separate stack.
		assertNotSame(gui.getItem(11), dummy.getEquipment().getHelmet());
	}

	@Test
	void trainingCountsOnlyItsPlayer() {
		Player p = join("Trainee", 130, 131, false), other = join("Other", 131, 131, false);
		ArmorStand dummy = dummyAt(130, 130, 0);
		call(new PlayerInteractAtEntityEvent(p, dummy));
		call(new InventoryClickEvent(p.getOpenInventory(), 23));
		assertEquals("§7Training started! Hit the dummy for §e10 §7seconds", last(p.getMessages()));
		assertNull(p.getOpenInventory());
		// The other player's 10 damage is not counted: 4 + 5 + 6 gives 15 damage in 3 hits, and 15
		// / 10 seconds gives 1.5 per second.
		hit(p, dummy, 4);
		hit(other, dummy, 10);
		hit(p, dummy, 5);
		hit(p, dummy, 6);
		call(new PlayerInteractAtEntityEvent(other, dummy));
		call(new InventoryClickEvent(other.getOpenInventory(), 23));
		// A dummy that is already training refuses a second training.
		assertEquals("§cThis dummy is already training", last(other.getMessages()));
		// 10 seconds at 20 ticks a second is 200 ticks: no result at 199, the result at 200.
		ticks(199);
		assertFalse(last(p.getMessages()).contains("over"));
		ticks(1);
		assertEquals("§7Training over: §c15 §7damage, §e3 §7hits, §61.5 §7damage per second", last(p.getMessages()));
	}

	@Test
	void breakingTheFenceOrTheBlockUnderDropsTheDummy() {
		ArmorStand onFence = dummyAt(140, 140, 0), onGround = dummyAt(142, 140, 0);
		call(new BlockBreakEvent(world.getBlockAt(140, 64, 140)));
		// Calling the event does not break the block, so the test clears the fence itself.
		world.getBlockAt(140, 64, 140).setType(Material.AIR);
		world.getBlockAt(142, 63, 140).setType(Material.STONE);
		call(new BlockBreakEvent(world.getBlockAt(142, 63, 140)));
		// The dummies are removed only one tick after the break.
		assertTrue(onFence.isValid());
		ticks(1);
		for(ArmorStand dummy : List.of(onFence, onGround)) {
			assertFalse(dummy.isValid());
			List<Entity> drops = world.getNearbyEntities(dummy.getLocation(), 0.1, 1, 0.1);
			assertTrue(DummyUtils.getDummyItem().isSimilar(((Item) drops.get(0)).getItemStack()));
			// For the dummy whose lower block broke, the plugin itself must clear the fence it
			// stood on.
			assertEquals(Material.AIR, dummy.getLocation().getBlock().getType());
		}
	}

	@Test
	void deadDummyDropsNothing() {
		ArmorStand dummy = dummyAt(150, 150, 0);
		EntityDeathEvent death = call(new EntityDeathEvent(dummy, new ArrayList<>(List.of(new ItemStack(Material.WHEAT))), 5));
		// A dying dummy drops no items and no experience, while the player below keeps both.
		assertTrue(death.getDrops().isEmpty());
		assertEquals(0, death.getDroppedExp());
		Player p = join("Mortal", 150, 152, false);
		death = call(new EntityDeathEvent(p, new ArrayList<>(List.of(new ItemStack(Material.WHEAT))), 5));
		assertEquals(1, death.getDrops().size());
		assertEquals(5, death.getDroppedExp());
	}

	@Test
	void isADummyNeedsAnArmorStandWithThePrefix() {
		ArmorStand plain = (ArmorStand) world.spawnEntity(new Location(world, 160, 64, 160), EntityType.ARMOR_STAND);
		assertFalse(DummyUtils.isADummy(plain));
		plain.setCustomName("Dummy");
		assertFalse(DummyUtils.isADummy(plain));
		// The prefix need not begin the name: a colour code before it still counts.
		plain.setCustomName("§c" + prefix);
		assertTrue(DummyUtils.isADummy(plain));
		Entity frame = world.spawnEntity(new Location(world, 160, 64, 162), EntityType.ITEM_FRAME);
		frame.setCustomName(prefix);
		// Only armor stands can be dummies, whatever their name.
		assertFalse(DummyUtils.isADummy(frame));
	}

	@Test
	void createDummySnapsTheYawAndTurnsToTheLooker() {
		// The yaw snaps to the nearest multiple of 45 and turns 180 degrees: 100 gives 90 and then
		// 270, -100 gives -90 and then 90, 30 gives 45 and then 225.
		assertEquals(270, dummyAt(170, 170, 100).getLocation().getYaw());
		assertEquals(90, dummyAt(172, 170, -100).getLocation().getYaw());
		assertEquals(225, dummyAt(174, 170, 30).getLocation().getYaw());
	}

	@Test
	void getArmorKeysByTheNameAfterTheMaterial() {
		ArmorStand dummy = dummyAt(180, 180, 0);
		assertTrue(DummyUtils.getArmor(dummy).isEmpty());
		Block under = world.getBlockAt(180, 63, 180);
		under.setType(Material.DISPENSER);
		((Dispenser) under.getState()).getInventory().addItem(new ItemStack(Material.STONE),
				new ItemStack(Material.LEATHER_LEGGINGS), new ItemStack(Material.DIAMOND_HELMET));
		// Stone is left out, and each armor piece is keyed by the part of its material name after
		// the underscore: LEATHER_LEGGINGS gives leggings, DIAMOND_HELMET gives helmet.
		assertEquals(Set.of("leggings", "helmet"), DummyUtils.getArmor(dummy).keySet());
	}

	@Test
	void fillInventoryPutsHayOnTheBorderAndWheatInside() {
		Inventory inv = Bukkit.createInventory(null, 54, "test");
		inv.setItem(0, new ItemStack(Material.CLOCK));
		DummyUtils.fillInventory(inv);
		// Only empty slots are filled, so the clock in slot 0 stays.
		assertEquals(Material.CLOCK, inv.getItem(0).getType());
		// In 6 rows of 9, slots in the first or last row or column get hay: 18 is row 2, column 0,
		// and 26 is row 2, column 8.
		for(int slot : new int[] {8, 18, 26, 45, 53})
			assertEquals(Material.HAY_BLOCK, inv.getItem(slot).getType(), "slot " + slot);
		for(int slot : new int[] {10, 19, 25, 43})
			assertEquals(Material.WHEAT, inv.getItem(slot).getType(), "slot " + slot);
	}
}
