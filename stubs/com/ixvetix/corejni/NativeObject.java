// Stand-in for the native objects of core_jni: one generic implementation of every C++-made abstract
// class in com.ixvetix.core. Setters keep values and getters hand them back; other getters answer
// from the run's data (CoreData) or plain defaults; registered callbacks are kept and called back;
// view models tell their observers and completion callback as the native core would. See CoreJni.
package com.ixvetix.corejni;

import android.os.Handler;
import android.os.Looper;

import com.ixvetix.core.CoreViewModel;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelFactory;
import com.ixvetix.core.GenericEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import org.json.JSONException;
import org.json.JSONObject;

final class NativeObject implements InvocationHandler {
    final Class<?> type;
    final List<Object> listeners = new CopyOnWriteArrayList<>();
    /** What the app (or the stand-in) set: it wins over the data. */
    private final Map<String, Object> values = new HashMap<>();
    /** Plain defaults and the objects that getters made, kept so that a getter answers the same one. */
    private final Map<String, Object> made = new HashMap<>();
    /** Values converted from the data, for the data's generation. */
    private final Map<String, Object> converted = new HashMap<>();
    private int convertedGeneration = -1;
    /** This object's own data (a JSON object), when it was made from data. */
    Supplier<Object> data;
    /** The text that this object was made from (answers asJson and the like). */
    String source;
    /** The arguments of the getter that made this object (its argument-less getters also match Type.member[those]). */
    Object[] madeWith = new Object[0];
    /** Members that a command moved this view model to (CoreJni.react). */
    private final JSONObject moved = new JSONObject();
    CoreViewModelCompletionCallback completion;
    private boolean started;

    NativeObject(Class<?> type) {
        this.type = type;
    }

