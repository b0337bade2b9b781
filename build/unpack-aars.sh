#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into $1: merges each classes.jar (and
# libs/*.jar) into $3, copies each res folder to $2/res/NAME for aapt (rewritten by fix-res.py to
# the forms that aapt 1 reads), and lists in $2/packages.txt the package of each AAR that has
# resources.
set -euo pipefail
aars=$1 out=$2 classes=$3
rm -rf "$out/unpacked" "$out/res"
mkdir -p "$out/unpacked" "$out/res" "$classes"
: > "$out/packages.txt"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/res/$name"
    python3 "$(dirname "$0")/fix-res.py" "$out/res/$name"
  fi
  if [ -s "$dir/R.txt" ]; then
    sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$out/packages.txt"
  fi
done
rm -f "$classes/META-INF/MANIFEST.MF"
sort -u -o "$out/packages.txt" "$out/packages.txt"
