package com.freeit.java.modules.home;

import base.BaseActivity;

/**
 * Stand-in: the course search screen belongs to the larger program and is not part of this one.
 */
public class SearchCourseActivity extends BaseActivity {
}
