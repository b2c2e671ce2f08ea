// Stand-in of the Minecraft server, not the real one: the chat packet of version v1_8_R3.
package net.minecraft.server.v1_8_R3;

import net.minecraft.server.Packet;

public class PacketPlayOutChat extends Packet {

	public PacketPlayOutChat(IChatBaseComponent component) {
		super(component);
	}
}
