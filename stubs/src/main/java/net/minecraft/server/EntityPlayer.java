// Stand-in of the Minecraft server, not the real one: the server's side of a player.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
