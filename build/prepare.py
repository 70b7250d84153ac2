#!/usr/bin/env python3
"""generate-sources step: the filtered source tree, AAR classes and resources, R from aapt,
and the resource package Robolectric loads. Arguments: project dir, android-all jar."""
import os, re, shutil, subprocess, sys, zipfile, glob, xml.etree.ElementTree as ET

base = sys.argv[1]
android_all = sys.argv[2]
target = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_R_PACKAGES = ["kg.beeline.core", "kg.beeline.widget", "kg.beeline.data"]


def excluded_paths():
    text = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
    block = re.search(r"<app.excluded>(.*?)</app.excluded>", text, re.S).group(1)
    paths = []
    for line in block.splitlines():
        line = line.split("#")[0].strip()
        if line:
            paths.append(line)
    return paths


def source_tree():
    src = os.path.join(base, "src/main/java")
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    skip = excluded_paths()
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            if any(rel == p or rel.startswith(p.rstrip("/") + "/") for p in skip):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(path, dest)


def unpack_jar_into(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n.endswith("module-info.class"):
                continue
            if n.startswith("META-INF/") and re.search(r"\.(SF|RSA|DSA|EC)$", n):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with z.open(n) as s, open(p, "wb") as d:
                shutil.copyfileobj(s, d)


MACRO = re.compile(r"<macro name=\"([^\"]+)\">(.*?)</macro>", re.S)


def rewrite_values(text, macros):
    text = MACRO.sub("", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\s*/>", r'<attr name="\1"/>', text)
    text = re.sub(r"<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\s*/>", r'<attr name="\1"/>', text)
    for name in re.findall(r"<dimen name=\"([^\"]+)\">\d+%</dimen>", text):
        text = text.replace("@dimen/%s<" % name, "@fraction/%s<" % name)
    text = re.sub(r"<dimen name=\"([^\"]+)\">(\d+)%</dimen>", r'<item type="fraction" name="\1">\2%</item>', text)
    return text


NEW_ATTRS = None
KEEP = set()


def framework_attrs():
    global NEW_ATTRS
    if NEW_ATTRS is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        NEW_ATTRS = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))
    return NEW_ATTRS


def drop_new_android_attrs(text, known):
    def item(m):
        return "" if m.group(1) not in known else m.group(0)
    text = re.sub(r"<item name=\"android:(\w+)\">[^<]*</item>", item, text)
    text = re.sub(r"<attr name=\"android:(\w+)\"\s*/>", item, text)
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def copy_res(res, dest):
    known = framework_attrs()
    macros = {}
    for f in glob.glob(os.path.join(res, "values*/*.xml")):
        for m in MACRO.finditer(open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(res, d)):
            s = os.path.join(res, d, f)
            o = os.path.join(dest, d, f)
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(s, o)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r"\"@id/", "\"@+id/", text)
            text = drop_new_android_attrs(text, known)
            open(o, "w", encoding="utf-8").write(text)


def aar_package(folder):
    root = ET.parse(os.path.join(folder, "AndroidManifest.xml")).getroot()
    return root.get("package")


def own_classes_out(classes_out, keep):
    """Drops class files of earlier builds that no AAR gave, so a source left out of the build leaves no stale class behind."""
    for dirpath, _, files in os.walk(classes_out):
        for f in files:
            p = os.path.join(dirpath, f)
            if os.path.relpath(p, classes_out) not in keep and not f.startswith(".unpacked-"):
                os.remove(p)


