/*
 * Client screen for a storage network terminal. It shows the network's entries in a scrollable
 * grid nine columns wide, filtered by a search box and sorted by count, and draws its sort,
 * crafting, info and clear-recipe buttons by hand. Clicks on the grid become StorageActionPayload
 * packets sent to the server, and the crafting and clear-recipe buttons send inventory button
 * clicks 0 and 1. The fields descending, scrollRow, draggingScrollbar and infoPanelOpen are shared
 * by drawing and input. filteredEntries is rebuilt from the menu's client entries on every call,
 * so the grid, the hit tests and the scroll limits always use the same order.
 */
package net.dradenix.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import net.dradenix.menu.StorageTerminalMenu;
import net.dradenix.network.StorageActionPayload;
import net.dradenix.storage.StorageNetwork;

public final class StorageTerminalScreen extends AbstractContainerScreen<StorageTerminalMenu> {
    private static final ResourceLocation BACKGROUND = texture("storagescreensgui.png");
    private static final ResourceLocation CRAFTING_BACKGROUND = texture("storagescreensgui_craft.png");
    /**
     * The up-arrow texture (SORT_DESCENDING) is drawn on the high-quantity button and the
     * down-arrow texture on the low-quantity button, as renderBg shows.
     */
    private static final ResourceLocation SORT_ASCENDING = texture("down_arrow.png");
    private static final ResourceLocation SORT_DESCENDING = texture("up_arrow.png");
    private static final ResourceLocation SCROLLBAR = texture("scrollbar.png");
    /**
     * One shared stack, used only as the icon passed to renderItem.
     */
    private static final ItemStack CRAFTING_ICON = new ItemStack(Items.CRAFTING_TABLE);

    /**
     * The grid origin is relative to leftPos/topPos. Each cell is 18 px and items sit 1 px inside
     * it.
     */
    private static final int GRID_X = 7;
    private static final int GRID_Y = 20;
    private static final int COLUMNS = 9;
    private static final int SEARCH_BOX_Y = 7;
    private static final int TOP_BUTTON_GAP = 5;
    private static final int ARROW_ICON_SIZE = 8;
    private static final int CRAFTING_ICON_SIZE = 10;
    private static final int HIGH_QUANTITY_BUTTON_X = 104;
    /**
     * Each top button starts after the previous one's width plus the gap.
     */
    private static final int LOW_QUANTITY_BUTTON_X =
            HIGH_QUANTITY_BUTTON_X + ARROW_ICON_SIZE + TOP_BUTTON_GAP;
    /**
     * Works out to 117 + 8 + 5 = 130. INFO_BUTTON_X is then 130 + 10 + 5 = 145.
     */
    private static final int CRAFTING_BUTTON_X =
            LOW_QUANTITY_BUTTON_X + ARROW_ICON_SIZE + TOP_BUTTON_GAP;
    private static final int INFO_BUTTON_X =
            CRAFTING_BUTTON_X + CRAFTING_ICON_SIZE + TOP_BUTTON_GAP;
    private static final int INFO_BUTTON_Y = 6;
    private static final int INFO_BUTTON_SIZE = 10;
    /**
     * The scrollbar thumb is 12 px wide, but mouseClicked accepts clicks over 16 px from this x.
     */
    private static final int SCROLLBAR_X = 174;
    private static final int CLEAR_RECIPE_X = 63;
    private static final int CLEAR_RECIPE_Y = 92;
    /**
     * Sizes for the info overlay. INFO_PANEL_Y and INFO_PANEL_HEIGHT place it from 43 to 134 px
     * below topPos.
     */
    private static final int INFO_PANEL_MIN_WIDTH = 190;
    private static final int INFO_PANEL_SIDE_PADDING = 11;
    private static final int INFO_PANEL_VALUE_GAP = 24;
    private static final int INFO_PANEL_HEIGHT = 91;
    private static final int INFO_PANEL_Y = 43;

