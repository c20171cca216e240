/*
 * Body of a bundle response: a map from string keys to course lists, read from the data field.
 */
package com.freeit.java.models.language;

import java.util.Map;

public class ModelLanguageResponse {

    private Map<String, ModelLanguageData> data;

    public Map<String, ModelLanguageData> getData() {
        return data;
    }
}
