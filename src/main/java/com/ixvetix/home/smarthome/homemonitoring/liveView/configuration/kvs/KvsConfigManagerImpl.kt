/*
 * Runs the whole Kinesis configuration sequence for one asset. It reacts to each state published
 * by its KvsConfig and starts the next step. The order is viewer registration, then the channel
 * suffix, then the Kinesis environment, then URI signing. At each step configurationInfo takes in
 * that step's results by copy, so later steps can read values gathered earlier. A failure at any
 * reported step surfaces as ConfigError, and the last step emits ConfigComplete. configure must be
 * called to start collecting, and reconfigure clears the gathered info and returns KvsConfig to
 * Idle so the chain runs again.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.VideoStreamingConfigManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model.ConfigurationInfo
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model.ConfigurationState
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model.channelName
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model.httpURLString
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigInfo
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigState
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateIO

import java.net.URI
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class KvsConfigManagerImpl(val assetId: String) : VideoStreamingConfigManager {

    companion object {
        private const val TAG = "HM-KvsConfigManagerImpl"
    }

    private val log: ILogger = Log.getGlobalLogger()

    private val configuration: KvsConfig = KvsConfig(assetId = assetId)
    /**
     * This is replaced with a copy at each step rather than mutated. A field only holds a real
     * value after the step that fills it has completed.
     */
    private var configurationInfo: ConfigurationInfo = ConfigurationInfo()
    private val _state = MutableStateFlow<VideoStreamingConfigState>(value = VideoStreamingConfigState.Idle)
    override val state: StateFlow<VideoStreamingConfigState> = _state.asStateFlow()

    /**
     * Collects KvsConfig's state in a new IO scope. A StateFlow hands its current value to a new
     * collector, so the initial Idle starts the chain right away. Each call adds another
     * collector, which means every state is then handled once per call.
     */
    override fun configure() {
        configuration.state.onEach {
            // Each branch smart-casts the state to one subtype, so the matching handleState
            // overload is picked at compile time. In-progress states fall to the else branch and
            // are only logged.
            when (it) {
                is ConfigurationState.Idle -> {
                    handleState(state = it)
                }
                is ConfigurationState.Error -> {
                    handleState(state = it)
                }
                is ConfigurationState.RegisterViewerComplete -> {
                    handleState(state = it)
                }
                is ConfigurationState.ChannelSuffixComplete -> {
                    handleState(state = it)
                }
                is ConfigurationState.AwsKinesisComplete -> {
                    handleState(state = it)
                }
                is ConfigurationState.SignUriComplete -> {
                    handleState(state = it)
                }
                else -> {}
            }
            log.d(tag = TAG, message = it.toString())
        }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Clears the gathered values and returns KvsConfig to Idle. The collector started by configure
     * turns that Idle into a fresh run with a new client id.
     */
    override fun reconfigure() {
        configurationInfo = ConfigurationInfo()
        configuration.reset()
    }

    /**
     * The when has no else, so adding a new Error subtype needs a branch here before this
     * compiles.
     */
    private fun handleState(state: ConfigurationState.Error) {
        _state.emitStateIO(
            value = VideoStreamingConfigState.ConfigError(
                error = when (state) {
                    is ConfigurationState.Error.RegisterViewerError -> state.error
                    is ConfigurationState.Error.ChannelArnError -> state.error
                    is ConfigurationState.Error.EndpointError -> state.error
                    is ConfigurationState.Error.IceServerListError -> state.error
                }
            )
        )
    }

    /**
     * Every run starts here. It announces ConfigStart, records the asset and a fresh client id,
     * and then asks for viewer credentials.
     */
    private fun handleState(state: ConfigurationState.Idle) {
        _state.emitStateIO(value = VideoStreamingConfigState.ConfigStart)
        configurationInfo = configurationInfo.copy(
            assetId = assetId,
            clientId = getClientId()
        )
        configuration.registerViewer()
    }

    private fun handleState(state: ConfigurationState.RegisterViewerComplete) {
        configurationInfo = configurationInfo.copy(
            region = state.region,
            accessKeyId = state.accessKeyId,
            secretAccessKey = state.secretAccessKey,
            sessionToken = state.sessionToken,
            expiration = state.expiration
        )
        // The credentials are stored before the suffix is requested, because the next step reads
        // them back from configurationInfo.
        configuration.channelSuffix()
    }

    private fun handleState(state: ConfigurationState.ChannelSuffixComplete) {
        configurationInfo = configurationInfo.copy(
            channelSuffix = state.channelSuffix,
        )
        // channelName comes from the imported model helper and is read only after the suffix has
        // been stored. The clientId set at Idle is sent as the sender id.
        configurationInfo.apply {
            configuration.awsEnv(
                region = region,
                senderId = clientId,
                channelName = channelName,
                accessKeyId = accessKeyId,
                secretAccessKey = secretAccessKey,
                sessionToken = sessionToken
            )
        }
    }

    private fun handleState(state: ConfigurationState.AwsKinesisComplete) {
        configurationInfo = configurationInfo.copy(
            channelArn = state.channelArn,
            wssEndpoint = state.wssEndpoint,
            httpsEndpoint = state.httpsEndpoint,
            iceServerList = state.iceServer
        )
        // httpURLString comes from an imported model helper. URI(wssEndpoint) throws
        // URISyntaxException for a malformed endpoint, and that exception is raised inside the
        // collector.
        configurationInfo.run {
            configuration.signUri(
                uri = httpURLString,
                accessKey = accessKeyId,
                secretKey = secretAccessKey,
                sessionToken = sessionToken,
                wssUri = URI(wssEndpoint),
                region = region
            )
        }
    }

    /**
     * This is the last step. The signed URI is published as ConfigComplete together with the
     * client id, region and ICE servers gathered earlier.
     */
    private fun handleState(state: ConfigurationState.SignUriComplete) {
        configurationInfo = configurationInfo.copy(signUri = state.signUri)
        configurationInfo.run {
            _state.emitStateIO(
                value = VideoStreamingConfigState.ConfigComplete(
                    info = VideoStreamingConfigInfo.KvsInfo(
                        wssUri = signUri,
                        clientId = clientId,
                        region = region,
                        iceServerList = iceServerList
                    )
                )
            )
        }
    }

    /**
     * Returns a random UUID string, so each run registers under a different client id.
     */
    private fun getClientId(): String {
        return UUID.randomUUID().toString()
    }
}
