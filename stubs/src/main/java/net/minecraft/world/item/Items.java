// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

/**
 * Registers twelve items, far fewer than Minecraft; flint and steel is a plain Item here, not
 * Minecraft's FlintAndSteelItem with durability.
 */
public final class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item STICK = item("stick", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = item("iron_ingot", new Item(new Item.Properties()));
    public static final Item FLINT = item("flint", new Item(new Item.Properties()));
    public static final Item FLINT_AND_STEEL = item("flint_and_steel", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WOODEN_PICKAXE = item("wooden_pickaxe", new PickaxeItem(new Item.Properties().stacksTo(1)));

    private static Item block(Block block) { return BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties())); }
    private static Item item(String name, Item item) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item); }
}
