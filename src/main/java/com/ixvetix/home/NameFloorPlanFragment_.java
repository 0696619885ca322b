/*
 * Extends NameFloorPlanFragment with view inflation, view binding and a builder. onCreate
 * registers the fragment with its own notifier. onCreateView inflates
 * fragment_name_floor_plan_list when the superclass returns no view. onViewCreated fires the
 * notifier, so onViewChanged binds floorPlanNameList and then calls init(). Because of this order,
 * init() runs once per created view, including after the view is recreated. onDestroyView drops
 * the view references. FragmentBuilder_ creates the instance and passes on the arguments collected
 * by the builder.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NameFloorPlanFragment_
    extends NameFloorPlanFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Set only between onCreateView and onDestroyView. Outside that window, internalFindViewById
     * returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority. The default layout is inflated only
        // when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_name_floor_plan_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references after the view is destroyed keeps stale views from being
        // used. The next onViewCreated binds them again and reruns init().
        contentView_ = null;
        floorPlanNameList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so the superclass has finished its own
        // view setup before floorPlanNameList is bound and init() runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Returns null if the layout lacks this id, and init() uses the field without checking it.
        floorPlanNameList = ((RecyclerView) hasViews.internalFindViewById(R.id.floorPlanNameList));
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NameFloorPlanFragment_.FragmentBuilder_, NameFloorPlanFragment>
    {


        @Override
        public NameFloorPlanFragment build() {
            // args holds whatever the builder collected. newInstance then replaces the arguments
            // with its own bundle containing ASSET_ID.
            NameFloorPlanFragment_ fragment_ = new NameFloorPlanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
