/*
 * Runs the /sohbetkontrol command for players and cancels chat while a freeze is on. The first
 * argument is tested by substring against freeze, reload, broadcast, swear and automessage, in
 * that order, so "freezereload" takes the freeze branch. The freeze flag is static, so the
 * Commands object registered as chat listener sees what the separate executor object sets. The
 * swear and automessage switches set the value, save the config and read it back, so later reads
 * of getConfig see the new value.
 */
package com.lornebex;

import net.minecraft.server.v1_11_R1.CommandExecute;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Commands extends CommandExecute implements Listener, CommandExecutor {

	main plugin;
	
	public Commands(main instance){
		plugin=instance;
	}
	
	/**
	 * Shared by every Commands instance and held only in memory; it is never written to the
	 * config.
	 */
	public static boolean muted = false;
	
	
	 public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		  
		  // Console and command-block senders are turned away before the command name is checked.
		  if(!(sender instanceof Player)) {
			  sender.sendMessage("§c§lHata §f§l : §7Bu komutu sadece oyuncular kullanabilir.");
			  return true;
	  }	  if(cmd.getName().equalsIgnoreCase("sohbetkontrol")) {
			  if(args.length == 0) {
				  // The three help lines come from the config, with & turned into the § colour
				  // prefix.
				  sender.sendMessage(this.plugin.getConfig().getString("help-1").replaceAll("&", "§"));
				  sender.sendMessage(this.plugin.getConfig().getString("help-2").replaceAll("&", "§"));
				  sender.sendMessage(this.plugin.getConfig().getString("help-3").replaceAll("&", "§"));
			  } else if (args.length > 0) {
				  // The test is contains, not equals, so an argument such as "unfreeze" also lands
				  // here.
				  if (args[0].contains("freeze")){
					  if (args.length == 1){
						 sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol freeze (on/off)");
					  } else if (sender.hasPermission("sohbetkontrol.freeze")){
						  if (args.length > 1) {
							  // "on" is tested before "off", and both by substring, so "online"
							  // freezes chat and "onoff" also counts as on.
							  if (args[1].contains("on")){
								  muted = true;
								   // One hundred blank broadcasts scroll earlier chat out of view
								   // before the freeze notice.
								   for(int i = 0; i < 100; i++) { 
				                    Bukkit.broadcastMessage(" ");
								   }
								  Bukkit.broadcastMessage(this.plugin.getConfig().getString("Freeze.on-message").replaceAll("&", "§"));
								  return true;
								  } else if (args[1].contains("off")) {
									  muted = false;
									  Bukkit.broadcastMessage(this.plugin.getConfig().getString("Freeze.off-message").replaceAll("&", "§"));
								  } else {
									  sender.sendMessage("§c§lHata §f§l» §7Bilinmeyen komut, lütfen §c/sohbetkontrol help §7yazın.");
								  }
							  
						  }
					  } else {
						  sender.sendMessage(this.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					  }
				  } else if (args[0].contains("reload")){
					  if(sender.hasPermission("sohbetkontrol.reload")){
						  // Reads the file back as it is now, so changes made to it take effect
						  // (values changed at runtime were saved when set). The disable/enable
						  // cycle then reruns onEnable, which registers the listeners again and
						  // restarts the auto-message task.
						  this.plugin.reloadConfig();
						  this.plugin.getServer().getPluginManager().disablePlugin(plugin);
						  this.plugin.getServer().getPluginManager().enablePlugin(plugin);
						  sender.sendMessage(this.plugin.getConfig().getString("reload").replaceAll("&", "§"));
					  } else {
						  sender.sendMessage(this.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					  }
				  } else if (args[0].contains("broadcast")){
					  if (args.length == 1){
						 sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol broadcast (yazı)");
					  } else {
					  if(sender.hasPermission("sohbetkontrol.broadcast")){
						  
						  String message = "";
		                    for (final String part : args){
		                        // The check compares references: on the first pass message is
		                        // still the starting literal, so no space goes before the first
		                        // part.
		                        if (message != ""){
		                            message = message + " ";
		                        }
		                            message = message + part;
		                    }
		                     // All args are joined, including args[0], and then the first "broadcast",
		                     // the subcommand's, becomes a space: "broadcast &ahi" yields "  §ahi".
		                     Bukkit.broadcastMessage(message.replaceFirst("broadcast", " ").replaceAll("&", "§"));
		                     return true;
					  } else {
						  sender.sendMessage(this.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					  }
					  } 
				  } else if (args[0].contains("swear")) {
					  if (args.length == 1) {
						  sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol swear (on/off)");
					  } else if (sender.hasPermission("sohbetkontrol.swear")) {
						  if(args[1].contains("on")){
							  // set changes only the copy in memory; saveConfig writes it to disk
							  // and reloadConfig reads the file back.
							  this.plugin.getConfig().set("AntiSwear.enabled", true);
							  sender.sendMessage(this.plugin.getConfig().getString("AntiSwear.on-message").replaceAll("&", "§"));
							  this.plugin.saveConfig();
							  this.plugin.reloadConfig();
						  } else if (args[1].contains("off")){
							  this.plugin.getConfig().set("AntiSwear.enabled", false);
							  sender.sendMessage(this.plugin.getConfig().getString("AntiSwear.off-message").replaceAll("&", "§"));
							  this.plugin.saveConfig();
							  this.plugin.reloadConfig();
						  } else {
							  sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol swear (on/off)"); 
						  }				 						  
					  } else {
						  sender.sendMessage(this.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					  }
				  } else if (args[0].contains("automessage")){
					  if (args.length == 1) {
						  sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol automessage (on/off)");
					  } else if (sender.hasPermission("sohbetkontrol.automessage")) {
						  if(args[1].contains("on")){
							  // This only stores the flag. main.autoMessage reads it when the
							  // plugin is enabled, so a task that is running is not stopped here
							  // and none is started until the next enable, such as the reload
							  // subcommand.
							  this.plugin.getConfig().set("AutoMessage.enabled", true);
							  sender.sendMessage("§3§lSohbetKontrol §f§l» §7Otomatik mesaj başarıyla §aaktifleştirildi!");
							  this.plugin.saveConfig();
							  this.plugin.reloadConfig();
						  } else if (args[1].contains("off")){
							  this.plugin.getConfig().set("AutoMessage.enabled", false);
							  sender.sendMessage("§3§lSohbetKontrol §f§l» §7Otomatik mesaj başarıyla §cdevre dışı §7bırakıldı!");
							  this.plugin.saveConfig();
							  this.plugin.reloadConfig();
						  } else {
							  sender.sendMessage("§c§lHata §f§l» §7Kullanım: §c/sohbetkontrol automessage (on/off)");
						  }
					  } else {
						  sender.sendMessage(this.plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
					  }
				  }
				 
			  }
			  
		  }
		  
		// Returning true stops Bukkit from printing the command's usage text. An unknown
		// subcommand such as "/sohbetkontrol foo" gets no reply at all.
		return true;
		  
	  } 
	 
	 
	 
	 @EventHandler
	 public void FreezeChatP(AsyncPlayerChatEvent e){
	   Player p = e.getPlayer();
	   // The message is dropped without any notice to the player, and holders of the bypass
	   // permission can still talk.
	   if(muted){	
		   if (!p.hasPermission("sohbetkontrol.freeze.bypass")) {
		    e.setCancelled(true);
	   }
		 }
	}
}
