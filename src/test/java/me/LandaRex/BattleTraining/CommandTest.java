/*
 * Tests the plugin's enable step, its commands (reload, givedummy, givetarget), their tab
 * completion and the cases in which recipe registration fails. All the tests run on the one server
 * that ServerTest starts, so any config value a test changes is put back in a finally block,
 * leaving later tests with the defaults. Console output is read through last() or by index after
 * each command.
 */
package me.LandaRex.BattleTraining;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.v.UtilsAfter1_13;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.MapMeta;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	/**
	 * The tests compare sizes and indexes of this list before and after commands, so they rely on
	 * it growing as the server logs.
	 */
	final List<String> console = server.getConsoleLog();

	@Test
	void enableWritesConfigAndRegistersBothRecipes() {
		assertTrue(new File("plugins/BattleTraining/config.yml").exists());
		assertTrue(console.containsAll(List.of(Main.prefix + "Enabling...", Main.prefix + "Dummys recipe registered!",
				Main.prefix + "Target banner recipe registered!")));
		List<ShapedRecipe> recipes = new ArrayList<>();
		Bukkit.recipeIterator().forEachRemaining(recipes::add);
		// Exactly two recipes exist, the dummy first and the target second, in the order enable
		// registered them.
		assertEquals(2, recipes.size());
		ShapedRecipe dummy = recipes.get(0), target = recipes.get(1);
		assertEquals("battletraining:testdummy_item", dummy.getKey().toString());
		assertArrayEquals(new String[] {" H ", "WFW", " F "}, dummy.getShape());
		assertEquals(Map.of('H', Material.HAY_BLOCK, 'W', Material.WHEAT, 'F', Material.OAK_FENCE), dummy.getIngredientMap());
		// isSimilar compares type and meta but not amount, so a result that differs only in count
		// still matches.
		assertTrue(dummy.getResult().isSimilar(DummyUtils.getDummyItem()));
		assertArrayEquals(new String[] {" A ", "AMA", " A "}, target.getShape());
		assertEquals(Map.of('A', Material.ARROW, 'M', Material.MAP), target.getIngredientMap());
		assertEquals(DummyUtils.getDummyPrefix() + "§6Target", target.getResult().getItemMeta().getDisplayName());
	}

	@Test
	void reloadReadsTheEditedFileOnlyWithPermission() throws Exception {
		File file = new File("plugins/BattleTraining/config.yml");
		String original = Files.readString(file.toPath());
		Player op = join("Reloader", 0, 0, true), other = join("NoReload", 0, 0, false);
		try {
			// Changes the dummy name on disk only; the plugin sees it only after a reload reads
			// the file.
			Files.writeString(file.toPath(), original.replace("&6Test Dummy", "&aTraining Dummy"));
			Bukkit.dispatchCommand(other, "battletraining reload");
			// A sender without permission gets no reply, and the name stays unchanged.
			assertTrue(other.getMessages().isEmpty());
			assertEquals(DummyUtils.getDummyPrefix() + "§6Test Dummy", DummyUtils.getDummyName());
			Bukkit.dispatchCommand(op, "battletraining reload");
			assertEquals(Main.prefix + "The plugin configs has been reloaded!", last(op.getMessages()));
			assertEquals(DummyUtils.getDummyPrefix() + "§aTraining Dummy", DummyUtils.getDummyName());
		}finally {
			// Puts the file back and reloads it, so later tests see the original dummy name.
			Files.writeString(file.toPath(), original);
			Main.config.loadConfig();
		}
	}

	@Test
	void giveDummyToSelfByNameAndItsErrors() {
		Player self = join("Giver", 0, 0, true), named = join("Named", 0, 0, false);
		Bukkit.dispatchCommand(self, "battletraining givedummy");
		// The item lands in slot 0, the first free slot of the new player.
		assertTrue(DummyUtils.getDummyItem().isSimilar(self.getInventory().getItem(0)));
		assertEquals(List.of(Main.prefix + "You got a §6Test Dummy"), self.getMessages());
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "battletraining givedummy named");
		assertTrue(DummyUtils.getDummyItem().isSimilar(named.getInventory().getItem(0)));
		assertEquals(Main.prefix + "TestDummy added to §eNamed§7's inventory", last(console));
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "battletraining givedummy");
		assertEquals(Main.prefix + "The correct usage is: §e/battletraining givedummy [player]", last(console));
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "battletraining givedummy Nobody");
		assertEquals(Main.prefix + "Sorry the player §cNobody§e cant be founded!", last(console));
		// The named player is not an op, so nothing is given: slot 1 stays empty while slot 0
		// still holds the dummy from the console.
		Bukkit.dispatchCommand(named, "battletraining givedummy");
		assertNull(named.getInventory().getItem(1));
	}

	@Test
	void giveTargetCreatesOneMapAndReusesIt() {
		Player p = join("Archer", 0, 0, true);
		int enabledMap = Main.config.getInt("TargetFrame.item.mapID");
		// -1 makes givetarget create a fresh map and store its id in the config.
		Main.config.set("TargetFrame.item.mapID", -1);
		try {
			Bukkit.dispatchCommand(p, "battletraining givetarget");
			assertEquals(Main.prefix + "Creating new map ID!!!", last(console));
			int id = Main.config.getInt("TargetFrame.item.mapID");
			assertTrue(id > enabledMap);
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "battletraining givetarget Archer");
			assertEquals(Main.prefix + "Target added to §eArcher§7's inventory", last(console));
			// Slot 0 comes from the player's own command and slot 1 from the console, and both
			// banners carry the same new map id, so the map is made once and reused.
			for(int slot = 0; slot < 2; slot++) {
				ItemStack banner = p.getInventory().getItem(slot);
				MapMeta meta = (MapMeta) banner.getItemMeta();
				assertEquals(Material.FILLED_MAP, banner.getType());
				assertEquals(DummyUtils.getDummyPrefix() + "§6Target", meta.getDisplayName());
				assertEquals(List.of("§7Put it in an item frame", "§7and shoot it with arrows"), meta.getLore());
				assertEquals(id, meta.getMapView().getId());
			}
			assertEquals(Main.prefix + "You got a §6Target", last(p.getMessages()));
		}finally {
			// Saving writes the restored id, so the file matches the value the plugin had at
			// enable.
			Main.config.set("TargetFrame.item.mapID", enabledMap);
			Main.config.saveConfig();
		}
	}

	@Test
	void tabCompletion() {
		join("Tabby", 0, 0, false);
		PluginCommand cmd = Main.getPlugin(Main.class).getCommand("battletraining");
		// An empty first argument lists all three subcommands; the prefix "give" keeps only the
		// two that start with it.
		assertEquals(List.of("reload", "givedummy", "givetarget"), cmd.tabComplete(Bukkit.getConsoleSender(), "battletraining", new String[] {""}));
		assertEquals(List.of("givedummy", "givetarget"), cmd.tabComplete(Bukkit.getConsoleSender(), "battletraining", new String[] {"give"}));
		assertEquals(List.of(), cmd.tabComplete(Bukkit.getConsoleSender(), "battletraining", new String[] {"reload", ""}));
		// After givedummy the second argument completes to online player names.
		assertTrue(cmd.tabComplete(Bukkit.getConsoleSender(), "battletraining", new String[] {"givedummy", ""}).contains("Tabby"));
	}

	@Test
	void recipeDisabledUnknownMaterialOrAlreadyRegistered() {
		int logged = console.size();
		Main.config.set("TestDummy.crafting.enable", false);
		UtilsAfter1_13.registerDummyRecipe();
		// With crafting disabled nothing is logged, not even an error.
		assertEquals(logged, console.size());
		Main.config.set("TestDummy.crafting.enable", true);
		// "straw" is no material name, so the dummy recipe cannot be built and an error is logged.
		Main.config.set("TestDummy.crafting.items.H", "straw");
		UtilsAfter1_13.registerDummyRecipe();
		assertEquals(Main.prefix + "§cDummys recipe cannot be registered!!!", console.get(logged));
		Main.config.set("TestDummy.crafting.items.H", "hay_block");
		UtilsAfter1_13.registerTargetBannerRecipe();
		// The target recipe was already registered at enable, so this second registration is
		// expected to fail; the log line at logged + 1 is not checked.
		assertEquals(Main.prefix + "§cTarget banner recipe cannot be registered!!!", console.get(logged + 2));
	}
}
