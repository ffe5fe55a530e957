#!/bin/sh
# Maven has no Android plugin here. This unpacks each aar library that target/aars.txt lists
# (written by dependency:build-classpath): its classes go to target/classes, its resources join
# the app's in one aapt run that writes R for the app and for every library with resources (and
# for the RangeBar stand-in in stubs/, whose attributes are in stubs/res).
# It also writes Robolectric's test_config.properties, so the tests find the manifest and resources.
set -e
B=$(cd "$(dirname "$0")/.." && pwd)
T="$B/target"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=""
pkgs=""
i=0
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    i=$((i + 1))
    d="$T/aar/$i-$(basename "$aar" .aar)"
    rm -rf "$d"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        (cd "$T/classes" && unzip -q -o "$d/classes.jar")
    fi
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
# Aars that only the tests use (Robolectric's androidx.test) go to target/test-classes.
for aar in $(tr ':' ' ' < "$T/test-aars.txt"); do
    if ! grep -q "$aar" "$T/aars.txt"; then
        unzip -q -o -d "$T/aar/test" "$aar" classes.jar
        (cd "$T/test-classes" && unzip -q -o "$T/aar/test/classes.jar")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" -S "$B/stubs/res" $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}:com.appyvet.materialrangebar" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.obrenia.bizhub
PROPS
