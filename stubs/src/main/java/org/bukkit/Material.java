// Stand-in for Bukkit's Material: the item types SGM's menu uses.
package org.bukkit;

public enum Material
{
	COMPASS, COAL_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK
}
