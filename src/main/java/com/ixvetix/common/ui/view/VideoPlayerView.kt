package com.ixvetix.common.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.databinding.LayoutVideoPlayerBinding
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.stackChildren

/**
 * A video with a title and controls: play and pause, a seek bar, and the position and length.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class VideoStatus { Loading, Playing, Paused, Finished, Error }

    fun interface VideoStatusListener {
        fun onVideoStatusChanged(status: VideoStatus)
    }

    private val binding = LayoutVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var statusListener: VideoStatusListener? = null
    // Moves the seek bar, and so the position text, to the video's position while it plays.
    private val positionUpdater = object : Runnable {
        override fun run() {
            binding.videoSeekBar.progress = binding.video.currentPosition
            if (binding.video.isPlaying) postDelayed(this, 500)
        }
    }

    init {
        binding.videoOverlay.stackChildren(
            LinearLayout.HORIZONTAL,
            intArrayOf(R.id.playPauseButton, R.id.videoPosition, R.id.videoSeekBar, R.id.videoDuration),
            R.id.videoSeekBar
        ).layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.playPauseButton.setOnClickListener { if (binding.video.isPlaying) pause() else play() }
        binding.video.setOnPreparedListener {
            binding.loading.visibleOrGone(false)
            binding.videoSeekBar.max = binding.video.duration
            binding.videoDuration.text = formatTime(binding.video.duration)
        }
        binding.video.setVideoStatusListener(object : CustomVideoView.VideoStatusListener {
            override fun onVideoStatusChanged(status: CustomVideoView.VideoStatus) {
                if (status == CustomVideoView.VideoStatus.Started) {
                    removeCallbacks(positionUpdater)
                    post(positionUpdater)
                }
                notify(
                    when (status) {
                        CustomVideoView.VideoStatus.Started -> VideoStatus.Playing
                        CustomVideoView.VideoStatus.Finished -> VideoStatus.Finished
                        CustomVideoView.VideoStatus.Error -> VideoStatus.Error
                    }
                )
            }
        })
        binding.videoSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.videoPosition.text = formatTime(progress)
                if (fromUser) binding.video.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun formatTime(millis: Int): String = "%d:%02d".format(millis / 60000, millis / 1000 % 60)

    private fun notify(status: VideoStatus) {
        statusListener?.onVideoStatusChanged(status)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(positionUpdater)
        super.onDetachedFromWindow()
    }

    fun play() {
        binding.video.start()
        binding.playPauseButton.setImageResource(android.R.drawable.ic_media_pause)
    }

    fun pause() {
        binding.video.pause()
        binding.playPauseButton.setImageResource(android.R.drawable.ic_media_play)
        notify(VideoStatus.Paused)
    }

    class Builder(context: Context) {
        private val view = VideoPlayerView(context)

        fun setVideoUri(uri: Uri) = apply {
            view.binding.loading.visibleOrGone(true)
            view.binding.video.setSource(uri)
            view.notify(VideoStatus.Loading)
        }

        fun setVideoTitle(title: String?) = apply { view.binding.videoTitle.text = title }

        fun setVideoStatusListener(listener: VideoStatusListener?) = apply { view.statusListener = listener }

        fun build(): VideoPlayerView = view.apply { binding.playPauseButton.setImageResource(android.R.drawable.ic_media_play) }
    }
}
