// Stand-in of the Minecraft server, not the real one: a packet, which prints as what it carries.
package net.minecraft.server;

public class Packet {

	private final Object content;

	protected Packet(Object content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return content.toString();
	}
}
