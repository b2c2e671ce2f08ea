/*
 * Broadcasts numbered message lists from the config to every online player on a repeating timer,
 * optionally playing a sound after each player's messages. The static enabled flag is shared with
 * Commands, which toggles it to pause or resume the broadcasts.
 */
package com.lornebex;

import com.lornebex.Utils.MessageReplace;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoMessage implements Listener {

	/**
	 * Number of the next Mesajlar list to send; with lists 1 to 3 the runs send 1, 2, 3, then
	 * nothing while resetting, then 1 again.
	 */
	int index = 1;
	public static boolean enabled = true;

	public AutoMessage() {
		// The timer is scheduled in the constructor, so each instance starts its own; Süre is in
		// seconds, times 20 ticks, so 30 gives 600 ticks for both the first delay and the period.
		new BukkitRunnable() { 
			@Override
			public void run() {
				if (!enabled) return;
				// Sends list Mesajlar.<index> and moves on to the next; a missing list or an empty
				// server resets to 1 and sends nothing.
				if (plugin.getConfig().isList("Mesajlar." + index) && Bukkit.getServer().getOnlinePlayers().size() != 0) {
					for (Player target : Bukkit.getServer().getOnlinePlayers()) {
						for (String mesaj : plugin.getConfig().getStringList("Mesajlar." + index)) {
							// A line carrying any of the four tags goes through the
							// version-specific JSON sender; every other line is only
							// color-translated.
							if (mesaj.contains("[açıklama]") || mesaj.contains("[komut]") || mesaj.contains("[yazdırma]") || mesaj.contains("[website]")) {
								main.raw.message(target, mesaj);
							} else {
								target.sendMessage(MessageReplace.replace(mesaj));
							}
						}
						// The sound is scheduled 3 ticks after this player's lines, once per
						// player.
						if (plugin.getConfig().getString("Ses.durum").toLowerCase().contains("aktif")) {
							new BukkitRunnable() { 
								public void run() {
									target.playSound(target.getLocation(), Sound.valueOf(plugin.getConfig().getString("Ses.efekt")), 1, 1);
								}
							}.runTaskLater(plugin, 3L);
						}
					}
					index++;
				} else {
					index = 1;
				}
			}
		}.runTaskTimer(plugin, plugin.getConfig().getInt("Süre")*20, plugin.getConfig().getInt("Süre")*20);
	}

	private static Plugin plugin = main.getPlugin(main.class);

}
