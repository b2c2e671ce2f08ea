// Stand-in of the Minecraft server's API, not the real one: a YAML configuration read and written as UTF-8
// with SnakeYAML, whose keys are found by dotted path and whose missing values come from its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final FileConfiguration defaults;
	private final Options options = new Options();

	/** Reads the YAML of in (none when null), with defaults for the keys it lacks. */
	@SuppressWarnings("unchecked")
	public FileConfiguration(InputStream in, FileConfiguration defaults) {
		Object yaml = in == null ? null : new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		this.values = yaml instanceof Map ? (Map<String, Object>) section(yaml) : new LinkedHashMap<>();
		this.defaults = defaults;
	}

	public class Options {

		private boolean copyDefaults;

		/** With true, saving writes the defaults that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (isList(path)) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) {
		if (options.copyDefaults && defaults != null) {
			addDefaults(values, defaults.values);
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void addDefaults(Map<String, Object> to, Map<String, Object> from) {
		from.forEach((key, value) -> {
			Object own = to.putIfAbsent(key, section(value));
			if (own instanceof Map && value instanceof Map) {
				addDefaults((Map<String, Object>) own, (Map<String, Object>) value);
			}
		});
	}

	/** A copy of a YAML value whose map keys are strings, so that a key written 1 is found as "1". */
	private static Object section(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> section = new LinkedHashMap<>();
		((Map<?, ?>) value).forEach((key, child) -> section.put(String.valueOf(key), section(child)));
		return section;
	}
}
