// Stands in for Bukkit's Command, handed to onCommand.
package org.bukkit.command;

public class Command {
}
