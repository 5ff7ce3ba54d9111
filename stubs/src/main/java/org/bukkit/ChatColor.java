// Stands in for Bukkit's ChatColor: the two colour codes the plugin uses.
package org.bukkit;

public class ChatColor {
    public static final String GOLD = "\u00a76", GRAY = "\u00a77";
}
