#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (classes onto the class paths) and lets Debian's aapt write R
# for the app and every library package, and the resource APK that Robolectric reads.
# Usage: build-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
T=$1
ap=$T/resources.ap_
newer=$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$ap" 2>/dev/null | head -1)
if [ -f "$ap" ] && [ -z "$newer" ] && [ -d "$T/generated-sources/r" ]; then exit 0; fi
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x"
res=''; pkgs=''
for a in $(find "$T/aar" -name '*.aar' | sort); do
    d=$T/aar-x/$(dirname "${a#$T/aar/}" | tr / _); rm -rf "$d"; mkdir -p "$d"; unzip -qqo "$a" -d "$d"
    # unzip exits 11 for a jar that holds nothing but META-INF
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; fi; done
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
for a in $(find "$T/aar-test" -name '*.aar' 2>/dev/null); do
    d=$T/aar-x/test-$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qqo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' || [ $? = 11 ]; fi
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$2" \
    -S src/main/res $res -A src/main/assets --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$ap"
# the first commit's com/melrimex/huaxian/Manifest.java is the one compiled
rm -f "$T/generated-sources/r/com/melrimex/huaxian/Manifest.java"
