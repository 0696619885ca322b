// Stand-in for the data that the native core (core_jni) holds: a run gives it as one JSON file,
// named by the system property core.data (a file path, or a class path resource such as
// coredata/home.json). Keys name a core member: "AccountService.isLoggedIn", a member with
// arguments by its arguments "SettingsUIService.getServiceData[robot1]" (several joined by ",")
// or for any "[*]". Values are turned into the member's declared type. See CoreJni.
package com.ixvetix.corejni;

import android.app.Application;

import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.djinni.Promise;

import net.bytebuddy.description.annotation.AnnotationDescription;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.matcher.ElementMatchers;
import net.bytebuddy.pool.TypePool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CoreData {
    static final String PROPERTY = "core.data";
    /** Answered by a lookup that the data does not hold. */
    static final Object MISSING = new Object();

    private static String loadedName;
    private static JSONObject loaded = new JSONObject();
    private static int generation;
    private static final Map<Class<?>, Record> records = new ConcurrentHashMap<>();

    private CoreData() {}

    /** The run's data, read again when the property names another file. */
    static synchronized JSONObject current() {
        String name = System.getProperty(PROPERTY, "");
        if (!name.equals(loadedName)) {
            loadedName = name;
            loaded = name.isEmpty() ? new JSONObject() : read(name);
            generation++;
        }
        return loaded;
    }

    /** Gives {@code key} this value for the rest of the run (until the data file is read again). */
    static synchronized void put(String key, Object value) {
        try {
            current().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        changed();
    }

    /** Values converted before are converted again (the data or a view model's state moved). */
    static synchronized void changed() {
        generation++;
    }

    /** Reads the data file again when it is next asked (a new process). */
    static synchronized void forget() {
        loadedName = null;
    }

    /** Changes whenever the run's data does. */
    static synchronized int generation() {
        current();
        return generation;
    }

    private static JSONObject read(String name) {
        try {
            File file = new File(name);
            String text;
            if (file.isFile()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = CoreData.class.getClassLoader().getResourceAsStream(name.replaceFirst("^/", ""))) {
                    if (in == null) throw new IllegalArgumentException("core.data: no file or resource " + name);
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return new JSONObject(text);
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("core.data: can't read " + name, e);
        }
    }

    /** The value that {@code json} holds for {@code prefix + member} called with {@code args}, or MISSING. */
    static Object member(JSONObject json, String prefix, String member, Object[] args) {
        if (json == null || json.length() == 0) return MISSING;
        List<String> names = new ArrayList<>();
        names.add(member);
        if (!NativeObject.key(member).equals(member)) names.add(NativeObject.key(member));
        for (String name : names) {
            Object value = args.length == 0 ? field(json, prefix + name) : MISSING;
            if (value == MISSING && args.length > 0) value = field(json, prefix + name + "[" + argString(args) + "]");
            if (value == MISSING && args.length > 0) value = field(json, prefix + name + "[*]");
            if (value == MISSING && args.length > 1) value = withAnyOf(json, prefix + name, args);
            if (value != MISSING) return value;
        }
        return MISSING;
    }

    /** The value under {@code name[a,b,...]} where each argument is given or "*" (any). */
    private static Object withAnyOf(JSONObject json, String name, Object[] args) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.startsWith(name + "[") || !key.endsWith("]")) continue;
            String[] given = key.substring(name.length() + 1, key.length() - 1).split(",", -1);
            boolean matches = given.length == args.length;
            for (int i = 0; matches && i < args.length; i++) {
                matches = given[i].equals("*") || given[i].equals(idOf(args[i]));
            }
            if (matches) return json.opt(key);
        }
        return MISSING;
    }

    /** The value of {@code json} under {@code name}, matched without case, "_" and "-" if need be. */
    static Object field(JSONObject json, String name) {
        if (json.has(name)) return json.opt(name);
        String wanted = normal(name);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (normal(key).equals(wanted)) return json.opt(key);
        }
        return MISSING;
    }

    private static String normal(String name) {
        return name.replaceAll("[_\\-\\s]", "").toLowerCase(java.util.Locale.ROOT);
    }

    /** Arguments as the data names them: text, numbers and enum names as such, core objects by their id. */
    static String argString(Object[] args) {
        StringBuilder out = new StringBuilder();
        for (Object arg : args) {
            if (out.length() > 0) out.append(',');
            out.append(idOf(arg));
        }
        return out.toString();
    }

    private static String idOf(Object arg) {
        if (arg == null) return "null";
        if (arg instanceof Enum) return ((Enum<?>) arg).name();
        if (!arg.getClass().getName().startsWith(CoreJni.CORE)) return String.valueOf(arg);
        for (String getter : new String[] {"getAssetId", "getId", "assetId", "id"}) {
            try {
                Method m = arg.getClass().getMethod(getter);
                if (m.getReturnType() == String.class) return String.valueOf(m.invoke(arg));
            } catch (ReflectiveOperationException e) {
                // not this getter
            }
        }
        return arg.getClass().getSimpleName();
    }

    /** Parses {@code text} as a JSON object, or null. */
    static JSONObject objectOf(Object text) {
        if (!(text instanceof String) || !((String) text).trim().startsWith("{")) return null;
        try {
            return new JSONObject((String) text);
        } catch (JSONException e) {
            return null;
        }
    }

    // --- values of the declared types

    /** Turns a JSON value into {@code type}. */
    static Object convert(Object json, Type type) {
        Class<?> c = CoreJni.raw(type);
        if (json == null || json == JSONObject.NULL) return c.isPrimitive() ? CoreJni.defaultValue(c, 0) : null;
        if (c == Object.class) return plain(json);
        if (c == String.class || c == CharSequence.class) return String.valueOf(json);
        if (c == boolean.class || c == Boolean.class) return json instanceof Boolean ? json : Boolean.parseBoolean(String.valueOf(json));
        if ((c == int.class || c == Integer.class) && String.valueOf(json).matches("@\\w+/\\w+")) return resource((String) json);
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return number(json, c);
        if (c.isEnum()) return enumConstant(c, json);
        if (c == Date.class) return new Date(((Number) number(json, long.class)).longValue());
        if (c == byte[].class && json instanceof String) return ((String) json).getBytes(StandardCharsets.UTF_8);
        if (c.isArray() && json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Object out = Array.newInstance(c.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) Array.set(out, i, convert(array.opt(i), c.getComponentType()));
            return out;
        }
        Type[] typeArgs = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[] {Object.class, Object.class};
        if (Map.class.isAssignableFrom(c) && json instanceof JSONObject) {
            Map<Object, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(convert(key, typeArgs[0]), convert(object.opt(key), typeArgs[1]));
            }
            return map;
        }
        if ((Collection.class.isAssignableFrom(c) || c == Iterable.class) && json instanceof JSONArray) {
            Collection<Object> list = Set.class.isAssignableFrom(c) ? new LinkedHashSet<>() : new ArrayList<>();
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) list.add(convert(array.opt(i), typeArgs[0]));
            return list;
        }
        if (c == com.ixvetix.djinni.Future.class) {
            Promise<Object> promise = new Promise<>();
            promise.setValue(convert(json, typeArgs[0]));
            return promise.getFuture();
        }
        if (!c.getName().startsWith(CoreJni.CORE)) return null;
        if (Modifier.isAbstract(c.getModifiers())) {
            Object object = CoreJni.create(c);
            NativeObject state = CoreJni.nativeOf(object);
            state.source = json instanceof JSONObject ? json.toString() : String.valueOf(json);
            if (json instanceof JSONObject) state.data = () -> json;
            else CoreJni.answersText(state, state.source);
            return object;
        }
        return json instanceof JSONObject ? record(c, (JSONObject) json, 0) : null;
    }

    private static Object plain(Object json) {
        if (json instanceof JSONObject) return convert(json, HashMap.class);
        if (json instanceof JSONArray) return convert(json, ArrayList.class);
        return json;
    }

    private static Object number(Object json, Class<?> c) {
        double d = json instanceof Number ? ((Number) json).doubleValue() : Double.parseDouble(String.valueOf(json));
        long l = json instanceof Number && !(json instanceof Double || json instanceof Float) ? ((Number) json).longValue() : (long) d;
        if (c == int.class || c == Integer.class) return (int) l;
        if (c == long.class || c == Long.class) return l;
        if (c == short.class || c == Short.class) return (short) l;
        if (c == byte.class || c == Byte.class) return (byte) l;
        if (c == float.class || c == Float.class) return (float) d;
        if (c == char.class || c == Character.class) return String.valueOf(json).charAt(0);
        return d;
    }

    /** The id of the app's resource "@type/name" (an Android resource id that the data can't give as a number). */
    private static int resource(String ref) {
        Application app = AppUtils.getApp();
        String[] parts = ref.substring(1).split("/");
        int id = app.getResources().getIdentifier(parts[1], parts[0], app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("core.data: the app has no resource " + ref);
        return id;
    }

    private static Object enumConstant(Class<?> c, Object json) {
        Object[] constants = c.getEnumConstants();
        if (json instanceof Number) return constants[((Number) json).intValue()];
        for (Object constant : constants) {
            if (((Enum<?>) constant).name().equalsIgnoreCase(String.valueOf(json))) return constant;
        }
        throw new IllegalArgumentException("core.data: " + c.getSimpleName() + " has no constant " + json);
    }

    // --- core records

    /** A core record from {@code json} by its field names; a field that is left out keeps its plain
     *  default, or stays null where the record lets it be null. */
    static Object record(Class<?> c, JSONObject json, int depth) {
        Record record = records.computeIfAbsent(c, Record::new);
        if (record.constructor == null) return null;
        Object[] values = new Object[record.names.length];
        for (int i = 0; i < values.length; i++) {
            Object value = json == null ? MISSING : field(json, record.names[i]);
            if (value != MISSING) {
                values[i] = convert(value, record.types[i]);
            } else if (!record.nullable(i)) {
                values[i] = CoreJni.defaultValue(record.types[i], depth + 1);
            }
        }
        return record.make(values);
    }

    /** A core record that a create... call makes from values (RegistryService.createSurveyAnswerItem):
     *  they fill its first fields in turn, the rest as in record(); null where they don't fit it. */
    static Object made(Class<?> c, Object[] args) {
        if (!c.getName().startsWith(CoreJni.CORE) || Modifier.isAbstract(c.getModifiers()) || c.isEnum()) return null;
        Record record = records.computeIfAbsent(c, Record::new);
        if (record.constructor == null || record.types.length < args.length) return null;
        Object[] values = new Object[record.types.length];
        for (int i = 0; i < values.length; i++) {
            if (i < args.length && args[i] != null && !CoreJni.raw(record.types[i]).isInstance(args[i])) return null;
            values[i] = i < args.length ? args[i] : record.nullable(i) ? null : CoreJni.defaultValue(record.types[i], 1);
        }
        return record.make(values);
    }

    private static final class Record {
        final Constructor<?> constructor;
        final Type[] types;
        final String[] names;
        private Boolean[] nullable;

        Record(Class<?> c) {
            Constructor<?> best = null;
            for (Constructor<?> k : c.getConstructors()) {
                if (best == null || k.getParameterCount() > best.getParameterCount()) best = k;
            }
            constructor = best;
            types = best == null ? new Type[0] : best.getGenericParameterTypes();
            names = new String[types.length];
            List<Field> fields = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                // (Robolectric adds a field of its own to the classes that it instruments.)
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.getName().startsWith("__")) fields.add(f);
            }
            for (int i = 0; i < names.length; i++) {
                String name = fields.size() == names.length ? fields.get(i).getName() : "arg" + i;
                if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1))) {
                    name = Character.toLowerCase(name.charAt(1)) + name.substring(2);
                }
                names[i] = name;
            }
        }

        Object make(Object[] values) {
            try {
                return constructor.newInstance(values);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Whether the record lets field i be null: it marks it so, or its own hashCode takes a null there. */
        synchronized boolean nullable(int i) {
            if (nullable == null) {
                nullable = new Boolean[types.length];
                java.util.Arrays.fill(nullable, false);
                boolean ownHash;
                try {
                    ownHash = constructor.getDeclaringClass().getDeclaredMethod("hashCode") != null;
                } catch (NoSuchMethodException e) {
                    ownHash = false;
                }
                Object[] defaults = new Object[types.length];
                for (int k = 0; k < types.length; k++) {
                    defaults[k] = CoreJni.defaultValue(types[k], 4);
                }
                boolean[] marked = marked();
                for (int k = 0; k < types.length; k++) {
                    nullable[k] = marked[k];
                }
                for (int k = 0; ownHash && k < types.length; k++) {
                    if (CoreJni.raw(types[k]).isPrimitive() || defaults[k] == null) continue;
                    Object[] probe = defaults.clone();
                    probe[k] = null;
                    try {
                        make(probe).hashCode();
                        nullable[k] = true;
                    } catch (RuntimeException e) {
                        nullable[k] = false;
                    }
                }
            }
            return nullable[i];
        }

        /** The constructor's parameters that the record marks @Nullable or @CheckForNull, as Djinni does
         *  (such annotations stay in the class file, out of reflection's sight, so it is read there). */
        private boolean[] marked() {
            boolean[] marked = new boolean[types.length];
            Class<?> c = constructor.getDeclaringClass();
            TypeDescription record = TypePool.Default.of(ClassFileLocator.ForClassLoader.of(c.getClassLoader())).describe(c.getName()).resolve();
            for (MethodDescription.InDefinedShape k : record.getDeclaredMethods().filter(ElementMatchers.isConstructor().and(ElementMatchers.takesArguments(types.length)))) {
                for (int i = 0; i < types.length; i++) {
                    for (AnnotationDescription a : k.getParameters().get(i).getDeclaredAnnotations()) {
                        String name = a.getAnnotationType().getSimpleName();
                        if (name.equals("Nullable") || name.equals("CheckForNull")) marked[i] = true;
                    }
                }
            }
            return marked;
        }
    }
}
