/*
 * Generated AndroidAnnotations subclass that wires up the loading fragment. onCreate registers
 * this fragment as a view listener on its own notifier. onCreateView supplies the view, and
 * onViewCreated fires the notifier, so onViewChanged binds the progress bar and calls init.
 * onDestroyView drops the view references again, and the builder creates this subclass for
 * newInstance.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersistentMapLoadingFragment_
		extends PersistentMapLoadingFragment
		implements BeanHolder, HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so that the registration in init_ lands on it, then
		// restores the previous notifier so any outer notifier is left unchanged.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView has run and after onDestroyView.
		return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated here only when the superclass returns no view.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_persistent_map_loading, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// Drops the references to the destroyed view; onViewChanged binds them again when a new
		// view is created.
		loading = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static PersistentMapLoadingFragment_.FragmentBuilder_ builder() {
		return new PersistentMapLoadingFragment_.FragmentBuilder_();
	}

	@SuppressWarnings({ "unckecked", "rawtypes" })
	@Override
	public <T> T getBean(Class<T> clazz) {
		return (T) beans_.get(clazz);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void putBean(Class<T> clazz, T bean) {
		beans_.put(clazz, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Looks the bar up through internalFindViewById, so it needs contentView_ to be set, which
		// onCreateView does before onViewCreated fires.
		loading = (ProgressBar) hasViews.internalFindViewById(R.id.loading);
		init();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PersistentMapLoadingFragment> {

		@Override
		public PersistentMapLoadingFragment build() {
			// Builds the generated subclass but returns it typed as the parent, so callers get the
			// wiring without naming this class.
			PersistentMapLoadingFragment_ fragment_ = new PersistentMapLoadingFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
