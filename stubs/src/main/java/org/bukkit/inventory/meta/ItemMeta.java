// Stand-in for Bukkit's ItemMeta: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta
{
	public String displayName;
	public List<String> lore;

	public void setDisplayName(String name)
	{
		displayName = name;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}
}
