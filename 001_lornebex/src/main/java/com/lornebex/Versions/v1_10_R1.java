/*
 * Turns a tagged message into a JSON chat component and sends it to one player as a raw chat
 * packet through the internals of this server build. main selects this class when the server
 * package name contains v1_10_R1.
 */
package com.lornebex.Versions;

import com.lornebex.Utils.MessageReplace;
import com.lornebex.Utils.RawMessage;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_10_R1 implements RawMessage {

	@Override
	public void message(Player p, String msg) {
		// A double quote in the text would end the JSON string, so each one is escaped.
		msg = msg.replace("\"", "\\\"");
		// The expected form is "[tag] text;value": the part before the first ']' holds the tag,
		// and the part after it holds the shown text and the event value.
		String[] split = msg.split("]");
        // For "[komut] &aTıkla;spawn" this gives " &aTıkla" as shown text and "spawn" as value;
        // the leading space is kept.
        String[] split2 = split[1].split(";");
		
		// Tags are tested in this order by substring on the lowercased tag part, and a part
		// matching none of them sends nothing. This one shows the value as hover text.
		if (split[0].toString().toLowerCase().contains("açıklama")) {
		IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + MessageReplace.replace(split2[0].toString()) + "\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\""+MessageReplace.replace(split2[1].toString())+"\"}}");
		PacketPlayOutChat chat = new PacketPlayOutChat(comp);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
		} else if (split[0].toString().toLowerCase().contains("website")) {
		// Clicking opens the value as a link; the value is color-translated too.
		IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + MessageReplace.replace(split2[0].toString()) + "\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\""+MessageReplace.replace(split2[1].toString())+"\"}}");
		PacketPlayOutChat chat = new PacketPlayOutChat(comp);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
		} else if (split[0].toString().toLowerCase().contains("komut")) {
		// The value gets a leading '/', so clicking "spawn" runs "/spawn".
		IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + MessageReplace.replace(split2[0].toString()) + "\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\""+"/"+MessageReplace.replace(split2[1].toString())+"\"}}");
		PacketPlayOutChat chat = new PacketPlayOutChat(comp);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
		} else if (split[0].toString().toLowerCase().contains("yazdırma")) {
		// The value is put in the player's chat box unchanged and is not run.
		IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + MessageReplace.replace(split2[0].toString()) + "\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\""+MessageReplace.replace(split2[1].toString())+"\"}}");
		PacketPlayOutChat chat = new PacketPlayOutChat(comp);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
		}
	}

}
