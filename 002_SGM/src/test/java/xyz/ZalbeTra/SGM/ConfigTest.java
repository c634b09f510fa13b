/*
 * Each test writes config.yml under its own named subfolder of the temporary folder before
 * building a Server there, because building the Server enables the plug-in. Each test then checks
 * what the player sees, and distinct subfolder names keep the servers of one test apart.
 */
package xyz.ZalbeTra.SGM;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// What 002_SGM alone does, as its config.yml steers it.
class ConfigTest
{
	@TempDir
	File folder;

	Server start(String name, String config) throws Exception
	{
		// The path assumes plugin.yml names the plug-in SGM, since the Server puts the data folder
		// at plugins/<name>.
		File server = new File(folder, name), file = new File(server, "plugins/SGM/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes("UTF-8"));
		return new Server(server, getClass().getClassLoader());
	}

	@Test
	void theSavedConfigGoesOverTheDefaultsAndGetsTheMissingKeys() throws Exception
	{
		Server server = start("edited", "noPermission: '&cNo!'\nOpenMsg: false\nReminderRate: false\n");
		File file = new File(folder, "edited/plugins/SGM/config.yml");
		String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Right after enabling, the file holds both the edited value and a default key it lacked,
		// so the plug-in saves with the defaults copied in.
		assertTrue(saved.contains("noPermission: '&cNo!'") && saved.contains("invClosed: '&9Gamemode switcher closed.'"));
		Player player = new Player("Steve");
		server.dispatch(player, "/gm");
		assertTrue(player.messages.isEmpty());
		server.click(player, 0);
		// Steve has no permission, so the Survival button gives the custom text, with & turned
		// into §.
		assertEquals(Arrays.asList("§cNo!"), player.messages);
		file.delete();
		server.plugin.onDisable();
		// The file comes back, so disabling saves the config again.
		assertTrue(file.exists());
	}

	@Test
	void theCompassSendsTheCloseMessageOnlyWhenSwitchedOn() throws Exception
	{
		for(boolean on : new boolean[] { true, false })
		{
			Server server = start(String.valueOf(on), "CloseMsg: " + on + "\n");
			Player player = MainTest.openMenu(server, new Player("Steve"));
			server.click(player, 8);
			assertEquals(on ? Arrays.asList("§9Gamemode switcher closed.") : Collections.emptyList(), player.messages);
		}
	}

	@Test
	void theReminderComesOnceInPlaceOfTheOpenMessage() throws Exception
	{
		Server server = start("reminder", "");
		Player player = new Player("Steve");
		server.dispatch(player, "/gm");
		server.dispatch(player, "/gm");
		// With an empty config every default holds: the first /gm shows only the two reminder
		// lines, and the second shows only the open message.
		assertEquals(Arrays.asList("§c[WARN] §aDon't forget to rate 5/5 stars if you like the plugin here:",
			"https://plugin-vote.example/rate", "§9Gamemode switcher opened."), player.messages);
		player = new Player("Steve");
		start("off", "ReminderRate: false\n").dispatch(player, "/gm");
		assertEquals(Arrays.asList("§9Gamemode switcher opened."), player.messages);
	}
}