    static String key(String name) {
        for (String prefix : new String[] {"get", "set", "is"}) {
            if (name.startsWith(prefix) && name.length() > prefix.length() && Character.isUpperCase(name.charAt(prefix.length()))) {
                name = name.substring(prefix.length());
                return Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
        }
        return name;
    }

    private static String keyOf(Object[] args) {
        return args.length > 0 ? Arrays.deepToString(args) : "";
    }

    synchronized Object get(String key) {
        return values.get(key);
    }

    synchronized void set(String key, Object value) {
        values.put(key, value);
    }

    /** Forgets what was set for {@code key}: its getter answers from the data again. */
    synchronized void unset(String key) {
        values.remove(key);
    }

    /** Makes {@code state}'s members answer these values from now on (a command's outcome). */
    synchronized void move(JSONObject state) {
        for (Iterator<String> keys = state.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                moved.put(key, state.get(key));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        converted.clear();
        // Objects that this one's getters made answer from it: they convert again too.
        CoreData.changed();
    }

    /** The names that the data gives this object's members under: its view model type with its
     *  scope ("Type@scope"), its view model type, then its class. */
    List<String> typeNames() {
        List<String> names = new ArrayList<>();
        Object typeId = get("typeId");
        if (typeId instanceof String && !((String) typeId).isEmpty()) {
            names.add(typeId + "@" + get("scopeId"));
            names.add((String) typeId);
        }
        if (!names.contains(type.getSimpleName())) names.add(type.getSimpleName());
        return names;
    }

    /** The data's value for member {@code name} with {@code args}, or CoreData.MISSING. */
    Object raw(String name, Object[] args) {
        Object value;
        synchronized (this) {
            value = CoreData.member(moved, "", name, args);
        }
        if (value != CoreData.MISSING) return value;
        Object own = data == null ? null : data.get();
        if (own instanceof JSONObject) value = CoreData.member((JSONObject) own, "", name, args);
        if (value != CoreData.MISSING) return value;
        JSONObject run = CoreData.current();
        for (String typeName : typeNames()) {
            if (args.length == 0 && madeWith.length > 0) value = CoreData.member(run, typeName + ".", name, madeWith);
            if (value != CoreData.MISSING) return value;
            value = CoreData.member(run, typeName + ".", name, args);
            if (value != CoreData.MISSING) return value;
        }
        return CoreData.MISSING;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (args == null) args = new Object[0];
        // Sign-in: the core's side of the account session, see AccountSession.
        if (AccountSession.handle(self, name, args)) {
            logged(self, name, args);
            return null;
        }
        MapScenes.handle(self, name, args);
        NetworkSessions.handle(self, name, args);
        if (self instanceof CoreViewModelFactory) {
            switch (name) {
                case "createViewModel":
                    return CoreJni.createViewModel((String) args[0], (String) args[1], (ArrayList<String>) args[2], (CoreViewModelCompletionCallback) args[4]);
                case "getViewModel":
                    return CoreJni.getViewModel((String) args[0], (String) args[1]);
                case "destroyViewModel":
                    boolean destroyed = CoreJni.destroyViewModel((String) args[0], (String) args[1]);
                    return method.getReturnType() == void.class ? null : destroyed;
                case "createGenericViewModel":
                    return CoreJni.createViewModel((String) args[0], (String) args[2], (ArrayList<String>) args[3], (CoreViewModelCompletionCallback) args[5]);
                case "getGenericViewModel":
                    return CoreJni.getViewModel((String) args[0], (String) args[2]);
                case "destroyGenericViewModel":
                    return CoreJni.destroyViewModel((String) args[0], (String) args[2]);
                default:
            }
        }
        if (self instanceof GenericEvent && (name.equals("stringValue") || name.equals("int32Value"))) {
            // A value of the event's JSON payload by its key, or the given default.
            JSONObject json = CoreData.objectOf(get("rawData") != null ? get("rawData") : source);
            if (json == null) return args[1];
            return name.equals("stringValue") ? json.optString((String) args[0], (String) args[1]) : json.optInt((String) args[0], (Integer) args[1]);
        }
        if (self instanceof CoreViewModel) {
            switch (name) {
                case "getType":
                    return get("typeId");
                case "saveState":
                    return "";
                default:
            }
        }
        for (Object arg : args) {
            if (isAppCallback(arg)) CoreJni.handed(arg);
        }
        Object last = args.length > 0 ? args[args.length - 1] : null;
        if (name.startsWith("set") && args.length > 0) set(key(name) + keyOf(Arrays.copyOf(args, args.length - 1)), last);
        // The component that the app hands with its event delegate, for the events that the core sends it.
        if (name.equals("setComponentEventDelegate") && args.length == 2) set("component", args[0]);
        if (isAppCallback(last) && name.matches("(register|add|subscribe|set).*(Observer|Callback|Subscriber|Listener|Handler|Delegate).*")) {
            if (!listeners.contains(last)) listeners.add(last);
            // A view model tells an observer its state once the call that registered it has returned.
            if (self instanceof CoreViewModel) CoreJni.notifyObservers(this);
            // A service that the data ties this registration to tells the new subscriber its outcome.
            else {
                Object[] given = args;
                JSONObject outcome = answered(self, name, args);
                if (outcome != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callBack(self, given, List.of(last), outcome));
            }
            return null;
        }
        if (name.matches("(unregister|remove|unsubscribe).*") && last != null) {
            listeners.remove(last);
            return null;
        }
        // A view model's set-named call that keeps no member (no getter answers it) is a command.
        if (name.startsWith("set") && args.length > 0 && (!(self instanceof CoreViewModel) || answers(key(name)))) return null;
        // A view model's command whose result type the core leaves open (Object) is a command too.
        boolean command = self instanceof CoreViewModel && method.getReturnType() == Object.class && (key(name).equals(name) || name.startsWith("set"));
        if (method.getReturnType() == void.class || command) {
            event(self, name, args);
            return null;
        }
        return answer(method, args);
    }

    /** Whether this class has a getter of member {@code key}. */
    private boolean answers(String key) {
        for (Method m : type.getMethods()) {
            if (!m.getName().startsWith("set") && m.getReturnType() != void.class && key(m.getName()).equals(key)) return true;
        }
        return false;
    }

    /** A getter: what was set, else the data's value, else the app's own handler of that type, else a default. */
    private Object answer(Method method, Object[] args) {
        String name = method.getName();
        String key = key(name) + keyOf(args);
        Class<?> returns = method.getReturnType();
        synchronized (this) {
            // A setter of another type (e.g. a boolean for a setting record) leaves this getter its default.
            Object kept = values.get(key);
            if (values.containsKey(key) && (kept == null || returns.isPrimitive() || returns.isInstance(kept))) return kept;
        }
        boolean madeLater = CoreJni.isNativeClass(returns);
        Object raw = raw(name, args);
        if (raw == JSONObject.NULL) return null;
        // (An object of an abstract core class that the data gives as a plain text is made from that text.)
        if (raw != CoreData.MISSING && (!madeLater || !(raw instanceof JSONObject))) {
            synchronized (this) {
                if (convertedGeneration != CoreData.generation()) {
                    converted.clear();
                    convertedGeneration = CoreData.generation();
                }
                if (!converted.containsKey(key)) converted.put(key, CoreData.convert(raw, method.getGenericReturnType()));
                return converted.get(key);
            }
        }
        // A record that a create... call makes from values holds them (RegistryService.createSurveyAnswerItem).
        Object record = name.startsWith("create") && args.length > 0 ? CoreData.made(returns, args) : null;
        if (record != null) return record;
        if (returns == String.class && args.length == 0 && name.matches("asJson|toJson|toString|serialize.*")) {
            // An object made from text gives that text back (one made from data, its data as JSON).
            Object own = data == null ? null : data.get();
            if (source != null || own instanceof JSONObject) return source != null ? source : own.toString();
        }
        Object handed = CoreJni.handedOf(returns);
        if (handed != null) return handed;
        synchronized (this) {
            if (made.containsKey(key)) return made.get(key);
        }
        Object value = CoreJni.defaultValue(method.getGenericReturnType(), 0);
        NativeObject child = CoreJni.nativeOf(value);
        if (madeLater && child != null) {
            // An object of an abstract core class answers its getters from the data under this member.
            Object[] at = args;
            child.data = () -> raw(name, at);
            child.madeWith = args;
        }
        synchronized (this) {
            made.put(key, value);
        }
        return value;
    }

    /** A command, a button or a lifecycle call: the stand-in tells those who listen. */
    private void event(Object self, String name, Object[] args) {
        logged(self, name, args);
        if (self instanceof CoreViewModel) {
            // A button (startTimeListItemPressed) is a command, not a start.
            if (name.matches("(initialize|start|load|reload|refresh).*") && !name.endsWith("Pressed")) {
                CoreJni.notifyObservers(this);
                if (!started) CoreJni.completeIfRequested(this);
                started = true;
            }
            JSONObject run = CoreData.current();
            for (String typeName : typeNames()) {
                Object outcome = CoreData.member(run, typeName + ".", name, args);
                if (outcome != CoreData.MISSING) {
                    CoreJni.react(this, outcome);
                    break;
                }
            }
            return;
        }
        for (Object arg : args) {
            NativeObject data = CoreJni.nativeOf(arg);
            if (data != null && data != this) {
                for (Method m : self.getClass().getMethods()) {
                    if (m.getParameterCount() == 0 && m.getReturnType() == data.type && !Modifier.isStatic(m.getModifiers())) {
                        NativeObject current = CoreJni.nativeOf(invoke(self, m, null));
                        if (current != null) current.copyFrom(data);
                    }
                }
            }
        }
        JSONObject outcome = answered(self, name, args);
        if (!listeners.isEmpty()) callBack(self, args, listeners, outcome);
    }

    /** The core's side of a command (a view model's, or a service's such as sendCommand): what the app handed it. */
    private void logged(Object self, String name, Object[] args) {
        if (self instanceof CoreViewModel || type.getSimpleName().endsWith("Service")) android.util.Log.i("core", typeNames().get(0) + "." + name + described(args));
    }

    /** A service call that the data ties to an outcome ({@code Type.method[args]}, a JSON object): the
     *  objects that the service's getters give, and the data handed with the call (which its callbacks
     *  then carry), answer the outcome's members from now on. A member named after another service
     *  made so far ("AccountService") is that service's outcome: its objects answer it and its
     *  subscribers are told. */
    private JSONObject answered(Object self, String name, Object[] args) {
        for (String typeName : typeNames()) {
            Object outcome = CoreData.member(CoreData.current(), typeName + ".", name, args);
            if (outcome instanceof org.json.JSONArray) {
                inTurn(self, args, (org.json.JSONArray) outcome, 0);
                return null;
            }
            if (!(outcome instanceof JSONObject)) continue;
            List<Object> told = gotten(self);
            told.addAll(Arrays.asList(args));
            for (Object given : told) {
                NativeObject object = CoreJni.nativeOf(given);
                if (object != null) object.move((JSONObject) outcome);
            }
            for (Object service : CoreJni.services) {
                NativeObject other = CoreJni.nativeOf(service);
                Object part = ((JSONObject) outcome).opt(other.type.getSimpleName());
                if (other != this && part instanceof JSONObject) other.told(service, (JSONObject) part);
            }
            return (JSONObject) outcome;
        }
        return null;
    }

    /** This service's outcome that another call gives: its objects answer it and its subscribers are told. */
    void told(Object service, JSONObject part) {
        for (Object given : gotten(service)) {
            if (CoreJni.nativeOf(given) != null) CoreJni.nativeOf(given).move(part);
        }
        callBack(service, new Object[0], listeners, part);
    }

    /** Outcomes that the data gives as a list come in turn (the core's progress): each {@code "after"}
     *  seconds (default 1) after the one before, told as one outcome is to the subscribers. */
    private void inTurn(Object self, Object[] args, org.json.JSONArray outcomes, int index) {
        JSONObject outcome = outcomes.optJSONObject(index);
        if (outcome == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<Object> told = gotten(self);
            told.addAll(Arrays.asList(args));
            for (Object given : told) {
                NativeObject object = CoreJni.nativeOf(given);
                if (object != null) object.move(outcome);
            }
            if (!listeners.isEmpty()) callBack(self, args, listeners, outcome);
            inTurn(self, args, outcomes, index + 1);
        }, (long) (outcome.optDouble("after", 1) * 1000));
    }

    /** What the getters of {@code self} give that are objects of abstract core classes. */
    private List<Object> gotten(Object self) {
        List<Object> known = new ArrayList<>();
        for (Method m : self.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && m.getName().startsWith("get") && m.getReturnType().getName().startsWith(CoreJni.CORE)
                    && Modifier.isAbstract(m.getReturnType().getModifiers()) && !Modifier.isStatic(m.getModifiers())) {
                known.add(invoke(self, m, null));
            }
        }
        return known;
    }

