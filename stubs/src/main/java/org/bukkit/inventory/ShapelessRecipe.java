// Stand-in of the Bukkit API (stubs/), not the real server: a result and its ingredients in any
// order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe {
    private final ItemStack result;
    private final List<Material> ingredients = new ArrayList<Material>();

    public ShapelessRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        if (ingredient == null) {
            throw new IllegalArgumentException("Ingredient cannot be null");
        }
        ingredients.add(ingredient);
        return this;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public List<Material> getIngredientList() {
        return new ArrayList<Material>(ingredients);
    }
}
