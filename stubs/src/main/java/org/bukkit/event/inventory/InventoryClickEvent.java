// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
	private final Inventory inventory;
	/**
	 * Any CommandSender can click here, even the console; Bukkit's clicker is always a
	 * HumanEntity.
	 */
	private final CommandSender whoClicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, CommandSender whoClicked, int slot)
	{
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.slot = slot;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public CommandSender getWhoClicked()
	{
		return whoClicked;
	}

	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