    private synchronized void copyFrom(NativeObject other) {
        synchronized (other) {
            values.putAll(other.values);
        }
    }

    /** Calls each registered callback's on... methods whose arguments this call or its data can fill. */
    private void callBack(Object self, Object[] args, List<Object> to, JSONObject outcome) {
        List<Object> known = gotten(self);
        known.addAll(Arrays.asList(args));
        for (Object listener : to) {
            for (Method m : coreMethods(listener.getClass())) {
                if (!m.getName().startsWith("on")) continue;
                Object[] values = fill(m.getParameterTypes(), known, outcome);
                if (values == null) continue;
                try {
                    m.invoke(listener, values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The abstract methods that the core classes (and interfaces) above {@code c} declare. */
    private static List<Method> coreMethods(Class<?> c) {
        List<Method> methods = new ArrayList<>();
        for (; c != null; c = c.getSuperclass()) {
            if (c.getName().startsWith(CoreJni.CORE)) {
                for (Method m : c.getDeclaredMethods()) {
                    if (Modifier.isAbstract(m.getModifiers()) && Modifier.isPublic(m.getModifiers())) methods.add(m);
                }
            }
            for (Class<?> i : c.getInterfaces()) methods.addAll(coreMethods(i));
        }
        return methods;
    }

    /** The callback's arguments from what is known; an object that nothing gives answers from the call's outcome. */
    private static Object[] fill(Class<?>[] types, List<Object> known, JSONObject outcome) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Object k : known) {
                if (k != null && types[i].isInstance(k)) {
                    values[i] = k;
                    break;
                }
            }
            if (values[i] == null && outcome != null && CoreJni.isNativeClass(types[i])) {
                values[i] = CoreJni.create(types[i]);
                CoreJni.nativeOf(values[i]).data = () -> outcome;
            }
            if (values[i] == null) return null;
        }
        return values;
    }

    /** An object the app made (not one of the stand-in's) of a core class. */
    static boolean isAppCallback(Object o) {
        if (o == null || CoreJni.nativeOf(o) != null) return false;
        return isCore(o.getClass());
    }

    private static boolean isCore(Class<?> c) {
        if (c == null) return false;
        if (c.getName().startsWith(CoreJni.CORE) && c.getName().indexOf('.', CoreJni.CORE.length()) < 0) return true;
        for (Class<?> i : c.getInterfaces()) {
            if (isCore(i)) return true;
        }
        return isCore(c.getSuperclass());
    }

    /** Arguments as the log shows them: a native object (data the app filled in) by its type and what was set on it. */
    private static String described(Object[] args) {
        List<String> all = new ArrayList<>();
        for (Object arg : args) {
            NativeObject object = CoreJni.nativeOf(arg);
            if (object == null) all.add(String.valueOf(arg));
            else synchronized (object) {
                all.add(object.type.getSimpleName() + object.values);
            }
        }
        return all.toString();
    }
}
