/*
 * Handles /otomatikmesaj for players with the admin permission. With no arguments it shows a
 * hover-enabled help list. With one argument it reloads the config, checks for a newer release, or
 * toggles the shared AutoMessage.enabled flag. Each command path returns true, so Bukkit never
 * prints the usage text.
 */
package com.lornebex;

import com.lornebex.Utils.MessageReplace;
import com.lornebex.Utils.UpdateChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	/**
	 * Shared plugin instance, used for config reloads and the version check.
	 */
	private static main plugin = main.getPlugin(main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can receive the raw chat packets used below
		if (!(sender instanceof Player)) {
			// Console and other non-player senders get no reply at all.
			return true;
		}
		Player p = (Player) sender;
	    if(cmd.getName().equalsIgnoreCase("otomatikmesaj")) {
	    	// A player without the permission also gets no reply.
	    	if(sender.hasPermission("otomatikmesaj.admin")) {
	    		if(args.length == 0) {
					p.sendMessage(MessageReplace.replace("&f&l&m----------------------------------"));
					p.sendMessage(" ");
					// Each help line uses the "[açıklama] text;hover" form: the part before ';' is
					// shown and the part after it appears on hover.
					main.raw.message(p, "[açıklama] &c/otomatikmesaj &f&l- &fEklenti komutlarını gösterir.;&fBu komut ana ve yardım komutudur.\n\n&fYetki : &eotomatikmesaj.admin");
					main.raw.message(p, "[açıklama] &c/otomatikmesaj yenile &f&l- &fEklentinin dosyasını yeniler.;&fBu komut eklentinin dosyasınını\n&fkaydeder ve sonra yeniler.\n\n&fYetki : &eotomatikmesaj.admin");
					main.raw.message(p, "[açıklama] &c/otomatikmesaj güncel &f&l- &fEklentinin sürümünü kontrol eder.;&fBu komut eklentinin güncel\nversiyon olup olmadığını söyler.\n\n&fYetki : &eotomatikmesaj.admin");
					main.raw.message(p, "[açıklama] &c/otomatikmesaj durum &f&l- &fEklentiyi kapatır veya açar.;&fBu komut otomatik mesajı kapatır\nveya açar.\n\n&fYetki : &eotomatikmesaj.admin");
					p.sendMessage(" ");
					p.sendMessage(MessageReplace.replace("&f&l&m----------------------------------"));
	    		} else if(args.length == 1) {
	    			// Matching is by substring, so an argument such as "yenile2" also reloads;
	    			// checks run in this order and at most one branch runs. Two or more arguments
	    			// do nothing.
	    			if(args[0].contains("yenile")) {
	    				// Reads the file back as it is now, so changes made to it take effect.
	    				plugin.reloadConfig();
	    				p.sendMessage(MessageReplace.replace("&9&lOtomatikMesaj &f&l- &fEklenti dosyasın başarıyla yenilendi."));
	    			} else if(args[0].contains("güncel")) {
					    // The reply comes from the callback; an exact case-insensitive match with
					    // the plugin's own version counts as current, and any other returned
					    // string reports a new release.
					    final UpdateChecker checker = new UpdateChecker(plugin, 82524);
					    checker.getVersion(version -> {
					      if (plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
					        p.sendMessage(MessageReplace.replace("&9OtomatikMesaj &f&l- &fŞuanda en güncel sürümü kullanıyorsunuz. &7(" + version + "&7)"));
					      }
					      else {
					        p.sendMessage(MessageReplace.replace("&9OtomatikMesaj &f&l- &fYeni sürüm yayımlanmış lütfen sürümünüzü güncelleyin!"));
					      }
					    });
	    			} else if(args[0].contains("durum")) {
	    				// The running timer reads this flag on every run, so the change applies
	    				// from its next period; the list index is not reset.
	    				if (!AutoMessage.enabled) {
	    					AutoMessage.enabled = true;
	    					p.sendMessage(MessageReplace.replace("&9OtomatikMesaj &f&l- &fOtomatik mesaj aktifleştirildi."));
	    				} else {
	    					AutoMessage.enabled = false;
	    					p.sendMessage(MessageReplace.replace("&9OtomatikMesaj &f&l- &fOtomatik mesaj devre dışı bırakıldı."));
	    				} 
	    			}
	    		}
	    	}
	    }
	    
		return true;
	}

}
