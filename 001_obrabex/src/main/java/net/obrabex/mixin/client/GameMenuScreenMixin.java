/*
 * Adds six small buttons and three text labels to the screen it mixes into, for changing a row
 * count, a column count and a page index held in DynamicInventoryConfig. After the target's
 * method_25426 finishes, onInit loads the current world's settings, builds and registers the
 * buttons, and sets which of them are enabled. Each click changes the config, saves it through
 * WorldInventoryPersistence and refreshes the enabled states. After each method_25394 call,
 * onRender reads the config again to draw the labels, so new values appear on the next frame
 * without extra bookkeeping.
 */
package net.obrabex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.obrabex.DynamicInventoryConfig;
import net.obrabex.WorldInventoryPersistence;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class GameMenuScreenMixin extends class_437 {
    /**
     * All six buttons are assigned only in onInit and are read by updateButtonStates, so that
     * method must not run before onInit.
     */
    @Unique
    private class_4185 rowsIncButton;
    @Unique
    private class_4185 rowsDecButton;
    @Unique
    private class_4185 colsIncButton;
    @Unique
    private class_4185 colsDecButton;
    @Unique
    private class_4185 pageNextButton;
    @Unique
    private class_4185 pagePrevButton;

    protected GameMenuScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // The buttons and labels start from the current world's saved size and page.
        WorldInventoryPersistence.loadSettings();

        // Layout in pixels: three control rows at y 10, 35 and 60, each with a "-" or "<" button
        // at x 10 and a "+" or ">" button at x 32, two pixels right of the first.
        int buttonWidth = 20;
        int buttonHeight = 20;
        int startX = 10;
        int startY = 10;
        int spacing = 25;

        // Rows controls
        rowsDecButton = class_4185.method_46430(class_2561.method_43470("-"), button -> {
            // The config call returns whether the value changed, so at a limit nothing is saved
            // and the states are not refreshed.
            if (DynamicInventoryConfig.decrementRows()) {
                WorldInventoryPersistence.saveSettings();
                updateButtonStates();
            }
        })
        .method_46434(startX, startY, buttonWidth, buttonHeight)
        .method_46431();

        rowsIncButton = class_4185.method_46430(class_2561.method_43470("+"), button -> {
            if (DynamicInventoryConfig.incrementRows()) {
                WorldInventoryPersistence.saveSettings();
                updateButtonStates();
            }
        })
        .method_46434(startX + buttonWidth + 2, startY, buttonWidth, buttonHeight)
        .method_46431();

        // Columns controls
        colsDecButton = class_4185.method_46430(class_2561.method_43470("-"), button -> {
            if (DynamicInventoryConfig.decrementColumns()) {
                WorldInventoryPersistence.saveSettings();
                updateButtonStates();
            }
        })
        .method_46434(startX, startY + spacing, buttonWidth, buttonHeight)
        .method_46431();

        colsIncButton = class_4185.method_46430(class_2561.method_43470("+"), button -> {
            if (DynamicInventoryConfig.incrementColumns()) {
                WorldInventoryPersistence.saveSettings();
                updateButtonStates();
            }
        })
        .method_46434(startX + buttonWidth + 2, startY + spacing, buttonWidth, buttonHeight)
        .method_46431();

        // Page controls
        pagePrevButton = class_4185.method_46430(class_2561.method_43470("<"), button -> {
            // Unlike the size buttons, page clicks always save and refresh, because the result of
            // previousPage and nextPage is not used here.
            DynamicInventoryConfig.previousPage();
            WorldInventoryPersistence.saveSettings();
            updateButtonStates();
        })
        .method_46434(startX, startY + spacing * 2, buttonWidth, buttonHeight)
        .method_46431();

        pageNextButton = class_4185.method_46430(class_2561.method_43470(">"), button -> {
            DynamicInventoryConfig.nextPage();
            WorldInventoryPersistence.saveSettings();
            updateButtonStates();
        })
        .method_46434(startX + buttonWidth + 2, startY + spacing * 2, buttonWidth, buttonHeight)
        .method_46431();

        method_37063(rowsDecButton);
        method_37063(rowsIncButton);
        method_37063(colsDecButton);
        method_37063(colsIncButton);
        method_37063(pagePrevButton);
        method_37063(pageNextButton);

        // Must run after all six buttons are assigned, because updateButtonStates dereferences
        // each one. It sets the enabled state from the config before the screen is first shown.
        updateButtonStates();
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // labelX 55 puts the text just right of the second button column, which ends at x 52. The
        // extra 6 in each y moves the text down into its 20-pixel button row.
        int labelX = 55;
        int startY = 10;
        int spacing = 25;

        context.method_51439(this.field_22793, class_2561.method_43470("Rows: " + DynamicInventoryConfig.getRows()),
            labelX, startY + 6, 0xFFFFFF, true);
        context.method_51439(this.field_22793, class_2561.method_43470("Cols: " + DynamicInventoryConfig.getColumnsPerSide()),
            labelX, startY + spacing + 6, 0xFFFFFF, true);
        // The page is stored from 0 and shown from 1, so page 0 reads "Page: 1".
        context.method_51439(this.field_22793, class_2561.method_43470("Page: " + (DynamicInventoryConfig.getCurrentPage() + 1)),
            labelX, startY + spacing * 2 + 6, 0xFFFFFF, true);
    }

    // Enables or disables the buttons according to the current limits
    @Unique
    private void updateButtonStates() {
        // Each button is enabled only while one more step stays within its limit. For example,
        // with rows at MAX_ROWS the "+" button is disabled, and with rows at MIN_ROWS the "-"
        // button is disabled.
        rowsDecButton.field_22763 = DynamicInventoryConfig.getRows() > DynamicInventoryConfig.MIN_ROWS;
        rowsIncButton.field_22763 = DynamicInventoryConfig.getRows() < DynamicInventoryConfig.MAX_ROWS;
        colsDecButton.field_22763 = DynamicInventoryConfig.getColumnsPerSide() > DynamicInventoryConfig.MIN_COLUMNS;
        colsIncButton.field_22763 = DynamicInventoryConfig.getColumnsPerSide() < DynamicInventoryConfig.MAX_COLUMNS;
        // pageNextButton is not set here, so the only page bound checked in this screen is the
        // lower one at 0.
        pagePrevButton.field_22763 = DynamicInventoryConfig.getCurrentPage() > 0;
    }
}