    /**
     * Stays null until init runs, which is why filteredEntries checks it.
     */
    private EditBox searchBox;
    /**
     * Starts true, so the largest counts come first.
     */
    private boolean descending = true;
    /**
     * Index of the first grid row shown. It is kept within 0..maxScroll by renderScrollBar,
     * mouseScrolled and setScrollFromMouse.
     */
    private int scrollRow;
    /**
     * Set by a press in the scrollbar area and cleared by any mouse release.
     */
    private boolean draggingScrollbar;
    /**
     * While true, the panel covers the grid, all tooltips are hidden, and mouseClicked consumes
     * every click except the info button and the close "x".
     */
    private boolean infoPanelOpen;

    public StorageTerminalScreen(
            StorageTerminalMenu menu,
            Inventory inventory,
            Component title
    ) {
        super(menu, inventory, title);
        // init centres leftPos/topPos using imageWidth and imageHeight, so these must be set here,
        // before init runs.
        this.imageWidth = 193;
        this.imageHeight = 237;
        this.inventoryLabelY = 147;
    }

    private static ResourceLocation texture(String name) {
        // Builds the location "storagescreen:textures/gui/<name>".
        return ResourceLocation.fromNamespaceAndPath(
                "storagescreen",
                "textures/gui/" + name
        );
    }

