/*
 * Keeps one shared registry of render handlers, keyed by handler id. Each handler holds a theme
 * parsed from JSON, the scenes loaded into it, and the renderer view models it created. A caller
 * creates a handler, loads a scene into it, and then creates renderers for that scene. Scene
 * definitions and view updates arrive as JSON and are parsed with Gson after the renderer type
 * adapters are registered. Each result becomes a RendererCommand emitted on the command flow of
 * every affected view. Destroying the last view that uses a scene also unloads that scene.
 */
package com.ixvetix.maps.renderer

import android.util.Log
import com.google.gson.GsonBuilder
import com.ixvetix.core.RenderHandler
import com.ixvetix.core.RenderHandlerFactory
import com.ixvetix.core.RenderInputDelegateFactory
import com.ixvetix.maps.domain.Scene
import com.ixvetix.maps.domain.SceneUpdate
import com.ixvetix.maps.domain.Theme
import com.ixvetix.maps.domain.registerRendererTypeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

private const val TAG = "RendererManager"
// The number of commands to cache in the flow.
private const val COMMANDS_CACHE_SIZE = 100

/**
 * The RendererManager currently works as a singleton.
 */
internal object RendererManager : RenderHandlerFactory() {

    /**
     * Four maps keep one handler's state. createRenderer adds the new view id to rendererMap,
     * flowIdToViewIdsMap and viewIdToSceneIdMap. destroyRenderer removes it from rendererMap and
     * viewIdToSceneIdMap. A flow's list of view ids is removed only as a whole, by
     * destroyAllRenderers.
     */
    private class RenderHandlerImpl(
        private val id: String,
        private val sceneTheme: Theme,
        private val inputDelegateFactory: RenderInputDelegateFactory
    ) : RenderHandler() {

        // renderer viewId to (renderViewModel, commandFlow) pairs
        private val rendererMap = mutableMapOf<String, Pair<RendererViewModel, MutableSharedFlow<RendererCommand>>>()
        
        // flowId to renderer viewId pairs
        private val flowIdToViewIdsMap = mutableMapOf<String, ArrayList<String>>()
        
        // sceneId to Scene pairs
        private val sceneMap = mutableMapOf<String, Scene>()
        
        // renderer viewId to sceneId pairs
        private val viewIdToSceneIdMap = mutableMapOf<String, String>()

        /**
         * Creates a RendererViewModel instance with its own commandFlow.
         */
        fun createRenderer(flowId: String, sceneId: String, coroutineScope: CoroutineScope): RendererViewModel {
            // The scene must already be stored by loadScene under this id, or creation fails
            // before any view model exists.
            val scene = sceneMap[sceneId]
                ?: throw NoSuchElementException("RendererManager: the specified scene does not exist: ${sceneId}")
            // The replay cache keeps the latest 100 commands, so a collector that subscribes late
            // still gets the LoadScene command. After 100 later commands have been emitted,
            // LoadScene drops out of the cache.
            val commandFlow = MutableSharedFlow<RendererCommand>(replay = COMMANDS_CACHE_SIZE)
            // The handler passes its own id here. RendererManager.destroyRenderer later reads it
            // back as renderHandlerId to find this handler.
            val rendererViewModel = RendererViewModel(flowId, id, commandFlow, coroutineScope)
            val viewId = rendererViewModel.viewId
            // Create the input delegate.
            rendererViewModel.inputDelegate = inputDelegateFactory.createInputDelegate(flowId, viewId, sceneId)
            // Make sure the first load command is already in the flow cache.
            sendRendererCommand(commandFlow, RendererCommand.LoadScene(scene, sceneTheme), rendererViewModel.coroutineScope)
            // Register the resources for the new renderer view model.
            rendererMap[viewId] = Pair(rendererViewModel, commandFlow)
            // One flow can own several views. A second renderer created for the same flowId is
            // appended to the list that already exists.
            flowIdToViewIdsMap.putIfAbsent(flowId, arrayListOf())
            flowIdToViewIdsMap[flowId]?.add(viewId)
            // This view-to-scene map serves two purposes. destroyRenderer uses it to count which
            // views still use a scene, and reloadScene uses it to find the views to notify.
            viewIdToSceneIdMap[viewId] = sceneId
            return rendererViewModel
        }

        /**
         * Destroys all renderers associated with a given flow ID.
         */
        fun destroyAllRenderers(flowId: String) {
            // destroyRenderer does not change this list, so the loop can iterate over it while
            // destroying each view. The whole entry is removed afterwards.
            flowIdToViewIdsMap[flowId]?.let { viewIds ->
                for (viewId in viewIds) {
                    rendererMap[viewId]?.let {
                        destroyRenderer(it.first)
                    }
                }
                flowIdToViewIdsMap.remove(flowId)
            }
        }

        /**
         * Destroys the renderer represented by a given RendererViewModel object.
         */
        fun destroyRenderer(rendererViewModel: RendererViewModel) {
            val viewId = rendererViewModel.viewId
            rendererMap[viewId]?.let {
                val flowId = rendererViewModel.flowId
                inputDelegateFactory.destroyInputDelegate(flowId, viewId)
                rendererViewModel.inputDelegate = null
                rendererMap.remove(viewId)
                // The scene unloads only when no view still uses it. With two views on scene "a",
                // destroying the first leaves "a" loaded, and destroying the second unloads it.
                viewIdToSceneIdMap.remove(viewId)?.let { sceneId ->
                    // Check if there are no remaining views that use this scene.
                    if (!viewIdToSceneIdMap.values.contains(sceneId)) {
                        // If this is the last view that uses this scene, unload the scene.
                        unloadScene(sceneId)
                    }
                }
            }
        }

        /**
         * Replaces any scene stored under the same id. Views that already use the scene are not
         * sent a command; only reloadScene does that.
         */
        override fun loadScene(sceneId: String, sceneDefinition: String) {
            val scene = registerRendererTypeAdapter(GsonBuilder()).create().fromJson(sceneDefinition, Scene::class.java)
            sceneMap[sceneId] = scene
        }

        override fun unloadScene(sceneId: String) {
            sceneMap.remove(sceneId)
        }

        override fun reloadScene(sceneId: String, sceneDefinition: String) {
            unloadScene(sceneId)
            loadScene(sceneId, sceneDefinition)
            // Every view whose recorded scene id matches is sent a ReloadScene command. That
            // command carries the new scene and this handler's theme.
            val scene = sceneMap[sceneId] ?: return
            for (viewIdToSceneId in viewIdToSceneIdMap.entries) {
                val viewId = viewIdToSceneId.key
                if (viewIdToSceneId.value == sceneId) {
                    rendererMap[viewId]?.let {
                        val rendererViewModel = it.first
                        val commandFlow = it.second
                        Log.d(TAG, "Reloading scene")
                        sendRendererCommand(commandFlow, RendererCommand.ReloadScene(scene, sceneTheme), rendererViewModel.coroutineScope)
                    }
                }
            }
        }

        /**
         * Fails with NoSuchElementException if the view id is unknown. Otherwise the JSON is
         * parsed into a SceneUpdate and emitted as an UpdateScene command.
         */
        override fun updateView(viewId: String, commandQueue: String) {
            val it = rendererMap[viewId]
                ?: throw NoSuchElementException("RendererManager: there's no renderer available for viewId:${viewId}")
            val update = registerRendererTypeAdapter(GsonBuilder()).create().fromJson(commandQueue, SceneUpdate::class.java)
            val commandFlow = it.second
            val rendererViewModel = it.first
            sendRendererCommand(commandFlow, RendererCommand.UpdateScene(update), rendererViewModel.coroutineScope)
        }

        /// Sends a RendererCommand to the supplied commandFlow using the coroutine scope of a RendererViewModel.
        private fun sendRendererCommand(commandFlow: MutableSharedFlow<RendererCommand>, command: RendererCommand, coroutineScope: CoroutineScope) {
            // Emitting inside a launched coroutine lets the caller return before the command is in
            // the flow. If the view model's scope is already cancelled, the command is not
            // emitted.
            coroutineScope.launch {
                commandFlow.emit(command)
            }
        }
    }

