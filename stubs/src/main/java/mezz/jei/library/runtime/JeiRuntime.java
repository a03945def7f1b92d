// Stand-in for JEI's runtime: runs @JeiPlugin classes and hands recipe transfers to their handlers.
package mezz.jei.library.runtime;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.transfer.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public final class JeiRuntime implements IRecipeTransferRegistration, IRecipeTransferHandlerHelper {
    public record UserError(Component tooltip) implements IRecipeTransferError {}

    private record Registered(IRecipeTransferHandler<?, ?> handler, RecipeType<?> recipeType) {}

    private final List<Registered> handlers = new ArrayList<>();

    public JeiRuntime(Class<?> modClass) throws IOException, ReflectiveOperationException {
        // Finds plug-ins by walking the class files under the mod's code-source directory and
        // loading each one, whereas JEI gets @JeiPlugin classes from the mod loader's annotation
        // scan.
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().getPath());
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(java.io.File.separatorChar, '.')).toList();
        }
        for (String name : names) {
            Class<?> type = Class.forName(name, false, modClass.getClassLoader());
            if (type.isAnnotationPresent(JeiPlugin.class)) ((IModPlugin) type.getConstructor().newInstance()).registerRecipeTransferHandlers(this);
        }
    }

    public IRecipeTransferHandlerHelper getTransferHelper() { return this; }
    public IRecipeTransferError createUserErrorWithTooltip(Component tooltipMessage) { return new UserError(tooltipMessage); }
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
        handlers.add(new Registered(handler, recipeType));
    }

    @SuppressWarnings("unchecked")
    public <R> IRecipeTransferError transferRecipe(RecipeType<R> recipeType, R recipe, boolean doTransfer) {
        Player player = Minecraft.getInstance().player;
        AbstractContainerMenu menu = player.containerMenu;
        for (Registered registered : handlers) {
            IRecipeTransferHandler<AbstractContainerMenu, R> handler = (IRecipeTransferHandler<AbstractContainerMenu, R>) registered.handler();
            if (registered.recipeType() == recipeType && handler.getContainerClass().isInstance(menu)
                    && handler.getMenuType().map(type -> type == menu.getType()).orElse(true)) {
                // Hands over an empty slots view and never asks for a maximum transfer, unlike
                // JEI, which passes the recipe's real slot views.
                return handler.transferRecipe(menu, recipe, new IRecipeSlotsView() {}, player, false, doTransfer);
            }
        }
        throw new IllegalStateException("No recipe transfer handler for " + menu);
    }
}
