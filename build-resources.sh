#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AAR dependencies listed by maven-dependency-plugin
# (their classes go on the class path through target/classes, test-only ones through
# target/test-classes) and links the app's resources with theirs using Debian's aapt, which writes
# the R classes and the resource package Robolectric loads.
# Usage: build-resources.sh <target dir> <framework-res.apk> <app's extra R packages, ':'-separated>
set -euo pipefail
cd "$(dirname "$0")"
target=$1 framework=$2 packages=$3

unpack() { # <list file> <classes dir>
    { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        dir="$target/aar/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        echo "$dir"
    done
}

mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android"
runtime=$(unpack "$target/aar-runtime.txt" "$target/classes")
# Test-only AARs (those in the test list and not in the runtime one).
tr ':' '\n' < "$target/aar-test.txt" | grep -vxF -f <(tr ':' '\n' < "$target/aar-runtime.txt") \
    | tr '\n' ':' > "$target/aar-test-only.txt" || true
unpack "$target/aar-test-only.txt" "$target/test-classes" > /dev/null

args=(-S src/main/res)
for dir in $runtime; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/android/resources.ap_"
