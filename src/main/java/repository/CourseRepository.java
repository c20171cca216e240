/*
 * Wraps the Room database courses.db, which holds the courses table. Its single DAO inserts a list
 * of courses.
 */
package repository;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.freeit.java.models.language.ModelLanguage;

import java.util.List;

public class CourseRepository {

    private final CourseDatabase database;

    public CourseRepository(Context context) {
        // showLanguages stores the courses on the main thread.
        database = Room.databaseBuilder(context, CourseDatabase.class, "courses.db").allowMainThreadQueries().build();
    }

    public CourseDatabase getDatabase() {
        return database;
    }

    @Database(entities = ModelLanguage.class, version = 1, exportSchema = false)
    public abstract static class CourseDatabase extends RoomDatabase {
        public abstract CourseDao courseDao();
    }

    @Dao
    public interface CourseDao {
        /**
         * With REPLACE, a repeat insert of the same languageId overwrites the row instead of
         * failing, so storing a refreshed list keeps one row per id.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<ModelLanguage> courses);
    }
}
