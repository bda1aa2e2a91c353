/*
 * Maps a numeric category id back to its title string resource. It is the reverse of the pairing
 * that Category builds from its parallel arrays, so both must agree for a stored id to show the
 * same name.
 */
package com.ellara.shareme.content;

import com.ellara.shareme.R;

public class CategoryTitles {
    // Unknown category ids fall back to the jokes title
    public static int getTitleResource(int categoryId){
        // The initial value is also the result when no case matches, so case 1 and every unmatched
        // id return the same title.
        int categoryTitle = R.string.jokes;
        // Cases run in id order, not display order. Ids 16 to 18 map to status, cricket and
        // bhakti, which Category shows fourth, twelfth and eleventh.
        switch (categoryId){
            case 1:
                categoryTitle = R.string.jokes;
                break;
            case 2:
                categoryTitle = R.string.love;
                break;
            case 3:
                categoryTitle = R.string.shayari;
                break;
            case 4:
                categoryTitle = R.string.friendship;
                break;
            case 5:
                categoryTitle = R.string.inspire;
                break;
            case 6:
                categoryTitle = R.string.happybirthday;
                break;
            case 7:
                categoryTitle = R.string.goodwish;
                break;
            case 8:
                categoryTitle = R.string.poem;
                break;
            case 9:
                categoryTitle = R.string.marathitomane;
                break;
            case 10:
                categoryTitle = R.string.quotes;
                break;
            case 11:
                categoryTitle = R.string.strory;
                break;
            case 12:
                categoryTitle = R.string.gk;
                break;
            case 13:
                categoryTitle = R.string.festival;
                break;
            case 14:
                categoryTitle = R.string.bollywood;
                break;
            case 15:
                categoryTitle = R.string.others;
                break;
            // Example: id 16 returns the status title, matching index 3 of Category, where
            // categoryIds holds 16 beside the status title and drawable.
            case 16:
                categoryTitle = R.string.status;
                break;
            case 17:
                categoryTitle = R.string.cricket;
                break;
            case 18:
                categoryTitle = R.string.bhakti;
                break;
        }
        return categoryTitle;

    }
}
