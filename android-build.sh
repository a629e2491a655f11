#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars (and test-aars), puts their classes on
# the class path (<build dir>/classes, test-classes), and compiles src/main/res with the AARs'
# resources through Debian's aapt into R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=$(realpath -m "${2:-target}")
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
unpack() { # aar-dir classes-dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        if [ ! -d "$d" ]; then
            mkdir -p "$d" && (cd "$d" && jar xf "$aar")
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && (cd "$2" && jar xf "$j")
        done
        rm -rf "$2/META-INF"
    done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

RES=(-S src/main/res)
PKGS=()
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    "${RES[@]}" "${ASSETS[@]}" --extra-packages "$EXTRA" -I "$FRAMEWORK" -F $T/resources.ap_
