/*
 * Chooses layout, dimension, string, drawable and color resource ids, plus two focus values, for
 * either the children's host or the default search host. Every getter except getSearchBackground
 * switches on getPanoPackageName(), and "com.letv.lekids" selects the child variant while any
 * other name selects the default. On first use, getPanoPackageName runs initPanoPackage, which
 * reads the host package into the static fields. initPanoPackage then refreshes SearchHighlighter
 * so the highlight prefixes follow the chosen mode. getSearchBackground instead keys on
 * SearchConfig's search type.
 */
package com.letv.search.plugin.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.CategoryModel;
import com.quadatec.appdaemon.aidl.provider.AppDaemonProvider;

import java.util.List;

import letv.plugin.framework.core.WidgetManager;

public final class PanoResourceProvider {

    /**
     * Host package name that drives every resource choice; it is null until initPanoPackage runs
     * and is set to "com.letv.lekids" in child mode.
     */
    private static String panoPackageName;
    /**
     * Written as 9 for child mode and 0 for the leso host; stays -1 until initPanoPackage matches
     * one of those two host names.
     */
    private static int panoType = -1;

    /**
     * Child mode gets the child title row layout; every other host gets the standard one.
     */
    public static int getTitleItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_title_item_child;
                break;
            default:
                layoutId = R.layout.search_result_title_item;
                break;
        }

        return layoutId;
    }

    /**
     * Space row layout, with a separate child variant.
     */
    public static int getSpaceItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_space_item_child;
                break;
            default:
                layoutId = R.layout.search_result_space_item;
                break;
        }

        return layoutId;
    }

    /**
     * Selection row layout, with a separate child variant.
     */
    public static int getSelectionItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_selection_item_child;
                break;
            default:
                layoutId = R.layout.search_result_selection_item;
                break;
        }

        return layoutId;
    }

    /**
     * Returns a dimension resource id, not a pixel size, so it still has to be resolved through
     * Resources; child items use dp_180 and the default uses dp_167.
     */
    public static int getItemWidth() {
        int dimenId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                dimenId = R.dimen.dp_180;
                break;
            default:
                dimenId = R.dimen.dp_167;
                break;
        }

        return dimenId;
    }

    /**
     * Pairs with getItemWidth: child items are dp_180 by dp_240 and default items are dp_167 by
     * dp_226.
     */
    public static int getItemHeight() {
        int dimenId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                dimenId = R.dimen.dp_240;
                break;
            default:
                dimenId = R.dimen.dp_226;
                break;
        }

        return dimenId;
    }

    /**
     * Child mode spaces items by dp_8 and the default uses dp_0; getGridSpacing returns the same
     * pair.
     */
    public static int getItemSpacing() {
        int dimenId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                dimenId = R.dimen.dp_8;
                break;
            default:
                dimenId = R.dimen.dp_0;
                break;
        }

        return dimenId;
    }

    /**
     * String id of the prefix used to highlight focused items; SearchHighlighter reads it when it
     * loads or refreshes its prefixes.
     */
    public static int getMarkPrefixFocusedText() {
        int stringId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                stringId = R.string.mark_prefix_focused_child;
                break;
            default:
                stringId = R.string.mark_prefix_focused;
                break;
        }

        return stringId;
    }

    /**
     * String id of the plain highlight prefix that SearchHighlighter.applyMarkPrefix puts in place
     * of each "<".
     */
    public static int getMarkPrefixText() {
        int stringId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                stringId = R.string.mark_prefix_child;
                break;
            default:
                stringId = R.string.mark_prefix;
                break;
        }

        return stringId;
    }

    /**
     * String id of the header highlight prefix, which SearchHighlighter loads for markHeader.
     */
    public static int getHeaderMarkPrefixText() {
        int stringId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                stringId = R.string.header_mark_prefix_child;
                break;
            default:
                stringId = R.string.header_mark_prefix;
                break;
        }

        return stringId;
    }

    /**
     * Title string for the recommended hot words, with a separate child wording.
     */
    public static int getRecommendHotWordTitle() {
        int stringId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                stringId = R.string.recommend_hot_word_title_child;
                break;
            default:
                stringId = R.string.recommend_hot_word_title;
                break;
        }

        return stringId;
    }

    /**
     * Category list row layout, with a separate child variant.
     */
    public static int getCategoryListItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.category_list_item_child;
                break;
            default:
                layoutId = R.layout.category_list_item;
                break;
        }

        return layoutId;
    }

    /**
     * Background drawable for new items, with a separate child variant.
     */
    public static int getItemBgNew() {
        int drawableId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                drawableId = R.drawable.item_bg_new_child;
                break;
            default:
                drawableId = R.drawable.item_bg_new;
                break;
        }

        return drawableId;
    }

    /**
     * Drawable that marks the current category, with a separate child variant.
     */
    public static int getCategoryItemCurrentBg() {
        int drawableId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                drawableId = R.drawable.category_item_current_bg_child;
                break;
            default:
                drawableId = R.drawable.category_item_current_bg;
                break;
        }

        return drawableId;
    }

    /**
     * Category text color, with a separate child variant.
     */
    public static int getCategoryColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.search_result_category_color_child;
                break;
            default:
                colorId = R.color.search_result_category_color;
                break;
        }

        return colorId;
    }

    /**
     * Returns a string id, not the key itself; child and default modes read the history key from
     * separate string resources.
     */
    public static int getHistoryDataKey() {
        int stringId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                stringId = R.string.history_data_key_child;
                break;
            default:
                stringId = R.string.history_data_key;
                break;
        }

        return stringId;
    }

    /**
     * Mutates and returns the same params object; in child mode it adds "pushChild"=1, and on
     * every other host the request is left unchanged.
     */
    public static RequestParams2 addChildFlag(RequestParams2 params) {
        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                params.put("pushChild", 1);
                break;
            default:
                break;
        }

        return params;
    }

    /**
     * Returns null in child mode, so callers must handle a null list; other hosts get the input
     * list back unchanged.
     */
    public static List<CategoryModel> filterCategories(List<CategoryModel> categories) {
        return "com.letv.lekids".equals(getPanoPackageName()) ? null : categories;
    }

    /**
     * A "com.letv.lekids" host is child mode. A "com.letv.leso" host becomes child mode only when
     * the app daemon reports "com.letv.lekids" as the top package. Any other host keeps its own
     * package name and gets the default resources. With no context, or when an Error is thrown, it
     * falls back to "com.letv.leso"; Exceptions are not caught here.
     */
    public static void initPanoPackage() {
        try {

            Context context = WidgetManager.getInstance().getHostAppContext();
            if (context != null) {
                panoPackageName = context.getPackageName();
                switch (panoPackageName) {
                    case "com.letv.lekids":
                        panoType = 9;
                        break;
                    case "com.letv.leso":
                        // A leso host that is currently showing the kids app takes on the kids
                        // name, so every getter switches to child resources.
                        if ("com.letv.lekids".equals(AppDaemonProvider.getInstance(context).getTopPackageName())) {
                            panoPackageName = "com.letv.lekids";
                            panoType = 9;
                        } else {
                            panoType = 0;
                        }
                        break;
                    // Other host names keep their own package name and leave panoType at its
                    // previous value.
                    default:
                        break;
                }
            } else {
                panoPackageName = "com.letv.leso";
                panoType = 0;
            }
        } catch (Error error) {
            panoPackageName = "com.letv.leso";
            panoType = 0;
        }

        // Runs after panoPackageName is assigned, so the prefix getters that SearchHighlighter
        // calls read the mode just chosen.
        SearchHighlighter.refresh();

        Log.i("ResourceProvider", "-----mPanoPackageName=" + panoPackageName);
    }

    /**
     * Entry point for the mode: initialisation runs on the first call and again on any later call
     * while the name is still empty.
     */
    public static String getPanoPackageName() {
        if (panoPackageName == null || TextUtils.isEmpty(panoPackageName)) {
            initPanoPackage();
        }

        return panoPackageName;
    }

    /**
     * True only when the resolved name is "com.letv.lekids", which includes a leso host that took
     * on that name.
     */
    public static boolean isChildMode() {
        return "com.letv.lekids".equals(getPanoPackageName());
    }

    /**
     * Keyed on SearchConfig's search type rather than the package: type 9 gives the child
     * background, 15 the CIBN one, and any other type, including the default 14, the normal one.
     */
    public static int getSearchBackground() {
        switch (SearchConfig.getSearchType()) {
            case 9:
                return R.drawable.bg_child_search;
            case 15:
                return R.drawable.bg_cibn_search;
            default:
                return R.drawable.bg_search;
        }
    }

    /**
     * Full input screen layout, with a separate child variant.
     */
    public static int getInputFragmentLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.input_fragment_full_child;
                break;
            default:
                layoutId = R.layout.input_fragment_full;
                break;
        }

        return layoutId;
    }

    /**
     * Keyboard key layout, with a separate child variant.
     */
    public static int getKeyboardItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.item_keyboard_child;
                break;
            default:
                layoutId = R.layout.item_keyboard;
                break;
        }

        return layoutId;
    }

    /**
     * In child mode the number color reuses the common child text color instead of the
     * search-specific one.
     */
    public static int getNumberColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.common_text_color_child;
                break;
            default:
                colorId = R.color.search_number_color;
                break;
        }

        return colorId;
    }

    /**
     * T9 input screen layout, with a separate child variant.
     */
    public static int getT9InputLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.input_fragment_t9_child;
                break;
            default:
                layoutId = R.layout.input_fragment_t9;
                break;
        }

        return layoutId;
    }

    /**
     * Layout for a normal T9 key, with a separate child variant.
     */
    public static int getT9KeyNormalLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.t9_key_item_normal_child;
                break;
            default:
                layoutId = R.layout.t9_key_item_normal;
                break;
        }

        return layoutId;
    }

    /**
     * Layout for a T9 number key, with a separate child variant.
     */
    public static int getT9KeyNumLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.t9_key_item_num_child;
                break;
            default:
                layoutId = R.layout.t9_key_item_num;
                break;
        }

        return layoutId;
    }

    /**
     * Half-opacity text color: the child text opacity color in child mode, white_half otherwise.
     */
    public static int getHalfWhiteColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.common_child_text_color_opacity;
                break;
            default:
                colorId = R.color.white_half;
                break;
        }

        return colorId;
    }

    /**
     * Child text is white and default text is black, while getSecondaryTextColor gives deep brown
     * and white for the same two modes.
     */
    public static int getPrimaryTextColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.white;
                break;
            default:
                colorId = R.color.black;
                break;
        }

        return colorId;
    }

    public static int getSecondaryTextColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.child_text_deep_brown_color;
                break;
            default:
                colorId = R.color.white;
                break;
        }

        return colorId;
    }

    /**
     * Grid space background drawable, with a separate child variant.
     */
    public static int getGridSpaceBg() {
        int drawableId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                drawableId = R.drawable.search_input_grid_space_child;
                break;
            default:
                drawableId = R.drawable.search_input_grid_space;
                break;
        }

        return drawableId;
    }

    /**
     * Focused grid space background drawable, with a separate child variant.
     */
    public static int getGridSpaceFocusBg() {
        int drawableId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                drawableId = R.drawable.search_input_grid_space_focus_child;
                break;
            default:
                drawableId = R.drawable.search_input_grid_space_focus;
                break;
        }

        return drawableId;
    }

    /**
     * Scale applied to focused items: 1.2 in child mode and 1.1 otherwise.
     */
    public static float getFocusScale() {
        float focusScale;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                focusScale = 1.2f;
                break;
            default:
                focusScale = 1.1f;
                break;
        }

        return focusScale;
    }

    /**
     * Focus animation duration value, returned as a float: 20 in child mode and 60 otherwise.
     */
    public static float getFocusAnimDuration() {
        float focusAnim;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                focusAnim = 20f;
                break;
            default:
                focusAnim = 60f;
                break;
        }

        return focusAnim;
    }

    /**
     * Same dimen ids as getItemSpacing: dp_8 for child grids and dp_0 otherwise.
     */
    public static int getGridSpacing() {
        int spacing;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                spacing = R.dimen.dp_8;
                break;
            default:
                spacing = R.dimen.dp_0;
                break;
        }

        return spacing;
    }

    /**
     * T9 layer item layout, with a separate child variant.
     */
    public static int getLayerItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.item_t9_layer_child;
                break;
            default:
                layoutId = R.layout.item_t9_layer;
                break;
        }

        return layoutId;
    }

    /**
     * Suggestion word row layout, with a separate child variant.
     */
    public static int getSuggestionWordLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.suggestions_list_item_word_child;
                break;
            default:
                layoutId = R.layout.suggestions_list_item_word;
                break;
        }

        return layoutId;
    }

    /**
     * Suggestion title row layout, with a separate child variant.
     */
    public static int getSuggestionTitleLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.suggestions_list_item_title_child;
                break;
            default:
                layoutId = R.layout.suggestions_list_item_title;
                break;
        }

        return layoutId;
    }

    /**
     * Focused titles are white in child mode and use the focused main-title color otherwise.
     */
    public static int getFocusedTitleColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.white;
                break;
            default:
                colorId = R.color.search_result_main_title_focused;
                break;
        }

        return colorId;
    }

    /**
     * Main title color, with a separate child variant.
     */
    public static int getMainTitleColor() {
        int colorId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                colorId = R.color.search_result_main_title_child;
                break;
            default:
                colorId = R.color.search_result_main_title;
                break;
        }

        return colorId;
    }

    /**
     * Result header item layout, with a separate child variant.
     */
    public static int getHeaderItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_header_item_child;
                break;
            default:
                layoutId = R.layout.search_result_header_item;
                break;
        }

        return layoutId;
    }

    /**
     * Album result item layout, with a separate child variant.
     */
    public static int getAlbumItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_album_item_child;
                break;
            default:
                layoutId = R.layout.search_result_album_item;
                break;
        }

        return layoutId;
    }

    /**
     * Video clip result item layout, with a separate child variant.
     */
    public static int getVideoClipsItemLayout() {
        int layoutId;

        switch (getPanoPackageName()) {
            case "com.letv.lekids":
                layoutId = R.layout.search_result_video_clips_item_child;
                break;
            default:
                layoutId = R.layout.search_result_video_clips_item;
                break;
        }

        return layoutId;
    }
}
