// Stand-in for chat colours.
package org.bukkit;

public enum ChatColor {
	RED, GOLD;

	@Override
	public String toString() {
		return this == RED ? "\u00A7c" : "\u00A76";
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		// Unlike Bukkit, the code letter is not lowercased here.
		for (int i = 0; i < chars.length - 1; i++)
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0)
				chars[i] = '\u00A7';
		return new String(chars);
	}
}
