#!/usr/bin/env bash
# Prepares what the Android Gradle plugin would: AAR classes on the class path, the AARs' res/ and the
# app's res/ linked by Debian's aapt (v1) into R classes and a resource package for Robolectric, and
# the tree of sources that this build compiles (all of src/main/java).
# usage: android-prep.sh BASEDIR TARGETDIR
set -euo pipefail
base=$1; target=$2
cd "$base"
work=$target/aar; mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# 1. classes of each AAR (main: runtime scope; test-only ones to test-classes)
res_dirs=(); pkgs=()
tr ':' '\n' < "$target/aar-main.txt" | sort -u > "$work/main.lst"
tr ':' '\n' < "$target/aar-all.txt" | sort -u > "$work/all.lst"
unpack() { # aar destdir
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar); local d="$work/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then python3 "$base/build/aar-res-fix.py" "$d/res" "$d/res-aapt1"; fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  return 0
}
# Maven's order, so that the left-most res wins as in the AGP merge
for aar in $(tr ':' ' ' < "$target/aar-main.txt"); do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  # the pre-AndroidX support AARs give their classes only: their attrs clash with AndroidX's, whose R they share
  case "$name" in support-compat-*|recyclerview-v7-*|appcompat-v7-*) ;; *) [ -d "$work/$name/res-aapt1" ] && res_dirs+=(-S "$work/$name/res-aapt1");; esac
  if [ -s "$work/$name/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)")
  fi
done
comm -13 "$work/main.lst" "$work/all.lst" | while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes"; done

# 2. resources: the app's first, then the libraries'
own="app app.res res core map maps mapclusters geomap mapui resources videoplayer app.ordering app.component.auth.ng"
extra=$(printf '%s\n' $own "${pkgs[@]}" | sort -u | grep -v '^ru.nnf.event$' | paste -sd: -)
# assets: the libraries' first, then the app's over them (ThreeTenABP's time-zone data is one of them)
rm -rf "$target/merged-assets"; mkdir -p "$target/merged-assets"
for aar in $(tr ':' ' ' < "$target/aar-main.txt"); do
  name=$(basename "$aar" .aar)
  [ -d "$work/$name/assets" ] && cp -r "$work/$name/assets/." "$target/merged-assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/merged-assets/"
assets=(-A "$target/merged-assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I "$ANDROID_FRAMEWORK_RES" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# R is plain constants: javac compiles it at once, and kotlinc then reads it from the class path
find "$target/generated-sources/r" -name R.java > "$work/r-sources.lst"
javac -J-Xmx6g -nowarn -encoding UTF-8 -d "$target/classes" @"$work/r-sources.lst"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/merged-assets
android_custom_package=ru.nnf.event
PROPS

# 3. the sources this build compiles
rm -rf "$target/build-src"; mkdir -p "$target/build-src"
cp -rs "$base/src/main/java/." "$target/build-src/"
