#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (main) and target/aar-test (tests only):
# their classes go to the class paths, their resources to aapt, which makes R and the .ap_
# that Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
for a in aar/*.aar aar-test/*.aar; do
    n=$(basename "$a" .aar) out=classes
    d=unpacked/$n
    if [[ $a == aar-test/* ]]; then [ -e "aar/$n.aar" ] && continue; out=test-classes; fi
    mkdir -p "$d" "$out"
    (cd "$d" && jar xf "../../$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "../$j"); done
    [[ $out == test-classes ]] && continue
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
printf '%s\n' "android_merged_manifest=$PWD/../src/main/AndroidManifest.xml" "android_resource_apk=$PWD/app.ap_" \
    "android_custom_package=com.talbelio.Gamers.LogoMaker" > test-classes/com/android/tools/test_config.properties
