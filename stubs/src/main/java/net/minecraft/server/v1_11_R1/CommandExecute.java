// Stand-in of the Minecraft server, not the real one: the base of a server command, which 002's Commands extends.
package net.minecraft.server.v1_11_R1;

public class CommandExecute {
}
