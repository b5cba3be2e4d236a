// Stand-in for the Bukkit API: a command that a plugin declares in its plugin.yml, and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    /**
     * Null until set; Bukkit's starts as the owning plugin.
     */
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
