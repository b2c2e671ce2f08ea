// Stand-in of the Minecraft server, not the real one: the player class of version v1_9_R1.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	public CraftPlayer(String name, String... permissions) {
		super(name, permissions);
	}

	public EntityPlayer getHandle() {
		return new EntityPlayer(this);
	}
}
