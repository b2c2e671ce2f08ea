/*
 * Turns '&' color codes into Bukkit chat color codes.
 */
package com.lornebex.Utils;

import org.bukkit.ChatColor;

/**
 * Used everywhere before text reaches chat, the console, or JSON components.
 */
public class MessageReplace {
	
	public static String replace(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

}
