// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : builder.properties) values.put(property, property.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    public final BlockState defaultBlockState() { return defaultState; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }

    /**
     * Unlike Minecraft, which evaluates the whole loot table, this adds one stack per
     * minecraft:item entry and skips conditions and functions; it also applies the tool rule
     * itself, so a block that needs a tool drops nothing unless a PickaxeItem is used and the
     * block is listed in the pickaxe tag JSON, with no tier check.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Player entity, ItemStack tool) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        List<ItemStack> drops = new ArrayList<>();
        if (state.getBlock().properties.requiresCorrectToolForDrops
                && !(tool.getItem() instanceof PickaxeItem && data("data/minecraft/tags/block/mineable/pickaxe.json").stream()
                        .anyMatch(tag -> tag.getAsJsonObject().get("values").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id.toString()))))) {
            return drops;
        }
        for (JsonElement table : data("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json")) {
            for (JsonElement pool : table.getAsJsonObject().getAsJsonArray("pools")) {
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    if ("minecraft:item".equals(entry.getAsJsonObject().get("type").getAsString())) {
                        drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString()))));
                    }
                }
            }
        }
        return drops;
    }

    private static List<JsonElement> data(String path) {
        List<JsonElement> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(Block.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
