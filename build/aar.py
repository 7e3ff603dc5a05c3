#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks the library AARs (classes into target/classes or target/test-classes), patches their
resources for Debian's aapt v1, runs aapt over the app's and the libraries' resources, writes R
for the app and one R per library package, and links the compiled sources (src/main/java less the
pom's excludes) into target/src-main for kotlinc. Skips the unpack and aapt when nothing changed.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
work = os.path.join(target, "aar-x")
rdir = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"


def link_sources():
    pom = open(os.path.join(base, "pom.xml")).read()
    excludes = set(re.findall(r"<exclude>([^<*]+)</exclude>", pom))
    src = os.path.join(base, "src", "main", "java")
    out = os.path.join(target, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excludes:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(root, f), dst)


def fingerprint():
    h = hashlib.sha1()
    paths = [os.path.join(base, "src", "main", "AndroidManifest.xml"), os.path.abspath(__file__)]
    for d in ("src/main/res", "src/main/assets", "target/aar/main", "target/aar/test"):
        for root, _, files in os.walk(os.path.join(base, d)):
            paths += [os.path.join(root, f) for f in files]
    for p in sorted(paths):
        if os.path.exists(p):
            st = os.stat(p)
            h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def unpack(aar, dest_classes):
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(work, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest_classes)
    mf = os.path.join(dest_classes, "META-INF", "MANIFEST.MF")
    if os.path.exists(mf):
        os.remove(mf)
    return out


def patch_res(res):
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
        new = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
        new = re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s+format=\"[^\"]*\"", r'<attr name="\1"', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def write_ids(res_dirs, out):
    ids = set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
            ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(f, encoding="utf-8").read()))
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "ids.xml"), "w") as w:
        w.write("<resources>\n")
        for i in sorted(ids):
            w.write(f'  <item type="id" name="{i}"/>\n')
        w.write("</resources>\n")


def read_symbols(path):
    """R.txt lines: 'int id name 0x7f..' or 'int[] styleable name { .. }'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, names, values):
    classes = {}
    for (kind, name) in names:
        if (kind, name) in values:
            classes.setdefault(kind, []).append((name, values[(kind, name)]))
    path = os.path.join(rdir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as w:
        w.write(f"package {package};\n\npublic final class R {{\n")
        for kind, fields in sorted(classes.items()):
            w.write(f"  public static final class {kind} {{\n")
            for name, (jtype, value) in sorted(fields):
                w.write(f"    public static final {jtype} {name} = {value};\n")
            w.write("  }\n")
        w.write("}\n")


def main():
    link_sources()
    stamp = os.path.join(target, "aar.stamp")
    fp = fingerprint()
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.isdir(rdir):
        return
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, "aar", "main", "*.aar"))):
        libs.append(unpack(aar, os.path.join(target, "classes")))
    for aar in sorted(glob.glob(os.path.join(target, "aar", "test", "*.aar"))):
        unpack(aar, os.path.join(target, "test-classes"))
    lib_res = [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    for res in lib_res:
        patch_res(res)
    app_res = os.path.join(base, "src", "main", "res")
    ids = os.path.join(work, "_ids")
    write_ids([app_res] + lib_res, ids)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", app_res, "-S", ids]
    for res in lib_res:
        cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", rdir, "--output-text-symbols", target,
            "-F", os.path.join(target, "app-resources.ap_")]
    subprocess.run(cmd, check=True)
    values = read_symbols(os.path.join(target, "R.txt"))
    packages = {}
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        packages.setdefault(m.group(1), set()).update(read_symbols(rtxt).keys())
    app_package = re.search(r'package="([^"]+)"',
                            open(os.path.join(base, "src", "main", "AndroidManifest.xml")).read()).group(1)
    for package, names in packages.items():
        if package != app_package:
            write_library_r(package, names, values)
    open(stamp, "w").write(fp)


if __name__ == "__main__":
    sys.exit(main())
