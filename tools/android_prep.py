#!/usr/bin/env python3
"""Android build step run by Maven (generate-sources): what Gradle's Android plugin would do.

usage: android_prep.py <basedir> <target>
1. explodes the AARs that dependency:copy-dependencies put in target/aars: their classes.jar and
   libs/*.jar go into target/classes, their res/ into target/aar/<name>/res;
2. sanitizes those res folders so that Debian's aapt v1 (framework API 29) takes them;
3. runs aapt once: com.ixvetix.home.R (and the extra app packages), target/resources.ap_;
4. writes each library's own R class (symbols of its R.txt, ids of the app's R.txt);
5. writes Robolectric's com/android/tools/test_config.properties.
Skips all work when nothing that feeds it changed.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.ixvetix.home"
EXTRA_PACKAGES = ["com.ixvetix.common.ui", "com.ixvetix.maps.ui", "com.ixvetix.core.platform"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base, target = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(target, "aars")
exploded = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen_r = os.path.join(target, "generated-sources", "r")
extra_res = os.path.join(target, "aar-extra-res", "res")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
app_assets = os.path.join(base, "src", "main", "assets")


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(f"{fp}:{st.st_size}:{st.st_mtime_ns}\n".encode())
        elif os.path.exists(p):
            st = os.stat(p)
            h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, text):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(text)


# ---------------------------------------------------------------- 1. explode the AARs
aars = sorted(f for f in os.listdir(aars_dir) if f.endswith(".aar")) if os.path.isdir(aars_dir) else []
aar_stamp = digest([os.path.join(aars_dir, a) for a in aars] + [__file__])
stamp_file = os.path.join(exploded, ".stamp")
if not os.path.exists(stamp_file) or read(stamp_file) != aar_stamp:
    shutil.rmtree(exploded, ignore_errors=True)
    for a in aars:
        out = os.path.join(exploded, a[:-4])
        with zipfile.ZipFile(os.path.join(aars_dir, a)) as z:
            z.extractall(out)
    write(os.path.join(exploded, ".aars-unpacked"), "")
    write(stamp_file, aar_stamp)

# classes of the AARs go to target/classes (redone after `mvn clean`)
classes_stamp = os.path.join(classes, ".aar-classes")
if not os.path.exists(classes_stamp) or read(classes_stamp) != aar_stamp:
    os.makedirs(classes, exist_ok=True)
    services = {}
    for a in aars:
        out = os.path.join(exploded, a[:-4])
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith(".class") or (n.startswith("META-INF/") and n.endswith(".kotlin_module")):
                        z.extract(n, classes)
                    elif n.startswith("META-INF/services/") and not n.endswith("/"):
                        services[n] = services.get(n, "") + z.read(n).decode() + "\n"
    for n, text in services.items():
        write(os.path.join(classes, n), text)
    write(classes_stamp, aar_stamp)

# ---------------------------------------------------------------- 2. sanitize the AAR res
public = None


def framework_public():
    global public
    if public is None:
        cache = os.path.join(target, "framework-public.txt")
        if not os.path.exists(cache):
            out = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
            names = re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+): flags=0x40000000", out)
            write(cache, "\n".join(names))
        public = set(read(cache).split("\n"))
    return public


def has_attr(name):
    return f"attr/{name}" in framework_public()


RENAMED = {"lStar": "float"}  # android attrs that API 29 lacks but AndroidX reads through R.styleable


def sanitize_values(text):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        body = m.group(2)
        seen = set()
        out = []
        for am in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', body, re.S):
            a = am.group(0)
            nm = re.search(r'name="([^"]+)"', a).group(1)
            if nm in seen:
                continue
            seen.add(nm)
            if nm.startswith("android:"):
                short = nm[8:]
                if not has_attr(short):
                    if short in RENAMED:
                        out.append(f'<attr name="android_{short}"/>')
                    continue
                a = f'<attr name="{nm}"/>'
            out.append(a)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"

    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)

    def item(m):
        nm = m.group(1)
        return "" if not has_attr(nm) else m.group(0)

    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>', item, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>', item, text)
    for k, v in macros.items():
        text = text.replace(f"@macro/{k}", v)
    return text, macros


def sanitize_xml(text):
    def attr(m):
        return "" if not has_attr(m.group(1)) else m.group(0)

    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
    text = text.replace('"@id/', '"@+id/')
    return text


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def sanitize_res(res):
    macros = {}
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        if api_level(folder) >= 30:
            shutil.rmtree(path)
            continue
        for f in sorted(os.listdir(path)):
            fp = os.path.join(path, f)
            if not f.endswith(".xml"):
                continue
            text = read(fp)
            new = re.sub(r"@android:color/system_\w+", "#FF888888", text)
            if folder.startswith("values"):
                new, m = sanitize_values(new)
                macros.update(m)
            else:
                new = sanitize_xml(new)
            if new != text:
                write(fp, new)
    if macros:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    fp = os.path.join(root, f)
                    text = read(fp)
                    new = text
                    for k, v in macros.items():
                        new = new.replace(f"@macro/{k}", v)
                    if new != text:
                        write(fp, new)


aar_res = []
aar_packages = []
for a in aars:
    out = os.path.join(exploded, a[:-4])
    res = os.path.join(out, "res")
    mf = os.path.join(out, "AndroidManifest.xml")
    pkg = re.search(r'package="([^"]+)"', read(mf)).group(1) if os.path.exists(mf) else None
    if os.path.isdir(res) and os.listdir(res):
        aar_res.append(res)
    if pkg and os.path.exists(os.path.join(out, "R.txt")):
        aar_packages.append((pkg, os.path.join(out, "R.txt")))

sanitized = os.path.join(exploded, ".sanitized")
if not os.path.exists(sanitized):
    for res in aar_res:
        sanitize_res(res)
    attrs = "".join(f'    <attr name="android_{k}" format="{v}"/>\n' for k, v in RENAMED.items())
    write(os.path.join(extra_res, "values", "attrs.xml"), f"<resources>\n{attrs}</resources>\n")
    write(sanitized, "")

# ---------------------------------------------------------------- 3. aapt
assets = os.path.join(target, "merged-assets")
res_stamp = digest([app_res, app_assets, manifest, __file__]) + aar_stamp
res_stamp_file = os.path.join(target, "resources.stamp")
if os.path.exists(res_stamp_file) and read(res_stamp_file) == res_stamp and os.path.isdir(gen_r):
    sys.exit(0)

shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
asset_sources = [app_assets] + [os.path.join(exploded, a[:-4], "assets") for a in aars]
for src in asset_sources:
    if os.path.isdir(src):
        shutil.copytree(src, assets, dirs_exist_ok=True)

shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
rtxt_dir = os.path.join(target, "rtxt")
os.makedirs(rtxt_dir, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest]
if os.path.isdir(app_res):
    cmd += ["-S", app_res]
for res in aar_res + [extra_res]:
    cmd += ["-S", res]
cmd += ["-A", assets, "-I", FRAMEWORK, "-J", gen_r, "--extra-packages", ":".join(EXTRA_PACKAGES),
        "--output-text-symbols", rtxt_dir, "-F", os.path.join(target, "resources.ap_")]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit("aapt failed")

# ---------------------------------------------------------------- 4. library R classes
app_symbols = {}
for line in read(os.path.join(rtxt_dir, "R.txt")).splitlines():
    parts = line.split(" ", 3)
    if len(parts) == 4:
        app_symbols[(parts[1], parts[2])] = (parts[0], parts[3])

by_package = {}
for pkg, rtxt in aar_packages:
    if pkg == APP_PACKAGE or pkg in EXTRA_PACKAGES:
        continue
    syms = by_package.setdefault(pkg, {})
    for line in read(rtxt).splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app_symbols:
            syms.setdefault(parts[1], {})[parts[2]] = app_symbols[(parts[1], parts[2])]

for pkg, syms in by_package.items():
    out = [f"package {pkg};\n\npublic final class R {{\n"]
    for typ in sorted(syms):
        out.append(f"  public static final class {typ} {{\n")
        for name, (kind, value) in sorted(syms[typ].items()):
            if kind == "int[]":
                out.append(f"    public static final int[] {name} = {value.replace('{', '{ ').replace('}', ' }')};\n")
            else:
                out.append(f"    public static final int {name} = {value};\n")
        out.append("  }\n")
    out.append("}\n")
    write(os.path.join(gen_r, *pkg.split("."), "R.java"), "".join(out))

# ---------------------------------------------------------------- 5. Robolectric's test config
write(os.path.join(target, "test-config", "com", "android", "tools", "test_config.properties"),
      f"android_merged_manifest={os.path.abspath(manifest)}\n"
      f"android_merged_assets={os.path.abspath(assets)}\n"
      f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n"
      f"android_custom_package={APP_PACKAGE}\n")
write(res_stamp_file, res_stamp)
