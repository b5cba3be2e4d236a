/*
 * Handles /morph for players only: a console or other non-player sender is ignored without a
 * reply, and returning true in every case keeps Bukkit from sending the command's usage.
 */
package fr.zalrevia.kmorph.commands;

import fr.zalrevia.kmorph.guis.MorphGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /morph: opens the morph menu to the player who runs it. MorphGui checks kmorph.use.
 */
public class CmdKMorph implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player) MorphGui.openMorphMenu(player);
        return true;
    }
}
