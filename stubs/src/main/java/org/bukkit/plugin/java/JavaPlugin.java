// Stand-in of the Minecraft server's API, not the real one: a plug-in's main class, with its config.yml in its
// data folder and the config.yml of its jar as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class, whose description, data folder and config defaults its class loader
 * fills in.
 */
public abstract class JavaPlugin implements Plugin {

	PluginDescriptionFile description;
	File dataFolder;
	URL defaults;
	final Map<String, Command> commands = new HashMap<>();
	private boolean enabled;
	private FileConfiguration config;
	private final Logger logger = new Logger(null, null) {
		@Override
		public void log(LogRecord record) {
			Bukkit.getServer().print("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
		}
	};

	/**
	 * Gives null when no loaded plug-in is an instance of the class, unlike Bukkit, which throws.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return Bukkit.getPluginManager().getPlugins().stream().filter(clazz::isInstance).map(clazz::cast).findFirst().orElse(null);
	}

	public void onEnable() {
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Enabling runs onEnable. */
	public void setEnabled(boolean enabled) {
		// Disabling only clears the flag in this stub, unlike Bukkit, which then calls onDisable.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : null;
				InputStream jar = defaults == null ? null : defaults.openStream()) {
			config = new FileConfiguration(in, jar == null ? null : new FileConfiguration(jar, null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	/** Writes the jar's config.yml only when the data folder has none. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream jar = defaults.openStream()) {
				dataFolder.mkdirs();
				Files.copy(jar, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
