// Stand-in of the Minecraft server's API, not the real one: a place in the world, which the stand-in has not.
package org.bukkit;

public class Location {
}
