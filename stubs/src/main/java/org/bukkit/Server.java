// Stand-in of the Minecraft server, not the real one: it holds the players, the plug-ins and the scheduler,
// and takes the console's lines. The class of a server of one version is org.bukkit.craftbukkit.<version>.CraftServer.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private PrintStream out;
	private PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[Console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Starts a server of that version in folder, then loads and enables the plug-in jars or folders. */
	public static Server start(String version, File folder, PrintStream out, File... plugins) throws Exception {
		Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		server.out = out;
		server.pluginManager = new PluginManager(new File(folder, "plugins"));
		Bukkit.server = server;
		for (File plugin : plugins) {
			server.pluginManager.loadPlugin(plugin);
		}
		// A plug-in that names soft dependencies is enabled after those that name none.
		server.pluginManager.getPlugins().stream()
				.sorted(Comparator.comparingInt(plugin -> plugin.getDescription().getSoftDepend().size()))
				.forEach(server.pluginManager::enablePlugin);
		server.scheduler.awaitAsync();
		return server;
	}

	/** Takes one console line: join NAME [PERMISSION ...], tick N, or NAME (or console) followed by /command or chat. */
	public void line(String line) throws Exception {
		String[] words = line.split(" ", 2);
		if (words[0].equals("join")) {
			String[] join = line.split(" ");
			players.put(join[1], (Player) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer")
					.getConstructor(String.class, String[].class).newInstance(join[1], Arrays.copyOfRange(join, 2, join.length)));
		} else if (words[0].equals("tick")) {
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
				scheduler.tick();
			}
		} else if (words[1].startsWith("/")) {
			dispatch(words[0].equals("console") ? console : players.get(words[0]), words[1].substring(1));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(words[0]), words[1]);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				players.values().forEach(player -> player.sendMessage("<" + words[0] + "> " + words[1]));
			}
		}
		scheduler.awaitAsync();
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		String label = args[0].toLowerCase(Locale.ENGLISH);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(label);
			if (plugin.isEnabled() && command != null) {
				command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** Disables every plug-in. */
	public void stop() {
		pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
	}

	public void print(String line) {
		out.println(line);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}
}
