// Stand-in for a command.
package org.bukkit.command;

public class Command {
}
