#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and runs aapt:
# R for the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
out="$1"; framework="$2"
aars="$out/aars"; classes="$out/classes"; gen="$out/generated-sources/r"
mkdir -p "$classes" "$gen" "$out/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  mark="$classes/.unpacked-$(basename "$dir")"
  if [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    # aapt v1 links against API 29, which has no android:lStar (core 1.9's colour state lists read it
    # on older Androids only). An app attribute under the same R field name stands in for it.
    [ -f "$dir/res/values/values.xml" ] && sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' "$dir/res/values/values.xml"
    touch "$mark"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
python3 build/jetify.py "$classes/com/timehop"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -J "$gen" -F "$out/resources.ap_" \
  --custom-package com.jalnevo.togroup --extra-packages "$extra" 2>&1
# aapt writes a Manifest class for the declared permission; the first commit holds its own.
rm -f "$gen/com/jalnevo/togroup/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.jalnevo.togroup
CONF
