// Stand-in of the Bukkit API, not the real thing: values by dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(last(path));
	}

	public void set(String path, Object value) {
		parent(path, true).put(last(path), value);
	}

	// A number or a boolean gives its text
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean b ? b : def;
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> list ? list : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> values = getList(path);
		if(values != null)
			for(Object o : values)
				list.add(String.valueOf(o));
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
	}

	// Only the keys right under this section: the plugin asks for no deeper ones
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	// The map that holds the path's last key; create makes the missing sections on the way
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				if(!create)
					return null;
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		return section;
	}
}
