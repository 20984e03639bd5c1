/*
 * Tests the shooting targets: arrows on the banner map in an item frame scored by ring and
 * distance, the map image drawn for whoever holds it, arrows on target blocks scored by power with
 * a short-lived floating label, and the TargetEnum ring and orientation rules. Each test works at
 * its own coordinates, and every config value a test changes is set back afterwards.
 */
package me.LandaRex.BattleTraining;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import me.LandaRex.BattleTraining.TargetBanner.TargetBanner;
import me.LandaRex.BattleTraining.TargetBlock.TargetEnum;
import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;
import me.LandaRex.BattleTraining.v.UtilsAfter1_13;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;
import org.junit.jupiter.api.Test;

class TargetTest extends ServerTest {

	/**
	 * The arrow is spawned at the hit point, whose distance to the shooter the messages report,
	 * and the event carries either the hit entity or the hit block.
	 */
	static Projectile shoot(Player shooter, double x, double y, double z, Entity hitEntity, Block hitBlock) {
		Projectile arrow = (Projectile) world.spawnEntity(new Location(world, x, y, z), EntityType.ARROW);
		arrow.setShooter(shooter);
		call(new ProjectileHitEvent(arrow, hitEntity, hitBlock));
		return arrow;
	}

	static ItemFrame frame(double x, double z, float yaw, float pitch, ItemStack item) {
		ItemFrame frame = (ItemFrame) world.spawnEntity(new Location(world, x, 65, z, yaw, pitch), EntityType.ITEM_FRAME);
		frame.setItem(item);
		return frame;
	}

	@Test
	void arrowOnTheBannerScoresItsRing() {
		Player p = join("Shooter", 200.5, 190.5, false);
		ItemFrame frame = frame(200.5, 200.9, 0, 0, TargetBanner.getTargetBanner());
		shoot(p, 200.5, 65.5, 200.9, frame, null);
		// The shooter stands at 200.5, 64, 190.5: dz 10.4 and dy 1.5 give a root of 110.41, 10.51;
		// at the exact centre the ring is 15.
		assertEquals("§7Points: §e15 §7Distance: §e10.51", last(p.getMessages()));
		shoot(p, 200.06, 65.5, 200.9, frame, null);
		// Moving 0.44 off centre adds 0.19 to the sum, giving 10.52, and drops the score to ring
		// 2.
		assertEquals("§7Points: §e2 §7Distance: §e10.52", last(p.getMessages()));

		int messages = p.getMessages().size();
		// A frame holding an ordinary filled map is not a target, so no message is sent.
		shoot(p, 200.5, 65.5, 202.9, frame(200.5, 202.9, 0, 0, new ItemStack(Material.FILLED_MAP)), null);
		Main.config.set("TargetBlock.message.enable", false);
		shoot(p, 200.5, 65.5, 200.9, frame, null);
		Main.config.set("TargetBlock.message.enable", true);
		assertEquals(messages, p.getMessages().size());

		Entity arrow = world.spawnEntity(new Location(world, 200.5, 65.5, 200.9), EntityType.ARROW);
		// An arrow hit on the frame is cancelled, while a player's hit goes through.
		assertTrue(call(new EntityDamageByEntityEvent(arrow, frame, 1)).isCancelled());
		assertFalse(call(new EntityDamageByEntityEvent(p, frame, 1)).isCancelled());
	}

	@Test
	void mapImageIsDrawnForWhoHoldsTheBanner() {
		// The image file is already written at enable.
		assertTrue(new File("plugins/BattleTraining/target.png").exists());
		MapView map = Bukkit.getMap(Main.config.getInt("TargetFrame.item.mapID"));
		assertTrue(map.getRenderers().contains(Main.render));
		Player p = join("Viewer", 0, 0, true);
		Bukkit.dispatchCommand(p, "battletraining givetarget");
		// The canvas is drawn only on the next tick, once the holder's map is rendered.
		assertEquals(0, map.getCanvas().getPixel(64, 64));
		ticks(1);
		assertEquals(0xFFFFFFFF, map.getCanvas().getPixel(64, 64));
		assertNotNull(p.getInventory().getItem(0));

		String image = Main.config.getString("TargetFrame.image");
		// An image that cannot be read gives the player a message, but the banner is still given.
		Main.config.set("TargetFrame.image", "file:plugins/BattleTraining/missing.png");
		Player q = join("Blind", 0, 0, true);
		Bukkit.dispatchCommand(q, "battletraining givetarget");
		ticks(1);
		Main.config.set("TargetFrame.image", image);
		assertEquals("The image couldn't be loaded. This is likely due to a 403 error.", last(q.getMessages()));
		assertNotNull(q.getInventory().getItem(0));
	}

	@Test
	void configuredMapGetsTheRendererWhenLoaded() {
		int id = Main.config.getInt("TargetFrame.item.mapID");
		Main.config.set("TargetFrame.item.mapID", 77);
		try {
			// The banner uses the configured id, and only that map gets the renderer.
			assertEquals(77, ((MapMeta) TargetBanner.getTargetBanner().getItemMeta()).getMapView().getId());
			assertTrue(Bukkit.getMap(77).getRenderers().contains(Main.render));
			assertFalse(Bukkit.getMap(78).getRenderers().contains(Main.render));
			// 0 is the first map a server makes
			Main.config.set("TargetFrame.item.mapID", 0);
			Bukkit.getMap(0).getRenderers().clear();
			MapView first = ((MapMeta) TargetBanner.getTargetBanner().getItemMeta()).getMapView();
			assertEquals(0, first.getId());
			assertTrue(first.getRenderers().contains(Main.render));
		}finally {
			Main.config.set("TargetFrame.item.mapID", id);
		}
	}

