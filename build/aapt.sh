#!/bin/bash
# Called by exec-maven-plugin in generate-sources:
#   aapt.sh BASEDIR TARGETDIR MAIN_AAR_LIST TEST_AAR_LIST
# (the lists are ':'-separated AAR paths written by dependency:build-classpath)
#  - makes the bundled database target/assets/cvt3.db from src/main/db/cvt3.sql
#  - unpacks every AAR into TARGETDIR/aars/<last-group-segment>-<artifactId>-<version>/
#  - merges classes.jar + libs/*.jar of main AARs into target/classes and of
#    test-only AARs (Robolectric's androidx.test:monitor etc.) into target/test-classes
#  - runs aapt once: app res + res of every main AAR as overlays, app + AAR assets,
#    R.java for the app package and for every library package that has resources,
#    and the binary resource apk target/resources.ap_ that Robolectric loads.
set -euo pipefail
base=$1; target=$2; main_list=$3; test_list=$4
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && [ -f "$framework" ] && command -v unzip >/dev/null && command -v sqlite3 >/dev/null || {
  echo "need Debian packages: apt-get install -y aapt android-framework-res unzip sqlite3" >&2; exit 1; }

mkdir -p "$target/assets"
rm -f "$target/assets/cvt3.db"
sqlite3 "$target/assets/cvt3.db" < "$base/src/main/db/cvt3.sql"

res_args=(-S "$base/src/main/res")          # first -S = highest priority
asset_args=(-A "$target/assets")
pkgs=()

aar_dir() {   # .../android/arch/core/runtime/1.1.1/runtime-1.1.1.aar -> target/aars/core-runtime-1.1.1
  echo "$target/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"
}
unpack() {    # unpack AAR $1 into $2 (once), merge its jars into class dir $3
  if [ ! -d "$2" ] || [ "$1" -nt "$2" ]; then
    rm -rf "$2"; mkdir -p "$2"; unzip -q -o "$1" -d "$2"
  fi
  mkdir -p "$3"
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
  done
}

IFS=: read -r -a aars < "$main_list" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(aar_dir "$aar")
  unpack "$aar" "$dir" "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
done

IFS=: read -r -a aars < "$test_list" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$(aar_dir "$aar")" "$target/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
