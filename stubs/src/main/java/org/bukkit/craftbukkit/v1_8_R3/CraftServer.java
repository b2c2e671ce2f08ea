// Stand-in of the Minecraft server, not the real one: the server class of version v1_8_R3, named by its package.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Server;

public class CraftServer extends Server {
}
