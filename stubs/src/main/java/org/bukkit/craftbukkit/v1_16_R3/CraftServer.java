// Stand-in of a Minecraft server, not the real thing: one world, the plugin loaded from its
// plugin.yml, console commands, events, a tick that runs tasks and draws held maps, recipes and maps.
// Its package names the version as a 1.16 server's does. main is the start: it reads console commands
// from standard input ("stop" or the end of input ends) and ticks 20 times a second; its arguments
// are the names of players who join.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

	private record Task(long due, Runnable task) {
	}

	private final List<World> worlds = List.of(new World());
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
	private final Map<Integer, MapView> maps = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private final List<String> consoleLog = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
			consoleLog.add(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;
	private long currentTick;
	private int lastMapId = -1;

	public static void main(String[] args) throws Exception {
		CraftServer server = start();
		for(String name : args)
			server.join(name);
		ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor();
		loop.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String command = line;
			loop.submit(() -> Bukkit.dispatchCommand(server.console, command)).get();
		}
		loop.shutdownNow();
	}

	// Loads the plugin as a server does, one world existing first, and enables it
	public static CraftServer start() {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		try {
			server.plugin = JavaPlugin.load(new Yaml().load(CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml")));
		}catch(ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load the plugin of plugin.yml", e);
		}
		server.plugin.onEnable();
		return server;
	}

	public Player join(String name) {
		Player player = worlds.get(0).addEntity(new Player(name, new Location(worlds.get(0), 0, 64, 0)));
		players.add(player);
		return player;
	}

	// Runs the tasks that are due, then draws the map each player holds in the main hand
	public void tick() {
		currentTick++;
		for(Task t : new ArrayList<>(tasks))
			if(t.due() <= currentTick) {
				tasks.remove(t);
				t.task().run();
			}
		for(Player p : players) {
			ItemStack hand = p.getInventory().getItem(0);
			if(hand != null && hand.getItemMeta() instanceof MapMeta meta && meta.getMapView() != null)
				for(MapRenderer renderer : new ArrayList<>(meta.getMapView().getRenderers()))
					renderer.render(meta.getMapView(), meta.getMapView().getCanvas(), p);
		}
	}

	public void runTaskLater(Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public List<String> getConsoleLog() {
		return consoleLog;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		for(Player p : players)
			if(p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	// A second recipe under a key already held is refused
	public void addRecipe(ShapedRecipe recipe) {
		if(recipes.containsKey(recipe.getKey()))
			throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
		recipes.put(recipe.getKey(), recipe);
	}

	public Iterator<ShapedRecipe> recipeIterator() {
		return recipes.values().iterator();
	}

	// Map ids start at 0 and go on after the highest one known
	public MapView createMap(World world) {
		return initializeMap(++lastMapId);
	}

	// A map not known yet is loaded, as the game reads it from the world's data
	public MapView getMap(int id) {
		MapView map = maps.get(id);
		if(map != null)
			return map;
		lastMapId = Math.max(lastMapId, id);
		return initializeMap(id);
	}

	private MapView initializeMap(int id) {
		MapView map = new MapView(id);
		maps.put(id, map);
		pluginManager.callEvent(new MapInitializeEvent(map));
		return map;
	}
}
