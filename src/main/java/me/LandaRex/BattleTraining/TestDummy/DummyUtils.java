package me.LandaRex.BattleTraining.TestDummy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.LandaRex.BattleTraining.a.ConfigItem;
import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

/**
 * Spawning, identifying, equipping and removing test dummies (marked armor stands on a fence
 * post).
 */
public class DummyUtils {
	
	/**
	 * The same prefix starts dummy names, the dummy item name and banner names. All checks use
	 * contains.
	 */
	private static final String dummyPrefix = "\u00a7\u22b9\u00a7\u22b9\u00a7\u22b9"; // Code to detect when a armor stand is dummy
	
	/**
	 * This is the list object shared with PluginEvents, so changes here are visible there.
	 */
	private static List<Player> interactPlayers = PluginEvents.getInteractPlayers(); // List of players which clicked with dummy item
	
	/**
	 * Get prefix used to detect if an armor stand is Dummy (prefix added to dummy display name and item display name)
	 * @return String
	 */
	public static String getDummyPrefix() {
		return dummyPrefix;
	}

	/**
	 * Get complete dummy name to be asigned to dummy and dummy item (including prefix)
	 * @return String 	Name
	 */
	public static String getDummyName() {
		return dummyPrefix + Main.config.getStringColored("TestDummy.name");
	}
	
	/**
	 * Get condition to set visible or not visible dummy name (based on config.yml, defined by user)
	 * @return Boolean	True if name should be visible 
	 */
	public static boolean nameVisible() {
		return Main.config.getBoolean("TestDummy.nameVisible");
	}
	
	/**
	 * Return true if the Armor Stand is a Dummy (getting the Display Name contain dummy prefix)
	 * @param ent	Entity to check
	 * @return Boolean	Return true if the entity is a Dummy
	 */
	public static boolean isADummy(Entity ent) { 
		if(!(ent instanceof ArmorStand)) return false;
		if(ent.getCustomName() != null && ent.getCustomName().contains(dummyPrefix)) return true; 
		return false;
	}
		
	/**
	 * Create a dummy on selected location with same direction than user and correct armor stand options
	 * @param location	Location where dummy should spawn
	 */
	public static void createDummy(Location location) { 
		// The spawn location also gives the dummy's orientation.
		createDummy(location, location);
	}

	/**
	 * Create a dummy on selected location with specified direction and correct armor stand options
	 * @param location	Location where dummy should spawn
	 * @param armorStandLoc 	Location whose yaw and pitch orientate the dummy
	 */
	@SuppressWarnings("deprecation")
	public static void createDummy(Location location, Location armorStandLoc) { 
		Block b = location.getBlock();
		// Centre of the block horizontally, with the feet at the block's bottom.
		Location loc = new Location(location.getWorld(), b.getX() + 0.5, b.getY(), b.getZ() + 0.5); // Set block center
		// Snaps to multiples of 45, then turns 180 so the dummy faces the player. Example: yaw 100
		// gives round(2.22)=2, which is 90, then 270. Yaw -100 gives -90, then 90.
		float yaw = Math.round(armorStandLoc.getYaw() / 45) * 45;
		yaw += 180;
		loc.setYaw(yaw); // Send yaw to nearest rotation point (0, 45, 90, 135, 180, ...)
		
		ArmorStand newDummy = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
		Main.versionUtil.setArmorStandRotation(newDummy, yaw, armorStandLoc.getPitch()); // Orientate dummy
		
		newDummy.setCustomName(DummyUtils.getDummyName());
		newDummy.setCustomNameVisible(DummyUtils.nameVisible());
		newDummy.setLeftArmPose(new EulerAngle(Math.toRadians(8), Math.toRadians(0), Math.toRadians(90)));
		newDummy.setRightArmPose(new EulerAngle(Math.toRadians(8), Math.toRadians(0), Math.toRadians(270))); // Set arm pose
		newDummy.setVisible(false);
		newDummy.setGravity(false);

		newDummy.getEquipment().setHelmet(new ItemStack(Material.HAY_BLOCK));
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta meta = (LeatherArmorMeta) chest.getItemMeta();
		meta.setColor(Color.fromRGB(254, 216, 61));
		chest.setItemMeta(meta);
		newDummy.getEquipment().setChestplate(chest);
		
		// The dummy's own block becomes a fence. checkDummyBreak removes it when the block below
		// is broken.
		b.setType(DummyUtils.getFence());
	}
	
