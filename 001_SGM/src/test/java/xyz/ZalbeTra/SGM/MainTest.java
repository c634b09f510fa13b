/*
 * Each test builds a Server on the temporary folder, which loads and enables the plug-in named by
 * the plugin.yml on the test class path. The test then drives it only by typed commands and slot
 * clicks, and reads back the player's messages, game mode and open inventory. openMenu is the
 * shared first step of the click tests.
 */
package xyz.ZalbeTra.SGM;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// What 001_SGM and 002_SGM both do; 002_SGM runs these tests too, against its own Main.
class MainTest
{
	@TempDir
	File folder;

	/**
	 * Types /gm and requires it to succeed, then clears the messages so later checks see only what
	 * clicks produce; it returns the same player so calls can chain.
	 */
	static Player openMenu(Server server, Player player)
	{
		assertTrue(server.dispatch(player, "/gm"));
		player.messages.clear();
		return player;
	}

	@Test
	void gmOpensTheMenuForAPlayerAndNothingAtTheConsole() throws Exception
	{
		Server server = new Server(folder, getClass().getClassLoader());
		List<String> console = new ArrayList<>();
		// A non-player gets false and no message at all, so the plug-in must turn the console away
		// silently.
		assertFalse(server.dispatch(console::add, "/gm"));
		assertTrue(console.isEmpty());
		Inventory menu = openMenu(server, new Player("Steve")).open;
		assertEquals("§9Gamemode switcher", menu.getTitle());
		List<String> slots = new ArrayList<>();
		// Empty slots read "null" through String.valueOf, so the nine expected entries also fix
		// the menu size at nine.
		for(int slot = 0; slot < menu.getSize(); slot++)
			slots.add(String.valueOf(menu.getItem(slot)));
		assertEquals(Arrays.asList("COAL_BLOCK §aSurvival [§aClick to switch to Survival mode.]",
			"IRON_BLOCK §cCreative [§cClick to switch to Creative mode.]",
			"GOLD_BLOCK §9Adventure [§9Click to switch to Adventure mode.]",
			"DIAMOND_BLOCK §7Spectator [§7Click to switch to Spectator mode.]",
			"null", "null", "null", "null", "COMPASS §fClose [§fClick to close]"), slots);
	}

	@Test
	void aModeButtonSwitchesOnlyWithItsPermission() throws Exception
	{
		Server server = new Server(folder, getClass().getClassLoader());
		ChatColor[] colours = { ChatColor.GREEN, ChatColor.RED, ChatColor.BLUE, ChatColor.GRAY };
		for(int slot = 0; slot < 4; slot++)
		{
			// other is the next mode round the cycle, so slot 3 (SPECTATOR) pairs with SURVIVAL;
			// the refused player holds only that other mode's permission.
			GameMode mode = GameMode.values()[slot], other = GameMode.values()[(slot + 1) % 4];
			Player allowed = new Player("Steve", "switchgm." + mode.name().toLowerCase());
			Player refused = new Player("Alex", "switchgm." + other.name().toLowerCase());
			for(Player player : new Player[] { allowed, refused })
			{
				player.gameMode = other;
				// Every mode click must be cancelled and close the menu, whether the switch is
				// allowed or not.
				assertTrue(server.click(openMenu(server, player), slot));
				assertNull(player.open);
			}
			assertEquals(mode, allowed.gameMode);
			assertEquals(Arrays.asList(colours[slot] + "Your gamemode has been set to " + mode + "."), allowed.messages);
			assertEquals(other, refused.gameMode);
			assertEquals(Arrays.asList(((Main) server.plugin).noPermission), refused.messages);
		}
	}

	@Test
	void theMenuIsLockedForPlayersAndTheCompassClosesIt() throws Exception
	{
		Server server = new Server(folder, getClass().getClassLoader());
		Player player = openMenu(server, new Player("Steve", "switchgm.creative"));
		// Slot 4 is empty: the click is still cancelled, yet the menu stays open and nothing is
		// said.
		assertTrue(server.click(player, 4));
		assertNotNull(player.open);
		assertTrue(player.messages.isEmpty());
		Inventory chest = new Inventory(9, "Chest");
		chest.setItem(1, player.open.getItem(1));
		// The Creative button in another inventory, and a click on the real menu by a non-player,
		// must both be ignored: not cancelled, and the game mode stays SURVIVAL though the player
		// holds switchgm.creative.
		InventoryClickEvent inChest = new InventoryClickEvent(chest, player, 1);
		InventoryClickEvent byConsole = new InventoryClickEvent(player.open, message -> {}, 1);
		server.getPluginManager().callEvent(inChest);
		server.getPluginManager().callEvent(byConsole);
		assertFalse(inChest.isCancelled() || byConsole.isCancelled());
		assertEquals(GameMode.SURVIVAL, player.gameMode);
		assertTrue(server.click(player, 8));
		assertNull(player.open);
	}
}
