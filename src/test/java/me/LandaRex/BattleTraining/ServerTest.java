/*
 * Helpers shared by every test class: one server and its first world are created when the class
 * loads and stay for all tests, so players, entities and config values left by one test can still
 * be seen by the next.
 */
package me.LandaRex.BattleTraining;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The stand-in server, started once for all tests with the plugin enabled from its plugin.yml.
 */
abstract class ServerTest {

	static final CraftServer server = CraftServer.start();
	static final World world = Bukkit.getWorlds().get(0);

	static Player join(String name, double x, double z, boolean op) {
		Player p = server.join(name);
		// Every player stands at y 64; the op flag is what the command tests use to grant
		// permissions.
		p.teleport(new Location(world, x, 64, z));
		p.setOp(op);
		return p;
	}

	static <T extends Event> T call(T ev) {
		Bukkit.getPluginManager().callEvent(ev);
		return ev;
	}

	static void ticks(int n) {
		for(int i = 0; i < n; i++)
			server.tick();
	}

	static String last(List<String> messages) {
		// Gives null for an empty list, so a test can check for no message at all.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	static List<Entity> near(double x, double y, double z) {
		// The 0.1 box finds only entities within 0.1 of the point on each axis, such as a dummy at
		// the centre of its block.
		return world.getNearbyEntities(new Location(world, x, y, z), 0.1, 0.1, 0.1);
	}
}
