#!/usr/bin/env bash
# Compile app + library resources with Debian's aapt (v1) against Debian's framework-res.apk (API 29):
#  - R.java for the app package and every library package (--extra-packages), same ids everywhere
#  - target/app-resources.ap_ (resources.arsc + compiled manifest/xml) for Robolectric's binary mode
#  - target/generated-test-resources/com/android/tools/test_config.properties
# Usage: aapt-res.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1; target=$2; fw=$3
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

work=$target/aapt
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/res" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"

pkgs=()
resargs=(-S "$base/src/main/res")
for aar in "$target"/aar/main/*/; do
  name=$(basename "$aar")
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$work/res/$name"
    resargs+=(-S "$work/res/$name")
  fi
done

# API-29 framework-res does not know attributes added later (android:lStar is API 31):
# drop them from library values and color state lists.
newer_attrs='lStar'
grep -rlE "android:($newer_attrs)" "$work/res" 2>/dev/null | while read -r f; do
  sed -i -E "s#<attr name=\"android:($newer_attrs)\"[^>]*/>##g; s#android:($newer_attrs)=\"[^\"]*\"##g" "$f"
done

# aapt2-only shorthand <id name="x"/> (savedstate, lifecycle, activity...) -> aapt1 form
grep -rl '<id name=' "$work/res" 2>/dev/null | while read -r f; do
  sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$f"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.elriza.goyalgiftinventory' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${resargs[@]}" \
  -I "$fw" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/app-resources.ap_"

# Robolectric 4.18.1 DefaultManifestFactory reads exactly these three keys (merged_resources/assets are gone)
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=com.elriza.goyalgiftinventory
EOF
echo "aapt: $(ls "$target/generated-sources/r" -R | grep -c 'R.java') R.java files, $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
