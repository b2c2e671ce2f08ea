/*
 * Plugin entry point. On enable it writes missing config defaults, starts the broadcast timer, and
 * chooses the chat sender that matches the server build. It then registers the command and logs
 * the result of a version check.
 */
package com.lornebex;

import com.lornebex.Utils.MessageReplace;
import com.lornebex.Utils.PlaceHolderAPIReg;
import com.lornebex.Utils.RawMessage;
import com.lornebex.Utils.UpdateChecker;
import com.lornebex.Versions.v1_10_R1;
import com.lornebex.Versions.v1_11_R1;
import com.lornebex.Versions.v1_8_R3;
import com.lornebex.Versions.v1_9_R1;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	/**
	 * Read directly by AutoMessage and Commands; it stays null until setupRawMessage runs, and
	 * also stays null on any build not listed there.
	 */
	static RawMessage raw;

	public RawMessage getRawMessage() {
		return raw;
	}

	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The timer's first run comes a full period later, after onEnable has returned, so raw is
		// already chosen by then.
		Bukkit.getPluginManager().registerEvents(new AutoMessage(), this);
		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			Bukkit.getPluginManager().registerEvents(new PlaceHolderAPIReg(this), this);
		} else {
			getLogger().warning(MessageReplace.replace("&9OtomatikMesaj &f: PlaceholderAPI eklentisi bulunamadı!"));
		}
		setupRawMessage();
		this.getCommand("otomatikmesaj").setExecutor(new Commands());
		updater();
	}

	public boolean setupRawMessage() {
		String version;
		try {
			// A package such as org.bukkit.craftbukkit.v1_8_R3 yields "v1_8_R3" at index 3.
			version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
			// A package name with fewer than four parts leaves raw unset.
			return false;
		}
		if (version.equals("v1_8_R3")) {
			raw = new v1_8_R3();
		} else if (version.equals("v1_9_R1")) {
			raw = new v1_9_R1();
		} else if (version.equals("v1_10_R1")) {
			raw = new v1_10_R1();
		} else if (version.equals("v1_11_R1")) {
			raw = new v1_11_R1();
		}
		// onEnable ignores this result.
		if (raw != null)
			return true;
		return false;
	}

	public void updater() {
		// The same check as the güncel command, but the result goes to the console log.
		final UpdateChecker checker = new UpdateChecker(this, 82524);
		checker.getVersion(version -> {
			if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
				getLogger().info(MessageReplace.replace("&9OtomatikMesaj &f: Şuanda en guncel surumu kullaniyorsunuz."));
			}
			else {
				getLogger().info(MessageReplace.replace("&9OtomatikMesaj &f: Yeni surum yayımlanmış, lutfen eklentiyi guncelleyin."));
			}
		});
	}

}
