// Stand-in for a Bukkit server: loads a plug-in by its plugin.yml, enables it, and passes on what is typed.
// Arguments: the plug-in's jar, the player's name, then the player's permissions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> description;
	private final File dataFolder;
	public final JavaPlugin plugin;

	public Server(File folder, ClassLoader loader) throws ReflectiveOperationException
	{
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		Bukkit.server = this;
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public boolean dispatch(CommandSender sender, String line)
	{
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0].toLowerCase();
		if(!((Map<?, ?>) description.get("commands")).containsKey(label))
		{
			sender.sendMessage("Unknown command: " + label);
			return false;
		}
		// Unlike Bukkit, which sends the usage text from plugin.yml when onCommand returns false
		// and checks any command permission plugin.yml declares, this only prints the result.
		boolean done = plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
		System.out.println("onCommand returned " + done);
		return done;
	}

	public boolean click(Player player, int slot) throws ReflectiveOperationException
	{
		InventoryClickEvent event = new InventoryClickEvent(player.open, player, slot);
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		Player player = new Player(args[1], Arrays.copyOfRange(args, 2, args.length));
		CommandSender console = message -> System.out.println("console sees: " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null;)
		{
			if(line.startsWith("click "))
				System.out.println(player.open == null ? "no menu open" : "cancelled: " + server.click(player, Integer.parseInt(line.substring(6).trim())));
			else if(line.startsWith("console "))
				server.dispatch(console, line.substring(8));
			else
				server.dispatch(player, line);
		}
		server.plugin.onDisable();
	}
}
