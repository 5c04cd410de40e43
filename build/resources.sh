#!/usr/bin/env bash
# Takes classes.jar and res/ out of the unpacked AARs, gathers the assets, makes R.java (final fields) and the resource
# package with Debian's aapt, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
B=${1:-$root/target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

for a in "$B"/aar-files/*.aar; do
  d="$B/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done

res=(-S "$root/src/main/res")
pkgs=()
for d in "$B"/aars/*/; do
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unzipped" ]; then
    unzip -qo "$d/classes.jar" -d "$B/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"; done
    touch "$d/.unzipped"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# The app's own assets join those of its jars (unpacked by Maven into merged-assets/assets).
mkdir -p "$B/merged-assets/assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$B/merged-assets/assets/"
assets=(-A "$B/merged-assets/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$FW" \
  --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$B/merged-assets/assets
android_resource_apk=$B/resources.ap_
android_custom_package=com.norsalia.qiqi.users
EOT
