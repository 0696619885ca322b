/*
 * Shows a login screen with a bundled background video and sends the user to account login or
 * registration, recording onboarding as completed and closing itself either way. If shared data
 * already holds a non-empty accepted agreement version, setup takes the login path without a tap.
 */
package com.ixvetix.home.coaching.scriptednavigation.login

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.platform.account.SharedDataManager
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.BaseFragmentActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.IRobotPrefs_

// Login entry screen with a looping background video; login and sign-up both mark onboarding as completed.
class LoginActivity : BaseFragmentActivity() {

    private val loginButton by lazy { findViewById<ButtonComponent>(R.id.loginButton) }
    private val signUpButton by lazy { findViewById<ButtonComponent>(R.id.signUpButton) }
    private val videoView by lazy { findViewById<VideoView>(R.id.videoView) }
    private val preferences by lazy { IRobotPrefs_(this) }

    override val requiresAssetContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        setupView()
    }

    private fun setupView() {
        // Builds an android.resource URI from the package name and raw id so VideoView can load
        // the bundled clip.
        val uri = Uri.parse("android.resource://${packageName}/${R.raw.login_screen_background}")
        videoView.setVideoURI(uri)
        // Returning true marks every error as handled; only an unknown error also swaps in a plain
        // background color.
        videoView.setOnErrorListener { mediaPlayer, what, extra ->
            globalLogger.d(TAG, "Uri $uri Video height ${mediaPlayer.videoHeight} Video width code ${mediaPlayer.videoWidth} What code $what Extra code $extra")
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) videoView.setBackgroundColor(resources.getColor(R.color.white_highlighted))
            true
        }
        // Looping is set on the prepared player, so the clip repeats without any completion
        // handling.
        videoView.setOnPreparedListener { mp ->
            mp.isLooping = true
            videoView.start()
        }

        loginButton.setOnClickListener {
            startActivity(AccountLoginActivity.getLoginIntent(this, true))
            IRUtils.setOnboardingCompleted(preferences)
            finish()
        }

        signUpButton.setOnClickListener {
            startActivity(AccountLoginActivity.getRegisterIntent(this, true))
            IRUtils.setOnboardingCompleted(preferences)
            finish()
        }

        // Runs after both click listeners are attached, because the auto-login path relies on
        // performClick reaching the login handler.
        checkSharedData()
    }

    // Skips straight to login when an agreement version was already accepted.
    private fun checkSharedData() {
        // A null or empty version does nothing and leaves the screen waiting for input.
        SharedDataManager.getInstance().acceptedAgreementVersion
            ?.takeIf { it.isNotEmpty() }
            ?.also { loginButton.performClick() }
    }

    companion object {
        private val TAG = "LoginActivity"

        private var globalLogger = Log.getGlobalLogger()
    }
}
