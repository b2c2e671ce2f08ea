/*
 * A Listener with no event handlers that only keeps the plug-in instance it is given.
 */
package com.lornebex.Utils;

import com.lornebex.main;

import org.bukkit.event.Listener;

public class PlaceHolderAPIReg implements Listener {

	main plugin;

	public PlaceHolderAPIReg(main instance) {
		this.plugin = instance;
	}

}
