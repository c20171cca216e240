/*
 * Holds one list of courses, which Gson reads from the courses field.
 */
package com.freeit.java.models.language;

import java.util.List;

public class ModelLanguageData {

    private List<ModelLanguage> courses;

    public List<ModelLanguage> getCourses() {
        return courses;
    }
}
