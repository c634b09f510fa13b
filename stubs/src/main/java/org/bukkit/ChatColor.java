// Stand-in for Bukkit's ChatColor: the colours SGM uses, each written as "§" and its code.
package org.bukkit;

public enum ChatColor
{
	DARK_RED('4'), BLUE('9'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "§" + code;
	}
}
