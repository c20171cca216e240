/*
 * Home host activity. It adds HomeFragment to the content area only on a fresh start, because
 * after a restore the fragment manager brings the fragment back itself. It can close its bottom
 * sheet when one is showing.
 */
package com.freeit.java.modules.home;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.home.HomeFragment;
import base.BaseActivity;

public class MainActivity extends BaseActivity {

    public BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }

    public void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }
}
