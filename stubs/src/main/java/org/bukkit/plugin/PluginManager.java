// Stand-in of the Minecraft server's API, not the real one: loads, enables and disables the plug-ins, and
// hands events to their listeners in the order they were registered.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginManager {

	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(File folder) {
		this.folder = folder;
	}

	/** Loads a plug-in jar or folder in a class loader of its own; its data folder is plugins/<name>/. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = new PluginClassLoader(file, folder).getPlugin();
		plugins.add(plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public boolean isPluginEnabled(String name) {
		return plugins.stream().anyMatch(plugin -> plugin.isEnabled() && plugin.getDescription().getName().equals(name));
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/** Drops the plug-in's listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler.plugin == plugin);
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.getAnnotation(EventHandler.class) == null) {
				continue;
			}
			if (method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			} else {
				plugin.getLogger().severe("Skipped @EventHandler that does not take exactly one event: " + method);
			}
		}
	}

	public void callEvent(Object event) throws Exception {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				handler.method.invoke(handler.listener, event);
			}
		}
	}

	private static class Handler {

		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
