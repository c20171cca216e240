package app.home;

import org.junit.Test;

/** Not a test: starts the app as its host does (see README) and prints the home screen. */
public class AppRunner extends AppTest {

    @Test
    public void run() {
        launchAndWaitForCourses();
        System.out.println("Home screen: " + screen());
    }
}
