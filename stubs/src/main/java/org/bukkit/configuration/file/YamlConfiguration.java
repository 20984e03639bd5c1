// Stand-in of the Bukkit API, not the real thing: a configuration read from a YAML file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// A file that cannot be read gives an empty configuration, as a server logs and goes on
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try(Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			Object root = new Yaml().load(in);
			if(root instanceof Map)
				config.map.putAll((Map<String, Object>) stringKeys(root));
		}catch(IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	// Keys such as the 0 of "points: {0: 1}" are read as text, so paths find them
	private static Object stringKeys(Object value) {
		if(!(value instanceof Map<?, ?> map))
			return value;
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((k, v) -> section.put(String.valueOf(k), stringKeys(v)));
		return section;
	}
}
