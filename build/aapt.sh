#!/bin/bash
# Makes the R classes and target/resources.ap_ with Debian's aapt: the app's manifest and res, the
# res of each AAR (unpacked by module aars), linked against the framework resources of $2.
# R is made for the app's package, each AAR package with resources and each R package that the
# code in src/main/java imports (but nl.garnolin.donaldduck.domain, whose R the first commit holds).
set -euo pipefail
base=$1 framework=$2 target=$3
aars="$base/aars/target/aar-out"
mkdir -p "$target/generated-sources/r" "$base/src/main/res"
packages=$( (cat "$aars/packages.txt"
  grep -rhoE '^import [A-Za-z0-9_.]+\.R(;|$)' "$base/src/main/java" | sed -E 's/^import //; s/\.R;?$//' || true) \
  | grep -v '^nl\.garnolin\.donaldduck\.domain$' | sort -u | paste -sd: -)
args=(-S "$base/src/main/res")
for res in "$aars"/res/*/; do args+=(-S "$res"); done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
