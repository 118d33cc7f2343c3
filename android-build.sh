#!/usr/bin/env bash
# The Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:build-classpath listed the AAR files (target/android/aars-*.txt).
#  1. AAR classes: each AAR's classes.jar (and libs/*.jar) is unpacked into $B/classes
#     (test-scope AARs into $B/test-classes), so compilers and Surefire see them.
#  2. Resources: Debian's aapt (v1) links the app's res/ and every AAR's res/ into
#     target/android/resources.ap_ (Robolectric's binary resources), against framework-res.apk.
#     The app's ids are pinned by a public.xml generated from the committed R.java, and the
#     committed ids are checked against what aapt assigned.
#  3. Library R classes: for each AAR package, an R class with the names of its R.txt and the
#     final ids (like AGP); target/generated-sources/android-r. No second app R is generated.
#  4. Robolectric's com/android/tools/test_config.properties (manifest, resource apk, package).
#  0. First, src/main/java is mirrored into <build dir>/app-src without the files that
#     build-excludes.txt lists (they stay in the repository, out of the build: README).
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")"
B=$(realpath -m "${1:-target}")
T=$B/android
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=src/main/java/${APP_PKG//.//}/R.java
GEN=$B/generated-sources/android-r
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-build.sh: missing aapt or $FW; run: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
mkdir -p "$T/aar"

# ---- 0. the sources in the build: src/main/java less build-excludes.txt ---------------------
S=$B/app-src
mkdir -p "$S"
# a line of build-excludes.txt is a file, or a folder when it ends in /
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) | awk 'NR == FNR { sub(/#.*/, ""); gsub(/ /, ""); if ($0 != "") ex[++n] = $0; next }
  { for (i = 1; i <= n; i++) if ($0 == ex[i] || (ex[i] ~ /\/$/ && index($0, ex[i]) == 1)) next; print }' build-excludes.txt - > "$T/sources.lst"
(cd "$S" && find . -type f | sed 's|^\./||' | sort) | comm -13 "$T/sources.lst" - | (cd "$S" && xargs -r rm -f)
while read -r f; do
  if [ -f "$S/$f" ] && ! [ "$S/$f" -nt "src/main/java/$f" ] && ! [ "$S/$f" -ot "src/main/java/$f" ]; then continue; fi
  mkdir -p "$S/$(dirname "$f")"; cp -p "src/main/java/$f" "$S/$f"
done < "$T/sources.lst"

# ---- 1. AARs: unpack once per version, classes into the output dirs --------------------------
tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d' | sort > "$T/main.lst"
tr ':' '\n' < "$T/aars-all.txt"  | sed '/^$/d' | sort > "$T/all.lst"
cat "$T/main.lst" "$T/all.lst" > "$T/lists.now"
UNPACK=1
if cmp -s "$T/lists.now" "$T/lists.unpacked" && [ -f $B/classes/.aar-classes ]; then
  UNPACK=0                                       # same AARs as last time: classes are in place
else
  rm -rf $B/classes $B/test-classes      # drop classes of AARs no longer depended on
