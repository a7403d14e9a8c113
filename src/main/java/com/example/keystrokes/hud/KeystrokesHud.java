/*
 * Draws a keystroke overlay of seven boxes: Shift, W, CTRL, A, S, D and a wide jump bar. Each box
 * switches between ModConfig's normal and pressed colours by its binding's method_1434 result.
 * render checks ModConfig.enabled and the visibility options, pushes the matrix stack, moves to
 * ModConfig.x and y, scales, lays the boxes on a fixed grid and pops. Each box goes through
 * renderKey, which picks the colours, fills through drawRoundedRect and centres the label.
 */
package com.example.keystrokes.hud;

import com.example.keystrokes.config.ModConfig;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_465;

import org.joml.Matrix3x2fStack;

public class KeystrokesHud {
    private static final int GAP = 2;
    private static final int SIZE = 22;

    public static void render(class_332 context) {
        // Every early exit, here and in the visibility checks, comes before pushMatrix, so no exit
        // leaves the stack unbalanced.
        if (!ModConfig.enabled) return;

        class_310 client = class_310.method_1551();

        // Visibility checks
        if (client.field_1690.field_1842) return;
        if (ModConfig.hideInDebug && client.method_53526().method_53536()) return;
        if (ModConfig.hideInChat && client.field_1755 instanceof class_408) return;
        if (ModConfig.hideInContainer && client.field_1755 instanceof class_465) return;

        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();

        // Translating before scaling keeps the position unscaled while the grid scales around that
        // corner. At scale 2, col2X of 47 lands 94 units right of x.
        matrices.translate(ModConfig.x, ModConfig.y);
        matrices.scale((float) ModConfig.scale, (float) ModConfig.scale);

        // Layout
        // Shift       W
        // CTRL    A   S   D
        // Spacebar

        int startX = 0;
        int startY = 0;

        int wideKeyWidth = 45;
        // 45 + 2 + 66 + 4 = 117, which equals col4X + SIZE, so the jump bar ends flush with the D
        // key.
        int spaceWidth = wideKeyWidth + GAP + 3 * SIZE + 2 * GAP; // Shift/CTRL width plus 3 keys and their gaps

        int colWidth = SIZE + GAP;

        int col1X = startX;
        // Columns start at 0, 47, 71 and 95, and W shares col3X with S so it sits above it.
        int col2X = col1X + wideKeyWidth + GAP;
        int col3X = col2X + colWidth;
        int col4X = col3X + colWidth;

        int row1Y = startY;
        int row2Y = startY + SIZE + GAP;
        // Rows start at 0, 24 and 48. The jump bar is 15 high, so the whole block is 117 by 63
        // before scaling.
        int row3Y = startY + 2 * SIZE + 2 * GAP;

        // Top row
        renderKey(context, client.field_1690.field_1832, "Shift", col1X, row1Y, wideKeyWidth, SIZE);
        renderKey(context, client.field_1690.field_1894, "W", col3X, row1Y, SIZE, SIZE);

        // Middle row
        renderKey(context, client.field_1690.field_1867, "CTRL", col1X, row2Y, wideKeyWidth, SIZE);
        renderKey(context, client.field_1690.field_1913, "A", col2X, row2Y, SIZE, SIZE);
        renderKey(context, client.field_1690.field_1881, "S", col3X, row2Y, SIZE, SIZE);
        renderKey(context, client.field_1690.field_1849, "D", col4X, row2Y, SIZE, SIZE);

        // Jump
        renderKey(context, client.field_1690.field_1903, "-", startX, row3Y, spaceWidth, 15);

        matrices.popMatrix();
    }

    /**
     * The pressed state is read once, so the background and text colours always agree for a box.
     */
    private static void renderKey(class_332 context, class_304 keyBinding, String label, int x, int y, int width, int height) {
        boolean pressed = isKeyPressed(keyBinding);
        int bgColor = pressed ? ModConfig.pressedBackgroundColor : ModConfig.backgroundColor;
        int textColor = pressed ? ModConfig.pressedTextColor : ModConfig.textColor;

        // Draw background
        drawRoundedRect(context, x, y, width, height, ModConfig.cornerRadius, bgColor);

        // Draw text centered
        int textWidth = class_310.method_1551().field_1772.method_1727(label);
        // Integer division. A label wider than its box gets a negative offset and overhangs both
        // sides by the same amount.
        int textX = x + (width - textWidth) / 2;
        // 8 stands as the text height here: a 22-high key places text 7 below its top, and the
        // 15-high jump bar 3.
        int textY = y + (height - 8) / 2;

        context.method_51433(class_310.method_1551().field_1772, label, textX, textY, textColor, false);
    }

    private static boolean isKeyPressed(class_304 keyBinding) {
        return keyBinding.method_1434();
    }

    /**
     * Draws three bands: a full-height centre and two side strips inset by r. It then fills a
     * square in each corner that stops one pixel short of the outer edges. Each corner thus loses
     * an L-shaped notch r long and one pixel deep; at r = 1 only the single corner pixel is
     * missing.
     */
    private static void drawRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        if (radius <= 0) {
            context.method_25294(x, y, x + width, y + height, color);
            return;
        }

        // r is capped at half the smaller side so the side strips never invert. Radius 10 on the
        // 117-by-15 jump bar gives r = min(10, 58, 7) = 7.
        int r = Math.min(radius, Math.min(width / 2, height / 2));

        // 1. Center
        context.method_25294(x + r, y, x + width - r, y + height, color);
        // 2. Left
        context.method_25294(x, y + r, x + r, y + height - r, color);
        // 3. Right
        context.method_25294(x + width - r, y + r, x + width, y + height - r, color);

        // Draw 4 corners, inset by one pixel to cut the outer edge
        // Top Left
        context.method_25294(x + 1, y + 1, x + r, y + r, color);
        // Top Right
        context.method_25294(x + width - r, y + 1, x + width - 1, y + r, color);
        // Bottom Left
        context.method_25294(x + 1, y + height - r, x + r, y + height - 1, color);
        // Bottom Right
        context.method_25294(x + width - r, y + height - r, x + width - 1, y + height - 1, color);
    }
}
