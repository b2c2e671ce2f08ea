// Stand-in of the Minecraft server, not the real one: the chat packet of version v1_9_R1.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.Packet;

public class PacketPlayOutChat extends Packet {

	public PacketPlayOutChat(IChatBaseComponent component) {
		super(component);
	}
}
