/*
 * Sends one tagged message to a player; main picks the implementation.
 */
package com.lornebex.Utils;

import org.bukkit.entity.Player;

public interface RawMessage {

    void message(Player p, String msg);
}
