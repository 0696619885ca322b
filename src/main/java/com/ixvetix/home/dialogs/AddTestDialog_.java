/*
 * Subclass of AddTestDialog that supplies its view plumbing through the AndroidAnnotations
 * runtime. In onCreate it registers itself with its own OnViewChangedNotifier. Once the view
 * exists, onViewCreated fires that notifier, whose callback finds the message text and OK button,
 * routes clicks to okButtonClicked and finally calls init. Instances come from builder, which
 * carries fragment arguments, and a class-keyed map serves as bean storage.
 */
package com.ixvetix.home.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTestDialog_
    extends AddTestDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the registration in init_ lands on this fragment's
        // notifier, then restored so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because the view reference is
        // cleared then.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, the dialog_test_added layout is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_test_added, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and message references keeps the fragment from holding a destroyed
        // view tree.
        contentView_ = null;
        message = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never stored; putBean replaces any earlier value for the same
        // class.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        message = ((TextView) hasViews.internalFindViewById(R.id.message));
        {
            View view = hasViews.internalFindViewById(R.id.okButton);
            // Without an okButton in the layout, no click handler is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AddTestDialog_.this.okButtonClicked();
                    }

                });
            }
        }
        // init runs last, after binding, once the view and its dialog exist.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AddTestDialog>
    {


        @Override
        public AddTestDialog build() {
            // The subclass is built so the wiring above applies, and it receives the builder's
            // accumulated args.
            AddTestDialog_ fragment_ = new AddTestDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