	@Test
	void arrowOnATargetBlockShowsPointsAndALabel() {
		Player p = join("Blocker", 300.5, 290.5, false);
		Block target = world.getBlockAt(300, 64, 300);
		target.setType(Material.TARGET);
		target.setBlockData(new BlockData("minecraft:target[power=7]"));
		shoot(p, 300.5, 64.5, 300, null, target);
		// The target block result is sent one tick later, not at once.
		assertTrue(p.getMessages().isEmpty());
		ticks(1);
		// Power 7 gives points.7, which defaults to 7; dz 9.5 and dy 0.5 give a root of 90.5,
		// 9.51.
		assertEquals("§7Points: §e7 §7Distance: §e9.51", last(p.getMessages()));
		// The label is an invisible stand with no gravity, floating at the block's centre 0.75
		// below its base.
		ArmorStand label = (ArmorStand) near(300.5, 63.25, 300.5).get(0);
		assertEquals("§e7 §7points §8| §e9.51 §7blocks", label.getCustomName());
		assertTrue(label.isCustomNameVisible());
		assertFalse(label.isVisible());
		assertFalse(label.hasGravity());
		// The label lives 60 ticks after it appears.
		ticks(59);
		assertTrue(label.isValid());
		ticks(1);
		assertFalse(label.isValid());

		Main.config.set("TargetBlock.holoDisplay.enable", false);
		shoot(p, 300.5, 64.5, 300, null, target);
		ticks(1);
		Main.config.set("TargetBlock.holoDisplay.enable", true);
		// With the label disabled the message still comes, making two, but no stand appears.
		assertEquals(2, p.getMessages().size());
		assertTrue(near(300.5, 63.25, 300.5).isEmpty());

		Block stone = world.getBlockAt(302, 64, 300);
		stone.setType(Material.STONE);
		shoot(p, 302.5, 64.5, 300, null, stone);
		ticks(1);
		// A plain stone block scores nothing and sends no message.
		assertEquals(2, p.getMessages().size());
	}

	@Test
	void newerLabelStaysWhenTheOlderOneTimesOut() {
		Player p = join("Repeater", 310.5, 290.5, false);
		Block target = world.getBlockAt(310, 64, 300);
		target.setType(Material.TARGET);
		shoot(p, 310.5, 64.5, 300, null, target);
		ticks(1);
		ArmorStand first = (ArmorStand) near(310.5, 63.25, 300.5).get(0);
		ticks(20);
		shoot(p, 310.5, 64.5, 300, null, target);
		ticks(1);
		// A new shot on the same block removes the older label at once.
		assertFalse(first.isValid());
		ArmorStand second = (ArmorStand) near(310.5, 63.25, 300.5).get(0);
		ticks(40);
		// At 61 ticks after the first label, its timer must not remove the newer one, which the
		// block map now points to.
		assertTrue(second.isValid());
		assertSame(second, PluginEvents.getTargetBlocks().get(target));
		ticks(20);
		// The newer label goes after its own 60 ticks, and its entry in the map goes with it.
		assertFalse(second.isValid());
		assertFalse(PluginEvents.getTargetBlocks().containsKey(target));
	}

	@Test
	void ringsFromTheCentreToPastTheEdge() {
		assertEquals(15, TargetEnum.NORTHSOUT.getPoints(new Location(world, 10.5, 64.5, 20.9)));
		assertEquals(13, TargetEnum.NORTHSOUT.getPoints(new Location(world, 10.5, 64.6, 20.3)));
		assertEquals(13, TargetEnum.WESTEAST.getPoints(new Location(world, 10.1, 64.5, 20.6)));
		assertEquals(1, TargetEnum.UPDOWN.getPoints(new Location(world, 10.5, 64.1, 20.95)));
		// A hit on the edge at x 10.0 scores 0.
		assertEquals(0, TargetEnum.NORTHSOUT.getPoints(new Location(world, 10.0, 64.5, 20.5)));
		Main.config.set("TargetBlock.points.15", 100);
		// Ring 15's score comes from points.15, so setting it to 100 changes the result.
		assertEquals(100, TargetEnum.UPDOWN.getPoints(new Location(world, 10.5, 64.9, 20.5)));
		Main.config.set("TargetBlock.points.15", 15);
	}

	@Test
	void targetEnumByYawAndPitch() {
		// Yaw 180 faces north or south and 270 west or east; pitch -90 or 90 means up or down at
		// any yaw, and a diagonal yaw of 45 with a level pitch gives null.
		assertEquals(TargetEnum.NORTHSOUT, TargetEnum.getTargetEnum(frame(0, 0, 180, 0, null)));
		assertEquals(TargetEnum.WESTEAST, TargetEnum.getTargetEnum(frame(0, 0, 270, 0, null)));
		assertEquals(TargetEnum.UPDOWN, TargetEnum.getTargetEnum(frame(0, 0, 45, -90, null)));
		assertEquals(TargetEnum.UPDOWN, TargetEnum.getTargetEnum(frame(0, 0, 0, 90, null)));
		assertNull(TargetEnum.getTargetEnum(frame(0, 0, 45, 0, null)));
	}

	@Test
	void targetBlockPowerReadsItsPoints() {
		Block target = world.getBlockAt(320, 64, 300);
		target.setType(Material.TARGET);
		target.setBlockData(new BlockData("minecraft:target[power=12]"));
		Main.config.set("TargetBlock.points.12", 50);
		// A block's power of 12 is scored through points.12.
		assertEquals(50, UtilsAfter1_13.getTargetBlockPower(target));
		Main.config.set("TargetBlock.points.12", 12);
	}
}
