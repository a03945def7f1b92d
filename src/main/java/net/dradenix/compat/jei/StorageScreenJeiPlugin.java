/*
 * Lets JEI move a crafting recipe into the storage terminal by registering one transfer handler
 * for vanilla crafting recipes on the terminal menu. For each non-empty ingredient, the handler
 * takes one unit from the menu's client-side entry list and places it at that ingredient's
 * position in a crafting-grid template. If any ingredient cannot be covered, it returns a tooltip
 * error. Only when JEI asks for a real transfer does it switch the menu into crafting mode if
 * needed and send the template to the server as a fill-recipe action.
 */
package net.dradenix.compat.jei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.neoforged.neoforge.network.PacketDistributor;
import net.dradenix.init.ModMenus;
import net.dradenix.menu.StorageTerminalMenu;
import net.dradenix.network.StorageActionPayload;
import net.dradenix.storage.StorageNetwork;

@JeiPlugin
public final class StorageScreenJeiPlugin implements IModPlugin {
    /**
     * JEI identifies this plugin by this key, and the namespace matches the mod id used by the
     * registries.
     */
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("storagescreen", "jei");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new TerminalTransferHandler(registration.getTransferHelper()), RecipeTypes.CRAFTING);
    }

    /**
     * Bound by its type parameters to the terminal menu and to holders of crafting recipes,
     * matching the crafting category it is registered for.
     */
    private static final class TerminalTransferHandler implements IRecipeTransferHandler<StorageTerminalMenu, RecipeHolder<CraftingRecipe>> {
        private final IRecipeTransferHandlerHelper helper;

        private TerminalTransferHandler(IRecipeTransferHandlerHelper helper) {
            this.helper = helper;
        }

        @Override
        public Class<? extends StorageTerminalMenu> getContainerClass() {
            return StorageTerminalMenu.class;
        }

        @Override
        public Optional<MenuType<StorageTerminalMenu>> getMenuType() {
            return Optional.of(ModMenus.STORAGE_TERMINAL.get());
        }

        @Override
        public RecipeType<RecipeHolder<CraftingRecipe>> getRecipeType() {
            return RecipeTypes.CRAFTING;
        }

        @Override
        public IRecipeTransferError transferRecipe(
                StorageTerminalMenu menu, RecipeHolder<CraftingRecipe> recipe,
                IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer) {

            NonNullList<Ingredient> ingredients = recipe.value().getIngredients();
            // Slots are indexed by grid position, and any slot that no ingredient maps to stays
            // empty in the packet.
            List<ItemStack> template = new ArrayList<>(Collections.nCopies(StorageTerminalMenu.CRAFT_SLOT_COUNT, ItemStack.EMPTY));
            // Runs parallel to the client entries and counts the units already claimed from each
            // entry during this call. For example, an entry with count 1 serves only the first of
            // two identical ingredients, so the second must find another entry or fail.
            long[] reserved = new long[menu.getClientEntries().size()];
            // The fallback of 3 only matters for the shapeless case, where the target index
            // ignores the width.
            int width = recipe.value() instanceof ShapedRecipe shaped ? shaped.getWidth() : 3;

            for (int i = 0; i < ingredients.size(); i++) {
                Ingredient ingredient = ingredients.get(i);
                if (ingredient.isEmpty()) {
                    continue;
                }

                // Shaped recipes are laid out by their own width; map them onto the 3x3 grid.
                int target = recipe.value() instanceof ShapedRecipe ? (i / width * 3) + (i % width) : i;
                ItemStack chosen = ItemStack.EMPTY;
                for (int sourceIndex = 0; sourceIndex < menu.getClientEntries().size(); sourceIndex++) {
                    StorageNetwork.Entry entry = menu.getClientEntries().get(sourceIndex);
                    // The first entry in list order that matches and still has an unclaimed unit
                    // wins, so the entry order decides which variant of a tag ingredient is used.
                    if (ingredient.test(entry.stack()) && entry.count() > reserved[sourceIndex]) {
                        chosen = entry.stack().copyWithCount(1);
                        reserved[sourceIndex]++;
                        break;
                    }
                }

                // One uncovered ingredient fails the whole recipe before anything is sent.
                if (chosen.isEmpty()) {
                    return helper.createUserErrorWithTooltip(Component.translatable("gui.storagescreen.missing_ingredients"));
                }

                template.set(target, chosen);
            }

            // When JEI calls with doTransfer false, it is only checking whether the transfer would
            // work, so the menu and the server are left untouched.
            if (doTransfer) {
                if (!menu.isCraftingMode()) {
                    // Switch to crafting mode locally and tell the server via button 0.
                    menu.enableCraftingModeClient();
                    Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, 0);
                }

                PacketDistributor.sendToServer(new StorageActionPayload(StorageActionPayload.FILL_RECIPE, ItemStack.EMPTY, 0, template));
            }

            // JEI reads a null error as success.
            return null;
        }
    }
}