    @Override
    protected void init() {
        // super.init must run first, because it computes the leftPos/topPos that the search box is
        // placed from.
        super.init();
        this.searchBox = new EditBox(
                this.font,
                this.leftPos + 8,
                this.topPos + SEARCH_BOX_Y,
                91,
                12,
                Component.translatable("gui.storagescreen.search")
        );
        // The box is borderless and drawn over the background. It is 91 px wide, from x 8 to 99,
        // which ends before the high-quantity button at 104.
        this.searchBox.setBordered(false);
        this.searchBox.setMaxLength(50);
        this.searchBox.setTextColor(0xffffff);
        this.searchBox.setHint(Component.translatable("gui.storagescreen.search"));
        this.addRenderableWidget(this.searchBox);
        // Starts unfocused, so keys reach keyPressed's normal path until the box is focused.
        this.searchBox.setFocused(false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background (renderBg), widgets and slots, and the storage items
        // are then drawn on top. The slot tooltip is skipped while the info panel is open.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderStorageItems(graphics, mouseX, mouseY);
        if (this.infoPanelOpen) {
            renderInfoPanel(graphics);
        } else {
            this.renderTooltip(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Blending is enabled for the textures drawn below and disabled again at the end of this
        // method.
        RenderSystem.enableBlend();
        ResourceLocation texture =
                this.menu.isCraftingMode() ? CRAFTING_BACKGROUND : BACKGROUND;
        // Copies the 193×237 image region from a 256×256 sheet.
        graphics.blit(texture, this.leftPos, this.topPos, 0f, 0f, this.imageWidth, this.imageHeight, 256, 256);
        // The arrow textures are 6×6, and scaling by 4/3 gives 8×8 on screen. This matches the
        // ARROW_ICON_SIZE used by the hit boxes.
        renderScaledTexture(
                graphics,
                SORT_DESCENDING,
                this.leftPos + HIGH_QUANTITY_BUTTON_X,
                this.topPos + SEARCH_BOX_Y,
                ARROW_ICON_SIZE - 2,
                ARROW_ICON_SIZE - 2,
                4f / 3f
        );
        renderScaledTexture(
                graphics,
                SORT_ASCENDING,
                this.leftPos + LOW_QUANTITY_BUTTON_X,
                this.topPos + SEARCH_BOX_Y,
                ARROW_ICON_SIZE - 2,
                ARROW_ICON_SIZE - 2,
                4f / 3f
        );
        renderCraftingIcon(graphics);
        renderInfoButton(graphics);
        if (this.menu.isCraftingMode()) {
            renderClearRecipeButton(graphics);
        }
        // Runs inside super.render, before renderStorageItems, so scrollRow is clamped before the
        // grid reads it in the same frame.
        renderScrollBar(graphics);
        RenderSystem.disableBlend();
    }

    private static void renderScaledTexture(
            GuiGraphics graphics,
            ResourceLocation texture,
            int x,
            int y,
            int width,
            int height,
            float scale
    ) {
        // Translating before scaling makes the scale act around (x, y). Passing width/height as
        // the texture size draws the whole image.
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0f);
        graphics.pose().scale(scale, scale, 1f);
        graphics.blit(texture, 0, 0, 0f, 0f, width, height, width, height);
        graphics.pose().popPose();
    }

    private void renderCraftingIcon(GuiGraphics graphics) {
        graphics.pose().pushPose();
        // Depth 100 draws the item above the background. A 16 px item scaled by 0.625 is 10 px,
        // which is CRAFTING_ICON_SIZE.
        graphics.pose().translate(this.leftPos + CRAFTING_BUTTON_X, this.topPos + 6, 100f);
        graphics.pose().scale(0.625f, 0.625f, 1f);
        graphics.renderItem(CRAFTING_ICON, 0, 0);
        graphics.pose().popPose();
    }

    private void renderInfoButton(GuiGraphics graphics) {
        int x = this.leftPos + INFO_BUTTON_X;
        int y = this.topPos + INFO_BUTTON_Y;
        // Draws a 10×10 dark square, then a lighter square inset by 1 px so a 1 px border remains,
        // then the centred "?".
        graphics.fill(x, y, x + INFO_BUTTON_SIZE, y + INFO_BUTTON_SIZE, 0xff373737);
        graphics.fill(
                x + 1,
                y + 1,
                x + INFO_BUTTON_SIZE - 1,
                y + INFO_BUTTON_SIZE - 1,
                0xff707070
        );
        graphics.drawCenteredString(this.font, "?", x + INFO_BUTTON_SIZE / 2, y + 1, 0xffffffff);
    }

    private void renderInfoPanel(GuiGraphics graphics) {
        int width = infoPanelWidth();
        // Centres the panel within imageWidth. Example: with a width of 190, left is leftPos +
        // (193 − 190) / 2 = leftPos + 1.
        int left = this.leftPos + (this.imageWidth - width) / 2;
        int top = this.topPos + INFO_PANEL_Y;
        int right = left + width;
        int bottom = top + INFO_PANEL_HEIGHT;
        graphics.pose().pushPose();
        // Depth 400 puts the panel above the item icons and the count text, which is drawn at 200.
        graphics.pose().translate(0f, 0f, 400f);
        // Layers in order: a translucent shadow shifted 3 px, an outer border, a 1 px lighter rim,
        // the body inset 2 px, a header band down to top + 18, and a divider line at top + 19.
        graphics.fill(left + 3, top + 3, right + 3, bottom + 3, 0x88000000);
        graphics.fill(left, top, right, bottom, 0xff202020);
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, 0xff777777);
        graphics.fill(left + 2, top + 2, right - 2, bottom - 2, 0xff303030);
        graphics.fill(left + 2, top + 2, right - 2, top + 18, 0xff252525);
        graphics.fill(left + 6, top + 19, right - 6, top + 20, 0xff555555);
        Component title = Component.translatable("gui.storagescreen.info_title");
        graphics.drawCenteredString(this.font, title, left + width / 2, top + 6, 0xffffffff);
        // The close mark sits at right − 10, top + 6. isInsideInfoPanelClose hit-tests this same
        // spot.
        graphics.drawString(this.font, "x", right - 10, top + 6, 0xffff5555, false);
        // Sums the counts into a long so that many large stacks add up without int overflow.
        long totalItems = 0;
        for (StorageNetwork.Entry entry : this.menu.getClientEntries()) {
            totalItems += entry.count();
        }
        // Negative client values are shown as 0. Empty slots are the total slots minus the used
        // slots, also floored at 0.
        int usedSlots = Math.max(0, this.menu.getClientUsedSlots());
        int emptySlots =
                Math.max(0, this.menu.getClientTotalSlots() - usedSlots);
        // The four rows are spaced 14 px apart, starting at top + 27.
        drawInfoRow(
                graphics,
                left,
                right,
                top + 27,
                Component.translatable("gui.storagescreen.total_items"),
                formatInfoNumber(totalItems),
                0xff55ffff
        );
        drawInfoRow(
                graphics,
                left,
                right,
                top + 41,
                Component.translatable("gui.storagescreen.occupied_slots"),
                formatInfoNumber(usedSlots),
                0xffffaa00
        );
        drawInfoRow(
                graphics,
                left,
                right,
                top + 55,
                Component.translatable("gui.storagescreen.empty_slots"),
                formatInfoNumber(emptySlots),
                0xff55ff55
        );
        // A negative remaining capacity is shown as 0.
        drawInfoRow(
                graphics,
                left,
                right,
                top + 69,
                Component.translatable("gui.storagescreen.remaining_space"),
                formatInfoNumber(Math.max(
                        0L,
                        this.menu.getClientRemainingCapacity()
                )),
                0xff55ff55
        );
        graphics.pose().popPose();
    }

    /**
     * Used by both the drawing and the close hit box, so the "x" and its click area always line
     * up. The result is the largest of three values: the minimum of 190, the padded widest label
     * plus the gap and the widest number, and the title width plus 34.
     */
    private int infoPanelWidth() {
        List<Component> rowLabels = List.of(
                Component.translatable("gui.storagescreen.total_items"),
                Component.translatable("gui.storagescreen.occupied_slots"),
                Component.translatable("gui.storagescreen.empty_slots"),
                Component.translatable("gui.storagescreen.remaining_space")
        );
        int labelWidth = rowLabels.stream()
                .mapToInt(this.font::width)
                .max()
                .orElse(0);
        // Reserve room for the widest number that can be shown
        int numberWidth = this.font.width(formatInfoNumber(Long.MAX_VALUE));
        int contentWidth = INFO_PANEL_SIDE_PADDING * 2 + labelWidth
                + INFO_PANEL_VALUE_GAP + numberWidth;
        int titleWidth =
                this.font.width(Component.translatable("gui.storagescreen.info_title"))
                        + 34;
        return Math.max(INFO_PANEL_MIN_WIDTH, Math.max(contentWidth, titleWidth));
    }

    private String formatInfoNumber(long value) {
        // The selected language code has its underscores turned into hyphens to form a locale tag.
        // Example: "en_us" becomes "en-us", and 1234567 then prints as "1,234,567" with that
        // locale's grouping separator.
        String language = this.minecraft.getLanguageManager().getSelected();
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        NumberFormat formatter = NumberFormat.getIntegerInstance(locale);
        formatter.setGroupingUsed(true);
        return formatter.format(value);
    }

    private void drawInfoRow(
            GuiGraphics graphics,
            int left,
            int right,
            int y,
            Component label,
            String value,
            int valueColor
    ) {
        // The row band runs from y − 3 to y + 10. The label is left-aligned at the side padding.
        // The value is right-aligned by subtracting its own width, so its right edge sits 11 px
        // inside the panel.
        graphics.fill(left + 7, y - 3, right - 7, y + 10, 0xff292929);
        graphics.drawString(
                this.font,
                label,
                left + INFO_PANEL_SIDE_PADDING,
                y,
                0xffb8b8b8,
                false
        );
        graphics.drawString(
                this.font,
                value,
                right - INFO_PANEL_SIDE_PADDING - this.font.width(value),
                y,
                valueColor,
                false
        );
    }

    private void renderClearRecipeButton(GuiGraphics graphics) {
        int left = this.leftPos + CLEAR_RECIPE_X;
        int top = this.topPos + CLEAR_RECIPE_Y;
        int color = 0xffff2222;
        // Draws a 4×4 red cross: four 1 px corners and a 2×2 centre. mouseClicked tests an 8×8
        // area, 2 px wider on each side.
        graphics.fill(left, top, left + 1, top + 1, color);
        graphics.fill(left + 3, top, left + 4, top + 1, color);
        graphics.fill(left + 1, top + 1, left + 3, top + 3, color);
        graphics.fill(left, top + 3, left + 1, top + 4, color);
        graphics.fill(left + 3, top + 3, left + 4, top + 4, color);
    }

    private void renderScrollBar(GuiGraphics graphics) {
        List<StorageNetwork.Entry> entries = filteredEntries();
        int rows = visibleRows();
        // maxScroll is the number of entry rows minus the visible rows, floored at 0. Example: 70
        // entries give (70 + 8) / 9 = 8 rows, and with 7 rows visible maxScroll is 1.
        int maxScroll = Math.max(0, ((entries.size() + COLUMNS - 1) / COLUMNS) - rows);
        // Pulls scrollRow back when the list shrinks, for example after new search text.
        this.scrollRow = Math.min(this.scrollRow, maxScroll);
        // The thumb travels 111 px, and with its height of 15 this fills the 126 px track.
        // Example: scrollRow 1 of maxScroll 2 gives round(0.5 × 111) = 56 px.
        int y = this.topPos + GRID_Y + (maxScroll == 0
                ? 0
                : Math.round((this.scrollRow / (float) maxScroll) * 111f));
        graphics.blit(SCROLLBAR, this.leftPos + SCROLLBAR_X, y, 0f, 0f, 12, 15, 12, 15);
    }

    private void renderStorageItems(GuiGraphics graphics, int mouseX, int mouseY) {
        List<StorageNetwork.Entry> entries = filteredEntries();
        // Shows entries from scrollRow × 9 onward, at most visibleRows × 9 of them. Example:
        // scrollRow 2 with 7 rows covers indexes 18 to 80.
        int start = this.scrollRow * COLUMNS;
        int max = visibleRows() * COLUMNS;
        StorageNetwork.Entry hovered = null;
        for (int offset = 0; offset < max && start + offset < entries.size(); offset++) {
            StorageNetwork.Entry entry = entries.get(start + offset);
            int column = offset % COLUMNS;
            int row = offset / COLUMNS;
            int x = this.leftPos + GRID_X + column * 18;
            int y = this.topPos + GRID_Y + row * 18;
            graphics.renderItem(entry.stack(), x + 1, y + 1);
            drawCompactCount(graphics, entry.count(), x, y);
            // The hover test covers the full 18 px cell, not just the 16 px item.
            if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
                hovered = entry;
            }
        }
        // Item tooltips show only when nothing is on the cursor, so they do not hide a stack being
        // placed.
        if (!this.infoPanelOpen && hovered != null && this.menu.getCarried().isEmpty()) {
            graphics.renderTooltip(this.font, hovered.stack(), mouseX, mouseY);
        }
        if (this.infoPanelOpen) {
            return;
        }
        // Button tooltips use the same boxes as mouseClicked. The first box that matches wins.
        if (isInside(
                mouseX,
                mouseY,
                HIGH_QUANTITY_BUTTON_X,
                SEARCH_BOX_Y - 3,
                ARROW_ICON_SIZE,
                ARROW_ICON_SIZE + 4
        )) {
            graphics.renderTooltip(
                    this.font,
                    Component.translatable("gui.storagescreen.sort_descending"),
                    mouseX,
                    mouseY
            );
        } else if (isInside(
                mouseX,
                mouseY,
                LOW_QUANTITY_BUTTON_X,
                SEARCH_BOX_Y - 3,
                ARROW_ICON_SIZE,
                ARROW_ICON_SIZE + 4
        )) {
            graphics.renderTooltip(
                    this.font,
                    Component.translatable("gui.storagescreen.sort_ascending"),
                    mouseX,
                    mouseY
            );
        } else if (isInside(
                mouseX,
                mouseY,
                CRAFTING_BUTTON_X,
                SEARCH_BOX_Y - 3,
                CRAFTING_ICON_SIZE,
                CRAFTING_ICON_SIZE + 2
        )) {
            graphics.renderTooltip(
                    this.font,
                    Component.translatable("gui.storagescreen.crafting"),
                    mouseX,
                    mouseY
            );
        } else if (isInside(
                mouseX,
                mouseY,
                INFO_BUTTON_X,
                INFO_BUTTON_Y,
                INFO_BUTTON_SIZE,
                INFO_BUTTON_SIZE
        )) {
            graphics.renderTooltip(
                    this.font,
                    Component.translatable("gui.storagescreen.info"),
                    mouseX,
                    mouseY
            );
        }
    }

