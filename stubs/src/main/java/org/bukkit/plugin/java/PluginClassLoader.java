// Stand-in of the Minecraft server, not the real one: the class loader of one plug-in's jar or folder. It looks
// there before its parent, so the plug-in's classes and their static fields are its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class PluginClassLoader extends URLClassLoader {

	private final JavaPlugin plugin;

	/** Reads the plug-in's plugin.yml and creates its main class, with plugins/<name>/ as its data folder. */
	public PluginClassLoader(File file, File pluginsFolder) throws Exception {
		super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		plugin = (JavaPlugin) loadClass(description.getMain()).newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getName());
		plugin.defaults = findResource("config.yml");
		for (String name : description.getCommands().keySet()) {
			plugin.commands.put(name, new Command(name));
		}
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(name);
			} catch (ClassNotFoundException notInPlugin) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
