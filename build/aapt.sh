#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes; the test-only androidx.test monitor in target/test-classes), then makes R.java for
# the app and the AARs' packages, and the resource apk that Robolectric loads, with Debian's aapt.
# Called by the build with the build directory as its argument.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar"
mkdir -p "$target/classes" "$target/test-classes"
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    mkdir -p "$target/aar/$name"
    (cd "$target/aar/$name" && jar xf "$file")
    into="$target/classes"
    [ "$name" = monitor ] && into="$target/test-classes"
    if [ -f "$target/aar/$name/classes.jar" ]; then
        (cd "$into" && jar xf "$target/aar/$name/classes.jar" && rm -rf META-INF)
    fi
done
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
res_args=() packages=()
for aar in "$target"/aar/*/; do
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # This aapt rejects <id name="…"/> in values: write them as <item type="id" …/>.
        find "$aar/res" -path '*values*' -name '*.xml' -exec \
            sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
        res_args+=(-S "$aar/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.apk"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=lanvidor.emitcon.rmiteon
PROPS