    /**
     * Calling createRenderHandler again with an existing handler id replaces the stored handler.
     */
    private val renderHandlerMap = mutableMapOf<String, RenderHandlerImpl>()

    override fun createRenderHandler(
        handlerId: String,
        theme: String,
        inputDelegateFactory: RenderInputDelegateFactory
    ): RenderHandler {
        // The theme is parsed once here and attached to every LoadScene and ReloadScene command
        // the handler sends.
        val themeObject = registerRendererTypeAdapter(GsonBuilder()).create().fromJson(theme, Theme::class.java)
        val renderHandler = RenderHandlerImpl(handlerId, themeObject, inputDelegateFactory)
        renderHandlerMap[handlerId] = renderHandler
        return renderHandler
    }

    /**
     * This method and the two below only look up a handler by id and delegate to it. Each throws
     * NoSuchElementException when the handler id is unknown.
     */
    fun createRenderer(flowId: String, renderHandlerId: String, sceneId: String, coroutineScope: CoroutineScope): RendererViewModel {
        val renderHandler = renderHandlerMap[renderHandlerId]
            ?: throw NoSuchElementException("RendererManager: the specified render handler does not exist:${renderHandlerId}")
        return renderHandler.createRenderer(flowId, sceneId, coroutineScope)
    }

    /**
     * The handler is found through the renderHandlerId stored in the view model when the renderer
     * was created.
     */
    fun destroyRenderer(rendererViewModel: RendererViewModel) {
        val renderHandlerId = rendererViewModel.renderHandlerId
        val renderHandler = renderHandlerMap[renderHandlerId]
            ?: throw NoSuchElementException("RendererManager: the specified render handler does not exist:${renderHandlerId}")
        renderHandler.destroyRenderer(rendererViewModel)
    }

    fun destroyAllRenderers(flowId: String, renderHandlerId: String) {
        val renderHandler = renderHandlerMap[renderHandlerId]
            ?: throw NoSuchElementException("RendererManager: the specified render handler does not exist:${renderHandlerId}")
        renderHandler.destroyAllRenderers(flowId)
    }
}
