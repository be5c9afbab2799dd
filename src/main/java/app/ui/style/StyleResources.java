/*
 * Holds fixed style option tables as public static arrays of color, drawable and mipmap resource
 * ids and of font file paths. Two static builders turn the background image table and the font
 * path table into fresh lists of item objects, one per entry, each tagged with its index. Nothing
 * here is computed at runtime beyond those builders, so the order of entries in each array is all
 * that ties a position to a resource; inserting or reordering an entry shifts every later index.
 */
package app.ui.style;

import java.util.ArrayList;
import java.util.List;

import item.FontItem;
import item.ShapeItem;

/**
 * Supplies the style option tables as static arrays.
 */
public class StyleResources {
    /**
     * Created during class initialization before the arrays below are assigned; the implicit
     * constructor reads none of them, so the order has no effect, and every member is static, so
     * the instance carries no state of its own.
     */
    public static final StyleResources instance = new StyleResources();

    // ==================== 颜色 ====================
    public static final int[] colors = {
            com.hbsll.linghuixiaoyuandi.R.color.black, com.hbsll.linghuixiaoyuandi.R.color.deepGray,
            com.hbsll.linghuixiaoyuandi.R.color.color_1, com.hbsll.linghuixiaoyuandi.R.color.color_2, com.hbsll.linghuixiaoyuandi.R.color.color_3,
            com.hbsll.linghuixiaoyuandi.R.color.color_4, com.hbsll.linghuixiaoyuandi.R.color.color_5, com.hbsll.linghuixiaoyuandi.R.color.color_6,
            com.hbsll.linghuixiaoyuandi.R.color.color_7, com.hbsll.linghuixiaoyuandi.R.color.color_8, com.hbsll.linghuixiaoyuandi.R.color.color_9,
            com.hbsll.linghuixiaoyuandi.R.color.color_10, com.hbsll.linghuixiaoyuandi.R.color.color_11, com.hbsll.linghuixiaoyuandi.R.color.color_12,
            com.hbsll.linghuixiaoyuandi.R.color.color_13, com.hbsll.linghuixiaoyuandi.R.color.color_14, com.hbsll.linghuixiaoyuandi.R.color.color_15,
            com.hbsll.linghuixiaoyuandi.R.color.color_16,
    };

    /**
     * colorEnds, colorStarts and gradientBackgrounds each hold 27 entries, so an index from 0 to
     * 26 is in range for all three, while colors holds only 18 (black, deepGray, then color_1 to
     * color_16) and index 18 or above overflows it.
     */
    public static final int[] colorEnds = {
            com.hbsll.linghuixiaoyuandi.R.color.color_end_1, com.hbsll.linghuixiaoyuandi.R.color.color_end_2, com.hbsll.linghuixiaoyuandi.R.color.color_end_3,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_4, com.hbsll.linghuixiaoyuandi.R.color.color_end_5, com.hbsll.linghuixiaoyuandi.R.color.color_end_6,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_7, com.hbsll.linghuixiaoyuandi.R.color.color_end_8, com.hbsll.linghuixiaoyuandi.R.color.color_end_9,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_10, com.hbsll.linghuixiaoyuandi.R.color.color_end_11, com.hbsll.linghuixiaoyuandi.R.color.color_end_12,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_13, com.hbsll.linghuixiaoyuandi.R.color.color_end_14, com.hbsll.linghuixiaoyuandi.R.color.color_end_15,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_16, com.hbsll.linghuixiaoyuandi.R.color.color_end_17, com.hbsll.linghuixiaoyuandi.R.color.color_end_18,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_19, com.hbsll.linghuixiaoyuandi.R.color.color_end_20, com.hbsll.linghuixiaoyuandi.R.color.color_end_21,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_22, com.hbsll.linghuixiaoyuandi.R.color.color_end_23, com.hbsll.linghuixiaoyuandi.R.color.color_end_24,
            com.hbsll.linghuixiaoyuandi.R.color.color_end_25, com.hbsll.linghuixiaoyuandi.R.color.color_end_26, com.hbsll.linghuixiaoyuandi.R.color.color_end_27,
    };

    // ==================== 字体 ====================
    public static final String[] primaryFonts = {
            "fonts/roboto_bold.ttf",
            "fonts/pacifico_regular.ttf",
            "fonts/righteous_regular.ttf",
            "fonts/zilla_slab_highlight_regular.ttf",
    };

    /**
     * Eleven relative font paths; primaryFonts repeats the first four in the same order, so
     * indexes 0 to 3 name the same file in both, e.g. index 2 is righteous_regular.ttf in each,
     * while index 4 and up exist only here.
     */
    public static final String[] fontPaths = {
            "fonts/roboto_bold.ttf",
            "fonts/pacifico_regular.ttf",
            "fonts/righteous_regular.ttf",
            "fonts/zilla_slab_highlight_regular.ttf",
            "fonts/bebas_neue_regular.ttf",
            "fonts/borel_regular.ttf",
            "fonts/charmonman_bold.ttf",
            "fonts/handjet_light.ttf",
            "fonts/orbitron_semi_bold.ttf",
            "fonts/special_elite_regular.ttf",
            "fonts/vt323_regular.ttf",
    };

