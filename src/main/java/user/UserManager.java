package user;

import com.google.gson.Gson;

import utils.PreferenceUtil;

// The signed-in user, stored as JSON under "user" by the sign-in part of the larger program.
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return new Gson().fromJson(PreferenceUtil.getPreferences().getString("user", null), User.class);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public static class User {
        private Integer student;

        public Integer getStudent() {
            return student;
        }
    }
}
