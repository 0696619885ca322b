/*
 * Video view that plays a URI or raw resource and reports Started, Finished and Error to one
 * optional listener. The constructor wires the player callbacks once. start() reports Started,
 * completion reports Finished, and a player error passes its codes on before Error. The last
 * source set is kept so getScaledVideoHeight can read the video's size from its metadata.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * A video view that plays a raw resource or a URI, optionally looping, and reports when the video
 * finishes or fails.
 */
public class CustomVideoView extends VideoView {

    public enum VideoStatus {
        Started,
        Finished,
        Error
    }

    public interface VideoStatusListener {
        void onVideoStatusChanged(VideoStatus status);

        default void onVideoError(int what, int extra) {
        }
    }

    /**
     * Fallback size used when no source is set or its metadata can't be read; only the ratio of
     * the two values matters.
     */
    private static final int DEFAULT_VIDEO_WIDTH = 1280;
    private static final int DEFAULT_VIDEO_HEIGHT = 900;

    @Nullable
    private Uri source;
    private boolean looping;
    @Nullable
    private VideoStatusListener videoStatusListener;

    public CustomVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Looping is read only when the player is prepared, so setLooping must come before the
        // source is prepared to take effect.
        setOnPreparedListener(player -> player.setLooping(looping));
        setOnCompletionListener(player -> notifyStatus(VideoStatus.Finished));
        setOnErrorListener((player, what, extra) -> {
            if (videoStatusListener != null) {
                videoStatusListener.onVideoError(what, extra);
            }
            notifyStatus(VideoStatus.Error);
            // Returning true marks the error as handled. VideoView then neither shows its own
            // error dialog nor calls the completion listener, so Finished is not reported after
            // Error.
            return true;
        });
    }

    public void setSource(@RawRes int rawResourceId) {
        // Builds an android.resource URI from the app's package name and the resource id, then
        // goes through the Uri overload.
        setSource(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + rawResourceId));
    }

    public void setSource(@Nullable Uri uri) {
        // Kept for the metadata lookup in getScaledVideoHeight.
        source = uri;
        setVideoURI(uri);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoStatusListener(@Nullable VideoStatusListener listener) {
        videoStatusListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Reported after super.start(), including each restart().
        notifyStatus(VideoStatus.Started);
    }

    /**
     * Plays the video again from its start.
     */
    public void restart() {
        seekTo(0);
        start();
    }

    /**
     * @return the height that keeps the video's aspect ratio at the screen's full width
     */
    public int getScaledVideoHeight() {
        return getScaledVideoHeight(0);
    }

    /**
     * @param horizontalPadding the space left and right of the video, taken off the screen width
     */
    public int getScaledVideoHeight(int horizontalPadding) {
        // Reads the source's metadata on every call. Example: a 1080 px screen with no padding and
        // no source gives round(1080 * 900 / 1280) = 759; a 1920x1080 source gives round(607.5) =
        // 608.
        int width = getResources().getDisplayMetrics().widthPixels - horizontalPadding;
        float videoWidth = DEFAULT_VIDEO_WIDTH;
        float videoHeight = DEFAULT_VIDEO_HEIGHT;
        if (source != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), source);
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // A zero width would divide by zero below, so only a positive width replaces the
                // default size.
                if (w != null && h != null && Float.parseFloat(w) > 0) {
                    videoWidth = Float.parseFloat(w);
                    videoHeight = Float.parseFloat(h);
                }
            } catch (RuntimeException ignored) {
                // unreadable metadata keeps the default aspect ratio
            } finally {
                // Release runs even after a failure, and anything it throws is ignored so that a
                // height is still returned.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return Math.round(width * videoHeight / videoWidth);
    }

    private void notifyStatus(VideoStatus status) {
        if (videoStatusListener != null) {
            videoStatusListener.onVideoStatusChanged(status);
        }
    }
}
