// Stand-in of GriefPrevention (stubs/), not the real plug-in: the claims.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class DataStore {
    private final List<Claim> claims = new ArrayList<Claim>();

    public void addClaim(Claim claim) {
        claims.add(claim);
    }

    /** The claim at the location, or null; claims reach from bottom to top of the world. */
    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        for (Claim claim : claims) {
            if (claim.contains(location)) {
                return claim;
            }
        }
        return null;
    }
}
