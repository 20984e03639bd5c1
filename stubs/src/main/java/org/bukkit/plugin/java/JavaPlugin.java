// Stand-in of the Bukkit API, not the real thing: a plugin made from its plugin.yml, with its data
// folder, commands and resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private String name;
	private File dataFolder;

	// What a server does with plugin.yml: makes the main class, names it and gives it its commands
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Map<String, Object> description) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File("plugins", plugin.name);
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((cmd, options) -> plugin.commands
				.put(cmd, new PluginCommand(cmd, (String) options.get("usage"))));
		plugins.put(plugin.getClass(), plugin);
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}

	public void onEnable() {
	}

	@Override
	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	// Copies a resource of the plugin into its data folder; a file already there stays unless replace
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if(out.exists() && !replace)
			return;
		out.getParentFile().mkdirs();
		try(InputStream in = getResource(resourcePath)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
