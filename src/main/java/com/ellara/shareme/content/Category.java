/*
 * Builds the fixed list of content categories shown to users. Three parallel static arrays hold,
 * at the same index, a title string resource, an icon drawable resource and a numeric category id.
 * loadCategories walks them in order and copies each triple into a new Category bean, which is
 * then read through its getters.
 */
package com.ellara.shareme.content;

import com.ellara.shareme.R;

import java.util.ArrayList;

public class Category {
    /**
     * Title string resources in display order. Entry i pairs with drawableIds[i] and
     * categoryIds[i], so adding or removing one here needs the same change in both other arrays.
     */
    private static Integer[] titleIds = {
            R.string.jokes,
            R.string.love,
            R.string.shayari,
            R.string.status,
            R.string.friendship,
            R.string.inspire,
            R.string.happybirthday,
            R.string.goodwish,
            R.string.poem,
            R.string.marathitomane,
            R.string.bhakti,
            R.string.cricket,
            R.string.quotes,
            R.string.strory,
            R.string.gk,
            R.string.festival,
            R.string.bollywood,
            R.string.others
    };

    private static Integer[] drawableIds = {
            R.drawable.jokes,
            R.drawable.love,
            R.drawable.shayari,
            R.drawable.status,
            R.drawable.friendship,
            R.drawable.inspire,
            R.drawable.birthday,
            R.drawable.wishing,
            R.drawable.poem,
            R.drawable.tomane,
            R.drawable.bhakti,
            R.drawable.cricket,
            R.drawable.quotes,
            R.drawable.story,
            R.drawable.gk,
            R.drawable.festival,
            R.drawable.bollywood,
            R.drawable.others
    };

    // Category ids in display order, matching the title and drawable arrays by index
    private static Integer[] categoryIds = {
            1,2,3,16,4,5,6, 7, 8,9, 18, 17, 10, 11,12,13,14,15
    };
    int titleResId;

    int categoryId;
    int imageResId;

    /**
     * Creates a fresh list of 18 Category objects on each call, one per array index, in array
     * order. The list is untyped, so callers cast elements to Category.
     */
    public static ArrayList loadCategories() {

        ArrayList categories = new ArrayList();
        // The bound comes from titleIds alone, so a shorter drawableIds or categoryIds would throw
        // ArrayIndexOutOfBoundsException. Example: i = 3 gives title status, drawable status and
        // id 16.
        for (int i = 0; i < titleIds.length; i++) {
            Category category = new Category();
            category.setTitleResId(titleIds[i]);
            category.setImageResId(drawableIds[i]);
            category.setCategoryId(categoryIds[i]);
            categories.add(category);
        }

        return categories;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageId) {
        this.imageResId = imageId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleId) {
        this.titleResId = titleId;
    }
}
