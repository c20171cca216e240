/*
 * Gives layouts without variables a working ViewDataBinding. The constructor fills the subclass's
 * fields by name, and each binding hook does nothing or reports that nothing is pending.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

// A binding of a layout without variables: each field holds the view whose id has its name.
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        // getDeclaredFields on the runtime class returns the subclass's own fields, not
        // BaseBinding's. Those fields are public, so field.set may write them.
        for (Field field : getClass().getDeclaredFields()) {
            try {
                field.set(this, root.findViewById(root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
