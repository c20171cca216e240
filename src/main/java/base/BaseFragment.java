/*
 * Base for fragments hosted by a BaseActivity. Attaching stores the host, cast so that a host of
 * another type fails at attach time. Once the view exists, initView runs before loadData.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public BaseActivity activity;

    public abstract void initView();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @Override
    public void onClick(View v) {
    }
}
