// Stand-in of the Bukkit API (stubs/), not the real server: dye colours with their wool data.
package org.bukkit;

public enum DyeColor {
    RED((byte) 14);

    private final byte data;

    DyeColor(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
