/*
 * Holds the views that MvpDelegate registers and finds one by an interface it implements.
 */
package app.mvp.presenter;

import java.lang.reflect.Modifier;
import java.util.Iterator;

import app.mvp.DelegateGroup;

/**
 * all the view delegate list,implement all the related activity's lifecycle
 * function
 *
 */
public class PresenterList extends DelegateGroup<MvpView> {

    public PresenterList() {
    }

    public Object findPresenter(Class presenterClass) {
        // Only interfaces are accepted; passing a class throws before the search starts.
        if (!Modifier.isInterface(presenterClass.getModifiers())){
            throw new IllegalStateException("getPresenter(Class className), className must be a interface");
        }
        Iterator<MvpView> iterator = items.iterator();
        while (iterator.hasNext()) {
            MvpView next = iterator.next();
            // When several views implement the interface, the first match in insertion order wins.
            if (presenterClass.isAssignableFrom(next.getClass())) {
                return next;
            }
        }
        return null;
    }
}
