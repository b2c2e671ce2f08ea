/*
 * Cancels a chat message when any space-separated word, lowercased, contains an entry from
 * AntiSwear.word, then sends the sender AntiSwear.message. It does nothing when AntiSwear.enabled
 * is false or the player has the bypass permission. The config is read on every message.
 */
package com.lornebex;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSwear implements Listener {
	
	 main plugin;
	
	 public AntiSwear(main instance){
		this.plugin=instance;
	 }

  	
	 @EventHandler
	 public void ChatPlayer(AsyncPlayerChatEvent e){
	   Player p = e.getPlayer();
	   String msg = e.getMessage();
	   Boolean enabled = this.plugin.getConfig().getBoolean("AntiSwear.enabled");
	   if (enabled){
	   if (!p.hasPermission("sohbetkontrol.swear.bypass")) {
	 
	   String[] words = msg.split(" ");
	   List<String> list = plugin.getConfig().getStringList("AntiSwear.word");
       for (String word : words){
    	for (String bWord : list){
	 	// Entries match as substrings and are not lowercased: the entry "ass" blocks "class", and
	 	// an entry with capitals never matches.
	 	if (word.toLowerCase().contains(bWord)){
	 		e.setCancelled(true);
	 		p.sendMessage(this.plugin.getConfig().getString("AntiSwear.message"));
	 		return;
	 	   }
	 	  }
	    }
	   }
	   }
	}
	 }
