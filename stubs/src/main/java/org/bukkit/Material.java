// Stand-in of the Bukkit API (stubs/), not the real server: the materials that the parts, their
// default files and the ground use, with their real legacy numeric ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0), DIRT(3), WOOD(5), GLASS(20), LAPIS_BLOCK(22), BED_BLOCK(26), PISTON_EXTENSION(34),
    WOOL(35), PISTON_MOVING_PIECE(36), GOLD_BLOCK(41), IRON_BLOCK(42), TORCH(50),
    WOOD_STAIRS(53), CHEST(54), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), WOODEN_DOOR(64),
    LEVER(69), REDSTONE_TORCH_OFF(75), REDSTONE_TORCH_ON(76), STAINED_GLASS(95), THIN_GLASS(102),
    EMERALD_BLOCK(133), BEACON(138), DIAMOND(264), IRON_INGOT(265), STICK(280), GOLD_HOE(294),
    IRON_DOOR(330);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material of that name, or null. */
    public static Material getMaterial(String name) {
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The material of that legacy id, or null. */
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }
}
