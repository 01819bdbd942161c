// Stand-in of the server API's YAML configuration: values read by dotted path.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Object values;
	private final Object defaults;

	/** Both are YAML documents as SnakeYAML reads them; a value missing from values is taken from defaults. */
	public FileConfiguration(Object values, Object defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}
}
