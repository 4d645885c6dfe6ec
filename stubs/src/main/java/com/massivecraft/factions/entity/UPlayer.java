// Stand-in of Factions (stubs/), not the real plug-in: a player and the faction joined, if any.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class UPlayer {
    private static Map<String, UPlayer> players = new HashMap<String, UPlayer>();
    private Faction faction;

    static void reset() {
        players = new HashMap<String, UPlayer>();
    }

    public static UPlayer get(Object player) {
        return players.computeIfAbsent(((Player) player).getName(), name -> new UPlayer());
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }
}
