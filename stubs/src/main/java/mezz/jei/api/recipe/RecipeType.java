// Stand-in for JEI's RecipeType.
package mezz.jei.api.recipe;

import net.minecraft.resources.*;

public final class RecipeType<T> {
    private final ResourceLocation uid;

    /**
     * Takes only the uid, where JEI's constructor also takes the recipe class.
     */
    public RecipeType(ResourceLocation uid) { this.uid = uid; }
    public ResourceLocation getUid() { return uid; }
}
