/*
 * A Bukkit plugin that gives players a one-row chest menu, opened with /gm, for switching their
 * own game mode by clicking a block. onCommand calls openGui to build and show the menu.
 * onClickItem recognizes the menu by its title, blocks item movement in it, and maps the clicked
 * block's material to a game mode, guarded by a separate permission per mode. Message texts and
 * on/off flags are read from the config into fields when the plugin object is constructed. The
 * ShowAgain flag is shared by every player.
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

public class Main extends JavaPlugin implements Listener {

	/* Configuration messages */
	public String getCFG(String path) {
		return this.getConfig().getString(path);
	}

	public boolean getBoolean(String path) {
		return this.getConfig().getBoolean(path);
	}

    /**
     * Replacing "&" with "§" turns ampersand colour codes in the config text into Minecraft
     * formatting codes, so "&cNo" becomes "§cNo".
     */
    public String noPermission = this.getCFG("noPermission").replaceAll("&", "§");
    public String invOpened = this.getCFG("invOpened").replaceAll("&", "§");
	public String invClosed = this.getCFG("invClosed").replaceAll("&", "§");

	public boolean OpenMsg = this.getBoolean("OpenMsg");
	public boolean CloseMsg = this.getBoolean("CloseMsg");
	public boolean ReminderRate = this.getBoolean("ReminderRate");
	/**
	 * This is one field for the whole plugin, not one per player. After any player sees the rating
	 * reminder, no one sees it again until a new plugin instance is created.
	 */
	public boolean ShowAgain = true;
	/* END OF CFG*/


	public void onEnable(){
		// Without this registration, onClickItem would never receive click events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		// copyDefaults(true) merges the bundled default values into the loaded config, and
		// saveConfig writes them out to the config file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable(){
	    saveConfig();
	}
	
	public void openGui(Player player) {
		// onClickItem identifies the menu by this exact title, so changing it here means changing
		// the check there too. A size of 9 gives a single row.
		Inventory inv = Bukkit.createInventory(player, 9, ChatColor.BLUE+ "Gamemode switcher");
		
		ItemStack item = new ItemStack(Material.COMPASS); // CLOSE button
		ItemMeta itemM = item.getItemMeta();
		itemM.setDisplayName(ChatColor.WHITE + "Close");
		itemM.setLore(Arrays.asList(ChatColor.WHITE + "Click to close"));
		item.setItemMeta(itemM);
		// With 9 slots, getSize()-1 is 8, the rightmost slot.
		inv.setItem(inv.getSize()-1, item);
		
		ItemStack item01 = new ItemStack(Material.COAL_BLOCK); // SURVIVAL button
		ItemMeta itemM01 = item01.getItemMeta();
		itemM01.setDisplayName(ChatColor.GREEN + "Survival");
		itemM01.setLore(Arrays.asList(ChatColor.GREEN + "Click to switch to Survival mode."));
		item01.setItemMeta(itemM01);
		// The click handler dispatches on material, not slot, so each button must use a material
		// that no other button uses.
		inv.setItem(0, item01);
		
		ItemStack item02 = new ItemStack(Material.IRON_BLOCK); // CREATIVE button
		ItemMeta itemM02 = item02.getItemMeta();
		itemM02.setDisplayName(ChatColor.RED + "Creative");
		itemM02.setLore(Arrays.asList(ChatColor.RED + "Click to switch to Creative mode."));
		item02.setItemMeta(itemM02);
		inv.setItem(1, item02);
		
		ItemStack item03 = new ItemStack(Material.GOLD_BLOCK); // ADVENTURE button
		ItemMeta itemM03 = item03.getItemMeta();
		itemM03.setDisplayName(ChatColor.BLUE + "Adventure");
		itemM03.setLore(Arrays.asList(ChatColor.BLUE + "Click to switch to Adventure mode."));
		item03.setItemMeta(itemM03);
		inv.setItem(2, item03);
		
		ItemStack item04 = new ItemStack(Material.DIAMOND_BLOCK); // SPECTATOR button
		ItemMeta itemM04 = item04.getItemMeta();
		itemM04.setDisplayName(ChatColor.GRAY + "Spectator");
		itemM04.setLore(Arrays.asList(ChatColor.GRAY + "Click to switch to Spectator mode."));
		item04.setItemMeta(itemM04);
		inv.setItem(3, item04);
		
		player.openInventory(inv);
	}

	@EventHandler
	public void onClickItem(InventoryClickEvent event){
		Inventory inv = event.getInventory();

        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        Player player = (Player) event.getWhoClicked();
		// Any inventory with this title, coloured prefix included, is treated as the menu,
		// whatever its contents.
		if(inv.getTitle() != null && inv.getTitle().equalsIgnoreCase(ChatColor.BLUE+ "Gamemode switcher")){
			// Cancelling before the item checks means clicks on empty slots, or on the player's
			// own items while the menu is open, move nothing either.
			event.setCancelled(true);

			if(event.getCurrentItem() == null){
				return;
			}
			ItemStack item = event.getCurrentItem();
            // The compass always closes the menu, but the message is sent only if CloseMsg is
            // enabled.
            if(item.getType() == Material.COMPASS){
                player.closeInventory();
				if(CloseMsg) {
					player.sendMessage(invClosed);
				}
            }else if(item.getType() == Material.COAL_BLOCK){
				// Each mode has its own permission node. A denied player still gets the menu
				// closed and the configured noPermission text.
				if(player.hasPermission("switchgm.survival")){
					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(ChatColor.GREEN + "Your gamemode has been set to SURVIVAL.");
					player.closeInventory();
				}else{
					player.sendMessage(noPermission);
					player.closeInventory();
				}
			}else if(item.getType() == Material.IRON_BLOCK){
				if(player.hasPermission("switchgm.creative")){
					player.setGameMode(GameMode.CREATIVE);
					player.sendMessage(ChatColor.RED + "Your gamemode has been set to CREATIVE.");
					player.closeInventory();
				}else{
					player.sendMessage(noPermission);
					player.closeInventory();
				}
			}else if(item.getType() == Material.GOLD_BLOCK){
				if(player.hasPermission("switchgm.adventure")){
					player.setGameMode(GameMode.ADVENTURE);
					player.sendMessage(ChatColor.BLUE + "Your gamemode has been set to ADVENTURE.");
					player.closeInventory();
				}else{
					player.sendMessage(noPermission);
					player.closeInventory();
				}
			}else if(item.getType() == Material.DIAMOND_BLOCK){
				if(player.hasPermission("switchgm.spectator")){
					player.setGameMode(GameMode.SPECTATOR);
					player.sendMessage(ChatColor.GRAY+ "Your gamemode has been set to SPECTATOR.");
					player.closeInventory();
				}else{
					player.sendMessage(noPermission);
					player.closeInventory();
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The GUI can only be opened by a player
		if(!(sender instanceof Player)){
			// Returning false makes Bukkit show the command's usage text to the non-player sender.
			return false;
		}
		Player p = (Player) sender;
		
		// Only the label "gm" opens the menu. Any other label reaching this method returns false.
		if(label.equalsIgnoreCase("gm")){
			openGui(p);
			// The reminder takes the place of the open message once, on the first /gm; without
			// the reminder, every /gm sends the open message.
			if (ShowAgain && ReminderRate) {
				p.sendMessage(ChatColor.RED + "[WARN] " + ChatColor.GREEN + "Don't forget to rate 5/5 stars if you like the plugin here:");
				p.sendMessage("https://plugin-vote.example/rate");
				ShowAgain = false;
			} else {
				if (OpenMsg) {
					p.sendMessage(invOpened);
				}
			}
			return true;
		}
		return false;
	}
}