fi
mkdir -p $B/classes $B/test-classes
: > "$T/aar-dirs.lst"
while read -r aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # aapt v1 predates <id name=".."/> (aapt2 syntax) and links against Android 10's
    # framework-res, which lacks android:lStar (API 31): rewrite / drop those
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' {} +
    touch "$d/.done"
  fi
  out=$B/test-classes; grep -qxF "$aar" "$T/main.lst" && out=$B/classes
  if [ "$UNPACK" = 1 ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
  fi
  echo "$d" >> "$T/aar-dirs.lst"
done < "$T/all.lst"
if [ "$UNPACK" = 1 ]; then
  rm -f "$B"/{classes,test-classes}/module-info.class "$B"/{classes,test-classes}/META-INF/MANIFEST.MF
  mv "$T/lists.now" "$T/lists.unpacked"; touch $B/classes/.aar-classes
fi

# ---- 2. resources ---------------------------------------------------------------------------
rm -rf "$T/res-app" && mkdir -p "$T/res-app/values"
[ -d src/main/res ] && cp -r src/main/res/. "$T/res-app/"
# public.xml from the committed R.java: "public static [final] int name = 0x7f..;" under "class type"
# (R.style.Theme_App is the resource "Theme.App": take dotted names from the app's values files)
{ grep -rhoE 'name="[^"]+\.[^"]*"' "$T/res-app" 2>/dev/null | sed 's/name="//; s/"$//' || true; } > "$T/dotted.txt"
awk 'NR == FNR { u = $0; gsub(/\./, "_", u); dotted[u] = $0; next }
     /static final class|static class/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
     /static (final )?int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+;/ && type != "styleable" {
       line = $0; sub(/.*static (final )?int /, "", line); split(line, kv, /[ =;]+/)
       v = tolower(kv[2]); if (v !~ /^0x/) v = sprintf("0x%08x", v); n = kv[1]; if (n in dotted) n = dotted[n]
       if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n   # aapt v1 ignores @+id for <public>
       printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, n, v }' "$T/dotted.txt" "$APP_R" > "$T/public.body"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$T/public.body"; echo '</resources>'; } \
  > "$T/res-app/values/public.xml"

# manifest: the app's, plus the <activity> elements that AARs declare (e.g. ui-test-manifest)
awk 'FNR == 1 { grab = 0 }
     /<activity([ >]|$)/ { grab = 1; buf = ""; self = -1 }
     grab { buf = buf $0 "\n"
            if (self < 0 && index(buf, ">")) { s = substr(buf, 1, index(buf, ">")); self = (s ~ /\/>$/) }
            if (self == 1 || /<\/activity>/) { print buf; grab = 0 } }' \
  $(sed 's|$|/AndroidManifest.xml|' "$T/aar-dirs.lst") > "$T/lib-activities.xml"
awk -v f="$T/lib-activities.xml" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  "$MANIFEST" > "$T/AndroidManifest.xml"

RES_ARGS=(-S "$T/res-app")
while read -r d; do [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res"); done < "$T/aar-dirs.lst"
ASSET_ARGS=(); [ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
rm -rf "$T/aapt-r" && mkdir -p "$T/aapt-r"
aapt package -f --auto-add-overlay --no-version-vectors -M "$T/AndroidManifest.xml" -I "$FW" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -F "$T/resources.ap_" -J "$T/aapt-r" --output-text-symbols "$T" \
  > "$T/aapt.log" 2>&1 || { grep -v '^ResourceType W' "$T/aapt.log" | head -50 >&2; echo "android-build.sh: aapt failed" >&2; exit 1; }
[ -f "$T/R.txt" ] && [ -f "$T/resources.ap_" ] || { echo "android-build.sh: aapt failed" >&2; exit 1; }

# committed R.java must agree with the ids aapt assigned
awk 'NR == FNR { id[$2 " " $3] = $4; next }
     /static final class|static class/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
     /static (final )?int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+;/ && type != "styleable" {
       line = $0; sub(/.*static (final )?int /, "", line); split(line, kv, /[ =;]+/)
       v = tolower(kv[2]); if (v !~ /^0x/) v = sprintf("0x%08x", v)
       if (id[type " " kv[1]] != v) { printf "R.%s.%s: committed %s, aapt %s\n", type, kv[1], v, id[type " " kv[1]]; bad++ } }
     END { exit bad > 0 }' "$T/R.txt" "$APP_R" || { echo "android-build.sh: $APP_R disagrees with the resources" >&2; exit 1; }

# ---- 3. library R classes (names from each AAR's R.txt, ids from the linked table) ----------
rm -rf "$GEN" && mkdir -p "$GEN"
while read -r d; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && sed "s/^/$pkg /" "$d/R.txt"
done < "$T/aar-dirs.lst" | sort -u > "$T/lib-symbols.txt"
awk -v gen="$GEN" '
  NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
  { pkg = $1; type = $3; name = $4; k = type " " name
    if (!(k in val) && type == "styleable" && name ~ /_android_/) {   # e.g. android:lStar, dropped above
      alt = name; sub(/_android_/, "_", alt); if (("styleable " alt) in val) k = "styleable " alt }
    if (!(k in val)) next
    v = val[k]; if ($2 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
    body[pkg, type] = body[pkg, type] "    public static " $2 " " name " = " v ";\n"
    if (!((pkg, type) in seen)) { seen[pkg, type] = 1; types[pkg] = types[pkg] " " type } }
  END { for (pkg in types) {
          dir = gen "/" pkg; gsub(/\./, "/", dir); system("mkdir -p " dir)
          f = dir "/R.java"
          printf "package %s;\n\npublic final class R {\n", pkg > f
          n = split(types[pkg], ts, " ")
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", ts[i], body[pkg, ts[i]] > f
          print "}" > f; close(f) } }' "$T/R.txt" "$T/lib-symbols.txt"

# ---- 4. Robolectric test config ---------------------------------------------------------------
mkdir -p $B/test-classes/com/android/tools
{ echo "android_merged_manifest=$T/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  echo "android_custom_package=$APP_PKG"
} > $B/test-classes/com/android/tools/test_config.properties
echo "android-build.sh: $(wc -l < "$T/all.lst") AARs, $(grep -c . "$T/R.txt") resources, R classes for $(find "$GEN" -name R.java | wc -l) packages"
