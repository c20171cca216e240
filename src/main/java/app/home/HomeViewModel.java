/*
 * Holds the home screen's course repository, built once per view model from the application, and
 * the latest language map handed in through setLanguageData, such as by a sync click.
 */
package app.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.freeit.java.models.language.ModelLanguageData;

import java.util.Map;

import repository.CourseRepository;

public class HomeViewModel extends AndroidViewModel {

    public final CourseRepository repository;
    public Map<String, ModelLanguageData> languageDataMap;

    public HomeViewModel(Application application) {
        super(application);
        repository = new CourseRepository(application);
    }

    public void setLanguageData(Map<String, ModelLanguageData> languageDataMap) {
        this.languageDataMap = languageDataMap;
    }
}
