#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to
# target/aar/{main,test}, puts their classes on the class path (target/classes, test-only AARs in
# target/test-classes), compiles their res/ and src/main/res with aapt2, and links them into
# target/resources.ap_ and the R classes in target/generated-sources/r. Writes the file through which
# Robolectric finds the manifest and the resource APK.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res-flat"

flats=()
pkgs=(com.android.base com.meltezo.adsdkgroup)
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$T/classes
  if [[ $aar == */test/* ]]; then
    [ -f "$T/aar/main/$name.aar" ] && continue
    out=$T/test-classes
  fi
  dest=$T/aar-x/$name
  if [ ! -f "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ]; then
    rm -rf "$dest"
    unzip -qo "$aar" -d "$dest"
    [ -f "$dest/classes.jar" ] && unzip -qo "$dest/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    for j in "$dest"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ "$out" = "$T/classes" ] && [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
      aapt2 compile --dir "$dest/res" -o "$T/res-flat/$name.flata"
    fi
    touch "$dest/.done"
  fi
  [ -f "$T/res-flat/$name.flata" ] && flats+=(-R "$T/res-flat/$name.flata")
  # a library whose classes read its own R needs an R of its package
  if [ "$out" = "$T/classes" ] && [ -f "$dest/classes.jar" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dest/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && { unzip -p "$dest/classes.jar" '*.class' 2>/dev/null || true; } | grep -aqF "${pkg//.//}/R\$"; then
      pkgs+=("$pkg")
    fi
  fi
done

if [ -d src/main/res ]; then
  rm -f "$T/res-flat/app.flata"
  aapt2 compile --dir src/main/res -o "$T/res-flat/app.flata"
  flats+=(-R "$T/res-flat/app.flata")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml -o "$T/resources.ap_" \
  --java "$T/generated-sources/r" --auto-add-overlay "${assets[@]}" "${flats[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}" | tr ':' '\n' | sort -u | paste -sd:)"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalmeza.cloud
EOF
