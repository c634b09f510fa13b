// Stand-in for Bukkit's static entry point to the server that runs.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static Inventory createInventory(Player owner, int size, String title)
	{
		return new Inventory(size, title);
	}
}
