// Stand-in of the Minecraft server, not the real one: a player's connection, which prints what a packet
// carries as a line to that player.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		player.sendMessage(packet.toString());
	}
}
