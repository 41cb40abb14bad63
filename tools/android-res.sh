#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then runs Debian's aapt over the app's res/ and every AAR's res/:
# R.java for the app and for each library package, and the resources.ap_ that Robolectric loads.
# Usage: android-res.sh <basedir> <target dir>
set -euo pipefail
base=$1; target=$2
files=$target/aar-files; aars=$target/aars; gen=$target/generated-sources/r
mkdir -p "$aars" "$gen"
res=(); pkgs=()
for a in $(cd "$files" && find . -name '*.aar' | sort); do
  d=$aars/${a%.aar}
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$files/$a" -d "$d"; }
  case "$a" in ./androidx/*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
