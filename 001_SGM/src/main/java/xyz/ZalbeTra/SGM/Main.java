/*
 * Provides a one-row chest menu for switching the player's game mode. onEnable registers the
 * plugin as its own event listener. onCommand opens the menu through openGui when a player types
 * the "gm" label. openGui fills the menu with a close compass and four coloured blocks.
 * onClickItem recognises the menu by its title, blocks item movement, and maps the clicked block's
 * material to a game mode guarded by a per-mode permission.
 */
package xyz.ZalbeTra.SGM;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener
{
	/**
	 * Shared by all four permission-denied branches in onClickItem.
	 */
	public String noPermission = ChatColor.DARK_RED + "You don't have permission to do this!";

	@Override
    public void onEnable()
    {
		// Without this registration onClickItem never fires, so clicks would not be cancelled and
		// the menu items could be taken out.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }
	
	@Override
	public void onDisable()
	{
		
	}
	
	public void openGui(Player player)
	{
		// Nine slots make a single row. The coloured title is the only thing onClickItem uses to
		// recognise this menu, so both strings must stay identical.
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.BLUE + "Gamemode switcher");
		ItemStack item = new ItemStack(Material.COMPASS);
		ItemMeta itemM = item.getItemMeta();
		itemM.setDisplayName(ChatColor.WHITE + "Close");
		itemM.setLore(Arrays.asList(ChatColor.WHITE + "Click to close"));
		item.setItemMeta(itemM);
		// With 9 slots this is slot 8, the right-hand end of the row.
		inv.setItem(inv.getSize() - 1, item);
		
		// onClickItem matches on the block's material, not its name or slot, so each mode needs a
		// distinct material.
		ItemStack item01 = new ItemStack(Material.COAL_BLOCK);
		
		ItemMeta itemM01 = item01.getItemMeta();
		itemM01.setDisplayName(ChatColor.GREEN + "Survival");
		itemM01.setLore(Arrays.asList(ChatColor.GREEN + "Click to switch to Survival mode."));
		item01.setItemMeta(itemM01);
		inv.setItem(0, item01);
		
		ItemStack item02 = new ItemStack(Material.IRON_BLOCK);
		
		ItemMeta itemM02 = item02.getItemMeta();
		itemM02.setDisplayName(ChatColor.RED + "Creative");
		itemM02.setLore(Arrays.asList(ChatColor.RED + "Click to switch to Creative mode."));
		item02.setItemMeta(itemM02);
		inv.setItem(1, item02);
		
		ItemStack item03 = new ItemStack(Material.GOLD_BLOCK);
		
		ItemMeta itemM03 = item03.getItemMeta();
		itemM03.setDisplayName(ChatColor.BLUE + "Adventure");
		itemM03.setLore(Arrays.asList(ChatColor.BLUE + "Click to switch to Adventure mode."));
		item03.setItemMeta(itemM03);
		inv.setItem(2, item03);
		
		ItemStack item04 = new ItemStack(Material.DIAMOND_BLOCK);
		
		ItemMeta itemM04 = item04.getItemMeta();
		itemM04.setDisplayName(ChatColor.GRAY + "Spectator");
		itemM04.setLore(Arrays.asList(ChatColor.GRAY + "Click to switch to Spectator mode."));
		item04.setItemMeta(itemM04);
		inv.setItem(3, item04);
		
		player.openInventory(inv);
	}
	
	@EventHandler
	public void onClickItem(InventoryClickEvent event)
	{
		Inventory inv = event.getInventory();
		if(!(event.getWhoClicked() instanceof Player))
			return;
		Player player = (Player) event.getWhoClicked();
		
		// Any inventory carrying this exact title, ignoring case, is treated as the switcher menu.
		// The null check guards the equalsIgnoreCase call.
		if(inv.getTitle() != null && inv.getTitle().equalsIgnoreCase(ChatColor.BLUE + "Gamemode switcher"))
		{
			// Cancelled before the item is inspected, so every click while the menu is open is
			// blocked. This includes clicks on empty slots and in the player's own inventory below
			// the menu.
			event.setCancelled(true);
			// Clicking an empty slot yields no item, so nothing further happens.
			if(event.getCurrentItem() != null)
			{
				ItemStack item = event.getCurrentItem();
				if(item.getType() == Material.COMPASS)
				{
					player.closeInventory();
				}
				else if(item.getType() == Material.COAL_BLOCK)
				{
					// Each mode has its own permission node. Whether the player is allowed or
					// denied, the menu closes afterwards.
					if(player.hasPermission("switchgm.survival"))
					{
					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(ChatColor.GREEN + "Your gamemode has been set to SURVIVAL.");
					player.closeInventory();
					}
					else
					{
						player.sendMessage(noPermission);
						player.closeInventory();
					}
				}
				else if(item.getType() == Material.IRON_BLOCK)
				{
					if(player.hasPermission("switchgm.creative"))
					{
					player.setGameMode(GameMode.CREATIVE);
					player.sendMessage(ChatColor.RED + "Your gamemode has been set to CREATIVE.");
					player.closeInventory();
					}
					else
					{
						player.sendMessage(noPermission);
						player.closeInventory();
					}
				}
				else if(item.getType() == Material.GOLD_BLOCK)
				{
					if(player.hasPermission("switchgm.adventure"))
					{
					player.setGameMode(GameMode.ADVENTURE);
					player.sendMessage(ChatColor.BLUE + "Your gamemode has been set to ADVENTURE.");
					player.closeInventory();
					}
					else
					{
						player.sendMessage(noPermission);
						player.closeInventory();
					}
				}
				else if(item.getType() == Material.DIAMOND_BLOCK)
				{
					if(player.hasPermission("switchgm.spectator"))
					{
					player.setGameMode(GameMode.SPECTATOR);
					player.sendMessage(ChatColor.GRAY + "Your gamemode has been set to SPECTATOR.");
					player.closeInventory();
					}
					else
					{
						player.sendMessage(noPermission);
						player.closeInventory();
					}
				}
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// The GUI can only be opened for players, not for the console
		if(!(sender instanceof Player))
			return false;
		Player p = (Player)sender;
		// label is what the sender typed, so only "gm" opens the menu; another alias for this
		// command would not.
		if(label.equalsIgnoreCase("gm"))
		{
			openGui(p);
			// Returning true stops Bukkit from printing the command's usage text.
			return true;
		}
		// Any other label returns false, so Bukkit shows the usage text.
		return false;
	}
}