    private void drawCompactCount(GuiGraphics graphics, long count, int x, int y) {
        String text = compactCount(count);
        graphics.pose().pushPose();
        // Depth 200 draws the count over the item. At half scale every coordinate is doubled.
        graphics.pose().translate(0f, 0f, 200f);
        graphics.pose().scale(0.5f, 0.5f, 1f);
        // Places the text's right edge 2 scaled px (1 screen px) inside the cell's right side.
        // Example: with x = 50 and a text width of 10, textX is 136 − 10 − 2 = 124.
        int textX = (x + 18) * 2 - this.font.width(text) - 2;
        int textY = (y + 12) * 2;
        graphics.drawString(this.font, text, textX, textY, 0xffffff, true);
        graphics.pose().popPose();
    }

    /**
     * Each tier divides into one decimal place. Counts that would round up to 1000 move to the
     * next tier. Negative counts fall into the first branch and print in full.
     */
    private static String compactCount(long count) {
        if (count < 1_000L) {
            return Long.toString(count);
        }
        // Example: 1500 gives 1.5, printed "1,5k". 999949 gives "999,9k". 999950 would show
        // "1000,0k", so it moves to the next tier as "1M".
        if (count < 999_950L) {
            return trim(count / 1_000d) + "k";
        }
        if (count < 999_950_000L) {
            return trim(count / 1_000_000d) + "M";
        }
        // This is the last tier, so 5 trillion prints as "5000B".
        return trim(count / 1_000_000_000d) + "B";
    }

