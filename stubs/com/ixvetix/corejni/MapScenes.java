// Stand-in for the native core's side of map rendering (part of core_jni, see CoreJni). When the app
// asks an asset's maps service to load a map (MapsUIService.sendCommand(LoadMap)), the core makes the
// asset's render handler with the RenderHandlerFactory that the app handed PlatformManager (once per
// asset, the handler id being the asset id; its theme is the data's "RenderHandlerFactory.createRenderHandler"),
// loads the map's scene on it (RenderHandler.loadScene: the scene id is the data's MapInfo.sceneId,
// the definition the data's "RenderHandler.loadScene[<scene id>]") and, once the call has returned,
// tells the service's subscribers MapLoaded with that map info. When the app then starts a flow on the
// map's view (StartFlow), the core tells the subscribers the flow's map configuration for that view
// (the data's MapsUIServiceData.mapConfiguration), if the data gives one. No other product logic.
package com.ixvetix.corejni;

import android.os.Handler;
import android.os.Looper;

import com.ixvetix.core.MapsServiceState;
import com.ixvetix.core.MapsUIService;
import com.ixvetix.core.MapsUIServiceCommand;
import com.ixvetix.core.MapsUIServiceData;
import com.ixvetix.core.MapsUIServiceDataCallback;
import com.ixvetix.core.RenderHandler;
import com.ixvetix.core.RenderHandlerFactory;
import com.ixvetix.core.RenderInputDelegateFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MapScenes {
    /** The render handler of each asset (keyed by the factory and the asset). */
    private static final Map<String, RenderHandler> handlers = new ConcurrentHashMap<>();

    private MapScenes() {}

    static void reset() {
        handlers.clear();
    }

    /** Takes a call on a native object: a maps service's LoadMap loads the map's scene, its StartFlow tells the flow's configuration. */
    static void handle(Object self, String name, Object[] args) {
        if (!(self instanceof MapsUIService) || !name.equals("sendCommand")) return;
        NativeObject service = CoreJni.nativeOf(self);
        String assetId = service.madeWith.length > 0 ? String.valueOf(service.madeWith[0]) : "";
        MapsUIServiceData loaded = CoreJni.create(MapsUIServiceData.class);
        NativeObject data = CoreJni.nativeOf(loaded);
        data.madeWith = service.madeWith;
        if (args[0] == MapsUIServiceCommand.StartFlow) {
            if (CoreData.member(CoreData.current(), "MapsUIServiceData.", "mapConfiguration", new Object[0]) == CoreData.MISSING) return;
            CoreJni.nativeOf(loaded.getMapConfiguration()).set("viewId", ((MapsUIServiceData) args[1]).getViewId());
            tell(service, loaded, MapsServiceState.MapConfiguration);
            return;
        }
        if (args[0] != MapsUIServiceCommand.LoadMap) return;
        String sceneId = loaded.getMapInfo().getSceneId();
        Object theme = CoreData.member(CoreData.current(), "RenderHandlerFactory.", "createRenderHandler", new Object[0]);
        Object scene = CoreData.member(CoreData.current(), "RenderHandler.", "loadScene", new Object[] {sceneId});
        RenderHandlerFactory factory = (RenderHandlerFactory) CoreJni.handedOf(RenderHandlerFactory.class);
        if (factory == null || theme == CoreData.MISSING || scene == CoreData.MISSING) return;
        RenderHandler handler = handlers.computeIfAbsent(System.identityHashCode(factory) + "/" + assetId,
                key -> factory.createRenderHandler(assetId, theme.toString(), CoreJni.create(RenderInputDelegateFactory.class)));
        handler.loadScene(sceneId, scene.toString());
        tell(service, loaded, MapsServiceState.MapLoaded);
    }

    /** The service's subscribers get {@code data} with that change, once the current call has returned. */
    private static void tell(NativeObject service, MapsUIServiceData data, MapsServiceState change) {
        CoreJni.nativeOf(data).set("stateChangelist", new ArrayList<>(Arrays.asList(change)));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object subscriber : service.listeners) {
                if (subscriber instanceof MapsUIServiceDataCallback) ((MapsUIServiceDataCallback) subscriber).onMapsUIServiceDataChanged(data);
            }
        });
    }
}
