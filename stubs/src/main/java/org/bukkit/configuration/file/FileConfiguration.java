// Stand-in for Bukkit's FileConfiguration: the values of a YAML file over the defaults of another.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults)
	{
		this.file = file;
		try
		{
			load(this.defaults, defaults);
			load(values, file.exists() ? Files.newInputStream(file.toPath()) : null);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static void load(Map<String, Object> into, InputStream in) throws IOException
	{
		if(in != null)
			try(InputStream yaml = in)
			{
				Map<String, Object> read = new Yaml().load(yaml);
				if(read != null)
					into.putAll(read);
			}
	}

	private Object get(String path)
	{
		// Paths are looked up as whole top-level keys, so a dotted path does not reach nested
		// sections as it does in Bukkit.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public Options options()
	{
		return new Options();
	}

	public class Options
	{
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}

	public void save()
	{
		Map<String, Object> out = new LinkedHashMap<>();
		if(copyDefaults)
			out.putAll(defaults);
		out.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try
		{
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new Yaml(style).dump(out).getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
