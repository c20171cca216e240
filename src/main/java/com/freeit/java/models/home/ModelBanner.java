/*
 * Immutable description of one home banner: a title, image and background resources, and a type
 * that selects how the banner adapter draws it.
 */
package com.freeit.java.models.home;

public class ModelBanner {

    public final String title;
    public final int imageRes;
    public final int bgRes;
    public final int type;

    public ModelBanner(String title, int imageRes, int bgRes, int type) {
        this.title = title;
        this.imageRes = imageRes;
        this.bgRes = bgRes;
        this.type = type;
    }
}
