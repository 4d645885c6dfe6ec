// Stand-in of Factions (stubs/), not the real plug-in: a faction, one object per name.
package com.massivecraft.factions.entity;

public class Faction {
    Faction() {
    }
}
