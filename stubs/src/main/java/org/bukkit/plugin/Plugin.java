// Stand-in of the Minecraft server's API, not the real one: a plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	FileConfiguration getConfig();

	Logger getLogger();
}
