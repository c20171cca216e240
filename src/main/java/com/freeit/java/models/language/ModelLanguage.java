/*
 * Room row of the courses table, keyed by languageId. Equality and the hash code use both
 * languageId and name, so two objects with the same id but different names are unequal.
 */
package com.freeit.java.models.language;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "courses")
public class ModelLanguage {

    @PrimaryKey
    public int languageId;
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLanguage && languageId == ((ModelLanguage) o).languageId
                && Objects.equals(name, ((ModelLanguage) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(languageId, name);
    }
}
