/*
 * Adds a grid of extra item slots on both sides of the creative inventory screen and gives them
 * mouse and key handling close to vanilla slots. onInit lays out the slots from
 * DynamicInventoryConfig, registers them with ExtraSlotManager and fills them from
 * WorldInventoryPersistence for the current page. onRender draws the two bordered boxes, the
 * slots, their items, drag previews and a tooltip, and records which slot is under the mouse for
 * onKeyPressed to use. The press, drag and release hooks share the drag fields: a press with a
 * carried stack starts a drag, dragging collects slots, and the release either spreads the cursor
 * stack over them or treats a one-slot drag as a plain click. Hooks on vanilla slot clicks let
 * shift-clicks move vanilla stacks into the extra slots and let left-clicks top up a matching
 * vanilla stack in place.
 */
package net.obrabex.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.DynamicInventoryConfig;
import net.obrabex.ExtraSlot;
import net.obrabex.ExtraSlotManager;
import net.obrabex.WorldInventoryPersistence;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2873;
import net.minecraft.class_2879;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin extends class_465<class_481.class_483> {
    /**
     * Every extra slot in index order: all left-side slots row by row, then all right-side slots.
     * onInit clears and refills this one final list rather than creating a new one.
     */
    @Unique
    private final List<ExtraSlot> extraSlots = new ArrayList<>();
    
    /**
     * Texture ids for the slot background and the four border strips. Each draw in onRender passes
     * the same width and height as both the drawn size and the texture size, so the whole image
     * covers the given rectangle.
     */
    @Unique
    private final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("infinite-inventory", "textures/gui/background.png");
    @Unique
    private final class_2960 LEFT_BORDER = class_2960.method_60655("infinite-inventory", "textures/gui/left.png");
    @Unique
    private final class_2960 RIGHT_BORDER = class_2960.method_60655("infinite-inventory", "textures/gui/right.png");
    @Unique
    private final class_2960 TOP_BORDER = class_2960.method_60655("infinite-inventory", "textures/gui/top.png");
    @Unique
    private final class_2960 BOTTOM_BORDER = class_2960.method_60655("infinite-inventory", "textures/gui/bottom.png");

    /**
     * Set during each render to the slot under the mouse, and reset to null at the start of the
     * next render. If several slots contain the point, the last one in list order wins.
     * onKeyPressed acts on this value from the most recent frame and does not hit-test again.
     */
    @Unique
    private ExtraSlot hoveredExtraSlot = null;
    /**
     * Drag state shared by the three mouse hooks. onMouseClicked sets it when a press with a
     * non-empty cursor lands on an extra slot, and onMouseDragged appends slots. onMouseReleased
     * distributes the stack and then resets isDragging, dragButton and draggedSlots. dragButton
     * stays -1 while no drag is active.
     */
    @Unique
    private boolean isDragging = false;
    @Unique
    private int dragButton = -1;
    @Unique
    private final List<ExtraSlot> draggedSlots = new ArrayList<>();
    /**
     * Copy of the cursor stack taken when the drag starts. During a left drag the cursor itself is
     * rewritten to show what would be left over, so the release hook puts this copy back on the
     * cursor before distributing.
     */
    @Unique
    private class_1799 dragStack = class_1799.field_8037;
    
    // Double-click tracking
    @Unique
    private long lastClickTime = 0;
    /**
     * A press counts as a double click only when it hits this same slot object within 300 ms of
     * lastClickTime. Both values are updated after every press that lands on an extra slot,
     * whatever that press did. onInit creates new slot objects, so a double click cannot span a
     * re-init.
     */
    @Unique
    private ExtraSlot lastClickedSlot = null;

    @Unique
    private class_1735 deleteItemSlot = null;

    public CreativeInventoryScreenMixin(class_481.class_483 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs at the end of every init, which can happen more than once for one instance (a window
     * resize inits the open screen again without removing it), so what the slots hold is saved
     * first and the list is rebuilt from scratch. Slots must exist and be registered before page
     * data is loaded into them.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // Only a re-init has slots to save. On the first init the list is still empty and nothing
        // is written.
        if (!extraSlots.isEmpty()) {
            WorldInventoryPersistence.saveData(extraSlots, DynamicInventoryConfig.getCurrentPage());
        }
        // 在重新初始化前先清空 extraSlots，避免重复和旧 slot 残留
        extraSlots.clear();
        // Runs before the config getters below are read, so any settings it loads shape this
        // layout.
        WorldInventoryPersistence.loadSettings();

        // The grid starts 18 px below the screen's top edge field_2800. Both sides share this
        // startY, and onRender recomputes the same value for the border boxes.
        int startY = this.field_2800 + 18;
        int slotIndex = 0;
        int rows = DynamicInventoryConfig.getRows();
        int columnsPerSide = DynamicInventoryConfig.getColumnsPerSide();
        int slotSize = DynamicInventoryConfig.SLOT_SIZE;

        // Keeps the first handler slot whose field_7874 is 0. Any exception during the scan is
        // swallowed and leaves the previous value in place.
        try {
            for (class_1735 s : this.field_2797.field_7761) {
                if (s.field_7874 == 0) {
                    deleteItemSlot = s;
                    break;
                }
            }
        } catch (Exception ignored) {}

        // 左侧 columnsPerSide 列：右对齐，离左边界 8px
        for (int row = 0; row < rows; row++) {
            // The column loop counts down, so indices run left to right within a row. For example,
            // with field_2776 = 100, slotSize = 18 and two columns: col 1 gives x = 100 - 26 - 18
            // = 56 (index 0), and col 0 gives x = 74 (index 1). Each row sits 18 px below the one
            // before it.
            for (int col = columnsPerSide - 1; col >= 0; col--) {
                int slotX = this.field_2776 - (8 + slotSize) - (col * slotSize);
                int slotY = startY + (row * slotSize);
                extraSlots.add(new ExtraSlot(slotIndex++, slotX, slotY));
            }
        }

        // 右侧 columnsPerSide 列：左对齐，隔 8px
        for (int row = 0; row < rows; row++) {
            // Right-side slots start 8 px past the screen's right edge and get indices after every
            // left-side slot. For example, with field_2776 = 100 and field_2792 = 195, columns sit
            // at x = 303, 321 and so on.
            for (int col = 0; col < columnsPerSide; col++) {
                int slotX = this.field_2776 + this.field_2792 + 8 + (col * slotSize);
                int slotY = startY + (row * slotSize);
                extraSlots.add(new ExtraSlot(slotIndex++, slotX, slotY));
            }
        }

        ExtraSlotManager.setExtraSlots(extraSlots);

        // 加载当前页的数据
        WorldInventoryPersistence.loadData(extraSlots, DynamicInventoryConfig.getCurrentPage());
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        // Saved under the page that is current at removal, the one onInit loaded.
        WorldInventoryPersistence.saveData(extraSlots, DynamicInventoryConfig.getCurrentPage());
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Cleared first, so a frame in which the mouse is over no slot leaves no stale hover
        // behind for key presses.
        hoveredExtraSlot = null;
        int startY = this.field_2800 + 18;
        int slotsHeight = DynamicInventoryConfig.getTotalSlotsHeight();
        int slotsWidth = DynamicInventoryConfig.getTotalSlotsWidth();
        int borderWidth = DynamicInventoryConfig.BORDER_WIDTH;
        // The left and right borders of both boxes use this one height, read from
        // getLeftBorderHeight.
        int borderHeight = DynamicInventoryConfig.getLeftBorderHeight();

        // 左侧缓冲区左边界：与左侧格子保持 8px
        int leftBoxRightEdge = this.field_2776 - borderWidth;
        // For example, if field_2776 = 100, borderWidth = 4 and slotsWidth = 36, the left box's
        // right border starts at 96 and its left border at 96 - 36 - 4 = 56. The top and bottom
        // strips then span x = 60 to 96 between them.
        int leftBoxLeftEdge = leftBoxRightEdge - slotsWidth - borderWidth;

        // 渲染左侧 box 的左边框
        try {
            int leftBorderX = leftBoxLeftEdge;
            context.method_25290(
                class_1921::method_62277,
                LEFT_BORDER,
                leftBorderX,
                startY - borderWidth,
                0.0f,
                0.0f,
                borderWidth,
                borderHeight,
                borderWidth,
                borderHeight
            );
        } catch (Exception e) {
            // Each border draw has its own try block, so one failed draw only logs to stderr, and
            // the other borders and slots still render.
            System.err.println("Failed to render left-side left border: " + e.getMessage());
        }
        // 渲染左侧 box 的右边框
        try {
            int rightBorderX = leftBoxRightEdge;
            context.method_25290(
                class_1921::method_62277,
                RIGHT_BORDER,
                rightBorderX,
                startY - borderWidth,
                0.0f,
                0.0f,
                borderWidth,
                borderHeight,
                borderWidth,
                borderHeight
            );
        } catch (Exception e) {
            System.err.println("Failed to render left-side right border: " + e.getMessage());
        }
        // 渲染左侧 box 的上边框
        try {
            int topBorderX = leftBoxLeftEdge + borderWidth;
            int topBorderY = startY - borderWidth;
            context.method_25290(
                class_1921::method_62277,
                TOP_BORDER,
                topBorderX,
                topBorderY,
                0.0f,
                0.0f,
                slotsWidth,
                borderWidth,
                slotsWidth,
                borderWidth
            );
        } catch (Exception e) {
            System.err.println("Failed to render left-side top border: " + e.getMessage());
        }
        // 渲染左侧 box 的下边框
        try {
            int bottomBorderX = leftBoxLeftEdge + borderWidth;
            // The top strip sits borderWidth above startY, and the bottom strip starts directly
            // under the slot area at startY + slotsHeight.
            int bottomBorderY = startY + slotsHeight;
            int bottomBorderHeight = borderWidth + 1;
            context.method_25290(
                class_1921::method_62277,
                BOTTOM_BORDER,
                bottomBorderX,
                bottomBorderY,
                0.0f,
                0.0f,
                slotsWidth,
                bottomBorderHeight,
                slotsWidth,
                bottomBorderHeight
            );
        } catch (Exception e) {
            System.err.println("Failed to render left-side bottom border: " + e.getMessage());
        }

        // ========== 右侧 box ==========
        int rightBoxLeftEdge = this.field_2776 + this.field_2792;
        int rightBoxRightEdge = rightBoxLeftEdge + slotsWidth + borderWidth * 2;
        // 渲染右侧 box 的左边框
        try {
            // The right box starts flush with the screen's right edge, field_2776 + field_2792.
            int leftBorderX = rightBoxLeftEdge;
            context.method_25290(
                class_1921::method_62277,
                LEFT_BORDER,
                leftBorderX,
                startY - borderWidth,
                0.0f,
                0.0f,
                borderWidth,
                borderHeight,
                borderWidth,
                borderHeight
            );
        } catch (Exception e) {
            System.err.println("Failed to render right-side left border: " + e.getMessage());
        }
        // 渲染右侧 box 的右边框
        try {
            // The right border follows the left border and the slot width, mirroring the left
            // box's layout.
            int rightBorderX = rightBoxLeftEdge + borderWidth + slotsWidth;
            context.method_25290(
                class_1921::method_62277,
                RIGHT_BORDER,
                rightBorderX,
                startY - borderWidth,
                0.0f,
                0.0f,
                borderWidth,
                borderHeight,
                borderWidth,
                borderHeight
            );
        } catch (Exception e) {
            System.err.println("Failed to render right-side right border: " + e.getMessage());
        }
        // 渲染右侧 box 的上边框
        try {
            int topBorderX = rightBoxLeftEdge + borderWidth;
            int topBorderY = startY - borderWidth;
            context.method_25290(
                class_1921::method_62277,
                TOP_BORDER,
                topBorderX,
                topBorderY,
                0.0f,
                0.0f,
                slotsWidth,
                borderWidth,
                slotsWidth,
                borderWidth
            );
        } catch (Exception e) {
            System.err.println("Failed to render right-side top border: " + e.getMessage());
        }
        // 渲染右侧 box 的下边框
        try {
            int bottomBorderX = rightBoxLeftEdge + borderWidth;
            int bottomBorderY = startY + slotsHeight;
            int bottomBorderHeight = borderWidth;
            context.method_25290(
                class_1921::method_62277,
                BOTTOM_BORDER,
                bottomBorderX,
                bottomBorderY,
                0.0f,
                0.0f,
                slotsWidth,
                bottomBorderHeight,
                slotsWidth,
                bottomBorderHeight
            );
        } catch (Exception e) {
            System.err.println("Failed to render right-side bottom border: " + e.getMessage());
        }

        // Per slot, the draw order is background, hover fill, drag fill, item, then preview. The
        // translucent fills therefore sit under the item, and the preview draws over an empty
        // slot.
        for (ExtraSlot slot : extraSlots) {
            // Render slot background
            try {
                // The 18x18 background is drawn one pixel up and to the left of slot.x and slot.y,
                // so it frames the 16x16 area that the fills and items use.
                context.method_25290(
                    class_1921::method_62277,
                    BACKGROUND_TEXTURE,
                    slot.x - 1,
                    slot.y - 1,
                    0.0f,
                    0.0f,
                    18,
                    18,
                    18,
                    18
                );
            } catch (Exception ignored) {}

            // Hover effect
            if (slot.isMouseOver(mouseX, mouseY)) {
                // 0x80FFFFFF is ARGB white at half alpha.
                context.method_25294(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
                hoveredExtraSlot = slot;
            }

            // Dragging highlight
            if (isDragging && draggedSlots.contains(slot)) {
                context.method_25294(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
                context.method_25294(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
            }

            // Render actual item
            if (!slot.stack.method_7960()) {
                // Draws the item first, then its count overlay with the screen's text renderer
                // field_22793.
                context.method_51427(slot.stack, slot.x, slot.y);
                context.method_51431(this.field_22793, slot.stack, slot.x, slot.y);
            }

            // Render drag preview
            if (isDragging && draggedSlots.contains(slot) && !dragStack.method_7960()) {
                // A copy, so that changing the preview count never touches dragStack.
                class_1799 previewStack = dragStack.method_7972();

                if (dragButton == 0) { // Left drag: distribute all
                    int emptySlotCount = 0;
                    for (ExtraSlot s : draggedSlots) {
                        if (s.stack.method_7960()) emptySlotCount++;
                    }
                    // The per-slot count counts only the empty dragged slots. For example, 10
                    // items dragged over 3 empty slots preview 3 each, and 2 items over 3 empty
                    // slots preview max(1, 0) = 1 each.
                    int perSlot = Math.max(1, dragStack.method_7947() / Math.max(1, emptySlotCount));
                    previewStack.method_7939(perSlot);
                } else if (dragButton == 1) { // Right drag: distribute one per slot
                    previewStack.method_7939(1);
                } else if (dragButton == 2) { // Middle drag: clone to full stack
                    previewStack.method_7939(previewStack.method_7914());
                }

                // A preview shows only over an empty slot, or during a middle drag over a slot
                // holding the same item.
                if (slot.stack.method_7960() ||
                    (dragButton == 2 && class_1799.method_31577(slot.stack, previewStack))) {
                    context.method_51427(previewStack, slot.x, slot.y);
                    context.method_51431(this.field_22793, previewStack, slot.x, slot.y);
                }
            }
        }

        // Render tooltips
        if (hoveredExtraSlot != null && !hoveredExtraSlot.stack.method_7960()) {
            // The tooltip is drawn only while nothing is on the cursor.
            if (this.field_2797.method_34255().method_7960()) {
                context.method_51446(this.field_22793, hoveredExtraSlot.stack, mouseX, mouseY);
            }
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Presses that miss every extra slot leave the returnable untouched, so vanilla handling
        // runs as usual.
        ExtraSlot clickedSlot = getExtraSlotAt(mouseX, mouseY);
        if (clickedSlot != null) {
            long currentTime = System.currentTimeMillis();
            boolean isDoubleClick = (currentTime - lastClickTime < 300) && (clickedSlot == lastClickedSlot);

            // The first click of a double-click picked the stack up; it goes back into the slot so
            // that the gather below starts from it.
            if (button == 0 && isDoubleClick && clickedSlot.stack.method_7960() && !this.field_2797.method_34255().method_7960()) {
                clickedSlot.stack = this.field_2797.method_34255().method_7972();
                this.field_2797.method_34254(class_1799.field_8037);
            }

            if (button == 0 && isDoubleClick && !clickedSlot.stack.method_7960() && this.field_2797.method_34255().method_7960()) {
                handleDoubleClick(clickedSlot);
            } else if (this.field_2797.method_34255().method_7960() || (button != 0 && button != 1 && button != 2)) {
                handleExtraSlotClick(clickedSlot, button);
            } else {
                // Initialize drag
                isDragging = true;
                dragButton = button;
                draggedSlots.clear();
                draggedSlots.add(clickedSlot);
                // The cursor is not changed here; the stack is only snapshotted for previews and
                // for restoring on release.
                dragStack = this.field_2797.method_34255().method_7972();
            }

            lastClickTime = currentTime;
            lastClickedSlot = clickedSlot;
            // Setting the return value in this HEAD hook ends the call, so the vanilla handler
            // does not also process the press.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25406", at = @At("HEAD"), cancellable = true)
    private void onMouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only the button that started the drag can end it. Releases of other buttons go to the
        // else branch.
        if (isDragging && button == dragButton) {
            if (!dragStack.method_7960()) {
                // Undoes the left-drag remainder display from onMouseDragged, so the distribution
                // below works from the full count.
                this.field_2797.method_34254(dragStack.method_7972());
            }

            // A drag that stayed on one slot and ended over it acts as a click with the cursor
            // already restored.
            if (draggedSlots.size() == 1 && getExtraSlotAt(mouseX, mouseY) == draggedSlots.get(0)) {
                handleExtraSlotClick(draggedSlots.get(0), button);
            } else if (!draggedSlots.isEmpty()) {
                class_1799 cursorStack = this.field_2797.method_34255();
                if (!cursorStack.method_7960()) {
                    if (dragButton == 0) { // Left drag: distribute all
                        // Worked cases: 10 items over 3 empty slots gives perSlot 3, fills 3, 3
                        // and 3, and leaves 1 on the cursor. 2 items over 3 empty slots gives
                        // perSlot 1, fills the first two, then breaks at remaining 0 and clears
                        // the cursor. Slots that already hold items are skipped.
                        int totalCount = cursorStack.method_7947();
                        int emptySlots = 0;
                        for (ExtraSlot slot : draggedSlots) {
                            if (slot.stack.method_7960()) emptySlots++;
                        }

                        // If none of the dragged slots are empty, nothing is placed and the cursor
                        // keeps the restored stack.
                        if (emptySlots > 0) {
                            int perSlot = Math.max(1, totalCount / emptySlots);
                            int remaining = totalCount;

                            for (ExtraSlot slot : draggedSlots) {
                                if (remaining <= 0) break;
                                if (slot.stack.method_7960()) {
                                    int toPlace = Math.min(perSlot, remaining);
                                    slot.stack = cursorStack.method_7972();
                                    slot.stack.method_7939(toPlace);
                                    remaining -= toPlace;
                                }
                            }

                            if (remaining > 0) {
                                cursorStack.method_7939(remaining);
                            } else {
                                this.field_2797.method_34254(class_1799.field_8037);
                            }
                        }
                    } else if (dragButton == 1) { // Right drag: distribute one per slot
                        // Visits slots in drag order and puts one item into each empty slot, or
                        // into each slot holding the same item that has room, until the cursor
                        // runs out. For example, 2 items over 3 slots fill the first two, and the
                        // cursor is cleared.
                        int remaining = cursorStack.method_7947();

                        for (ExtraSlot slot : draggedSlots) {
                            if (remaining <= 0) break;

                            if (slot.stack.method_7960()) {
                                slot.stack = cursorStack.method_7972();
                                slot.stack.method_7939(1);
                                remaining--;
                            } else if (class_1799.method_31577(slot.stack, cursorStack) &&
                                       slot.stack.method_7947() < slot.stack.method_7914()) {
                                slot.stack.method_7933(1);
                                remaining--;
                            }
                        }

                        if (remaining > 0) {
                            cursorStack.method_7939(remaining);
                        } else {
                            this.field_2797.method_34254(class_1799.field_8037);
                        }
                    } else if (dragButton == 2 && class_310.method_1551().field_1724.method_31549().field_7477) {
                        for (ExtraSlot slot : draggedSlots) {
                            if (slot.stack.method_7960() || class_1799.method_31577(slot.stack, cursorStack)) {
                                class_1799 cloned = cursorStack.method_7972();
                                cloned.method_7939(cloned.method_7914());
                                slot.stack = cloned;
                            }
                        }
                    }
                }
            }

            // dragStack is not cleared here; the next press that starts a drag overwrites it.
            isDragging = false;
            dragButton = -1;
            draggedSlots.clear();
            cir.setReturnValue(true);
        } else {
            // A release that ends no drag but lands on an extra slot is still consumed, so vanilla
            // does not handle it.
            ExtraSlot releasedSlot = getExtraSlotAt(mouseX, mouseY);
            if (releasedSlot != null) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true)
    private void onMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        // Returns true for every drag event of the active button, even when no new slot is
        // entered, so vanilla drag handling stays suppressed for the whole drag.
        if (isDragging && button == dragButton) {
            ExtraSlot slot = getExtraSlotAt(mouseX, mouseY);
            // Each slot joins at most once, so moving back over a slot does not count it twice.
            if (slot != null && !draggedSlots.contains(slot)) {
                draggedSlots.add(slot);

                // Only left drags rewrite the cursor, to show the leftover that the release will
                // leave behind. For example, 10 items over 3 empty slots gives perSlot 3 and
                // remaining 1, so the cursor shows 1; 9 items over 3 empty slots clears the
                // cursor. Right and middle drags leave the cursor as it is.
                if (dragButton == 0 && !dragStack.method_7960()) {
                    int emptySlotCount = 0;
                    for (ExtraSlot s : draggedSlots) {
                        if (s.stack.method_7960()) emptySlotCount++;
                    }

                    if (emptySlotCount > 0) {
                        int totalCount = dragStack.method_7947();
                        int perSlot = Math.max(1, totalCount / emptySlotCount);
                        int remaining = totalCount - (perSlot * emptySlotCount);

                        if (remaining == 0) {
                            this.field_2797.method_34254(class_1799.field_8037);
                        } else {
                            class_1799 remainderStack = dragStack.method_7972();
                            remainderStack.method_7939(remaining);
                            this.field_2797.method_34254(remainderStack);
                        }
                    }
                }
            }
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // With no hovered slot from the last frame, the key falls through to vanilla handling.
        if (hoveredExtraSlot == null) return;

        class_310 client = class_310.method_1551();

        // Q 键（81）：丢弃
        if (keyCode == 81) { // Q key
            // In GLFW's modifier bits, 2 is the Ctrl flag. Ctrl+Q sends the whole stack and Q
            // alone sends one item.
            if ((modifiers & 2) != 0) { // Ctrl
                if (!hoveredExtraSlot.stack.method_7960() && client.field_1724 != null && client.method_1562() != null) {
                    class_1799 toDrop = hoveredExtraSlot.stack.method_7972();
                    // Sends a class_2873 packet for slot -1 with a copy of the stack, then a
                    // class_2879 packet for the main hand, swings that hand locally, and empties
                    // the slot.
                    client.method_1562().method_52787(new class_2873(-1, toDrop));
                    client.field_1724.field_3944.method_52787(
                            new class_2879(class_1268.field_5808));
                    client.field_1724.method_6104(class_1268.field_5808);
                    hoveredExtraSlot.stack = class_1799.field_8037;
                    cir.setReturnValue(true);
                    return;
                }
            } else { // Q
                // When Q is pressed over an empty slot, neither branch returns, so the key reaches
                // the number check and then vanilla handling.
                if (!hoveredExtraSlot.stack.method_7960() && client.field_1724 != null && client.method_1562() != null) {
                    class_1799 toDrop = hoveredExtraSlot.stack.method_7972();
                    toDrop.method_7939(1);
                    client.method_1562().method_52787(new class_2873(-1, toDrop));
                    client.field_1724.field_3944.method_52787(
                            new class_2879(class_1268.field_5808));
                    client.field_1724.method_6104(class_1268.field_5808);
                    // Only the slot's own stack shrinks by the one item that was sent; it is
                    // replaced by the empty stack once its count reaches 0.
                    hoveredExtraSlot.stack.method_7934(1);
                    if (hoveredExtraSlot.stack.method_7947() <= 0) {
                        hoveredExtraSlot.stack = class_1799.field_8037;
                    }
                    cir.setReturnValue(true);
                    return;
                }
            }
        }

        // 数字键：交换
        if (keyCode >= 49 && keyCode <= 57) {
            // GLFW key codes 49 to 57 are the digit keys 1 to 9, which map to hotbar indices 0 to
            // 8. For example, key 51 swaps with index 2.
            int hotbarIndex = keyCode - 49;
            if (client.field_1724 != null) {
                class_1661 inv = client.field_1724.method_31548();
                // Both sides are copied before either is written, so the swap also works when one
                // side is empty, moving a stack into or out of the extra slot.
                class_1799 hotbarStack = inv.method_5438(hotbarIndex).method_7972();
                class_1799 slotStack = hoveredExtraSlot.stack.method_7972();
                inv.method_5447(hotbarIndex, slotStack);
                hoveredExtraSlot.stack = hotbarStack;
                cir.setReturnValue(true);
                return;
            }
        }
    }

    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void onSlotClick(class_1735 slot, int slotId, int button, class_1713 actionType, CallbackInfo ci) {
        // 左键填入堆叠：cursor 有物品，点击的 vanilla 槽位有相同物品且不满
        if (actionType == class_1713.field_7790 && button == 0 && slot != null && !class_437.method_25442()) {
            // A left pickup with no shift merges the cursor into a matching vanilla slot here and
            // cancels the vanilla click. For example, cursor 20 onto a slot with 50 of 64: space
            // is 14, the slot becomes 64 and the cursor 6. If the slot is already full, the click
            // falls through to vanilla handling.
            class_1799 cursorStack = this.field_2797.method_34255();
            class_1799 slotStack = slot.method_7677();
            
            if (!cursorStack.method_7960() && !slotStack.method_7960() && 
                class_1799.method_31577(cursorStack, slotStack)) {
                int spaceInSlot = slotStack.method_7914() - slotStack.method_7947();
                if (spaceInSlot > 0) {
                    int toTransfer = Math.min(spaceInSlot, cursorStack.method_7947());
                    slotStack.method_7933(toTransfer);
                    cursorStack.method_7934(toTransfer);
                    if (cursorStack.method_7947() <= 0) {
                        this.field_2797.method_34254(class_1799.field_8037);
                    }
                    ci.cancel();
                    return;
                }
            }
        }
        
        // A quick move from a vanilla slot fills the extra slots before vanilla gets a chance to
        // handle it.
        if (actionType == class_1713.field_7794 && slot != null && slot.method_7681()) {
            class_1799 stackToMove = slot.method_7677().method_7972();
            int originalCount = stackToMove.method_7947();
            int remaining = originalCount;

            // Walks the extra slots in index order. Matching stacks met before the first empty
            // slot are topped up; the first empty slot takes everything left and ends the loop.
            // For example, 20 stone with slot 0 holding 60 of 64: slot 0 takes 4, and the next
            // empty slot takes 16.
            for (ExtraSlot extraSlot : extraSlots) {
                if (remaining <= 0) break;

                if (extraSlot.stack.method_7960()) {
                    extraSlot.stack = stackToMove.method_7972();
                    extraSlot.stack.method_7939(remaining);
                    remaining = 0;
                    break;
                } else if (class_1799.method_31577(extraSlot.stack, stackToMove)) {
                    int space = extraSlot.stack.method_7914() - extraSlot.stack.method_7947();
                    if (space > 0) {
                        int toTransfer = Math.min(space, remaining);
                        extraSlot.stack.method_7933(toTransfer);
                        remaining -= toTransfer;
                    }
                }
            }

            // Only when something moved is the vanilla slot rewritten and the click cancelled. If
            // nothing fit, vanilla quick-move runs unchanged.
            if (remaining < originalCount) {
                if (remaining <= 0) {
                    slot.method_53512(class_1799.field_8037);
                } else {
                    class_1799 newStack = stackToMove.method_7972();
                    newStack.method_7939(remaining);
                    slot.method_53512(newStack);
                }
                ci.cancel();
            }
        }
    }

    @Inject(method = "method_25402", at = @At("RETURN"))
    private void onMouseClickedAfter(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Delete all items when shift-clicking the delete slot area, which only the inventory tab has
        if (class_437.method_25442() && button == 0 && ((class_481) (Object) this).method_47424()) {
            // A 16x16 box at fixed offsets from the screen origin. A hit empties every extra slot
            // of the current page and all method_5439 slots of the player's inventory. The cleared
            // page reaches storage when onRemoved saves.
            int deleteX = this.field_2776 + 173;
            int deleteY = this.field_2800 + 112;
            if (mouseX >= deleteX && mouseX < deleteX + 16 && mouseY >= deleteY && mouseY < deleteY + 16) {
                // 清空拓展槽位
                for (ExtraSlot extraSlot : extraSlots) {
                    extraSlot.stack = class_1799.field_8037;
                }
                
                // 清空玩家背包
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    class_1661 playerInv = client.field_1724.method_31548();
                    for (int i = 0; i < playerInv.method_5439(); i++) {
                        playerInv.method_5447(i, class_1799.field_8037);
                    }
                }
            }
        }
    }

    @Unique
    private ExtraSlot getExtraSlotAt(double mouseX, double mouseY) {
        // Truncates the mouse position to ints and returns the first slot in list order that
        // contains it, or null when there is none.
        for (ExtraSlot slot : extraSlots) {
            if (slot.isMouseOver((int)mouseX, (int)mouseY)) {
                return slot;
            }
        }
        return null;
    }

    @Unique
    private void handleExtraSlotClick(ExtraSlot slot, int button) {
        // Holds the live cursor object, so decrementing it below also changes what the handler
        // carries.
        class_1799 cursorStack = this.field_2797.method_34255();
        boolean shiftDown = class_437.method_25442();

        // A shift-click with a non-empty slot moves that stack toward the player's inventory and
        // ignores the button.
        if (shiftDown && !slot.stack.method_7960()) {
            class_1799 stackToMove = slot.stack.method_7972();
            class_1661 playerInv = class_310.method_1551().field_1724.method_31548();
            // insertFitting gets a copy. An emptied copy clears the slot, and a smaller count on
            // the copy means part moved, so the slot keeps the leftover. If nothing moved, the
            // stack goes onto the cursor.
            insertFitting(playerInv, stackToMove);
            if (stackToMove.method_7960()) {
                slot.stack = class_1799.field_8037;
            } else if (stackToMove.method_7947() < slot.stack.method_7947()) {
                // Part moved: for example, a slot of 50 whose copy comes back with 30 after 20
                // were inserted keeps 30.
                slot.stack.method_7939(stackToMove.method_7947());
            } else {
                this.field_2797.method_34254(stackToMove);
                slot.stack = class_1799.field_8037;
            }
            return;
        }

        if (button == 0) { // Left click
            if (!cursorStack.method_7960() && slot.stack.method_7960()) {
                // Place entire stack
                slot.stack = cursorStack.method_7972();
                this.field_2797.method_34254(class_1799.field_8037);
            } else if (cursorStack.method_7960() && !slot.stack.method_7960()) {
                // Pick up entire stack
                this.field_2797.method_34254(slot.stack.method_7972());
                slot.stack = class_1799.field_8037;
            } else if (!cursorStack.method_7960() && !slot.stack.method_7960()) {
                // Merge or swap
                if (class_1799.method_31577(cursorStack, slot.stack)) {
                    // Merges as much as fits, for example cursor 20 onto 50 of 64 leaves 64 and 6.
                    // A full matching slot swaps with the cursor instead, as a different item
                    // does.
                    int spaceInSlot = slot.stack.method_7914() - slot.stack.method_7947();
                    if (spaceInSlot > 0) {
                        int toTransfer = Math.min(spaceInSlot, cursorStack.method_7947());
                        slot.stack.method_7933(toTransfer);
                        cursorStack.method_7934(toTransfer);
                        if (cursorStack.method_7947() <= 0) {
                            this.field_2797.method_34254(class_1799.field_8037);
                        }
                    } else {
                        class_1799 temp = slot.stack.method_7972();
                        slot.stack = cursorStack.method_7972();
                        this.field_2797.method_34254(temp);
                    }
                } else {
                    class_1799 temp = slot.stack.method_7972();
                    slot.stack = cursorStack.method_7972();
                    this.field_2797.method_34254(temp);
                }
            }
        } else if (button == 1) { // Right click
            if (!slot.stack.method_7960() && cursorStack.method_7960()) {
                // Pick up half stack
                class_1799 half = slot.stack.method_7972();
                // The cursor gets count/2 rounded down but at least 1. For example, 5 gives 2 to
                // the cursor and leaves 3, while 1 gives 1 and empties the slot.
                int halfCount = Math.max(1, half.method_7947() / 2);
                half.method_7939(halfCount);
                this.field_2797.method_34254(half);

                int remaining = slot.stack.method_7947() - halfCount;
                if (remaining <= 0) {
                    slot.stack = class_1799.field_8037;
                } else {
                    slot.stack.method_7939(remaining);
                }
            } else if (!cursorStack.method_7960() && slot.stack.method_7960()) {
                // Place one
                class_1799 single = cursorStack.method_7972();
                single.method_7939(1);
                slot.stack = single;
                // The rest stays on the cursor, and the cursor is replaced by the empty stack once
                // it reaches 0.
                cursorStack.method_7934(1);
                if (cursorStack.method_7947() <= 0) {
                    this.field_2797.method_34254(class_1799.field_8037);
                }
            } else if (!cursorStack.method_7960() && !slot.stack.method_7960() &&
                       class_1799.method_31577(cursorStack, slot.stack) &&
                       slot.stack.method_7947() < slot.stack.method_7914()) {
                // Add one
                slot.stack.method_7933(1);
                cursorStack.method_7934(1);
                if (cursorStack.method_7947() <= 0) {
                    this.field_2797.method_34254(class_1799.field_8037);
                }
            }
        } else if (button == 2 && !slot.stack.method_7960() && class_310.method_1551().field_1724.method_31549().field_7477) {
            // Middle click: clone
            class_1799 cloned = slot.stack.method_7972();
            cloned.method_7939(cloned.method_7914());
            this.field_2797.method_34254(cloned);
        }
    }

    /**
     * Moves as much of stack into the player's 36 main slots as fits there; stack keeps the rest.
     * method_7394 gets only what fits, because it reports true when anything moved and in creative
     * discards what did not fit.
     */
    @Unique
    private static void insertFitting(class_1661 playerInv, class_1799 stack) {
        // Each empty main slot adds the stack's max count to room, and each matching slot adds its
        // free space. For example, with one matching slot at 60 of 64 and no empty slots, room is
        // 4, so 4 of a 50-item stack are inserted and the stack keeps 46.
        int room = 0;
        for (int i = 0; i < 36; i++) {
            class_1799 held = playerInv.method_5438(i);
            if (held.method_7960()) {
                room += stack.method_7914();
            } else if (class_1799.method_31577(held, stack)) {
                room += held.method_7914() - held.method_7947();
            }
        }
        int fitting = Math.min(room, stack.method_7947());
        class_1799 toInsert = stack.method_7972();
        toInsert.method_7939(fitting);
        playerInv.method_7394(toInsert);
        stack.method_7934(fitting);
    }

    @Unique
    private void handleDoubleClick(ExtraSlot clickedSlot) {
        // A snapshot taken before any change: it is the match key for the other slots and the
        // starting count for gathering.
        class_1799 targetStack = clickedSlot.stack.method_7972();
        int maxStack = targetStack.method_7914();
        int totalCollected = targetStack.method_7947();

        if (class_437.method_25442()) {
            class_1661 playerInv = class_310.method_1551().field_1724.method_31548();
            class_1799 stackToMove = clickedSlot.stack.method_7972();
            // With shift held, the clicked stack is sent to the player's inventory first. If none
            // of it fits, it stays in the slot.
            insertFitting(playerInv, stackToMove);
            if (stackToMove.method_7960()) {
                clickedSlot.stack = class_1799.field_8037;
            } else if (stackToMove.method_7947() < clickedSlot.stack.method_7947()) {
                clickedSlot.stack.method_7939(stackToMove.method_7947());
            }

            // Then every other matching extra slot is sent the same way, in index order. The loop
            // stops at the first slot of which nothing fit, leaving later matching slots
            // untouched.
            for (ExtraSlot slot : extraSlots) {
                if (slot == clickedSlot || slot.stack.method_7960()) continue;
                if (class_1799.method_31577(slot.stack, targetStack)) {
                    class_1799 moveStack = slot.stack.method_7972();
                    insertFitting(playerInv, moveStack);
                    if (moveStack.method_7960()) {
                        slot.stack = class_1799.field_8037;
                    } else if (moveStack.method_7947() < slot.stack.method_7947()) {
                        slot.stack.method_7939(moveStack.method_7947());
                    } else {
                        break;
                    }
                }
            }
        } else {
            List<ExtraSlot> matchingSlots = new ArrayList<>();

            for (ExtraSlot slot : extraSlots) {
                if (slot == clickedSlot || slot.stack.method_7960()) continue;
                if (class_1799.method_31577(slot.stack, targetStack)) {
                    matchingSlots.add(slot);
                }
            }

            // Smallest stacks are drained first. For example, clicked 10 of max 64 with others at
            // 40, 5 and 30: it takes 5 (reaching 15), then 30 (45), then 19 of the 40 (64),
            // leaving 21 there.
            matchingSlots.sort((a, b) -> Integer.compare(a.stack.method_7947(), b.stack.method_7947()));

            for (ExtraSlot slot : matchingSlots) {
                int canTake = Math.min(slot.stack.method_7947(), maxStack - totalCollected);
                if (canTake > 0) {
                    totalCollected += canTake;
                    slot.stack.method_7934(canTake);
                    if (slot.stack.method_7947() <= 0) {
                        slot.stack = class_1799.field_8037;
                    }
                }
                if (totalCollected >= maxStack) break;
            }

            // The gathered total goes onto the cursor, which the double-click check in
            // onMouseClicked required to be empty, and the clicked slot is emptied.
            targetStack.method_7939(totalCollected);
            this.field_2797.method_34254(targetStack);
            clickedSlot.stack = class_1799.field_8037;
        }
    }
}
