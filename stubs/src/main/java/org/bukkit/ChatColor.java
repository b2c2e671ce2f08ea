// Stand-in of the Minecraft server's API, not the real one: colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/** Turns altColorChar before a colour or format code (0-9, a-f, k-o, r, either case) into §. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
