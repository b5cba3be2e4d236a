// Stand-in for the Bukkit API: colour codes put in front of a text.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String text) {
        // Unlike Bukkit, strips § with any following character.
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
