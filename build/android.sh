#!/usr/bin/env bash
# Unpacks each AAR (Maven puts none on a class path): its classes go into the output folder that javac,
# kotlinc and Surefire see. Then compiles src/main/res with the AARs' res/ through Debian's aapt: R for the app and for each library
# package, the resource apk that Robolectric loads, and Robolectric's test_config.properties. Last, the app's
# BuildConfig as Android's build writes it (DEBUG true makes a debug build, false a release build).
# usage: build/android.sh AAR_DIR TARGET_DIR FRAMEWORK_RES_APK [DEBUG]
set -euo pipefail
aars=$1 target=$2 framework=$3 debug=${4:-false}
gen=$target/generated-sources/r
out=$target/classes/com/android/tools
mkdir -p "$gen" "$out" "$target/assets"
[ -d src/main/assets ] && assets=src/main/assets || assets=$target/assets

mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  fi
  stamp=$target/classes/META-INF/aar/$(basename "$aar").unpacked
  if [ ! -f "$stamp" ] || [ "$dir" -nt "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    mkdir -p "$(dirname "$stamp")" && touch "$stamp"
  fi
done

res=(-S src/main/res)
packages=$(tr -d ' \n' < build/r-packages.txt)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A "$assets" -I "$framework" \
  -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$out/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/$assets
android_resource_apk=$target/resources.ap_
android_custom_package=me.ele.youcai.restaurant
PROPS

[ "$debug" = true ] && build_type=debug || { debug=false; build_type=release; }
mkdir -p "$gen/me/ele/youcai/restaurant"
cat > "$gen/me/ele/youcai/restaurant/BuildConfig.java" <<JAVA
/**
 * Automatically generated file. DO NOT MODIFY
 */
package me.ele.youcai.restaurant;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("$debug");
  public static final String APPLICATION_ID = "me.ele.youcai.restaurant";
  public static final String BUILD_TYPE = "$build_type";
}
JAVA
