// Stand-in for Bukkit's JavaPlugin: its config is plugins/<name>/config.yml under the server's folder,
// over the config.yml in the plug-in's jar.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private FileConfiguration config;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public FileConfiguration getConfig()
	{
		if(config == null)
			config = new FileConfiguration(new File(Bukkit.getServer().getDataFolder(), "config.yml"), getClass().getResourceAsStream("/config.yml"));
		return config;
	}

	public void saveConfig()
	{
		getConfig().save();
	}
}
