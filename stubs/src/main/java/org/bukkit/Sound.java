// Stand-in of the Minecraft server's API, not the real one: the sounds that the stand-in knows.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_PLING, ENTITY_PLAYER_LEVELUP
}
