// Stand-in of the Minecraft server's API, not the real one: a task that the server's scheduler runs.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	Plugin plugin;
	long next;
	long period;

	/** Runs after delay ticks, then every period ticks. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.period = period;
		Bukkit.getServer().getScheduler().schedule(this, delay);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void runTaskAsynchronously(Plugin plugin) {
		Bukkit.getServer().getScheduler().runAsync(this);
	}
}
