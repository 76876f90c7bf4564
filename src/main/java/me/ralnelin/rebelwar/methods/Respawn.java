/*
 * Declares a Bukkit Listener type with no fields or methods.
 */
package me.ralnelin.rebelwar.methods;

import org.bukkit.event.Listener;

public class Respawn implements Listener {
	
}
