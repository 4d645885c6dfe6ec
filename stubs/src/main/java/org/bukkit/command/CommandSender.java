// Stand-in of the Bukkit API (stubs/), not the real server: who types a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
