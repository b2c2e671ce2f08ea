// Stand-in of the Minecraft server, not the real one: the server class of version v1_10_R1, named by its package.
package org.bukkit.craftbukkit.v1_10_R1;

import org.bukkit.Server;

public class CraftServer extends Server {
}
