// Stand-in of Vault's economy API (stubs/), not the real Vault: balances by player name; a
// withdrawal fails, with an error message, when the balance is short.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(String player) {
        return balances.getOrDefault(player, 0.0);
    }

    public void setBalance(String player, double amount) {
        balances.put(player, amount);
    }

    public EconomyResponse withdrawPlayer(String player, double amount) {
        double balance = getBalance(player);
        if (amount < 0) {
            return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, "Cannot withdraw negative funds");
        }
        if (balance < amount) {
            return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
        }
        balances.put(player, balance - amount);
        return new EconomyResponse(amount, balance - amount, EconomyResponse.ResponseType.SUCCESS, null);
    }
}
