// Stand-in for Bukkit's Player: holds permissions, a game mode and the inventory open, and prints
// what the player sees.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender
{
	public final String name;
	public final List<String> permissions;
	public final List<String> messages = new ArrayList<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public Inventory open;

	public Player(String name, String... permissions)
	{
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(name + " sees: " + message);
	}

	public boolean hasPermission(String permission)
	{
		// Only the exact strings given count here; Bukkit also grants permissions to operators and
		// by the defaults plugin.yml declares.
		return permissions.contains(permission);
	}

	public void setGameMode(GameMode mode)
	{
		gameMode = mode;
		System.out.println(name + " is now in " + mode);
	}

	public void openInventory(Inventory inv)
	{
		open = inv;
		System.out.println(name + " opened " + inv.getTitle());
		for(int slot = 0; slot < inv.getSize(); slot++)
			if(inv.getItem(slot) != null)
				System.out.println("  slot " + slot + ": " + inv.getItem(slot));
	}

	public void closeInventory()
	{
		open = null;
		System.out.println(name + " closed the menu");
	}
}
