#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (their classes into target/classes,
# those of the test AARs into target/test-classes), then runs Debian's aapt over src/main/res, every
# AAR's res/ and src/main/assets: R.java for the app, its extra R packages and each AAR's package,
# the resource package (target/app.ap_) that Robolectric loads, and the test_config.properties
# through which Robolectric finds it.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
unpack() { python3 -m zipfile -e "$1" "$2"; }
[ -d target/aar-classes ] || rm -rf target/aars
mkdir -p target/aar-classes target/aar-test-classes
for f in target/aar-files/*.aar; do
  dir=target/aars/$(basename "$f" .aar)
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; unpack "$f" "$dir"
    classes=target/aar-classes
    case "$dir" in */androidx.test.*) classes=target/aar-test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
  fi
done
mkdir -p target/classes target/test-classes
cp -r target/aar-classes/. target/classes/
cp -r target/aar-test-classes/. target/test-classes/
gen=target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" target/test-classes/com/android/tools
# the first commit ships the R of these packages, with fixed numbers
shipped=" androidx.lifecycle.runtime androidx.lifecycle.reactivestreams androidx.lifecycle.viewmodel.savedstate "
packages="cn.welnotor.android.imkit:com.ixdetec.bqmmplugin:com.welmezo"
res=()
for aar in target/aars/*/; do
  case "$aar" in target/aars/androidx.test.*) continue ;; esac
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$shipped" in *" $pkg "*) ;; *) packages="$packages:$pkg" ;; esac
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -F target/app.ap_
# the first commit ships the Manifest class that aapt writes for the two permissions the app defines
rm -f "$gen/cn/welnotor/android/Manifest.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=cn.welnotor.android
PROPS
