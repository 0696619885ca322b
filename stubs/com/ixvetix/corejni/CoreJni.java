// Stand-in for core_jni, the native (C++) half of the Djinni classes in com.ixvetix.core, which is
// not in this tree. Every C++-made abstract class gets one generic implementation (NativeObject);
// static natives are answered by callStatic (bound to the classes by the Robolectric shadows that
// the build generates for the tests). It answers from the run's data (-Dcore.data, see CoreData),
// keeps what the app hands in and calls it back; it has no product logic. A run sets a view model's
// completion with -Dcore.complete.<TypeName>=<code>[:<payload>], and shows a component through the
// app's navigation handler with -Dcore.navigate=<component type>[:<payload>].
package com.ixvetix.corejni;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixvetix.core.CoreViewModel;
import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.EventBusHandler;
import com.ixvetix.core.EventType;
import com.ixvetix.core.GenericEvent;
import com.ixvetix.core.NavigationHandler;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UIComponent;
import com.ixvetix.core.UIComponentEventDelegate;
import com.ixvetix.core.UIComponentRegistry;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.base.NavigationHandlerExtensionsKt;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.djinni.Promise;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class CoreJni {
    static final String CORE = "com.ixvetix.core.";
    static final String COMPLETION_PROPERTY = "core.complete.";
    static final String NAVIGATE_PROPERTY = "core.navigate";
    private static final Map<Class<?>, Class<?>> implementations = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();
    private static final Map<String, Object> staticValues = new ConcurrentHashMap<>();
    private static final Map<String, CoreViewModel> viewModels = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Boolean> nativeClasses = new ConcurrentHashMap<>();
    /** The services made so far (objects of core classes named ...Service), for outcomes that name one. */
    static final List<Object> services = new CopyOnWriteArrayList<>();
    /** The app's own objects that it handed to the core (handlers, delegates), latest last. */
    private static final List<Object> handed = new CopyOnWriteArrayList<>();
    private static Application watched;
    private static boolean navigated;

    private CoreJni() {}

    /** Answers the static native {@code name} of {@code owner}. */
    public static Object callStatic(Class<?> owner, String name, Object... args) {
        watchActivities();
        Method method = findStatic(owner, name, args.length);
        if (name.equals("getTypeName")) return owner.getSimpleName();
        String key = owner.getName() + "." + NativeObject.key(name);
        if (name.startsWith("set") && args.length == 1) {
            staticValues.put(key, args[0]);
            if (NativeObject.isAppCallback(args[0])) handed(args[0]);
            return null;
        }
        if (method == null || method.getReturnType() == void.class) return null;
        if (args.length == 0 && staticValues.containsKey(key)) return staticValues.get(key);
        Object data = CoreData.member(CoreData.current(), owner.getSimpleName() + ".", name, args);
        if (data != CoreData.MISSING) return CoreData.convert(data, method.getGenericReturnType());
        if (args.length == 0 && method.getReturnType() == owner) {
            return singletons.computeIfAbsent(owner, CoreJni::create);
        }
        if (args.length == 1 && args[0] instanceof String) return describedBy((String) args[0], method);
        if (args.length > 1 && name.equals("create") && isNativeClass(method.getReturnType())) return madeOf(method, args);
        return defaultValue(method.getGenericReturnType(), 0);
    }

    /**
     * A static that takes the data it describes: an object of an abstract core class answers its
     * getters from that JSON's keys (or, for a plain string, its one text getter answers it); any
     * other value is the JSON's entry named like the static.
     */
    private static Object describedBy(String text, Method method) {
        JSONObject json = CoreData.objectOf(text);
        Class<?> returns = method.getReturnType();
        if (isNativeClass(returns)) {
            Object object = create(returns);
            NativeObject state = nativeOf(object);
            state.source = text;
            state.madeWith = new Object[] {text};
            if (json != null) {
                state.data = () -> json;
            } else {
                answersText(state, text);
            }
            return object;
        }
        Object value = json == null ? CoreData.MISSING : CoreData.field(json, method.getName());
        return value != CoreData.MISSING ? CoreData.convert(value, method.getGenericReturnType()) : defaultValue(method.getGenericReturnType(), 0);
    }

    /** An object that a static create(...) makes from values (Error.create): each getter answers the one argument of its type. */
    private static Object madeOf(Method method, Object[] args) {
        Object object = create(method.getReturnType());
        Class<?>[] params = method.getParameterTypes();
        for (Method getter : method.getReturnType().getMethods()) {
            if (!Modifier.isAbstract(getter.getModifiers()) || getter.getParameterCount() > 0) continue;
            int at = -1;
            int count = 0;
            for (int i = 0; i < params.length; i++) {
                if (params[i] == getter.getReturnType()) {
                    at = i;
                    count++;
                }
            }
            if (count == 1) nativeOf(object).set(NativeObject.key(getter.getName()), args[at]);
        }
        return object;
    }

    /** An object made from a plain text: its one text getter answers that text. */
    static void answersText(NativeObject state, String text) {
        List<Method> texts = new ArrayList<>();
        for (Method m : state.type.getMethods()) {
            if (Modifier.isAbstract(m.getModifiers()) && m.getParameterCount() == 0 && m.getReturnType() == String.class) texts.add(m);
        }
        if (texts.size() == 1) state.set(NativeObject.key(texts.get(0).getName()), text);
    }

    /** Forgets every native object, as a new process would. */
    public static void reset() {
        singletons.clear();
        staticValues.clear();
        viewModels.clear();
        CoreData.forget();
        handed.clear();
        services.clear();
        MapScenes.reset();
        navigated = false;
        resumed = null;
    }

    /** Keeps an object that the app handed the core, so that the core's getters of its type give it back. */
    static void handed(Object o) {
        String name = o.getClass().getName();
        if (name.startsWith(CORE) && name.indexOf('.', CORE.length()) < 0) return;
        handed.remove(o);
        handed.add(o);
    }

    /** The latest object of the core class {@code type} that the app made and handed in, or null. */
    static Object handedOf(Class<?> type) {
        if (!type.getName().startsWith(CORE)) return null;
        for (int i = handed.size() - 1; i >= 0; i--) {
            if (type.isInstance(handed.get(i))) return handed.get(i);
        }
        return null;
    }

    /** Whether {@code type} is an abstract core class that the core makes (it has a CppProxy). */
    static boolean isNativeClass(Class<?> type) {
        if (!type.getName().startsWith(CORE) || !Modifier.isAbstract(type.getModifiers()) || type.isInterface()) return false;
        return nativeClasses.computeIfAbsent(type, t -> {
            for (Class<?> inner : t.getDeclaredClasses()) {
                if (inner.getSimpleName().equals("CppProxy")) return true;
            }
            return false;
        });
    }

    private static Method findStatic(Class<?> owner, String name, int arity) {
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == arity && Modifier.isStatic(m.getModifiers())) return m;
        }
        return null;
    }

    /** A native object of the abstract core class {@code type}. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        Class<?> impl = implementations.computeIfAbsent(type, t -> new ByteBuddy()
                .subclass(t)
                .name(t.getName() + "$Native")
                .defineField("nativeObject", java.lang.reflect.InvocationHandler.class, Visibility.PUBLIC)
                .method(ElementMatchers.isAbstract())
                .intercept(InvocationHandlerAdapter.toField("nativeObject"))
                .make()
                .load(t.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
                .getLoaded());
        try {
            Object instance = impl.getDeclaredConstructor().newInstance();
            impl.getField("nativeObject").set(instance, new NativeObject(type));
            if (type.getSimpleName().endsWith("Service")) services.add(instance);
            return (T) instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static NativeObject nativeOf(Object o) {
        if (o == null || !o.getClass().getName().endsWith("$Native")) return null;
        try {
            return (NativeObject) o.getClass().getField("nativeObject").get(o);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A value built from plain defaults: empty strings and collections, zeros, first enum values. */
    static Object defaultValue(Type type, int depth) {
        Class<?> c = raw(type);
        if (c == void.class || c == null) return null;
        if (c == boolean.class || c == Boolean.class) return false;
        if (c == int.class || c == Integer.class) return 0;
        if (c == long.class || c == Long.class) return 0L;
        if (c == double.class || c == Double.class) return 0d;
        if (c == float.class || c == Float.class) return 0f;
        if (c == short.class || c == Short.class) return (short) 0;
        if (c == byte.class || c == Byte.class) return (byte) 0;
        if (c == char.class || c == Character.class) return (char) 0;
        if (c == String.class || c == CharSequence.class) return "";
        if (c == Date.class) return new Date(0);
        if (c.isArray()) return java.lang.reflect.Array.newInstance(c.getComponentType(), 0);
        if (Map.class.isAssignableFrom(c)) return new HashMap<>();
        if (Set.class.isAssignableFrom(c)) return new HashSet<>();
        if (Collection.class.isAssignableFrom(c) || c == Iterable.class) return new ArrayList<>();
        if (c.isEnum()) return c.getEnumConstants().length > 0 ? c.getEnumConstants()[0] : null;
        if (c == com.ixvetix.djinni.Future.class) {
            Promise<Object> promise = new Promise<>();
            Type arg = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            promise.setValue(defaultValue(arg, depth + 1));
            return promise.getFuture();
        }
        if (!c.getName().startsWith(CORE) || depth > 6) return null;
        if (Modifier.isAbstract(c.getModifiers())) return create(c);
        return CoreData.record(c, null, depth);
    }

    static Class<?> raw(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    // --- view models (CoreViewModelFactory and CoreViewModel)

    static CoreViewModel createViewModel(String typeName, String scope, ArrayList<String> assetIds,
                                         CoreViewModelCompletionCallback completion) {
        // A type that only the core defines (e.g. "AddRobotCoordinatorViewModel") is made as the
        // Java class that its name ends with ("CoordinatorViewModel").
        Class<?> type = null;
        for (String name = typeName; type == null && !name.isEmpty(); name = name.substring(1).replaceFirst("^[^A-Z]*", "")) {
            try {
                type = Class.forName(CORE + name, true, CoreJni.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                type = null;
            }
            if (type != null && !CoreViewModel.class.isAssignableFrom(type)) type = null;
        }
        if (type == null) return null;
        CoreViewModel viewModel = (CoreViewModel) create(type);
        NativeObject state = nativeOf(viewModel);
        state.set("typeId", typeName);
        state.set("scopeId", scope);
        state.set("assetIds", assetIds);
        state.completion = completion;
        viewModels.put(typeName + "/" + scope, viewModel);
        return viewModel;
    }

    /** The view model of that type and scope; one that the app expects the core to have made is made now. */
    static CoreViewModel getViewModel(String typeName, String scope) {
        CoreViewModel viewModel = viewModels.get(typeName + "/" + scope);
        return viewModel != null ? viewModel : createViewModel(typeName, scope, new ArrayList<>(), null);
    }

    static boolean destroyViewModel(String typeName, String scope) {
        CoreViewModel viewModel = viewModels.remove(typeName + "/" + scope);
        NativeObject state = nativeOf(viewModel);
        if (state == null) return false;
        state.listeners.clear();
        state.completion = null;
        return true;
    }

    private static final java.util.Map<NativeObject, Runnable> toTell = new java.util.concurrent.ConcurrentHashMap<>();
    /** View models whose observers have been told their state since it last moved. */
    private static final java.util.Set<NativeObject> heard = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * Tells the view model's observers that its state changed, after the current call has returned: once for the
     * calls made before then (a registration and the load after it tell one state; what the data's outcome of such a
     * call moves comes after that, see react).
     */
    static void notifyObservers(NativeObject state) {
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                if (toTell.remove(state, this)) tellObservers(state);
            }
        };
        toTell.put(state, tell);
        new Handler(Looper.getMainLooper()).post(tell);
    }

    private static void tellObservers(NativeObject state) {
        CoreViewModelIdentifier id = create(CoreViewModelIdentifier.class);
        nativeOf(id).set("typeId", state.get("typeId"));
        nativeOf(id).set("scopeId", state.get("scopeId"));
        heard.add(state);
        for (Object observer : new ArrayList<>(state.listeners)) {
            if (observer instanceof CoreViewModelCallback) ((CoreViewModelCallback) observer).onViewStateChanged(id);
        }
    }

    /** Completes a started view model when the run names a code for its type. */
    static void completeIfRequested(NativeObject state) {
        String typeName = String.valueOf(state.get("typeId"));
        String requested = System.getProperty(COMPLETION_PROPERTY + typeName);
        if (requested == null) return;
        int colon = requested.indexOf(':');
        complete(state, Integer.parseInt((colon < 0 ? requested : requested.substring(0, colon)).trim()), colon < 0 ? "" : requested.substring(colon + 1));
    }

    /**
     * What the run's data ties to a view model's command: a completion code, or an object with
     * "complete" (the code), "payload" (text or JSON) and the members whose new values the view
     * model answers from then on (its observers are told). A key that names another view model
     * made so far ("Type" or "Type@scope") gives that one its own outcome; a key "Type.member"
     * gives the run's data that value from then on (as a core that the command changed); "navigate"
     * (a component type, with ":payload") is shown as -Dcore.navigate; "event" (an event name, with
     * ":payload") is sent to the view model's component event delegate; "domainEvent" is posted (post).
     */
    static void react(NativeObject state, Object outcome) {
        if (outcome instanceof Number) {
            complete(state, ((Number) outcome).intValue(), "");
            return;
        }
        if (!(outcome instanceof JSONObject)) return;
        JSONObject moved = new JSONObject();
        JSONObject given = (JSONObject) outcome;
        for (java.util.Iterator<String> keys = given.keys(); keys.hasNext(); ) {
            String key = keys.next();
            List<NativeObject> others = new ArrayList<>();
            for (CoreViewModel viewModel : viewModels.values()) {
                if (nativeOf(viewModel).typeNames().contains(key)) others.add(nativeOf(viewModel));
            }
            for (NativeObject other : others) react(other, given.opt(key));
            // A member named after a service made so far is that service's outcome (its subscribers are told).
            for (Object service : services) {
                if (nativeOf(service).type.getSimpleName().equals(key) && given.opt(key) instanceof JSONObject) {
                    others.add(nativeOf(service));
                    nativeOf(service).told(service, given.optJSONObject(key));
                }
            }
            if (key.contains(".")) CoreData.put(key, given.opt(key));
            if (others.isEmpty() && !key.contains(".") && !key.equals("complete") && !key.equals("payload") && !key.equals("navigate") && !key.equals("event") && !key.equals("domainEvent")) {
                try {
                    moved.put(key, given.get(key));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (moved.length() > 0) {
            Runnable move = () -> {
                state.move(moved);
                heard.remove(state);
                notifyObservers(state);
            };
            // The observers hear the state that they have yet to hear first (a page's Loading, told as its load
            // begins), then what the outcome moves (the loaded page's Ready), as the core tells each.
            if (toTell.containsKey(state) && !heard.contains(state)) new Handler(Looper.getMainLooper()).post(() -> {
                if (toTell.remove(state) != null) tellObservers(state);
                move.run();
            });
            else move.run();
        }
        if (given.has("complete")) complete(state, given.optInt("complete"), given.has("payload") ? String.valueOf(given.opt("payload")) : "");
        // The core shows a component ("type" or "type:payload") through the app's navigation handler.
        String[] to = given.optString("navigate").split(":", 2);
        if (!to[0].isEmpty()) new Handler(Looper.getMainLooper()).post(() -> navigate(to[0], to.length > 1 ? to[1] : ""));
        JSONObject posted = given.optJSONObject("domainEvent");
        if (posted != null) new Handler(Looper.getMainLooper()).post(() -> post(posted));
        String event = given.optString("event");
        int at = event.indexOf(':');
        for (Object listener : state.listeners) {
            if (!event.isEmpty() && listener instanceof UIComponentEventDelegate) {
                UIComponentEventDelegate delegate = (UIComponentEventDelegate) listener;
                UIComponent component = (UIComponent) state.get("component");
                new Handler(Looper.getMainLooper()).post(() -> delegate.onEvent(component, at < 0 ? event : event.substring(0, at), at < 0 ? "" : event.substring(at + 1)));
            }
        }
    }

    /**
     * Posts each event that {@code events} names by its EventType (its value: the event's getters) on
     * the domain event bus that the app handed the core: each subscriber of that type gets on<EventType>.
     */
    static void post(JSONObject events) {
        EventBusHandlerImpl bus = (EventBusHandlerImpl) handedOf(EventBusHandler.class);
        if (bus == null) throw new IllegalStateException("domainEvent: the app gave the core no event bus");
        for (java.util.Iterator<String> types = events.keys(); types.hasNext(); ) {
            String type = types.next();
            try {
                Class<?> eventClass = Class.forName(CORE + type);
                Object event = CoreData.convert(events.get(type), eventClass);
                for (Object receiver : bus.getSubscribers(EventType.valueOf(type))) {
                    receiver.getClass().getMethod("on" + type, eventClass).invoke(receiver, event);
                }
            } catch (ReflectiveOperationException | org.json.JSONException e) {
                throw new IllegalStateException("domainEvent: can't post " + type, e);
            }
        }
    }

    private static void complete(NativeObject state, int code, String payloadText) {
        if (state.completion == null) return;
        GenericEvent payload = create(GenericEvent.class);
        nativeOf(payload).set("rawData", payloadText);
        CoreViewModelCompletionResult result = create(CoreViewModelCompletionResult.class);
        NativeObject r = nativeOf(result);
        r.set("resultCode", code);
        r.set("payload", payload);
        r.set("typeId", state.get("typeId"));
        r.set("scopeId", state.get("scopeId"));
        r.set("finalScopeId", state.get("scopeId"));
        CoreViewModelCompletionCallback callback = state.completion;
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(result));
    }

    // --- core-driven navigation

    /**
     * Shows the component {@code componentType} (with {@code payload}, which may be null or "") as
     * the core does: made by the app's component registry, given the core's event delegate and
     * pushed on the app's navigation handler (the one the app handed the core, else the current
     * screen's).
     */
    public static void navigate(String componentType, String payload) {
        UIComponentRegistry registry = (UIComponentRegistry) handedOf(UIComponentRegistry.class);
        if (registry == null) throw new IllegalStateException("core.navigate: the app gave the core no UIComponentRegistry");
        ArrayList<String> assets = RegistryService.getInstance().getApplicationUIService().getServiceData().getActiveAssets();
        UIComponent component = registry.createComponent(assets, componentType, payload == null ? "" : payload);
        NavigationHandler handler = (NavigationHandler) handedOf(NavigationHandler.class);
        if (handler == null && resumed instanceof FragmentActivity) {
            handler = NavigationHandlerExtensionsKt.navigationHandlerOfActivity((FragmentActivity) resumed);
        }
        if (handler == null) throw new IllegalStateException("core.navigate: no navigation handler for " + resumed);
        NavigationHandler shownOn = handler;
        component.setEventDelegate(new UIComponentEventDelegate() {
            // The core's delegate: each event is logged; back leaves the component that the core showed, once
            // (a menu reports its cancel and then its dismissal: what lies beneath stays),
            // and the data's outcome of UIComponentEventDelegate.onEvent[<component type>,<event>,<payload>]
            // is told as a view model command's ("pop": true leaves the component, "navigate" shows another).
            private boolean left;
            @Override public void onEvent(UIComponent shown, String event, String eventPayload) {
                Object[] args = {componentType, event, eventPayload};
                android.util.Log.i("core", "UIComponentEventDelegate.onEvent" + java.util.Arrays.toString(args));
                Object outcome = CoreData.member(CoreData.current(), "UIComponentEventDelegate.", "onEvent", args);
                if (!left && (event.equals("BACK_PRESSED") || outcome instanceof JSONObject && ((JSONObject) outcome).optBoolean("pop"))) {
                    left = true;
                    shownOn.pop();
                }
                if (outcome != CoreData.MISSING) react(new NativeObject(UIComponentEventDelegate.class), outcome);
            }
        });
        handler.push(componentType, component);
    }

    private static Activity resumed;

    private static boolean isLauncher(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && launch.getComponent() != null && launch.getComponent().getClassName().equals(activity.getClass().getName());
    }

    /** Follows the resumed activity; with -Dcore.navigate, navigates once the first screen is up. */
    private static synchronized void watchActivities() {
        Application app = AppUtils.getApp();
        if (app == null || app == watched) return;
        watched = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                resumed = activity;
                String requested = System.getProperty(NAVIGATE_PROPERTY, "");
                // Once the launcher has routed: its splash finishes at once, so a component shown over it is lost.
                if (navigated || requested.isEmpty() || activity.isFinishing() || isLauncher(activity)) return;
                navigated = true;
                int colon = requested.indexOf(':');
                new Handler(Looper.getMainLooper()).post(() -> navigate(colon < 0 ? requested : requested.substring(0, colon), colon < 0 ? "" : requested.substring(colon + 1)));
            }
            @Override public void onActivityPaused(Activity activity) {
                if (resumed == activity) resumed = null;
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
