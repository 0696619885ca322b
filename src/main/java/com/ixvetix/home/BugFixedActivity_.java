/*
 * Wraps BugFixedActivity so that view binding is attached to it. onCreate briefly installs this
 * activity's own notifier so init_ can register the activity as a listener, then runs
 * super.onCreate, restores the previous notifier and inflates activity_bug_fixed. Each
 * setContentView overload fires onViewChanged, which binds reAddRobotButton and calls init. The
 * static intent methods return an IntentBuilder_ that launches this activity from a context or
 * fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.ixvetix.common.ui.view.ButtonComponent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BugFixedActivity_
    extends BugFixedActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Calls to onViewChanged go only to listeners registered on this notifier while it was the
     * current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This map is keyed by class: putting a second bean of the same class replaces the first, and
     * a class never put reads back as null.
     */
    private final Map<Class<?>, Object> beans_= (Map) new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ means the listener registration attaches here
        // rather than to another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. The overridden setContentView
        // still notifies this activity's own notifier, so onViewChanged runs.
        setContentView(R.layout.activity_bug_fixed);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification happens after the superclass installs the view, so the lookup in
        // onViewChanged sees it. The other overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BugFixedActivity_.IntentBuilder_ intent(Context context) {
        return new BugFixedActivity_.IntentBuilder_(context);
    }

    public static BugFixedActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BugFixedActivity_.IntentBuilder_(fragment);
    }

    public static BugFixedActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BugFixedActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No null check or listener is added here, so a layout without this id simply leaves
        // reAddRobotButton null when init runs.
        reAddRobotButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.reAddRobotButton));
        // init runs after binding, and runs again whenever setContentView is called.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BugFixedActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BugFixedActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BugFixedActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BugFixedActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. Any
         * other context is started plainly, so requestCode is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
