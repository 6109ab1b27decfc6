// Stand-in for a YAML configuration with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
	}

	public void load(File file, InputStream defaultsIn) {
		values.clear();
		defaults.clear();
		try (InputStream in = file.exists() ? new FileInputStream(file) : null; InputStream def = defaultsIn) {
			flatten("", in == null ? null : new Yaml().load(in), values);
			flatten("", new Yaml().load(def), defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void flatten(String path, Object node, Map<String, Object> into) {
		if (node instanceof Map)
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
				flatten(path + entry.getKey() + ".", entry.getValue(), into);
		else if (node != null)
			into.put(path.substring(0, path.length() - 1), node);
	}

	@SuppressWarnings("unchecked")
	public void save(File file) {
		Map<String, Object> root = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			String[] keys = path.split("\\.");
			Map<String, Object> node = root;
			for (int i = 0; i < keys.length - 1; i++)
				node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			node.put(keys[keys.length - 1], value);
		});
		try {
			// SnakeYAML's default style writes small maps inline, as in "{Enable: true}", where
			// Bukkit writes block style.
			Files.write(file.toPath(), new Yaml().dump(root).getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		// A non-number gives 0, not Bukkit's default value.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		// A non-string throws here; Bukkit returns its toString().
		return (String) get(path);
	}
}