	/**
	 * Get Dummy Item
	 * @return ItemStack	Dummy item to give to players
	 */
	public static ItemStack getDummyItem() { 
		ItemStack item = new ItemStack(Material.ARMOR_STAND);
		ItemMeta meta = item.getItemMeta();
		// Must stay identical to what tryToPlaceDummy compares with isSimilar.
		meta.setDisplayName(dummyPrefix + "\u00a76Test Dummy");
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Get custom ItemStack list using dummy dispenser link
	 * @param stand		ArmorStand of dummy to link to their armor stand dispenser
	 * @return Map<String, Itemstack>	List of all Itemstack of dispenser linked to selected dummy
	 */
	public static Map<String, ItemStack> getArmor(ArmorStand stand) { 
		Map<String, ItemStack> map = new HashMap<String, ItemStack>();
		// The linked dispenser is the block directly under the dummy.
		Block b = stand.getLocation().add(0, -1, 0).getBlock(); // Get dummy dispenser linked
		if(!b.getType().equals(Material.DISPENSER)) return map;
		Dispenser cont = (Dispenser) b.getState();
		for(ItemStack item : cont.getInventory().getContents()) { // Iterate all items of dispenser inventory and fill the list with all items
			map = setMap(map, item); // Method to not duplicate lines of code
		}
		return map;
	}
	
	/**
	 * Add value to HashMap (same code in a lot of parts, make a method makes more legible the code)
	 * @param map		Custom map to add ItemStack (Map<helmet, ItemStack(leather)>)
	 * @param item		Item to add to map
	 * @return Map<String, Item>	Map containing new item and old items
	 */
	private static Map<String, ItemStack> setMap(Map<String, ItemStack> map, ItemStack item) {
		if(item == null || item.getType() == null) return map;
		// LEATHER_HELMET becomes "helmet" and DIAMOND_CHESTPLATE becomes "chestplate". Later items
		// with the same key replace earlier ones.
		String[] type = item.getType().toString().toLowerCase().split("_"); // Key is the part after the material prefix (leather_helmet -> helmet)
		// Single-word materials such as DIRT give no key and are skipped.
		if(type.length < 2) return map;
		map.put(type[1], item);
		return map;
	}
	
	/**
	 * Event to open inventory with armor stands articles, and get selection to dummy
	 * @param ev	PlayerInteractAtEntityEvent to open inventoy
	 */
	public static void clickAtDummy(PlayerInteractAtEntityEvent ev) { 
		Entity ent = ev.getRightClicked(); // Get armor stand where player click
		if(!ent.getType().equals(EntityType.ARMOR_STAND)) return;
		if(ent.getCustomName() == null || !ent.getCustomName().contains(getDummyPrefix())) return;
		// Cancelled even when the player is too far, so the stand's own interaction never happens.
		ev.setCancelled(true); // Cancel original event to not let player open original inventory
		if(ev.getPlayer().getLocation().distance(ent.getLocation()) < 3.5)// Check if player is close to target that click 
			showArmor((ArmorStand) ent, ev.getPlayer());
	}
	
	/**
	 * Show armor inside GUI
	 * @param stand		The selected dummy (to get linked dispenser)
	 * @param p			Player target to open GUI
	 */
	public static void showArmor(ArmorStand stand, Player p) { 
		// The stand is registered with this inventory so PluginEvents can tie changes to it.
		Inventory inv = Bukkit.createInventory(null, 54, "\u00a70\u00a7r" + getDummyName()); // Create new inventory titled with the dummy name
		PluginEvents.invs.put(inv, stand); // Add inventory, dummy to list to check armor changing
		Map<String, ItemStack> map = getArmor(stand); // Get armor to list
		// The 54-slot grid has 9 columns. Slots 11, 20, 29 and 38 are column 2 of rows 1 to 4.
		inv.setItem(11, getDisplayArmor(map, "helmet"));
		inv.setItem(20, getDisplayArmor(map, "chestplate"));
		inv.setItem(29, getDisplayArmor(map, "leggings"));
		inv.setItem(38, getDisplayArmor(map, "boots")); // Set corresponding empty armor items
		
		inv.setItem(23, getStartTrainingItem()); // Set custom option
		
		// Must run after the fixed slots are set, because it only fills empty slots.
		fillInventory(inv); // Fill inventory with filler items
		
		p.openInventory(inv); // Open inventory
	}
	
	/**
	 * Fill all free slots of the inventory: hay blocks on the border, wheat inside
	 * @param inv		Inventory where to set items
	 */
	public static void fillInventory(Inventory inv) { 
		for(int i = 0; i < 54; i++) { // Fill all free space to custom items
			if(inv.getItem(i) != null) continue;
			// The border is row 0, row 5 (45-53), column 0 and column 8. For example, slot 18 gets
			// hay and slot 19 gets wheat.
			if((i >= 0 && i < 9) || (i >= 45) || i%9 == 0 || i%9 == 8)
				inv.setItem(i, new ItemStack(Material.HAY_BLOCK));
			else 
				inv.setItem(i, new ItemStack(Material.WHEAT));
		}
	}
	
	/**
	 * Return entity UUID from inventory title
	 * @param guiTitle	Inventory title
	 * @return UUID		The UUID if detected
	 */
	public static UUID getEntityID(String guiTitle) {
		// Needs at least four parts, with part 3 holding the UUID. Otherwise it throws
		// ArrayIndexOutOfBoundsException or IllegalArgumentException.
		String[] splited = guiTitle.split("\u00a7\u22b9\u00a7\u22b9\u00a7|\u00a7\u22b9\u00a7\u22b9");
		String uu = splited[3].replace("\u00a7", "");
		return UUID.fromString(uu);
	}
	
	/**
	 * Get custom item to show to player when need to choose a training mode
	 * @return ItemStack		Item to set on inventory
	 */
	public static ItemStack getStartTrainingItem() { 
		return (new ConfigItem("TrainGUI.Home.options")).get();
	}
	
	/**
	 * Get custom item to show to user empty armor slot
	 * @param map 		Map to get custom item from dispenser
	 * @param type		Type of armor to check
	 * @return 			Return the custom or simple item to show to player
	 */
	private static ItemStack getDisplayArmor(Map<String, ItemStack> map, String type) { 
		ItemStack item;
		if(map.containsKey(type)) {
			item = map.get(type);
		} else {
			// The type must name an armor piece, e.g. "boots" becomes LEATHER_BOOTS. Otherwise
			// valueOf throws.
			item = new ItemStack(Material.valueOf(("leather_"+type).toUpperCase()));
			LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
			meta.setColor(Color.fromRGB(254, 216, 61));
			meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
			
			meta.setDisplayName(Main.config.getStringColored("TestDummy.emptyArmorSlot.name"));
			List<String> loreList = Main.config.getList_ColoredString("TestDummy.emptyArmorSlot.lore"); // Get correct custom name and lore for display item
			meta.setLore(loreList);
			item.setItemMeta(meta);
		}
		return item;
	}
	
	/**
	 * Detect when player has dummy item in hand and mark the player for dummy placing for a short time.
	 * @param ev		Current event
	 */
	public static void tryToPlaceDummy(PlayerInteractEvent ev) { 
		// isSimilar compares type and meta but ignores stack size.
		if(ev.getItem() == null || !ev.getItem().isSimilar(getDummyItem())) return;
		interactPlayers.add(ev.getPlayer()); // Add player to list to place dummy
		// The armor stand spawned by placing the item has to arrive within this 2-tick window.
		new BukkitRunnable() { 
			public void run() {
				interactPlayers.remove(ev.getPlayer()); // Remove player after 2 ticks if he not places dummy
			}
		}.runTaskLater(Main.getPlugin(Main.class), 2);
	}
	
	/**
	 * Replace an armor stand spawned near a player who just used the dummy item with a dummy
	 * @param ev	EntitySpawnEvent
	 */
	public static void checkDummySpawn(EntitySpawnEvent ev) { 
		if(!ev.getEntity().getType().equals(EntityType.ARMOR_STAND)) return;
		ArmorStand stand = (ArmorStand) ev.getEntity();
		// Every marked player within 7 blocks uses up their mark and creates a dummy.
		for(Entity ent : stand.getNearbyEntities(7, 7, 7)) { // Search all close entities 
			if(!(ent instanceof Player)) continue;
			Player p = (Player) ent;
			if(!interactPlayers.contains(p)) continue;
			// The plain stand is replaced by a dummy that faces the placing player.
			ev.setCancelled(true);
			interactPlayers.remove(p);
			DummyUtils.createDummy(ev.getLocation(), p.getLocation());
		}
	}
	 
	/**
	 * Check if a Dummy is broken and drop item if it is
	 * @param ev		BlockBreakEvent
	 */
	public static void checkDummyBreak(BlockBreakEvent ev) { 
		final Location loc = ev.getBlock().getLocation().add(0.5, 1, 0.5);
		// Deferred one tick so the search and fence check run after the break has been processed.
		new BukkitRunnable() { 
			public void run() {
				for(Entity ent : loc.getWorld().getNearbyEntities(loc, 0.5, 1, 0.5)) { // Detect near Dummys
					if(!DummyUtils.isADummy(ent)) continue;
					ent.remove();
					loc.getWorld().dropItem(loc, DummyUtils.getDummyItem());
					// The block is cleared only while it is still the fence.
					if(loc.getBlock().getType().equals(DummyUtils.getFence())) // 	Remove fence
						loc.getBlock().setType(Material.AIR);
				}
			}
		}.runTaskLater(Main.getPlugin(Main.class), 1);
	}

	/**
	 * Get Fence Item corresponding to every version
	 * @return Material		Fence item matching version problems (FENCE, OAK_FENCE, ...)
	 */
	public static Material getFence() { 
		Material mat = null;
		try {
			// OAK_FENCE exists only on newer servers. Otherwise valueOf throws and the older FENCE
			// name is used.
			mat = Material.valueOf("OAK_FENCE");
			mat.isBlock();
		} catch(Exception e) {
			mat = Material.valueOf("FENCE");
		}
		return mat;
	}
	
	/**
	 * Check if class exist on actual version
	 * @param className		Name
	 * @return boolen		true if class exists
	 */
	public static boolean classExists(String className) {
	    try {
	        Class.forName(className);
	    } catch (ClassNotFoundException ex) {
	        return false;
	    }
	    return true;
	}
}
