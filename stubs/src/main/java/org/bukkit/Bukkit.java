// Stand-in of the Bukkit API, not the real thing: the static facade over the one server object.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static CraftServer server;

	public static CraftServer getServer() {
		return server;
	}

	/**
	 * Setting the server again silently replaces it here, unlike Bukkit, which throws an
	 * UnsupportedOperationException once a server is set.
	 */
	public static void setServer(CraftServer server) {
		Bukkit.server = server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static void addRecipe(ShapedRecipe recipe) {
		server.addRecipe(recipe);
	}

	public static Iterator<ShapedRecipe> recipeIterator() {
		return server.recipeIterator();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static MapView createMap(World world) {
		return server.createMap(world);
	}

	public static MapView getMap(int id) {
		return server.getMap(id);
	}

	// The holder is not kept: the plugin's inventories have none
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