def libraries(aar_dir, name, classes_out):
    """Unpacks each AAR once; returns [(package, res dir or None, assets dir or None)]"""
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, aar_dir, "*.aar"))):
        key = os.path.basename(aar)[:-4]
        folder = os.path.join(target, name, key)
        if not os.path.exists(os.path.join(folder, ".done")):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            if os.path.isdir(os.path.join(folder, "res")):
                copy_res(os.path.join(folder, "res"), os.path.join(folder, "res-aapt"))
            open(os.path.join(folder, ".done"), "w").close()
        mark = os.path.join(classes_out, ".unpacked-" + key)
        jars = [j for j in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs/*.jar")) if os.path.exists(j)]
        if not os.path.exists(mark):
            for jar in jars:
                unpack_jar_into(jar, classes_out)
            open(mark, "w").close()
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                KEEP.update(n for n in z.namelist() if not n.endswith("/"))
        res = os.path.join(folder, "res-aapt")
        assets = os.path.join(folder, "assets")
        libs.append((aar_package(folder), res if os.path.isdir(res) else None,
                     assets if os.path.isdir(assets) else None))
    return libs


def lstar_fix(gen):
    """aapt v1 knows no android:lStar; androidx.core's ColorStateListItem styleable needs it at run time."""
    for f in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
        text = open(f, encoding="utf-8").read()
        m = re.search(r"public static final int\[\] ColorStateListItem\s*=\s*\{\s*([^}]*)\};", text)
        if not m or "0x01010647" in m.group(1):
            continue
        ids = [x.strip() for x in m.group(1).split(",") if x.strip()]
        names = re.findall(r"public static final int ColorStateListItem_(\w+)\s*=\s*(\d+);", text)
        old = sorted(names, key=lambda n: int(n[1]))
        entries = [(int(ids[int(i)], 16), n) for n, i in old] + [(0x01010647, "android_lStar")]
        entries.sort()
        arr = ", ".join("0x%08x" % v for v, _ in entries)
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem={\n      %s\n    };" % arr)
        for n, _ in names:
            text = re.sub(r"public static final int ColorStateListItem_%s\s*=\s*\d+;" % n, "", text)
        fields = "".join("    public static final int ColorStateListItem_%s=%d;\n" % (n, i) for i, (_, n) in enumerate(entries))
        text = text.replace("public static final int[] ColorStateListItem={", fields + "        public static final int[] ColorStateListItem={", 1)
        open(f, "w", encoding="utf-8").write(text)


def app_res(res):
    """aapt v1 knows no navigation resource type: the graphs go in as xml resources (references
    rewritten) and navigation_class gives R its navigation class with the same ids."""
    out = os.path.join(target, "res-app")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    nav, names = os.path.join(out, "navigation"), []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, "xml"), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            os.rename(os.path.join(nav, f), os.path.join(out, "xml", f))
            names.append(f.rsplit(".", 1)[0])
        os.rmdir(nav)
    for dirpath, _, files in os.walk(out):
        for f in files:
            path = os.path.join(dirpath, f)
            if f.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
    return out, names


def navigation_class(gen, names):
    for f in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
        text = open(f, encoding="utf-8").read()
        fields = "".join(m.group(0) + "\n" for n in names
                         for m in [re.search(r"        public static final int %s=0x[0-9a-f]+;" % re.escape(n), text.split("public static final class xml", 1)[-1])] if m)
        if fields:
            text = text.replace("    public static final class xml", "    public static final class navigation {\n" + fields + "    }\n    public static final class xml", 1)
            open(f, "w", encoding="utf-8").write(text)


def main():
    source_tree()
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    libs = libraries("aars", "aar", classes)
    own_classes_out(classes, KEEP)
    KEEP.clear()
    libraries("aars-test", "aar-test", test_classes)
    own_classes_out(test_classes, KEEP | {"com/android/tools/test_config.properties"})
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res, nav_names = app_res(os.path.join(base, "src/main/res"))
    assets = os.path.join(target, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for _, _, a in libs + [(None, None, os.path.join(base, "src/main/assets"))]:
        if a and os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    packages = sorted({p for p, r, _ in libs if r} | set(OWN_R_PACKAGES) | set(extra_packages()))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", res]
    for _, r, _ in libs:
        if r:
            cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages),
            "-F", os.path.join(target, "resources.ap_"), "-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit(r.returncode)
    lstar_fix(gen)
    navigation_class(gen, nav_names)
    cfg = os.path.join(test_classes, "com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=kg.beeline.odp\n")


def extra_packages():
    """Other packages of this tree whose code imports its own R."""
    found = set()
    for root in [os.path.join(target, "src"), os.path.join(base, "stubs/sdk")]:
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.endswith((".kt", ".java")):
                    for m in re.finditer(r"^import ([a-z][\w.]*)\.R\b", open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read(), re.M):
                        found.add(m.group(1))
    return found - {"kg.beeline.odp", "android"}


main()
