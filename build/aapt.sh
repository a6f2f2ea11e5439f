#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes
# where javac and the tests see them, and runs Debian's aapt to make R and target/resources.ap_.
# Usage: build/aapt.sh <app package>; run by the build from the project root.
set -euo pipefail
app_package=$1
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"
res_dirs=() packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit 11: a jar that holds nothing beside META-INF
            [ -e "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
# Robolectric reads the compiled resources through this file on the test classpath.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
