#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/, puts their classes in target/classes, and has
# aapt make R (final ids) and the resource APK from src/main/res and each AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r"

unpack() { # aar file, folder
    rm -rf "$2" && mkdir -p "$2" && (cd "$2" && jar xf "$1")
}

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    unpack "$PWD/$aar" "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$OLDPWD/$dir/classes.jar")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    [ -e "$aar" ] && unpack "$PWD/$aar" "$target/test-aars/$(basename "$aar" .aar)"
done
rm -rf "$target/classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"
