/*
 * Builds and holds the views of the layout_video_player layout: the video, its overlay, the
 * play/pause button, the seek bar, the loading indicator and the title, position and duration
 * texts. inflate creates the tree and passes its root to bind. bind finds all eight child views by
 * ID, casts each, and passes them with the root to the private constructor. A shared id local, set
 * before every lookup, lets the first missing view end the work. That view is reported by resource
 * name in a NullPointerException.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;

/**
 * ViewBinding class for layout_video_player.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_video_player.xml file.
 */
public final class LayoutVideoPlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the root passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ProgressBar loading;

    public final ImageButton playPauseButton;

    public final CustomVideoView video;

    public final CustomTextView videoDuration;

    /**
     * Looked up by ID as a child of the root, so it is a different view from the root even though
     * both are ConstraintLayouts.
     */
    public final ConstraintLayout videoOverlay;

    public final CustomTextView videoPosition;

    public final SeekBar videoSeekBar;

    public final CustomTextView videoTitle;

    /**
     * Only bind calls this, once all eight lookups have returned non-null. Nothing is checked
     * again here.
     */
    private LayoutVideoPlayerBinding(ConstraintLayout rootView, ProgressBar loading,
            ImageButton playPauseButton, CustomVideoView video, CustomTextView videoDuration,
            ConstraintLayout videoOverlay, CustomTextView videoPosition, SeekBar videoSeekBar,
            CustomTextView videoTitle) {
        this.rootView = rootView;
        this.loading = loading;
        this.playPauseButton = playPauseButton;
        this.video = video;
        this.videoDuration = videoDuration;
        this.videoOverlay = videoOverlay;
        this.videoPosition = videoPosition;
        this.videoSeekBar = videoSeekBar;
        this.videoTitle = videoTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have nothing to build layout params from
     * until the caller adds the view.
     */
    public static LayoutVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always returns the player's own root, because attaching is never delegated to
     * it. When attachToParent is true, parent must be non-null for the addView call.
     */
    public static LayoutVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides what gets reported. For example, if both video and videoTitle
     * are missing, only video is named, because it is checked first. A found view of the wrong
     * class throws ClassCastException at its cast instead.
     */
    public static LayoutVideoPlayerBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. After a break, it is the ID that was not found.
        int id;
        missingId: {
            id = R.id.loading;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.playPauseButton;
            ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.video;
            CustomVideoView video = (CustomVideoView) ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.videoDuration;
            CustomTextView videoDuration = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = R.id.videoOverlay;
            ConstraintLayout videoOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoOverlay == null) {
                break missingId;
            }

            id = R.id.videoPosition;
            CustomTextView videoPosition = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (videoPosition == null) {
                break missingId;
            }

            id = R.id.videoSeekBar;
            SeekBar videoSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (videoSeekBar == null) {
                break missingId;
            }

            id = R.id.videoTitle;
            CustomTextView videoTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has passed. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException, not with a missing-ID
            // message.
            return new LayoutVideoPlayerBinding((ConstraintLayout) rootView, loading, playPauseButton, video, videoDuration, videoOverlay, videoPosition, videoSeekBar, videoTitle);
        }
        // Reached only through a break. getResourceName converts the stored numeric ID into a
        // package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
