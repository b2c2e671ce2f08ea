/*
 * Asks an update service for a resource's latest version and passes the answer to a callback.
 * getVersion appends resourceId to the base address and reads the first whitespace-separated token
 * of the reply. The consumer is called inside the asynchronous task, so it runs on that task's
 * thread and not on the caller's. On an IOException it logs the message and does not call the
 * consumer.
 */
package com.lornebex.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	public void getVersion(final Consumer<String> consumer) {
		// Off the main thread; the address up to the id can be pointed elsewhere with updatechecker.url.
		new BukkitRunnable() {
			@Override
			public void run() {
				String url = System.getProperty("updatechecker.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
				try (InputStream inputStream = new URL(url).openStream(); Scanner scanner = new Scanner(inputStream)) {
					// An empty reply neither calls the consumer nor logs anything, so the caller
					// hears nothing back.
					if (scanner.hasNext()) {
						consumer.accept(scanner.next());
					}
				} catch (IOException exception) {
					plugin.getLogger().info("Güncelleme kontrol edilemedi: " + exception.getMessage());
				}
			}
		}.runTaskAsynchronously(plugin);
	}

}
