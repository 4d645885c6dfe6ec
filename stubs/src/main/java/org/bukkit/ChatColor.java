// Stand-in of the Bukkit API (stubs/), not the real server: chat colours as their colour codes.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