    // ==================== 背景 ====================
    public static final int[] gradientBackgrounds = {
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_1, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_2, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_3,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_4, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_5, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_6,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_7, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_8, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_9,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_10, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_11, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_12,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_13, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_14, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_15,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_16, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_17, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_18,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_19, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_20, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_21,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_22, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_23, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_24,
            com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_25, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_26, com.hbsll.linghuixiaoyuandi.R.drawable.gradient_bg_27,
    };

    /**
     * The first four entries of allBackgroundImages in the same order (bg_9, bg_10, bg_5, bg_1),
     * so positions 0 to 3 agree between the two arrays; the numbers in the names do not follow
     * array order.
     */
    public static final int[] backgroundImages = {
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_9, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_10, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_5,
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_1,
    };

    /**
     * Nine mipmap ids; this is the table buildBackgroundItems walks, so its order sets each item's
     * index.
     */
    public static final int[] allBackgroundImages = {
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_9, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_10,
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_5, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_1,
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_11, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_4,
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_7, com.hbsll.linghuixiaoyuandi.R.mipmap.bg_3,
            com.hbsll.linghuixiaoyuandi.R.mipmap.bg_12,
    };

    // ==================== 形状 ====================
    public static final int[] coverShapes = {
            -1, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_1, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_2, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_3,
            com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_4, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_5, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_6,
            com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_7, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_8, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_9,
            com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_10, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_11, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_12,
            com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_13, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_14, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_15,
            com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_16, com.hbsll.linghuixiaoyuandi.R.drawable.cover_shape_17,
    };

    /**
     * Like coverShapes, this starts with -1 ahead of 17 resource ids, 18 entries in all; since -1
     * is not a valid resource id, position n from 1 to 17 holds shape n (iconShapes[3] is
     * ic_shape_3) and position 0 cannot be loaded as a resource.
     */
    public static final int[] iconShapes = {
            -1, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_1, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_2, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_3,
            com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_4, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_5, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_6,
            com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_7, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_8, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_9,
            com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_10, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_11, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_12,
            com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_13, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_14, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_15,
            com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_16, com.hbsll.linghuixiaoyuandi.R.mipmap.ic_shape_17,
    };

    // ==================== 颜色 ====================
    public static final int[] colorStarts = {
            com.hbsll.linghuixiaoyuandi.R.color.color_start_1, com.hbsll.linghuixiaoyuandi.R.color.color_start_2, com.hbsll.linghuixiaoyuandi.R.color.color_start_3,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_4, com.hbsll.linghuixiaoyuandi.R.color.color_start_5, com.hbsll.linghuixiaoyuandi.R.color.color_start_6,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_7, com.hbsll.linghuixiaoyuandi.R.color.color_start_8, com.hbsll.linghuixiaoyuandi.R.color.color_start_9,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_10, com.hbsll.linghuixiaoyuandi.R.color.color_start_11, com.hbsll.linghuixiaoyuandi.R.color.color_start_12,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_13, com.hbsll.linghuixiaoyuandi.R.color.color_start_14, com.hbsll.linghuixiaoyuandi.R.color.color_start_15,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_16, com.hbsll.linghuixiaoyuandi.R.color.color_start_17, com.hbsll.linghuixiaoyuandi.R.color.color_start_18,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_19, com.hbsll.linghuixiaoyuandi.R.color.color_start_20, com.hbsll.linghuixiaoyuandi.R.color.color_start_21,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_22, com.hbsll.linghuixiaoyuandi.R.color.color_start_23, com.hbsll.linghuixiaoyuandi.R.color.color_start_24,
            com.hbsll.linghuixiaoyuandi.R.color.color_start_25, com.hbsll.linghuixiaoyuandi.R.color.color_start_26, com.hbsll.linghuixiaoyuandi.R.color.color_start_27,
    };

    /**
     * Builds nine ShapeItem objects, one per entry of allBackgroundImages, each given the constant
     * 2 first, its index second and the mipmap id third.
     */
    public static List buildBackgroundItems() {
        // A raw List accepts any object, so callers must cast elements back to ShapeItem
        // themselves.
        List list = new ArrayList<>();
        // The bound is the array length, so adding an entry to allBackgroundImages adds an item
        // with no other change.
        for (int i = 0; i < allBackgroundImages.length; i++) {
            // For i = 4 this adds ShapeItem(2, 4, bg_11), the fifth entry of the table.
            list.add(new ShapeItem(2, i, allBackgroundImages[i]));
        }
        // Each call returns a new list, so a caller that edits it leaves later calls unaffected.
        return list;
    }

    /**
     * Builds eleven FontItem objects from fontPaths rather than primaryFonts, so all eleven fonts
     * appear, not just the first four.
     */
    public static List buildFontItems() {
        List list = new ArrayList<>();
        // The bound comes from fontPaths, so a path added there yields one more item.
        for (int i = 0; i < fontPaths.length; i++) {
            // For i = 4 this adds FontItem(4, "fonts/bebas_neue_regular.ttf"); the index passed
            // equals the item's position in the returned list.
            list.add(new FontItem(i, fontPaths[i]));
        }
        // Like the background builder, each call returns a separate list built from the static
        // table.
        return list;
    }
}