    private static String trim(double value) {
        // Locale.ROOT makes "." the decimal mark here. Then ".0" is dropped and "." becomes ",".
        // Example: 12.0 gives "12" and 12.34 gives "12,3".
        String text = String.format(Locale.ROOT, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text.replace('.', ',');
    }

    private List<StorageNetwork.Entry> filteredEntries() {
        // Before init the query is empty, so every entry matches.
        String query = this.searchBox == null
                ? ""
                : this.searchBox.getValue().trim().toLowerCase(Locale.ROOT);
        List<StorageNetwork.Entry> result = new ArrayList<>();
        for (StorageNetwork.Entry entry : this.menu.getClientEntries()) {
            // Matches a case-insensitive substring of the item's display name. The query is
            // trimmed, so a query of only spaces matches everything.
            String name = entry.stack().getHoverName().getString().toLowerCase(Locale.ROOT);
            if (query.isEmpty() || name.contains(query)) {
                result.add(entry);
            }
        }
        // Sorts by count, and breaks ties by name ignoring case. Reversing flips both keys, so in
        // descending mode equal counts list names Z to A.
        Comparator<StorageNetwork.Entry> comparator =
                Comparator.comparingLong(StorageNetwork.Entry::count)
                        .thenComparing(
                                entry -> entry.stack().getHoverName().getString(),
                                String.CASE_INSENSITIVE_ORDER
                        );
        result.sort(this.descending ? comparator.reversed() : comparator);
        return result;
    }

    private int visibleRows() {
        // Four rows (72 px) in crafting mode, seven (126 px) otherwise. The row count drives the
        // grid, the scroll limits and the hit tests.
        return this.menu.isCraftingMode() ? 4 : 7;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // A focused search box takes every key but Escape (256), so the inventory key and the
        // hotbar digits type into it instead of closing the screen or swapping slots.
        if (this.searchBox.isFocused() && keyCode != 256) {
            this.searchBox.keyPressed(keyCode, scanCode, modifiers);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The checks run in a set order. The close "x" and the info button come before the
        // open-panel block, so they still work while the panel covers everything else.
        if (this.infoPanelOpen && isInsideInfoPanelClose(mouseX, mouseY)) {
            this.infoPanelOpen = false;
            return true;
        }
        if (isInside(
                mouseX,
                mouseY,
                INFO_BUTTON_X,
                INFO_BUTTON_Y,
                INFO_BUTTON_SIZE,
                INFO_BUTTON_SIZE
        )) {
            this.infoPanelOpen = !this.infoPanelOpen;
            // Unfocuses the search box so keys are no longer captured while the panel is shown.
            this.searchBox.setFocused(false);
            return true;
        }
        if (this.infoPanelOpen) {
            return true;
        }
        if (isInside(
                mouseX,
                mouseY,
                HIGH_QUANTITY_BUTTON_X,
                SEARCH_BOX_Y - 3,
                ARROW_ICON_SIZE,
                ARROW_ICON_SIZE + 4
        )) {
            // A change of sort order returns the view to the top.
            this.descending = true;
            this.scrollRow = 0;
            return true;
        }
        if (isInside(
                mouseX,
                mouseY,
                LOW_QUANTITY_BUTTON_X,
                SEARCH_BOX_Y - 3,
                ARROW_ICON_SIZE,
                ARROW_ICON_SIZE + 4
        )) {
            this.descending = false;
            this.scrollRow = 0;
            return true;
        }
        if (isInside(
                mouseX,
                mouseY,
                CRAFTING_BUTTON_X,
                SEARCH_BOX_Y - 3,
                CRAFTING_ICON_SIZE,
                CRAFTING_ICON_SIZE + 2
        )) {
            // Flips crafting mode locally so the layout changes at once, tells the server with
            // button id 0, and resets the scroll because the row count changes.
            this.menu.toggleCraftingModeClient();
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            this.scrollRow = 0;
            return true;
        }
        // Button id 1 is sent only while crafting mode is on.
        if (this.menu.isCraftingMode() && isInside(mouseX, mouseY, CLEAR_RECIPE_X - 2, CLEAR_RECIPE_Y - 2, 8, 8)) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 1);
            return true;
        }
        // A press anywhere in the 16×126 scrollbar strip moves the thumb to the cursor and starts
        // a drag.
        if (isInside(mouseX, mouseY, SCROLLBAR_X, GRID_Y, 16, 126)) {
            this.draggingScrollbar = true;
            setScrollFromMouse(mouseY);
            return true;
        }

        // The hover target is found before the deposit check. While the cursor holds items, a
        // click anywhere in the grid deposits, even over an entry.
        StorageNetwork.Entry clicked = entryAt(mouseX, mouseY);
        if (!this.menu.getCarried().isEmpty() && isInsideStorageGrid(mouseX, mouseY)) {
            // Deposit the carried stack, or a single item on right click
            int depositAmount = button == 1 ? 1 : this.menu.getCarried().getCount();
            // The payload carries only the action and the amount, with ItemStack.EMPTY as the
            // item.
            PacketDistributor.sendToServer(
                    new StorageActionPayload(
                            StorageActionPayload.DEPOSIT_CURSOR,
                            ItemStack.EMPTY,
                            depositAmount,
                            List.of()
                    )
            );
            return true;
        }
        if (clicked != null) {
            if (this.menu.getCarried().isEmpty()) {
                int amount = button == 1 ? 1 : clicked.stack().getMaxStackSize();
                // Shift-click sends to the inventory, a plain click to the cursor
                int action = this.hasShiftDown()
                        ? StorageActionPayload.WITHDRAW_INVENTORY
                        : StorageActionPayload.WITHDRAW_CURSOR;
                // A one-count copy of the entry's stack identifies the item. Left click asks for a
                // full stack (the item's max stack size) and right click asks for one.
                PacketDistributor.sendToServer(
                        new StorageActionPayload(
                                action,
                                clicked.stack().copyWithCount(1),
                                amount,
                                List.of()
                        )
                );
            }
            // Clicks on an entry are consumed here so they never reach the standard slot handling.
            return true;
        }
        // All other clicks go to the standard handler, which covers the player slots and the
        // search box widget.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Any release ends a scrollbar drag, even one outside the strip.
        this.draggingScrollbar = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(
            double mouseX,
            double mouseY,
            int button,
            double dragX,
            double dragY
    ) {
        if (this.draggingScrollbar) {
            // While dragging, the cursor's y keeps setting scrollRow.
            setScrollFromMouse(mouseY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int maxScroll = Math.max(
                0,
                ((filteredEntries().size() + COLUMNS - 1) / COLUMNS) - visibleRows()
        );
        // Moves one row per wheel event whatever the delta, through signum. Scrolling up
        // (positive) moves toward row 0. The event is consumed wherever the pointer is.
        this.scrollRow = Math.max(
                0,
                Math.min(maxScroll, this.scrollRow - (int) Math.signum(scrollY))
        );
        return true;
    }

    private void setScrollFromMouse(double mouseY) {
        int maxScroll = Math.max(
                0,
                ((filteredEntries().size() + COLUMNS - 1) / COLUMNS) - visibleRows()
        );
        // Subtracting 7.5, half the 15 px thumb, makes the thumb's centre follow the cursor.
        // Example: with maxScroll 4 and the cursor 63 px below the grid top, (63 − 7.5) / 111 =
        // 0.5, which rounds to row 2.
        float relative = (float) ((mouseY - (this.topPos + GRID_Y) - 7.5d) / 111d);
        relative = Math.max(0f, Math.min(1f, relative));
        this.scrollRow = Math.round(relative * maxScroll);
    }

    private StorageNetwork.Entry entryAt(double mouseX, double mouseY) {
        int relativeX = (int) mouseX - this.leftPos - GRID_X;
        int relativeY = (int) mouseY - this.topPos - GRID_Y;
        // The grid is 162 px wide (9 × 18) and visibleRows × 18 px tall. Points outside it, or
        // past the end of the list, give null.
        if (relativeX < 0 || relativeY < 0 || relativeX >= 162 || relativeY >= visibleRows() * 18) {
            return null;
        }
        int column = relativeX / 18;
        int row = relativeY / 18;
        List<StorageNetwork.Entry> entries = filteredEntries();
        // Adds scrollRow × 9 so the index matches what renderStorageItems drew in that cell.
        int index = this.scrollRow * COLUMNS + row * COLUMNS + column;
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    private boolean isInsideStorageGrid(double mouseX, double mouseY) {
        // Uses the same bounds as entryAt, so a click counts as inside the grid exactly when
        // entryAt would test a cell.
        return isInside(mouseX, mouseY, GRID_X, GRID_Y, 162, visibleRows() * 18);
    }

    private boolean isInsideInfoPanelClose(double mouseX, double mouseY) {
        // Recomputes infoPanelWidth so the hit box follows the panel when translated labels change
        // its width.
        int width = infoPanelWidth();
        int left = (this.imageWidth - width) / 2;
        // Offsets are relative to leftPos/topPos, matching renderInfoPanel. The area covers the "x"
        // drawn at right − 10, top + 6.
        return isInside(mouseX, mouseY, left + width - 13, INFO_PANEL_Y + 3, 11, 13);
    }

    /**
     * x and y are relative to leftPos/topPos. The left and top edges are inclusive, and the right
     * and bottom edges exclusive.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= this.leftPos + x
                && mouseX < this.leftPos + x + width
                && mouseY >= this.topPos + y
                && mouseY < this.topPos + y + height;
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws only the player inventory title, and only outside crafting mode. The screen title
        // is never drawn, and the coordinates are relative to leftPos/topPos.
        if (!this.menu.isCraftingMode()) {
            graphics.drawString(
                    this.font,
                    this.playerInventoryTitle,
                    GRID_X,
                    this.inventoryLabelY,
                    0x404040,
                    false
            );
        }
    }
}
