#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto target/classes, res for aapt; test-only AARs onto target/test-classes), then runs Debian's aapt
# over the app's and the libraries' resources: generates com.android.treasurepool.R and each library
# package's R under target/generated-sources/r, the resource APK Robolectric reads, and the
# test_config.properties that points Robolectric at the manifest and that APK.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
libres=()
packages=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    libres+=(-S "$dir/res")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): classes onto target/test-classes
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/$(basename "$aar")" ] && continue
  dir=$T/test-aar/$(basename "$aar" .aar)
  mkdir -p "$dir" $T/test-classes
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d $T/test-classes -x 'META-INF/*' || [ $? -eq 11 ]; }
done
# library stand-ins under stubs/ that read an R of their own package
for pkg in $(cat stubs/r-packages.txt 2>/dev/null); do packages+=("$pkg"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${libres[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I $FRAMEWORK \
  -J $T/generated-sources/r \
  ${extra:+--extra-packages "$extra"} \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.android.treasurepool
PROPS
