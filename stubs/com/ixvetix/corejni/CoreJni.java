// Stand-in for core_jni, the native (C++) half of the Djinni classes in com.ixvetix.core, which is
// not in this tree. Every C++-made abstract class gets one generic implementation (NativeObject);
// static natives are answered by callStatic (bound to the classes by the Robolectric shadows in the
// tests' com.ixvetix.corejni). It keeps what the app hands in and calls it back; it has no product
// logic. A run sets a view model's completion with -Dcore.complete.<TypeName>=<code>[:<payload>].
package com.ixvetix.corejni;

import android.os.Handler;
import android.os.Looper;

import com.ixvetix.core.CoreViewModel;
import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.GenericEvent;
import com.ixvetix.djinni.Promise;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreJni {
    static final String CORE = "com.ixvetix.core.";
    static final String COMPLETION_PROPERTY = "core.complete.";
    private static final Map<Class<?>, Class<?>> implementations = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();
    private static final Map<String, Object> staticValues = new ConcurrentHashMap<>();
    private static final Map<String, CoreViewModel> viewModels = new ConcurrentHashMap<>();

    private CoreJni() {}

    /** Answers the static native {@code name} of {@code owner}. */
    public static Object callStatic(Class<?> owner, String name, Object... args) {
        Method method = findStatic(owner, name, args.length);
        if (name.equals("getTypeName")) return owner.getSimpleName();
        String key = owner.getName() + "." + NativeObject.key(name);
        if (name.startsWith("set") && args.length == 1) {
            staticValues.put(key, args[0]);
            return null;
        }
        if (method == null || method.getReturnType() == void.class) return null;
        if (args.length == 0 && staticValues.containsKey(key)) return staticValues.get(key);
        if (args.length == 0 && method.getReturnType() == owner) {
            return singletons.computeIfAbsent(owner, CoreJni::create);
        }
        return defaultValue(method.getGenericReturnType(), 0);
    }

    /** Forgets every native object, as a new process would. */
    public static void reset() {
        singletons.clear();
        staticValues.clear();
        viewModels.clear();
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
        Constructor<?> best = null;
        for (Constructor<?> k : c.getConstructors()) {
            if (best == null || k.getParameterCount() > best.getParameterCount()) best = k;
        }
        if (best == null) return null;
        Type[] params = best.getGenericParameterTypes();
        Object[] values = new Object[params.length];
        for (int i = 0; i < params.length; i++) values[i] = defaultValue(params[i], depth + 1);
        try {
            return best.newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    static CoreViewModel getViewModel(String typeName, String scope) {
        return viewModels.get(typeName + "/" + scope);
    }

    static boolean destroyViewModel(String typeName, String scope) {
        CoreViewModel viewModel = viewModels.remove(typeName + "/" + scope);
        NativeObject state = nativeOf(viewModel);
        if (state == null) return false;
        state.listeners.clear();
        state.completion = null;
        return true;
    }

    /** Tells the view model's observers that its state changed. */
    static void notifyObservers(NativeObject state) {
        CoreViewModelIdentifier id = create(CoreViewModelIdentifier.class);
        nativeOf(id).set("typeId", state.get("typeId"));
        nativeOf(id).set("scopeId", state.get("scopeId"));
        for (Object observer : new ArrayList<>(state.listeners)) {
            if (observer instanceof CoreViewModelCallback) ((CoreViewModelCallback) observer).onViewStateChanged(id);
        }
    }

    /** Completes a started view model when the run names a code for its type. */
    static void completeIfRequested(NativeObject state) {
        String typeName = String.valueOf(state.get("typeId"));
        String requested = System.getProperty(COMPLETION_PROPERTY + typeName);
        if (requested == null || state.completion == null) return;
        int colon = requested.indexOf(':');
        int code = Integer.parseInt((colon < 0 ? requested : requested.substring(0, colon)).trim());
        GenericEvent payload = create(GenericEvent.class);
        nativeOf(payload).set("rawData", colon < 0 ? "" : requested.substring(colon + 1));
        CoreViewModelCompletionResult result = create(CoreViewModelCompletionResult.class);
        NativeObject r = nativeOf(result);
        r.set("resultCode", code);
        r.set("payload", payload);
        r.set("typeId", typeName);
        r.set("scopeId", state.get("scopeId"));
        CoreViewModelCompletionCallback callback = state.completion;
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(result));
    }
}
