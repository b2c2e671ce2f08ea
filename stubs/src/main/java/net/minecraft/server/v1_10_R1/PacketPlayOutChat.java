// Stand-in of the Minecraft server, not the real one: the chat packet of version v1_10_R1.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutChat {

	private final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}

	@Override
	public String toString() {
		return component.toString();
	}
}
