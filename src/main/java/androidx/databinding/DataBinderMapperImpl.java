/*
 * Chooses the binding class for an inflated layout. The single-view lookup compares the layout id
 * with the home fragment and offer screen layouts and builds the matching binding, which then
 * fills its own view fields. Every other lookup answers with null or zero, so any other layout
 * gets no binding from here.
 */
package androidx.databinding;

import android.view.View;

import databinding.ActivitySpecialDiscountBinding;
import databinding.FragmentHomeBinding;
import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) {
            return new FragmentHomeBinding(component, view);
        }
        if (layoutId == R.layout.activity_special_discount) {
            return new ActivitySpecialDiscountBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
