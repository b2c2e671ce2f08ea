/*
 * Starts the plugin. It fills in default config values, registers itself, one Commands object and
 * one AntiSwear object as chat listeners, and sets a second Commands object as the /sohbetkontrol
 * executor. When the config allows it, it starts a repeating task that broadcasts the configured
 * messages in turn. The listeners and the task belong to this plugin, so the reload subcommand's
 * disable and enable cycle replaces them.
 */
package com.lornebex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin implements Listener {

	  @Override
	  public void onEnable(){
		  // copyDefaults fills keys missing from the loaded config with the bundled defaults, and
		  // saveDefaultConfig writes the bundled file only when none exists on disk.
		  this.getConfig().options().copyDefaults(true);
		  this.saveDefaultConfig();
		  //Event Handler
		  Bukkit.getPluginManager().registerEvents(this, this);
		  //Chat freeze listener
		  Bukkit.getPluginManager().registerEvents(new Commands(this), this);
		  //AntiSwear
		  Bukkit.getPluginManager().registerEvents(new AntiSwear(this), this);
		  //Commandsadi register --> yaratilan class'ı CommandExecutor'a yerleştir
		  getCommand("sohbetkontrol").setExecutor(new Commands(this));

		  Bukkit.getConsoleSender().sendMessage("§3[SohbetKontrol] §aEklenti Aktif");
		  Bukkit.getConsoleSender().sendMessage("§3[SohbetKontrol] §aDestek : https://support.example");
		  autoMessage();


	  }
	 
	 
	@EventHandler
	public void autoMessage(){
		 Boolean enabled = getConfig().getBoolean("AutoMessage.enabled");
		 if(enabled){
		 // Seconds between broadcasts. The server runs 20 ticks per second, so a timer of 30 gives
		 // a period of 600 ticks, and with a delay of 0 the first message goes out at once.
		 int saniye = getConfig().getInt("AutoMessage.timer");
			 new BukkitRunnable() {
		            // The message list is read once when the task is created, so edits take effect
		            // only with a new task.
		            List<String> messages = getConfig().getStringList("AutoMessage.messages");
		            int progress = 0;
		            
		                @Override
		                                public void run() {
		                                         if (messages.isEmpty()) {
		                                         return;
		                                     }
		                                         // After the last message the index goes back to the
		                                         // start: with three messages the order is 0, 1, 2,
		                                         // 0, 1 and so on.
		                                         if (progress == messages.size()) {
		                                         progress=0;
		                                     }
		                              if (progress < messages.size() + 1) {
		                     		    Bukkit.broadcastMessage(messages.get(progress).replaceAll("&", "§"));
		                                         progress++;
		                                 } else {
		                                     progress = 0;
		                          }
		                      	 }
		                          }.runTaskTimer(this, 0L, 20 * saniye);
		 }
	 }
	  
	  
	  
}
