#!/bin/bash
# Makes the R classes and target/resources.ap_ with Debian's aapt: the app's manifest and res, the
# res of each AAR (unpacked by module aars), linked against the framework resources of $2.
# aapt writes the app's R (nl.garnolin.donaldduck, with every id); each other R package (each AAR
# package with resources, and each R package that the code in src/main/java imports, but
# nl.garnolin.donaldduck.domain, whose R the first commit holds) gets an R whose inner classes
# extend the app's, so that its fields resolve to the same values without a copy of them.
set -euo pipefail
base=$1 framework=$2 target=$3
app=nl.garnolin.donaldduck
aars="$base/aars/target/aar-out"
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
args=(-S "$base/src/main/res")
for res in "$aars"/res/*/; do args+=(-S "$res"); done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_"
appR="$gen/${app//.//}/R.java"
sed -i 's/public static final class /public static class /' "$appR"
classes=$(sed -n -E 's/^    public static class ([a-z]+) \{/\1/p' "$appR")
(cat "$aars/packages.txt"
 grep -rhoE '^import [A-Za-z0-9_.]+\.R(;|$)' "$base/src/main/java" | sed -E 's/^import //; s/\.R;?$//' || true) \
  | grep -v -e "^$app\$" -e '^nl\.garnolin\.donaldduck\.domain$' | sort -u | while read -r package; do
  mkdir -p "$gen/${package//.//}"
  { echo "package $package;"
    echo "public final class R {"
    for c in $classes; do echo "    public static final class $c extends $app.R.$c {}"; done
    echo "}"; } > "$gen/${package//.//}/R.java"
done
